/*
 * Drives in-app browser sign-in: it loads auth data for an id, builds a sign-in URL carrying a
 * code challenge derived from a freshly generated verifier, and later exchanges the returned token
 * for account details that are checked and saved. Results go to the UI only through LiveData:
 * added or updated account ids, error types, cancellation and finish signals. Calls must run in
 * order: initialize, then the browser URL is posted, then exchangeToken, which needs the stored
 * verifier and account. A chain of RxJava subjects uses the timing of tab launch, resume and
 * redirect to tell when the user closed the browser without signing in.
 */
package com.talsatra.android.ui.viewmodels

import android.database.sqlite.SQLiteConstraintException
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talsatra.android.TalsatraConfigurations
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.database.InAppBrowserAuthRepository
import com.talsatra.android.model.Account
import com.talsatra.android.model.ServerAndTokenUrlMismatchException
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.DefaultCustomTabsLauncher.CustomTabData
import com.talsatra.android.service.http.RestrictedServerAccessException
import com.talsatra.android.ui.authdata.AuthDataManager
import com.talsatra.android.ui.authdata.AuthDataRetrievalException
import com.talsatra.android.utils.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.HashSet
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class InAppBrowserAuthViewModel @Inject constructor(
    internal val repository: InAppBrowserAuthRepository,
    private val random: Random,
    private val accountsProvider: AccountsProvider,
    private val talsatraConfigurations: TalsatraConfigurations,
    private val preferences: TalsatraPreferences,
    internal val analyticsService: AnalyticsService,
    private val authDataManager: AuthDataManager
) : ViewModel() {

    /**
     * Holds every subscription made here so onCleared can stop them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Uses the injected Random only when it is already a SecureRandom; otherwise a new
     * SecureRandom generates the verifier bytes.
     */
    private val verifierRandom: SecureRandom = random as? SecureRandom ?: SecureRandom()
    private val browserUrlReadyLiveEvent = SingleLiveEvent<CustomTabData>()
    private val accountAddedLiveData = MutableLiveData<Long>()
    private val accountUpdatedLiveData = MutableLiveData<Long>()
    private val authErrorLiveData = MutableLiveData<AuthError>()
    private val userCancelledLoginLiveData = SingleLiveEvent<Boolean>()
    private val activityFinishLiveData = MutableLiveData<Boolean>()

    /**
     * The code verifier is the base 64 url encoded random value, while the code challenge
     * is the SHA-256 hashed and base 64 url encoded representation of the code verifier.
     */
    private var codeVerifier = ""
    /**
     * Set in initialize and then changed in place by exchangeToken before it is saved.
     */
    private var account: Account? = null
    private var tokenUrl: String? = null
    internal var currentDiscoverableSiteStub: String? = null
    /**
     * Decides whether site stub and sign-in token are overwritten on success, and what the cancel
     * event carries.
     */
    internal var isSessionTimeout = false
    // Current state of whether the custom tab has been launched, and not redirected back
    private var hasCustomTabLaunched = false
    /**
     * Each call to onCustomTabLaunched emits here; zip pairs the nth emission with the nth
     * emission of the resume subject.
     */
    private val onCustomTabLaunchedSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val onActivityResumeSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Each resume goes here first, so the resume subject is fed only after the delay.
     */
    private val delayActivityResumeSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * zip pairs emissions by count, not by time, so an unmatched launch or resume waits in the
     * buffer until its partner arrives.
     */
    init {
        // Store the hasCustomTabLaunched flag as true if both onCustomTabLaunched & onResume have fired
        disposables.add(Observable.zip(onCustomTabLaunchedSubject, onActivityResumeSubject, { isCustomTabLaunched, isOnResume -> isCustomTabLaunched && isOnResume}).subscribe(
            {
                if (it == true) {
                    hasCustomTabLaunched = true
                }
            }, {
                Timber.e("Error while setting hasCustomTabLaunched flag $it")
            }))

        // Handle onResume after a small wait so that onCustomTabLaunched happens first
        disposables.add(
            delayActivityResumeSubject
                .delay(ON_RESUME_DELAY, TimeUnit.MILLISECONDS)
                .subscribe(
                {
                    // closeActivityIfNeeded runs before the resume emission, so it sees the flag
                    // set by the previous launch and resume pair. The first resume after a launch
                    // only sets the flag, and the next resume without a redirect cancels the
                    // login. The delay runs off the main thread, so results are posted, not set.
                    if (it == true) {
                        closeActivityIfNeeded()
                        // Trigger resetting the hasCustomTabLaunched flag
                        onActivityResumeSubject.onNext(true)
                    }
                }, {
                Timber.e("Error while resetting hasCustomTabLaunched flag $it")
            }))
    }

    val browserUrlReady: LiveData<CustomTabData> get() = browserUrlReadyLiveEvent

    val accountAdded: LiveData<Long> get() = accountAddedLiveData

    val accountUpdated: LiveData<Long> get() = accountUpdatedLiveData

    val authError: LiveData<AuthError> get() = authErrorLiveData

    val userCancelledLogin: LiveData<Boolean> get() = userCancelledLoginLiveData

    val activityFinish: LiveData<Boolean> get() = activityFinishLiveData

    /**
     * If no auth data exists for the id, a Generic error is posted and no URL is built.
     */
    fun initialize(authId: String) {
        val authData = authDataManager.popAuthData(authId)
        if (authData == null) {
            analyticsService.logErrorToFirebase(AuthDataRetrievalException(authId))
            authErrorLiveData.postValue(AuthError.Generic)
            return
        }

        // A null flag counts as false.
        isSessionTimeout = authData.isSessionTimeout == true
        account = authData.account
        // The account type is always forced to in-app browser auth; server is replaced only when a
        // context URL is given.
        account?.apply {
            accountType = Account.AccountType.IN_APP_BROWSER_AUTH
            if (authData.contextUrl != null) {
                server = Uri.parse(authData.contextUrl)
            }
        }
        tokenUrl = authData.tokenUrl
        currentDiscoverableSiteStub = authData.currentDiscoverableSiteStub
        Timber.d("Launched activity with serverDisplayUrl: %s and token_url: %s",
            account?.serverDisplay, tokenUrl)

        // Only logs a mismatch and never stops the flow; the check below decides whether to
        // continue.
        validateServerAndTokenUrl(account?.serverDisplay, tokenUrl)

        // Blank token URL, missing account or blank server display all end in a Generic error.
        if (tokenUrl.isNullOrBlank() || account == null || account?.serverDisplay.isNullOrBlank()) {
            Timber.e("tokenUrl and/or initialAccount are not available in onCreate")
            onError()
            return
        }

        generateBrowserUrl()
    }

    /**
     * Compares only hosts, so two URLs that differ just in scheme, path or query are not logged.
     */
    private fun validateServerAndTokenUrl(serverDisplay: String?, tokenUrl: String?) {
        // Log an error if either url is missing or the server and token url are on two different hosts
        if (
            serverDisplay.isNullOrEmpty() ||
            tokenUrl.isNullOrEmpty() ||
            Uri.parse(serverDisplay).host != Uri.parse(tokenUrl).host
        ) {
            analyticsService.logErrorToFirebase(
                ServerAndTokenUrlMismatchException(
                    serverDisplay,
                    tokenUrl,
                    account?.server.toString(),
                    accountsProvider!!.getAllAccounts().size
                )
            )
        }
    }

    /**
     * Creates the verifier and challenge on the computation scheduler, then builds the sign-in URL
     * from the account's server display and posts it with branding and browser name.
     */
    private fun generateBrowserUrl() {
        disposables.add(
            Single
                .create<String> {
                    // 32 random bytes encode to 43 URL-safe characters with no padding or line
                    // breaks.
                    val codeVerifier = ByteArray(32)
                    verifierRandom.nextBytes(codeVerifier)
                    val codeVerifierBase64 = Base64.encode(codeVerifier, Base64.URL_SAFE or Base64.NO_WRAP
                    or Base64.NO_PADDING)
                    // The digest covers the encoded ASCII bytes of the verifier, not the raw 32
                    // bytes, and its 32-byte result also encodes to 43 characters.
                    val md = MessageDigest.getInstance("SHA-256")
                    md.update(codeVerifierBase64, 0, codeVerifierBase64.size)
                    val codeChallenge = md.digest()
                    val codeChallengeBase64 = Base64.encode(codeChallenge, Base64.URL_SAFE or Base64.NO_WRAP
                    or Base64.NO_PADDING)
                    // exchangeToken later sends this value, so it must be stored before any token
                    // arrives.
                    this.codeVerifier = String(codeVerifierBase64, StandardCharsets.US_ASCII)
                    it.onSuccess(String(codeChallengeBase64, StandardCharsets.US_ASCII))
                }.subscribeOn(
                    Schedulers.computation())
                .subscribe { codeChallenge ->
                    val builder = Uri.parse(account!!.serverDisplay).buildUpon()
                    builder.appendQueryParameter(CODE_CHALLENGE_PARAM, codeChallenge)

                    // The username parameter is added only for a non-null identity.
                    if (account!!.identity != null) {
                        builder.appendQueryParameter(USERNAME, account!!.identity)
                    }

                    // A sign-in token is added only when the server URL has no signin parameter of
                    // its own and the account has a token, so the parameter never appears twice.
                    if (Uri.parse(account!!.serverDisplay).getQueryParameter("signin") == null) {
                        if (account!!.signInToken != null) {
                            builder.appendQueryParameter("signin", account!!.signInToken)
                        }
                    }
                    // Shared devices and kiosk mode always force a user session
                    if (talsatraConfigurations.isDeviceShared || preferences.isKioskModeEnabled) {
                        builder.appendQueryParameter(FORCE_AUTHENTICATION_PARAM, "true")
                    } else if (isServerForceAuthN(account!!.serverDisplayHost)) {
                        // Only pass force param if the server is in our record in preferences
                        builder.appendQueryParameter(FORCE_AUTHENTICATION_PARAM, "true")
                    }
                    // Always added last, after the optional parameters.
                    builder.appendQueryParameter(SCHEME, AUTH_SCHEME)

                    // Posted because the subscriber may run on the computation thread.
                    browserUrlReadyLiveEvent.postValue(CustomTabData(
                        builder.build(),
                        account!!.branding,
                        talsatraConfigurations.browserName))
                })
    }

    /**
     * Needs both the account and token URL from initialize; otherwise a Generic error is posted
     * and nothing is sent.
     */
    fun exchangeToken(token: String) {
        val initialAccount = account
        val _tokenUrl = tokenUrl
        if (_tokenUrl.isNullOrBlank() || initialAccount == null) {
            Timber.e("tokenUrl and/or initialAccount are not available in onNewIntent")
            onError()
            return
        }
        // The repository call gets the verifier stored by generateBrowserUrl along with the
        // redirected token.
        disposables.add(
            repository
                .exchangeToken(initialAccount, _tokenUrl, token, codeVerifier)
                .filter { result ->
                    var errorFound = false

                    // When the account already had an identity, a different returned identity is
                    // refused; the site check runs only if the identity passes.
                    if (!initialAccount.identity.isNullOrBlank() &&
                            result.identity != initialAccount.identity) {
                        authErrorLiveData.postValue(AuthError.UnexpectedUser)
                        errorFound = true
                    } else if (!result.siteUrlStub.isNullOrBlank() &&
                        result.discoverableSites.none { it.urlStub.equals(result.siteUrlStub, ignoreCase = true) }) {
                        // A returned stub must match one of the discoverable sites ignoring case,
                        // so a stub in different case from the listed one still passes.
                        authErrorLiveData.postValue(AuthError.InaccessibleSite)
                        errorFound = true
                    }
                    // A false result makes the Maybe complete empty, so nothing is saved and
                    // neither subscribe callback runs; the posted error is the only output.
                    !errorFound
                }
                .flatMap {
                    // Identity is always copied from the result, even during a session timeout.
                    initialAccount.identity = it.identity
                    if (isSessionTimeout == false) {
                        // Lowercasing with the root locale gives the same stub on every device
                        // locale.
                        initialAccount.siteUrlStub = it.siteUrlStub?.lowercase(Locale.ROOT)
                        initialAccount.signInToken = it.signinParameter
                    }
                    // A null current stub leaves the account's existing value in place.
                    if (currentDiscoverableSiteStub != null) {
                        initialAccount.currentDiscoverableSiteStub = currentDiscoverableSiteStub
                    }

                    repository
                        .saveAccount(initialAccount)
                        .toMaybe()
                }
                .subscribe(
                    { accountResult ->
                        Timber.d("Successfully saved account information to database")
                        // After a successful sign-in the host leaves the force-authentication set,
                        // so the next URL for it omits forceAuthn unless the device is shared or
                        // in kiosk mode.
                        removeForceAuthNServer(initialAccount.serverDisplayHost)

                        // Whether the save was an update or an insert picks which LiveData gets
                        // the account id.
                        if (accountResult.isUpdate) {
                            accountUpdatedLiveData.postValue(accountResult.accountId)
                        } else {
                            accountAddedLiveData.postValue(accountResult.accountId)
                        }
                    },
                    { throwable ->
                        if (throwable is RestrictedServerAccessException) {
                            Timber.e("Authentication failed because server ${initialAccount.serverDisplay} " +
                                    "has restricted access for this app ID")
                            // Carries the server's alert title and message through to the UI.
                            authErrorLiveData.postValue(AuthError.RestrictedServerAccess(throwable.alertTitle,
                                throwable.alertMessage))
                        } else {
                            Timber.e(throwable, "Error exchanging the token")
                            // A constraint failure while saving counts as a duplicate account and
                            // is also reported to analytics; any other error counts as a token
                            // exchange failure.
                            if (throwable is SQLiteConstraintException) {
                                authErrorLiveData.postValue(AuthError.DuplicateAccount)
                                analyticsService.logDuplicateAccountAdded()
                            } else {
                                authErrorLiveData.postValue(AuthError.TokenExchange)
                            }
                        }
                    }
                )
        )
    }

    /**
     * Posts Generic whatever the cause.
     */
    fun onError() {
        authErrorLiveData.postValue(AuthError.Generic)
    }

    fun onCustomTabLaunched() {
        onCustomTabLaunchedSubject.onNext(true)
    }

    /**
     * Clearing the flag here means the next delayed resume check does not treat the return as a
     * cancel.
     */
    fun onLoginRedirected() {
        hasCustomTabLaunched = false
    }

    fun onActivityResumed() {
        delayActivityResumeSubject.onNext(true)
    }

    /**
     * If a custom tab is launched and hasn't had a subsequent onLoginRedirected call, then we know
     * that the user has closed the browser without authenticating.
     */
    private fun closeActivityIfNeeded() {
        // Skips when an error is already set, so a failed login is not also reported as a
        // cancellation.
        if (hasCustomTabLaunched && authErrorLiveData.value == null) {
            if (isSessionTimeout == true){
                // If canceling a session timeout, we lose the current account
                accountsProvider!!.clearSelectedAccount()
                analyticsService.dropBreadCrumb("InAppBrowserAuthViewModel", "closeActivityIfNeeded", "Setting current account " +
                    "to null")}
            analyticsService.dropBreadCrumb("InAppBrowserAuthViewModel", "closeActivityIfNeeded", "Login cancelled. sessionTimeout: $isSessionTimeout")

            // Subscribers get the session timeout flag, which tells a timed-out session apart from
            // a normal cancel.
            userCancelledLoginLiveData.postValue(isSessionTimeout)
            hasCustomTabLaunched = false
            analyticsService.logCancelLoginBrowser()
        }
    }

    /**
     * Four error types clear the selected account and post a cancel marked as session timeout,
     * whatever isSessionTimeout holds; every other type just finishes the activity.
     */
    fun onErrorDialogDismiss(authError: AuthError) {
        if (authError is AuthError.UnexpectedUser ||
            authError is AuthError.NoBrowserFound ||
            authError is AuthError.DefaultBrowserNotFound ||
            authError is AuthError.RestrictedServerAccess
        ) {
            // clear selected account
            accountsProvider!!.clearSelectedAccount()
            analyticsService.dropBreadCrumb("InAppBrowserAuthViewModel", "onErrorDialogDismiss", "Setting current account " +
                    "to null")

            analyticsService.dropBreadCrumb("InAppBrowserAuthViewModel", "onErrorDialogDismiss", "Login cancelled. sessionTimeout: true")
            userCancelledLoginLiveData.postValue(true)
        } else {
            activityFinishLiveData.postValue(true)
        }
    }

    /**
     * Stores the current wall-clock time in milliseconds as the last active time.
     */
    fun resetIdleTime() {
        preferences.saveLastActiveTimeStamp(System.currentTimeMillis())
    }

    /**
     * Disposing stops any pending token exchange and delayed resume check, so nothing is posted
     * after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Looks up by host name; a null name gives true only if the stored set holds null.
     */
    private fun isServerForceAuthN(serverName: String?): Boolean {
        return preferences.forceAuthnServers.contains(serverName)
    }

    private fun removeForceAuthNServer(serverName: String?) {
        // Works on a copy and assigns the whole set back; removing a host that is absent leaves
        // the set unchanged.
        val prefs = HashSet(preferences.forceAuthnServers)
        prefs.remove(serverName)
        preferences.forceAuthnServers = prefs
    }

    /**
     * Within this class, NoBrowserFound and DefaultBrowserNotFound reach subscribers only through
     * this method.
     */
    fun setError(error: AuthError) {
        authErrorLiveData.postValue(error)
    }

    /**
     * Generic comes from initialize or onError, UnexpectedUser and InaccessibleSite from the
     * result filter, and TokenExchange, DuplicateAccount and RestrictedServerAccess from the
     * exchange error handler.
     */
    sealed class AuthError {
        object Generic : AuthError()
        object UnexpectedUser : AuthError()
        object InaccessibleSite : AuthError()
        object TokenExchange : AuthError()
        object NoBrowserFound : AuthError()
        object DefaultBrowserNotFound : AuthError()
        object DuplicateAccount : AuthError()
        class RestrictedServerAccess(val alertTitle: String, val alertMessage: String) : AuthError()
    }

    /**
     * Query parameter names and values for the sign-in URL, plus the resume delay.
     */
    companion object {
        private const val AUTH_SCHEME = "com.talsatra.android"
        private const val USERNAME = "username"
        private const val SCHEME = "scheme"
        private const val CODE_CHALLENGE_PARAM = "codeChallenge"
        private const val FORCE_AUTHENTICATION_PARAM = "forceAuthn"
        /**
         * Milliseconds to wait after a resume so that a pending tab launch event can arrive first.
         */
        private const val ON_RESUME_DELAY = 250L
    }
}
