package com.talsatra.android.react.modules;

import android.app.Activity;
import android.net.Uri;

import com.talsatra.android.Json;
import com.talsatra.android.Utils;
import com.talsatra.android.model.FeedEntryCategory;
import com.talsatra.android.model.JsonTaskForm;
import com.talsatra.android.model.forms.ReactUserInterface;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.ReactSailActivity;
import com.talsatra.android.ui.fragments.CustomInterfaceFragment;
import com.talsatra.android.utils.SailActivityUtilsKt;
import com.talsatra.android.widget.helper.PullToRefreshLayout;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import timber.log.Timber;

/**
 * This module handles the activity chains for React Sail. The user will interact
 * with this module when they submit the react form. The current Activity
 * can implement the ReactSailFormHandler interface to allow access to goToPreviousPlace() from
 * react.
 */
@ReactModule(name = "ActivityChainingModule")
public class ActivityChainingModule extends ReactContextBaseJavaModule implements PullToRefreshLayout.OnPullToRefreshListener {

    private static final String NAME = "ActivityChainingModule";
    private static final String OFFLINE_SUBMISSION = "offlineSubmission";
    private static final String GET = "GET";
    private static final String METHOD = "method";
    private static final String SELF = "self";
    private static final String ACTION = "action";

    private final FormService formService;
    private final SessionManager sessionManager;
    private final AnalyticsService analyticsService;

    public ActivityChainingModule(ReactApplicationContext reactContext,
                                  FormService formService,
                                  SessionManager sessionManager,
                                  AnalyticsService analyticsService) {
        super(reactContext);
        this.formService = formService;
        this.sessionManager = sessionManager;
        this.analyticsService = analyticsService;
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * No-op
     */
    @Override
    public void disablePullToRefresh() {
        // No-op
    }

    /**
     * No-op for animation start
     */
    @Override
    public void startRefreshingAnimation() {
        // No-op
    }

    /**
     * No-op for animation stop
     */
    @Override
    public void stopRefreshingAnimation() {
        // No-op
    }

    /**
     * Delegated only when the current activity is a refresh listener; otherwise the callback is
     * never invoked.
     */
    @ReactMethod
    @Override
    public void forceRefresh(Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity instanceof PullToRefreshLayout.OnPullToRefreshListener) {
            ((PullToRefreshLayout.OnPullToRefreshListener) activity).forceRefresh(callback);
        }
    }

    /**
     * Process action chain payload
     * @param payload Payload from AE, containing next set of data to be chained
     * @param isLegacy Is legacy or not.
     */
    @ReactMethod
    public void handleActivityChain(ReadableMap payload, boolean isLegacy) {
        handlePayload(payload, isLegacy, false);
    }

    /**
     * Handle Go Back Payload used to navigate backwards in the activity chain
     * @param payload Payload containing the list of form objects to be traversed
     * @param isLegacy Is legacy or not.
     */
    @ReactMethod
    public void handleGoBackPayload(ReadableMap payload, boolean isLegacy) {
        handlePayload(payload, isLegacy, true);
    }

    @ReactMethod
    public void closeForm(String type) {
        final Activity maybeOfflineActuatable = getCurrentActivity();
        if (maybeOfflineActuatable instanceof CustomInterfaceFragment.OfflineActionListener) {
            ((CustomInterfaceFragment.OfflineActionListener) maybeOfflineActuatable).onCloseForm();
        }
    }

    /**
     * This function begins processing the payload to be propagated to the next activity
     * @param payload Raw Map of data to be converted to json to create a new Sail Activity
     * @param isLegacy Is legacy or not.
     * @param isGoBack Indicates the nav mode will remove the activity from the stack
     */
    private void handlePayload(ReadableMap payload, boolean isLegacy, boolean isGoBack) {
        // With no current activity the payload is dropped and no handler is notified.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        boolean isAction = false;
        boolean isTask = false;
        ReactSailFormHandler reactSailFormHandler = null;
        // Activities that are not form handlers leave both flags false. The flags are passed on
        // as processPayload's isAction and isTask.
        if (activity instanceof ReactSailFormHandler) {
            final ReactSailFormHandler reactSailFormHandlerHandler = (ReactSailFormHandler) activity;
            isAction = reactSailFormHandlerHandler.isAction();
            isTask = reactSailFormHandlerHandler.isTask();
            reactSailFormHandler = reactSailFormHandlerHandler;
        }
        processPayload(payload, activity, isAction, isTask, isLegacy, isGoBack);
        // Called even when processing failed, because processPayload catches and only logs its
        // exceptions.
        if (reactSailFormHandler != null) {
            // Let the handler know once the payload has been processed.
            reactSailFormHandler.onActivityChain();
        }
    }

    /**
     * This is the catchall function to handle our payload and create the activity in one shot
     *
     * @param payload                   Map of data coming from JS through the Bridge
     * @param originatingActivity       originating Sail activity
     * @param isAction                  Whether the originating form handler is an action
     * @param isTask                    Whether the originating form handler is a task
     * @param isLegacy                  Whether the payload is a Legacy payload or Not
     * @param isGoingBack               Whether the user has hit the back arrow
     */
    private void processPayload(ReadableMap payload, Activity originatingActivity,
                                       final boolean isAction, final boolean isTask,
                                       final boolean isLegacy, final boolean isGoingBack) {

        // Non-legacy payloads carry a links list and are stored under their self URI. Legacy
        // payloads carry an embedded task form JSON.
        if (!isLegacy) {
            try {
                final Uri uri;
                // A missing title becomes an empty string.
                String title = payload.hasKey("title") ? payload.getString("title") : "";
                Map<String, Object> payloadMap = payload.toHashMap();

                // A payload without "links" throws here, and the exception is logged below. The
                // first link with method GET and rel self is the one used.
                Iterator<Map<String, String>> links = ((List<Map<String, String>>) payloadMap.get("links")).iterator();
                Map<String, String> selfLink = null;
                while ( links.hasNext()) {
                    Map<String, String> link = links.next();
                    if ( GET.equals(link.get(METHOD)) && SELF.equals(link.get("rel"))){
                        selfLink = link;
                        break;
                    }
                }
                if (selfLink != null) {
                    uri = Uri.parse(selfLink.get("href"));
                } else {
                    uri = null;
                    Timber.w("Could not extract the URI's link from the payload.");
                }

                // Without a self link nothing is stored and no form starts; only a warning is
                // logged.
                if (uri != null) {
                    // The whole payload map is serialized and stored under the same URI that
                    // startReactForm receives.
                    String payloadString = Json.m().writeValueAsString(payloadMap);
                    ReactUserInterface reactUserInterface = new ReactUserInterface(title, payloadString);
                    formService.storeReactForm(uri, reactUserInterface);
                    SailActivityUtilsKt.startReactForm(uri, isAction, isTask, true, isGoingBack, originatingActivity, title, null, null);
                }
            } catch (Exception e) {
                Timber.e(e, "Unable to process React payload.");
            }
        } else {
            try {
                // Legacy payloads have no URI of their own, so a random UUID path gives each
                // stored form a distinct key.
                Uri uri = new Uri.Builder().path(UUID.randomUUID().toString()).build();
                ReadableMap ui = payload.getMap("ui");
                // Expects ui.legacyForm."#v". A missing map throws and is logged below.
                String json = ui.getMap("legacyForm").getString("#v");

                if (!Utils.isStringBlank(json)) {
                    JsonTaskForm form = Json.m().readValue(json, JsonTaskForm.class);
                    SailActivityUtilsKt.processFormResult(formService.storeLegacyForm(uri, form, FormService.FetchType.TASK), uri, "entryId", isAction, true, isGoingBack, true, originatingActivity);
                } else {
                    Timber.w("Legacy Form json was blank.");
                }

            } catch (Exception e) {
                Timber.e(e, "Unable to process React payload.");
            }
        }
    }

    /**
     * ReactMethod exposed to react,
     * this allows react to transition back to the previous form
     *
     * @param payload - this is the object of the previous link. It is used to check
     *                if this was an offline submission and to read its links
     */
    @ReactMethod
    public void handleGoToPrevious(ReadableMap payload) {
        Activity activity = getCurrentActivity();
        if (activity instanceof ReactSailFormHandler) {

            // An offline submission ends here only when the activity can handle offline actions;
            // otherwise the normal go-back handling runs.
            if (payload.hasKey(OFFLINE_SUBMISSION) && payload.getBoolean(OFFLINE_SUBMISSION)) {
                boolean isOfflineActionListener = activity instanceof CustomInterfaceFragment.OfflineActionListener;
                if (isOfflineActionListener) {
                    ((CustomInterfaceFragment.OfflineActionListener) activity).onOfflineFormSubmitted();
                    return;
                }
            }

            boolean shouldRemoveActivity = true;
            // With no links, the current activity is removed from the stack.
            if (!payload.hasKey("links")) {
                ((ReactSailFormHandler) activity).goToPreviousPlace(true);
                return;
            }
            final ReadableArray links = payload.getArray("links");
            // Only "next" links are checked. A GO_BACK or UNACCEPT action keeps the current
            // activity, and the first such match ends the scan.
            for (int i = 0; i < links.size(); i++) {
                final ReadableMap link = links.getMap(i);
                if ("next".equals(link.getString("rel"))) {
                    final String action;
                    if (link.hasKey(ACTION)) {
                        action = link.getString(ACTION);
                    } else {
                        action = null;
                    }
                    if ("GO_BACK".equals(action) || "UNACCEPT".equals(action)) {
                        shouldRemoveActivity = false;
                        break;
                    }
                }
            }

            // Analytics are logged only when the activity is a ReactSailActivity that is being
            // removed. The entry id gets the task prefix first.
            if (activity instanceof ReactSailActivity && shouldRemoveActivity) {
                final String taskEntryId = FeedEntryCategory.TASK.addIdPrefix(((ReactSailActivity) activity).getEntryId());
                // The task list may be null. The offline-rendered event fires only if this task is
                // among them, while the submitted event is always logged.
                if (sessionManager.getTasksWithLatestState() != null && sessionManager.getTasksWithLatestState().stream().anyMatch(taskData -> taskData.getTaskFeedEntryId().equals(taskEntryId))) {
                    analyticsService.logOfflineFormRenderedInOnlineMode(taskEntryId);
                }
                analyticsService.logNonOfflineFormSubmitted(taskEntryId);
            }

            ((ReactSailFormHandler) activity).goToPreviousPlace(shouldRemoveActivity);
        }
    }

    /**
     * ReactMethod exposed to react. Not supported on Android.
     * @param payload - this is the object of the go back link
     */
    @ReactMethod
    public void handleGoBackLink(ReadableMap payload) {
        // Always throws, so any JS call to this method fails.
        throw new UnsupportedOperationException("This method is not supported in Android. Did you mean to use handleGoBackPayload instead?");
    }

    /**
     * Exposed to react. Allows react to communiate with the native layer and set the dirty flag.
     *
     * @param dirty the dirty flag whether or not the form is dirty from react
     */
    @ReactMethod
    public void setDirtyFlag(boolean dirty) {
        // The flag is ignored when the current activity is not a form handler.
        Activity maybeReactSailActivity = getCurrentActivity();
        if (maybeReactSailActivity instanceof ReactSailFormHandler) {
            ((ReactSailFormHandler) maybeReactSailActivity).setHasChanges(dirty);
        }
    }


    /**
     * This interface is the glue to the react layer that will perform activity chains and transitions
     * The classes that implement this should handle it as an observer of ReactSailFormHandler and call
     * these methods when react submits the React Form.
     */
    public interface ReactSailFormHandler {
        /**
         * goes to the previous activity in the react sail flow.
         *
         * @param shouldRemoveActivity    - whether or not to remove the previous activity from the back stack
         */
        void goToPreviousPlace(boolean shouldRemoveActivity);

        /**
         * Sets whether the Sail form is dirty, i.e. has unsaved changes.
         *
         * @param dirty - whether or not the form is dirty
         */
        void setHasChanges(boolean dirty);

        /**
         * This is called after a payload for a new Activity Chain has been processed.
         */
        void onActivityChain();

        /**
         * Allows the ActivityChainModule to find out if this ReactSailFormHandler instance is an Action.
         *
         * @return boolean indicating whether this instance is an action or not
         */
        boolean isAction();

        /**
         * Allows the ActivityChainModule to find out if this ReactSailFormHandler instance is a Task Report.
         *
         * @return boolean indicating whether this instance is a task or not
         */
        boolean isTask();
    }
}
