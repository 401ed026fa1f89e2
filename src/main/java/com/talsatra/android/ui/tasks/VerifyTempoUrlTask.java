/*
 * A background task that passes one account to AccountValidationService.verifyConnectionSettings
 * and returns the VerificationResult it gives.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;

import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.VerificationResult;
import com.talsatra.android.service.AccountValidationService;

import javax.inject.Inject;

/**
 * Verifies the connection settings of an account being added or edited.
 */
public class VerifyTempoUrlTask extends InjectingAsyncTask<VerificationResult> {
  @Inject
  AccountValidationService service;

  @Inject
  AccountDataDbProvider accountDataProvider;

  private final Account account;

  public VerifyTempoUrlTask(Context context, Account account) {
    super(context);
    getApplicationComponent().inject(this);
    this.account = account;
  }

  @Override
  public VerificationResult call() {
    // The account is kept by reference, so edits made to it after construction but before call()
    // runs are what gets checked.
    return service.verifyConnectionSettings(account);
  }
}
