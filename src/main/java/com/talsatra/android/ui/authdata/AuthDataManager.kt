/*
 * Keeps at most one pending AuthData, keyed by a random UUID string, so login data can be handed
 * over by id and claimed once. addAuthData stores a new entry and returns its id, and popAuthData
 * removes and returns it. Callers must add before they pop, and each id works only once.
 */
package com.talsatra.android.ui.authdata

import com.talsatra.android.model.Account
import com.talsatra.android.service.AnalyticsService
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
open class AuthDataManager @Inject constructor(val analyticsService: AnalyticsService) {
    private val authDataMap: MutableMap<String, AuthData> = mutableMapOf<String, AuthData>()

    open fun addAuthData(
        account: Account?,
        contextUrl: String?,
        tokenUrl: String?,
        currentDiscoverableSiteStub: String?,
        isSessionTimeout: Boolean?,
    ): String {
        // A leftover entry means an earlier login was never popped. It is logged and discarded so
        // that only the newest login survives.
        if (authDataMap.isNotEmpty()) {
            analyticsService.dropBreadCrumb(
                AuthDataManager::class.java.simpleName,
                "addAuthData",
                "Unexpected login when another could be in progress"
            )
            Timber.e("Unexpected login when another login could be in progress")
            authDataMap.clear()
        }
        val authId: String = UUID.randomUUID().toString()
        authDataMap[authId] = AuthData(account, contextUrl, tokenUrl, currentDiscoverableSiteStub, isSessionTimeout)
        return authId
    }

    open fun popAuthData(id: String?): AuthData? {
        // A null id or an empty map logs an error and returns null.
        return if (id == null || authDataMap.isEmpty()) {
            Timber.e("Unexpected access of AuthData. id: $id, authDataMap isEmpty?: ${authDataMap.isEmpty()}")
            null
        } else {
            // remove returns null for an unknown or already-popped id.
            authDataMap.remove(id)
        }
    }
}
