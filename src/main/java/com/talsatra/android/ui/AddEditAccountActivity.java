package com.talsatra.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.talsatra.android.R;
import com.talsatra.android.databinding.AddEditAccountActivityBinding;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.VerificationResult;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.http.InAppBrowserAuthResponseException;

import javax.inject.Inject;

/**
 * Base of the add- and edit-account screens: their account form goes into the fragment container,
 * under the progress bar. A kiosk session time-out never signs the user out of these screens.
 * A verified account is saved here, or signed in through the in-app browser when its server asks
 * for that; either way the caller gets ACCOUNTS_UPDATE_TYPE (1 added, 2 updated) and
 * ACCOUNT_UPDATED_ID.
 */
public abstract class AddEditAccountActivity extends BaseTalsatraActivity {
  private static final int INTENT_IN_APP_BROWSER_AUTH = 1;

  @Inject
  AccountsProvider accounts;

  @Inject
  ViewModelProvider.Factory viewModelFactory;

  protected AddEditAccountActivityBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = AddEditAccountActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }

  /**
   * Puts the form into the container, unless a restored one is already there.
   */
  protected void showForm(Fragment form) {
    if (getSupportFragmentManager().findFragmentById(R.id.add_edit_account_fragment_container) == null) {
      getSupportFragmentManager().beginTransaction().add(R.id.add_edit_account_fragment_container, form).commitNow();
    }
  }

  public void showProgress(boolean shown) {
    binding.progressBar.setVisibility(shown ? View.VISIBLE : View.GONE);
  }

  /**
   * Takes the account that the form verified against its server.
   *
   * @return false when the server refused it
   */
  public boolean onAccountVerified(Account account, VerificationResult result) {
    switch (result.getOutcome()) {
      case Valid:
        if (result.getServerUri() != null) {
          account.setServer(result.getServerUri());
        }
        if (result.getIdentity() != null) {
          account.setIdentity(result.getIdentity());
        }
        finishWithAccount(saveAccount(withSettings(account)));
        return true;
      case InAppBrowserAuthChallenge:
        InAppBrowserAuthResponseException challenge = (InAppBrowserAuthResponseException) result.getException();
        String authId = authDataManager.addAuthData(withSettings(account), challenge.getContextUrl(), challenge.getTokenUrl(),
            result.getSiteUrlStub(), false);
        startActivityForResult(new Intent(this, InAppBrowserAuthActivity.class)
            .putExtra(InAppBrowserAuthActivity.AUTH_ID_KEY, authId), INTENT_IN_APP_BROWSER_AUTH);
        return true;
      default:
        return false;
    }
  }

  /**
   * The account that takes the verified settings: the new one; the edit screen's stored account, so
   * that the sign-in updates it rather than adding another.
   */
  protected Account withSettings(Account verified) {
    return verified;
  }

  /**
   * Adds the account; the edit screen updates it instead.
   *
   * @return the account's id
   */
  protected long saveAccount(Account account) {
    return accounts.addAccount(account);
  }

  /**
   * 1 when an account was added, 2 when an existing one was updated.
   */
  protected int getUpdateType() {
    return 1;
  }

  protected void finishWithAccount(long accountId) {
    setResult(RESULT_OK, new Intent()
        .putExtra("ACCOUNTS_UPDATE_TYPE", getUpdateType())
        .putExtra("ACCOUNT_UPDATED_ID", accountId));
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // the browser sign-in saved the account: its result goes on to the caller
    if (requestCode == INTENT_IN_APP_BROWSER_AUTH && resultCode == RESULT_OK) {
      setResult(RESULT_OK, data);
      finish();
    }
  }
}
