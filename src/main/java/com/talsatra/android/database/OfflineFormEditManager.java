package com.talsatra.android.database;

import com.talsatra.android.dui.ReevaluationRequest;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.TypeService;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * This is a decorator class around {@link OfflineFormManager}. It's meant to be used whenever we
 * are editing an {@link OfflineForm}'s reevaluation requests (i.e. in "submit" or "save" mode).
 *
 * New and edited requests are held in memory and are only persisted to the offline DB when the
 * form is submitted or saved.
 */
public class OfflineFormEditManager extends OfflineFormManager {

  private final boolean resolveFormConflicts;
  private final Long lastSavedReevaluationIndex;
  private final String lastSavedUpdatedUiJson;
  private final List<ReevaluationRequest> pendingRequests;
  private final List<ReevaluationRequest> editedRequests;
  private final Set<Integer> updatedPendingRequestIndexes = Sets.newHashSet();
  private final CacheController cache;
  private final int newReevaluationsStartIndex;
  private final int firstPendingRequestIndex;
  private final boolean wasSaved;

  // Id of the last pending request, taken out of pendingRequests when the form was not saved.
  // Null when the form was saved.
  private Long prevSubmissionReevaluationId;

  /**
   * @param offlineFormUuid the uuid of the OfflineFormManager
   * @param resolveFormConflicts whether this edit session is being started to resolve form conflicts
   * @param accountData the AccountDataDb presumably of the currently logged in user
   * @param typeService the TypeService for converting values coming from SAIL
   * @param wasSaved whether the form was previously saved. If it was saved,
   *  any request with an index greater than the value returned from getLastEvaluatedRequestIndex()
   *  was created after the form was saved.
   */
  public OfflineFormEditManager(String offlineFormUuid, boolean resolveFormConflicts,
                                AccountDataDb accountData, CacheController cache,
                                TypeService typeService, AnalyticsService analyticsService,
                                CacheControllerProvider cacheControllerProvider, boolean wasSaved) {
    super(offlineFormUuid, accountData, typeService, analyticsService, cacheControllerProvider);
    OfflineForm offlineForm = getOfflineForm();
    // Captured before any edits so that revertChanges() can restore the form to this state.
    this.lastSavedReevaluationIndex = offlineForm.getLastEvaluatedRequestIndex();
    this.lastSavedUpdatedUiJson = getLastUpdatedUiJson(offlineForm);

    // Calls the superclass directly because the override reads fields that are not yet assigned at
    // this point.
    this.pendingRequests = super.getPendingReevaluationRequests();
    // When wasSaved is false, pendingRequests must hold at least one request, or the removal below
    // throws IndexOutOfBoundsException.
    if (wasSaved) {
      if (resolveFormConflicts) {
        // Conflict resolution deletes every stored request and rebuilds from editedRequests alone,
        // so numbering starts over at 0.
        this.newReevaluationsStartIndex = 0;
      } else {
        if (pendingRequests.isEmpty()) {
          long lastEvaluatedRequestIndex = super.getLastEvaluatedRequestIndex();
          if (lastEvaluatedRequestIndex < 0L) {
            this.newReevaluationsStartIndex = 0;
          } else {
            // For example, a last evaluated index of 4 with nothing pending gives 5. A negative
            // index means nothing has been evaluated yet.
            this.newReevaluationsStartIndex = (int)lastEvaluatedRequestIndex + 1;
          }
        } else {
          // Continues after the newest pending request, e.g. pending indexes 5..7 give 8.
          this.newReevaluationsStartIndex =
              pendingRequests.get(pendingRequests.size() - 1).getIndex().intValue() + 1;
        }
      }
    } else {
      // The form wasn't saved: the last pending request is taken out of "pendingRequests" and
      // is expected again as the first edited request of this session.
      ReevaluationRequest prevSubmission = pendingRequests.remove(pendingRequests.size() - 1);
      this.prevSubmissionReevaluationId = prevSubmission.getId();
      // Reusing the removed request's index maps it to editedRequests position 0. For example,
      // index 7 means edited index 7 lands in slot 0.
      this.newReevaluationsStartIndex =
          resolveFormConflicts ? 0 : prevSubmission.getIndex().intValue();
    }
    this.resolveFormConflicts = resolveFormConflicts;
    this.cache = cache;
    // Turns a request index into a pendingRequests position, assuming pending indexes are
    // contiguous: first index 3 and request index 5 give slot 2. The value is -1 when nothing is
    // pending.
    this.firstPendingRequestIndex =
        pendingRequests.isEmpty() ? -1 : pendingRequests.get(0).getIndex().intValue();

    this.wasSaved = wasSaved;

    editedRequests = Lists.newArrayList();
  }

  /**
   * Adds the given request to an internal buffer list. Call {@link #persistEditedRequestsToOfflineFormTable()}
   * to actually persist them to the db.
   *
   * @return True if successful, false if not.
   */
  @Override
  public boolean createReevaluationRequest(ReevaluationRequest reevaluationRequest) {
    // Only the form uuid is set here. The request has no id until it is written to the db on
    // submit or save.
    reevaluationRequest.setFormUuid(offlineFormUuid);
    return editedRequests.add(reevaluationRequest);
  }

  @Override
  public void updateReevaluationRequest(ReevaluationRequest reevaluationRequest) {
    int requestIndex = reevaluationRequest.getIndex().intValue();
    // Indexes below the start belong to requests that existed before this session.
    if (requestIndex < newReevaluationsStartIndex) {
      // These are replaced in memory only when they carry extraData and pending requests exist.
      // Otherwise they are written straight to the db.
      if (reevaluationRequest.getExtraData() != null && firstPendingRequestIndex >= 0) {
        // We are updating a request that's already been saved previously and the edited request
        // contains extraData we need to carry to the database as is.
        int pendingRequestIndex = reevaluationRequest.getIndex().intValue() - firstPendingRequestIndex;
        pendingRequests.set(pendingRequestIndex, reevaluationRequest);
        // The set records each slot once, however often it is updated, so persisting writes it
        // once.
        updatedPendingRequestIndexes.add(pendingRequestIndex);
      } else {
        // The request is not part of the edited set, so it is updated directly in the DB.
        Timber.w("Could not find request in edited set, this was probably due to a File Upload. " +
            "Updating directly into the database.");
        Timber.d("Request: %s", reevaluationRequest);
        super.updateReevaluationRequest(reevaluationRequest);
      }
    } else {
      // A request must already exist at this position (index minus start, e.g. 10 - 8 = slot 2),
      // or set() throws IndexOutOfBoundsException.
      editedRequests.set(requestIndex - newReevaluationsStartIndex, reevaluationRequest);
    }
  }

  @Override
  public void submitOfflineForm() {
    // Requests are written before the status change, so the form is never marked submitted without
    // its edits.
    persistEditedRequestsToOfflineFormTable();
    super.submitOfflineForm();
  }

  @Override
  public void saveOfflineForm() {
    persistEditedRequestsToOfflineFormTable();
    super.saveOfflineForm();
  }

  /**
   * The order is: the unsaved previous submission, then changed pending requests, then newly
   * created ones.
   */
  private void persistEditedRequestsToOfflineFormTable() {
    if (resolveFormConflicts) {
      resolveFormConflicts();
      return;
    }

    int startingListIndex = 0;
    if (!wasSaved) {
      // We need to first update the last reevaluated request.
      ReevaluationRequest prevSubmission = editedRequests.remove(startingListIndex);
      // Reusing the id of the row taken out of pendingRequests makes this an update of that row,
      // not a new insert. When wasSaved is false, editedRequests must be non-empty.
      prevSubmission.setId(prevSubmissionReevaluationId);
      super.updateReevaluationRequest(prevSubmission);
    }
    // We update "old" requests first (must be done only AFTER the last evaluated request).
    for (int i : updatedPendingRequestIndexes) {
      super.updateReevaluationRequest(pendingRequests.get(i));
    }
    // Now we add any new edited requests.
    for (int i = startingListIndex; i < editedRequests.size(); i++) {
      super.createReevaluationRequest(editedRequests.get(i));
    }
  }

  private void resolveFormConflicts() {
    // Removing all rows also discards in-memory pending updates. Only edited requests survive.
    reevaluationRequestTable.deleteRequestsForForm(offlineFormUuid);
    for (int i = 0; i < editedRequests.size(); i++) {
      super.createReevaluationRequest(editedRequests.get(i));
    }
    formTable.resolveFormConflicts(offlineFormUuid, cache);
  }

  /**
   * Keep in mind this returns a temporary list and if we are currently in an edit context,
   * the changes won't reflect in the database until we run persistEditedRequestsToOfflineFormTable().
   * It's meant for recomputing what the expression should look like, only in memory.
   *
   * @return The pending reevaluation requests, in chronological order.
   */
  @Override
  public List<ReevaluationRequest> getPendingReevaluationRequests() {
    // Pending requests are left out in conflict mode, matching the table rebuilt by
    // resolveFormConflicts().
    List<ReevaluationRequest> lastBatch = resolveFormConflicts ? Lists.newArrayList() :
        Lists.newArrayList(pendingRequests);
    lastBatch.addAll(editedRequests);
    return lastBatch;
  }

  /**
   * @return the next reevaluation index for a new request.
   */
  @Override
  public int getNextReevaluationIndex() {
    // Offsets the start index by the number of requests created so far in this session.
    return newReevaluationsStartIndex + editedRequests.size();
  }

  /**
   * Returns null when the form has no updated file or the JSON cannot be read.
   */
  private static String getLastUpdatedUiJson(OfflineForm offlineForm) {
    String lastUpdatedUiJson = null;
    if (offlineForm.getUpdatedFormFile() != null) {
      try {
        lastUpdatedUiJson = offlineForm.getUpdatedUiConfigJson();
      } catch (IOException exception) {
        Timber.e(exception, "An exception occurred when reading the JSON from the form");
      }
    }
    return lastUpdatedUiJson;
  }

  /**
   * Reverts any uncommitted changes to their state when this {@link OfflineFormEditManager} was
   * created.
   */
  public void revertChanges() {
    formTable.revertFormChanges(offlineFormUuid, lastSavedReevaluationIndex, lastSavedUpdatedUiJson);
  }
}
