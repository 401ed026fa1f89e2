/*
 * Stores accounts and their cookies in a local SQLite database with two tables: one row per
 * account, and one row per persistent cookie keyed by account id, name, domain and path. Each
 * method that touches the tables first calls open() to get a writable connection lazily, then
 * reads or writes inside transactions. It turns Account objects into ContentValues, and turns
 * cursor rows back into Account and OkHttp Cookie objects. A per-instance map of cookie jars keyed
 * by account id is filled on add, on update and on first read, and it answers later cookie lookups
 * without querying the table again. The nested open helper builds the schema on first open; on
 * upgrade it alters the schema before migrating row data, passing values through the Cryptography
 * service or as plain text depending on a SecurityMode.
 */
package com.talsatra.android.database;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.Cryptography;
import com.talsatra.android.Utils;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.Branding;
import com.talsatra.android.model.HttpAuth;
import com.talsatra.android.service.http.BasicCookieJar;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.Cookie;

import timber.log.Timber;

/**
 * Initializes and handles SQLite queries of and against two tables:
 * 1. Account - all credentials and settings for a valid account
 * 2. Cookie - all cookies for a particular account, used for authorization
 */
public class AccountsDatabaseImpl implements AccountsDatabase {
  /**
   * File name handed to the open helper by the injected constructor; the other constructor takes
   * its name from the caller.
   */
  private static final String DATABASE_NAME = "TempoDatabase";

  private static final String COLUMN_ID = "_id";
  /**
   * Each DATABASE_VERSION_* value marks the schema version where one migration step starts;
   * upgradeSchema and upgradeData run a step when the stored version is below its constant.
   */
  private static final int DATABASE_VERSION_ACCOUNT_UUID = 12;
  private static final int DATABASE_VERSION_COVER_PHOTO = 13;
  private static final int DATABASE_VERSION_NO_ENCRYPTION = 14;
  private static final int DATABASE_VERSION_SITE_SUPPORT = 15;
  private static final int DATABASE_VERSION_OFFLINE_SUPPORT = 16;
  private static final int DATABASE_VERSION_BRANDING = 17;
  private static final int DATABASE_VERSION_REMOVE_BLOBS = 18;
  private static final int DATABASE_VERSION_SIGNIN_TOKEN = 19;
  private static final int DATABASE_VERSION_REMOVE_JSESSIONID = 20;
  /**
   * The current schema version given to SQLiteOpenHelper; raising it makes the helper call
   * onUpgrade with the stored version on the next open.
   */
  private static final int DATABASE_VERSION = DATABASE_VERSION_REMOVE_JSESSIONID;

  /* Account Data */
  private static final String ACCOUNT_TABLE = "account";
  private static final String COLUMN_ACCOUNT_IDENTITY = "identity";
  // Server addresses
  private static final String COLUMN_ACCOUNT_SERVER = "server_address";
  private static final String COLUMN_ACCOUNT_SERVER_DISPLAY = "server_address_display";
  // Location of site to send user to by default
  private static final String COLUMN_ACCOUNT_FILTER_REL = "filter_rel";
  private static final String COLUMN_ACCOUNT_FILTER_HREF = "filter_href";
  // Location of Icon image on disk
  private static final String COLUMN_ACCOUNT_ICON_LOCATION = "icon_location";
  // Legacy cover photo columns
  private static final String COLUMN_ACCOUNT_COVER_PHOTO_LOCATION = "cover_photo_location";
  private static final String COLUMN_ACCOUNT_COVER_PHOTO = "cover_photo";
  // HTTP AUTH configurations
  private static final String COLUMN_ACCOUNT_AUTH_HOST = "auth_host";
  private static final String COLUMN_ACCOUNT_AUTH_PORT = "auth_port";
  private static final String COLUMN_ACCOUNT_AUTH_REALM = "auth_realm";
  private static final String COLUMN_ACCOUNT_AUTH_SCHEME = "auth_scheme";
  private static final String COLUMN_ACCOUNT_AUTH_USERNAME = "username";
 // Cookie support of the website
  private static final String COLUMN_ACCOUNT_SUPPORTS_COOKIES = "supports_cookies";
  // Boolean for remember me settings and SSL requirements
  private static final String COLUMN_ACCOUNT_REMEMBER_ME_ENABLED = "remember_me_enabled";
  private static final String COLUMN_ACCOUNT_REQUIRES_SERVER_VALIDATION = "requires_server_validation";
  // AccountType enum value
  private static final String COLUMN_ACCOUNT_TYPE = "web_auth_account";
  // Random UUID of the account
  private static final String COLUMN_ACCOUNT_UUID = "uuid";
  // Site URL stub of the account
  private static final String COLUMN_ACCOUNT_SITE_NAME = "site_name";
  // Boolean for determining if offline browsing is supported
  private static final String COLUMN_ACCOUNT_OFFLINE_SUPPORTED = "offline_supported";
  private static final String COLUMN_ACCOUNT_BRANDING = "branding";
  private static final String COLUMN_ACCOUNT_SIGNIN_TOKEN = "signin_token";
  /**
   * Projection used for every account query; columns are then looked up by name with
   * getColumnIndexOrThrow, so the order here does not affect reading.
   */
  static final List<String> ACCOUNT_COLUMNS = ImmutableList.of(COLUMN_ID, COLUMN_ACCOUNT_IDENTITY,
      COLUMN_ACCOUNT_SERVER, COLUMN_ACCOUNT_ICON_LOCATION, COLUMN_ACCOUNT_SERVER_DISPLAY, COLUMN_ACCOUNT_FILTER_REL,
      COLUMN_ACCOUNT_FILTER_HREF, COLUMN_ACCOUNT_AUTH_HOST, COLUMN_ACCOUNT_AUTH_PORT, COLUMN_ACCOUNT_AUTH_REALM,
      COLUMN_ACCOUNT_AUTH_SCHEME, COLUMN_ACCOUNT_AUTH_USERNAME, COLUMN_ACCOUNT_SUPPORTS_COOKIES,
      COLUMN_ACCOUNT_REMEMBER_ME_ENABLED, COLUMN_ACCOUNT_REQUIRES_SERVER_VALIDATION, COLUMN_ACCOUNT_UUID,
      COLUMN_ACCOUNT_TYPE, COLUMN_ACCOUNT_SITE_NAME, COLUMN_ACCOUNT_OFFLINE_SUPPORTED, COLUMN_ACCOUNT_BRANDING,
      COLUMN_ACCOUNT_SIGNIN_TOKEN);

  /* Cookie Data */
  private static final String COOKIE_TABLE = "cookie";
  private static final String COLUMN_COOKIE_ACCOUNT_ID = "account_id";
  private static final String COLUMN_COOKIE_NAME = "name";
  private static final String COLUMN_COOKIE_VALUE = "value";
  private static final String COLUMN_COOKIE_DOMAIN = "domain";
  private static final String COLUMN_COOKIE_PATH = "path";
  private static final String COLUMN_COOKIE_EXPIRES = "expires";
  private static final String COLUMN_COOKIE_SECURE = "secure";
  /**
   * Projection for cookie queries; it has no _id column because cookie rows are identified by the
   * composite primary key.
   */
  static final List<String> COOKIE_COLUMNS = ImmutableList.of(COLUMN_COOKIE_ACCOUNT_ID, COLUMN_COOKIE_NAME,
      COLUMN_COOKIE_VALUE, COLUMN_COOKIE_DOMAIN, COLUMN_COOKIE_PATH, COLUMN_COOKIE_EXPIRES, COLUMN_COOKIE_SECURE);

  private Context context;
  private TalsatraPreferences preferences;
  private Cryptography security;
  private AccountsDatabaseHelper dbHelper;
  /**
   * Null until open() runs, and set back to null by close(); every method that uses it calls
   * open() first.
   */
  private SQLiteDatabase db;
  /**
   * Cookie jars by account id. Once an id is present, getCookiesForAccount returns the cached
   * cookies and never reads the cookie table for that id again; entries are replaced on add and
   * update, removed on delete, and cleared by deleteAllAccounts.
   */
  private final Map<Long, BasicCookieJar> cookieJarCache = Maps.newHashMap();

  @Inject
  public AccountsDatabaseImpl(Application context, TalsatraPreferences preferences, Cryptography security) {
    this.dbHelper = new AccountsDatabaseHelper(context, DATABASE_NAME);
    this.context = context;
    this.preferences = preferences;
    this.security = security;
  }

  public AccountsDatabaseImpl(Context context, TalsatraPreferences preferences, Cryptography security, String databaseName) {
    // Allows a custom database name
    this.dbHelper = new AccountsDatabaseHelper(context, databaseName);
    this.context = context;
    this.preferences = preferences;
    this.security = security;
  }

  /**
   * Closes the connection only if one is open and drops the reference, so a later open() creates a
   * new one.
   */
  @Override
  public void close() throws IOException {
    if (db != null) {
      db.close();
      db = null;
    }
  }

  /**
   * Reuses the current connection when it is open; otherwise getWritableDatabase opens the file,
   * which runs onCreate or onUpgrade first when the file is new or its version is older.
   */
  @Override
  public void open() {
    if (!isDatabaseReady()) {
      db = dbHelper.getWritableDatabase();
    }
  }

  /**
   * Open helper for the account database; onCreate builds the current schema directly, while
   * onUpgrade walks an older file forward step by step.
   */
  private class AccountsDatabaseHelper extends SQLiteOpenHelper {

    public AccountsDatabaseHelper(Context c, String dbName) {
      super(c, dbName, null, DATABASE_VERSION);
    }

    /**
     * The UNIQUE constraint on identity, server address and site name makes an insert that repeats
     * all three fail with a constraint error, as a second guard behind findExistingAccount.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
      // create tables
      db.execSQL(
        "CREATE TABLE " + ACCOUNT_TABLE + " (" +
          COLUMN_ID + " INTEGER PRIMARY KEY, " +
          COLUMN_ACCOUNT_IDENTITY + " TEXT, " +
          COLUMN_ACCOUNT_AUTH_USERNAME + " TEXT, " +
          COLUMN_ACCOUNT_SERVER + " TEXT," +
          COLUMN_ACCOUNT_SERVER_DISPLAY + " TEXT, " +
          COLUMN_ACCOUNT_FILTER_HREF + " TEXT, " +
          COLUMN_ACCOUNT_FILTER_REL + " TEXT, " +
          COLUMN_ACCOUNT_ICON_LOCATION + " TEXT, " +
          COLUMN_ACCOUNT_AUTH_HOST + " TEXT," +
          COLUMN_ACCOUNT_AUTH_PORT + " TEXT," +
          COLUMN_ACCOUNT_AUTH_REALM + " TEXT," +
          COLUMN_ACCOUNT_AUTH_SCHEME + " TEXT," +
          COLUMN_ACCOUNT_SUPPORTS_COOKIES + " TEXT," +
          COLUMN_ACCOUNT_REMEMBER_ME_ENABLED + " INTEGER," +
          COLUMN_ACCOUNT_REQUIRES_SERVER_VALIDATION + " INTEGER," +
          COLUMN_ACCOUNT_TYPE + " INTEGER," +
          COLUMN_ACCOUNT_UUID + " TEXT," +
          COLUMN_ACCOUNT_SITE_NAME + " TEXT, " +
          COLUMN_ACCOUNT_OFFLINE_SUPPORTED + " INTEGER," +
          COLUMN_ACCOUNT_BRANDING + " TEXT, " +
          COLUMN_ACCOUNT_SIGNIN_TOKEN + " TEXT, " +
          "UNIQUE (" + COLUMN_ACCOUNT_IDENTITY + ", " + COLUMN_ACCOUNT_SERVER + ", " + COLUMN_ACCOUNT_SITE_NAME + " ) ON CONFLICT FAIL);"
      );
      // A cookie is unique per account, name, domain and path; a second insert with the same four
      // values fails instead of replacing the first.
      db.execSQL(
        "CREATE TABLE " + COOKIE_TABLE + " (" +
          COLUMN_COOKIE_ACCOUNT_ID + " INTEGER, " +
          COLUMN_COOKIE_NAME + " TEXT, " +
          COLUMN_COOKIE_VALUE + " TEXT," +
          COLUMN_COOKIE_DOMAIN + " TEXT, " +
          COLUMN_COOKIE_PATH + " TEXT, " +
          COLUMN_COOKIE_EXPIRES + " TEXT, " +
          COLUMN_COOKIE_SECURE + " TEXT, " +
          "PRIMARY KEY (" + COLUMN_COOKIE_ACCOUNT_ID + ", " + COLUMN_COOKIE_NAME + ", " + COLUMN_COOKIE_DOMAIN + ", " + COLUMN_COOKIE_PATH + ") ON CONFLICT FAIL);"
      );
      // Runs only when the database file is first created: a fresh installation key is generated
      // and handed to the Cryptography service.
      preferences.generateInstallationKey();
      security.updateKey(preferences.getInstallationKey());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Schema changes must come first, because the data steps read accounts through
      // createAccountFromCursor, which throws on any column missing from the projection (for
      // example branding or signin_token).
      upgradeSchema(db, oldVersion, newVersion);
      upgradeData(db, oldVersion, newVersion);
    }

    /**
     * Steps are cumulative: an old version of 15 skips everything up to the site-support rebuild
     * and then adds offline_supported (16), branding (17) and signin_token (19).
     */
    protected void upgradeSchema(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Versions before 10 lack the remember-me and server-validation flags, so both INTEGER
      // columns are added with null values.
      if (oldVersion < 10) {
        db.execSQL("ALTER TABLE " + ACCOUNT_TABLE + " ADD " + COLUMN_ACCOUNT_REMEMBER_ME_ENABLED + " INTEGER;");
        db.execSQL("ALTER TABLE " + ACCOUNT_TABLE + " ADD " + COLUMN_ACCOUNT_REQUIRES_SERVER_VALIDATION + " INTEGER;");
      }

      if (oldVersion < DATABASE_VERSION_ACCOUNT_UUID) {
        db.execSQL("ALTER TABLE " + ACCOUNT_TABLE + " ADD " + COLUMN_ACCOUNT_UUID + " TEXT;");
      }

      if (oldVersion < DATABASE_VERSION_COVER_PHOTO) {
        db.execSQL("ALTER TABLE " + ACCOUNT_TABLE + " ADD cover_photo_location TEXT;");
        db.execSQL("ALTER TABLE " + ACCOUNT_TABLE + " ADD cover_photo TEXT;");
      }

      // SQLite's ALTER TABLE cannot add a UNIQUE constraint, so the account table is renamed,
      // recreated with the new constraint, refilled from the old copy and the copy dropped.
      if (oldVersion < DATABASE_VERSION_SITE_SUPPORT) {
        // The rename, create, copy and drop run in one transaction; if any statement throws,
        // setTransactionSuccessful is skipped and endTransaction rolls everything back to the old
        // table.
        db.beginTransaction();
        try {
          // Create temporary table for the current accounts information without site info
          db.execSQL("ALTER TABLE " + ACCOUNT_TABLE + " RENAME TO " + ACCOUNT_TABLE + "_temp;");
          // This intermediate schema still carries the icon and cover photo columns, so existing
          // values survive the copy; the REMOVE_BLOBS data step later sets them to null.
          db.execSQL(
              "CREATE TABLE " + ACCOUNT_TABLE + " (" +
              COLUMN_ID + " INTEGER PRIMARY KEY, " +
              COLUMN_ACCOUNT_IDENTITY + " TEXT, " +
              COLUMN_ACCOUNT_AUTH_USERNAME + " TEXT, " +
              COLUMN_ACCOUNT_SERVER + " TEXT," +
              COLUMN_ACCOUNT_SERVER_DISPLAY + " TEXT, " +
              COLUMN_ACCOUNT_FILTER_HREF + " TEXT, " +
              COLUMN_ACCOUNT_FILTER_REL + " TEXT, " +
              COLUMN_ACCOUNT_ICON_LOCATION + " TEXT, " +
              "icon BLOB, " +
              COLUMN_ACCOUNT_AUTH_HOST + " TEXT," +
              COLUMN_ACCOUNT_AUTH_PORT + " TEXT," +
              COLUMN_ACCOUNT_AUTH_REALM + " TEXT," +
              COLUMN_ACCOUNT_AUTH_SCHEME + " TEXT," +
              COLUMN_ACCOUNT_SUPPORTS_COOKIES + " TEXT," +
              COLUMN_ACCOUNT_REMEMBER_ME_ENABLED + " INTEGER," +
              COLUMN_ACCOUNT_REQUIRES_SERVER_VALIDATION + " INTEGER," +
              COLUMN_ACCOUNT_TYPE + " INTEGER," +
              COLUMN_ACCOUNT_UUID + " TEXT," +
              COLUMN_ACCOUNT_COVER_PHOTO_LOCATION + " TEXT," +
              COLUMN_ACCOUNT_COVER_PHOTO + " BLOB," +
              COLUMN_ACCOUNT_SITE_NAME + " TEXT," +
              "UNIQUE (" + COLUMN_ACCOUNT_IDENTITY + ", " + COLUMN_ACCOUNT_SERVER + ", " + COLUMN_ACCOUNT_SITE_NAME + ") ON CONFLICT FAIL);"
          );
          // Copy all information from temp table - site information is left blank
          db.execSQL(
              "INSERT INTO " + ACCOUNT_TABLE + " (" +
              COLUMN_ID + ", " +
              COLUMN_ACCOUNT_IDENTITY + ", " +
              COLUMN_ACCOUNT_SERVER + ", " +
              COLUMN_ACCOUNT_ICON_LOCATION+ ", " +
              "icon, " +
              COLUMN_ACCOUNT_SERVER_DISPLAY + ", " +
              COLUMN_ACCOUNT_FILTER_REL + ", " +
              COLUMN_ACCOUNT_FILTER_HREF + ", " +
              COLUMN_ACCOUNT_AUTH_HOST + ", " +
              COLUMN_ACCOUNT_AUTH_PORT + ", " +
              COLUMN_ACCOUNT_AUTH_REALM + ", " +
              COLUMN_ACCOUNT_AUTH_SCHEME + ", " +
              COLUMN_ACCOUNT_AUTH_USERNAME + ", " +
              COLUMN_ACCOUNT_SUPPORTS_COOKIES + ", " +
              COLUMN_ACCOUNT_REMEMBER_ME_ENABLED + ", " +
              COLUMN_ACCOUNT_REQUIRES_SERVER_VALIDATION + ", " +
              COLUMN_ACCOUNT_TYPE + ", " +
              COLUMN_ACCOUNT_UUID +
              ") SELECT " +
              COLUMN_ID + ", " +
              COLUMN_ACCOUNT_IDENTITY + ", " +
              COLUMN_ACCOUNT_SERVER + ", " +
              COLUMN_ACCOUNT_ICON_LOCATION+ ", " +
              "icon, " +
              COLUMN_ACCOUNT_SERVER_DISPLAY + ", " +
              COLUMN_ACCOUNT_FILTER_REL + ", " +
              COLUMN_ACCOUNT_FILTER_HREF + ", " +
              COLUMN_ACCOUNT_AUTH_HOST + ", " +
              COLUMN_ACCOUNT_AUTH_PORT + ", " +
              COLUMN_ACCOUNT_AUTH_REALM + ", " +
              COLUMN_ACCOUNT_AUTH_SCHEME + ", " +
              COLUMN_ACCOUNT_AUTH_USERNAME + ", " +
              COLUMN_ACCOUNT_SUPPORTS_COOKIES + ", " +
              COLUMN_ACCOUNT_REMEMBER_ME_ENABLED + ", " +
              COLUMN_ACCOUNT_REQUIRES_SERVER_VALIDATION + ", " +
              COLUMN_ACCOUNT_TYPE + ", " +
              COLUMN_ACCOUNT_UUID +
              " FROM " + ACCOUNT_TABLE + "_temp;"
          );
          // Delete temporary table
          db.execSQL("DROP TABLE " + ACCOUNT_TABLE + "_temp;");
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
      }

      // Added with no default, so existing accounts read back offline_supported as 0, that is
      // false.
      if (oldVersion < DATABASE_VERSION_OFFLINE_SUPPORT) {
        db.execSQL("ALTER TABLE " + ACCOUNT_TABLE + " ADD " + COLUMN_ACCOUNT_OFFLINE_SUPPORTED + " INTEGER;");
      }

      if (oldVersion < DATABASE_VERSION_BRANDING) {
        db.execSQL("ALTER TABLE " + ACCOUNT_TABLE + " ADD " + COLUMN_ACCOUNT_BRANDING + " TEXT;");
      }

      if (oldVersion < DATABASE_VERSION_SIGNIN_TOKEN) {
        db.execSQL("ALTER TABLE " + ACCOUNT_TABLE + " ADD " + COLUMN_ACCOUNT_SIGNIN_TOKEN + " TEXT;");
      }
    }

    /**
     * Rows are rewritten through updateAccountForMigration, which skips the duplicate check and
     * replaces each account's cookies.
     */
    protected void upgradeData(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Rewriting each account through updateAccountValues fills the uuid column, because a
      // missing UUID is replaced by a random one when the values are built.
      if (oldVersion < DATABASE_VERSION_ACCOUNT_UUID) {
        List<Account> accts = getAllAccounts(db, SecurityMode.ENCRYPTION);
        for (Account acct : accts) {
          updateAccountForMigration(db, acct, SecurityMode.ENCRYPTION);
        }
      }
      // Reads each account while decrypting its fields and writes it back in cleartext, so later
      // reads use NO_ENCRYPTION.
      if (oldVersion < DATABASE_VERSION_NO_ENCRYPTION) {
        List<Account> accounts = getAllAccounts(db, SecurityMode.ENCRYPTION);
        for (Account account : accounts) {
          updateAccountForMigration(db, account, SecurityMode.NO_ENCRYPTION);
        }
      }
      // One update with no WHERE clause sets the legacy icon and cover photo columns to null on
      // every row.
      if(oldVersion < DATABASE_VERSION_REMOVE_BLOBS) {
        ContentValues values = new ContentValues();
        values.put("cover_photo", (String) null);
        values.put("cover_photo_location", (String) null);
        values.put("icon", (String) null);
        db.update(ACCOUNT_TABLE, values, null, null);
      }
      // Reloads every account, drops any JSESSIONID cookie from its jar, and rewrites the account;
      // because updateAccount deletes the stored cookies first, the filtered jar replaces them.
      if (oldVersion < DATABASE_VERSION_REMOVE_JSESSIONID) {
        List<Account> accounts = getAllAccounts(db, SecurityMode.NO_ENCRYPTION);
        for (Account account : accounts) {
          // The accounts are loaded through getCookiesForAccount, which fills the cache;
          // updateAccount then puts the filtered jar under the same id.
          account.setCookieJar(filterJSessionIdCookie(account.getCookieJar()));
          updateAccountForMigration(db, account, SecurityMode.NO_ENCRYPTION);
        }
      }
    }
  }

  /**
   * Returns the new row id; insertOrThrow throws on failure instead of returning -1, so a returned
   * value is always a real id.
   */
  @Override
  public Long addAccount(Account acct) throws SQLException {
    open();

    // do not allow duplicate account entries in the database
    final Account existingAccount = findExistingAccount(acct, db, SecurityMode.NO_ENCRYPTION);
    // Rejects a match found by identity, server display address and site stub before any write, so
    // no transaction is opened for a duplicate.
    if (existingAccount != null) {
      throw new SQLiteConstraintException("An account with that server and user name exists");
    }

    Long acctID;
    // The account insert and its cookie inserts commit together; if a cookie insert throws, the
    // account row is rolled back too.
    db.beginTransaction();
    try {
      acctID = db.insertOrThrow(ACCOUNT_TABLE, null, createAccountContentValues(acct, SecurityMode.NO_ENCRYPTION));
      BasicCookieJar cookieJar = acct.getCookieJar();
      // The jar is cached under the new row id, so a later read of this account returns these
      // cookies without querying the table.
      cookieJarCache.put(acctID, cookieJar);
      persistCookies(db, cookieJar, acctID, SecurityMode.NO_ENCRYPTION);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    return acctID;
  }

  /**
   * This calls open() first, so db is ready even on a new instance or after the connection was
   * closed.
   */
  @Override
  public boolean updateAccount(Account acct) {
    open();
    return updateAccount(db, acct, SecurityMode.NO_ENCRYPTION, true);
  }

  /**
   * Updates an account and replaces its stored cookies
   *
   * @param acct The account being updated
   * @return True, if the update was successful
   */
  private boolean updateAccount(SQLiteDatabase db, Account acct, SecurityMode mode, boolean checkDups) {
    // Migration callers pass false, because they are rewriting rows already in the table.
    if (checkDups) {
      // Check for duplicate credentials
      Account existingAccount = findExistingAccount(acct, db, mode);
      // Finding the account itself is allowed; only a different stored account with the same
      // identity, server display address and site stub is a conflict.
      if (existingAccount != null && !existingAccount.getId().equals(acct.getId())) {
        throw new SQLiteConstraintException("An account with that server and user name exists");
      }
    }

    db.beginTransaction();
    try {
      // Matches on _id only, so an Account whose id is not stored changes no rows, and the method
      // returns false.
      int rowsModified =
        db.update(
          ACCOUNT_TABLE,
          createAccountContentValues(acct, mode),
          COLUMN_ID + "=?",
          new String[]{acct.getId().toString()});
      // Refresh all cookies associated with the Account
      db.delete(
        COOKIE_TABLE,
        COLUMN_COOKIE_ACCOUNT_ID + "=?",
        new String[]{acct.getId().toString()});
      // The cookie table is emptied for this id and then refilled from the jar, so cookies no
      // longer in the jar are dropped from storage.
      cookieJarCache.put(acct.getId(), acct.getCookieJar());
      persistCookies(db, acct.getCookieJar(), acct.getId(), mode);
      db.setTransactionSuccessful();
      // Returning inside try still runs finally, which commits because setTransactionSuccessful
      // ran just before.
      return rowsModified > 0;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Each kept cookie becomes one row; insertOrThrow throws if two cookies share name, domain and
   * path, which aborts the surrounding transaction.
   */
  private void persistCookies(SQLiteDatabase db, BasicCookieJar cookieJar, Long id, SecurityMode mode) {
    for (Cookie cookie : cookieJar.getCookies()) {
      // Only persistent cookies are stored, never JSESSIONID
      if (!"JSESSIONID".equals(cookie.name()) && cookie.persistent()) {
        db.insertOrThrow(
          COOKIE_TABLE, null, createCookieContentValues(id, cookie, mode));
      }
    }
  }

  private ContentValues createAccountContentValues(Account acct, SecurityMode mode) {
    ContentValues cv = new ContentValues();
    updateAccountValues(acct, cv, mode);
    return cv;
  }

  /**
   * Fills one ContentValues with every stored account field except _id; when a value here is left
   * out, an update keeps the column's old content.
   */
  private void updateAccountValues(Account acct, ContentValues values, SecurityMode mode) {
    // getServer() is dereferenced without a null check, so an account must have a server before it
    // is saved.
    putEncryptedString(acct.getServer().toString(), COLUMN_ACCOUNT_SERVER, mode, values);
    putEncryptedString(acct.getIdentity(), COLUMN_ACCOUNT_IDENTITY, mode, values);
    putEncryptedString(acct.getIconLocation(), COLUMN_ACCOUNT_ICON_LOCATION, mode, values);
    putEncryptedString(acct.getServerDisplay(), COLUMN_ACCOUNT_SERVER_DISPLAY, mode, values);
    putEncryptedString(acct.getLastFilterRel(), COLUMN_ACCOUNT_FILTER_REL, mode, values);
    putEncryptedString((acct.getLastFilterHref() == null ? null : acct.getLastFilterHref().toString()), COLUMN_ACCOUNT_FILTER_HREF, mode, values);
    // Stored as the text "true" or "false" rather than as an integer, which is why reading uses
    // Boolean.valueOf on the string.
    putEncryptedString(String.valueOf(acct.isSupportsCookies()),
      COLUMN_ACCOUNT_SUPPORTS_COOKIES, mode, values);
    // Boolean values put into ContentValues are bound as 1 or 0, and reading treats any non-zero
    // integer as true.
    values.put(COLUMN_ACCOUNT_REMEMBER_ME_ENABLED, acct.isRememberMeEnabled());
    values.put(COLUMN_ACCOUNT_REQUIRES_SERVER_VALIDATION, acct.isRequiresServerValidation());
    values.put(COLUMN_ACCOUNT_TYPE, acct.getAccountType().getValue());
    // A random UUID is generated only when the account has none; the Account object itself is not
    // given the new value.
    values.put(
      COLUMN_ACCOUNT_UUID,
      acct.getUuid() == null ? UUID.randomUUID().toString() : acct.getUuid());
    // Without HTTP auth, the five auth columns are filled from security.encrypt(null) whatever the
    // mode; with HTTP auth, only host and username are written, so port, realm and scheme keep
    // their old values on update.
    if (acct.getHttpAuth() == null) {
      values.put(COLUMN_ACCOUNT_AUTH_HOST, security.encrypt(null));
      values.put(COLUMN_ACCOUNT_AUTH_PORT, security.encrypt(null));
      values.put(COLUMN_ACCOUNT_AUTH_REALM, security.encrypt(null));
      values.put(COLUMN_ACCOUNT_AUTH_SCHEME, security.encrypt(null));
      values.put(COLUMN_ACCOUNT_AUTH_USERNAME, security.encrypt(null));
    } else {
      putEncryptedString(acct.getHttpAuth().getHost(), COLUMN_ACCOUNT_AUTH_HOST, mode, values);
      putEncryptedString(acct.getHttpAuth().getUsername(), COLUMN_ACCOUNT_AUTH_USERNAME, mode, values);
    }
    // The site stub goes in unchanged in every mode.
    values.put(COLUMN_ACCOUNT_SITE_NAME, acct.getSiteUrlStub());

    values.put(COLUMN_ACCOUNT_OFFLINE_SUPPORTED, acct.isOfflineSupported());

    // If the branding cannot be turned into JSON, the error is logged and the column is left out,
    // so an insert stores null and an update keeps the previous branding.
    try {
      values.put(COLUMN_ACCOUNT_BRANDING, acct.getBranding() == null ? null : Branding.toJson(acct.getBranding()));
    } catch (Exception e) {
      Timber.e(e, "Unable to create JSON from Branding");
    }

    values.put(COLUMN_ACCOUNT_SIGNIN_TOKEN, acct.getSignInToken());
  }

  /**
   * Builds one cookie row; the account id is stored as a number, and all other fields go through
   * putEncryptedString.
   */
  private ContentValues createCookieContentValues(Long acctID, Cookie cookieObj, SecurityMode mode) {
    ContentValues cv = new ContentValues();
    cv.put(COLUMN_COOKIE_ACCOUNT_ID, acctID);
    putEncryptedString(cookieObj.name(), COLUMN_COOKIE_NAME, mode, cv);
    putEncryptedString(cookieObj.value(), COLUMN_COOKIE_VALUE, mode, cv);
    putEncryptedString(cookieObj.domain(), COLUMN_COOKIE_DOMAIN, mode, cv);
    putEncryptedString(cookieObj.path(), COLUMN_COOKIE_PATH, mode, cv);
    // expiresAt is a long in milliseconds, stored as its decimal text, for example 1700000000000
    // becomes "1700000000000"; getMillisFromString turns it back into a number.
    putEncryptedString(String.valueOf(cookieObj.expiresAt()), COLUMN_COOKIE_EXPIRES, mode, cv);
    putEncryptedString(String.valueOf(cookieObj.secure()), COLUMN_COOKIE_SECURE, mode, cv);
    return cv;
  }

  /**
   * Returns false when no account row had this id; the separate per-account data is deleted only
   * when a row was removed and accountDataDb is not null.
   */
  @Override
  public boolean deleteAccount(long id, AccountDataDb accountDataDb) {
    open();

    db.beginTransaction();
    try {
      // The cache entry is removed before the table rows, so a later read cannot return cookies of
      // a deleted account from memory.
      cookieJarCache.remove(id);
      // delete all cookies for account
      db.delete(COOKIE_TABLE, COLUMN_COOKIE_ACCOUNT_ID + "=?",
          new String[]{String.valueOf(id)});
      // then delete account
      int rowsDeleted = db.delete(ACCOUNT_TABLE, COLUMN_ID + "=?", new String[]{String.valueOf(id)});

      // Marked successful before the row count is checked, so the commit in finally also happens
      // on the false path, where both deletes simply matched nothing.
      db.setTransactionSuccessful();

      if (rowsDeleted <= 0) {
        return false;
      }

      if (accountDataDb != null) {
        accountDataDb.deleteAccountData();
      }

      return true;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Removes all accounts, cookies and cached account data.
   */

  @Override
  public void deleteAllAccounts(AccountDataDbProvider accountDataDbProvider) throws IOException {
    // Per-account data stores and cached files are removed before the tables are emptied; if any
    // of these calls throws, the tables are left untouched.
    accountDataDbProvider.deleteAllAccountDataDbs();
    AccountDataDb.deleteAllOldCachedData(context);
    AccountDataDb.deleteAllCachedData(context);
    cookieJarCache.clear();

    open();

    db.beginTransaction();
    try {
      db.delete(COOKIE_TABLE, null, null);
      db.delete(ACCOUNT_TABLE, null, null);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // The connection is closed after the commit; the next method call reopens it through open().
      close();
    }
  }

  @Override
  public List<Account> getAllAccounts() {
    open();
    return getAllAccounts(db, SecurityMode.NO_ENCRYPTION);
  }

  /**
   * Returns accounts in ascending _id order. If reading fails partway, the error is logged and the
   * accounts built so far are returned, so callers may get a partial or empty list rather than an
   * exception.
   */
  private List<Account> getAllAccounts(SQLiteDatabase db, SecurityMode mode) {
    List<Account> accounts = new ArrayList<>();
    Cursor accountContent = null;
    try {
      accountContent = db.query(ACCOUNT_TABLE, ACCOUNT_COLUMNS.toArray(new String[ACCOUNT_COLUMNS.size()]),
          null, null, null, null, COLUMN_ID + " ASC");

      if (accountContent.getCount() > 0) {
        accountContent.moveToFirst();
        while (!accountContent.isAfterLast()) {
          Account acct = createAccountFromCursor(accountContent, mode);
          // Cookies come from the cache when present, so an account already read or saved gets its
          // in-memory jar rather than the stored rows.
          acct.getCookieJar().addCookies(getCookiesForAccount(db, acct.getId(), mode));
          accounts.add(acct);
          accountContent.moveToNext();
        }
      }
    } catch (Exception e) {
      Timber.e(e, "An error occurred while retrieving the Accounts.");
    } finally {
      // The cursor is closed on both the success and the error path.
      if (accountContent != null) {
        accountContent.close();
      }
    }
    return accounts;
  }

  /**
   * On a cache miss, reads all cookie rows for the id, caches a new jar built from them, and
   * returns them; a read error is logged and leaves whatever cookies were read before it, possibly
   * an empty list, which is still cached.
   */
  private List<Cookie> getCookiesForAccount(SQLiteDatabase db, Long accountID, SecurityMode mode) {
    if (cookieJarCache.containsKey(accountID)) {
      return cookieJarCache.get(accountID).getCookies();
    }
    List<Cookie> cookies = new ArrayList<>();
    Cursor cookieContent = null;
    try {
      // Rows are matched by account id passed as a string bind argument; no order is requested, so
      // cookie order follows the query result.
      cookieContent = db.query(COOKIE_TABLE, COOKIE_COLUMNS.toArray(new String[COOKIE_COLUMNS.size()]),
          COLUMN_COOKIE_ACCOUNT_ID + "=?", new String[]{String.valueOf(accountID)}, null, null, null);

      if (cookieContent.getCount() > 0) {
        cookieContent.moveToFirst();
        while (!cookieContent.isAfterLast()) {
          cookies.add(createCookieFromCursor(cookieContent, mode));
          cookieContent.moveToNext();
        }
      }
    } catch (Exception e) {
      Timber.e(e, "An error occurred while retrieving the Cookies.");
    } finally {
      if (cookieContent != null) {
        cookieContent.close();
      }
    }
    // The jar is cached even when no rows exist, so an account with no stored cookies is not
    // queried again.
    BasicCookieJar cookieJar = new BasicCookieJar();
    cookieJar.addCookies(cookies);
    cookieJarCache.put(accountID, cookieJar);

    return cookies;
  }

  /**
   * Returns null when no row has this id or when any error occurs while reading, so callers must
   * handle null.
   */
  @Override
  public Account getAccount(Long accountID) {
    Account acct = null;
    Cursor c = null;
    try {
      open();
      c = db.query(ACCOUNT_TABLE, ACCOUNT_COLUMNS.toArray(new String[ACCOUNT_COLUMNS.size()]), COLUMN_ID + "=?",
          new String[]{accountID.toString()}, null, null, null);
      // _id is the primary key, so at most one row matches and only the first is read.
      if (c.getCount() > 0) {
        if (c.moveToFirst()) {
          acct = createAccountFromCursor(c);
          acct.getCookieJar().addCookies(getCookiesForAccount(db, accountID, SecurityMode.NO_ENCRYPTION));
        }
      }
    } catch (Exception e) {
      Timber.e(e, "An error occurred while retrieving the Account with id=%s", accountID);
    } finally {
      if (c != null) {
        c.close();
      }
    }
    return acct;
  }

  /**
   * True only when a connection exists and is still open.
   */
  private boolean isDatabaseReady() {
    return !(db == null || !db.isOpen());
  }

  /**
   * Chooses how string fields pass between objects and the database: ENCRYPTION goes through the
   * Cryptography service, NO_ENCRYPTION stores text as is, and LEGACY_ENCRYPTION is rejected by
   * both encrypt and decrypt.
   */
  private enum SecurityMode {
    LEGACY_ENCRYPTION,
    ENCRYPTION,
    NO_ENCRYPTION,
  }

  private String decrypt(String ciphertext, SecurityMode mode) {
    switch (mode) {
      case ENCRYPTION:
        return security.decrypt(ciphertext);
      case NO_ENCRYPTION:
        return ciphertext;
      // LEGACY_ENCRYPTION, and any other value, ends here with UnsupportedOperationException.
      default:
        throw new UnsupportedOperationException();
    }
  }

  private String encrypt(String cleartext, SecurityMode mode) {
    switch (mode) {
      case ENCRYPTION:
        return security.encrypt(cleartext);
      case NO_ENCRYPTION:
        return cleartext;
      default:
        throw new UnsupportedOperationException();
    }
  }

  /**
   * Reads the column by name and decodes it for the given mode; a missing column throws
   * IllegalArgumentException from getColumnIndexOrThrow.
   */
  private String getEncryptedString(Cursor c, String column, SecurityMode mode) {
    return decrypt(c.getString(c.getColumnIndexOrThrow(column)), mode);
  }

  private void putEncryptedString(String cleartext, String column, SecurityMode mode, ContentValues values) {
    // Null is stored as null without calling encrypt, so absent fields stay SQL NULL in every
    // mode.
    values.put(column, cleartext == null ? cleartext : encrypt(cleartext, mode));
  }

  /**
   * Builds an Account from the cursor's current row. String fields are decoded for the mode, while
   * flags, account type, UUID, branding and sign-in token are read directly.
   */
  private Account createAccountFromCursor(Cursor c, SecurityMode mode) {
    // create HttpAuth from c
    HttpAuth authCreds = new HttpAuth(
      getEncryptedString(c, COLUMN_ACCOUNT_AUTH_HOST, mode),
      getEncryptedString(c, COLUMN_ACCOUNT_AUTH_USERNAME, mode),
      null);
    // A blank stored username means the account had no HTTP auth, so the HttpAuth object is
    // dropped and the account gets null.
    if (Utils.isStringBlank(authCreds.getUsername())) {
      authCreds = null;
    }
    final Account.AccountBuilder builder = new Account.AccountBuilder();
    builder.id(c.getLong(c.getColumnIndexOrThrow(COLUMN_ID)))
        .server(getEncryptedString(c, COLUMN_ACCOUNT_SERVER, mode))
        .identity(getEncryptedString(c, COLUMN_ACCOUNT_IDENTITY, mode))
        .serverDisplay(getEncryptedString(c, COLUMN_ACCOUNT_SERVER_DISPLAY, mode))
        .httpAuth(authCreds)
        .siteName(getEncryptedString(c, COLUMN_ACCOUNT_SITE_NAME, mode));
    final Account acct = builder.build();
    acct.setIconLocation(getEncryptedString(c, COLUMN_ACCOUNT_ICON_LOCATION, mode));
    acct.setLastFilterRel(getEncryptedString(c, COLUMN_ACCOUNT_FILTER_REL, mode));
    acct.setLastFilterHref(getEncryptedString(c, COLUMN_ACCOUNT_FILTER_HREF, mode));
    // Boolean.valueOf returns true only for "true", ignoring case; null or any other text gives
    // false.
    acct.setSupportsCookies(
      Boolean.valueOf(getEncryptedString(c, COLUMN_ACCOUNT_SUPPORTS_COOKIES, mode)));
    // Null integers read as 0, so rows written before these columns existed come back false.
    acct.setRememberMeEnabled(
        c.getInt(c.getColumnIndexOrThrow(COLUMN_ACCOUNT_REMEMBER_ME_ENABLED)) != 0);
    acct.setRequiresServerValidation(
        c.getInt(c.getColumnIndexOrThrow(COLUMN_ACCOUNT_REQUIRES_SERVER_VALIDATION)) != 0);
    acct.setAccountType(
        c.getInt(c.getColumnIndexOrThrow(COLUMN_ACCOUNT_TYPE)));
    // Read directly without the mode, because the UUID is stored as plain text in every mode.
    acct.setUuid(
        c.getString(c.getColumnIndexOrThrow(COLUMN_ACCOUNT_UUID)));
    acct.setOfflineSupported(
        c.getInt(c.getColumnIndexOrThrow(COLUMN_ACCOUNT_OFFLINE_SUPPORTED)) != 0);

    // A failure here, such as malformed JSON, is logged and leaves the account without branding
    // instead of failing the whole read.
    try {
      String brandingJson = c.getString(c.getColumnIndexOrThrow(COLUMN_ACCOUNT_BRANDING));
      acct.setBranding(brandingJson == null ? null : Branding.fromJson(brandingJson));
    } catch (Exception e) {
      Timber.e(e, "Unable to create Branding from JSON");
    }

    acct.setSignInToken(c.getString(c.getColumnIndexOrThrow(COLUMN_ACCOUNT_SIGNIN_TOKEN)));

    return acct;
  }

  private Account createAccountFromCursor(Cursor c) {
    return createAccountFromCursor(c, SecurityMode.NO_ENCRYPTION);
  }

  /**
   * Rebuilds an OkHttp cookie from a stored row; the value is trimmed and a null value becomes the
   * empty string, since the builder needs a non-null value.
   */
  private Cookie createCookieFromCursor(Cursor c, SecurityMode mode) {
    String value = getEncryptedString(c, COLUMN_COOKIE_VALUE, mode);
    if (value != null) value = value.trim();
    Cookie.Builder builder = new Cookie.Builder()
        .name(getEncryptedString(c, COLUMN_COOKIE_NAME, mode))
        .value((value == null) ? "" : value)
        .domain(getEncryptedString(c, COLUMN_COOKIE_DOMAIN, mode))
        .path(getEncryptedString(c, COLUMN_COOKIE_PATH, mode));
    // Expiry is set only when the stored text parses as a long; otherwise the builder keeps its
    // default, which makes a session cookie.
    Long expiresAt = getMillisFromString(getEncryptedString(c, COLUMN_COOKIE_EXPIRES, mode));
    if (expiresAt != null) {
      builder.expiresAt(expiresAt);
    }
    // The secure flag is set only when the stored text is "true", ignoring case.
    if (Boolean.valueOf(getEncryptedString(c, COLUMN_COOKIE_SECURE, mode))) {
      builder.secure();
    }
    return builder.build();
  }

  /**
   * Parses stored expiry text into milliseconds: "1700000000000" gives 1700000000000, while null
   * or text that is not a number, such as "abc", gives null (the second case is logged as a
   * warning).
   */
  private static Long getMillisFromString(String target) {
    if (target != null) {
      Long result;
      try {
        result = Long.valueOf(target);
      } catch (NumberFormatException nfe) {
        Timber.w(nfe);
        return null;
      }
      if (result == null) {
        return null;
      } else {
        return result;
      }
    } else {
      return null;
    }
  }

  /**
   * Returns a new jar holding every cookie except those named exactly JSESSIONID; the input jar is
   * not changed.
   */
  private BasicCookieJar filterJSessionIdCookie(BasicCookieJar unfiltered) {
    BasicCookieJar filtered = new BasicCookieJar();
    for (Cookie cookie : unfiltered.getCookies()) {
      if (!"JSESSIONID".equals(cookie.name())) {
        filtered.addCookie(cookie);
      }
    }
    return filtered;
  }

  /**
   * Same as updateAccount, but without the duplicate scan, in the mode chosen by the migration
   * step.
   */
  private boolean updateAccountForMigration(SQLiteDatabase db, Account account, SecurityMode mode) {
    return updateAccount(db, account, mode, false);
  }

  /* Finds a stored account with the same identity, server display address and site URL stub.
   * @param acct The account to look for
   * @return The matching stored account, or null if there is none.
   */
  private Account findExistingAccount(Account acct, SQLiteDatabase db, SecurityMode mode) {
    String serverDisplay = acct.getServerDisplay();
    String identity = acct.getIdentity();
    String siteUrl = acct.getSiteUrlStub();

    // Without a server display address or an identity there is nothing to match on, so null is
    // returned and the account counts as new.
    if (serverDisplay != null && identity != null) {
      // A missing site stub is treated as the empty string, so it matches stored accounts whose
      // stub is empty or null.
      siteUrl = siteUrl != null ? siteUrl : "";
      for (Account existingAcct : getAllAccounts(db, mode)) {
        String decryptedUser = existingAcct.getIdentity();
        String decryptedHost = existingAcct.getServerDisplay();
        // A stored account with a null site stub matches any site stub. For example, a new account
        // for the same user and server with stub "team" matches a stored one with no stub, but not
        // one with stub "sales".
        if (identity.equals(decryptedUser)
            && serverDisplay.equals(decryptedHost)
            && (siteUrl.equals(existingAcct.getSiteUrlStub()) || existingAcct.getSiteUrlStub() == null)) {
          return existingAcct;
        }
      }
    }
    return null;
  }
}
