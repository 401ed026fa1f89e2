package com.talsatra.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.talsatra.android.Cryptography;
import com.talsatra.android.R;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.databinding.PasscodeActivityBinding;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.talsatra.android.widget.PasscodeView;

import javax.inject.Inject;

/**
 * The passcode screen. Its "passcodeLockMode" extra: 0 unlocks the app, 1 changes the passcode
 * (the current one first), 2 turns the passcode off (after the current one), 3 sets a new one
 * (entered twice). The passcode is never stored: it keys the encryption of the installation
 * string, so a passcode is right when that string decrypts back.
 */
public class PasscodeActivity extends AppCompatActivity implements PasscodeView.OnPasscodeEnteredListener {

    public static final String EXTRA_MODE = "passcodeLockMode";
    public static final int MODE_UNLOCK = PasscodeLock.MODE_UNLOCK;
    public static final int MODE_CHANGE = 1;
    public static final int MODE_DISABLE = 2;
    public static final int MODE_SET = 3;

    @Inject
    Cryptography crypto;
    @Inject
    TalsatraPreferences preferences;
    @Inject
    FeedService service;
    @Inject
    AccountsProvider accounts;
    @Inject
    FileManager fileManager;
    @Inject
    ActivityLock lock;
    @Inject
    SessionManager session;
    @Inject
    InputMethodManager inputManager;
    @Inject
    AuthDataManager authDataManager;
    @Inject
    DataSyncStateRepository dataSyncStateRepository;
    @Inject
    AnalyticsService analyticsService;

    private PasscodeActivityBinding binding;
    private int mode;
    /**
     * Whether the current passcode is still to be checked before a new one is entered.
     */
    private boolean verifying;
    private String firstEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PasscodeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_UNLOCK);
        verifying = mode != MODE_SET;
        binding.passcodeView.setOnPasscodeEnteredListener(this);
        showStep();
    }

    private void showStep() {
        binding.passcodeError.setVisibility(View.GONE);
        if (verifying) {
            binding.passcodeTitle.setText(mode == MODE_CHANGE ? R.string.passcode_change_title : R.string.passcode_lock);
            binding.passcodeInstructions.setText(R.string.passcode_disable_change_instructions);
        } else {
            binding.passcodeTitle.setText(mode == MODE_CHANGE ? R.string.passcode_change_title : R.string.passcode_new_title);
            binding.passcodeInstructions.setText(firstEntry == null ? R.string.passcode_new_instructions
                : R.string.passcode_re_enter_instructions);
        }
        binding.passcodeView.clear();
    }

    @Override
    public void onPasscodeEntered(String passcode) {
        if (verifying) {
            checkCurrentPasscode(passcode);
        } else if (firstEntry == null) {
            firstEntry = passcode;
            showStep();
        } else if (firstEntry.equals(passcode)) {
            savePasscode(passcode);
            finishWith(Activity.RESULT_OK);
        } else {
            firstEntry = null;
            showStep();
            showError(getString(R.string.passcode_no_match));
        }
    }

    private void checkCurrentPasscode(String passcode) {
        if (!isCurrentPasscode(passcode)) {
            preferences.registerPasscodeAttempt();
            int attemptsLeft = preferences.getAttemptsLeft();
            binding.passcodeView.clear();
            showError(attemptsLeft == 1 ? getString(R.string.passcode_error_try_singular, attemptsLeft)
                : getString(R.string.passcode_error_try_plural, Math.max(attemptsLeft, 0)));
            return;
        }
        preferences.resetPasscodeAttempts();
        if (mode == MODE_UNLOCK) {
            lock.unlock();
            finishWith(Activity.RESULT_OK);
        } else if (mode == MODE_DISABLE) {
            preferences.setPasscode(false);
            crypto.updateKey(null);
            preferences.setEncryptedInstallationString(crypto.encrypt(preferences.getInstallationString()));
            finishWith(Activity.RESULT_OK);
        } else {
            verifying = false;
            showStep();
        }
    }

    private boolean isCurrentPasscode(String passcode) {
        crypto.updateKey(passcode);
        try {
            String decrypted = crypto.decrypt(preferences.getEncryptedInstallationString());
            return decrypted != null && decrypted.equals(preferences.getInstallationString());
        } catch (RuntimeException e) {
            // A wrong key fails the cipher's padding check.
            return false;
        }
    }

    private void savePasscode(String passcode) {
        crypto.updateKey(passcode);
        preferences.setEncryptedInstallationString(crypto.encrypt(preferences.getInstallationString()));
        preferences.setPasscode(true);
        preferences.resetPasscodeAttempts();
        lock.unlock();
    }

    private void showError(String message) {
        binding.passcodeError.setText(message);
        binding.passcodeError.setVisibility(View.VISIBLE);
    }

    private void finishWith(int result) {
        inputManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
        setResult(result);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mode == MODE_UNLOCK) {
            // The lock cannot be skipped: back leaves the app instead.
            moveTaskToBack(true);
        } else {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }
    }
}
