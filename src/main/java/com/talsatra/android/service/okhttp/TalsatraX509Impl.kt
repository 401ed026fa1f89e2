/*
 * Supplies one client certificate chain and private key from the Android KeyChain for mutual TLS,
 * looked up once by alias at construction. Construction fails with CertificateException if the
 * KeyChain lookup throws or returns null for either value, so a built instance holds both. The
 * client-side lookups answer only for that alias. The server-side and alias-listing methods throw
 * UnsupportedOperationException.
 */
package com.talsatra.android.service.okhttp

import android.content.Context
import android.security.KeyChain
import android.security.KeyChainException
import java.net.Socket
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.X509KeyManager

class TalsatraX509Impl(context: Context, private val alias: String) : X509KeyManager {

    private val certChain: Array<X509Certificate>?
    private var privateKey: PrivateKey?

    init {
        // Retrieve client cert for mutual TLS
        try {
            // Both KeyChain exceptions are rewrapped as CertificateException, so callers handle a
            // single exception type for every lookup failure.
            certChain = KeyChain.getCertificateChain(context, alias)
            privateKey = KeyChain.getPrivateKey(context, alias)
        } catch (e: KeyChainException) {
            throw CertificateException("Keychain exception: $e")
        } catch (e: InterruptedException) {
            throw CertificateException("Interrupted exception: $e")
        }

        if (certChain == null || privateKey == null) {
            throw CertificateException("Can't access certificate from keystore")
        }
    }

    /**
     * The stored alias is returned whatever key types or issuers the server asks for. No matching
     * against them happens here.
     */
    override fun chooseClientAlias(keyType: Array<String>, issuers: Array<Principal>?, socket: Socket?): String {
        return alias
    }

    override fun getCertificateChain(alias: String): Array<X509Certificate>? {
        // A request for any other alias gets null, and the same rule applies to getPrivateKey.
        return if (this.alias == alias) certChain else null
    }

    override fun getPrivateKey(alias: String): PrivateKey? {
        return if (this.alias == alias) privateKey else null
    }

    override fun chooseServerAlias(keyType: String, issuers: Array<Principal>, socket: Socket): String? {
        throw UnsupportedOperationException()
    }

    override fun getClientAliases(keyType: String, issuers: Array<Principal>): Array<String> {
        throw UnsupportedOperationException()
    }

    override fun getServerAliases(keyType: String, issuers: Array<Principal>): Array<String> {
        throw UnsupportedOperationException()
    }
}
