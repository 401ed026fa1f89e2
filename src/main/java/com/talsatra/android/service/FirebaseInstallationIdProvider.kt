/*
 * Fetches the Firebase installation ID and caches it in memory, so later calls answer
 * synchronously from the cache. Until a successful result is cached, each call starts its own
 * asynchronous request, and the callback runs later from that task's listener.
 */
package com.talsatra.android.service

import com.google.firebase.installations.FirebaseInstallations
import javax.inject.Singleton
import timber.log.Timber

@Singleton
open class FirebaseInstallationIdProvider {
    private var firebaseInstallationId: String? = null

    open fun get(callback: FirebaseIdCallback){
        firebaseInstallationId?.let {
            callback.onComplete(it)
            return
        }
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                firebaseInstallationId = task.result
                callback.onComplete(task.result ?: "")
            } else {
                Timber.e(task.exception, "Failed to get firebase installation id.")
            }
        }
    }

    interface FirebaseIdCallback {
        fun onComplete(id: String)
    }
}
