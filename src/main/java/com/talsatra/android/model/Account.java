/*
 * Holds one user's server account: its connection address and display form, identity,
 * authentication data, cookies, site stubs, branding and flags such as offline support. Instances
 * come from AccountBuilder or from a Parcel. writeToParcel and the Parcel constructor read and
 * write fields positionally in the same order, so a field added to one must be added to the other
 * at the same spot. The site stubs feed isSites, which drives getPriority and so
 * AccountTypeComparator's ordering, and getSiteUrl, which falls back to a server-relative REST
 * path. equals and hashCode cover the same field set and leave out cookies, bitmaps, the last
 * filter and the discoverable-site stub.
 */
package com.talsatra.android.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.talsatra.android.Utils;
import com.talsatra.android.service.http.BasicCookieJar;
import com.talsatra.android.service.http.HttpUtils;
import com.talsatra.uri.SiteUriTemplate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.Cookie;

import org.springframework.util.ObjectUtils;

import timber.log.Timber;

public class Account implements Cloneable, Parcelable {
    /**
     * Enumerates the supported account types.
     */
    public enum AccountType {

        HTTP_AUTH(0),

        SAML_AUTH(1),

        IN_APP_BROWSER_AUTH(2);

        /**
         * This number is what writeToParcel stores, and readers turn it back with
         * AccountType.values()[n], which works only while each value's number equals its
         * declaration position (0, 1, 2).
         */
        private final int value;

        AccountType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Rebuilds an Account through the private Parcel constructor, so the read order there decides
     * what each parcelled value becomes.
     */
    public static final Parcelable.Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel source) {
            return new Account(source);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }

    };

    /**
     * Collects only the fields the six-argument constructor takes, and build() also sets uuid;
     * every other field keeps its default, for example account type HTTP_AUTH and server
     * validation required.
     */
    public static class AccountBuilder {
        private HttpAuth httpAuth;
        private String serverDisplay;
        private String identity;
        private Uri server;
        private Long id;
        private String uuid;
        private String siteName;

        public AccountBuilder server(String server) {
            // A null string becomes an empty Uri rather than a null server, so isCompleteAccount
            // still sees a server set.
            String s = (server != null) ? server : "";
            this.server = Uri.parse(s);
            return this;
        }

        public AccountBuilder server(Uri server) {
            this.server = server;
            return this;
        }

        public AccountBuilder identity(String identity) {
            this.identity = identity;
            return this;
        }

        public AccountBuilder serverDisplay(String serverDisplay) {
            this.serverDisplay = serverDisplay;
            return this;
        }

        public AccountBuilder httpAuth(HttpAuth httpAuth) {
            this.httpAuth = httpAuth;
            return this;
        }

        public AccountBuilder id(Long id) {
            this.id = id;
            return this;
        }

        public AccountBuilder uuid(String uuid){
            this.uuid = uuid;
            return this;
        }

        public AccountBuilder siteName(String siteName) {
            this.siteName = siteName;
            return this;
        }

        public Account build() {
            // siteName is passed on as the site URL stub, which is what isSites and getSiteUrl
            // read.
            Account acct = new Account(id, server, identity, serverDisplay, httpAuth, siteName);
            acct.setUuid(uuid);
            return acct;
        }
    }

    /**
     * Sorts by getPriority, so site accounts (0) come before all others (1).
     */
    public static class AccountTypeComparator implements Comparator<Account> {
        @Override public int compare(Account left, Account right) {
            return left.getPriority().compareTo(right.getPriority());
        }
    }

    private static final int SITES_PRIORITY = 0;
    private static final int TEMPO_PRIORITY = 1;

    private Uri server;
    private Long id;
    private String uuid;
    private String identity;
    private String iconLocation;
    private String serverDisplay;
    private HttpAuth httpAuth;
    private BasicCookieJar cookieJar;
    private Bitmap icon;
    private Bitmap coverPhoto;
    private Uri lastFilterHref;
    private String lastFilterRel;

    private boolean supportsCookies;
    private boolean isRememberMeEnabled;

    // In some situations, we make the assumption that the account requires server validation
    // rather than including that information with the constructor.
    // To change it, use {@link #setRequiresServerValidation(boolean)}
    private boolean isRequiresServerValidation = true;


    /**
     * Base site stub; getCurrentSiteUrlStub uses it only while currentDiscoverableSiteStub is
     * null.
     */
    private String siteUrlStub;

    // Checking this variable to determine if the account can be used in offline mode
    private boolean isOfflineSupported;

    /**
     * When non-null, overrides siteUrlStub in getCurrentSiteUrlStub and decides isSites on its
     * own. It is not written to a Parcel, so a Parcel round trip loses it.
     */
    private String currentDiscoverableSiteStub;

    /**
     * Default for accounts built through the constructors; a Parcel carries the stored type
     * instead.
     */
    private AccountType accountType = AccountType.HTTP_AUTH;

    // Pending actions count.
    private long pendingActionsCount;

    private Branding branding;

    private String signInToken;

    /**
     * Every constructor path starts with a new, empty cookie jar. lastFilterHref arrives as a
     * string and is parsed here, with null staying null.
     */
    private Account(Long id, Uri server, String identity, String serverDisplay,
                    String iconLocation, Bitmap icon, String lastFilterRel, String lastFilterHref, HttpAuth httpAuth, String serverToken, Bitmap coverPhoto, String siteUrlStub,
                    long pendingActionsCount, Branding branding, String signInToken) {
        this.id = id;
        this.server = server;
        this.serverDisplay = serverDisplay;
        this.identity = identity;
        this.iconLocation = iconLocation;
        this.icon = icon;
        this.lastFilterHref = lastFilterHref != null ? Uri.parse(lastFilterHref) : null;
        this.lastFilterRel = lastFilterRel;
        this.httpAuth = httpAuth;
        this.cookieJar = new BasicCookieJar();
        this.coverPhoto = coverPhoto;
        this.siteUrlStub = siteUrlStub;
        this.pendingActionsCount = pendingActionsCount;
        this.branding = branding;
        this.signInToken = signInToken;
    }

    private Account(Long id, Uri server, String identity, String serverDisplay, HttpAuth httpAuth, String siteUrlStub){
        // Fills icon, filter, cover photo, branding and sign-in token with null, and sets the
        // pending actions count to 0.
        this(id, server, identity, serverDisplay, null, null, null, null, httpAuth, null, null, siteUrlStub, 0, null, null);
    }

    public Uri getServer() {
        return server;
    }

    public void setServer(Uri server){
        this.server = server;
    }

    public void setServerDisplay(String serverDisplay) {
        this.serverDisplay = serverDisplay;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity){
        this.identity = identity;
    }

    public String getIconLocation(){
        return this.iconLocation;
    }

    public void setIconLocation(String iconLocation) {
        this.iconLocation = iconLocation;
    }

    public void setIcon(Bitmap icon){
        this.icon = icon;
    }

    public Bitmap getIcon(){
        return this.icon;
    }

    public Uri getLastFilterHref() {
        return lastFilterHref;
    }

    public void setLastFilterHref(String lastFilterHref) {
        this.lastFilterHref = lastFilterHref == null ? null : Uri.parse(lastFilterHref);
    }

    public void setLastFilterHref(Uri lastFilterHref) {
        this.lastFilterHref = lastFilterHref;
    }

    public String getLastFilterRel() {
        return lastFilterRel;
    }

    public void setLastFilterRel(String lastFilterRel) {
        this.lastFilterRel = lastFilterRel;
    }

    public Long getId() {
        return id;
    }

    public String getServerDisplay() {
        return serverDisplay;
    }

    public String getServerDisplayHost() {

        String host;
        // Server not yet configured
        if (serverDisplay == null){
            host = null;
        } else {
            // Parses the display string on each call. For a display string with scheme, host and
            // port, only the host name comes back, without the port.
            host = Uri.parse(serverDisplay).getHost();
        }
        return host;
    }

    public String getServerDisplayScheme() {
        String scheme;
        if (serverDisplay == null) {
            scheme = null;
        } else {
            scheme = Uri.parse(serverDisplay).getScheme();
        }
        return scheme;
    }

    public String getUuid(){
        return uuid;
    }

    public void setUuid(String uuid){
        this.uuid = uuid;
    }

    public HttpAuth getHttpAuth() {
        return httpAuth;
    }

    public void setHttpAuth(HttpAuth httpAuth){
        this.httpAuth = httpAuth;
    }

    public void setCookieJar(BasicCookieJar cookieJar){
        this.cookieJar = cookieJar;
    }

    public BasicCookieJar getCookieJar(){
        return cookieJar;
    }

    /**
     * Scans the jar for a cookie named SPRING_SECURITY_REMEMBER_ME_COOKIE and stops at the first
     * match; an empty jar gives false.
     */
    public boolean isRememberMeCookieAvailable(){
        boolean result = false;
        if(cookieJar.hasCookies()){
            for(Cookie cookie : cookieJar.getCookies()){
                if("SPRING_SECURITY_REMEMBER_ME_COOKIE".equals(cookie.name())){
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public boolean isSupportsCookies() {
        return supportsCookies;
    }

    public void setSupportsCookies(boolean supportsCookies) {
        this.supportsCookies = supportsCookies;
    }

    public void setSiteUrlStub(String stub){
        this.siteUrlStub = stub;
    }

    public String getSiteUrlStub(){
        return siteUrlStub;
    }

    public String getCurrentDiscoverableSiteStub() {
        return currentDiscoverableSiteStub;
    }

    public void setCurrentDiscoverableSiteStub(String currentDiscoverableSite) {
        this.currentDiscoverableSiteStub = currentDiscoverableSite;
    }

    public String getCurrentSiteUrlStub() {
        // Example: siteUrlStub "main" with discoverable stub "dept" gives "dept"; once the
        // discoverable stub is null again it gives "main".
        return currentDiscoverableSiteStub == null ? siteUrlStub : currentDiscoverableSiteStub;
    }

    /**
     * Tries the template first, when both it and a stub exist. If the template is missing or
     * returns null, it builds the server-with-context Uri plus rest/a/applications/latest/sites/
     * and the stub, through getServerRelativeUri, which drops the leading slash.
     */
    public Uri getSiteUrl(final SiteUriTemplate siteUriTemplate) {
        String siteStub = getCurrentSiteUrlStub();

        final Uri siteUrl = siteUriTemplate != null && siteStub != null
                ? siteUriTemplate.getSiteUrl(siteStub)
                : null;
        return siteUrl != null ? siteUrl : getServerRelativeUri("/rest/a/applications/latest/sites/" + siteStub);
    }

    public boolean isSites() {
        // True when a non-blank discoverable stub is set, or when none is set (null) and
        // siteUrlStub is non-blank. A discoverable stub that is set but blank makes it false, even
        // with a base stub present.
        return (!Utils.isStringBlank(siteUrlStub) && currentDiscoverableSiteStub == null) || !Utils.isStringBlank(currentDiscoverableSiteStub);
    }

    public String getTalsatraMultipartCsrfToken() {
        // Reads the value of the __talsatraMultipartCsrfToken cookie from this account's own jar.
        return HttpUtils.getCookieValueForName(getCookieJar(), "__talsatraMultipartCsrfToken");
    }

    public boolean isCompleteAccount(){
        // Needs a server. No httpAuth counts as complete; when httpAuth is present, its own
        // isComplete decides.
        return server != null && (httpAuth == null || httpAuth.isComplete());
    }

    /**
     * Determines if an account is complete for NativeWebAuth, which only uses the server url for auth.
     */
    public final boolean isCompleteNativeWebAuthAccount() {
        // Groups as (server set and no httpAuth) or (httpAuth present with a non-blank username);
        // in the second case the server is not checked.
        return server != null && httpAuth == null || httpAuth != null && !Utils.isStringBlank(httpAuth.getUsername());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Long.MIN_VALUE marks a null id, and the Parcel constructor maps it back to null, so a
        // real id of that value can't be carried.
        dest.writeLong(id==null ? Long.MIN_VALUE : id);
        dest.writeParcelable(server, flags);
        dest.writeString(identity);
        dest.writeString(iconLocation);
        dest.writeString(serverDisplay);
        dest.writeParcelable(httpAuth, flags);
        // Cookies travel as ParcelableCookie wrappers; a null jar writes an empty list.
        List<ParcelableCookie> cookies = new ArrayList<>();
        if(getCookieJar() != null) {
            for (Cookie c : getCookieJar().getCookies()) {
                cookies.add(new ParcelableCookie(c));
            }
        }
        dest.writeList(cookies);
        dest.writeByte((byte)(supportsCookies ? 1 : 0));
        dest.writeByte((byte)(isRememberMeEnabled ? 1 : 0));
        // Stores the type's number, and the reader indexes AccountType.values() with it.
        dest.writeInt(accountType.getValue());
        dest.writeByte((byte)(isRequiresServerValidation ? 1 : 0));
        dest.writeString(siteUrlStub);
        dest.writeByte((byte)(isOfflineSupported ? 1: 0));
        dest.writeLong(pendingActionsCount);

        try {
            // Branding travels as a JSON string, or as null when absent; the reader parses it back
            // with Branding.fromJson.
            String brand = branding != null ? Branding.toJson(branding) : null;
            dest.writeString(brand);
        } catch (Exception e) {
            Timber.e(e,"Unable to create JSON from Branding");
        }
        dest.writeString(signInToken);
        dest.writeString(uuid);
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares, using the usual multiply-by-31 scheme; null
        // fields add 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + (iconLocation==null?0:iconLocation.hashCode());
        result = prime * result + (id==null?0:id.hashCode());
        result = prime * result + (identity==null?0:identity.hashCode());
        result = prime * result + (server==null?0:server.hashCode());
        result = prime * result + (serverDisplay==null?0:serverDisplay.hashCode());
        result = prime * result + (httpAuth==null?0:httpAuth.hashCode());
        result = prime * result + Boolean.valueOf(supportsCookies).hashCode();
        result = prime * result + Boolean.valueOf(isRememberMeEnabled).hashCode();
        result = prime * result + Boolean.valueOf(isOfflineSupported).hashCode();
        result = prime * result + Integer.valueOf(accountType.value).hashCode();
        result = prime * result + Boolean.valueOf(isRequiresServerValidation).hashCode();
        result = prime * result + (siteUrlStub==null?0:siteUrlStub.hashCode());
        result = prime * result + Boolean.valueOf(isOfflineSupported).hashCode();
        result = prime * result + Long.valueOf(pendingActionsCount).hashCode();
        result = prime * result + (branding == null ? 0 : branding.hashCode());
        result = prime * result + (signInToken == null ? 0 : signInToken.hashCode());
        result = prime * result + (uuid == null ? 0 : uuid.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Account that = (Account) obj;
        // Compares through ObjectUtils.nullSafeEquals, so two null fields count as equal.
        return ObjectUtils.nullSafeEquals(this.id, that.id)
                && ObjectUtils.nullSafeEquals(this.identity, that.identity)
                && ObjectUtils.nullSafeEquals(this.iconLocation, that.iconLocation)
                && ObjectUtils.nullSafeEquals(this.server, that.server)
                && ObjectUtils.nullSafeEquals(this.serverDisplay, that.serverDisplay)
                && ObjectUtils.nullSafeEquals(this.httpAuth, that.httpAuth) && this.supportsCookies == that.supportsCookies
                && this.isRequiresServerValidation == that.isRequiresServerValidation
                && this.accountType == that.accountType
                && this.isRememberMeEnabled == that.isRememberMeEnabled
                && this.isOfflineSupported == that.isOfflineSupported
                && ObjectUtils.nullSafeEquals(this.siteUrlStub, that.siteUrlStub)
                && this.pendingActionsCount == that.pendingActionsCount
                && ObjectUtils.nullSafeEquals(this.branding, that.branding)
                && ObjectUtils.nullSafeEquals(this.signInToken, that.signInToken)
                && ObjectUtils.nullSafeEquals(this.uuid, that.uuid);
    }

    private Account(Parcel source) {
        long tempId = source.readLong();
        // Each value is taken positionally, so these reads must follow writeToParcel's order
        // exactly.
        id = tempId==Long.MIN_VALUE?null:tempId;
        server = source.readParcelable(Uri.class.getClassLoader());
        identity = source.readString();
        iconLocation = source.readString();
        serverDisplay = source.readString();
        httpAuth = source.readParcelable(HttpAuth.class.getClassLoader());
        cookieJar = new BasicCookieJar();
        List<ParcelableCookie> cookies = new ArrayList<>();
        source.readList(cookies, ParcelableCookie.class.getClassLoader());
        // Each wrapper is unwrapped into the fresh jar built just above.
        for(ParcelableCookie cookie: cookies){
            cookieJar.addCookie(cookie.getCookie());
        }
        // Booleans were written as bytes 1 or 0; any byte other than 1 reads as false.
        supportsCookies = source.readByte() == 1;
        isRememberMeEnabled  = source.readByte() == 1;

        accountType = AccountType.values()[source.readInt()];
        isRequiresServerValidation = source.readByte() == 1;
        siteUrlStub = source.readString();
        isOfflineSupported = source.readByte() == 1;
        pendingActionsCount = source.readLong();
        try {
            String brand = source.readString();
            branding = brand != null ? Branding.fromJson(brand) : null;
        } catch (Exception e) {
            Timber.e(e,"Unable to create Branding from JSON");
        }
        signInToken = source.readString();
        uuid = source.readString();
    }

    @Override
    public Account clone() {
        try {

            // super.clone copies every field by reference. The lines below replace the server and
            // filter Uris with reparsed copies, the bitmaps with immutable copies, and httpAuth
            // with its own clone.
            Account clone = (Account) super.clone();

            clone.server = server == null ? null : Uri.parse(server.toString());

            clone.icon = icon == null ? null : icon.copy(icon.getConfig(), false);
            clone.coverPhoto = coverPhoto == null ? null : coverPhoto.copy(coverPhoto.getConfig(), false);

            clone.lastFilterHref = lastFilterHref == null ? null : Uri.parse(lastFilterHref.toString());

            clone.httpAuth = httpAuth == null ? null : (HttpAuth) httpAuth.clone();
            clone.getCookieJar().addCookies(getCookieJar().getCookies());

            return clone;
        } catch (CloneNotSupportedException ex) {
            // Returns null if cloning is refused, which the language rules out while the class
            // implements Cloneable.
            return null;
        }
    }

    public void clearPassword(){
        // Keeps the rest of httpAuth; an account without httpAuth is left untouched.
        if(this.httpAuth != null){
            this.httpAuth.setPassword(null);
        }
    }

    public void switchProtocol() {
        // Switch server url protocol
        server = HttpUtils.toggleHttpHttps(server);
        // Swaps the protocol of both the server Uri and the display string so the two stay in
        // step. serverDisplay must be set, since its string is parsed here.
        setServerDisplay(HttpUtils.toggleHttpHttps(Uri.parse(getServerDisplay())).toString());
    }


    public boolean isOfflineSupported() {
        return isOfflineSupported;
    }

    public void setOfflineSupported(boolean isOfflineSupported){
        this.isOfflineSupported = isOfflineSupported;
    }

    public boolean isRememberMeEnabled() {
        return isRememberMeEnabled;
    }

    public void setRememberMeEnabled(boolean isRememberMeEnabled){
        this.isRememberMeEnabled = isRememberMeEnabled;
    }

    public boolean isRequiresServerValidation() {
        return isRequiresServerValidation;
    }

    public void setRequiresServerValidation(boolean requiresServerValidation) {
        this.isRequiresServerValidation = requiresServerValidation;
    }

    public void setAccountType(AccountType type) {
        accountType = type;
    }

    public void setAccountType(int typeValue) {
        // Indexes by declaration position, so a value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        accountType = AccountType.values()[typeValue];
    }

    /**
     *
     * @return the account's type, or at least the type that extends from an account's login activity.
     */
    public AccountType getAccountType() {
        return accountType;
    }

    public boolean isInAppBrowserAuthAccount() {
        return accountType == AccountType.IN_APP_BROWSER_AUTH;
    }

    public Bitmap getCoverPhoto() {
        return this.coverPhoto;
    }

    public void setCoverPhoto(Bitmap coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public long getPendingActionsCount() {
        return this. pendingActionsCount;
    }

    public void setPendingActionsCount(long count) {
        this.pendingActionsCount = count;
    }

    public Branding getBranding() {
        return branding;
    }

    public void setBranding(Branding branding) {
        this.branding = branding;
    }

    public String getSignInToken() {
        return signInToken;
    }

    public void setSignInToken(String token) {
        this.signInToken = token;
    }

    public Uri appendSigninToken(Uri uri) {

        // Adds the token only when it is non-blank and the Uri has no signin parameter yet; an
        // existing signin value is kept as it is.
        if (!Utils.isStringBlank(signInToken) && uri.getQueryParameter("signin") == null) {
            return uri.buildUpon().appendQueryParameter("signin",signInToken).build();
        }
        return uri;
    }

    public Uri getServerWithContext() {
        return HttpUtils.getTalsatraServerWithContext(this.server);
    }

    /**
     *
     * @param relativePath the relative path to build off of the server account. This will detect
     *                     if the relative path starts with a leading "/" and remove it, as to not
     *                     create a URI with "//" in the path segment.
     * @return a Uri constructed like: https://hostname/[context]/[relativePath]
     */
    public Uri getServerRelativeUri(String relativePath){
        Uri uri;

        // Example: "/rest/x" becomes "rest/x" before appending, which avoids a double slash; only
        // one leading slash is removed.
        if (relativePath.startsWith("/")) {
            relativePath = relativePath.substring(1);
        }
        uri = Uri.withAppendedPath(getServerWithContext(), relativePath);
        return uri;
    }

    /**
     * There needs to be an internal method for sorting accounts based on their priority
     * @return 0 for site accounts, 1 otherwise
     */
    public Integer getPriority() {
     // These values equal SITES_PRIORITY and TEMPO_PRIORITY.
     return isSites() ? 0 : 1;
    }

    /**
     * Checks if the user on this account is the same as the user in the provided string
     * @param userName the username for comparison
     * @return  is this account for the same user as username
     */
    public boolean isSameUser(final String userName) {
        // equalsIgnoreCase returns false for a null identity; userName itself must not be null.
        return userName.equalsIgnoreCase(identity);
    }

    /**
     * Checks if the user on this account is accessing the same server as the provided hostname
     * @param hostName  the server hostname for comparison
     * @return is this account on the same server as hostName
     */

    public boolean isSameServer(final String hostName) {
        // Case-insensitive host match. Both hostName and server must be non-null, and a server Uri
        // with no host gives false.
        return hostName.equalsIgnoreCase(server.getHost());
    }
}
