/*
 * Completes in-app browser sign-in. exchangeToken posts the token and code verifier as a form to
 * the token URL and turns the BootstrapResponse into a VerificationResult. saveAccount then stores
 * the account: it inserts accounts without an id and updates the ones that have one. Both return
 * Singles that do nothing until subscribed. exchangeToken runs its request on the io scheduler,
 * while saveAccount runs on whatever scheduler the subscriber chooses. Each exchange builds its
 * own template around the account's cookie jar.
 */
package com.talsatra.android.database

import android.content.Context

import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.DeviceAttributes
import com.talsatra.android.model.Account
import com.talsatra.android.model.BootstrapResponse
import com.talsatra.android.model.VerificationResult
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.SessionManager
import com.talsatra.android.service.TemplateFactory
import com.talsatra.android.service.http.TalsatraRequestFactory
import com.talsatra.android.service.http.HttpUtils
import com.talsatra.android.service.okhttp.TalsatraOkHttpClientFactory
import com.talsatra.android.utils.LocaleProvider

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.MediaType
import org.springframework.http.converter.FormHttpMessageConverter
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter
import org.springframework.util.LinkedMultiValueMap

import timber.log.Timber

class InAppBrowserAuthRepositoryImpl @Inject constructor(
        private val templates: TemplateFactory,
        private val preferences: TalsatraPreferences,
        private val deviceAttributes: DeviceAttributes,
        private val context: Context,
        private val accountsProvider: AccountsProvider,
        private val okHttpClientFactory: TalsatraOkHttpClientFactory,
        private val localeProvider: LocaleProvider,
        private val sessionManager: SessionManager
) : InAppBrowserAuthRepository {

    override fun exchangeToken(account: Account, tokenUrl: String, token: String, verifier: String) : Single<VerificationResult>{
        // LinkedMultiValueMap keeps insertion order, so the form body lists token before
        // codeVerifier.
        val formVars = LinkedMultiValueMap<String, String>()
        formVars.add(TOKEN_PARAM, token)
        formVars.add(CODE_VERIFIER, verifier)

        // The form content type makes FormHttpMessageConverter write the request body, while
        // MappingJackson2HttpMessageConverter reads the JSON response into BootstrapResponse.
        val headers = HttpHeaders().apply {
            contentType = MediaType.APPLICATION_FORM_URLENCODED
        }
        val tokenData = HttpEntity(formVars, headers)

        return Single.fromCallable {
            // The template is created inside the callable, so it is built on the io thread at
            // subscription time; if createTemplate returns null, the post is skipped and the
            // result is built from all-null fields.
            val template = templates.createTemplate(
                TalsatraRequestFactory.getCustomFactory(account.cookieJar, preferences, deviceAttributes, context, okHttpClientFactory, localeProvider, sessionManager),
                MappingJackson2HttpMessageConverter(),
                FormHttpMessageConverter()
            )
            // A failing post throws inside fromCallable, so the Single emits an error instead of a
            // result.
            val bootstrapResponse = template?.postForObject(tokenUrl, tokenData, BootstrapResponse::class.java)
            VerificationResult.validAppBrowserAuth(bootstrapResponse?.userName, bootstrapResponse?.sites,
                    bootstrapResponse?.siteUrlStub, bootstrapResponse?.signinParameter)
        }.subscribeOn(Schedulers.io())
    }

    override fun saveAccount(account: Account): Single<AccountSaveResult> {
        return Single.fromCallable {
            // A null id marks an account that is not stored yet; the id from addAccount is
            // asserted non-null, so a null there errors the Single. The second AccountSaveResult
            // argument is false here and true in the update branch.
            if (account.id == null) {
                val createdAccountId = accountsProvider.addAccount(account)
                accountsProvider.logMetrics()
                AccountSaveResult(createdAccountId!!, false)
            } else {
                // If a cached account is using the hardcoded bookmark, we want to update the account to
                // use the base url only.
                val oldBookmark: String = HttpUtils.removeLeadingSlash( "/api/feed/tempo/default")
                // Stripping the leading slash turns each bookmark into a suffix, so a server path
                // ending in /rest/a/bootstrap/latest/tempo matches; server.path must be non-null
                // here or the !! errors the Single.
                val anotherOldBookmark: String = HttpUtils.removeLeadingSlash( "/rest/a/bootstrap/latest/tempo")
                if (account.server.path!!.endsWith(oldBookmark) || account.server.path!!.endsWith(anotherOldBookmark)) {
                    Timber.d("Update Account server property. Existing server address: ${account.server}")
                    account.server = HttpUtils.removeTrailingSlash(HttpUtils.getTalsatraServerWithContext(account.server))
                    Timber.d("Updated Account server property to ${account.server}")
                }
                // Every existing account is updated, whether or not its server was rewritten
                // above, so the server change is saved along with the other fields.
                accountsProvider.updateAccount(account)
                AccountSaveResult(account.id, true)
            }
        }
    }

    companion object {

        /**
         * Form field names sent in the token exchange body.
         */
        private const val TOKEN_PARAM = "token"
        private const val CODE_VERIFIER = "codeVerifier"
    }
}
