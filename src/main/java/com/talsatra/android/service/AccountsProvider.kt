/*
 * Manages the stored accounts and which one is selected. Account rows are read and written through
 * AccountsDatabase, the selected id lives in preferences, and the selected Account is cached in
 * memory. getCurrentAccount reloads the cache when the stored id differs from it, updateAccount
 * refreshes the cache for the same id, and clear, sign-out and delete set it to null. Sign-out
 * adds the account's host to the forceAuthnServers preference set, and deleting the last account
 * on a host removes that host. Database failures are logged and become null, an empty list or
 * false, except in addAccount, which rethrows.
 */
package com.talsatra.android.service

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.database.AccountDataDbProvider
import com.talsatra.android.database.AccountsDatabase
import com.talsatra.android.model.Account
import com.talsatra.android.model.TempoFilter
import com.talsatra.android.service.http.BasicCookieJar
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class AccountsProvider @Inject constructor(
    val talsatraPrefs: TalsatraPreferences,
    val database: AccountsDatabase,
    val accountDataProvider: AccountDataDbProvider,
    val dataSyncStateRepository: DataSyncStateRepository,
    val analyticsService: AnalyticsService

) {

    @JvmField
    protected var cachedAccount: Account? = null

    /**
     * Read by other classes as a property; like getCurrentAccount() it reloads the account when
     * the stored selection changed.
     */
    val currentAccount: Account?
        @JvmName("currentAccountProperty") get() = getCurrentAccount()

    open fun getCurrentAccount(): Account? {
        // The account is reloaded only when a selection exists and the cache holds a different id.
        // For example, with id 3 cached and 5 selected, account 5 is loaded, or null if the lookup
        // fails. A null selection leaves the cache as it is.
        if (talsatraPrefs.selectedAccountId != null && cachedAccount?.id != talsatraPrefs.selectedAccountId) {
            cachedAccount = getAccount(talsatraPrefs.selectedAccountId)
        }
        return cachedAccount
    }

    open fun setCurrentAccountId(id: Long?) {
        // Only the id is stored here; the cached account catches up on the next getCurrentAccount
        // call.
        talsatraPrefs.selectedAccountId = id
    }

    open fun getAllAccounts(): List<Account> {
        val allAccounts: List<Account>? = try {
            database.getAllAccounts()
        } catch (e: Exception) {
            Timber.e(e, "Error when retrieving accounts.")
            null
        }
        // On failure, callers such as containsAccount, deleteAccount and logMetrics see an empty
        // list and act as if there were no accounts.
        return allAccounts ?: arrayListOf()
    }

    open fun clearSelectedAccount() {
        cachedAccount = null
        setCurrentAccountId(null)
    }

    fun signOutCurrentAccount() {
        // This throws when no account is cached, so getCurrentAccount must have loaded one first.
        signOutAccount(cachedAccount!!)
    }

    open fun signOutAccount(account: Account) {
        // This runs first because it saves through updateAccount while the account may still be
        // cached. Only afterwards are the cache and the selected id cleared.
        clearPasswordAndCookies(account)
        clearSelectedAccount()
        addForceAuthnServer(account.serverDisplayHost)
        accountDataProvider.deleteAccountDataDb(account)
    }

    open fun clearPasswordAndCookies(currentAccount: Account?) {
        currentAccount?.apply {
            clearPassword()
            cookieJar = BasicCookieJar()
            signInToken = null
            updateAccount(this)
        }
    }

    open fun mustConfigureAccount(): Boolean {
        // This reads the cache directly and does not load it, so it returns true until
        // getCurrentAccount has filled the cache.
        return talsatraPrefs.selectedAccountId == null || cachedAccount == null
    }

    fun setCurrentAccountFilter(filter: TempoFilter) {
        cachedAccount?.apply {
            lastFilterHref = filter.href
            lastFilterRel = filter.rel
            updateAccount(this)
        }
    }

    fun clearCurrentAccountFilter() {
        cachedAccount?.apply {
            lastFilterHref = null
            lastFilterRel = null
            updateAccount(this)
        }
    }

    open fun getAccount(id: Long?): Account? {
        return try {
            database.getAccount(id)
        } catch (e: Exception) {
            Timber.e(e, "Error when retrieving account")
            Timber.e("Account with id=%d", id)
            null
        }
    }

    open fun addAccount(toAdd: Account?): Long? {
        if (toAdd == null) {
            // Null input is rejected before the database is touched.
            throw IllegalArgumentException()
        }

        return try {
            database.addAccount(toAdd)
        } catch (e: SQLiteConstraintException) {
            Timber.e(e, "Error creating Account")
            Timber.e("Account: %s", toAdd)
            // Constraint violations are rethrown so that callers see failed inserts such as
            // duplicates.
            throw e
        }
    }

    open fun updateAccount(toUpdate: Account): Boolean {
        // An id is required because the row to update is found by its id.
        if (toUpdate.id == null) {
            throw IllegalArgumentException()
        }

        return try {
            val updated = database.updateAccount(toUpdate)
            // The cache is replaced only when it holds the same account, so another account's
            // update never changes the selection.
            if (cachedAccount?.id == toUpdate.id) {
                cachedAccount = toUpdate
            }
            updated
        } catch (e: Exception) {
            Timber.e(e, "Error when updating Account")
            Timber.e("Account id=%d", toUpdate.id)
            false
        }
    }

    /**
     * If there is no other User of this app that logs into the same serverHost, then that serverHost should be
     * removed from the forceAuthnServers preferences set.
     *
     * @param availableAccounts
     * List of available accounts before the accountToDelete is deleted.
     * @param accountToDelete
     * The account that is going to be deleted.
     * @return
     * true if the server of this account should be removed from the preferences
     */
    private fun shouldRemoveServerFromPreferences(availableAccounts: List<Account>, accountToDelete: Account?): Boolean {
        // For example, with accounts 1 and 2 on host h, deleting account 1 skips itself, matches
        // account 2 and returns false, so h stays.
        for (account in availableAccounts) {
            if (account.id == accountToDelete?.id) {
                continue
            }
            if (accountToDelete?.serverDisplayHost == account.serverDisplayHost) {
                return false
            }
        }
        return true
    }

    open fun deleteAccount(id: Long): Boolean {
        var deleted = false
        return try {
            val allAccounts = getAllAccounts()
            // If the id is missing this is null. The host check then returns true, but
            // removeForceAuthnServer(null) writes back an unchanged set.
            val accountToDelete: Account? = allAccounts.firstOrNull { it.id == id }
            // The account's data database is looked up before the row is deleted, because
            // deleteAccount receives it.
            val accountDb = accountDataProvider[accountToDelete]
            deleted = database.deleteAccount(id, accountDb)
            if (cachedAccount?.id == id) {
                cachedAccount = null
            }
            dataSyncStateRepository.deleteDataSyncStateForId(accountToDelete?.id)
            // allAccounts was read before the delete, so it still contains the deleted account,
            // which the check skips by id.
            if (shouldRemoveServerFromPreferences(allAccounts, accountToDelete)) {
                removeForceAuthnServer(accountToDelete?.serverDisplayHost)
            }
            deleted
        } catch (e: Exception) {
            Timber.e(e, "Error when deleting Account")
            Timber.e("Account id=%d", id)
            false
        }
    }

    open fun deleteAllAccounts(context: Context) {
        try {
            database.deleteAllAccounts(accountDataProvider)
            dataSyncStateRepository.deleteAllDataSyncStates()
            clearSelectedAccount()
        } catch (e: Exception) {
            Timber.e(e, "Error when deleting all accounts.")
        }
    }

    open fun containsAccount(user: String, server: String): Boolean {
        val allAccounts = getAllAccounts()
        for (account in allAccounts) {
            if (account.isSameUser(user) && account.isSameServer(server)) {
                return true
            }
        }
        return false
    }

    private fun addForceAuthnServer(serverName: String) {
        // The stored set is copied into a new HashSet, changed, and assigned back as a whole.
        val forceAuthnServers = HashSet<String>(talsatraPrefs.forceAuthnServers)
        forceAuthnServers.add(serverName)
        talsatraPrefs.forceAuthnServers = forceAuthnServers
    }

    private fun removeForceAuthnServer(serverName: String?) {
        val forceAuthnServers = HashSet<String>(talsatraPrefs.forceAuthnServers)
        if (serverName != null) {
            forceAuthnServers.remove(serverName)
        }
        talsatraPrefs.forceAuthnServers = forceAuthnServers
    }

    open fun logMetrics() {
        val allAccounts = getAllAccounts()

        analyticsService.setAccountsCount(allAccounts.size)

        val distinctServers = HashSet<String>()
        val distinctAccounts = ArrayList<Account>()
        for (account in allAccounts) {
            // add returns true only the first time a host appears, so one account is kept per
            // host. For example, hosts a, a, b give 2.
            val wasNew = distinctServers.add(account.serverDisplayHost)
            if (wasNew) {
                distinctAccounts.add(account)
            }
        }

        analyticsService.setDistinctServersCount(distinctAccounts.size)
    }
}
