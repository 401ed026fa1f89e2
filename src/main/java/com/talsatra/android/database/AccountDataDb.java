/*
 * Lays out one account's storage on disk and in SQLite. It uses a folder under the app's files
 * directory named after the account UUID, with subfolders for cached responses, offline forms and
 * their uploads, fonts, system types, rules, calendars and i18n bundles, plus a database file
 * holding four tables. The constructor first moves any data left in the older location beside the
 * files directory, then makes sure every folder exists and opens the database, which lets
 * SQLiteOpenHelper create or upgrade the schema. Table wrapper objects are built around this
 * instance and reach the one shared connection through database(), while the path helpers hand
 * them File objects to read and write. Delete methods remove whole folders recursively, and some
 * also clear the matching table, so recreateFileStructure must run after a delete before files are
 * written again.
 */
package com.talsatra.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.VisibleForTesting;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.Files2;
import com.talsatra.android.Utils;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.OfflineFormDataDeletionException;
import com.talsatra.android.service.TypeService;
import com.google.common.base.Preconditions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.UUID;

import timber.log.Timber;

/**
 * Manages file and table structure for storing an account's data.
 */
@SuppressWarnings("SqlResolve")
public class AccountDataDb {
    /**
     * Read only by deleteUnusedSystemCalendars, to look up the account's current calendar hash.
     */
    private final TalsatraPreferences preferences;
    /**
     * Kept for its id in deleteUnusedSystemCalendars; the constructor reads the UUID from its
     * parameter, not from this field.
     */
    private final Account account;

    /**
     * Names of the forms table and its columns, where each row is unique by form_uuid. Adding a
     * column means adding it here, to COLUMNS, to CREATE_FORMS and as an ALTER step in
     * upgradeSchema under a new version constant.
     */
    interface FormEntity {
        //region database schema
        /**
         * Column names for forms
         */
        String TABLE = "forms";
        String COL_ID = "_id", COL_FORM_UUID = "form_uuid", COL_FORM_URL = "form_url", COL_FORM_HASH = "form_hash",
                COL_FORM_TITLE = "form_title", COL_ORIGINAL_FORM_PATH = "original_form_path", COL_UPDATED_FORM_PATH = "form_path", COL_UPDATED_FORM_UUID = "updated_form_uuid",
                COL_TS_RETRIEVED = "time_retrieved", COL_TS_LAST_REEVAL = "time_reeval", COL_TS_SUBMITTED = "time_submitted", COL_SUBMIT_STATUS = "submit_status",
                COL_SUBMIT_PENDING = "submit_pending", COL_LAST_REEVAL_REQUEST_IDX = "last_successful_reeval_id", COL_SUBMIT_ERROR = "submit_error", COL_UI_TYPE = "ui_type", COL_FILE_UPLOAD_STATE = "file_upload_state",
                COL_REEVALUATION_COUNT = "reevaluation_count", COL_OFFLINE_BUNDLE_VERSION = "offline_bundle_version", COL_IS_EDITED = "is_edited", COL_SYSTEM_CALENDAR_HASH = "system_calendar_hash",
                COL_DELETED_FILE_IDS = "deleted_file_ids", COL_LATEST_OFFLINE_REEVALUATED_UI = "latest_offline_reevaluated_ui", COL_FORM_TYPE = "form_type", COL_LATEST_CONTEXT = "latest_context", COL_EXTRA_DATA = "extra_data";

        /**
         * A query using this array returns columns in this order, not in the table's creation
         * order, so cursor indexes follow this list.
         */
        String[] COLUMNS = {
                COL_ID,
                COL_FORM_UUID,
                COL_FORM_URL,
                COL_FORM_HASH,
                COL_FORM_TITLE,
                COL_ORIGINAL_FORM_PATH,
                COL_UPDATED_FORM_PATH,
                COL_UPDATED_FORM_UUID,
                COL_TS_RETRIEVED,
                COL_TS_LAST_REEVAL,
                COL_TS_SUBMITTED,
                COL_SUBMIT_STATUS,
                COL_SUBMIT_PENDING,
                COL_LAST_REEVAL_REQUEST_IDX,
                COL_SUBMIT_ERROR,
                COL_UI_TYPE,
                COL_FILE_UPLOAD_STATE,
                COL_REEVALUATION_COUNT,
                COL_OFFLINE_BUNDLE_VERSION,
                COL_IS_EDITED,
                COL_SYSTEM_CALENDAR_HASH,
                COL_DELETED_FILE_IDS,
                COL_LATEST_OFFLINE_REEVALUATED_UI,
                COL_FORM_TYPE,
                COL_LATEST_CONTEXT,
                COL_EXTRA_DATA
        };

        //endregion
    }

    /**
     * Names for reevaluation_requests, whose rows belong to a form through form_uuid and carry an
     * integer idx; the forms table points back at one of them through the pair form_uuid and
     * last_successful_reeval_id.
     */
    interface ReevaluationRequestEntity {
        /**
         * Column names for reevaluation_requests
         */
        String TABLE = "reevaluation_requests";
        String COL_ID = "_id", COL_FORM_UUID = "form_uuid", COL_INDEX = "idx", COL_STATE = "state", COL_SAVE_VALUE = "save_value", COL_RESTORE_VALUE = "restore_value", COL_COMPONENT_ID = "component",
                COL_SAVE_INTO = "save_into", COL_UPLOAD_FILE_NAME = "upload_file_name", COL_UPLOAD_ERROR = "error";

        String[] COLUMNS = {
                COL_ID,
                COL_FORM_UUID,
                COL_INDEX,
                COL_SAVE_VALUE,
                COL_RESTORE_VALUE,
                COL_STATE,
                COL_COMPONENT_ID,
                COL_SAVE_INTO,
                COL_UPLOAD_FILE_NAME,
                COL_UPLOAD_ERROR
        };
    }

    /**
     * Public names for offline_form_attachments, where each row pairs a form_identifier with an
     * attachment_url; its key column is named id rather than _id.
     */
    public interface OfflineFormAttachmentsEntity {
        String TABLE = "offline_form_attachments";
        String COL_ID = "id", COL_FORM_IDENTIFIER = "form_identifier", COL_ATTACHMENT_URL = "attachment_url";

        String[] COLUMNS = {
                COL_ID,
                COL_FORM_IDENTIFIER,
                COL_ATTACHMENT_URL,
        };
    }

    /**
     * Public names for cached_responses, where request_url is the primary key, so the table holds
     * at most one row per URL.
     */
    public interface CachedResponseEntity {
        String TABLE = "cached_responses";
        String COL_REQUEST_URL = "request_url", COL_RESPONSE_HEADER = "response_header", COL_TIME_TO_EXPIRE = "time_to_expire", COL_TS_RECEIVED = "time_received",
                COL_CACHE_REGION = "cache_region", COL_TS_LAST_ACCESSED = "last_accessed", COL_BODY_PATH = "response_path", COL_OFFLINE_STATE = "offline_form_state", COL_MSO_SUPPORTED = "mso_supported";

        String[] COLUMNS = {
                COL_REQUEST_URL,
                COL_CACHE_REGION,
                COL_BODY_PATH,
                COL_RESPONSE_HEADER,
                COL_TIME_TO_EXPIRE,
                COL_TS_RECEIVED,
                COL_TS_LAST_ACCESSED,
                COL_OFFLINE_STATE,
                COL_MSO_SUPPORTED
        };
    }

    /**
     * Each constant is the schema version that brought in one change; upgradeSchema runs a change
     * for every stored version below it, so a new change needs the next number here and
     * DATABASE_VERSION moved to it.
     */
    private static final int DATABASE_VERSION_INITIAL_VERSION = 1;
    private static final int DATABASE_VERSION_ADD_FORM_ATTACHMENTS_TABLE = 2;
    private static final int DATABASE_VERSION_ADD_OFFLINE_STATE_COLUMN = 3;
    private static final int DATABASE_VERSION_MSO_SUPPORT = 4;
    private static final int DATABASE_VERSION_ADD_FILE_UPLOAD_STATE = 5;
    private static final int DATABASE_VERSION_ADD_REEVALUATION_COUNT = 6;
    private static final int DATABASE_VERSION_ADD_OFFLINE_BUNDLE_VERSION = 7;
    private static final int DATABASE_VERSION_ADD_FORM_IS_EDITED = 8;
    private static final int DATABASE_VERSION_ADD_SYSTEM_CALENDAR_HASH = 9;
    private static final int DATABASE_VERSION_ADD_DELETED_FILE_IDS = 10;
    private static final int DATABASE_VERSION_ADD_LATEST_OFFLINE_REEVALUATED_UI_CONFIG = 11;
    private static final int DATABASE_VERSION_ADD_FORM_TYPE = 12;
    private static final int DATABASE_VERSION_ADD_LATEST_CONTEXT = 13;
    private static final int DATABASE_VERSION_ADD_EXTRA_DATA = 14;

    /**
     * The database version. If you have made changes to the database schema,
     * remember to bump up the version in order for the application to work properly.
     */
    private static final int DATABASE_VERSION = DATABASE_VERSION_ADD_EXTRA_DATA;

    /**
     * The file name of the database
     */
    private static final String DATABASE_NAME = "ACCOUNT_DATA";

    /**
     * Names making up the account layout: accounts/<account UUID>/ followed by one subfolder per
     * kind of data, with the placeholder file sitting directly in the account folder.
     */
    private static final String ACCOUNTS_FOLDER = "accounts";
    private static final String OFFLINE_DATA_FOLDER = "offline_data";
    private static final String OFFLINE_FORMS_FOLDER = "forms";
    private static final String OFFLINE_FORM_FILE_UPLOADS_FOLDER = "uploads";
    private static final String FONT_FOLDER = "fonts";
    private static final String SYSTEM_TYPES_FOLDER = "system_types";
    private static final String SYSTEM_TYPES_FILE_NAME = "system_types.json";
    private static final String SYSTEM_RULES_FOLDER = "system_rules";
    private static final String SYSTEM_CALENDARS_FOLDER = "system_calendars";
    private static final String I18N_BUNDLES_FOLDER = "i18n_bundles";
    private static final String I18N_BUNDLES_FILE_NAME = "i18n_bundles.json";
    private static final String PLACEHOLDER_FILE_NAME = "talsatra_placeholder_empty_file";

    // -------------------
    // private vars
    // -------------------
    private final String baseAccountPath, accountFilesPath, offlineFormsPath, fontPath, systemTypesPath, systemRulesPath, systemCalendarsPath, i18nBundlesPath;
    /**
     * Opens, creates and upgrades this account's database file; it is closed in close().
     */
    private final AccountDataDbHelper dbHelper;
    /**
     * Shared connection taken from dbHelper at construction; close() sets it to null when it was
     * open, after which database() hands null to any table object still in use.
     */
    private SQLiteDatabase db;
    /**
     * Starts from the account's offline flag and can be changed later through
     * setServerSupportsOffline.
     */
    private boolean serverSupportsOffline;
    /**
     * Only a File object until getPlaceholderFileForErrorFile creates it on disk.
     */
    private final File placeHolderFile;

    /**
     * Requires a non-null files directory, a non-null account and a non-blank account UUID; each
     * check throws before anything on disk is changed.
     */
    public AccountDataDb(Account account, Context context, TalsatraPreferences preferences) {
        Preconditions.checkNotNull(context.getFilesDir());
        Preconditions.checkNotNull(account);
        this.preferences = preferences;
        this.account = account;
        String accountUuid = account.getUuid();
        Preconditions.checkArgument(!Utils.isStringBlank(accountUuid), "Can't create AccountDataDb without a UUID.");

        File rootDir = context.getFilesDir();
        String accountDataPath = ACCOUNTS_FOLDER + File.separator + accountUuid;
        // Runs before the database is opened below, so whatever it moves into the account folder
        // is in place when the database file is looked up.
        migrateOfflineData(rootDir, accountDataPath);
        File accountDataDir = new File(rootDir, accountDataPath);
        // Only logs; the folders are created by the createOrGetFolder calls that follow.
        if (!accountDataDir.exists()) {
            Timber.w("Creating Account Data File Structure");
        }
        File accountFilesDir = new File(accountDataDir, OFFLINE_DATA_FOLDER);
        File offlineFormsDir = new File(accountDataDir, OFFLINE_FORMS_FOLDER);
        File fontDir = new File(accountDataDir, FONT_FOLDER);
        File systemTypesDir = new File(accountDataDir, SYSTEM_TYPES_FOLDER);
        File systemRulesDir = new File(accountDataDir, SYSTEM_RULES_FOLDER);
        File systemCalendarsDir = new File(accountDataDir, SYSTEM_CALENDARS_FOLDER);
        File i18nBundlesDir = new File(accountDataDir, I18N_BUNDLES_FOLDER);

        // this stores the account file paths
        baseAccountPath = Files2.createOrGetFolder(accountDataDir);
        // Each path field holds whatever createOrGetFolder returns for its File; the account
        // folder is handled first because every other folder sits inside it.
        accountFilesPath = Files2.createOrGetFolder(accountFilesDir);
        offlineFormsPath = Files2.createOrGetFolder(offlineFormsDir);
        fontPath = Files2.createOrGetFolder(fontDir);
        systemTypesPath = Files2.createOrGetFolder(systemTypesDir);
        systemRulesPath = Files2.createOrGetFolder(systemRulesDir);
        systemCalendarsPath = Files2.createOrGetFolder(systemCalendarsDir);
        i18nBundlesPath = Files2.createOrGetFolder(i18nBundlesDir);
        // The database file lives in the account folder, so each account UUID gets its own
        // ACCOUNT_DATA file, for example files/accounts/<uuid>/ACCOUNT_DATA.
        dbHelper = new AccountDataDbHelper(context, baseAccountPath + File.separator + DATABASE_NAME);
        // Opening a writable database here makes SQLiteOpenHelper run onCreate for a new file, or
        // onUpgrade when the stored version is below DATABASE_VERSION, before any table object
        // touches it.
        db = dbHelper.getWritableDatabase();
        serverSupportsOffline = account.isOfflineSupported();
        placeHolderFile = new File(accountDataDir, PLACEHOLDER_FILE_NAME);
    }

    /**
     * Moves account data that was stored next to the files directory (in its parent) into the
     * files directory, keeping the offline data and offline forms folder structure, and then
     * deletes the old location.
     */
    @Deprecated
    private void migrateOfflineData(File rootDir, String accountFolder) {
        // The old location has the same accounts/<uuid> shape but sits under the parent of the
        // files directory instead of inside it.
        String filesParent = rootDir.getParent();
        File accountParentFile = new File(filesParent, accountFolder);
        // No old folder means the migration already ran or was never needed, so later
        // constructions touch nothing here.
        if (!accountParentFile.exists()) {
            // all data has been moved, just return
            return;
        }

        File destinationAccountParentFolder = new File(rootDir, accountFolder);
        Files2.createOrGetFolder(destinationAccountParentFolder);

        // The offline data and offline forms subfolders get their own moves below, the forms one
        // per form folder.
        Files2.moveFolderFiles(accountParentFile, destinationAccountParentFolder);

        File oldOfflineDataRootDir = new File(accountParentFile, OFFLINE_DATA_FOLDER);
        if (oldOfflineDataRootDir.exists()) {
            // offline_data folder structure exists, need to move old version so it matches the new schema
            File newOfflineDataRootDir = new File(destinationAccountParentFolder, OFFLINE_DATA_FOLDER);
            Files2.createOrGetFolder(newOfflineDataRootDir);
            Files2.moveFolderFiles(oldOfflineDataRootDir, newOfflineDataRootDir);
        }

        File oldOfflineFormsRootDir = new File(accountParentFile, OFFLINE_FORMS_FOLDER);
        if (oldOfflineFormsRootDir.exists()) {
            // offline_forms folder structure exists, need to move old version so it matches the new schema
            File newOfflineFormsRootDir = new File(destinationAccountParentFolder, OFFLINE_FORMS_FOLDER);
            Files2.createOrGetFolder(newOfflineFormsRootDir);
            File[] formFolders = oldOfflineFormsRootDir.listFiles();
            // One folder per form is recreated under the new forms folder before that form's files
            // are moved into it.
            for (File formFolder : formFolders) {
                File newFormFolder = new File(newOfflineFormsRootDir, formFolder.getName());
                Files2.createOrGetFolder(newFormFolder);
                Files2.moveFolderFiles(formFolder, newFormFolder);
            }
        }

        // Deleting the old folder at the end is what makes the exists check at the top return
        // early on later runs.
        deleteFolderAndSubFolders(accountParentFile);
    }

    /**
     * Recreates every folder of the account layout from the stored paths; needed after the delete
     * methods, which remove the folders themselves and not just their contents. The account folder
     * comes first since the others live inside it.
     */
    void recreateFileStructure() {
        final File accountFolder = new File(baseAccountPath);
        final File accountFilesFolder = new File(accountFilesPath);
        final File offlineFormsFolder = new File(offlineFormsPath);
        final File fontFolder = new File(fontPath);
        final File typesFolder = new File(systemTypesPath);
        final File rulesFolder = new File(systemRulesPath);
        final File calendarsFolder = new File(systemCalendarsPath);
        final File i18nBundlesFolder = new File(i18nBundlesPath);

        Files2.createOrGetFolder(accountFolder);
        Files2.createOrGetFolder(accountFilesFolder);
        Files2.createOrGetFolder(offlineFormsFolder);
        Files2.createOrGetFolder(fontFolder);
        Files2.createOrGetFolder(typesFolder);
        Files2.createOrGetFolder(rulesFolder);
        Files2.createOrGetFolder(calendarsFolder);
        Files2.createOrGetFolder(i18nBundlesFolder);
    }

    // --------------------
    // Access to Tables
    // --------------------
    public OfflineFormTable getOfflineFormTable() {
        // Each accessor builds a new wrapper around this instance; all wrappers share the single
        // connection returned by database().
        return new OfflineFormTable(this);
    }

    /**
     * The TypeService is only passed through to the reevaluation table; nothing in this class uses
     * it.
     */
    public ReevaluationRequestTable getReevaluationRequestTable(TypeService typeService) {
        return new ReevaluationRequestTable(this, typeService);
    }

    public CachedResponseTable getCachedResponseTable() {
        return new CachedResponseTable(this);
    }

    public OfflineFormAttachmentsTable getOfflineFormAttachmentsTable() {
        return new OfflineFormAttachmentsTable(this);
    }

    /*-------------------
      Access to paths
    --------------------*/

    private String getAccountFilesPath() {
        return accountFilesPath;
    }

    private String getOfflineFormsPath() {
        return offlineFormsPath;
    }

    private String getFontPath() {
        return fontPath;
    }

    /**
     * Font files are named by the decimal String.hashCode of their URL, which may carry a minus
     * sign; the same URL always maps to the same file because String.hashCode is fixed by the
     * language.
     */
    public File getFontPath(String fontUrl) {
        return new File(fontPath + "/" + fontUrl.hashCode());
    }

    public File getSystemTypesFile() {
        return new File(systemTypesPath, SYSTEM_TYPES_FILE_NAME);
    }

    public File getSystemRulesRootDir() {
        return systemRulesPath != null ? new File(systemRulesPath) : null;
    }

    /**
     * Each rules bundle version gets its own subfolder, for example version 7 maps to
     * system_rules/7.
     */
    public File getSystemRulesFolder(String bundleVersion) {
        return systemRulesPath != null ? new File(systemRulesPath + "/" + bundleVersion) : null;
    }

    public File getI18nBundlesFile() {
        return new File(i18nBundlesPath, I18N_BUNDLES_FILE_NAME);
    }

    /**
     * Gets {@link File} that matches the {calendarHash}.json
     */
    public File getSystemCalendarsFile(String calendarHash) {
        // File joins the child with its leading slash, so hash abc resolves to <calendars
        // folder>/abc.json.
        File rootCalendarsDirectory = getSystemCalendarsRootDir();
        return new File(rootCalendarsDirectory.getAbsolutePath(), String.format("/%s.json", calendarHash));
    }

    /**
     * Gets contents of {@link File} that matches the {calendarHash}.json
     */
    public String getSystemCalendarsJson(String calendarHash) {
        // What comes back for a missing file is decided by Files2.readFileContents.
        File calendarFile = getSystemCalendarsFile(calendarHash);
        return Files2.readFileContents(calendarFile);
    }

    public File getSystemCalendarsRootDir() {
        return new File(systemCalendarsPath);
    }


    /**
     * Returns an open stream on the types file, or null when the file is missing or opening it
     * throws; the caller owns the stream and must close it.
     */
    public InputStream getSystemTypes() {
        try {
            final File typesFile = getSystemTypesFile();

            if (typesFile.exists()) {
                return new FileInputStream(typesFile);
            }
        } catch (Exception e) {
            // Failures are logged and not rethrown, so callers only ever see null.
            Timber.e(e, "System types file not found.");
        }

        return null;
    }

    /**
     * Only builds a File with a fresh random UUID name in the offline data folder; the file itself
     * comes into being when something writes to it.
     */
    File createNewOfflineFile() {
        return new File(accountFilesPath, UUID.randomUUID().toString());
    }

    private File getFormFolder(String formUuid) {
        return new File(offlineFormsPath, formUuid);
    }

    /**
     * Only tests existence; unlike createNewOfflineFormFile it never creates the folder.
     */
    public boolean checkFormFolderExists(String formUuid) {
        File formFile = getFormFolder(formUuid);
        return formFile.exists();
    }

    /**
     * Creates the form's folder if missing but not the returned file, whose random UUID name keeps
     * new writes from reusing an existing file.
     */
    File createNewOfflineFormFile(String formUuid) {
        File formFile = getFormFolder(formUuid);
        if (!formFile.exists()) {
            formFile.mkdirs();
        }
        return new File(formFile, UUID.randomUUID().toString());
    }

    /**
     * The extension is appended as given, so the caller supplies the dot: ".jpg" yields
     * uploads/<uuid>.jpg inside the form's folder.
     */
    File createNewFileUpload(String formUuid, String extension) {
        File formFile = getFormFolder(formUuid);
        File fileUploads = new File(formFile, OFFLINE_FORM_FILE_UPLOADS_FOLDER);
        if (!fileUploads.exists()) {
            fileUploads.mkdirs();
        }

        return new File(fileUploads, UUID.randomUUID().toString() + extension);
    }

    /**
     * Resolves an upload by name without creating anything, so the returned file may not exist.
     */
    File getFileUpload(String formUuid, String fileUploadName) {
        File formFile = getFormFolder(formUuid);
        File fileUploads = new File(formFile, OFFLINE_FORM_FILE_UPLOADS_FOLDER);
        return new File(fileUploads, fileUploadName);
    }

    /**
     * Unlike getFileUpload this creates the uploads folder first, so the returned absolute path
     * can be written into directly.
     */
    public String getOfflineFileUploadsFolder(String formUuid) {
        File formFile = getFormFolder(formUuid);
        File fileUploads = new File(formFile, OFFLINE_FORM_FILE_UPLOADS_FOLDER);
        if (!fileUploads.exists()) {
            fileUploads.mkdirs();
        }
        return fileUploads.getAbsolutePath();
    }

    /**
     * Creates the empty file on the first call and returns the same file on every later call; an
     * IOException from createNewFile propagates to the caller.
     */
    public File getPlaceholderFileForErrorFile() throws Exception {
        if (placeHolderFile.exists()) {
            return placeHolderFile;
        }
        placeHolderFile.createNewFile();
        return placeHolderFile;
    }

    /**
     * This and the next two methods all resolve to <forms folder>/<formUuid>/<fileUuid>; they
     * differ only in name, so which stored file they reach depends entirely on the UUID passed.
     */
    File getOfflineFormFile(String formUuid, String fileUuid) {
        File formFile = new File(offlineFormsPath, formUuid);
        return new File(formFile, fileUuid);
    }

    File getLatestOfflineReevaluatedUiConfigFile(String formUuid, String fileUuid) {
        File formFile = new File(offlineFormsPath, formUuid);
        return new File(formFile, fileUuid);
    }

    File getLatestContextFile(String formUuid, String fileUuid) {
        File formFile = new File(offlineFormsPath, formUuid);
        return new File(formFile, fileUuid);
    }

    /**
     * Create file object for a specified offline file
     */
    File getOfflineFile(String fileName) {
        //should not create new file, that should be done by the writing stream.
        return new File(accountFilesPath, fileName);
    }

    /**
     * @return The database connection for the database
     */
    protected SQLiteDatabase database() {
        // Same connection for every table object built on this instance.
        return db;
    }

    boolean isServerSupportsOffline() {
        return serverSupportsOffline;
    }

    void setServerSupportsOffline(boolean offlineSupported) {
        this.serverSupportsOffline = offlineSupported;
    }

    /**
     * This removes all files and deletes all information in offline tables.
     */
    public void deleteAccountData() {
        // User data first, then environment data; every step deletes folders whole, so
        // recreateFileStructure is needed before storing files again, as recreateAccountData does.
        deleteUserData();
        deleteSailEnvironmentData();
    }

    public void deleteUserData() {
        // Cached responses, offline forms and fonts; the first two also clear their table rows.
        deleteCachedData();
        deleteOfflineFormsData();
        deleteFontsData();
    }

    public void deleteSailEnvironmentData() {
        // System types, rules, i18n bundles and calendars; these steps only remove folders and
        // touch no table.
        deleteSystemTypes();
        deleteSystemRules();
        deletei18nBundles();
        deleteSystemCalendars();
    }

    public void recreateAccountData() {
        // Order matters: deleting removes the folders themselves, and recreating afterwards leaves
        // the full empty layout in place.
        deleteAccountData();
        recreateFileStructure();
    }

    /**
     * Deletes all stored cached data, both in the tables and in files, for this specific account
     */
    public void deleteCachedData() {
        // The offline data folder goes along with its contents, then the cached_responses rows are
        // cleared through a table wrapper.
        deleteFolderAndSubFolders(new File(this.getAccountFilesPath()));
        clearCachedResponseTable();
    }

    /**
     * Deletes all data for an offline form
     */
    public void deleteOfflineFormData(String formUuid) {
        // Removes only this form's folder, uploads included; no table rows are changed here.
        deleteFolderAndSubFolders(new File(offlineFormsPath, formUuid));
    }

    /**
     * Deletes all stored offline form data, both in the tables and in files, for this specific account
     */
    private void deleteOfflineFormsData() {
        // Files first, then the forms table rows through a table wrapper.
        deleteFolderAndSubFolders(new File(this.getOfflineFormsPath()));
        clearOfflineFormsTable();
    }

    /**
     * Deletes all stored fonts data for this specific account
     */
    private void deleteFontsData() {
        final File fontsRootDir = new File(this.getFontPath());

        deleteFolderAndSubFolders(fontsRootDir);
    }

    /**
     * Deletes all stored system types data for this specific account
     */
    private void deleteSystemTypes() {
        // The parent of the types file is the system_types folder, so the whole folder is removed,
        // not only the JSON file.
        final File typesFolder = getSystemTypesFile();

        if (typesFolder != null) {
            deleteFolderAndSubFolders(typesFolder.getParentFile());
        }
    }

    /**
     * Deletes all stored i18n bundles for this specific account
     */
    private void deletei18nBundles() {
        // As with system types, the parent folder of the bundles file is removed as a whole.
        final File i18nBundlesFolder = getI18nBundlesFile();

        if (i18nBundlesFolder != null) {
            deleteFolderAndSubFolders(i18nBundlesFolder.getParentFile());
        }
    }

    /**
     * Deletes all stored system rules for this specific account
     */
    private void deleteSystemRules() {
        // Removes every rules bundle version in one go, since each lives in a subfolder of the
        // root.
        deleteFolderAndSubFolders(getSystemRulesRootDir());
    }

    /**
     * Deletes all stored system calendars for this specific account.
     */
    private void deleteSystemCalendars() {
        final File calendarsFolder = getSystemCalendarsRootDir();
        if (calendarsFolder != null) {
            deleteFolderAndSubFolders(calendarsFolder);
        }
    }

    /**
     * Closes the shared connection and then the helper; once the connection is nulled, table
     * objects built earlier can no longer reach the database.
     */
    public void close() {
        if (db != null && db.isOpen()) {
            db.close();
            db = null;
        }


        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    /*
    Delete functions
     */

    private void clearCachedResponseTable() {
        // A fresh wrapper is made just to run deleteAllRows on the shared connection.
        new CachedResponseTable(this).deleteAllRows();
    }

    private void clearOfflineFormsTable() {
        new OfflineFormTable(this).deleteAllRows();
    }

    @Deprecated
    static void deleteAllOldCachedData(Context context) {
        // Targets the accounts folder beside the files directory, the same old location
        // migrateOfflineData reads from, so any account not yet migrated loses that data.
        if (context.getFilesDir() != null) {
            File oldRootDir = new File(context.getFilesDir().getParent(), ACCOUNTS_FOLDER);
            deleteFolderAndSubFolders(oldRootDir);
        }
    }

    // Only use this when clearing all general cached data and wiping all accounts' data
    static void deleteAllCachedData(Context context) {
        // Removes every account's folder under the files directory, each account's database file
        // included, not only cached files.
        if (context.getFilesDir() != null) {
            File rootDir = new File(context.getFilesDir(), AccountDataDb.ACCOUNTS_FOLDER);
            AccountDataDb.deleteFolderAndSubFolders(rootDir);
        }
    }

    /**
     * Deletes folder, any subfolders, and all files contained in those folders.
     * Use this if a folder is corrupted, needs to be clean for a fresh install, or otherwise needs to be deleted.
     *
     * @param folder A File object representing the root of the folder structure that should be removed
     */
    public static void deleteFolderAndSubFolders(final File folder) {
        // The argument must be non-null because exists() is called on it first; a path that does
        // not exist is a no-op.
        if (!folder.exists()) {
            return;
        }
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            // listFiles returns null on an I/O error; that case is reported and the delete below
            // is still tried.
            if (files != null) {
                for (File file : files) {
                    // Depth-first: children go before their parent because File.delete fails on a
                    // directory that still has entries.
                    deleteFolderAndSubFolders(file);
                }
            } else {
                logDirectoryDeletionErrors(folder);
            }
        }
        // Runs for files and directories alike; a failure is only logged, so callers do not learn
        // that something was left behind.
        final boolean deleted = folder.delete();
        if (!deleted) {
            Timber.w("Could not clean up Offline form folder for %s", folder);
        }
    }

    /**
     * Logs and sends a non-fatal report naming the folder and its parent; the catch keeps a
     * reporting failure from breaking the deletion.
     */
    private static void logDirectoryDeletionErrors(File folder) {
        try {
            Timber.e("Trying to delete sub directories but root dir %s inside %s dir is null.", folder.getName(), folder.getParent());
            FirebaseCrashlytics.getInstance().recordException(new OfflineFormDataDeletionException(folder.getName(), folder.getParent()));
        } catch (Exception e){
            Timber.e("Failed to log deletion errors.");
        }
    }

    /**
     * Removes the folder of one bundle version, with all its contents.
     */
    public void deleteFailedSystemRuleBundle(String bundleVersion) {
        deleteFolderAndSubFolders(getSystemRulesFolder(bundleVersion));
    }

    public void deleteUnusedSystemRuleBundles(String currentVersion) {
        // Every entry of the rules root counts as a bundle version named by its folder name.
        File[] rulesBundleFolders = getSystemRulesRootDir().listFiles();
        if (rulesBundleFolders == null || rulesBundleFolders.length == 0) {
            // there are either no cached rule bundles to remove or the rule bundles dir is null
            return;
        }

        // Versions still referenced by an offline form are kept, as is currentVersion. For
        // example, folders 5, 6 and 7 with forms using 5 and current version 7 delete only 6.
        Set<String> usedRulesBundleVersions = getOfflineFormTable().getAllUsedOfflineBundleVersions();
        for (File rulesBundle : rulesBundleFolders) {
            String rulesVersion = rulesBundle.getName();
            if (!usedRulesBundleVersions.contains(rulesVersion) && !rulesVersion.equals(currentVersion)) {
                deleteFolderAndSubFolders(getSystemRulesFolder(rulesVersion));
            }
        }
    }

    /**
     * Deletes stored system calendars that are neither used by an offline form nor the account's current calendar.
     */
    public void deleteUnusedSystemCalendars() throws IOException {
        // Every entry in the calendars folder is a candidate; nothing is deleted when the folder
        // lists nothing or cannot be read.
        File[] systemCalendarsForAllAccounts = getSystemCalendarsRootDir().listFiles();

        if (systemCalendarsForAllAccounts == null || systemCalendarsForAllAccounts.length == 0) {
            return;
        }

        // The current calendar is matched by file name; for example, hash "abc" keeps "abc.json".
        // A file survives if its hash (the name without ".json") is in calendarsInUse or its name
        // equals this name.
        final String currentCalendarFileName = String.format("%s.json", preferences.getAccountsExtraData(account.getId()).getCalendarHash());
        // Hashes recorded on offline forms, whose calendar files must stay.
        Set<String> calendarsInUse = getOfflineFormTable().getAllUsedSystemCalendarHashes();
        for (File systemCalendarForCurrentAccount : systemCalendarsForAllAccounts) {
            final String systemCalendarForCurrentAccountName = systemCalendarForCurrentAccount.getName();
            if (!calendarsInUse.contains(systemCalendarForCurrentAccountName.replaceFirst("\\.json$", ""))) {
                if (!systemCalendarForCurrentAccountName.equals(currentCalendarFileName)) {
                    deleteFolderAndSubFolders(systemCalendarForCurrentAccount);
                }
            }
        }
    }

    /*
    Test Stubs
     */

    @VisibleForTesting
    private static String getTestBasePath(Context context) {
        // Mirrors the constructor layout: <files dir>/accounts/ with a trailing separator, so
        // callers append the account UUID directly.
        return context.getFilesDir().getPath() + File.separator + ACCOUNTS_FOLDER + File.separator;
    }

    @VisibleForTesting
    public static boolean hasCachedResponsesDirectory(String accountUuid, Context context) {
        // This and the next two checks rebuild the path the constructor uses for that item and
        // only test existence, without opening anything.
        String accountFileDir = getTestBasePath(context) + accountUuid + File.separator + OFFLINE_DATA_FOLDER;
        return new File(accountFileDir).exists();
    }

    @VisibleForTesting
    static boolean hasDatabase(String accountUuid, Context context) {
        String accountDbPath = getTestBasePath(context) + accountUuid + File.separator + DATABASE_NAME;
        return new File(accountDbPath).exists();
    }

    @VisibleForTesting
    static boolean hasFormInstancesDirectory(String accountUuid, Context context) {
        String accountFolder = getTestBasePath(context) + accountUuid + File.separator + OFFLINE_FORMS_FOLDER;
        return new File(accountFolder).exists();
    }

    /**
     * This class helps open, create, and upgrade the
     * database file.
     */
    private class AccountDataDbHelper extends SQLiteOpenHelper {

        /**
         * @param context      The {@link Context} to use to open or create the database
         * @param databaseName The name of the database file if it exists/should be created
         */
        AccountDataDbHelper(Context context, String databaseName) {
            // The name given here is the full path inside the account folder; a null cursor
            // factory selects the default one.
            super(context, databaseName, null, DATABASE_VERSION);
        }

        /**
         * Holds every cached_responses column, including the two later added by ALTER steps,
         * because onCreate does not run upgradeSchema.
         */
        final String CREATE_RESPONSES = "CREATE TABLE " + CachedResponseEntity.TABLE + "(" +
                CachedResponseEntity.COL_CACHE_REGION + " INTEGER not null, " +
                CachedResponseEntity.COL_REQUEST_URL + " TEXT primary key, " +
                CachedResponseEntity.COL_BODY_PATH + " TEXT, " +
                CachedResponseEntity.COL_RESPONSE_HEADER + " BLOB, " +
                CachedResponseEntity.COL_TIME_TO_EXPIRE + " INTEGER, " +
                CachedResponseEntity.COL_TS_RECEIVED + " INTEGER, " +
                CachedResponseEntity.COL_TS_LAST_ACCESSED + " INTEGER, " +
                CachedResponseEntity.COL_MSO_SUPPORTED + " INTEGER DEFAULT 0 NOT NULL, " +
                CachedResponseEntity.COL_OFFLINE_STATE + " INTEGER DEFAULT " + CachedResponseTable.OfflineFormState.NOT_OFFLINE_FORM.getKey() + " NOT NULL" +
                ");";

        /**
         * Also run by upgradeSchema for databases older than version 2, so it has to suit both new
         * and upgraded databases.
         */
        final String CREATE_FORM_ATTACHMENTS_TABLE = "CREATE TABLE " + OfflineFormAttachmentsEntity.TABLE + "(" +
                OfflineFormAttachmentsEntity.COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                OfflineFormAttachmentsEntity.COL_FORM_IDENTIFIER + " TEXT, " +
                OfflineFormAttachmentsEntity.COL_ATTACHMENT_URL + " TEXT " +
                ");";

        /**
         * Holds every forms column, matching the schema that the ALTER steps reach. ON CONFLICT
         * FAIL makes an insert with an existing form_uuid fail, and the foreign key ties a form's
         * last successful reevaluation to the request with the same form_uuid and idx.
         */
        final String CREATE_FORMS = "CREATE TABLE " + FormEntity.TABLE + "(" +
                FormEntity.COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                FormEntity.COL_FORM_UUID + " TEXT NOT NULL UNIQUE ON CONFLICT FAIL, " +
                FormEntity.COL_FORM_URL + " TEXT NOT NULL, " +
                FormEntity.COL_FORM_HASH + " TEXT NOT NULL, " +
                FormEntity.COL_FORM_TITLE + " TEXT, " +
                FormEntity.COL_ORIGINAL_FORM_PATH + " TEXT NOT NULL, " + //original path
                FormEntity.COL_UPDATED_FORM_PATH + " TEXT, " +
                FormEntity.COL_UPDATED_FORM_UUID + " TEXT, " +
                FormEntity.COL_LAST_REEVAL_REQUEST_IDX + " INTEGER, " +
                FormEntity.COL_TS_RETRIEVED + " INTEGER NOT NULL, " +
                FormEntity.COL_TS_LAST_REEVAL + " INTEGER, " +
                FormEntity.COL_TS_SUBMITTED + " INTEGER, " +
                FormEntity.COL_SUBMIT_STATUS + " INTEGER NOT NULL, " +
                FormEntity.COL_SUBMIT_PENDING + " INTEGER, " +
                FormEntity.COL_SUBMIT_ERROR + " TEXT, " +
                FormEntity.COL_UI_TYPE + " INTEGER DEFAULT " + OfflineForm.UiType.LEGACY_SAIL_FORM.key() + " NOT NULL, " +
                FormEntity.COL_FILE_UPLOAD_STATE + " TEXT, " +
                FormEntity.COL_REEVALUATION_COUNT + " INTEGER, " +
                FormEntity.COL_OFFLINE_BUNDLE_VERSION + " TEXT, " +
                FormEntity.COL_IS_EDITED + " BOOL, " +
                FormEntity.COL_SYSTEM_CALENDAR_HASH + " TEXT, " +
                FormEntity.COL_DELETED_FILE_IDS + " TEXT, " +
                FormEntity.COL_LATEST_OFFLINE_REEVALUATED_UI + " TEXT, " +
                FormEntity.COL_FORM_TYPE + " TEXT, " +
                FormEntity.COL_LATEST_CONTEXT + " TEXT, " +
                FormEntity.COL_EXTRA_DATA + " TEXT, " +
                "FOREIGN KEY(" + FormEntity.COL_FORM_UUID + ", " + FormEntity.COL_LAST_REEVAL_REQUEST_IDX + ")" +
                " REFERENCES " + ReevaluationRequestEntity.TABLE + "(" + ReevaluationRequestEntity.COL_FORM_UUID + ", " + ReevaluationRequestEntity.COL_INDEX + ")" +
                ");";

        /**
         * Each request belongs to a form through form_uuid; idx is required because, together with
         * form_uuid, it is what the forms table references.
         */
        final String CREATE_REEVALUATION_REQUESTS = "CREATE TABLE " + ReevaluationRequestEntity.TABLE + "(" +
                ReevaluationRequestEntity.COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                ReevaluationRequestEntity.COL_FORM_UUID + " TEXT NOT NULL, " +
                ReevaluationRequestEntity.COL_INDEX + " INTEGER NOT NULL, " +
                ReevaluationRequestEntity.COL_COMPONENT_ID + " TEXT, " +
                ReevaluationRequestEntity.COL_SAVE_INTO + " TEXT, " +
                ReevaluationRequestEntity.COL_SAVE_VALUE + " TEXT, " +
                ReevaluationRequestEntity.COL_RESTORE_VALUE + " TEXT, " +
                ReevaluationRequestEntity.COL_STATE + " INTEGER, " +
                ReevaluationRequestEntity.COL_UPLOAD_FILE_NAME + " TEXT, " +
                ReevaluationRequestEntity.COL_UPLOAD_ERROR + " TEXT, " +
                "FOREIGN KEY(" + ReevaluationRequestEntity.COL_FORM_UUID + ") REFERENCES " + FormEntity.TABLE + "(" + FormEntity.COL_FORM_UUID + ")" +
                ");";

        /**
         * Same definition as in CREATE_RESPONSES, so new and upgraded databases end with the same
         * column; SQLite requires the non-null DEFAULT when ALTER TABLE adds a NOT NULL column.
         */
        final String ADD_RESPONSE_OFFLINE_STATE_COLUMN = "ALTER TABLE " + CachedResponseEntity.TABLE + " ADD COLUMN " + CachedResponseEntity.COL_OFFLINE_STATE + " INTEGER DEFAULT " + CachedResponseTable.OfflineFormState.NOT_OFFLINE_FORM.getKey() + " NOT NULL";

        final String ADD_RESPONSE_MSO_SUPPORTED_COLUMN = "ALTER TABLE " + CachedResponseEntity.TABLE + " ADD COLUMN " + CachedResponseEntity.COL_MSO_SUPPORTED + " INTEGER DEFAULT 0 NOT NULL";

        /**
         * Existing forms receive LEGACY_SAIL_FORM as their ui_type through the default.
         */
        final String ADD_FORM_UI_TYPE = "ALTER TABLE " + FormEntity.TABLE + " ADD COLUMN " + FormEntity.COL_UI_TYPE + " INTEGER DEFAULT " + OfflineForm.UiType.LEGACY_SAIL_FORM.key() + " NOT NULL";

        /**
         * This and the later ALTER statements add nullable columns, so existing rows hold NULL in
         * them.
         */
        final String ADD_FILE_UPLOAD_STATE_COLUMN = "ALTER TABLE " + FormEntity.TABLE + " ADD COLUMN " + FormEntity.COL_FILE_UPLOAD_STATE + " TEXT " ;

        final String ADD_REEVALUATION_COUNT_COLUMN = "ALTER TABLE " + FormEntity.TABLE + " ADD COLUMN " + FormEntity.COL_REEVALUATION_COUNT + " INTEGER " ;

        final String ADD_OFFLINE_BUNDLE_VERSION_COLUMN = "ALTER TABLE " + FormEntity.TABLE + " ADD COLUMN " + FormEntity.COL_OFFLINE_BUNDLE_VERSION + " TEXT " ;

        final String ADD_IS_EDITED_COLUMN = "ALTER TABLE " + FormEntity.TABLE + " ADD COLUMN " + FormEntity.COL_IS_EDITED + " BOOL " ;

        final String ADD_SYSTEM_CALENDAR_HASH_COLUMN = "ALTER TABLE " + FormEntity.TABLE + " ADD COLUMN " + FormEntity.COL_SYSTEM_CALENDAR_HASH + " TEXT " ;

        final String ADD_DELETED_FILE_IDS_COLUMN = "ALTER TABLE " + FormEntity.TABLE + " ADD COLUMN " + FormEntity.COL_DELETED_FILE_IDS + " TEXT " ;

        final String ADD_LATEST_OFFLINE_REEVALUATED_UI_COLUMN = "ALTER TABLE " + FormEntity.TABLE + " ADD COLUMN " + FormEntity.COL_LATEST_OFFLINE_REEVALUATED_UI + " TEXT " ;

        final String ADD_FORM_TYPE_COLUMN = "ALTER TABLE " + FormEntity.TABLE + " ADD COLUMN " + FormEntity.COL_FORM_TYPE + " TEXT " ;

        final String ADD_LATEST_CONTEXT_COLUMN = "ALTER TABLE " + FormEntity.TABLE + " ADD COLUMN " + FormEntity.COL_LATEST_CONTEXT + " TEXT " ;

        final String ADD_EXTRA_DATA_COLUMN = "ALTER TABLE " + FormEntity.TABLE + " ADD COLUMN " + FormEntity.COL_EXTRA_DATA + " TEXT " ;

        /**
         * Runs only for a new database file and builds the latest schema directly. Forms is
         * created before reevaluation_requests although each references the other, which SQLite
         * accepts because it checks references against data, not at table creation.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Timber.d("Creating SQLite Database");
            db.execSQL(CREATE_RESPONSES);
            db.execSQL(CREATE_FORMS);
            db.execSQL(CREATE_REEVALUATION_REQUESTS);
            db.execSQL(CREATE_FORM_ATTACHMENTS_TABLE);
        }

        /**
         * Applies each step whose version is above oldVersion, in ascending order. For example,
         * oldVersion 9 runs the steps for 10 to 14: deleted_file_ids,
         * latest_offline_reevaluated_ui, form_type, latest_context and extra_data. Steps must stay
         * in version order since each assumes the earlier ones ran.
         */
        void upgradeSchema(SQLiteDatabase db, int oldVersion) {
            if (oldVersion < DATABASE_VERSION_ADD_FORM_ATTACHMENTS_TABLE) {
                db.execSQL(CREATE_FORM_ATTACHMENTS_TABLE);
                Timber.i("Created offline form attachments table on upgrade");
            }

            // DATABASE_VERSION 3 added the column COL_OFFLINE_STATE to the cached_response table
            if (oldVersion < DATABASE_VERSION_ADD_OFFLINE_STATE_COLUMN) {
                db.execSQL(ADD_RESPONSE_OFFLINE_STATE_COLUMN);
                Timber.i("Added offline_form_state column to CachedResponseTable on upgrade");
            }

            // Version 4 added two columns at once, one in cached_responses and one in forms.
            if (oldVersion < DATABASE_VERSION_MSO_SUPPORT) {
                db.execSQL(ADD_RESPONSE_MSO_SUPPORTED_COLUMN);
                Timber.i("Added mso_supported column to CachedResponseTable on upgrade");

                db.execSQL(ADD_FORM_UI_TYPE);
                Timber.i("Added ui_type column to OfflineFormTable on upgrade");
            }

            if (oldVersion < DATABASE_VERSION_ADD_FILE_UPLOAD_STATE) {
                db.execSQL(ADD_FILE_UPLOAD_STATE_COLUMN);
                Timber.i("Added file_upload_state column to OfflineFormTable on upgrade");
            }

            if (oldVersion < DATABASE_VERSION_ADD_REEVALUATION_COUNT) {
                db.execSQL(ADD_REEVALUATION_COUNT_COLUMN);
                Timber.i("Added reevaluation_count column to OfflineFormTable on upgrade");
            }

            if (oldVersion < DATABASE_VERSION_ADD_OFFLINE_BUNDLE_VERSION) {
                db.execSQL(ADD_OFFLINE_BUNDLE_VERSION_COLUMN);
                Timber.i("Added offline_bundle_version column to OfflineFormTable on upgrade");
            }
            if (oldVersion < DATABASE_VERSION_ADD_FORM_IS_EDITED) {
                db.execSQL(ADD_IS_EDITED_COLUMN);
                Timber.i("Added is_edited column to OfflineFormTable on upgrade");
            }
            if (oldVersion < DATABASE_VERSION_ADD_SYSTEM_CALENDAR_HASH) {
                db.execSQL(ADD_SYSTEM_CALENDAR_HASH_COLUMN);
                Timber.i("Added system_calendar_hash column to OfflineFormTable on upgrade");
            }
            if (oldVersion < DATABASE_VERSION_ADD_DELETED_FILE_IDS) {
                db.execSQL(ADD_DELETED_FILE_IDS_COLUMN);
                Timber.i("Added deleted_file_ids column to OfflineFormTable on upgrade");
            }
            if (oldVersion < DATABASE_VERSION_ADD_LATEST_OFFLINE_REEVALUATED_UI_CONFIG) {
                db.execSQL(ADD_LATEST_OFFLINE_REEVALUATED_UI_COLUMN);
                Timber.i("Added latest_offline_reevaluated_ui column to OfflineFormTable on upgrade");
            }
            if (oldVersion < DATABASE_VERSION_ADD_FORM_TYPE) {
                db.execSQL(ADD_FORM_TYPE_COLUMN);
                Timber.i("Added form_type column to OfflineFormTable on upgrade");
            }
            if (oldVersion < DATABASE_VERSION_ADD_LATEST_CONTEXT) {
                db.execSQL(ADD_LATEST_CONTEXT_COLUMN);
                Timber.i("Added latest_context column to OfflineFormTable on upgrade");
            }
            if (oldVersion < DATABASE_VERSION_ADD_EXTRA_DATA) {
                db.execSQL(ADD_EXTRA_DATA_COLUMN);
                Timber.i("Added extra_data column to OfflineFormTable on upgrade");
            }
        }

        /**
         * Called by SQLiteOpenHelper when the stored version is below DATABASE_VERSION; the schema
         * steps run first so that the data change below can write the offline state column it
         * needs.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Timber.i("Upgrading database from version %d to %d", oldVersion, newVersion);

            upgradeSchema(db, oldVersion);

            // DATABASE_VERSION 3 added the column COL_OFFLINE_STATE to the cached_response table;
            // existing offline action and offline task responses get the value ALL_CACHED
            if (oldVersion < DATABASE_VERSION_ADD_OFFLINE_STATE_COLUMN) {
                ContentValues cv = new ContentValues();
                cv.put(CachedResponseEntity.COL_OFFLINE_STATE, CachedResponseTable.OfflineFormState.ALL_CACHED.getKey());
                // Only rows in the OFFLINE_ACTION or OFFLINE_TASK cache regions change; every
                // other row keeps the NOT_OFFLINE_FORM default from the new column.
                db.update(CachedResponseEntity.TABLE, cv, CachedResponseEntity.COL_CACHE_REGION + " IN (?, ?)",
                        new String[]{
                                String.valueOf(CachedResponseTable.CacheRegion.OFFLINE_ACTION.getKey()),
                                String.valueOf(CachedResponseTable.CacheRegion.OFFLINE_TASK.getKey())
                        });
                Timber.i("Update defaults for offline_form_state column for offline actions and offline tasks on upgrade");
            }
        }
    }
}
