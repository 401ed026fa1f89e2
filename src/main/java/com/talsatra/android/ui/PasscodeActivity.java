package com.talsatra.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.talsatra.android.Cryptography;
import com.talsatra.android.DefaultCryptography;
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
 * string with a key of its own (the app's key stays the installation's), so a passcode is right
 * when that string decrypts back. When the attempts run out, the app's data is erased and the
 * user starts again from the launcher.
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
            if (attemptsLeft <= 0) {
                eraseData();
                return;
            }
            binding.passcodeView.clear();
            showError(attemptsLeft == 1 ? getString(R.string.passcode_error_try_singular, attemptsLeft)
                : getString(R.string.passcode_error_try_plural, attemptsLeft));
            return;
        }
        preferences.resetPasscodeAttempts();
        if (mode == MODE_UNLOCK) {
            lock.unlock();
            finishWith(Activity.RESULT_OK);
        } else if (mode == MODE_DISABLE) {
            preferences.setPasscode(false);
            preferences.setEncryptedInstallationString(crypto.encrypt(preferences.getInstallationString()));
            finishWith(Activity.RESULT_OK);
        } else {
            verifying = false;
            showStep();
        }
    }

    /**
     * A cryptography of the passcode's own key, apart from the app's, which keeps the installation's.
     */
    private Cryptography passcodeCrypto(String passcode) {
        Cryptography own = new DefaultCryptography(preferences);
        own.updateKey(passcode);
        return own;
    }

    private boolean isCurrentPasscode(String passcode) {
        try {
            String decrypted = passcodeCrypto(passcode).decrypt(preferences.getEncryptedInstallationString());
            return decrypted != null && decrypted.equals(preferences.getInstallationString());
        } catch (RuntimeException e) {
            // A wrong key fails the cipher's padding check.
            return false;
        }
    }

    private void savePasscode(String passcode) {
        preferences.setEncryptedInstallationString(passcodeCrypto(passcode).encrypt(preferences.getInstallationString()));
        preferences.setPasscode(true);
        preferences.resetPasscodeAttempts();
        lock.unlock();
    }

    /**
     * No attempts left: the accounts with their data and sync states, the downloaded files, the
     * session and the settings with the passcode are erased, the app's key follows the new
     * installation string, and the launcher starts afresh.
     */
    private void eraseData() {
        analyticsService.dropBreadCrumb("PasscodeActivity", "eraseData", "No passcode attempts left");
        accounts.deleteAllAccounts(this);
        fileManager.clearDownloadedFiles();
        session.reset();
        preferences.reset();
        crypto.updateKey(preferences.getInstallationKey());
        lock.unlock();
        startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finishWith(Activity.RESULT_CANCELED);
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
