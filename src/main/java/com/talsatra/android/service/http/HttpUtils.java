package com.talsatra.android.service.http;

import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.webkit.CookieManager;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.FormFactor;
import com.talsatra.android.Utils;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.httpclient.Features;
import com.torneno.type.json.net.CustomHttpHeaders;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Cookie;

import org.springframework.http.HttpHeaders;

/**
 * Static helpers for building request URLs, cookie lists, user agents and the SAIL request headers
 * sent to the server.
 */
public class HttpUtils {

  public enum Scheme {https, http}
  public static final String SCHEME_HTTPS = "https";
  public static final String IS_REDIRECT = "talsatra.is_redirect";

  // Maps developer-preview release names to a human-readable OS version.
  private static Map<String, String> devVersions = ImmutableMap.of("N", "7.0.0", "O", "8.0.0", "P", "9.0.0");

  private static final String PATH_SEGMENT_API = "/api/";
  private static final String PATH_SEGMENT_SITES = "/sites/";
  private static final String PATH_SEGMENT_REST = "/rest/";
  private static final String DEVICE_CLASS_LARGE = "TalsatraTablet";
  private static final String DEVICE_CLASS_SMALL = "TalsatraPhone";

  private static final Locale LOCALE_CHINESE_HK = new Locale("zh", "HK");

  /**
   * Example result: "TalsatraAndroid/24.4.4 (<manufacturer> <model>, 9.0.0; Build 26656766;
   * TalsatraTablet)" on a device whose release name is "P".
   */
  public static String getUserAgent(boolean userAgentForLargeDevice) {
    final String appVersion;
    if (Utils.isStringBlank("24.4.4")) {
      // Use a default version if the build does not contain one
      appVersion = "1.0.0";
    } else {
      // Use the version of this app that is currently installed
      appVersion = "24.4.4";
    }

    String releaseName = Build.VERSION.RELEASE;
    // Release names not in devVersions are used unchanged.
    if(devVersions.containsKey(releaseName)){
      releaseName = devVersions.get(releaseName);
    }
    String deviceClass = userAgentForLargeDevice ? DEVICE_CLASS_LARGE : DEVICE_CLASS_SMALL;
    return "TalsatraAndroid/" + appVersion + " (" + Build.MANUFACTURER + " " + Build.MODEL + ", " + releaseName + "; Build 26656766; " + deviceClass + ")";
  }

  /*
   * Returns list of all cookies that can work with this URL,
   * takes into account multiple domain and paths specified in the rfc 2965 cookie spec
   */
  public static List<Cookie> getCookies(CookieManager cookieManager, String url) {
    List<Cookie> cookies = new ArrayList<>();

    Uri uri = Uri.parse(url);
    List<String> domainHierarchy = getDomainHierarchy(uri);
    List<String> pathHierarchy = getPathHierarchy(uri);

    for (Scheme scheme : Scheme.values()) {
      for (String domain : domainHierarchy) {
        for (String path : pathHierarchy) {
          List<Cookie> cookiesForUrl = getCookies(cookieManager, scheme, domain, path);
          cookies.addAll(cookiesForUrl);
        }
      }
    }

    return cookies;
  }

  /**
   * Clears the query, then re-appends every other pair in its original order. Every occurrence of
   * the named parameter is dropped.
   */
  public static Uri removeQueryParamFromUri(String uri, String queryParamToRemove) {
    List<UrlQuerySanitizer.ParameterValuePair> parameterValuePairs = new UrlQuerySanitizer(uri).getParameterList();
    Uri.Builder urlBuilder = Uri.parse(uri).buildUpon().query("");

    for(UrlQuerySanitizer.ParameterValuePair pair : parameterValuePairs){
      if(!(pair.mParameter.equals(queryParamToRemove))){
        urlBuilder.appendQueryParameter(pair.mParameter, pair.mValue);
      }
    }
    return urlBuilder.build();
  }


  private static List<Cookie> getCookies(CookieManager cookieManager, Scheme scheme, String domain, String path) {
    List<Cookie> cookies = new ArrayList<>();

    // Only cookies found through an https lookup are marked secure. Those found through http are
    // not.
    boolean isSecure = Scheme.https.equals(scheme);

    String urlPrefix = scheme + "://" + domain + path;

    String cookie = cookieManager.getCookie(urlPrefix);
    if (!Utils.isStringBlank(cookie)) {

      // Each cookie is stored with the domain and path of the lookup that found it, not the ones
      // it was set on.
      String[] listOfCookies = cookie.split(";");
      for (String s : listOfCookies) {
        String[] nameValue = s.split("=", 2); //split only at the first '=' so values containing '=' stay whole
        String name = nameValue[0];
        String value = nameValue.length > 1 ? nameValue[1] : "";

        Cookie.Builder cookieBuilder = new Cookie.Builder()
            .name(name.trim())
            .value(value.trim())
            .domain(domain)
            .path(path);

        if (isSecure) {
          cookieBuilder.secure();
        }

        cookies.add(cookieBuilder.build());
      }
    }

    return cookies;
  }

  /**
   * Helper function which builds a list of parent domain names that could have had cookies set on them.
   * @param uri
   * @return the list of potential domains
   */
  static List<String> getDomainHierarchy(final Uri uri) {
    List<String> domains = new ArrayList<>();

    String host = uri.getHost();

    if (host == null) {
      return domains;
    }

    domains.add(host); // add straight url first for exact match

    // A dot-suffixed host is kept in the list so that any cookies stored against it are still sent.
    boolean dotSuffixedHost = host.endsWith(".");

    // do not include parent domains for ip addresses
    if (!dotSuffixedHost && Character.isDigit(host.charAt(host.lastIndexOf('.') + 1))) {
      return domains;
    }

    while(host.indexOf('.') > 0) {                          //bar.foo.com -> foo.com
      String domain = host.substring(host.indexOf('.') + 1);

      // if the domain doesn't go up to the tld - there isn't a valid parent domain
      // ex. foo.com ("com" doesn't have an index of ".")
      // For a dot-suffixed host, a parent whose only '.' is the trailing one (e.g. "com.") is not valid.
      if ( domain.indexOf('.') == -1 ||
              (dotSuffixedHost && domain.indexOf('.') == domain.lastIndexOf('.'))) {
        break;
      } else {
        domains.add(domain);
        // continue with the parent domain
        host = domain;
      }
    }

    return domains;
  }

  /*
   * helper function which builds a list of parent path segments from a url
   */
  private static List<String> getPathHierarchy(final Uri uri) {
    List<String> pathSegments = new ArrayList<>();
    String cumulativePath = "";

    for (String path : uri.getPathSegments()) {
      cumulativePath += ("/" + path);
      pathSegments.add(cumulativePath);
    }

    // order of traversal is larger paths to shorter more general
    Collections.reverse(pathSegments);

    // top end of the path hierarchy
    pathSegments.add("/");

    return pathSegments;
  }

  /**
   * Null-safe, and the scheme is compared ignoring case, so "HTTPS" also matches.
   */
  public static boolean isHttpsMode(Uri serverUri) {
    return serverUri != null &&
        !Utils.isStringBlank(serverUri.getScheme()) &&
        serverUri.getScheme().equalsIgnoreCase(Scheme.https.toString());
  }

  public static boolean isHttpMode(Uri serverUri) {
    return serverUri != null &&
        !Utils.isStringBlank(serverUri.getScheme()) &&
        serverUri.getScheme().equalsIgnoreCase(Scheme.http.toString());
  }

  public static String getProtocolFromServerAddress(String serverAddress) {
    if(Utils.isStringBlank(serverAddress)) {
      return null;
    }

    return Uri.parse(serverAddress).getScheme();
  }

  public static String getCookieValueForName(BasicCookieJar cookieJar, String key) {
    String value = null;
    if (cookieJar != null && key != null) {
      Cookie cookie = cookieJar.getCookie(key);

      if (cookie != null ) {
        value = cookie.value();
      }
    }
    return value;
  }

  /**
   * A blank address is invalid. Anything containing "://" is rejected because a scheme must not be
   * present.
   */
  public static boolean isValidServerAddress(String serverAddress) {
    if (Utils.isStringBlank(serverAddress)) {
      return false;
    }

    // A server URL should have the scheme stripped off, i.e. should be an authority+path only.
    return !serverAddress.contains("://");
  }

  /**
   * Removes at most one slash, so "//a" becomes "/a".
   */
  public static String removeLeadingSlash(String string) {
    return string.replaceFirst("^/", "");
  }
  /**
   * Removes at most one trailing slash, so "x//" becomes "x/".
   */
  public static Uri removeTrailingSlash(Uri uri) {
    return Uri.parse(uri.toString().replaceAll("/$", ""));
  }
  /**
   * Given a {@link Uri} populated with a server and optional context path,
   * extracts the context path from the {@code serverUri} and returns a new
   * {@link Uri} composed of the client's server and context path.
   *
   * @param serverUri
   * @return a {@link Uri} with context
   */
  public static Uri getTalsatraServerWithContext(Uri serverUri) {
    final String path = serverUri.getPath();
    String context;

    if (path.contains(PATH_SEGMENT_API) || path.contains(PATH_SEGMENT_REST)) {
      context = path.split(path.contains(PATH_SEGMENT_API) ? PATH_SEGMENT_API : PATH_SEGMENT_REST)[0] + '/';
      Uri.Builder uriBuilder = serverUri.buildUpon();
      return uriBuilder.encodedPath(context).build();
    }

    else if (!path.endsWith("/")) {
      serverUri = Uri.parse(serverUri.toString() + "/"); // Add a trailing '/'
    }

    return serverUri;
  }

  /**
   * @param serverUri - USER-ENTERED SERVER ADDRESS - Uri to incoming server *may* contain a context path
   * e.g.:
   * server.example:8080/suite/sites/my-env
   *
   * @return Constructed Uri from the authority:port of the raw non-processed USER-entered server address,
   * and a context path.
   * */

  public static Uri getUriWithContext(Uri serverUri) {
    final String path = serverUri.getPath();

    String serverAddressDelimiter = path.contains(PATH_SEGMENT_SITES) ? PATH_SEGMENT_SITES : "/";
    String context = path.split(serverAddressDelimiter)[0] + '/';

    Uri.Builder uriBuilder = serverUri.buildUpon();

    return uriBuilder.scheme(SCHEME_HTTPS).encodedPath(context).build();
  }

  /**
   * Removes invalid characters from the input to make it suitable for inclusion in an HTTP
   * header field value.
   * @param headerValue the raw header field value
   * @return A sanitized version of headerValue
   */
  public static String getSanitizedHeaderValue(String headerValue) {
    StringBuffer buffer = new StringBuffer();
    for (char c : headerValue.toCharArray()) {
      if ((c <= '\037' && c != '\t') || c >= '\177') {
        buffer.append("_");
      } else {
        buffer.append(c);
      }
    }
    return buffer.toString();
  }

  /**
   * This method will return the string to use in an Accept-Language header for the given locale. If the locale is fr,
   * fr_CA will be returned when the default locale is CANADA_FRENCH and fr_FR will be returned for all other cases.
   * If the locale is zh_TW, zh_HK will be returned. Any other locale is returned unchanged.
   *
   * @param locale The locale to use for the locale value in the accept language field
   * @return The locale to use in the Accept-Language header
   */
  public static String getAcceptLanguageLocale(String locale) {
    if (Locale.FRENCH.toString().equals(locale)) {
      Locale defaultJavaLocale = Locale.getDefault();
      Locale frenchLocale = Locale.CANADA_FRENCH.equals(defaultJavaLocale) ? Locale.CANADA_FRENCH : Locale.FRANCE;
      locale = frenchLocale.toString();
    } else if (Locale.TRADITIONAL_CHINESE.toString().equals(locale)) {
      locale = LOCALE_CHINESE_HK.toString();
    }
    return locale;
  }

  public static HttpHeaders getSailHeaders(RequestType requestType, SessionManager sessionManager, TalsatraPreferences preferences, DeviceAttributes deviceAttributes) {
    return getSailHeaders(requestType, true, sessionManager, preferences, false, deviceAttributes, false);
  }

  public static HttpHeaders getOfflineSailHeaders(RequestType requestType, SessionManager sessionManager, TalsatraPreferences preferences, DeviceAttributes deviceAttributes, boolean isDynamicOfflineSubmitActivity) {
    return getSailHeaders(requestType, true, sessionManager, preferences, true, deviceAttributes, isDynamicOfflineSubmitActivity);
  }

  public static HttpHeaders getSailHeaders(RequestType requestType, boolean includeCachedIds, SessionManager sessionManager, TalsatraPreferences preferences, boolean isOffline, DeviceAttributes deviceAttributes, boolean isDynamicOfflineSubmitActivity) {
    return getSailHeaders(RequestType.REACT == requestType, sessionManager, includeCachedIds, preferences, isOffline, deviceAttributes, isDynamicOfflineSubmitActivity);
  }

  /**
   * Headers are added to the plain HttpHeaders. springHeaders wraps the same object, so writes
   * through either end up in the returned headers.
   */
  private static HttpHeaders getSailHeaders(boolean isReactClient, SessionManager sessionManager, boolean includeCachedIds, TalsatraPreferences preferences, boolean isOffline, DeviceAttributes deviceAttributes, boolean isDynamicOfflineSubmitActivity) {
    // Start by constructing the HttpHeaders, then wrap them as SpringHttpHeaders.
    final HttpHeaders headers = new HttpHeaders();
    final SpringHttpHeaders springHeaders = new SpringHttpHeaders(headers);

    if (isReactClient) {
      Features.Builder featuresBuilder = getReactDefaultFeatures(sessionManager, preferences, isOffline);
      headers.add("X-Talsatra-Features", featuresBuilder.build());
      headers.add("X-Talsatra-Features-Extended", featuresBuilder.buildExtended());
      if (isDynamicOfflineSubmitActivity) {
        headers.add("X-Talsatra-Dynamic-Offline-Submission", "true");
      }

      // The form-factor header is sent only for React requests and only when a value is resolved.
      // A null deviceAttributes skips it.
      if (deviceAttributes != null) {
        FormFactor formFactorHeaderValue = getInitialFormFactorHeaderValue(isOffline, deviceAttributes);
        if (formFactorHeaderValue != null) {
          headers.add("X-Talsatra-Initial-Form-Factor", formFactorHeaderValue.toString());
        }
      }
    }

    // Offline requests never get the stateful-UI header or cached type ids, whatever
    // includeCachedIds says.
    if (isOffline) {
      if (isReactClient) {
        TalsatraRequest.markAsModernStaticOffline(headers);
      }
    } else {
      CustomHttpHeaders.statefulUiRequest(springHeaders);
      if (includeCachedIds) {
        includeTypeHeaders(sessionManager, springHeaders);
      }
    }
    return headers;
  }

  private static FormFactor getInitialFormFactorHeaderValue(boolean isOffline, DeviceAttributes deviceAttributes) {
    // Offline uses only the large or small distinction: TABLET_PORTRAIT or PHONE. Online uses the
    // device's reported form factor.
    if (isOffline) {
      return deviceAttributes.isLargeDevice() ? FormFactor.TABLET_PORTRAIT : FormFactor.PHONE;
    } else {
      return deviceAttributes.getFormFactor();
    }
  }

  private static void includeTypeHeaders(SessionManager sessionManager, SpringHttpHeaders headers) {
    // Throws NullPointerException before any header is written if either is missing.
    Preconditions.checkNotNull(sessionManager, "The Session cannot be null.");
    Preconditions.checkNotNull(sessionManager.getTypeService(), "The TypeService cannot be null.");

    CustomHttpHeaders.datatypeCache(headers).writeCachedIds(sessionManager.getTypeService());
  }

  public static Features.Builder getDefaultFeatures(final TalsatraPreferences preferences, final SessionManager sessionManager) {
    Features.Builder builder = Features.builder()
        .sailForms()
        .taskPreview()
        .recordNews()
        .restRedirect()
        .compactUriTemplates()
        .inlineTaskControls()
        .bodyUriTemplates()
        .relativeUriTemplates()
        .nestedColumns()
        .multiRecordFilters()
        .siteRecordNews()
        .startProcessLink()
        .reportLink()
        .iconWidget()
        .submissionLocation()
        .inAppBrowserAuth()
        .opaqueTaskId()
        .moreThan5SitePages()
        .additionalImageSizes()
        .buttonColor()
        .evaluateSecurityOndemand()
        .sitePageGroups();
    // dynamicOffline is always requested, while offline depends on the preference.
    if (preferences.isOfflineEnabled()) {
      builder.offline();
    }
    builder.dynamicOffline();

    if (sessionManager.enableOfflineBatchedRequestsOptimization()) {
      builder.offlineBatchedRequestsOptimization();
    }

    builder.nonStringContext();

    return builder;
  }

  public static Features.Builder getReactDefaultFeatures(final SessionManager sessionManager, final TalsatraPreferences preferences, final boolean offline) {
    Features.Builder builder = getDefaultFeatures(preferences, sessionManager)
        .implicitSystypeNamespace()
        .reactClient()
        .mediumLargeRichText()
        .positiveNegativeRichText()
        .boxLayout()
        .justifiedLabelPosition()
        .sideBySideLayout()
        .imagesInterfaces2()
        .taskFormLayout()
        .recordChrome()
        .billboardLayout()
        .richTextAccentStyle()
        .recordListFeedItemDto()
        .recordNewsField()
        .cardLayout()
        .gridRowSelection()
        .useClientLocale()
        .certifiedSailExtension()
        .evolvedBillboardLayout()
        .evolvedGridField()
        .filtersLayout()
        .newColumnWidths()
        .newRichTextSizes()
        .gaugeField()
        .tagField()
        .flushRecordHeaders()
        .lessOpaqueBillboardOverlays()
        .recordActionComponent()
        .progressBarInGridField()
        .discWidget()
        .customRichTextSizes()
        .recordHeaderInGridField()
        .multipleSaveUserFilters()
        .pieChartLegends()
        .responsiveFunction()
        .newCardBillboardHeights()
        .fixedHeader()
        .horizontalLine()
        .eventCollabSTEFComponent()
        .richTextStrikethrough();

    // These features are requested only for online requests.
    if (!offline) {
      builder = builder.partialRendering()
          .asyncGrids()
          .noContentResponse()
          .asyncGridFilters()
          .cardGroupLayout()
          .asyncEval()
          .loadingStateWidget();
    }

    if (sessionManager.isWebContentFieldSupported()) {
      builder = builder.webContentComponentReadOnly();
    }

    return builder;
  }

  public enum RequestType {
    REACT,
    LEGACY;

    public static RequestType get(boolean ssrEnabled) {
      if (ssrEnabled) {
        return REACT;
      }

      return LEGACY;
    }
  }

  /**
   * https must be tested first because "https" also starts with "http". Other schemes are returned
   * unchanged, and a null uri returns null.
   */
  public static Uri toggleHttpHttps(Uri uri) {
    if (uri == null) {
      return null;
    }
    String scheme = uri.getScheme();
    if (scheme.startsWith(Scheme.https.toString())) {
      return uri.buildUpon().scheme(Scheme.http.toString()).build();
    } else if (scheme.startsWith(Scheme.http.toString())) {
      return uri.buildUpon().scheme(Scheme.https.toString()).build();
    } else {
      return uri;
    }
  }
}
