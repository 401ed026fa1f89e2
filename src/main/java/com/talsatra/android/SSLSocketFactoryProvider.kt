/*
 * Builds TLS socket factories that present the client certificate selected by an alias and verify
 * servers with the injected trust manager.
 */
package com.talsatra.android

import android.content.Context

import com.talsatra.android.service.okhttp.TalsatraX509Impl

import javax.inject.Inject
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

open class SSLSocketFactoryProvider @Inject constructor(
    private val trustManager: X509TrustManager,
    private val context: Context
) {
    /**
     * Create an SSLSocketFactory with the given alias
     */
    open fun getSocketFactory(alias: String?): SSLSocketFactory? {
        // A null alias means no client certificate, so no factory is built.
        if (alias != null) {
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            // Each call creates a new context; the null SecureRandom makes it use the platform's
            // default randomness source.
            sslContext.init(
                arrayOf<KeyManager>(TalsatraX509Impl(context, alias)),
                arrayOf<TrustManager>(trustManager),
                null
            )

            return sslContext.getSocketFactory()
        }

        return null
    }
}
