/*
 * Records which attachment URLs belong to each offline form in the offline_form_attachments table
 * of the account database. It finds which of those URLs have no row in cached_responses and prunes
 * rows tied to neither a form nor a cached response. Each method runs in its own transaction and
 * logs any exception instead of throwing, so callers never see a failure. A failed write rolls
 * back, and a failed read returns whatever URLs were collected before the error.
 */
package com.talsatra.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.collect.Sets;

import java.util.Set;

import timber.log.Timber;

public class OfflineFormAttachmentsTable extends SQLiteTable {
  private final AccountDataDb accountData;

  public OfflineFormAttachmentsTable(AccountDataDb accountData) {
    this.accountData = accountData;
  }

  @Override
  String getTableName() {
    return "offline_form_attachments";
  }

  @Override
  SQLiteDatabase getDatabase() {
    return accountData.database();
  }

  /**
   * Adds a set of urls to the database under the offline form's form identifier.
   *
   * @param formIdentifier the unique identifier for the form.
   * @param urls url for each attachment in the offline form
   */
  public void addOfflineFormUrls(String formIdentifier, Set<String> urls) {
    // Replaces the form's URL set. The delete and inserts share this transaction, so a failed
    // insert also rolls back the delete and the previous URLs remain. An empty set just clears the
    // form's URLs.
    SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    try {
      // The table should only contain one set of urls per form identifier, so delete all urls associated with that id before inserting the new ones
      deleteAttachmentsForForm(formIdentifier);
      for (String url : urls) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("form_identifier", formIdentifier);
        contentValues.put("attachment_url", url);
        database.insertOrThrow("offline_form_attachments", null, contentValues);
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An exception occurred when adding the form attachments to the database. formId: %s", formIdentifier);
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the set of urls that failed to download for the given form identifier
   */
  public Set<String> getFailedDownloadAttachmentUrls(String formIdentifier) {
    Set<String> failedUrls = Sets.newHashSet();
    final SQLiteDatabase database = accountData.database();
    Cursor failedUrlCursor = null;
    database.beginTransaction();
    try {
      // The LEFT JOIN with request_url IS NULL keeps only attachments that have no matching cached
      // response. For example, with stored URLs A and B and only A cached, the result is {B}.
      failedUrlCursor = database.rawQuery(
          "SELECT offline_form_attachments.form_identifier, offline_form_attachments.attachment_url, cached_responses.request_url" +
              " FROM offline_form_attachments" +
              " LEFT JOIN cached_responses" +
              " ON attachment_url = request_url" +
              " WHERE form_identifier=?" +
              " AND request_url IS NULL",
          new String[]{formIdentifier}
      );
      if (failedUrlCursor != null && failedUrlCursor.getCount() > 0) {
        while (failedUrlCursor.moveToNext()) {
          failedUrls.add(getString(failedUrlCursor, "attachment_url"));
        }
      }
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An exception occurred when adding the form attachments to the database. formId: %s", formIdentifier);
    } finally {
      if (failedUrlCursor != null) {
        failedUrlCursor.close();
      }
      database.endTransaction();
    }
    return failedUrls;
  }


  /**
   * Removes rows whose identifier is neither a uuid in forms nor a request_url in
   * cached_responses, so attachments tied to either kind of owner are kept.
   */
  public void deleteInvalidOfflineFormEntries() {
    final SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    try {
      database.delete(
          "offline_form_attachments",
          "form_identifier NOT IN ( SELECT forms.form_uuid FROM forms) " +
              "AND form_identifier NOT IN ( SELECT cached_responses.request_url FROM cached_responses)",
          null
      );
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "Error occurred while deleting invalid entries from OfflineFormAttachmentsTable.");
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Exceptions are logged here and not rethrown, so addOfflineFormUrls goes on to insert even
   * after a failed delete.
   */
  private void deleteAttachmentsForForm(String formId) {
    final SQLiteDatabase database = accountData.database();
    database.beginTransaction();
    try {
      database.delete("offline_form_attachments",
          "form_identifier=?",
          new String[]{formId}
      );
      database.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "Error occurred while deleting attachments for form: %s", formId);
    } finally {
      database.endTransaction();
    }
  }
}
