package com.talsatra.android

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton
import javax.net.ssl.SSLSocketFactory

@Singleton
class SSLSocketFactoryManagerImpl @Inject constructor(
    val preferences: TalsatraPreferences,
    val configurations: TalsatraConfigurations,
    private val sslSocketFactoryProvider: SSLSocketFactoryProvider
) : SSLSocketFactoryManager {
    /**
     * Cached factory. It is null until first created, or after being set to null.
     */
    private var sslSocketFactory: SSLSocketFactory? = null
    private val factoryUpdatesSubject = PublishSubject.create<Boolean>()

    /**
     * A PublishSubject, so subscribers see only updates emitted after they subscribe. LATEST keeps
     * just the newest one for slow consumers.
     */
    override fun getFactoryUpdates(): Flowable<Boolean> = factoryUpdatesSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Obtain (or create if it doesn't already exist) the SSLSocketFactory (which will have
     * certificate information embedded within it)
     *
     * @return ssl socket factory used with client certificates, or null when certificate based auth is disabled
     */
    override fun getSSLSocketFactory(): SSLSocketFactory? {
        // When certificate auth is disabled this always returns null, even if a factory was cached
        // or set.
        if (configurations.isCertificateBasedAuthEnabled) {
            val socketFactory = sslSocketFactory
            if (socketFactory != null) {
                return socketFactory
            }

            // Created lazily. A null alias yields null, so every call retries the provider until
            // an alias exists.
            val newSocketFactory =
                sslSocketFactoryProvider.getSocketFactory(preferences.getCertificateAlias())
            setSSLSocketFactory(newSocketFactory)
            return newSocketFactory
        }

        return null
    }

    /**
     * Sets the ssl socket factory for this client
     */
    override fun setSSLSocketFactory(sslSocketFactory: SSLSocketFactory?) {
        this.sslSocketFactory = sslSocketFactory
    }

    /**
     * Recreate the SSLSocketFactory with a new certificate alias and notify subscribers of the update
     */
    override fun refreshSSLSocketFactory(alias: String?) {
        // Replaces the cache regardless of the certificate-auth setting and always notifies
        // subscribers. A null alias clears the cached factory.
        val newSocketFactory =
            sslSocketFactoryProvider.getSocketFactory(alias)
        setSSLSocketFactory(newSocketFactory)
        factoryUpdatesSubject.onNext(true)
    }
}
