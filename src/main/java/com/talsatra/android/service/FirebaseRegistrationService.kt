/*
 * Registers this device's push token with a server, along with a Base64 copy of the device public
 * key and the Firebase project id read from resources. registerCurrentToken is the entry point. It
 * reuses the last token seen when a public key exists, and otherwise asks FirebaseMessaging for a
 * token. Either way it hands the work to a single background thread that calls
 * registerNotificationToken. That method acts only when the build-time push flag and the user's
 * notification preference are both on, and it records the token before checking for a key or
 * project id.
 */
package com.talsatra.android.service

import android.content.Context
import android.content.res.Resources
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.KeyPairProvider
import com.talsatra.android.R
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton
import org.apache.commons.codec.binary.Base64
import timber.log.Timber

/**
 * Service that registers Firebase tokens with a server.  Doing so allows that
 * server to send push notifications to this device.
 */
@Singleton
open class FirebaseRegistrationService @Inject constructor(private val preferences: TalsatraPreferences,
                                                           private val feedService: FeedService,
                                                           private val resources: Resources,
                                                           private val provider: KeyPairProvider,
                                                           private val firebaseMessaging: FirebaseMessaging,
                                                           private val context: Context) {

    /**
     * Set before the key and project id checks, so it can hold a token that was never sent;
     * registerCurrentToken reads it to skip a fresh token request.
     */
    open var latestFirebaseToken: String? = null
        protected set

    /**
     * Single-threaded executor that runs token registrations in the background.
     */
    private val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Runs on the calling thread; a failure from the feed service is logged and swallowed, so
     * callers get no signal whether registration succeeded.
     */
    open fun registerNotificationToken(firebaseToken: String) {
        val pushNotificationsEnabled = resources.getBoolean(R.bool.push_notifications_enabled)
        val notificationsEnabled = pushNotificationsEnabled && preferences.areNotificationsEnabled()
        if (pushNotificationsEnabled && notificationsEnabled) {
            Timber.d("Updating firebase token.")
            latestFirebaseToken = firebaseToken
            val publicKeyString = publicKeyString
            if (publicKeyString != null) {
                val projectId = getFirebaseProjectID()
                if (projectId == null) {
                    Timber.e("Firebase project id not found from google-services.json")
                    return
                }
                try {
                    feedService.sendNotificationRegistration(firebaseToken, publicKeyString, projectId)
                } catch (e: Exception) {
                    Timber.e(e, "Unable to register device's Firebase token with server.")
                }

            } else {
                Timber.w("No key or token available, not registering Firebase token with server.")
            }
        } else {
            Timber.d("Notifications feature is disabled. Firebase tokens won't be registered with Acme servers.")
        }
    }

    open fun registerCurrentToken() {
        val latestFirebaseToken = this.latestFirebaseToken
        if (latestFirebaseToken != null && provider.publicKey != null) {
            registerInBackground(latestFirebaseToken)
        } else {
            // Asynchronous: the listener fires only if the token request succeeds, and nothing is
            // registered on failure.
            firebaseMessaging.token.addOnSuccessListener { registerInBackground(it) }
        }
    }

    private fun registerInBackground(firebaseToken: String) {
        // The executor has one thread, so queued registrations run one at a time in submission
        // order.
        backgroundExecutor.execute { registerNotificationToken(firebaseToken) }
    }

    private val publicKeyString: String?
        get() {
            val publicKey = provider.publicKey
            return if (publicKey != null) {
                try {
                    // Encodes the key's standard encoded form; any exception yields null, which
                    // registerNotificationToken treats like a missing key.
                    val encoded = Base64.encodeBase64(publicKey.encoded)
                    String(encoded, Charsets.UTF_8)
                } catch (e: Exception) {
                    Timber.e("Could not generate String publicKey.")
                    null
                }
            } else {
                null
            }
        }

    /**
     * Null when the default Firebase options cannot be built from the app's resources.
     */
    open fun getFirebaseProjectID(): String? = FirebaseOptions.fromResource(context)?.projectId
}
