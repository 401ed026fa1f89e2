/*
 * Checks whether an account's address reaches a working server by fetching its bootstrap feed, and
 * reports the outcome as a verification result. verifyConnectionSettings first normalizes the URL
 * by reading the sign-in token, dropping the query and splitting off a sites stub. It then either
 * resolves the server by trying candidate URLs, or validates the user against the stored server
 * with a fresh cookie jar. On a valid result it checks the site, downloads the avatar and fills in
 * the identity. Every request goes through a factory bound to the account's cookie jar, and the
 * first successful feed fetch also initializes the shared session.
 */
package com.talsatra.android.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.Throwables2;
import com.talsatra.android.Utils;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.TalsatraSiteResourceAccessException;
import com.talsatra.android.model.DiscoverableSiteInfo;
import com.talsatra.android.model.Feed;
import com.talsatra.android.model.VerificationResult;
import com.talsatra.android.service.http.TalsatraRequestFactory;
import com.talsatra.android.service.http.BasicCookieJar;
import com.talsatra.android.service.http.HttpUtils;
import com.talsatra.android.service.http.InAppBrowserAuthResponseException;
import com.talsatra.android.service.http.MaintenanceWindowException;
import com.talsatra.android.service.okhttp.TalsatraOkHttpClientFactory;
import com.talsatra.android.utils.LocaleProvider;
import com.facebook.common.internal.Throwables;

import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.net.ssl.SSLException;

import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.ResourceAccessException;

import timber.log.Timber;

public class TalsatraAccountValidationService implements AccountValidationService {

	/**
	 * Header that carries the latest push token on the logout request.
	 */
	private static final String HEADER_SIGN_OUT_PUSH_TOKEN = "X-App-Token";
	private static final String SUITE_URL_SUFFIX = "suite";
	private static final Pattern SITES_PATTERN = Pattern.compile("(.*)/sites/([^/]+)/?");

	private SessionManager session;
	private TalsatraPreferences preferences;
	private AccountsProvider accounts;
	private DeviceAttributes deviceAttributes;
	private Context context;
	private FeedService feedService;
	private SitesService sitesService;
	private FirebaseRegistrationService firebaseRegistrationService;
	private TalsatraOkHttpClientFactory okHttpClientFactory;
	private TalsatraConfigurations appConfig;
	private AnalyticsService analyticsService;
	private LocaleProvider localeProvider;

	@Inject
	TalsatraAccountValidationService(
			SessionManager session,
			AccountsProvider accounts,
			TalsatraPreferences preferences,
			DeviceAttributes deviceAttributes,
			Context context,
			FeedService feedService,
			SitesService sitesService,
			FirebaseRegistrationService firebaseRegistrationService,
			TalsatraOkHttpClientFactory okHttpClientFactory,
			TalsatraConfigurations appConfig,
			AnalyticsService analyticsService,
			LocaleProvider localeProvider
	) {
		this.session = session;
		this.preferences = preferences;
		this.accounts = accounts;
		this.deviceAttributes = deviceAttributes;
		this.context = context;
		this.feedService = feedService;
		this.sitesService = sitesService;
		this.firebaseRegistrationService = firebaseRegistrationService;
		this.okHttpClientFactory = okHttpClientFactory;
		this.appConfig = appConfig;
		this.analyticsService = analyticsService;
		this.localeProvider = localeProvider;
	}

	@Override
	public VerificationResult verifyConnectionSettings(final Account rawAccount) {
		// Normalizes the raw account in place, so later steps see the base server without query,
		// sign-in token or sites suffix.
		Account account = initializeAccountWithBaseAndSiteUrl(rawAccount);
		VerificationResult result;

		// An account still flagged for server validation only has its server resolved; otherwise
		// the user's session is checked against the server already known.
		if (account.isRequiresServerValidation()) {
			result = getVerificationResultForServerInformation(account);
		} else {
			result = getVerificationResultForUserInformation(account);
		}

		if (result.getOutcome() == VerificationResult.Outcome.Valid) {
			// The site is checked only after a valid outcome; a missing site replaces the result
			// with an invalid-site result carrying the sign-in URL of the base server.
			if (account.isSites() && !verifySite(account)) {
				Uri signInUri = account.appendSigninToken(account.getServer());
				return VerificationResult.invalidSite(new TalsatraSiteResourceAccessException(signInUri.toString()));
			}
			if (result.getAvatarLink() != null) {
				result.setAvatar(getAvatarUsingAccount(result.getAvatarLink().getHref(), account));
			}
			result.setSupportsCookies(true);
			// A blank identity from the feed falls back to the HTTP auth username when one is set.
			if (Utils.isStringBlank(result.getIdentity()) && account.getHttpAuth() != null) {
				result.setIdentity(account.getHttpAuth().getUsername());
			}
		}
		return result;
	}

	/**
	 * Clears the validation flag for every outcome except Invalid, UntrustedServerCA and
	 * InvalidCertificate, so maintenance and in-app browser challenges still count as a resolved
	 * server.
	 */
	private VerificationResult getVerificationResultForServerInformation(final Account account) {
		VerificationResult result = resolveServer(account);
		if (
				result.getOutcome() != VerificationResult.Outcome.Invalid &&
				result.getOutcome() != VerificationResult.Outcome.UntrustedServerCA &&
				result.getOutcome() != VerificationResult.Outcome.InvalidCertificate
		) {
			account.setRequiresServerValidation(false);
		}
		return result;
	}

	private VerificationResult getVerificationResultForUserInformation(Account account) {
		// Cookies gathered here come only from requests made during this verification.
		initializeCookiesForAccount(account);

		// An account with an id is treated as already stored, which enables URL cleanup, sign-out
		// and persisting below.
		boolean savedAccount = account.getId() != null;

		if (savedAccount) {
			String path = account.getServer().getPath();
			if (path.endsWith(HttpUtils.removeLeadingSlash("/api/feed/tempo/default")) ||
					path.endsWith(HttpUtils.removeLeadingSlash("/rest/a/bootstrap/latest/tempo"))
			) {
				// The server path is a direct feed url, clean it and resolve the server
				VerificationResult webApiServer = resolveServer(account);
				// Valid, in-app browser and maintenance outcomes adopt the resolved server URI;
				// any other outcome is returned at once without validating the user.
				switch (webApiServer.getOutcome()) {
					case Valid:
					case InAppBrowserAuthChallenge:
					case MaintenanceWindowActive:
						account.setServer(webApiServer.getServerUri());
						break;
					default:
						return webApiServer;
				}
			}

			// Clear any auth data (such as cookies) accumulated so far.
			if (!account.isRememberMeEnabled()) {
				// Logout runs before the jar is replaced, because it sends the cookies held in the
				// current jar.
				signOutFromAccount(account);
				clearAccountCookieStore(account);
			}
		}

		VerificationResult result = validateBootstrapUri(account.getServer(), account.getCookieJar());
		Timber.d("User auth result: %s", result.getOutcome());
		// Persists the stored account with the cookies the validation request just set; unsaved
		// accounts are left untouched.
		updateTemporaryAccountCookieStore(account, savedAccount);
		return result;
	}

	private void updateTemporaryAccountCookieStore(Account account, boolean savedAccount) {
		if (!savedAccount) {
			return;
		}
		accounts.updateAccount(account);
	}

	/**
	 * Replaces the jar with an empty one and saves the account, so the stored cookies are dropped
	 * too.
	 */
	private void clearAccountCookieStore(Account account) {
		account.setCookieJar(new BasicCookieJar());
		accounts.updateAccount(account);
	}

	// Start verification with an empty cookie jar
	private void initializeCookiesForAccount(Account account) {
		account.setCookieJar(new BasicCookieJar());
	}

	/**
	 * Rebuilds the server URL with its query replaced by an empty one, then strips one trailing
	 * slash from the resulting string.
	 */
	private static Uri cleanAccountUrl(final Account rawAccount) {
		return Uri.parse(
				rawAccount.getServer().buildUpon()
						.query("")
						.build().toString()
						.replaceAll("/$", "")
		);
	}

	private VerificationResult resolveServer(final Account account) {
		Uri server = cleanAccountUrl(account);
		BasicCookieJar cookieJar = account.getCookieJar();
		// The sign-in token, when present, is carried into every candidate URL.
		Uri signInUri = account.appendSigninToken(server);

		String feed = HttpUtils.removeLeadingSlash("/api/feed/tempo/default");
		String bootstrap = HttpUtils.removeLeadingSlash("/rest/a/bootstrap/latest/tempo");
		String path = signInUri.getPath();
		// A URL aimed straight at the feed or bootstrap endpoint is swapped for the
		// server-with-context URI that HttpUtils derives from it, minus any trailing slash.
		if (path.endsWith(feed) || path.endsWith(bootstrap)) {
			signInUri = HttpUtils.removeTrailingSlash(HttpUtils.getTalsatraServerWithContext(signInUri));
		}

		Uri contextUri = getUriWithContext(signInUri);
		VerificationResult result = resolveBootstrapUri(contextUri, cookieJar);

		// if the url had no path and the added context did not resolve, try the bootstrap feed at the top level
		boolean pathBlank = Utils.isStringBlank(signInUri.getPath());
		if (!isStopCondition(result) && pathBlank) {
			return resolveBootstrapUri(signInUri, cookieJar);
		}
		return result;
	}

	public Uri getUriWithContext(final Uri server) {
		return Utils.isStringBlank(server.getPath())
				? server.buildUpon().appendPath(SUITE_URL_SUFFIX).build()
				: server;
	}

	/**
	 * Validates one candidate URL and logs its outcome; nothing is retried here.
	 */
	private VerificationResult resolveBootstrapUri(final Uri validateUrl, final BasicCookieJar cookies) {
		Timber.i("Trying to find Talsatra server");
		Timber.d("Server path: %s", validateUrl);

		VerificationResult result = validateBootstrapUri(validateUrl, cookies);
		Throwable error = result.getException();
		VerificationResult.Outcome outcome = result.getOutcome();

		// Because only Invalid, InvalidSite and InvalidCertificate are excluded, untrusted-CA and
		// challenge outcomes still record the host for analytics.
		if (isValidServer(outcome)) {
			analyticsService.setServerUrl(validateUrl.getHost());
		}

		if (outcome == VerificationResult.Outcome.InAppBrowserAuthChallenge) {
			Timber.i(error, "Result: IAB auth challenge");
		} else if (outcome == VerificationResult.Outcome.MaintenanceWindowActive) {
			Timber.i(error, "Result: Maint Window Active");
		} else if (outcome == VerificationResult.Outcome.UntrustedServerCA) {
			Timber.i(error, "Result: Server CA untrusted");
		} else if (outcome == VerificationResult.Outcome.InvalidCertificate) {
			Timber.i(error, "Result: Invalid or missing certificate");
		} else {
			// any other outcome means this is not a valid server
			Timber.i(error, "Could not find valid Talsatra server");
		}
		return result;
	}

	// Determines if the URI points to the bootstrap feed of a valid Talsatra server
	// This is a blocking method that should be called from a background thread.
	private VerificationResult validateBootstrapUri(final Uri validateUrl, final BasicCookieJar cookies) {
		// The signin query parameter is removed so the URL stored on the account never keeps the
		// token.
		final Uri urlForStoringAccount = HttpUtils.removeQueryParamFromUri(validateUrl.toString(), "signin");
		try {
			Feed feed = feedService.fetchBootstrapFeed(validateUrl, getValidationRequestFactory(cookies));
			if (feed == null) {
				return VerificationResult.invalid(new NullPointerException("Bootstrap Feed was null."));
			}
			// Only the first successful fetch initializes the shared session; later fetches leave
			// it as it is.
			if (!session.isInitialized()) {
				session.initializeSession(feed);
			}

			return VerificationResult.valid(
					urlForStoringAccount,
					feed.getUserIdentity(),
					feed.getAvatarLink(),
					feed.getDefaultFilter()
			);
		} catch (Exception e) {
			// Failures are classified in a fixed order: maintenance window, in-app browser
			// challenge, SSL handshake, then the certificate-auth setting, and otherwise invalid.
			if (e instanceof MaintenanceWindowException) {
				return VerificationResult.maintWindowChallenge((MaintenanceWindowException) e, urlForStoringAccount);
			}
			if (e instanceof InAppBrowserAuthResponseException) {
				return VerificationResult.inAppBrowserAuthChallenge(urlForStoringAccount, e);
			}

			// if cert-based auth is enabled and our request failed, it's possible our client
			// cert was incorrectly generated or is not trusted. In this case, we want to show
			// a meaningful error message:
			if (isSSLHandshakeError(e)) {
				Timber.e(e, "SSLHandshakeError, root cause is: %s", ((CertPathValidatorException) Throwables.getRootCause(e)).getCertPath().toString());
				return VerificationResult.serverCANotTrusted(e);
			}
			// With certificate-based auth configured, every remaining failure is reported as an
			// invalid certificate rather than as a plain invalid result.
			if (appConfig.isCertificateBasedAuthEnabled()) {
				return VerificationResult.invalidCertificate(e);
			}
			return VerificationResult.invalid(e);
		}
	}

	/**
	 * Fetches the avatar with the account's cookies; any failure, including a request error,
	 * yields null and only logs.
	 */
	private Bitmap getAvatarUsingAccount(final Uri avatarUri, final Account account) {
		try {
			ClientHttpRequest request = getValidationRequestFactory(account.getCookieJar()).createRequest(
                    Utils.androidUriToJavaUri(avatarUri),
					HttpMethod.GET
			);
			request.getHeaders().add("Accept", "image/*");
			ClientHttpResponse response = request.execute();
			try {
				// decodeStream returns null for data it cannot decode, and the response is closed
				// in every case.
				return BitmapFactory.decodeStream(response.getBody());
			} finally {
				response.close();
			}
		} catch (Exception e) {
			Timber.e("Could not download user avatar");
			Timber.d("User: %s URL: %s", account.getIdentity(), avatarUri.toString());
			return null;
		}
	}

	@Override
	public boolean verifySite(final Account account) {
		try {
			List<DiscoverableSiteInfo> sites = sitesService.fetchAvailableSitesForAccount(account, context);
			if (sites == null) {
				return false;
			}

			for (DiscoverableSiteInfo site : sites) {
				String urlStub = site.getUrlStub();
				if (urlStub != null && urlStub.equalsIgnoreCase(account.getSiteUrlStub())) {
					return true;
				}
			}
		} catch (Exception e) {
			Timber.e(e, "Could not verify site");
		}

		return false;
	}

	private static Account initializeAccountWithBaseAndSiteUrl(final Account rawAccount) {
		// set sign-in token
		String token = rawAccount.getServer().getQueryParameter("signin");
		if (!Utils.isStringBlank(token)) {
			rawAccount.setSignInToken(token);
		}

		// set base url
		Uri server = getServerFromUriString(rawAccount.getServer().toString());
		String stringUrl = server.toString();
		Matcher matcher = SITES_PATTERN.matcher(stringUrl);
		if (matcher.find()) {
			// basic validation that we are using a correctly formatted sites url
			String baseUrl = matcher.group(1);
			String siteStub = matcher.group(2);
			rawAccount.setServer(Uri.parse(baseUrl));
			rawAccount.setSiteUrlStub(siteStub);
		} else {
			// URLs without a sites segment keep their path, minus the query and one trailing
			// slash.
			rawAccount.setServer(cleanAccountUrl(rawAccount));
		}
		// Resets any previously chosen site stub so each verification starts without one.
		rawAccount.setCurrentDiscoverableSiteStub(null);

		return rawAccount;
	}

	private static Uri getServerFromUriString(final String uriString) {
		int questionMarkIndex = uriString.indexOf("?");
		return questionMarkIndex != -1 ?
				Uri.parse(uriString.substring(0, questionMarkIndex)) : Uri.parse(uriString);
	}

	/**
	 * True only for a ResourceAccessException whose direct cause is an unknown host, a socket
	 * timeout or an SSL error.
	 */
	private boolean isServerUnavailable(final Throwable throwable) {
		return throwable instanceof ResourceAccessException
				&& (throwable.getCause() instanceof UnknownHostException
					|| throwable.getCause() instanceof SocketTimeoutException
					|| throwable.getCause() instanceof SSLException);
	}

	private boolean isSSLHandshakeError(final Throwable throwable) {
		return Throwables2.isSSLHandshakeException(throwable);
	}

	/**
	 * An unreachable server also stops resolution, so the bare-URL fallback is not tried against a
	 * host that cannot be reached.
	 */
	private boolean isStopCondition(final VerificationResult result) {
		switch (result.getOutcome()) {
			case Valid:
			case InAppBrowserAuthChallenge:
			case MaintenanceWindowActive:
			case InvalidSite:
				return true;
			default:
				return isServerUnavailable(result.getException());
		}
	}

	/**
	 * Builds a new factory on each call, bound to the given jar, so requests read and store
	 * cookies in that jar.
	 */
	private ClientHttpRequestFactory getValidationRequestFactory(BasicCookieJar validationCookies) {
		return TalsatraRequestFactory.getCustomFactory(
				validationCookies,
				preferences,
				deviceAttributes,
				context,
				okHttpClientFactory,
				localeProvider,
				session
		);
	}

	@Override
	public void signOutFromAccount(final Account account) {
		// POSTs to the server's logout path with the push token header; any failure is only
		// logged, never thrown.
		Uri uri = account.getServerRelativeUri("/logout");
        try {
            ClientHttpRequest request = getValidationRequestFactory(account.getCookieJar())
                    .createRequest(new URI(uri.toString()), HttpMethod.POST);
            request.getHeaders().add(HEADER_SIGN_OUT_PUSH_TOKEN, firebaseRegistrationService.getLatestFirebaseToken());
            // The response body is not read; closing it releases the connection.
            request.execute().close();
        } catch (Exception e) {
            Timber.d("Server: %s", account.getServerDisplay());
            Timber.e(e, "Could not log out");
        }

	}


	private Boolean isValidServer(VerificationResult.Outcome outcome) {
		return outcome != VerificationResult.Outcome.Invalid
				&& outcome != VerificationResult.Outcome.InvalidSite
				&& outcome != VerificationResult.Outcome.InvalidCertificate;
	}
}
