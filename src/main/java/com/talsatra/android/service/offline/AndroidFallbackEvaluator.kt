/*
 * Implements the fallback evaluator by asking FormService to re-evaluate a UI config JSON against
 * a parsed URI, returning the response body as the new config.
 */
package com.talsatra.android.service.offline

import android.net.Uri
import com.talsatra.android.service.FormService
import com.torneno.environments.core.FallbackEvaluator
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class AndroidFallbackEvaluator @Inject constructor(
    private val formServiceProvider: Provider<FormService>
) : FallbackEvaluator {
    override fun reevaluate(uiConfigJson: String, uriString: String): String {
        val uri = Uri.parse(uriString)
        // The provider resolves FormService on each call rather than at construction.
        val resp = formServiceProvider.get().reevaluateForOfflineFallback(uiConfigJson, uri)
        // A null body becomes a RuntimeException.
        return resp.body ?: throw RuntimeException("Fallback evaluator reevaluation failed.")
    }
}
