/*
 * Adds shared headers to each outgoing OkHttp request and keeps the signed-in account in step with
 * cookies the server sets. intercept copies the request and fills the feature, Accept and
 * Accept-Language headers only where the caller left them out. It always overwrites the user
 * agent, passcode flag and app id, then attaches a CSRF token read from a cookie jar. That jar
 * comes from the current account when an AccountsProvider is present, otherwise from the jar
 * passed to the second constructor.
 */
package com.talsatra.android.service.okhttp;

import android.app.Application;
import android.content.Context;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.Utils;
import com.talsatra.android.model.Account;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.http.BasicCookieJar;
import com.talsatra.android.service.http.HttpUtils;
import com.talsatra.android.service.httpclient.Features;
import com.talsatra.android.utils.LocaleProvider;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp3 Interceptor for requests that need authentication and/or a custom user agent string.
 */
public class RequestInterceptor implements Interceptor {

  private static final String PASSCODE = "Passcode-Enabled";
  private static final String ACCEPT_ANY = "*/*";

  private final String userAgentString;
  private final TalsatraPreferences preferences;
  /**
   * Only the non-injected constructor sets this; the injected one leaves it null, so there the
   * CSRF lookup depends on the current account's jar.
   */
  private BasicCookieJar cookieJar;
  private Context context;
  private final AccountsProvider accountsProvider;
  private final LocaleProvider localeProvider;
  private final SessionManager sessionManager;

  @Inject
  public RequestInterceptor(
    AccountsProvider accountsProvider,
    DeviceAttributes deviceAttributes,
    Application context,
    TalsatraPreferences preferences,
    LocaleProvider localeProvider,
    SessionManager sessionManager
  ) {
    this.userAgentString = HttpUtils.getUserAgent(deviceAttributes.isLargeDevice());
    this.accountsProvider = accountsProvider;
    this.context = context;
    this.preferences = preferences;
    this.localeProvider = localeProvider;
    this.sessionManager = sessionManager;
  }

  public RequestInterceptor(
    TalsatraPreferences preferences,
    BasicCookieJar cookieJar,
    DeviceAttributes deviceAttributes,
    Context context,
    LocaleProvider localeProvider,
    SessionManager sessionManager
  ) {
    this.userAgentString = HttpUtils.getUserAgent(deviceAttributes.isLargeDevice());
    this.preferences = preferences;
    this.cookieJar = cookieJar;
    // With no provider, intercept skips both the account lookup and the account update after the
    // response, and uses only the supplied jar.
    this.accountsProvider = null;
    this.context = context;
    this.localeProvider = localeProvider;
    this.sessionManager = sessionManager;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    final Request request = chain.request();
    final Request.Builder builder = chain.request().newBuilder();
    final String passcodeEnabled = preferences.isPasscodeSet() ? "true" : "false";

    // One builder serves both feature headers, so the basic and extended values come from the same
    // preferences and session state.
    Features.Builder defaultFeaturesBuilder = HttpUtils.getDefaultFeatures(preferences, sessionManager);

    if (Utils.isStringBlank(request.header("X-Talsatra-Features"))) {
      builder.header("X-Talsatra-Features", defaultFeaturesBuilder.build());
    }

    if (Utils.isStringBlank(request.header("X-Talsatra-Features-Extended"))) {
      builder.header("X-Talsatra-Features-Extended", defaultFeaturesBuilder.buildExtended());
    }

    // header() replaces any value the caller set, so these three always carry the interceptor's
    // own values.
    builder.header("User-Agent", this.userAgentString)
      .header(PASSCODE, passcodeEnabled)
      .header("X-Talsatra-Mobile-App-Id", this.context.getPackageName());

    if (request.headers("Accept").isEmpty()) {
      builder.header("Accept", ACCEPT_ANY);
    }

    String acceptLanguageHeaderValue = request.header("Accept-Language");
    // Null means the caller set nothing and gets the app locale, while an empty string asks for no
    // Accept-Language at all; any other value passes through unchanged.
    if (acceptLanguageHeaderValue == null) {
      builder.header("Accept-Language", HttpUtils.getAcceptLanguageLocale(localeProvider.appLocaleKey()));
    } else if (acceptLanguageHeaderValue.isEmpty()) {
      builder.removeHeader("Accept-Language");
    }

    Account currentAccount = null;
    if (this.accountsProvider != null) {
      currentAccount = this.accountsProvider.getCurrentAccount();
    }

    // The current account's jar wins; with no signed-in account the constructor jar is used, and
    // if both are absent no CSRF header is added.
    BasicCookieJar currentCookieJar = (currentAccount != null)
            ? currentAccount.getCookieJar()
            : this.cookieJar;
    String csrfKey = null;
    if (currentCookieJar != null) {
      csrfKey = HttpUtils.getCookieValueForName(currentCookieJar, "__talsatraCsrfToken");
    }

    if (csrfKey != null) {
      builder.header("X-TALSATRA-CSRF-TOKEN", csrfKey);
    }

    final Response response = chain.proceed(builder.build());

    // Any Set-Cookie header, even a single one, triggers updateAccount with the account that was
    // read before the call.
    if (this.accountsProvider != null && !response.headers("Set-Cookie").isEmpty()) {
      // we received new cookies on the response, so update our authenticated session
      this.accountsProvider.updateAccount(currentAccount);
    }
    return response;
  }
}
