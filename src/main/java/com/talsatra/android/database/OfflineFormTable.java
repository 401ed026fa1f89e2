/*
 * Stores offline forms as rows of the "forms" table in the account database, and keeps each form's
 * large JSON bodies in separate files. Those bodies are the original form, the updated form, the
 * latest reevaluated UI config and the latest context; the row holds only the file names in path
 * columns. Reads rebuild an OfflineForm from the current cursor row through getFormFromCursor,
 * which turns the stored names back into File objects through the account database. Many
 * single-column writes go through updateSimpleTableFields, which updates the row matching
 * form_uuid in its own transaction. Writers that also touch disk update the row first and write
 * the file only when a row matched, inside the same transaction, so a failed write rolls back the
 * row change. Backup copies are ordinary rows whose UUID ends with OfflineForm.BACKUP;
 * createBackupForm creates them, and the backup queries find them with LIKE patterns.
 */
package com.talsatra.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talsatra.android.Json;
import com.talsatra.android.Utils;
import com.talsatra.android.model.CachedResponse;
import com.talsatra.android.model.DuplicateRecoverableActionException;
import com.talsatra.android.model.forms.OfflineFormExtraData;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * The column readers getString, getLong, getInt, getBoolean and getTimestamp are not defined here;
 * they are inherited, and each looks a column up by its name in the cursor.
 */
public class OfflineFormTable extends SQLiteTable {

  /**
   * Supplies the SQLiteDatabase and creates or resolves the per-form files. Each method asks it
   * for the database again instead of keeping a handle.
   */
  private final AccountDataDb accountData;

  public OfflineFormTable(AccountDataDb accountData) {
    this.accountData = accountData;
  }

  @Override
  SQLiteDatabase getDatabase() {
    // Lets the base class reach the same account database that the methods below query directly.
    return accountData.database();
  }

  @Override
  String getTableName() {
    // The queries below spell "forms" out themselves, so a rename has to change them as well as
    // this value.
    return "forms";
  }

  /* Special Queries to the forms table */

  public OfflineForm getOfflineForm(String formUuid) {
    // Returns the row whose form_uuid matches, mapped to an OfflineForm. It returns null when no
    // row matches or when the read throws; the exception is logged and not rethrown. Several
    // updaters below rely on that null to stop early.
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    Cursor cursor = null;
    OfflineForm form = null;
    try {
      String whereClause = "form_uuid=?";
      cursor =
          database.query(
              "forms",
              AccountDataDb.FormEntity.COLUMNS,
              whereClause,
              new String[] {formUuid},
              null,
              null,
              null);
      // The count check keeps an empty cursor from being mapped. Only the first row is read, even
      // if several rows share the UUID.
      if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
        form = getFormFromCursor(cursor);
        // The transaction is marked successful only when a form was found. This path only reads,
        // so ending it without success leaves the data unchanged.
        database.setTransactionSuccessful();
      }
    } catch (Exception e) {
      Timber.e(e, "Exception when getting a response from the database");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      // The finally block runs on every path, including after an exception, so the transaction
      // begun above is always ended.
      database.endTransaction();
    }
    return form;
  }

  String getOfflineFormUrl(String formUuid) {
    // Reads just the form_url column for a UUID. It returns null when no row matches, when the
    // column is null, or when the query fails.
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    String formUrl = null;
    String[] columns = {"form_url"};
    String whereClause = "form_uuid=?";
    String[] whereClauseArgs = {formUuid};
    // try-with-resources closes the cursor before the finally block ends the transaction.
    try (Cursor cursor =
        database.query(
            "forms",
            columns,
            whereClause,
            whereClauseArgs,
            null,
            null,
            null)) {

      if (cursor != null && cursor.moveToFirst()) {
        // Only the first matching row is read.
        formUrl = getString(cursor, "form_url");
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "Exception when getting a response from the database");
    } finally {
      database.endTransaction();
    }
    return formUrl;
  }

  public OfflineForm createForm(OfflineForm form) {
    Preconditions.checkNotNull(
        form.getOriginalFormBody(), "Cannot save a Form with a null body.");
    String formId = form.getFormUuid();
    // A new file for this UUID is set on the form before getContentValues runs below. The form
    // therefore knows its file by the time the row values are built.
    form.setOriginalFormFile(accountData.createNewOfflineFormFile(formId));

    SQLiteDatabase database = accountData.database();
    database.beginTransaction();

    try {
      // insertOrThrow throws on a failed insert instead of returning -1. A failure lands in the
      // catch, which makes the method return null; createBackupForm turns that null into an
      // IOException.
      long insertedId =
          database.insertOrThrow(
              "forms", null, form.getContentValues());
      // The body reaches disk only after a row id comes back. If the write throws, the catch skips
      // setTransactionSuccessful and the insert is rolled back.
      if (insertedId > 0) {
        writeStringToDisk(form.getOriginalFormFile(), form.getOriginalFormBody());
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An exception occurred when adding a response to the database.");
      return null;
    } finally {
      database.endTransaction();
    }
    return form;
  }

  public void restoreFromBackup(OfflineForm mainForm, String formUuid) {
    // Rebuilds the row for formUuid from mainForm. Each non-blank JSON body goes to a newly
    // created file and its name into the matching path column; a blank body sets that column to
    // null. All column changes are applied by the single updateSimpleTableFields call at the end,
    // so a failure before it leaves the row untouched, although files already written stay on
    // disk. Any exception is logged and swallowed.
    try {
      OfflineForm backupForm = getOfflineForm(formUuid);
      // Starts from the column values mainForm supplies for a backup restore; the puts below set
      // the file-path and other columns on top of them.
      ContentValues values = mainForm.getContentValuesFromBackupForm();

      // Restore the original form
      File oldOriginalForm = accountData.createNewOfflineFormFile(formUuid);
      backupForm.setOriginalFormFile(oldOriginalForm);
      // Only the file's name is stored. getFormFromCursor resolves it back to a File under this
      // UUID through the account database.
      values.put("original_form_path", oldOriginalForm.getName());
      // The new original file is filled from mainForm's original UI config JSON.
      writeStringToDisk(oldOriginalForm, mainForm.getOriginalUiConfigJson());

      // Restore the updated form
      String updatedUiConfigJson = mainForm.getUpdatedUiConfigJson();
      // A blank updated config clears form_path, so later reads report no updated form file and
      // the next updater creates a new one.
      if (Utils.isStringBlank(updatedUiConfigJson)) {
        values.put("form_path", (String) null);
      } else {
        File updatedForm = accountData.createNewOfflineFormFile(formUuid);
        values.put("form_path", updatedForm.getName());
        writeStringToDisk(updatedForm, updatedUiConfigJson);
      }

      // Restore the latest reevaluated form
      String latestReevaluatedUiConfigJson = mainForm.getLatestOfflineReevaluatedUiConfigJson();
      // Blank reevaluated UI text stores null. Any other text gets a newly created file, whose
      // name is stored.
      if (Utils.isStringBlank(latestReevaluatedUiConfigJson)) {
        values.put(
            "latest_offline_reevaluated_ui", (String) null);
      } else {
        File oldLatestOfflineReevaluatedUiConfig = accountData.createNewOfflineFormFile(formUuid);
        values.put(
            "latest_offline_reevaluated_ui",
            oldLatestOfflineReevaluatedUiConfig.getName());
        writeStringToDisk(oldLatestOfflineReevaluatedUiConfig, latestReevaluatedUiConfigJson);
      }

      // Restore the latest context
      String latestContextJson = mainForm.getLatestContextJson();
      // Same rule for the context: blank stores null, otherwise a new file is written and its name
      // stored.
      if (Utils.isStringBlank(latestContextJson)) {
        values.put("latest_context", (String) null);
      } else {
        File oldLatestContextFile = accountData.createNewOfflineFormFile(formUuid);
        values.put(
            "latest_context",
            oldLatestContextFile.getName());
        writeStringToDisk(oldLatestContextFile, latestContextJson);
      }

      OfflineFormExtraData extraData = mainForm.getExtraData();
      // extra_data is only set when mainForm has some; a null leaves whatever the row already
      // holds.
      if (extraData != null) {
        values.put(
            "extra_data",
            OfflineFormExtraData.Companion.toJson(extraData));
      }

      // Restore deleted file ids
      values.put(
          "deleted_file_ids",
          Json.writeAsString(getDeletedFileIds(mainForm.getFormUuid())));

      // The deleted_file_ids copied here come from mainForm's own row, read through
      // getDeletedFileIds in its own transaction. If that read fails it yields an empty set, and
      // the empty set is what gets written.
      updateSimpleTableFields(formUuid, values);
    } catch (Exception e) {
      Timber.e(e, "Error while restoring from backup form");
    }
  }

  /**
   * Writes the latest form response to the form's updated form file
   */
  public boolean updateLatestFormResponse(String formUuid, String formContent) {
    // Null content makes checkNotNull throw before any lookup. A missing form returns false
    // without touching the database.
    Preconditions.checkNotNull(formContent, "The updated form contents cannot be null.");
    OfflineForm form = getOfflineForm(formUuid);
    if (form == null) {
      Timber.e("Form not found when updating latest form response, UUID = %s", formUuid);
      return false;
    }
    // An existing updated-form file is overwritten in place. Only a form without one gets a newly
    // created file.
    File modifiedFormFile = form.getUpdatedFormFile();
    if (modifiedFormFile == null) {
      Timber.d("Creating new Form file");
      modifiedFormFile = accountData.createNewOfflineFormFile(formUuid);
    } else {
      Timber.d("Using existing Form file: %s", modifiedFormFile);
    }

    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    try {
      ContentValues values = new ContentValues();
      values.put("form_path", modifiedFormFile.getName());
      // time_reeval is stamped with the current epoch milliseconds in the same update.
      values.put("time_reeval", System.currentTimeMillis());
      int updated =
          database.update(
              "forms",
              values,
              "form_uuid=?",
              new String[] {formUuid});
      // The file is written only when the update matched a row. If writeStringToDisk throws, the
      // catch returns false and the row change is rolled back. An update that matches no row
      // writes nothing and still ends with true.
      if (updated > 0) {
        writeStringToDisk(modifiedFormFile, formContent);
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An exception occurred when updating the form for UUID=%s", formUuid);
      return false;
    } finally {
      database.endTransaction();
    }
    return true;
  }

  public void updateLatestOfflineReevaluatedUiConfig(String formUuid, String uiConfigJson) {
    // Follows the same order as updateLatestFormResponse, but for the
    // latest_offline_reevaluated_ui column. It returns nothing, so a missing form or a failure is
    // only logged.
    Preconditions.checkNotNull(uiConfigJson, "The updated form contents cannot be null.");
    OfflineForm form = getOfflineForm(formUuid);
    if (form == null) {
      Timber.e("Form not found when updating latest ui config, UUID = %s", formUuid);
      return;
    }
    File latestOfflineReevaluatedUiConfigFile = form.getLatestOfflineReevaluatedUiConfigFile();
    if (latestOfflineReevaluatedUiConfigFile == null) {
      // A file for this UUID is created only when the row has none yet. Otherwise the existing
      // file is reused and overwritten.
      latestOfflineReevaluatedUiConfigFile = accountData.createNewOfflineFormFile(formUuid);
      Timber.d("Created new Form file: %s", latestOfflineReevaluatedUiConfigFile);
    } else {
      Timber.d("Using existing Form file: %s", latestOfflineReevaluatedUiConfigFile);
    }

    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    try {
      ContentValues values = new ContentValues();
      values.put(
          "latest_offline_reevaluated_ui",
          latestOfflineReevaluatedUiConfigFile.getName());
      int updated =
          database.update(
              "forms",
              values,
              "form_uuid=?",
              new String[] {formUuid});
      // Writing inside the transaction means a failed file write skips setTransactionSuccessful
      // and rolls back the column change.
      if (updated > 0) {
        writeStringToDisk(latestOfflineReevaluatedUiConfigFile, uiConfigJson);
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(
          e,
          "An exception occurred when storing latest ui config for form with UUID=%s",
          formUuid);
    } finally {
      database.endTransaction();
    }
  }

  public void updateLatestContext(String formUuid, String contextJson) {
    // Stores the latest context JSON in the same steps as updateLatestOfflineReevaluatedUiConfig:
    // look up the form, reuse or create its file, update the latest_context column, then write the
    // file.
    Preconditions.checkNotNull(contextJson, "The updated form contents cannot be null.");
    OfflineForm form = getOfflineForm(formUuid);
    if (form == null) {
      Timber.e("Form not found when updating latest context, UUID = %s", formUuid);
      return;
    }
    File latestContextFile = form.getLatestContextFile();
    if (latestContextFile == null) {
      latestContextFile = accountData.createNewOfflineFormFile(formUuid);
      Timber.d("Created new Form file: %s", latestContextFile);
    } else {
      Timber.d("Using existing Form file: %s", latestContextFile);
    }

    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    try {
      ContentValues values = new ContentValues();
      values.put("latest_context", latestContextFile.getName());
      int updated =
          database.update(
              "forms",
              values,
              "form_uuid=?",
              new String[] {formUuid});
      // As above, disk is touched only after the update matched a row.
      if (updated > 0) {
        writeStringToDisk(latestContextFile, contextJson);
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(
          e,
          "An exception occurred when storing latest ui config for form with UUID=%s",
          formUuid);
    } finally {
      database.endTransaction();
    }
  }

  protected boolean deleteForm(String formUuid) {
    // Deletes the row for a non-blank UUID. It returns true even when no row matched, and false
    // only when the delete throws. The form's files are not removed by this method.
    Preconditions.checkArgument(!Utils.isStringBlank(formUuid), "Form UUID cannot be blank.");
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();

    try {
      database.delete(
          "forms",
          "form_uuid=?",
          new String[] {formUuid});
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An exception occurred when updating the form for UUID=%s", formUuid);
      return false;
    } finally {
      database.endTransaction();
    }
    return true;
  }

  /**
   * Used when saving the last evaluated request position
   *
   * @param lastEvaluatedRequestId the ID of the most recent action ran
   */
  public void updateLastEvaluatedRequest(String formUuid, Long lastEvaluatedRequestId) {
    Preconditions.checkArgument(!Utils.isStringBlank(formUuid), "Form UUID cannot be blank.");
    // A null id makes checkNotNull throw before any update is attempted.
    Preconditions.checkNotNull(lastEvaluatedRequestId);
    ContentValues values = new ContentValues();
    // Saving a new evaluated position also refreshes time_reeval to the current time.
    values.put("time_reeval", System.currentTimeMillis());
    values.put(
        "last_successful_reeval_id",
        lastEvaluatedRequestId);
    updateSimpleTableFields(formUuid, values);
  }

  /**
   * Reverts a form's contents to a previously reevaluated state
   */
  protected void revertFormChanges(
      String formUuid, Long previousReevaluatedActionId, String reevaluatedFormContents) {
    // Sets the row back to previousReevaluatedActionId and the updated-form file back to the given
    // contents. When either argument is null, form_path is cleared and the file is deleted
    // instead. Example: id 4 with contents writes those contents over the existing file, while a
    // null id stores NULL and removes the file. The file is taken from the row before the
    // transaction begins.
    Preconditions.checkArgument(!Utils.isStringBlank(formUuid), "Form UUID cannot be blank.");
    OfflineForm offlineForm = getOfflineForm(formUuid);
    File modifiedFormFile = offlineForm.getUpdatedFormFile();
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    try {
      ContentValues values = new ContentValues();
      // A null id is stored as SQL NULL in last_successful_reeval_id.
      values.put(
          "last_successful_reeval_id",
          previousReevaluatedActionId);
      // if no action has been evaluated or no reverted contents are given, set form path to null
      if (previousReevaluatedActionId == null || reevaluatedFormContents == null) {
        values.put("form_path", (String) null);
      }
      int updated =
          database.update(
              "forms",
              values,
              "form_uuid=?",
              new String[] {formUuid});
      // Files are touched only when the update matched a row and the form already had an updated
      // file. Reverted contents are never written to a newly created file.
      if (updated > 0 && modifiedFormFile != null) {
        // either write reverted contents or delete form file
        if (previousReevaluatedActionId != null && reevaluatedFormContents != null) {
          writeStringToDisk(modifiedFormFile, reevaluatedFormContents);
        } else {
          //noinspection ResultOfMethodCallIgnored
          modifiedFormFile.delete();
        }
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An exception occurred when reverting the form for UUID=%s", formUuid);
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Updates the submit status of a form
   *
   * @param formUuid The form UUID being updated
   * @param offlineFormStatus The status to set the form to
   * @param setTimeSubmitted if true and the status is SUBMITTED, also updates the submitted time to now
   */
  public void updateFormStatus(
      String formUuid, OfflineForm.OfflineFormStatus offlineFormStatus, boolean setTimeSubmitted) {
    // Example: SUBMITTED with setTimeSubmitted true stores both the status key and the current
    // time. Any other status, or false, changes submit_status alone.
    Preconditions.checkArgument(!Utils.isStringBlank(formUuid), "Form UUID cannot be blank.");
    Preconditions.checkNotNull(offlineFormStatus);
    ContentValues contentValues = new ContentValues();
    if (setTimeSubmitted && offlineFormStatus == OfflineForm.OfflineFormStatus.SUBMITTED) {
      contentValues.put(
          "time_submitted", System.currentTimeMillis());
    }
    // The status is stored as its integer key; getFormFromCursor maps it back with
    // OfflineFormStatus.fromKey.
    contentValues.put(
        "submit_status", offlineFormStatus.key());
    updateSimpleTableFields(formUuid, contentValues);
    Timber.i(
        "Update form with UUID: "
            + formUuid
            + "with STATUS: "
            + offlineFormStatus.name());
  }

  /**
   * Used when saving that a form has a non-recoverable error
   *
   * @param formUuid UUID of the Form to be updated
   */
  protected void markAsIrrevocablyFailed(String formUuid) {
    Preconditions.checkArgument(!Utils.isStringBlank(formUuid), "Form UUID cannot be blank.");

    // The form's last evaluated index decides which action is recorded as the last successful one.
    Long lastEvaluatedRequestIndex = getOfflineForm(formUuid).getLastEvaluatedRequestIndex();

    // a form cannot fail before it has been evaluated
    if (lastEvaluatedRequestIndex == null || lastEvaluatedRequestIndex < 0) {
      Timber.e("Could not mark form as Validation Error. The form has not been evaluated yet.");
      return;
    }

    // the last successful request is the one before the failed one; none if the first one failed
    Long lastAppliedActionId = (lastEvaluatedRequestIndex == 0) ? null : lastEvaluatedRequestIndex - 1;

    // Example: a last evaluated index of 3 stores 2, and an index of 0 stores NULL. The status
    // becomes IRREVOCABLY_FAILED in the same update.
    ContentValues values = new ContentValues();
    values.put("last_successful_reeval_id", lastAppliedActionId);
    values.put(
        "submit_status",
        OfflineForm.OfflineFormStatus.IRREVOCABLY_FAILED.key());
    updateSimpleTableFields(formUuid, values);
  }

  /**
   * Stores the extra data of a form
   *
   * @param formUuid UUID of the Form to be updated
   */
  protected void updateExtraData(String formUuid, OfflineFormExtraData extraData) {
    Preconditions.checkArgument(!Utils.isStringBlank(formUuid), "Form UUID cannot be blank.");

    // A null extraData returns early, leaving the stored extra_data untouched rather than clearing
    // it.
    if (extraData == null) {
      Timber.d("OfflineFormExtraData is null, skipping writing to database");
      return;
    }

    // Serialized with the companion's toJson; getFormFromCursor reads it back with
    // toOfflineFormExtraData.
    ContentValues values = new ContentValues();
    values.put(
            "extra_data",
            OfflineFormExtraData.Companion.toJson(extraData));
    updateSimpleTableFields(formUuid, values);
  }

  protected void updateFormName(String formUuid, String formName) {
    // Only the UUID is checked; a null formName stores NULL in form_title.
    Preconditions.checkArgument(!Utils.isStringBlank(formUuid), "Form UUID cannot be blank.");

    ContentValues values = new ContentValues();
    values.put("form_title", formName);
    updateSimpleTableFields(formUuid, values);
  }

  public void persistFileUploadState(String formUuid, String fileUploadStateJson) {
    // Stores the given JSON as-is, with no checks on either argument; getFileUploadState reads it
    // back.
    ContentValues values = new ContentValues();
    values.put("file_upload_state", fileUploadStateJson);
    updateSimpleTableFields(formUuid, values);
  }

  public void addDeletedFileIdToForm(String formUuid, int fileId) throws Exception {
    // Read-modify-write of the JSON set in deleted_file_ids, with the read and the write in
    // separate transactions. Example: a stored {3} plus 5 gives {3, 5}, and adding 3 again writes
    // {3} unchanged.
    Set<Integer> toUpdate = getDeletedFileIds(formUuid);
    toUpdate.add(fileId);
    ContentValues values = new ContentValues();
    values.put(
        "deleted_file_ids",
        Json.writeAsString(toUpdate)
    );
    updateSimpleTableFields(formUuid, values);
  }

  public void incrementReevaluationCount(String formUuid) {
    ContentValues values = new ContentValues();
    // Reads the current count through getOfflineForm and writes that value plus one. Example: 2
    // becomes 3. The read and the write are separate transactions.
    values.put(
        "reevaluation_count",
        getOfflineForm(formUuid).getReevaluationCount() + 1);
    updateSimpleTableFields(formUuid, values);
  }

  public void updateLastReevaluationTime(String formUuid) {
    // Stamps time_reeval with the current epoch milliseconds and changes nothing else.
    ContentValues values = new ContentValues();
    values.put(
        "time_reeval",
        System.currentTimeMillis());
    updateSimpleTableFields(formUuid, values);
  }

  /**
   * Used to mark that a change has been made - this is not the same as
   * reevaluating actions
   *
   * @param formUuid UUID of the Form to be updated
   */
  public void markFormAsEdited(String formUuid) {
    // Only ever stores true. No method in this class writes false to is_edited directly.
    ContentValues values = new ContentValues();
    values.put("is_edited", true);
    updateSimpleTableFields(formUuid, values);
  }

  /**
   * Used to mark that the form's status is currently being updated
   *
   * @param formUuid UUID of the Form to be updated
   * @param submitPending true if the form is submit_pending
   */
  protected void updateFormSubmitPending(String formUuid, boolean submitPending) {
    Preconditions.checkArgument(!Utils.isStringBlank(formUuid), "Form UUID cannot be blank.");

    ContentValues values = new ContentValues();
    // Stored as 1 or 0; getFormFromCursor reads it back with getBoolean.
    values.put("submit_pending", submitPending ? 1 : 0);
    updateSimpleTableFields(formUuid, values);
  }

  /**
   * Used to overwrite the form contents, status and hash when a submission failure has been
   * recovered
   *
   * @param formUuid UUID of the Form to be updated
   * @param cacheController the response controller used to get the latest form
   */
  protected void resolveFormConflicts(String formUuid, CacheController cacheController) {
    // Marks a recovered form as submitted. It clears submit_pending, sets SUBMITTED with the
    // current time and the server hash, then copies the cached server response over the form's
    // original file.
    Preconditions.checkArgument(!Utils.isStringBlank(formUuid), "Form UUID cannot be blank.");

    OfflineForm offlineForm = getOfflineForm(formUuid);
    if (offlineForm == null) {
      Timber.w("Could not resolve form conflicts, form not found: %s", formUuid);
      return;
    }
    // The cached response is looked up by the form's GET URL. Its
    // X-Talsatra-Offline-Cached-Form-Hash header supplies the hash; a blank hash throws
    // IllegalArgumentException before the transaction begins.
    CachedResponse cachedResponse = cacheController.getCachedResponse(offlineForm.getFormGetUrl());
    String formHash = cachedResponse.getHttpHeaders().getFirst("X-Talsatra-Offline-Cached-Form-Hash");
    Preconditions.checkArgument(!Utils.isStringBlank(formHash), "Form hash cannot be blank.");

    SQLiteDatabase database = accountData.database();
    database.beginTransaction();

    try {
      ContentValues values = new ContentValues();
      values.put("submit_pending", 0);
      values.put(
          "submit_status",
          OfflineForm.OfflineFormStatus.SUBMITTED.key());
      values.put("time_submitted", System.currentTimeMillis());
      values.put("form_hash", formHash);
      // The update's row count is not checked. The copy below runs inside the transaction, so a
      // failed copy rolls back this status change.
      database.update(
          "forms",
          values,
          "form_uuid=?",
          new String[] {formUuid});
      File cachedFile = cachedResponse.getFileInDisk();
      File originalFormFile = offlineForm.getOriginalFormFile();
      // Both streams are closed before control leaves the block, whether the copy succeeds or
      // throws.
      try (FileInputStream in = new FileInputStream(cachedFile);
          FileOutputStream out = new FileOutputStream(originalFormFile)) {
        ByteStreams.copy(in, out);
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An exception occurred when updating the form for UUID=%s", formUuid);
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Maps the cursor's current row to an OfflineForm, so the cursor must already be positioned on a
   * row. Columns are found by name, so the cursor must carry every column read here; the full-row
   * queries pass AccountDataDb.FormEntity.COLUMNS for this.
   */
  private OfflineForm getFormFromCursor(Cursor cursor) {
    if (cursor == null) {
      return null;
    }
    Long id = getLong(cursor, "_id");
    String formUuid = getString(cursor, "form_uuid");
    String formGetUrl = getString(cursor, "form_url");
    String formHash = getString(cursor, "form_hash");
    String formTitle = getString(cursor, "form_title");
    // The original file is always resolved. The updated, reevaluated-UI and context files are
    // resolved only when their column is non-null.
    File originalFormFile =
        accountData.getOfflineFormFile(
            formUuid, getString(cursor, "original_form_path"));
    String modifiedFormString = getString(cursor, "form_path");

    Long lastReevaluatedActionIndex =
        getLong(cursor, "last_successful_reeval_id");

    boolean submitPending = getBoolean(cursor, "submit_pending");

    String latestOfflineReevaluatedUi =
            getString(cursor, "latest_offline_reevaluated_ui");

    String latestContext =
            getString(cursor, "latest_context");
    String extraData = getString(cursor, "extra_data");
    OfflineFormExtraData offlineFormExtraData = OfflineFormExtraData.Companion.toOfflineFormExtraData(extraData);
    // submit_status and ui_type are read as integer keys and form_type as a name string; each
    // fromKey maps its value back to an enum.
    OfflineForm.OfflineFormStatus status =
        OfflineForm.OfflineFormStatus.fromKey(
            getInt(cursor, "submit_status"));

    OfflineForm.UiType uiType =
        OfflineForm.UiType.fromKey(
            getInt(cursor, "ui_type"));
    OfflineForm.PersistedOfflineFormType persistedOfflineFormType =
        OfflineForm.PersistedOfflineFormType.fromKey(
            getString(cursor, "form_type"));

    String fileUploadState = getString(cursor, "file_upload_state");

    // This count is what incrementReevaluationCount adds one to.
    Integer reevaluationCount =
            getInt(cursor, "reevaluation_count");

    File modifiedFormFile = null;

    // A null form_path leaves modifiedFormFile null. updateLatestFormResponse treats that as the
    // cue to create a new file, and revertFormChanges as a reason to touch no file.
    if (modifiedFormString != null) {
      modifiedFormFile = accountData.getOfflineFormFile(formUuid, modifiedFormString);
    }

    File latestOfflineReevaluatedUiFile = null;
    if (latestOfflineReevaluatedUi != null) {
      latestOfflineReevaluatedUiFile =
              accountData.getLatestOfflineReevaluatedUiConfigFile(
                      formUuid, latestOfflineReevaluatedUi);
    }

    File latestContextFile = null;
    if (latestContext != null) {
      latestContextFile =
              accountData.getLatestContextFile(
                      formUuid, latestContext);
    }

    // No method in this class sets time_retrieved directly; the other two timestamps are written
    // here as System.currentTimeMillis values.
    Timestamp timeRetrieved =
        getTimestamp(cursor, "time_retrieved");
    Timestamp timeSubmitted =
        getTimestamp(cursor, "time_submitted");
    Timestamp timeReevaluated =
        getTimestamp(cursor, "time_reeval");

    String offlineBundleVersion = getString(cursor, "offline_bundle_version");
    String systemCalendarHash = getString(cursor, "system_calendar_hash");

    String submitError = getString(cursor, "submit_error");

    boolean isEdited = getBoolean(cursor, "is_edited");

    // The constructor takes these values by position, so their order must match OfflineForm's
    // constructor exactly.
    return new OfflineForm(
        id,
        formUuid,
        formGetUrl,
        formHash,
        formTitle,
        originalFormFile,
        modifiedFormFile,
        latestOfflineReevaluatedUiFile,
        latestContextFile,
        lastReevaluatedActionIndex,
        status,
        timeRetrieved,
        timeSubmitted,
        submitPending,
        submitError,
        uiType,
        persistedOfflineFormType,
        fileUploadState,
        timeReevaluated,
        reevaluationCount,
        offlineBundleVersion,
        isEdited,
        systemCalendarHash,
            offlineFormExtraData);
  }

  /**
   * @return the list of all offline forms.
   */
  public List<OfflineForm> getAllOfflineForms() {
    // Reads every row with full columns and maps each one in cursor order. On an error, the forms
    // mapped before it are still returned after the error is logged.
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    Cursor responseCursor = null;
    List<OfflineForm> offlineForms = Lists.newArrayList();
    try {
      responseCursor =
          database.query(
              "forms",
              AccountDataDb.FormEntity.COLUMNS,
              null,
              null,
              null,
              null,
              null);

      // The count check skips the loop for an empty table. moveToFirst followed by walking until
      // isAfterLast visits each row once.
      if (responseCursor.getCount() > 0) {
        responseCursor.moveToFirst();
        while (!responseCursor.isAfterLast()) {
          offlineForms.add(getFormFromCursor(responseCursor));
          responseCursor.moveToNext();
        }
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An error occurred while retrieving the Accounts.");
    } finally {
      if (responseCursor != null) {
        responseCursor.close();
      }
      database.endTransaction();
    }
    return offlineForms;
  }

  public Set<String> getAllUsedOfflineBundleVersions() {
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    Set<String> bundleVersions = new HashSet<>();
    String[] columns = {"offline_bundle_version"};
    // The first argument true makes the query DISTINCT, so each offline_bundle_version comes back
    // once; the set would absorb any repeat anyway.
    try (Cursor responseCursor = database.query(
        true,
        "forms",
        columns,
        null,
        null,
        null,
        null,
        null,
        null)) {

      if (responseCursor != null) {
        while (responseCursor.moveToNext()) {
          bundleVersions.add(getString(responseCursor, "offline_bundle_version"));
        }
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An error occurred while retrieving the system rule hashes");
    } finally {
      database.endTransaction();
    }
    return bundleVersions;
  }

  public Set<String> getAllUsedSystemCalendarHashes() {
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    Set<String> hashes = new HashSet<>();
    String[] columns = {"system_calendar_hash"};
    // Same distinct single-column read as getAllUsedOfflineBundleVersions, but for
    // system_calendar_hash.
    try (Cursor responseCursor = database.query(
        true,
        "forms",
        columns,
        null,
        null,
        null,
        null,
        null,
        null)) {

      if (responseCursor != null) {
        while (responseCursor.moveToNext()) {
          hashes.add(getString(responseCursor, "system_calendar_hash"));
        }
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An error occurred while retrieving the system calendar hashes");
    } finally {
      database.endTransaction();
    }
    return hashes;
  }

  public String getSystemCalendarHashForForm(String formUuid) {
    // Returns null when the UUID has no row, when the column is null, or when the read fails.
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    String hash = null;
    String[] columns = {"system_calendar_hash"};
    String whereClause = "form_uuid=?";
    String[] whereClauseArgs = {formUuid};

    try (Cursor responseCursor =
        database.query(
            "forms",
            columns,
            whereClause,
            whereClauseArgs,
            null,
            null,
            null)) {

      if (responseCursor != null && responseCursor.moveToFirst()) {
        hash = getString(responseCursor, "system_calendar_hash");
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "Exception when getting the system calendar hash for this form");
    } finally {
      database.endTransaction();
    }
    return hash;
  }

  public List<OfflineForm> getPendingFormsByTime() {
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    Cursor requestCursor = null;
    List<OfflineForm> requests = Lists.newArrayList();
    try {
      // Returns forms outside the NOT_SUBMITTED, REJECTED and UNACCEPTED states that also carry a
      // submit time, newest submission first. Example: a SUBMITTED row with a null time_submitted
      // is excluded.
      requestCursor =
          database.query(
              "forms",
              AccountDataDb.FormEntity.COLUMNS,
              "submit_status !=? AND submit_status !=? AND submit_status !=? AND time_submitted IS NOT NULL",
              new String[] {
                String.valueOf(OfflineForm.OfflineFormStatus.NOT_SUBMITTED.key()),
                String.valueOf(OfflineForm.OfflineFormStatus.REJECTED.key()),
                String.valueOf(OfflineForm.OfflineFormStatus.UNACCEPTED.key())
              },
              null,
              null,
              "time_submitted DESC",
              null);

      if (requestCursor.getCount() > 0) {
        requestCursor.moveToFirst();
        while (!requestCursor.isAfterLast()) {
          requests.add(getFormFromCursor(requestCursor));
          requestCursor.moveToNext();
        }
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An error occurred while retrieving the Pending Actions.");
    } finally {
      if (requestCursor != null) {
        requestCursor.close();
      }
      database.endTransaction();
    }
    return requests;
  }

  /** Gets the forms that can be submitted to the server, oldest submission first */
  public List<OfflineForm> getSubmittablePendingForms() {
    // Backup rows are excluded by the NOT LIKE suffix match on OfflineForm.BACKUP, and then only
    // the five listed statuses pass. Example: a SUBMITTED row whose UUID ends with that suffix is
    // skipped. Under ASC ordering, SQLite puts rows with a null time_submitted first.
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    Cursor requestCursor = null;
    List<OfflineForm> requests = Lists.newArrayList();
    try {
      requestCursor =
          database.query(
              "forms",
              AccountDataDb.FormEntity.COLUMNS,
              "form_uuid NOT LIKE ? AND (submit_status=? OR submit_status=? OR submit_status=? OR "
                  + "submit_status=? OR submit_status=?) ",
              new String[] {
                "%" + OfflineForm.BACKUP,
                "" + OfflineForm.OfflineFormStatus.SUBMITTED.key(),
                "" + OfflineForm.OfflineFormStatus.REQUEST_FAILED.key(),
                "" + OfflineForm.OfflineFormStatus.IRREVOCABLY_FAILED.key(),
                "" + OfflineForm.OfflineFormStatus.REJECTED.key(),
                "" + OfflineForm.OfflineFormStatus.UNACCEPTED.key()
              },
              null,
              null,
              "time_submitted ASC");

      if (requestCursor.getCount() > 0) {
        requestCursor.moveToFirst();
        while (!requestCursor.isAfterLast()) {
          requests.add(getFormFromCursor(requestCursor));
          requestCursor.moveToNext();
        }
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An error occurred while retrieving the Pending Forms.");
    } finally {
      if (requestCursor != null) {
        requestCursor.close();
      }
      database.endTransaction();
    }
    return requests;
  }

  /** The UUIDs of every backup form, whatever its status. */
  public Set<String> getBackupForms() {
    // Unlike the other readers, this runs without a transaction or a catch, so a query failure
    // propagates to the caller.
    final Set<String> backupFormIds = Sets.newHashSet();
    try (Cursor cursor = accountData.database().query("forms", new String[] {"form_uuid"},
        "form_uuid LIKE ?", new String[] {"%" + OfflineForm.BACKUP}, null, null, null)) {
      while (cursor.moveToNext()) {
        backupFormIds.add(getString(cursor, "form_uuid"));
      }
    }
    return backupFormIds;
  }

  public Set<String> getBackupFormsPendingSubmission() {
    // Returns the UUIDs of backup rows whose status is anything but SAVED.
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    Set<String> backupFormIds = Sets.newHashSet();
    String[] columns = {"form_uuid"};
    String whereClause = "form_uuid LIKE ? AND submit_status!=?";
    String[] whereClauseArgs =
            new String[] {"%" + OfflineForm.BACKUP, "" + OfflineForm.OfflineFormStatus.SAVED.key()};

    try (Cursor cursor = database.query(
        "forms", columns, whereClause, whereClauseArgs, null, null, null)) {
      if (cursor != null) {
        while (cursor.moveToNext()) {
          backupFormIds.add(getString(cursor, "form_uuid"));
        }
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An error occurred while retrieving the backup forms");
    } finally {
      database.endTransaction();
    }
    return backupFormIds;
  }

  /** Gets the forms that are not submitted or are being edited after saving */
  public List<OfflineForm> getRecoverableForms() {
    // Returns NOT_SUBMITTED or EDITING_SAVED_FORM rows, backups included, in no set order.
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    Cursor requestCursor = null;
    List<OfflineForm> requests = Lists.newArrayList();
    try {
      requestCursor =
          database.query(
              "forms",
              AccountDataDb.FormEntity.COLUMNS,
              "submit_status=? OR submit_status=? ",
              new String[] {
                "" + OfflineForm.OfflineFormStatus.NOT_SUBMITTED.key(),
                "" + OfflineForm.OfflineFormStatus.EDITING_SAVED_FORM.key()
              },
              null,
              null,
              null);

      if (requestCursor.getCount() > 0) {
        requestCursor.moveToFirst();
        while (!requestCursor.isAfterLast()) {
          requests.add(getFormFromCursor(requestCursor));
          requestCursor.moveToNext();
        }
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An error occurred while retrieving the recoverable forms.");
    } finally {
      if (requestCursor != null) {
        requestCursor.close();
      }
      database.endTransaction();
    }
    return requests;
  }

  /**
   * getRecoverableAction
   *
   * <p>A recoverable form is limited to those in a NOT_SUBMITTED state - no other recoverable form
   * is accepted. If a second form with a NOT_SUBMITTED state is detected, an exception will be
   * thrown.
   *
   * @param formUrl the URL of the form looked for
   */
  public OfflineForm getRecoverableAction(String formUrl) throws DuplicateRecoverableActionException {
    // Finds the single NOT_SUBMITTED form for formUrl, or returns null when there is none. Only
    // DuplicateRecoverableActionException escapes the catch below; every other exception is
    // logged, and the method returns null.
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    Cursor actionCursor = null;
    OfflineForm action = null;
    try {
      actionCursor =
          database.query(
              "forms",
              AccountDataDb.FormEntity.COLUMNS,
              "submit_status=? AND form_url=?",
              new String[] {
                "" + OfflineForm.OfflineFormStatus.NOT_SUBMITTED.key(), formUrl
              },
              null,
              null,
              null);

      int rowCount = actionCursor.getCount();
      if (rowCount > 0) {
        if (rowCount > 1) {
          List<String> uuids = new ArrayList<>();
          // The cursor starts before the first row, so moveToNext visits every matching row.
          // Example: three drafts for one URL give a rowCount of 3 and a list of three UUIDs.
          while (actionCursor.moveToNext()) {
            uuids.add(getString(actionCursor, "form_uuid"));
          }
          // The exception carries the URL, the count and every UUID found, so the caller can see
          // each duplicate.
          throw new DuplicateRecoverableActionException(formUrl, rowCount, uuids);
        }

        actionCursor.moveToFirst();

        action = getFormFromCursor(actionCursor);
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      // Rethrowing from the catch still runs the finally block, so the cursor is closed and the
      // transaction ends without being marked successful.
      if (e instanceof DuplicateRecoverableActionException) {
        throw e;
      }
      Timber.e(e, "An error occurred while retrieving recoverable actions for the URL: %s", formUrl);
    } finally {
      if (actionCursor != null) {
        actionCursor.close();
      }
      database.endTransaction();
    }

    return action;
  }

  /**
   * Deletes forms with a specific URL that are in a NOT_SUBMITTED state.
   *
   * @param formUrl The URL of the forms to be deleted
   * @return the number of forms deleted
   */
  public int deleteFormsWithUrl(String formUrl) {
    // Deletes only drafts (NOT_SUBMITTED) for the URL. It returns 0 when none match or when the
    // delete fails, and leaves the forms' files on disk.
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    int deletedCount = 0;
    try {
      deletedCount =
          database.delete(
              "forms",
              "form_url=? AND submit_status=?",
              new String[] {
                formUrl, String.valueOf(OfflineForm.OfflineFormStatus.NOT_SUBMITTED.key())
              });
      database.setTransactionSuccessful();
      // The count is logged only after the delete succeeded; a failure goes to the error log
      // instead.
      Timber.i(
          "Deleted %d forms with URL: %s in NOT_SUBMITTED status.",
          deletedCount, formUrl);
    } catch (Exception e) {
      Timber.e(e, "An error occurred while deleting forms with URL: %s", formUrl);
    } finally {
      database.endTransaction();
    }
    return deletedCount;
  }

  /** Gets the form UUIDs of forms which have a specific submit status */
  public Set<String> getFormsWithStatus(OfflineForm.OfflineFormStatus status) {
    // status must be non-null, because its key is read before the try block.
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();

    Set<String> formUuids = Sets.newHashSet();
    String[] columns = {"form_uuid"};
    String whereClause = "submit_status=? ";
    String[] whereClauseArgs = new String[] {"" + status.key()};

    try (Cursor cursor = database.query(
        "forms", columns, whereClause, whereClauseArgs, null, null, null)) {
      if (cursor != null) {
        while (cursor.moveToNext()) {
          formUuids.add(getString(cursor, "form_uuid"));
        }
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(
          e,
          "An error occurred while retrieving the Forms with status: %s",
          status.name());
    } finally {
      database.endTransaction();
    }
    return formUuids;
  }

  public String getFileUploadState(String formUuid) {
    // Returns null when no row matches, when the column is null, or when the query fails.
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    String fileUploadState = null;
    String[] columns = {
      "file_upload_state"
    };
    String whereClause = "form_uuid=?";
    String[] whereClauseArgs = {formUuid};

    try (Cursor cursor =
        database.query(
            "forms",
            columns,
            whereClause,
            whereClauseArgs,
            null,
            null,
            null)) {
      if (cursor != null && cursor.moveToFirst()) {
        fileUploadState =
            getString(cursor, "file_upload_state");
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "Exception when getting the fileUploadState from the database");
    } finally {
      database.endTransaction();
    }
    return fileUploadState;
  }

  public Set<Integer> getDeletedFileIds(String formUuid) {
    // Parses the JSON array in deleted_file_ids into a set of integers. A missing row, a blank
    // column or a parse failure all yield an empty set. Example: "[2,7]" gives {2, 7}.
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    String[] columns = {
            "deleted_file_ids"
    };
    String whereClause = "form_uuid=?";
    String[] whereClauseArgs = {formUuid};
    Set<Integer> deletedFileIds = Sets.newHashSet();
    try (Cursor cursor = database.query(
            "forms",
            columns,
            whereClause,
            whereClauseArgs,
            null,
            null,
            null)) {
      if (cursor != null && cursor.moveToFirst()) {
        String fileIds =
                getString(cursor, "deleted_file_ids");
        // A blank column skips parsing and keeps the empty set created above.
        if (!Utils.isStringBlank(fileIds)) {
          deletedFileIds = Json.m().readValue(fileIds, new TypeReference<Set<Integer>>() {});
        }
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "Exception when getting the deletedFileIds from the database");
    } finally {
      database.endTransaction();
    }
    return deletedFileIds;
  }

  public Integer getReevaluationCount(String formUuid) {
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    // -1 is returned when no row matches or when the query fails, which callers can tell apart
    // from a real count of 0.
    Integer reevaluationCount = -1;
    String[] columns = {
            "reevaluation_count"
    };
    String whereClause = "form_uuid=?";
    String[] whereClauseArgs = {formUuid};

    try (Cursor cursor =
             database.query(
                     "forms",
                     columns,
                     whereClause,
                     whereClauseArgs,
                     null,
                     null,
                     null)) {
      if (cursor != null && cursor.moveToFirst()) {
        reevaluationCount =
                getInt(cursor, "reevaluation_count");
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "Exception when getting the reevaluation count from the database");
    } finally {
      database.endTransaction();
    }
    return reevaluationCount;
  }

  public String getOfflineBundleVersionForForm(String formUuid) {
    // Returns null when no row matches, when the column is null, or when the read fails.
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    String version = null;
    String[] columns = {
            "offline_bundle_version"
    };
    String whereClause = "form_uuid=?";
    String[] whereClauseArgs = {formUuid};

    try (Cursor cursor =
             database.query(
                     "forms",
                     columns,
                     whereClause,
                     whereClauseArgs,
                     null,
                     null,
                     null)) {
      if (cursor != null && cursor.moveToFirst()) {
        version =
                getString(cursor, "offline_bundle_version");
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "Exception when getting the offlineBundleVersion from the database");
    } finally {
      database.endTransaction();
    }
    return version;
  }

  public boolean getFormIsEdited(String formUuid) {
    // Returns false both for an unedited form and for a missing row or a failed read.
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    String[] columns = {
            "is_edited"
    };
    String whereClause = "form_uuid=?";
    String[] whereClauseArgs = {formUuid};
    boolean isEdited = false;
    try (Cursor cursor =
             database.query(
                     "forms",
                     columns,
                     whereClause,
                     whereClauseArgs,
                     null,
                     null,
                     null)) {
      if (cursor != null && cursor.moveToFirst()) {
        isEdited =
                getBoolean(cursor, "is_edited");
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "Exception when getting the isEdited status from the database");
    } finally {
      database.endTransaction();
    }
    return isEdited;
  }

  public Set<String> getAllPendingServerSubmissionFormIds() {
    // Returns the UUIDs of every form outside the NOT_SUBMITTED, SAVED and EDITING_SAVED_FORM
    // states, backups included.
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    Cursor formsCursor = null;
    Set<String> formUuids = Sets.newHashSet();
    try {
      String table = "forms";
      String[] columnIds = {"form_uuid"};
      String whereClause = "submit_status !=? AND submit_status !=? AND submit_status !=? ";
      String[] whereClauseArgs =
          new String[] {
            String.valueOf(OfflineForm.OfflineFormStatus.NOT_SUBMITTED.key()),
            String.valueOf(OfflineForm.OfflineFormStatus.SAVED.key()),
            String.valueOf(OfflineForm.OfflineFormStatus.EDITING_SAVED_FORM.key())
          };
      String orderBy = null;

      formsCursor =
          database.query(
              table, columnIds, whereClause, whereClauseArgs, null, null, orderBy);

      if (formsCursor != null && formsCursor.getCount() > 0) {
        while (formsCursor.moveToNext()) {
          formUuids.add(getString(formsCursor, "form_uuid"));
        }
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An error occurred while all Pending Forms.");
    } finally {
      if (formsCursor != null) {
        formsCursor.close();
      }
      database.endTransaction();
    }
    // The whole set is logged on every call, including when it is empty after a failure.
    Timber.i("Offline forms UUID's with pending server submission: %s", formUuids);
    return formUuids;
  }

  public long getPendingFormCount() {
    // Counts rows that are not drafts and have a submit time. Unlike getPendingFormsByTime,
    // REJECTED and UNACCEPTED rows are counted too.
    String baseQuery = "submit_status !=? AND time_submitted IS NOT NULL";

    // queryNumEntries runs a COUNT query and has no catch around it, so a failure throws to the
    // caller.
    return DatabaseUtils.queryNumEntries(
        accountData.database(),
        "forms",
        baseQuery,
        new String[] {String.valueOf(OfflineForm.OfflineFormStatus.NOT_SUBMITTED.key())});
  }

  public long getFailedSubmissionsCount() {
    // Counts rows in any of the four listed statuses: IRREVOCABLY_FAILED, FILE_UPLOAD_FAILED,
    // FORM_CHANGED and EDITING_SUBMITTED_FORM.
    String baseQuery =
        "submit_status=? OR submit_status=?OR submit_status=?OR submit_status=?";
    return DatabaseUtils.queryNumEntries(
        accountData.database(),
        "forms",
        baseQuery,
        new String[] {
          ""
              + OfflineForm.OfflineFormStatus.IRREVOCABLY_FAILED.key(),
          ""
              + OfflineForm.OfflineFormStatus.FILE_UPLOAD_FAILED.key(),
          ""
              + OfflineForm.OfflineFormStatus.FORM_CHANGED.key(),
          ""
              + OfflineForm.OfflineFormStatus.EDITING_SUBMITTED_FORM.key()
        });
  }

  public long getSubmittablePendingFormCount() {
    // Counts four of the statuses getSubmittablePendingForms selects, leaving out
    // IRREVOCABLY_FAILED. Backup UUIDs are not excluded here.
    String baseQuery =
        "submit_status=? OR submit_status=?OR submit_status=?OR submit_status=?";
    return DatabaseUtils.queryNumEntries(
        accountData.database(),
        "forms",
        baseQuery,
        new String[] {
          ""
              + OfflineForm.OfflineFormStatus.SUBMITTED.key(),
          ""
              + OfflineForm.OfflineFormStatus.REQUEST_FAILED.key(),
          ""
              + OfflineForm.OfflineFormStatus.UNACCEPTED.key(),
          "" + OfflineForm.OfflineFormStatus.REJECTED.key()
        });
  }

  public void updateFormSubmissionError(String formUuid, String error) {
    // A null error stores NULL, which clears submit_error.
    ContentValues cv = new ContentValues();
    cv.put("submit_error", error);
    updateSimpleTableFields(formUuid, cv);
  }

  public void updateFormServerError(
      String formUuid, OfflineForm.OfflineFormStatus status, String error) {
    // The status and the error change together in one update.
    ContentValues cv = new ContentValues();
    cv.put(
        "submit_status", status.key());
    cv.put("submit_error", error);
    updateSimpleTableFields(formUuid, cv);
  }

  public void updateOfflineFormType(String formUuid, OfflineForm.PersistedOfflineFormType offlineFormType) {
    // Stored by enum name, which matches the string that getFormFromCursor passes to
    // PersistedOfflineFormType.fromKey.
    ContentValues cv = new ContentValues();
    cv.put("form_type", offlineFormType.name());
    updateSimpleTableFields(formUuid, cv);
  }

  /**
   * Shared single-row updater. It applies cv to the row whose form_uuid matches, in its own
   * transaction, and returns the matched row count, or 0 on failure. A missing row is logged only
   * at debug level, so the return value alone cannot tell a missing form from a failed update.
   */
  private int updateSimpleTableFields(String formUuid, ContentValues cv) {
    int updatedRows = 0;
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();

    try {
      updatedRows =
          database.update(
              "forms",
              cv,
              "form_uuid=?",
              new String[] {formUuid});
      database.setTransactionSuccessful();

      if (updatedRows == 0) {
        Timber.d("No rows updated when trying to update form with ID=%s", formUuid);
      }
    } catch (Exception e) {
      Timber.e(e, "An error occurred while updating form with ID=%s", formUuid);
      return 0;
    } finally {
      database.endTransaction();
    }
    return updatedRows;
  }

  /**
   * Makes a temporary copy of the form in its current state. This copy can later be used to recover
   * the form state in case something went wrong during reevaluation.
   *
   * @param formToBackUp The original form being edited.
   * @param lastActionAppliedId The index of the last action applied in the form payload
   * @return The UUID of the backup form created.
   */
  public String createBackupForm(OfflineForm formToBackUp, long lastActionAppliedId)
      throws IOException {
    // The clone's UUID is the one returned and used for every later step. createForm writes the
    // clone's original body to a new file.
    OfflineForm backup = cloneForm(formToBackUp);
    String backupUuid = backup.getFormUuid();
    // A failed insert aborts with IOException before any further column is set.
    if (createForm(backup) == null) {
      throw new IOException("Could not create backup form " + backupUuid);
    }
    // The follow-up writes run as separate transactions, so a failure in one leaves the backup row
    // partly filled. The two config writers below only log their failures.
    updateLastEvaluatedRequest(backup.getFormUuid(), lastActionAppliedId);
    String latestOfflineReevaluatedUi = formToBackUp.getLatestOfflineReevaluatedUiConfigJson();
    // A null reevaluated UI or context is skipped here, because those writers reject null with
    // checkNotNull.
    if (latestOfflineReevaluatedUi != null) {
      updateLatestOfflineReevaluatedUiConfig(backupUuid, latestOfflineReevaluatedUi);
    }
    String latestContext = formToBackUp.getLatestContextJson();
    if (latestContext != null) {
      updateLatestContext(backupUuid, latestContext);
    }
    return backupUuid;
  }

  /**
   * Clones a form into a new object
   *
   * @param originalForm the form to be cloned
   */
  public OfflineForm cloneForm(OfflineForm originalForm) throws IOException {
    // The clone keeps the original form's status.
    return OfflineForm.cloneForEdit(originalForm, originalForm.getStatus());
  }

}
