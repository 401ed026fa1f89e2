package com.talsatra.android.database

import com.talsatra.android.model.Account
import com.talsatra.android.model.VerificationResult
import io.reactivex.Single

/**
 * Completes an in-app browser sign-in: trades the browser's token for the account's session, and
 * saves the account.
 */
interface InAppBrowserAuthRepository {
    fun exchangeToken(account: Account, tokenUrl: String, token: String, verifier: String): Single<VerificationResult>

    fun saveAccount(account: Account): Single<AccountSaveResult>
}

/**
 * The id of the saved account, and whether an existing account was updated rather than added.
 */
data class AccountSaveResult(val accountId: Long, val isUpdate: Boolean)
