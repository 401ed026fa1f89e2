/*
 * Bridges a React Native record list or form screen and its hosting native activity in both
 * directions. Calls from JS for action buttons, title, record list actions, the filters layout
 * flag, the applied filter count and user filters are forwarded to the current activity only when
 * it implements ReactFormActionHandler, and are dropped otherwise. Static methods go the other
 * way, emitting device events to JS for an invoked action, opening the filters layout or saving
 * filters. User filters cross the bridge as JSON strings, converted to and from Facet objects.
 */
package com.talsatra.android.react.modules;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.talsatra.android.Json;
import com.talsatra.android.model.records.Facet;
import com.talsatra.android.model.records.FacetOption;
import com.talsatra.android.model.records.ReactRecordUserFilter;
import com.talsatra.android.model.records.RecordListAction;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * ReactFormActionsModule is used to display buttons and labels in external form activities' UI
 */
@ReactModule(name = ReactFormActionsModule.NAME)
public class ReactFormActionsModule extends ReactContextBaseJavaModule {
    /**
     * Keys read from the maps JS passes into displayActionsButton and displayRecordListContents.
     */
    private static final String KEY_ACTIONS = "actions";
    private static final String KEY_TITLE = "title";
    private static final String KEY_RECORD_LIST_ACTION = "recordListActions";
    private static final String KEY_SHOULD_DISPLAY_FILTERS_LAYOUT = "shouldDisplayFiltersLayout";
    private static final String KEY_APPLIED_FILTERS_COUNT = "appliedFiltersCount";
    private static final String KEY_USER_FILTERS = "userFilters";
    private static final String KEY_ACTION = "action";
    /**
     * Event names emitted to JS; the JS listeners have to subscribe with these exact strings.
     */
    private static final String DID_INVOKE_ACTION = "didInvokeAction";
    private static final String SHOW_FILTERS_LAYOUT_ACTION = "invokeFiltersLayout";
    /**
     * The name JS uses to reach this module, which differs from the class name.
     */
    public static final String NAME = "ReactFormActionsEventEmitter";

    public ReactFormActionsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void displayActionsButton(ReadableMap readableMap) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof ReactFormActionHandler) {
            // The actions entry is converted to a HashMap and passed on through a raw Map cast, so
            // its values are not checked to be strings here.
            ReadableMap actionsMap = readableMap.getMap(KEY_ACTIONS);
            ((ReactFormActionHandler) currentActivity).updateFormActions((Map) actionsMap.toHashMap());
        }
    }

    @ReactMethod
    public void removeActionsButton() {
        Activity currentActivity = getCurrentActivity();
        // An empty map is how the buttons are cleared; the handler gets the same call as for an
        // update.
        if (currentActivity instanceof ReactFormActionHandler) {
            ((ReactFormActionHandler) currentActivity).updateFormActions(Collections.<String, String>emptyMap());
        }
    }

    /**
     * Sends didInvokeAction to JS with a payload shaped like {action: key}, so JS can tell which
     * action was chosen.
     */
    public static void invokeAction(String key, ReactContext reactContext) {
        WritableMap payload = Arguments.createMap();
        payload.putString(KEY_ACTION, key);

        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(DID_INVOKE_ACTION, payload);
    }

    /**
     * Emits invokeFiltersLayout with no payload; the event name alone carries the request.
     */
    public static void showModernFiltersLayout(ReactContext context) {
        context
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(SHOW_FILTERS_LAYOUT_ACTION, null);
    }

    /**
     * Implemented by activities that host these screens; every update from JS is a no-op unless
     * the current activity implements it.
     */
    public interface ReactFormActionHandler {
        void updateFormActions(Map<String, String> actions);

        void updateTitle(String title);

        void updateDisplayRecordListAction(List<RecordListAction> recordListActionList);

        void updateDisplayFiltersLayout(boolean shouldDisplay);

        void updateAppliedFiltersCount(int appliedFiltersCount);

        void updateUserFilters(List<Facet> userFilters);
    }

    @ReactMethod
    public void displayRecordListContents(ReadableMap readableMap) {
        // Every key is optional and handled on its own, so JS can send only what changed; an
        // absent key leads to no handler call for that field.
        if (readableMap.hasKey(KEY_USER_FILTERS)) {
            updateUserFilters(readableMap.getArray(KEY_USER_FILTERS));
        }

        if (readableMap.hasKey(KEY_TITLE)) {
            updateActivityTitle(readableMap.getString(KEY_TITLE));
        }

        if (readableMap.hasKey(KEY_RECORD_LIST_ACTION)) {
            updateRecordListActions(readableMap.getArray(KEY_RECORD_LIST_ACTION));
        }

        if (readableMap.hasKey(KEY_SHOULD_DISPLAY_FILTERS_LAYOUT)) {
            enableModernFilters(readableMap.getBoolean(KEY_SHOULD_DISPLAY_FILTERS_LAYOUT));
        }

        if (readableMap.hasKey(KEY_APPLIED_FILTERS_COUNT)) {
            updateAppliedFiltersCount(readableMap.getInt(KEY_APPLIED_FILTERS_COUNT));
        }
    }

    private void updateRecordListActions(ReadableArray array) {
        Activity currentActivity = getCurrentActivity();
        if (!(currentActivity instanceof ReactFormActionHandler)) {
            return;
        }

        try {
            // All actions are built before the handler is called, so one bad entry throws, is
            // logged below, and the activity receives no list at all rather than a partial one.
            List<RecordListAction> recordListActionList = new ArrayList(array.size());
            for (int i = 0; i < array.size(); i++) {
                recordListActionList.add(new RecordListAction(array.getMap(i)));
            }
            ((ReactFormActionHandler) currentActivity).updateDisplayRecordListAction(recordListActionList);
        } catch (Exception e) {
            Timber.e(e, "Error while displaying record list actions");
        }
    }

    private void enableModernFilters(boolean shouldEnableModernFilters) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof ReactFormActionHandler) {
            ((ReactFormActionHandler) currentActivity).updateDisplayFiltersLayout(shouldEnableModernFilters);
        }
    }

    private void updateAppliedFiltersCount(int appliedFiltersCount) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof ReactFormActionHandler) {
            ((ReactFormActionHandler) currentActivity).updateAppliedFiltersCount(appliedFiltersCount);
        }
    }

    private void updateActivityTitle(String title) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof ReactFormActionHandler) {
            ((ReactFormActionHandler) currentActivity).updateTitle(title);
        }
    }

    private void updateUserFilters(ReadableArray readableArray) {
        try {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity instanceof ReactFormActionHandler) {
                // Each array entry is a JSON string for one filter; if any entry fails to parse,
                // the whole update is logged and skipped.
                List<Facet> userFiltersList = new ArrayList(readableArray.size());
                for (int i = 0; i < readableArray.size(); i++) {
                    String userFiltersJson = readableArray.getString(i);
                    userFiltersList.add(parseUserFilter(userFiltersJson));
                }
                ((ReactFormActionHandler) currentActivity).updateUserFilters(userFiltersList);
            }
        } catch (Exception e) {
            Timber.e(e, "Error while displaying user filters");
        }
    }

    /**
     * Parses json string as returned from react to enable it be consumed as a facet by the native component.
     * @param json The user filter json as provided by React Native
     * @return the client side facet representation of the user filter data sent by React
     */
    private static Facet parseUserFilter(String json) throws IOException {
        // Reads the JSON with the shared mapper from Json.m(); an IOException propagates to
        // updateUserFilters, which logs it.
        ReactRecordUserFilter userFilter = Json.m().readValue(json, ReactRecordUserFilter.class);
        List<FacetOption> options = new ArrayList<>();
        for (int i = 0; i < userFilter.getChoices().size(); i++) {
            String choice = userFilter.getChoices().get(i);
            // Selected values are 1-based choice positions: with choices [A, B, C] and value [2],
            // index i=1 gives Long 2, so only B is marked selected.
            options.add(new FacetOption(null, choice, userFilter.getValue().contains(Long.valueOf(i + 1))));
        }

        // The facet's single-selection flag is the inverse of allowMultipleSelections, so a filter
        // that allows several choices becomes a multi-select facet.
        return new Facet(userFilter.getcId(), userFilter.getFilterLabel(), !userFilter.getAllowMultipleSelections(), options);
    }

    private static String writeUserFilter(Facet facet) throws IOException {
        ReactRecordUserFilter userFilter = new ReactRecordUserFilter();
        // Only the selection and the id are written; label, choices and the multiple-selection
        // flag stay unset in the outgoing JSON.
        userFilter.setValue(facet.getSelectedIndicesAsLongs());
        userFilter.setcId(facet.getId());

        return Json.m().writeValueAsString(userFilter);
    }

    public static void saveUserFilters(List<Facet> facets, ReactContext context) {
        // A null context or facet list is logged and ignored, so nothing reaches JS.
        if (context == null) {
            Timber.w("No react context found. Unable to serialize user filters");
            return;
        }

        if (facets == null) {
            Timber.w("No facets were passed to save");
            return;
        }

        WritableArray array = Arguments.createArray();
        try {
            // Each facet becomes one JSON string in the array, the same per-entry string form
            // updateUserFilters reads.
            for (Facet facet : facets) {
                array.pushString(writeUserFilter(facet));
            }

            // Emitted only after every facet serialized; one IOException skips the event entirely,
            // so JS never receives a partial list.
            context
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("saveUserFilters", array);
        } catch (IOException e) {
            Timber.w(e, "Could not serialize Facet to user filter");
        }
    }
}
