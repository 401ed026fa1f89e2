/*
 * Holds one offline form's stored state and turns it into the ContentValues rows written to the
 * database, with enums whose integer or name keys are what the columns actually store. New forms
 * come from createTask, createAction or createWithUuid and keep their body in memory, while stored
 * forms come from the full constructor and are read through their file references instead.
 * cloneForEdit copies a form under a "-BACKUP" uuid with the original file's contents loaded as
 * its body. setOriginalFormFile must run before getContentValues or
 * getContentValuesFromBackupForm, because both reject a null original file.
 */
package com.talsatra.android.database;

import android.content.ContentValues;

import androidx.annotation.Nullable;

import com.talsatra.android.model.forms.OfflineFormExtraData;
import com.talsatra.android.service.SessionManager;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.json.JsonContext;
import com.torneno.type.json.JsonConverter;
import com.google.common.base.Preconditions;
import com.google.common.io.CharStreams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Timestamp;

import org.springframework.http.HttpHeaders;

/**
 * Representation of a form to be stored in the OfflineForms table
 */
@SuppressWarnings("PMD.ExcessivePublicCount")
public class OfflineForm {
  /**
   * Suffix that getBackupFormUuid appends to a uuid to key the backup copy, e.g. "abc" becomes
   * "abc-BACKUP".
   */
  public static String BACKUP = "-BACKUP";
  /**
   * Starting reevaluation count given to every form built by create and createWithUuid.
   */
  public static final int DEFAULT_REEVALUATION_COUNT = 0;

  /**
   * Written to the form_type column by its name(), and fromKey turns that text back into a
   * constant.
   */
  public enum PersistedOfflineFormType {
    TASK,
    ACTION,
    TEMPO_ACTION;

    /**
     * Matching is exact and case-sensitive, so null or any other text such as "task" gives null
     * instead of an exception.
     */
    @Nullable
    public static PersistedOfflineFormType fromKey(@Nullable String key) {
      if (key == null) {
        return null;
      }
      switch (key) {
        case "TASK":
          return TASK;
        case "ACTION":
          return ACTION;
        case "TEMPO_ACTION":
          return TEMPO_ACTION;
      }
      return null;
    }
  }

  /**
   * The int passed to each constant is what the ui_type column holds.
   */
  public enum UiType {
    LEGACY_SAIL_FORM(0),
    MODERN_STATIC_FORM(1);

    private int dbKey;

    UiType(int dbKey) {
      this.dbKey = dbKey;
    }

    public int key() {
      return dbKey;
    }

    /**
     * Inverse of key(); any value other than 0 or 1 throws, so rows must never carry another
     * ui_type.
     */
    public static UiType fromKey(int dbKey) {
      switch (dbKey) {
        case 0:
          return LEGACY_SAIL_FORM;
        case 1:
          return MODERN_STATIC_FORM;
        default:
          throw new IllegalStateException("Not a valid UI Type: " + dbKey);
      }
    }
  }

  /**
   * The int passed to each constant is what submit_status holds, so existing rows depend on these
   * numbers staying fixed.
   */
  public enum OfflineFormStatus {
    NOT_SUBMITTED(1),
    SUBMITTED(2),
    /**
     * When a form is in the FORM_CHANGED state, we cannot attempt to submit this form again
     * until the model is up to date.
     */
    FORM_CHANGED(3),
    /**
     * Prevents a form from retrying both immediately AND upon relaunch.
     */
    IRREVOCABLY_FAILED(4),
    /**
     * This status is a variant of IRREVOCABLY_FAILED that allows us to attempt
     * to re-request upon relaunch.
     */
    REQUEST_FAILED(5),
    /**
     * This state indicates that the user is editing a failed submitted form.
     */
    EDITING_SUBMITTED_FORM(6),
    SAVED(7),
    /**
     * This state indicates that the user is editing a saved form.
     */
    EDITING_SAVED_FORM(8),
    /**
     * This final state indicates that the form submission failed when uploading the file attachments while submitting the offline form.
     */
    FILE_UPLOAD_FAILED(9),
    REJECTED(10),
    /**
     * The user has accepted the task, but then withdrawn that acceptance.
     */
    UNACCEPTED(11);

    private final int dbKey;

    OfflineFormStatus(int dbKey) {
      this.dbKey = dbKey;
    }

    public int key() {
      return dbKey;
    }

    /**
     * Inverse of key(); any value outside 1 to 11 throws IllegalStateException instead of giving a
     * default.
     */
    public static OfflineFormStatus fromKey(int dbKey) {
      switch (dbKey) {
        case 1:
          return NOT_SUBMITTED;
        case 2:
          return SUBMITTED;
        case 3:
          return FORM_CHANGED;
        case 4:
          return IRREVOCABLY_FAILED;
        case 5:
          return REQUEST_FAILED;
        case 6:
          return EDITING_SUBMITTED_FORM;
        case 7:
          return SAVED;
        case 8:
          return EDITING_SAVED_FORM;
        case 9:
          return FILE_UPLOAD_FAILED;
        case 10:
          return REJECTED;
        case 11:
          return UNACCEPTED;
        default:
          throw new IllegalStateException("Value is not a valid State: " + dbKey);
      }
    }

    /**
     * True for exactly four statuses; IRREVOCABLY_FAILED is also in the isSubmittablePendingForm
     * set.
     */
    public static boolean isRequiresUserAttention(OfflineFormStatus status) {
      return IRREVOCABLY_FAILED == status || FORM_CHANGED == status || EDITING_SUBMITTED_FORM == status
          || FILE_UPLOAD_FAILED == status;
    }

    /**
     * True for five statuses, among them REJECTED, UNACCEPTED and IRREVOCABLY_FAILED, but not
     * NOT_SUBMITTED or SAVED.
     */
    public static boolean isSubmittablePendingForm(OfflineFormStatus status) {
      return SUBMITTED == status || REQUEST_FAILED == status || REJECTED == status || UNACCEPTED == status || IRREVOCABLY_FAILED == status;
    }

    /**
     * Maps SUBMITTED, REQUEST_FAILED, FILE_UPLOAD_FAILED, FORM_CHANGED and EDITING_SUBMITTED_FORM
     * to EDITING_SUBMITTED_FORM, and SAVED and EDITING_SAVED_FORM to EDITING_SAVED_FORM. Every
     * other status, such as NOT_SUBMITTED or REJECTED, is returned unchanged. A null status throws
     * NullPointerException from the enum switch.
     */
    public static OfflineFormStatus getFormStatusForEditing(OfflineFormStatus status) {
      switch (status) {
        case SUBMITTED:
        case EDITING_SUBMITTED_FORM:
        case REQUEST_FAILED:
        case FILE_UPLOAD_FAILED:
          return EDITING_SUBMITTED_FORM;
        case SAVED:
        case EDITING_SAVED_FORM:
          return EDITING_SAVED_FORM;
        case FORM_CHANGED:
          return EDITING_SUBMITTED_FORM;
        default:
          return status;
      }
    }

    /**
     * Only EDITING_SAVED_FORM and NOT_SUBMITTED count as recoverable.
     */
    public static boolean isFormRecoverable(OfflineFormStatus status) {
      return EDITING_SAVED_FORM == status || NOT_SUBMITTED == status;
    }
  }

  // These fields should be set when an offline form is retrieved.
  private final String formUuid;
  private final String formGetUrl;
  /**
   * The first constructor accepts a null hash, but getContentValues rejects one, so a hash must be
   * present before saving.
   */
  private final String formHash;
  // Not all forms will have a title, so this field is nullable
  private final String formTitle;
  // This is the automatically-generated ID
  private Long id;
  // Path (in the file system) for the original version of this form, from the Sail server.
  private File originalFormFile;
  // Path (in the file system) for an updated version of this form.
  private File updatedFormFile;
  // Path (in the file system) for the latest evaluated offline reeval.
  private File latestOfflineReevaluatedUiConfigFile;
  // Path (in the file system) for the latest offline context during an evaluation.
  private File latestContextFile;
  // ID of the latest request for which reevaluation was performed
  private Long lastReevaluationRequestIndex;
  // Form submission status
  private final OfflineFormStatus status;
  // Hold information about whether this is a task/action or a tempo action
  private final PersistedOfflineFormType offlineFormType;
  // Retrieval timestamp
  private final Timestamp retrieved;
  // Last successful reeval timestamp
  private Timestamp lastReeval;
  // Only set after a submission
  private boolean submitPending;
  // Only set after a submission
  private Timestamp submitted;
  // Only set after a failed submission
  private String formError;
  // Legacy Sail or modern static form representation
  private final UiType uiType;
  // Tracks the stage of the file upload while submitting the offline form
  private String fileUploadState;
  // Number of times the form has been reevaluated
  private Integer reevaluationCount;
  // Offline bundle version; set only for dynamic offline forms
  private String offlineBundleVersion;
  // Hold information about system calendar hash
  private String systemCalendarHash;
  // Hold information about whether form was edited offline by user
  private boolean isEdited;
  // Extra data that needs to be persisted as part of offline form
  private OfflineFormExtraData extraData;
  // Body of the form when it has not been written to a file yet
  private final String originalFormBody;


  /**
   * Builds a form that has not been stored yet. It leaves id, the four file references, submitted,
   * formError, lastReeval, lastReevaluationRequestIndex and extraData null and submitPending
   * false.
   */
  public OfflineForm(
      String formUuid,
      String formGetUrl,
      @Nullable String formHash,
      @Nullable String formTitle,
      @Nullable String originalFormBody,
      OfflineFormStatus status,
      Timestamp retrieved,
      UiType uiType,
      @Nullable PersistedOfflineFormType offlineFormType,
      @Nullable String fileUploadState,
      @Nullable Integer reevaluationCount,
      @Nullable String offlineBundleVersion,
      boolean isEdited,
      @Nullable String systemCalendarHash
  ) {
    this.formUuid = formUuid;
    this.formGetUrl = formGetUrl;
    this.formHash = formHash;
    this.formTitle = formTitle;
    this.originalFormBody = originalFormBody;
    this.retrieved = retrieved;
    this.status = status;
    this.uiType = uiType;
    this.offlineFormType = offlineFormType;
    this.fileUploadState = fileUploadState;
    this.reevaluationCount = reevaluationCount;
    this.offlineBundleVersion = offlineBundleVersion;
    this.isEdited = isEdited;
    this.systemCalendarHash = systemCalendarHash;
  }

  /**
   * Used by clone. Beyond the public constructor it also carries the reevaluation index, last
   * reevaluation time, error and extra data, but id, file references, submitted and submitPending
   * stay unset.
   */
  OfflineForm(
      String formUuid,
      String formGetUrl,
      String formHash,
      @Nullable String formTitle,
      @Nullable String originalFormBody,
      OfflineFormStatus status,
      Timestamp retrieved,
      UiType uiType,
      @Nullable PersistedOfflineFormType offlineFormType,
      @Nullable String fileUploadState,
      Long lastReevaluationRequestIndex,
      Timestamp lastReeval,
      Integer reevaluationCount,
      String offlineBundleVersion,
      boolean isEdited,
      @Nullable String systemCalendarHash,
      @Nullable String formError,
      @Nullable  OfflineFormExtraData extraData
  ) {
    this.formUuid = formUuid;
    this.formGetUrl = formGetUrl;
    this.formHash = formHash;
    this.formTitle = formTitle;
    this.originalFormBody = originalFormBody;
    this.retrieved = retrieved;
    this.status = status;
    this.uiType = uiType;
    this.offlineFormType = offlineFormType;
    this.fileUploadState = fileUploadState;
    this.lastReevaluationRequestIndex = lastReevaluationRequestIndex;
    this.lastReeval = lastReeval;
    this.reevaluationCount = reevaluationCount;
    this.offlineBundleVersion = offlineBundleVersion;
    this.isEdited = isEdited;
    this.systemCalendarHash = systemCalendarHash;
    this.formError = formError;
    this.extraData = extraData;
  }

  /**
   * This constructor should be used to create existing stored forms, hence all the fields must be set.
   * Otherwise new forms should be constructed using the {@link #createTask(String, String, String, String, String, boolean, String, String)} for retrieved forms and {@link #createWithUuid(String, String, String, String, String)} for local forms.
   */
  public OfflineForm(
      Long id,
      String formUuid,
      String formGetUrl,
      String formHash,
      String formTitle,
      File originalFormFile,
      File updatedFormFile,
      File latestOfflineReevaluatedUiConfigFile,
      File latestContextFile,
      Long lastReevaluationRequestIndex,
      OfflineFormStatus status,
      Timestamp retrieved,
      Timestamp submitted,
      boolean submitPending,
      String formError,
      UiType uiType,
      PersistedOfflineFormType offlineFormType,
      String fileUploadState,
      Timestamp lastReeval,
      Integer reevaluationCount,
      String offlineBundleVersion,
      boolean isEdited,
      @Nullable String systemCalendarHash,
      OfflineFormExtraData extraData
  ) {
    // Delegates with a null body, so getOriginalFormBody throws for stored forms and their content
    // must be read from files. fileUploadState is passed as null here and assigned again below.
    this(formUuid, formGetUrl, formHash, formTitle, null, status, retrieved, uiType, offlineFormType, null, reevaluationCount, offlineBundleVersion, isEdited,
        systemCalendarHash);
    this.id = id;
    this.originalFormFile = originalFormFile;
    this.updatedFormFile = updatedFormFile;
    this.latestOfflineReevaluatedUiConfigFile = latestOfflineReevaluatedUiConfigFile;
    this.latestContextFile = latestContextFile;
    this.lastReevaluationRequestIndex = lastReevaluationRequestIndex;
    this.submitPending = submitPending;
    this.submitted = submitted;
    this.formError = formError;
    this.fileUploadState = fileUploadState;
    this.lastReeval = lastReeval;
    this.reevaluationCount = reevaluationCount;
    this.offlineBundleVersion = offlineBundleVersion;
    this.systemCalendarHash = systemCalendarHash;
    this.isEdited = isEdited;
    this.extraData = extraData;
  }

  /**
   * Replaces the extra data; getContentValues writes it to extra_data as JSON only when it is
   * non-null.
   */
  public void setExtraData(OfflineFormExtraData extraData) {
    this.extraData = extraData;
  }


  public OfflineFormExtraData getExtraData() {
    return extraData;
  }

  /**
   * Create the offline form object for touch actions
   */
  public static OfflineForm createAction(
      String formGetUrl,
      String formHash,
      String originalFormBody,
      boolean isActionModernForm,
      String offlineBundleVersion,
      String systemCalendarHash,
      String formUuid
  ) {
      // Action forms are always stored without a title.
      return create(formUuid, null,formGetUrl, formHash, originalFormBody, isActionModernForm, offlineBundleVersion, systemCalendarHash, PersistedOfflineFormType.ACTION);
  }

  /**
   * isModeFormUi selects the UI type: true gives MODERN_STATIC_FORM and false gives
   * LEGACY_SAIL_FORM.
   */
  public static OfflineForm createTask(String formUuid, String formTitle, String formGetUrl, String formHash, String originalFormBody,
                                       boolean isModeFormUi, String offlineBundleVersion, String systemCalendarHash) {
    return create(formUuid, formTitle,formGetUrl, formHash, originalFormBody, isModeFormUi, offlineBundleVersion, systemCalendarHash, PersistedOfflineFormType.TASK);
  }

  /**
   * Shared by both factories. The form starts as NOT_SUBMITTED and unedited, with the current time
   * as its retrieval time and no file upload state.
   */
  private static OfflineForm create(String formUuid, String formTitle,String formGetUrl, String formHash, String originalFormBody,
                                   boolean isModeFormUi, String offlineBundleVersion, String systemCalendarHash,
                                   PersistedOfflineFormType formType) {
    UiType uiType = isModeFormUi ? UiType.MODERN_STATIC_FORM : UiType.LEGACY_SAIL_FORM;
    return new OfflineForm(formUuid, formGetUrl, formHash, formTitle, originalFormBody, OfflineFormStatus.NOT_SUBMITTED, new Timestamp(System.currentTimeMillis()), uiType, formType, null, DEFAULT_REEVALUATION_COUNT, offlineBundleVersion, false,
        systemCalendarHash);
  }

  /**
   * The copy is keyed by the backup uuid and given the requested status. It has no id or file
   * references, so setOriginalFormFile must run before it is saved. An IOException from reading
   * the original file propagates.
   */
  public static OfflineForm cloneForEdit(OfflineForm offlineForm, OfflineFormStatus status) throws IOException {
    String backUpFormUuid = getBackupFormUuid(offlineForm.getFormUuid());
    return clone(offlineForm, backUpFormUuid, status);
  }

  public static String getBackupFormUuid(String formUuid) {
    return formUuid + BACKUP;
  }

  /**
   * Reads the whole original file into memory as the copy's body; if no original file is set, the
   * body is null. The same extraData object is passed to the copy.
   */
  private static OfflineForm clone(OfflineForm offlineForm, String formUuid, OfflineFormStatus status)
      throws IOException {
    String originalFormBody = offlineForm.getOriginalUiConfigJson();
    return new OfflineForm(
        formUuid,
        offlineForm.getFormGetUrl(),
        offlineForm.getFormHash(),
        offlineForm.getFormTitle(),
        originalFormBody,
        status,
        offlineForm.getRetrieved(),
        offlineForm.getUiType(),
        offlineForm.offlineFormType,
        offlineForm.getFileUploadState(),
        offlineForm.lastReevaluationRequestIndex,
        offlineForm.getLastReeval(),
        offlineForm.getReevaluationCount(),
        offlineForm.getOfflineBundleVersion(),
        offlineForm.isFormEdited(),
        offlineForm.getSystemCalendarHash(),
        offlineForm.formError,
        offlineForm.extraData

    );
  }

  /**
   * Unlike create, the form starts as SUBMITTED, with a legacy UI, the TASK type and no title or
   * calendar hash.
   */
  public static OfflineForm createWithUuid(String formUuid, String formGetUrl, String formHash, String bodyString, String offlineBundleVersion) {
    return new OfflineForm(formUuid, formGetUrl, formHash, null, bodyString, OfflineFormStatus.SUBMITTED, new Timestamp(System.currentTimeMillis()),
        UiType.LEGACY_SAIL_FORM, PersistedOfflineFormType.TASK, null, DEFAULT_REEVALUATION_COUNT, offlineBundleVersion, false, null);
  }

  public Long getId() {
    return id;
  }

  public String getFormUuid() {
    return formUuid;
  }

  public String getFormGetUrl() {
    return formGetUrl;
  }

  public String getFormHash() {
    return formHash;
  }

  @Nullable
  public String getFormTitle() {
    return formTitle;
  }

  /**
   * Works only on forms built with an in-memory body, which the constructors taking a body
   * provide; a form built with the full stored-form constructor always throws here.
   */
  public String getOriginalFormBody() {
    if (originalFormBody != null) {
      return originalFormBody;
    }
    throw new IllegalStateException("The body should only be accessed via the form file.");
  }

  public Timestamp getRetrieved() {
    return retrieved;
  }

  public Timestamp getLastReeval() {
    return lastReeval;
  }

  public void setOriginalFormFile(File originalFormFile) {
    this.originalFormFile = originalFormFile;
  }

  /**
   * The original form file, from Sail.
   */
  public File getOriginalFormFile() {
    return originalFormFile;
  }

  @Nullable
  public File getUpdatedFormFile() {
    return updatedFormFile;
  }

  @Nullable
  public File getLatestOfflineReevaluatedUiConfigFile() {
    return latestOfflineReevaluatedUiConfigFile;
  }

  @Nullable
  public File getLatestContextFile() {
    return latestContextFile;
  }

  @Nullable
  public Long getLastEvaluatedRequestIndex() {
    return lastReevaluationRequestIndex;
  }

  public OfflineFormStatus getStatus() {
    return status;
  }

  public boolean isSubmitPending() {
    return submitPending;
  }

  public String getSubmissionError() {
    return formError;
  }

  public UiType getUiType() {
    return uiType;
  }

  public PersistedOfflineFormType getOfflineFormType() {
    return offlineFormType;
  }

  public String getFileUploadState() {
    return fileUploadState;
  }
  public Integer getReevaluationCount() {
    return reevaluationCount;
  }

  @Nullable
  public String getOfflineBundleVersion() {
    return offlineBundleVersion;
  }

  /**
   * A form counts as dynamic purely because it has a bundle version, whatever that version is.
   */
  public boolean isDynamicOfflineForm() {
    return offlineBundleVersion != null;
  }

  public boolean isFormEdited() {
    return isEdited;
  }

  public String getSystemCalendarHash() {
    return systemCalendarHash;
  }

  /**
   * Prefers the updated file and otherwise falls back to the original. The whole file is decoded
   * with the platform default charset, because InputStreamReader is given no charset.
   */
  public String getLatestUiConfigJson(SessionManager sessionManager) throws IOException {
    File jsonFile = getUpdatedFormFile() != null ? getUpdatedFormFile() : getOriginalFormFile();
    String jsonBody;
    try (InputStream fileInputStream = SQLiteTable.getFileInputStream(jsonFile)) {
      jsonBody = CharStreams.toString(new InputStreamReader(fileInputStream));
    }
    // Each call passes the body, with empty headers, to the session manager, so reading the latest
    // config is not side-effect free.
    sessionManager.addUriTemplatesFromSailResponse(new HttpHeaders(), jsonBody);
    return jsonBody;
  }

  /**
   * Parses the text from getLatestUiConfigJson, so this path also makes that method's session
   * manager call.
   */
  public TypedValue getLatestUiConfigTv(JsonContext jsonContext, SessionManager sessionManager) throws IOException {
    return JsonConverter.fromJson(getLatestUiConfigJson(sessionManager), jsonContext);
  }

  /**
   * Returns null when no updated file exists and does not fall back to the original, unlike
   * getLatestUiConfigJson.
   */
  @Nullable
  public String getUpdatedUiConfigJson() throws IOException {
    File updatedFile = getUpdatedFormFile();
    if (updatedFile == null) {
      return null;
    }
    try (InputStream fileInputStream = SQLiteTable.getFileInputStream(updatedFile)) {
      return CharStreams.toString(new InputStreamReader(fileInputStream));
    }
  }

  @Nullable
  public String getLatestOfflineReevaluatedUiConfigJson() throws IOException {
    File reevaluatedConfigFile = getLatestOfflineReevaluatedUiConfigFile();
    if (reevaluatedConfigFile == null) {
      return null;
    }
    try (InputStream fileInputStream = SQLiteTable.getFileInputStream(reevaluatedConfigFile)) {
      return CharStreams.toString(new InputStreamReader(fileInputStream));
    }
  }

  @Nullable
  public String getLatestContextJson() throws IOException {
    File latestContextFile = getLatestContextFile();
    if (latestContextFile == null) {
      return null;
    }
    try (InputStream fileInputStream = SQLiteTable.getFileInputStream(latestContextFile)) {
      return CharStreams.toString(new InputStreamReader(fileInputStream));
    }
  }

  /**
   * Returns null rather than throwing when no original file is set; clone relies on this to copy a
   * form's body.
   */
  @Nullable
  public String getOriginalUiConfigJson() throws IOException {
    File file = getOriginalFormFile();
    if (file == null) {
      return null;
    }
    try (InputStream fileInputStream = SQLiteTable.getFileInputStream(file)) {
      return CharStreams.toString(new InputStreamReader(fileInputStream));
    }
  }

  /**
   * Guava's checkNotNull throws NullPointerException when any of these five fields is null. Only
   * file names, not full paths, are stored.
   */
  public ContentValues getContentValues() {
    Preconditions.checkNotNull(formUuid);
    Preconditions.checkNotNull(formGetUrl);
    Preconditions.checkNotNull(formHash);
    Preconditions.checkNotNull(originalFormFile);
    Preconditions.checkNotNull(retrieved);
    ContentValues cv = new ContentValues();
    cv.put("form_uuid", formUuid);
    cv.put("form_url", formGetUrl);
    // Title and error columns are written even when null, while the optional values further down
    // are left out of the map entirely when null.
    cv.put("form_title", formTitle);
    cv.put("original_form_path", originalFormFile.getName());
    // Timestamps are stored as epoch milliseconds.
    cv.put("time_retrieved", retrieved.getTime());
    cv.put("form_hash", formHash);
    cv.put("submit_pending", submitPending ? true : false);
    cv.put("submit_status", status.key());
    cv.put("submit_error", formError);
    cv.put("ui_type", uiType.key());
    cv.put("file_upload_state", fileUploadState);
    cv.put("reevaluation_count", reevaluationCount);
    cv.put("offline_bundle_version", offlineBundleVersion);
    cv.put("is_edited", isEdited ? true : false);
    cv.put("system_calendar_hash", systemCalendarHash);
    cv.put("last_successful_reeval_id", lastReevaluationRequestIndex);
    if (offlineFormType != null) {
      // Stored by name() so that PersistedOfflineFormType.fromKey can read it back.
      cv.put("form_type", offlineFormType.name());
    }
    if (lastReeval != null) {
      cv.put("time_reeval", lastReeval.getTime());
    }
    if (updatedFormFile != null) {
      cv.put("form_path", updatedFormFile.getName());
    }
    if (latestOfflineReevaluatedUiConfigFile != null) {
      cv.put("latest_offline_reevaluated_ui", latestOfflineReevaluatedUiConfigFile.getName());
    }
    if (latestContextFile != null) {
      cv.put("latest_context", latestContextFile.getName());
    }
    if (extraData != null) {
      cv.put("extra_data", OfflineFormExtraData.Companion.toJson(extraData));
    }
    return cv;
  }


  /**
   * Same mapping as getContentValues, but without form_uuid, original_form_path, form_path,
   * latest_offline_reevaluated_ui, latest_context and system_calendar_hash. Applying these values
   * to a row therefore leaves that row's uuid, file names and calendar hash as they were. A
   * non-null originalFormFile is still required even though its name is not written.
   */
  public ContentValues getContentValuesFromBackupForm() {
    Preconditions.checkNotNull(formUuid);
    Preconditions.checkNotNull(formGetUrl);
    Preconditions.checkNotNull(formHash);
    Preconditions.checkNotNull(originalFormFile);
    Preconditions.checkNotNull(retrieved);
    ContentValues cv = new ContentValues();
    cv.put("form_url", formGetUrl);
    cv.put("form_title", formTitle);
    cv.put("time_retrieved", retrieved.getTime());
    cv.put("form_hash", formHash);
    cv.put("submit_pending", submitPending ? true : false);
    cv.put("submit_status", status.key());
    cv.put("submit_error", formError);
    cv.put("ui_type", uiType.key());
    cv.put("file_upload_state", fileUploadState);
    cv.put("reevaluation_count", reevaluationCount);
    cv.put("offline_bundle_version", offlineBundleVersion);
    cv.put("is_edited", isEdited ? true : false);
    cv.put("last_successful_reeval_id", lastReevaluationRequestIndex);
    cv.put("last_successful_reeval_id", getLastEvaluatedRequestIndex());
    if (offlineFormType != null) {
      cv.put("form_type", offlineFormType.name());
    }
    if (getLastReeval() != null) {
      cv.put("time_reeval", getLastReeval().getTime());
    }

    if (extraData != null) {
      cv.put("extra_data", OfflineFormExtraData.Companion.toJson(extraData));
    }
    return cv;
  }

  /**
   * Set only through the stored-form constructor; forms built by the factories return null.
   */
  public Timestamp getSubmittedTimestamp() {
    return submitted;
  }
}
