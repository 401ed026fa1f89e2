/*
 * Wraps each request in a performance trace tagged with the tail of its URL path, and tags that
 * trace with the response code once the call returns. The marker header's value is captured first
 * and the header is then stripped. When the marker was present, its value becomes the event name
 * for a duration report sent to analyticsService.
 */
package com.talsatra.android.service.okhttp

import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.tracing.TalsatraPerformanceService
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that adds a performance trace to all network requests and logs the request duration for requests
 * that contain the header `X-Android-Trace-Network-Request`. This completely removes that header from all
 * requests that will be sent over the wire.
 */
open class NetworkTracingInterceptor(val analyticsService: AnalyticsService, private val performanceService: TalsatraPerformanceService) : Interceptor {
    companion object {
        const val MAX_ALLOWED_LENGTH = 100
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The value is read from the original request because the copy sent downstream no longer
        // carries this header.
        val eventName = request.headers["X-Android-Trace-Network-Request"]

        val trace = performanceService.newTrace(TalsatraPerformanceService.TraceType.NETWORK_REQUEST)
        // takeLast keeps the end of the path, so a 120-character path loses its first 20
        // characters and shorter paths pass through unchanged.
        val urlPath = request.url.encodedPath.takeLast(MAX_ALLOWED_LENGTH)
        trace.putAttribute(TalsatraPerformanceService.TraceAttribute.URL_PATH, urlPath)

        val requestWithoutHeaders = request
                .newBuilder()
                .headers(removeTracingHeaders(request.headers))
                .build()
        val start = System.nanoTime()

        trace.start()
        // If proceed throws, the exception propagates from here, and neither trace.stop nor the
        // duration report runs.
        val response = chain.proceed(requestWithoutHeaders)
        trace.putAttribute(TalsatraPerformanceService.TraceAttribute.HTTP_RESPONSE_CODE, response.code.toString())
        trace.stop()

        val end = System.nanoTime()

        if (eventName != null) {
            analyticsService
                    .logNetworkRequestDuration(eventName, TimeUnit.NANOSECONDS.toMillis(end - start), urlPath, response.code)
        }
        return response
    }

    private fun removeTracingHeaders(headers: Headers): Headers {
        // OkHttp's removeAll matches header names case-insensitively, so the marker is dropped in
        // any casing.
        return headers.newBuilder().removeAll("X-Android-Trace-Network-Request").build()
    }
}
