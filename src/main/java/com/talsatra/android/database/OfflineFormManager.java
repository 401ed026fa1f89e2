package com.talsatra.android.database;

import com.talsatra.android.Utils;
import com.talsatra.android.background.OfflineSubmissionWorker;
import com.talsatra.android.dui.ReevaluationRequest;
import com.talsatra.android.model.forms.FileUploadExtraData;
import com.talsatra.android.model.forms.OfflineFormExtraData;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.TypeService;
import com.torneno.core.expr.portable.cdt.FileMetadataConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * This class is meant as an interface to synchronize access to all required tables involved
 * in keeping a consistent state of an offline form and its requests in memory and disk.
 */
@SuppressWarnings("PMD.ExcessivePublicCount")
public class OfflineFormManager {

  private final AnalyticsService analyticsService;
  final OfflineFormTable formTable;
  final ReevaluationRequestTable reevaluationRequestTable;
  private final AccountDataDb accountData;
  protected final String offlineFormUuid;
  private CacheController cache;
  private Datatype fileMetadataType;
  private Map<Long, String> documentPaths;

  public OfflineFormManager(String offlineFormUuid, AccountDataDb accountData,
      TypeService typeService, AnalyticsService analyticsService) {
    // Without a CacheControllerProvider, cache stays null and deleteOfflineForm skips attachment
    // cleanup.
    this(offlineFormUuid, accountData, typeService, analyticsService, null);
  }

  public OfflineFormManager(String offlineFormUuid, AccountDataDb accountData,
      TypeService typeService, AnalyticsService analyticsService,
      CacheControllerProvider cacheControllerProvider) {
    // A blank uuid throws IllegalArgumentException and a null accountData throws
    // NullPointerException.
    Preconditions.checkArgument(!Utils.isStringBlank(offlineFormUuid));
    Preconditions.checkNotNull(accountData);
    this.accountData = accountData;
    this.offlineFormUuid = offlineFormUuid;
    this.formTable = accountData.getOfflineFormTable();
    this.reevaluationRequestTable = accountData.getReevaluationRequestTable(typeService);
    // With no TypeService, fileMetadataType stays null and getUploadedDocumentPath only maps plain
    // Document values.
    this.fileMetadataType = typeService != null ?
        typeService.getTypeByQualifiedName(FileMetadataConstants.QNAME) : null;
    this.cache = cacheControllerProvider != null ?
        cacheControllerProvider.get(accountData) : null;
    // The constructor does not check analyticsService for null, but dismissOfflineForm calls it.
    this.analyticsService = analyticsService;
  }

  public void updateLastEvaluatedRequest(long requestIndex) {
    formTable.updateLastEvaluatedRequest(offlineFormUuid, requestIndex);
  }

  public void updateOfflineFormExtraData(OfflineFormExtraData offlineFormExtraData) {
    formTable.updateExtraData(offlineFormUuid, offlineFormExtraData);
  }

  /**
   * Preferably use OfflineFormEditManager#getNextReevaluationIndex instead, if
   * you are in an editing context (i.e. submitting, saving, editing an existing
   * offline form).
   * @return the next reevaluation index for a new request.
   */
  public int getNextReevaluationIndex() {
    List<ReevaluationRequest> pendingRequests = getPendingReevaluationRequests();
    // For example, a last pending index of 6 gives 7. With no pending requests this returns the
    // index after the last evaluated one.
    return pendingRequests.isEmpty()
        ? (int) (getLastEvaluatedRequestIndex() + 1)
        : pendingRequests.get(pendingRequests.size() - 1).getIndex().intValue() + 1;
  }

  public void updateFormStatus(OfflineForm.OfflineFormStatus status) {
    formTable.updateFormStatus(offlineFormUuid, status, false);
  }

  public void submitOfflineForm() {
    dismissOfflineForm(OfflineForm.OfflineFormStatus.SUBMITTED);
  }

  public void dismissOfflineForm(OfflineForm.OfflineFormStatus dismissedStatus) {
    // The status is written before the submission worker is queued.
    formTable.updateFormStatus(offlineFormUuid, dismissedStatus, true);
    analyticsService.dropBreadCrumb(
        "OfflineFormManager",
        "dismissOfflineForm", "Queueing offline submission worker."
    );
    OfflineSubmissionWorker.Companion.queueOfflineSubmissionWorker();
  }

  public void saveOfflineForm() {
    formTable.updateFormStatus(offlineFormUuid, OfflineForm.OfflineFormStatus.SAVED, false);
  }

  public boolean isFormSubmitted() {
    OfflineForm form = getOfflineForm();
    // A missing form counts as not submitted.
    return form != null && form.getSubmittedTimestamp() != null;
  }

  /**
   * Marks an offline form as irrevocably failed at the submission step.
   */
  public void markAsIrrevocablyFailed() {
    formTable.markAsIrrevocablyFailed(offlineFormUuid);
  }

  public void updateFormName(String formName) {
    formTable.updateFormName(offlineFormUuid, formName);
  }

  public void persistFileUploadState(String fileUploadStateJson) {
    formTable.persistFileUploadState(offlineFormUuid, fileUploadStateJson);
  }

  public void addDeletedFileIdToForm(int fileId) throws Exception {
    formTable.addDeletedFileIdToForm(offlineFormUuid, fileId);
  }

  public Set<Integer> getDeletedFileIds() {
    return formTable.getDeletedFileIds(offlineFormUuid);
  }

  public void incrementReevaluationCount() {
    formTable.incrementReevaluationCount(offlineFormUuid);
  }

  public void updateLastReevaluationTime() {
    formTable.updateLastReevaluationTime(offlineFormUuid);
  }

  public void markFormAsEdited() {
    formTable.markFormAsEdited(offlineFormUuid);
  }

  public String getFileUploadState() {
    return formTable.getFileUploadState(offlineFormUuid);
  }

  public Integer getReevaluationCount() {
    return formTable.getReevaluationCount(offlineFormUuid);
  }

  public String getOfflineBundleVersion() {
    return formTable.getOfflineBundleVersionForForm(offlineFormUuid);
  }

  public boolean isDynamicOfflineForm() {
    return getOfflineBundleVersion() != null;
  }

  public String getSystemCalendarHash() {
    return formTable.getSystemCalendarHashForForm(offlineFormUuid);
  }

  public boolean isFormEdited() {
    return formTable.getFormIsEdited(offlineFormUuid);
  }

  public void updateFormSubmitPending(boolean submitPending) {
    formTable.updateFormSubmitPending(offlineFormUuid, submitPending);
  }

  public OfflineForm getOfflineForm() {
    return formTable.getOfflineForm(offlineFormUuid);
  }

  public OfflineForm.OfflineFormStatus getOfflineFormStatus() {
    // Unlike isFormSubmitted, this throws NullPointerException when the form row is missing.
    return getOfflineForm().getStatus();
  }

  /**
   * Creates a reevaluation request by persisting it to the db.
   *
   * @return whether the request was saved successfully.
   */
  public boolean createReevaluationRequest(ReevaluationRequest reevaluationRequest) {
    reevaluationRequest.setFormUuid(offlineFormUuid);
    Long id = reevaluationRequestTable.createReevaluationRequest(reevaluationRequest);
    // The id is assigned even when it is null. A null id is what makes this return false.
    reevaluationRequest.setId(id);
    return id != null;
  }

  /**
   * Gets all the reevaluation requests saved for this offline form (at the time of invocation).
   * Keep in mind this returns a temporary list and if we are currently in an edit context,
   * the changes won't reflect in the database until we run persistEditedRequestsToOfflineFormTable().
   *
   * @return The reevaluation requests, in chronological order.
   */
  public List<ReevaluationRequest> getReevaluationRequests() {
    return getReevaluationRequests(offlineFormUuid, true);
  }

  /**
   * Gets all the reevaluation requests saved for this offline form, excluding
   * those that are up to date with this form's LastEvaluatedRequestIndex.
   * Keep in mind this returns a temporary list and if we are currently in an edit context,
   * the changes won't reflect in the database until we run persistEditedRequestsToOfflineFormTable().
   *
   * @return The pending reevaluation requests, in chronological order.
   */
  public List<ReevaluationRequest> getPendingReevaluationRequests() {
    return getReevaluationRequests(offlineFormUuid, false);
  }

  private List<ReevaluationRequest> getReevaluationRequests(String formUuid, boolean getAll) {
    OfflineForm offlineForm = getOfflineForm();
    if (offlineForm == null) {
      Timber.e("OfflineForm not found. Returning an empty list of ReevaluationRequests.");
      // The list is immutable, so callers that remove from or add to it throw
      // UnsupportedOperationException.
      return ImmutableList.of();
    }
    // A threshold of -1 requests every index. Otherwise only requests after the last evaluated
    // index are returned.
    long lastEvaluatedRequest = getAll ? -1 : getLastEvaluatedRequestIndex();
    return reevaluationRequestTable.getRequestsForForm(
        formUuid,
        lastEvaluatedRequest,
        OfflineForm.UiType.MODERN_STATIC_FORM.equals(offlineForm.getUiType())
    );
  }

  public long getLastEvaluatedRequestIndex() {
    OfflineForm offlineForm = getOfflineForm();
    // -1 stands for "nothing evaluated yet", both when the form is missing and when its index is
    // unset.
    if (offlineForm == null || offlineForm.getLastEvaluatedRequestIndex() == null) {
      return -1;
    }
    return offlineForm.getLastEvaluatedRequestIndex();
  }

  public List<ReevaluationRequest> getPendingFileUploads(String lastEvaluatedUiJson) {
    return reevaluationRequestTable.getPendingFileUploads(lastEvaluatedUiJson);
  }

  public void updateReevaluationRequest(ReevaluationRequest reevaluationRequest) {
    reevaluationRequestTable.updateReevaluationRequest(reevaluationRequest);
  }

  public void deleteReevaluationRequest(int reevaluationIndex) {
    reevaluationRequestTable.deleteReevaluationRequest(offlineFormUuid, reevaluationIndex);
  }

  public boolean deleteOfflineForm() {
    // Deletes all requests before we remove the form.
    reevaluationRequestTable.deleteRequestsForForm(offlineFormUuid);
    boolean deleted = formTable.deleteForm(offlineFormUuid);
    accountData.deleteOfflineFormData(offlineFormUuid);
    // No cache is available when the manager was created without a CacheControllerProvider.
    if (cache != null) {
      cache.deleteInvalidOfflineFormAttachments();
    }
    Timber.d("Successfully deleted Offline Form with UUID=%s", offlineFormUuid);
    return deleted;
  }

  public File getFormUploadFile(String fileName) {
    return accountData.createNewFileUpload(offlineFormUuid, fileName);
  }

  public void updateRequestError(ReevaluationRequest request, String errorJson) {
    reevaluationRequestTable.updateRequestError(request, errorJson);
  }

  public void updateLatestFormResponse(String latestFormResponse) {
    formTable.updateLatestFormResponse(offlineFormUuid, latestFormResponse);
  }

  public void updateLatestOfflineReevaluatedUiConfig(String formConfig) {
    formTable.updateLatestOfflineReevaluatedUiConfig(offlineFormUuid, formConfig);
  }

  public void updateLatestContext(String talsatraContext) {
    formTable.updateLatestContext(offlineFormUuid, talsatraContext);
  }

  // Returns the local file path on disk to the cache copy of the document or content
  // that has been uploaded to the form.
  public String getUploadedDocumentPath(Long documentId) {
    // The map is built once from all requests and cached. Requests added later through this
    // manager are not seen.
    if (documentPaths == null) {
      ImmutableMap.Builder<Long, String> documentPathsBuilder = new ImmutableMap.Builder<>();
      List<ReevaluationRequest> allRequests = getReevaluationRequests();
      for (int i = 0; i < allRequests.size(); i++) {
        ReevaluationRequest request = allRequests.get(i);
        // Only requests that have both an upload file and a non-null value can map a document to a
        // path.
        if (request.getValue() != null && request.getUploadFile() != null && request.getValue().getValue() != null) {
          TypedValue fileValue = request.getValue();
          // For a Document value, the value itself is the document id.
          if (TalsatraTypeLong.DOCUMENT.equals(fileValue.getInstanceType())){
            documentPathsBuilder.put(
                (Long)fileValue.getValue(), request.getUploadFile().getAbsolutePath());
          } else if (fileMetadataType != null && fileValue.getInstanceType().equals(fileMetadataType.getList())) {
            FileUploadExtraData data = request.getExtraData();
            Long id = data != null ? data.getDocumentId() : null;
            if (id != null) {
              documentPathsBuilder.put(id, request.getUploadFile().getAbsolutePath());
            }
          }
        }
      }

      // build() throws IllegalArgumentException if two requests carry the same document id.
      documentPaths = documentPathsBuilder.build();
    }
    // Returns null for an id with no uploaded file.
    return documentPaths.get(documentId);
  }

  public void clearFormError() {
    // Passing null clears any stored submission error.
    formTable.updateFormSubmissionError(offlineFormUuid, null);
  }

  public void updateFormServerError(OfflineForm.OfflineFormStatus offlineFormStatus, String error) {
    formTable.updateFormServerError(offlineFormUuid, offlineFormStatus, error);
  }

  public String getOfflineFormUuid() {
    return offlineFormUuid;
  }

  public void markAsTempoAction() {
    formTable.updateOfflineFormType(offlineFormUuid, OfflineForm.PersistedOfflineFormType.TEMPO_ACTION);
  }
}
