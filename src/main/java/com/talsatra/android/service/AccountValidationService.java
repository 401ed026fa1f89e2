package com.talsatra.android.service;

import com.talsatra.android.model.Account;
import com.talsatra.android.model.VerificationResult;

/**
 * Checks an account against its server and signs it out there.
 */
public interface AccountValidationService {
  VerificationResult verifyConnectionSettings(Account rawAccount);

  boolean verifySite(Account account);

  void signOutFromAccount(Account account);
}
