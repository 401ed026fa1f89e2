/*
 * Turns app actions into named events with string parameters, settings into user properties, and
 * code locations into a bounded trail of breadcrumbs, and writes events, properties and errors to
 * the log through Timber. The typed log and set methods each fix an event or property name and
 * pass their values to the two private helpers, which turn each value into text; logAnalyticEvent
 * takes a ready map instead. The breadcrumb deque is shared by logBreadcrumb and
 * logErrorToFirebase, which are both synchronized on the service, so an error log shows the trail
 * as it stood when the error was reported.
 */
package com.talsatra.android.service;

import android.app.Application;
import android.os.Bundle;

import com.torneno.environments.client.OfflineAnalyticsService;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Records the app's analytics events, user properties, breadcrumbs and non-fatal errors. No
 * analytics backend is reachable from this build, so events go to the log and the most recent
 * breadcrumbs are kept in memory to accompany the next reported error.
 */
@Singleton
public class AnalyticsService implements OfflineAnalyticsService {
  /**
   * Upper limit on the breadcrumbs held. Once the deque reaches this size, logBreadcrumb drops the
   * oldest entry before adding the new one, so the deque never holds more than 50.
   */
  static final int MAX_BREADCRUMBS = 50;
  private final Application application;
  /**
   * The oldest breadcrumb sits at the head and the newest at the tail. The deque is read and
   * written only inside synchronized methods.
   */
  private final Deque<String> breadcrumbs = new ArrayDeque<>();
  /**
   * A later value set under the same name replaces the earlier one, since Bundle keys are unique.
   */
  private final Bundle userProperties = new Bundle();

  @Inject
  public AnalyticsService(Application application) {
    this.application = application;
  }

  /**
   * Builds the parameter bundle from alternating keys and values, turning each into text with
   * String.valueOf, so a null value becomes "null". For example, logEvent("x", "count", 3,
   * "online", true) logs {count=3, online=true}.
   */
  private void logEvent(String name, Object... keyValues) {
    final Bundle params = new Bundle();
    // The loop steps by two while i + 1 is still inside the array, so a trailing key with no value
    // is dropped. For ("a", 1, "b") only a=1 is kept. If a key appears twice, its last value wins.
    for (int i = 0; i + 1 < keyValues.length; i += 2) {
      params.putString(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
    }
    Timber.i("analytics event %s %s", name, params);
  }

  private void setUserProperty(String name, String value) {
    userProperties.putString(name, value);
    Timber.i("analytics property %s=%s", name, value);
  }

  public void dropBreadCrumb(String className, String method, String message) {
    // Joins the parts as class#method: message. The two-argument overload passes an empty message,
    // so it gives, for example, "Foo#bar: " with a trailing space.
    logBreadcrumb(className + "#" + method + ": " + message);
  }

  @Override
  public void logAnalyticEvent(String eventName, Map<String, Object> properties) {
    final Bundle params = new Bundle();
    // Each map value is stored as its String.valueOf text. The map must not be null, because
    // iterating over it would throw a NullPointerException.
    for (Map.Entry<String, Object> property : properties.entrySet()) {
      params.putString(property.getKey(), String.valueOf(property.getValue()));
    }
    Timber.i("analytics event %s %s", eventName, params);
  }

  @Override
  public synchronized void logBreadcrumb(String breadcrumb) {
    // Trimming before adding keeps the size at or below MAX_BREADCRUMBS. For example, the 51st
    // breadcrumb removes the first, which leaves entries 2 to 51.
    if (breadcrumbs.size() == MAX_BREADCRUMBS) {
      breadcrumbs.removeFirst();
    }
    breadcrumbs.addLast(breadcrumb);
  }

  public void dropBreadCrumb(String className, String method) {
    dropBreadCrumb(className, method, "");
  }

  public synchronized void logErrorToFirebase(Throwable error) {
    // This is synchronized with logBreadcrumb so the trail cannot change while Timber formats it
    // into the message. The trail is not cleared, so a later error shows it again along with any
    // newer entries.
    Timber.e(error, "non-fatal error in %s after %s", application.getPackageName(), breadcrumbs);
  }

  public void setServerUrl(String serverUrl) {
    setUserProperty("server_url", serverUrl);
  }

  public void setDiagnosticsId(String id) {
    setUserProperty("diagnostics_id", id);
  }

  public void setSharedDeviceConfiguration(String shared) {
    setUserProperty("shared_device", shared);
  }

  public void setCertificateBasedAuthenticationEnabled(String enabled) {
    setUserProperty("certificate_based_auth", enabled);
  }

  public void setDefaultBrowser(String browser) {
    setUserProperty("default_browser", browser);
  }

  public void setAccountsCount(int count) {
    // The count is stored as decimal text because the property bundle holds only strings.
    setUserProperty("accounts_count", String.valueOf(count));
  }

  public void setDistinctServersCount(int count) {
    setUserProperty("distinct_servers_count", String.valueOf(count));
  }

  public void logShareInvoked(int source) {
    logEvent("share_invoked", "source", source);
  }

  public void logTypefacesDownloaded(double seconds, int count) {
    logEvent("typefaces_downloaded", "seconds", seconds, "count", count);
  }

  public void logPushNotificationsEvent(String kind) {
    logEvent("push_notification", "kind", kind);
  }

  /**
   * With no key-value pairs, the event is logged with an empty bundle.
   */
  public void logOpaqueTaskRequest() {
    logEvent("opaque_task_request");
  }

  public void logInitialLocationPermissionSet(boolean granted) {
    logEvent("initial_location_permission", "granted", granted);
  }

  public void logHorizontalAccuracy(double accuracy) {
    logEvent("location_horizontal_accuracy", "value", accuracy);
  }

  public void logLocationFormRendered() {
    logEvent("location_form_rendered");
  }

  public void logDataSyncInitiated(int secondsSinceLastSync) {
    logEvent("data_sync_initiated", "seconds_since_last_sync", secondsSinceLastSync);
  }

  public void logDataSyncCompleted(boolean success, int durationSeconds) {
    logEvent("data_sync_completed", "success", success, "duration_seconds", durationSeconds);
  }

  public void logDataSyncWillRetry(boolean retry) {
    logEvent("data_sync_will_retry", "retry", retry);
  }

  public void logDataSyncConnectionLostDisplayed() {
    logEvent("data_sync_connection_lost_displayed");
  }

  public void logClientCertsUpdated(boolean success) {
    logEvent("client_certs_updated", "success", success);
  }

  public void logAllUserTasksRefreshed(int count, boolean online) {
    logEvent("all_user_tasks_refreshed", "count", count, "online", online);
  }

  public void logAllOfflineTasks(int count) {
    logEvent("all_offline_tasks", "count", count);
  }

  public void logTaskViewNetworkState(boolean online, boolean tasksView) {
    logEvent("task_view_network_state", "online", online, "tasks_view", tasksView);
  }

  public void logSelectedTaskFilter(String filter, boolean isDefault) {
    logEvent("selected_task_filter", "filter", filter, "default", isDefault);
  }

  public void logAcceptGroupTask() {
    logEvent("accept_group_task");
  }

  public void logAcceptedOfflineGroupTaskFromForm() {
    logEvent("accepted_offline_group_task_from_form");
  }

  public void logSiteRendered(int tabs, boolean hasLogo, boolean hasBranding) {
    logEvent("site_rendered", "tabs", tabs, "logo", hasLogo, "branding", hasBranding);
  }

  public void logUserDeletedPendingForm() {
    logEvent("user_deleted_pending_form");
  }

  public void logPendingFormsOpened(String formUuid) {
    logEvent("pending_forms_opened", "id", formUuid);
  }

  public void logForceSubmitButtonTapped() {
    logEvent("force_submit_tapped");
  }

  public void failedPendingFormLoad() {
    logEvent("failed_pending_form_load");
  }

  public void logSuggestedServersProvided(int count) {
    logEvent("suggested_servers_provided", "count", count);
  }

  public void logPasscodeOnLaunchEnforced() {
    logEvent("passcode_on_launch_enforced");
  }

  public void logPasscodeOnIdleSet(int minutes) {
    logEvent("passcode_on_idle_set", "minutes", minutes);
  }

  public void logDuplicateAccountAdded() {
    logEvent("duplicate_account_added");
  }

  public void logCancelLoginBrowser() {
    logEvent("cancel_login_browser");
  }

  public void logSubmitOfflineForm(String id) {
    logEvent("submit_form_while_offline", "id", id);
  }

  public void logSaveOfflineTask(String id) {
    logEvent("save_offline_task", "id", id);
  }

  public void logReevaluationRequestBatched(String entryId, int batchSize) {
    logEvent("reevaluation_request_batched", "id", entryId, "batch_size", batchSize);
  }

  public void logOfflineFormsRecovered(int count) {
    logEvent("offline_forms_recovered", "count", count);
  }

  public void logOfflineFormRendered(String offlineFormType) {
    logEvent("offline_form_rendered", "offline_form_type", offlineFormType);
  }

  public void logOfflineFormRenderedInOnlineMode(String taskEntryId) {
    logEvent("offline_form_rendered_online", "id", taskEntryId);
  }

  public void logOfflineFormSubmittedSuccessfully(String formId, boolean isAction, boolean isSite,
      boolean isEdited, Integer reevaluationCount) {
    // reevaluationCount is boxed and may be null; in that case its parameter reads "null".
    logEvent("successful_offline_form_submission", "id", formId, "is_action", isAction, "is_site", isSite,
        "is_edited", isEdited, "reevaluation_count", reevaluationCount);
  }

  public void logNonOfflineFormSubmitted(String taskEntryId) {
    logEvent("non_offline_form_submitted", "id", taskEntryId);
  }

  public void logNumberOfCachedForms(int count) {
    logEvent("cached_forms", "count", count);
  }

  public void logClientEvaluatorReevaluationError(String errorCode) {
    logEvent("client_evaluator_reevaluation_error", "error_code", errorCode);
  }

  public void logClientEvaluatorApplyPendingError(String errorCode) {
    logEvent("client_evaluator_apply_pending_error", "error_code", errorCode);
  }

  public void logNetworkRequestDuration(String eventName, long durationMs, String urlPath, int responseCode) {
    // Unlike the other typed methods, this one takes the event name from the caller, so different
    // timed request kinds can share it.
    logEvent(eventName, "duration_ms", durationMs, "url_path", urlPath, "response_code", responseCode);
  }

  public void logClientEvaluatorInitializationError() {
    logEvent("client_evaluator_initialization_error");
  }
}
