/*
 * Overrides three hooks of AddEditAccountActivity, so that a verified server is copied onto the
 * stored account, that account is updated instead of a new one being added, and the caller
 * receives update type 2.
 */
package com.talsatra.android.ui;

import android.os.Bundle;

import com.talsatra.android.model.Account;
import com.talsatra.android.ui.fragments.AddAccountFragment;

/**
 * Edits an account's settings: the account named by the ACCOUNT_ID extra gets the server that the
 * form verifies.
 */
public class EditAccountActivity extends AddEditAccountActivity {
  public static final String ACCOUNT_ID = "ACCOUNT_ID";

  private Account account;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With the extra missing the id is -1; an id with no account ends the screen before any form
    // is shown.
    account = accounts.getAccount(getIntent().getLongExtra(ACCOUNT_ID, -1L));
    if (account == null) {
      finish();
      return;
    }
    showForm(AddAccountFragment.newInstance(account.getServerDisplay()));
  }

  @Override
  protected Account withSettings(Account verified) {
    // Only the server and its display name come from the verified account; the rest of the stored
    // account stays as it was.
    account.setServer(verified.getServer());
    account.setServerDisplay(verified.getServerDisplay());
    return account;
  }

  @Override
  protected long saveAccount(Account edited) {
    accounts.updateAccount(edited);
    // The stored account's own id goes back, since an update creates no new id.
    return edited.getId();
  }

  @Override
  protected int getUpdateType() {
    return 2;
  }
}
