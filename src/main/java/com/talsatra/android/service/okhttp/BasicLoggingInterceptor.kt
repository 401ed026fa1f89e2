/*
 * Writes each HTTP call that passes through an OkHttp chain as text lines handed to log. It writes
 * an outgoing line with the method and URL, optionally the request headers, and after the response
 * the status code, elapsed milliseconds and optionally the response headers. The logHeaders flag
 * set at construction turns header output on or off, and headers whose lowercased names are in the
 * ignore sets are skipped. A failure from the rest of the chain is logged and then rethrown, so
 * the caller still receives it.
 */
package com.talsatra.android.service.okhttp

import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class BasicLoggingInterceptor(private val logHeaders: Boolean) : Interceptor {

    companion object {
        private val IGNORED_REQUEST_HEADERS = setOf("accept-charset")
        /**
         * Names are stored in lowercase because both checks compare against
         * headerName.lowercase(Locale.ROOT), which makes the filtering case-insensitive.
         */
        private val IGNORED_RESPONSE_HEADERS = setOf(
                "cache-control", "connection", "content-security-policy", "content-security-policy-report-only",
                "date", "etag", "keep-alive", "link", "pragma", "server", "vary", "x-content-type-options",
                "x-frame-options", "x-xss-protection")
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        log("➡️  ${request.method} ${request.url}")
        if (logHeaders) {
            request.headers.let { headers ->
                for (i in 0 until headers.size) {
                    val headerName = headers.name(i)
                    if (!IGNORED_REQUEST_HEADERS.contains(headerName.lowercase(Locale.ROOT))) {
                        val headerValue = headers.value(i)
                        // For this header only the number of comma-separated entries is logged, so
                        // a value of "a,b,c" logs 3 and a value with no comma logs 1.
                        val headerValueText = if ("X-Talsatra-Cached-Datatypes".lowercase(Locale.ROOT) == headerName.lowercase(Locale.ROOT)) {
                            headerValue?.let {
                                "Type cache size (full list omitted) = ${it.split(",").size}"
                            }
                        } else {
                            headerValue
                        }
                        log("  $headerName: $headerValueText")
                    }
                }
            }
            log("➡️  END ${request.method}")
        }

        // The clock starts after request logging, so the elapsed time covers only the downstream
        // chain and not the header loop above.
        val start = System.nanoTime()

        return try {
            chain.proceed(request).let { response ->
                val end = System.nanoTime()
                log("⬅️  ${response.code} ${request.method} ${response.request.url}")
                log("⌛ Time Elapsed: (${TimeUnit.NANOSECONDS.toMillis(end - start)}ms)")
                if (logHeaders) {
                    response.headers.let { headers ->
                        for (i in 0 until headers.size) {
                            val headerName = headers.name(i)
                            if (!IGNORED_RESPONSE_HEADERS.contains(headerName.lowercase(Locale.ROOT))) {
                                val headerValue = headers.value(i)
                                log("  $headerName: $headerValue")
                            }
                        }
                    }
                    log("⬅️  END ${request.method}")
                }
                return@let response
            }
        } catch (e: Exception) {
            // The same exception is rethrown after logging, so this interceptor never hides a
            // failed call from the caller.
            log("⬅️  HTTP FAILED: $e")
            throw e
        }
    }

    private fun log(message: String) {
    }
}
