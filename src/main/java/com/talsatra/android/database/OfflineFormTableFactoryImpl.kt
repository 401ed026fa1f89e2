/*
 * Builds an OfflineFormTable over the account's own database from AccountDataDbProvider, and
 * returns null when the account or its uuid is missing, so callers must check for null.
 */
package com.talsatra.android.database

import com.talsatra.android.model.Account

import javax.inject.Inject

class OfflineFormTableFactoryImpl @Inject constructor(
        private val accountDataDbProvider: AccountDataDbProvider
): OfflineFormTableFactory {

    override fun getOfflineFormTable(account: Account?): OfflineFormTable? {
        return if (account == null || account.uuid == null) {
             null
        } else {
            val db: AccountDataDb = accountDataDbProvider.get(account)
            return OfflineFormTable(db)
        }
    }
}
