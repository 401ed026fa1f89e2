/*
 * Stores and reads the reevaluation requests of one account's data database, keyed by form uuid
 * and index. Writes go through toContentValues, which stores a ReactReevaluationRequest's raw
 * value as it is and turns any other request's TypedValue into JSON with the type service. Reads
 * go through query and fromCursor, which reverse that choice according to the isReact flag the
 * caller passes, and rebuild a stored upload file name into a path under the form's offline
 * uploads folder. Every read comes back in ascending index order.
 */
package com.talsatra.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talsatra.android.dui.ReevaluationRequest;
import com.talsatra.android.react.modules.ReactReevaluationRequest;
import com.talsatra.android.service.TypeService;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.json.JsonContextCreator;
import com.torneno.type.json.JsonConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The changes the user made to an offline form, in order: each request's index, target
 * component and save, the value (raw JSON for the React forms, a typed value's JSON otherwise),
 * its state, the file it uploads and the error the server gave for it.
 */
public class ReevaluationRequestTable extends SQLiteTable {
  /**
   * Both the database and the per-form upload folders come from this account data object.
   */
  private final AccountDataDb accountData;
  /**
   * Used to build the JSON context that converts typed values in both directions.
   */
  private final TypeService typeService;

  public ReevaluationRequestTable(AccountDataDb accountData, TypeService typeService) {
    this.accountData = accountData;
    this.typeService = typeService;
  }

  @Override
  SQLiteDatabase getDatabase() {
    return accountData.database();
  }

  @Override
  String getTableName() {
    return AccountDataDb.ReevaluationRequestEntity.TABLE;
  }

  /** The new row's id, or null when the row could not be written. */
  public Long createReevaluationRequest(ReevaluationRequest request) {
    try {
      // insertOrThrow throws on a constraint failure rather than returning -1. Both the exception
      // and a negative id reach the caller as null.
      final long id = getDatabase().insertOrThrow(getTableName(), null, toContentValues(request));
      return id < 0 ? null : id;
    } catch (Exception e) {
      Timber.e(e, "Could not store the reevaluation request %s", request);
      return null;
    }
  }

  /**
   * Matches by row id and rewrites every column from the request, including the error. With a null
   * id the argument becomes the text "null" and no row is updated.
   */
  public void updateReevaluationRequest(ReevaluationRequest request) {
    getDatabase().update(getTableName(), toContentValues(request), AccountDataDb.ReevaluationRequestEntity.COL_ID + "=?",
        new String[] {String.valueOf(request.getId())});
  }

  public void updateRequestError(ReevaluationRequest request, String errorJson) {
    final ContentValues values = new ContentValues();
    values.put(AccountDataDb.ReevaluationRequestEntity.COL_UPLOAD_ERROR, errorJson);
    // Keyed by form uuid and index rather than by row id, so it works for a request whose id is
    // unset.
    getDatabase().update(getTableName(), values, AccountDataDb.ReevaluationRequestEntity.COL_FORM_UUID + "=? AND "
        + AccountDataDb.ReevaluationRequestEntity.COL_INDEX + "=?",
        new String[] {request.getFormUuid(), String.valueOf(request.getIndex())});
    // Keeps the caller's object in step with the stored error, even when no row matched.
    request.setError(errorJson);
  }

  /**
   * Removes a single request, identified by its form and index. Any upload file is left on disk.
   */
  public void deleteReevaluationRequest(String formUuid, int index) {
    getDatabase().delete(getTableName(), AccountDataDb.ReevaluationRequestEntity.COL_FORM_UUID + "=? AND "
        + AccountDataDb.ReevaluationRequestEntity.COL_INDEX + "=?", new String[] {formUuid, String.valueOf(index)});
  }

  public void deleteRequestsForForm(String formUuid) {
    getDatabase().delete(getTableName(), AccountDataDb.ReevaluationRequestEntity.COL_FORM_UUID + "=?",
        new String[] {formUuid});
  }

  /**
   * Behaves exactly like deleteRequestsForForm. Only rows are removed, and no upload file is
   * touched here.
   */
  public void deleteAllReevaluationRequests(String formUuid) {
    deleteRequestsForForm(formUuid);
  }

  /**
   * The form's requests with an index above afterIndex (-1 gives all), in index order. React forms
   * keep the raw JSON of each request.
   */
  public List<ReevaluationRequest> getRequestsForForm(String formUuid, long afterIndex, boolean isReact) {
    // Passes the index as a bound argument. For example, with afterIndex 3 the result starts at
    // index 4, and with -1 it starts at the lowest index.
    return query(AccountDataDb.ReevaluationRequestEntity.COL_FORM_UUID + "=? AND "
        + AccountDataDb.ReevaluationRequestEntity.COL_INDEX + ">?",
        new String[] {formUuid, String.valueOf(afterIndex)}, isReact);
  }

  /** The requests that upload a file for a component the given UI still shows. */
  public List<ReevaluationRequest> getPendingFileUploads(String lastEvaluatedUiJson) {
    // Scans rows with an upload file name across all forms. A row is kept only when its component
    // id appears in quotes somewhere in the UI JSON, as a key or as a value; for example,
    // component c7 matches the text "c7". A null UI JSON yields an empty list.
    final List<ReevaluationRequest> pending = new ArrayList<>();
    // Read with isReact false, so every value is parsed as a typed value.
    for (ReevaluationRequest request : query(
        AccountDataDb.ReevaluationRequestEntity.COL_UPLOAD_FILE_NAME + " IS NOT NULL", null, false)) {
      if (lastEvaluatedUiJson != null && request.getComponentId() != null
          && lastEvaluatedUiJson.contains("\"" + request.getComponentId() + "\"")) {
        pending.add(request);
      }
    }
    return pending;
  }

  private List<ReevaluationRequest> query(String where, String[] args, boolean isReact) {
    final List<ReevaluationRequest> requests = new ArrayList<>();
    // try-with-resources closes the cursor even if converting a row throws. Ordering by index
    // keeps the order in which the requests were made.
    try (Cursor cursor = getDatabase().query(getTableName(), AccountDataDb.ReevaluationRequestEntity.COLUMNS, where,
        args, null, null, AccountDataDb.ReevaluationRequestEntity.COL_INDEX + " ASC")) {
      while (cursor.moveToNext()) {
        requests.add(fromCursor(cursor, isReact));
      }
    }
    return requests;
  }

  private ReevaluationRequest fromCursor(Cursor cursor, boolean isReact) {
    final Long id = getLong(cursor, AccountDataDb.ReevaluationRequestEntity.COL_ID);
    final String formUuid = getString(cursor, AccountDataDb.ReevaluationRequestEntity.COL_FORM_UUID);
    final Long index = getLong(cursor, AccountDataDb.ReevaluationRequestEntity.COL_INDEX);
    final String componentId = getString(cursor, AccountDataDb.ReevaluationRequestEntity.COL_COMPONENT_ID);
    final String saveValue = getString(cursor, AccountDataDb.ReevaluationRequestEntity.COL_SAVE_VALUE);
    // State.fromKey reads back the integer that toContentValues wrote from State.key().
    final ReevaluationRequest.State state =
        ReevaluationRequest.State.fromKey(getInt(cursor, AccountDataDb.ReevaluationRequestEntity.COL_STATE));
    final String error = getString(cursor, AccountDataDb.ReevaluationRequestEntity.COL_UPLOAD_ERROR);
    // React requests keep the saved value as raw JSON and skip both the save-into and the upload
    // file columns.
    if (isReact) {
      return new ReactReevaluationRequest(formUuid, index, componentId, saveValue, state, error, id);
    }
    final String uploadName = getString(cursor, AccountDataDb.ReevaluationRequestEntity.COL_UPLOAD_FILE_NAME);
    // Only the file name is stored. The full path is rebuilt under the form's upload folder on
    // every read.
    final File upload = uploadName == null ? null : new File(accountData.getOfflineFileUploadsFolder(formUuid), uploadName);
    // Parsing uses the current type service, so the stored JSON must name types that service
    // knows.
    final TypedValue value = saveValue == null ? null : JsonConverter.fromJson(saveValue, JsonContextCreator.create(typeService));
    return new ReevaluationRequest(id, formUuid, index, componentId,
        getString(cursor, AccountDataDb.ReevaluationRequestEntity.COL_SAVE_INTO), value, null, state, upload, error, true);
  }

  private ContentValues toContentValues(ReevaluationRequest request) {
    final ContentValues values = new ContentValues();
    values.put(AccountDataDb.ReevaluationRequestEntity.COL_FORM_UUID, request.getFormUuid());
    values.put(AccountDataDb.ReevaluationRequestEntity.COL_INDEX, request.getIndex());
    values.put(AccountDataDb.ReevaluationRequestEntity.COL_COMPONENT_ID, request.getComponentId());
    values.put(AccountDataDb.ReevaluationRequestEntity.COL_SAVE_INTO, request.getSaveInto());
    // On write, the request's class picks the format. That class must match the isReact flag used
    // later to read the same form, or the value is parsed in the wrong format.
    if (request instanceof ReactReevaluationRequest) {
      values.put(AccountDataDb.ReevaluationRequestEntity.COL_SAVE_VALUE, ((ReactReevaluationRequest) request).getReactValue());
    } else {
      values.put(AccountDataDb.ReevaluationRequestEntity.COL_SAVE_VALUE, request.getValue() == null ? null
          : JsonConverter.toJson(request.getValue(), JsonContextCreator.create(typeService)));
    }
    values.put(AccountDataDb.ReevaluationRequestEntity.COL_STATE, request.getState().key());
    // Only the file name is kept, which matches how fromCursor rebuilds the path.
    values.put(AccountDataDb.ReevaluationRequestEntity.COL_UPLOAD_FILE_NAME,
        request.getUploadFile() == null ? null : request.getUploadFile().getName());
    values.put(AccountDataDb.ReevaluationRequestEntity.COL_UPLOAD_ERROR, request.getError());
    return values;
  }
}
