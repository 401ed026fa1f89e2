/*
 * Calls each React bridge module the way the bridge would, against a ReactApplicationContext
 * rebuilt in setUp. Several tests call a module once while no activity is current, then again
 * after onHostResume makes one current, and check that the module acts only the second time.
 * Results are observed in three ways: promises from promise() that collect into the resolved and
 * rejected lists, the JS calls the context records, and small activities that implement a module's
 * handler interface and record what reaches them. Intents come from a proxy IntentProvider that
 * names each intent after the method called.
 */
package com.talsatra.android.react.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.talsatra.android.Json;
import com.talsatra.android.model.records.Facet;
import com.talsatra.android.model.records.RecordListAction;
import com.talsatra.android.react.ReactEventsImpl;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.ui.AbstractLinkHandlingActivity;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.SafeLink;
import com.torneno.core.expr.portable.cdt.SafeLinkConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.NamedTypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.json.AbstractJsonDataTypeProvider;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.HttpAuth;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.talsatra.uri.SitePageLinkUriTemplate;
import com.talsatra.uri.TaskListUriTemplate;
import com.talsatra.uri.UriTemplateProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.talsatra.android.AppHostTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The bridge modules called as the bridge calls them: with the React context following the host activity.
 */
@RunWith(AppHostTestRunner.class)
public class BridgeModulesTest {

    /**
     * Rebuilt before each test, so neither a resumed activity nor recorded JS calls carry over
     * between tests.
     */
    private ReactApplicationContext reactContext;
    /**
     * Every promise from promise() appends its resolved value here, and its rejection to rejected,
     * in call order.
     */
    private final List<Object> resolved = new ArrayList<>();
    private final List<Object> rejected = new ArrayList<>();

    @Before
    public void setUp() {
        reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    }

    private PromiseImpl promise() {
        // Only the first callback argument is kept: the resolved value, or the error map of a
        // rejection.
        return new PromiseImpl(args -> resolved.add(args[0]), args -> rejected.add(args[0]));
    }

    @Test
    public void showActivityIndicatorBroadcastsOnlyWithAnActivity() {
        List<Intent> received = new ArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        // Collects every local broadcast sent under the module's indicator key.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(NetworkActivityIndicatorModule.INDICATOR_INTENT_KEY));
        NetworkActivityIndicatorModule module = new NetworkActivityIndicatorModule(reactContext);

        // With no activity current, nothing is broadcast even after the looper runs.
        module.showActivityIndicator(true);
        // Running the main looper delivers any queued broadcast before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());

        reactContext.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        // Once an activity is current, the call broadcasts once and carries FALSE under
        // SHOW_INDICATOR.
        module.showActivityIndicator(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(Boolean.FALSE, received.get(0).getSerializableExtra(NetworkActivityIndicatorModule.SHOW_INDICATOR));
    }

    @Test
    public void displayBannerCancelsTheToastOfTheSameText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        reactContext.onHostResume(activity);
        BannerModule module = new BannerModule(reactContext, new ToastManager());

        module.displayBanner("Saved");
        Toast first = ShadowToast.getLatestToast();
        // Showing the same text again cancels the first toast. The latest toast still shows
        // "Saved" and is not cancelled.
        module.displayBanner("Saved");

        assertTrue(shadowOf(first).isCancelled());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(ShadowToast.getLatestToast()).isCancelled());
    }

    /** An activity that shows JS errors, as ReactSailActivity does. */
    public static class JsErrorActivity extends Activity implements HandleJsErrorModule.JsErrorHandler {
        /**
         * Counts displayJsError calls so the test can tell whether the error was shown.
         */
        int displayed;

        @Override
        public void displayJsError() {
            displayed++;
        }
    }

    @Test
    public void handleJsErrorShowsItOnTheActivityAndLogsIt() {
        JsErrorActivity activity = Robolectric.buildActivity(JsErrorActivity.class).setup().get();
        List<String> logged = new ArrayList<>();
        // log is overridden to capture each message instead of logging it.
        HandleJsErrorModule module = new HandleJsErrorModule(reactContext) {
            @Override
            public void log(String exception) {
                logged.add(exception);
            }
        };

        // The first error arrives before any activity is current, so it is only logged. The second
        // is both logged and shown, which gives displayed == 1 and two logged messages.
        module.handleJsError("first");
        reactContext.onHostResume(activity);
        module.handleJsError("second");

        assertEquals(1, activity.displayed);
        assertEquals(Arrays.asList("first", "second"), logged);
    }

    @Test
    public void offlineStateReachesJsAsConnectionAvailability() {
        // An offline state of true reaches JS inverted, as networkConnectionAvailable false.
        new ReactEventsImpl().emitOfflineStateEvent(reactContext, true);

        // Each recorded JS call holds the JS module class, the method name and the argument array.
        Object[] call = reactContext.getJSCalls().get(0);
        assertEquals(DeviceEventManagerModule.RCTDeviceEventEmitter.class, call[0]);
        assertEquals("emit", call[1]);
        assertArrayEquals(new Object[] {"networkconnectionlistener", JavaOnlyMap.of("networkConnectionAvailable", false)},
                (Object[]) call[2]);
    }

    @Test
    public void isNetworkAvailableResolvesTheInternetCapability() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) reactContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The capabilities start without INTERNET and are set on the active network. Adding
        // INTERNET to the same object later changes what the second call sees: first false, then
        // true.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(connectivityManager)
                .setNetworkCapabilities(connectivityManager.getActiveNetwork(), capabilities);
        ReactNetworkMonitoringModule module = new ReactNetworkMonitoringModule(reactContext);

        module.isNetworkAvailable(promise());
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        module.isNetworkAvailable(promise());

        assertEquals(2, resolved.size());
        assertFalse((Boolean) resolved.get(0));
        assertTrue((Boolean) resolved.get(1));
        assertTrue(rejected.isEmpty());
    }

    /** Builds the intents the modules ask for: the action names the call, the barcode formats ride along. */
    private static IntentProvider intents(List<Context> contexts) {
        // Every IntentProvider method is answered the same way. The first argument is cast to
        // Context and recorded, so each method called must take a context first. A second
        // argument, when present and not null, is copied as a string list.
        return (IntentProvider) Proxy.newProxyInstance(IntentProvider.class.getClassLoader(),
                new Class<?>[] {IntentProvider.class}, (proxy, method, args) -> {
                    contexts.add((Context) args[0]);
                    Intent intent = new Intent(method.getName());
                    if (args.length > 1 && args[1] != null) {
                        intent.putStringArrayListExtra("formats", new ArrayList<>((Collection<String>) args[1]));
                    }
                    return intent;
                });
    }

    @Test
    public void barcodeScanStartsTheScannerAndAnswersTheCallbackWithTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Context> contexts = new ArrayList<>();
        BarcodeModule module = new BarcodeModule(reactContext, intents(contexts));
        List<Object[]> answers = new ArrayList<>();
        JavaOnlyArray types = new JavaOnlyArray();
        // QRCODE maps to QR_CODE, UPC expands to both UPC_A and UPC_E, and the unknown NOPE is
        // dropped, as the formats checked below show.
        for (String type : new String[] {"QRCODE", "UPC", "NOPE"}) {
            types.pushString(type);
        }

        // With no current activity, no intent is even requested, so contexts stays empty.
        module.scan(types, answers::add);
        assertTrue(contexts.isEmpty());

        reactContext.onHostResume(activity);
        module.scan(types, answers::add);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The scanner is started for a result under request code 7601, the code the result below
        // must carry to reach the callback.
        assertEquals(7601, started.requestCode);
        assertEquals(Arrays.asList("QR_CODE", "UPC_A", "UPC_E"), started.intent.getStringArrayListExtra("formats"));

        // The callback gets the scanned text and the format with its underscore removed, so EAN_13
        // becomes EAN13.
        reactContext.onActivityResult(activity, 7601, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "4006381333931").putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
        assertEquals(1, answers.size());
        assertArrayEquals(new Object[] {"4006381333931", "EAN13"}, answers.get(0));
    }

    @Test
    public void barcodeScanIsAnsweredAfterAnotherScreensResultArrivesFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BarcodeModule module = new BarcodeModule(reactContext, intents(new ArrayList<>()));
        List<Object[]> answers = new ArrayList<>();
        reactContext.onHostResume(activity);

        module.scan(new JavaOnlyArray(), answers::add);
        // A result under another request code is ignored. The scan stays pending until its own
        // code arrives, so exactly one answer is given.
        reactContext.onActivityResult(activity, 1, Activity.RESULT_OK, new Intent());
        reactContext.onActivityResult(activity, 7601, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "4006381333931").putExtra("SCAN_RESULT_FORMAT", "EAN_13"));

        assertEquals(1, answers.size());
        assertArrayEquals(new Object[] {"4006381333931", "EAN13"}, answers.get(0));
    }

    @Test
    public void toggleKeyboardOnlyActsOnAFocusedView() {
        List<Integer> hideFlags = new ArrayList<>();
        // The wrapper is replaced to record the hide flag of each toggle instead of reaching the
        // input method manager.
        KeyboardModule module = new KeyboardModule(reactContext) {
            @Override
            public InputMethodManagerWrapper getImmWrapper(Activity a) {
                return new InputMethodManagerWrapper(null) {
                    @Override
                    public void toggleSoftInput(int showFlags, int hide) {
                        hideFlags.add(hide);
                    }
                };
            }
        };
        module.toggleKeyboard();
        reactContext.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        // Neither a missing activity nor an activity without a focused view causes a toggle.
        module.toggleKeyboard();
        assertTrue(hideFlags.isEmpty());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        // With an EditText focused, a single toggle is made, with HIDE_NOT_ALWAYS as the hide
        // flag.
        shadowOf(activity).setCurrentFocus(field);
        reactContext.onHostResume(activity);
        module.toggleKeyboard();
        assertEquals(Arrays.asList(InputMethodManager.HIDE_NOT_ALWAYS), hideFlags);
    }

    @Test
    public void openSettingsStartsTheAppSettingsFromTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Context> contexts = new ArrayList<>();
        OpenSettingsModule module = new OpenSettingsModule(reactContext, intents(contexts));

        // With no current activity, no settings intent is requested.
        module.openSettings();
        assertTrue(contexts.isEmpty());

        reactContext.onHostResume(activity);
        module.openSettings();
        // The intent is requested with the application context, but it is started from the
        // activity, with the action createAppSettingsIntent.
        assertEquals(Arrays.asList(activity.getApplicationContext()), contexts);
        assertEquals("createAppSettingsIntent", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** An activity that waits for the first render, as the React screens do. */
    public static class RenderingActivity extends Activity implements BaseTalsatraModule.ReactProgressIndicatorListener {
        /**
         * Counts onLoadFinished calls.
         */
        int finished;

        @Override
        public void onLoadFinished() {
            finished++;
        }
    }

    @Test
    public void publishRenderStateEndsTheLoadingOnlyWhenRendered() {
        RenderingActivity activity = Robolectric.buildActivity(RenderingActivity.class).setup().get();
        reactContext.onHostResume(activity);
        BaseTalsatraModule module = new BaseTalsatraModule(reactContext, new com.talsatra.android.service.ReactActivityTracker());

        // false leaves the loading in place. true ends it, and only once.
        module.publishRenderState(false);
        assertEquals(0, activity.finished);
        module.publishRenderState(true);
        assertEquals(1, activity.finished);
    }

    /** A screen that hosts a React form and shows what the form asks for. */
    public static class FormActionsActivity extends Activity implements ReactFormActionsModule.ReactFormActionHandler {
        /**
         * Every handler call appends its argument here, so both the content and the order of calls
         * can be checked.
         */
        final List<Object> updates = new ArrayList<>();

        @Override
        public void updateFormActions(Map<String, String> actions) {
            updates.add(actions);
        }

        @Override
        public void updateTitle(String title) {
            updates.add(title);
        }

        @Override
        public void updateDisplayRecordListAction(List<RecordListAction> recordListActionList) {
            updates.add(recordListActionList);
        }

        @Override
        public void updateDisplayFiltersLayout(boolean shouldDisplay) {
            updates.add(shouldDisplay);
        }

        @Override
        public void updateAppliedFiltersCount(int appliedFiltersCount) {
            updates.add(appliedFiltersCount);
        }

        @Override
        public void updateUserFilters(List<Facet> userFilters) {
            updates.add(userFilters);
        }
    }

    /**
     * Strings are pushed as strings. Anything else is cast to JavaOnlyMap, so other item types
     * fail with ClassCastException.
     */
    private static JavaOnlyArray array(Object... items) {
        JavaOnlyArray array = new JavaOnlyArray();
        for (Object item : items) {
            if (item instanceof String) {
                array.pushString((String) item);
            } else {
                array.pushMap((JavaOnlyMap) item);
            }
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void formActionsReachTheHostingScreenInOrder() throws Exception {
        FormActionsActivity activity = Robolectric.buildActivity(FormActionsActivity.class).setup().get();
        reactContext.onHostResume(activity);
        ReactFormActionsModule module = new ReactFormActionsModule(reactContext);

        module.displayActionsButton(JavaOnlyMap.of("actions", JavaOnlyMap.of("submit", "Submit")));
        // Removing the actions reaches the screen as an empty map.
        module.removeActionsButton();
        // One call sends, in order: the filters, the title, the actions, the display flag and the
        // count (updates 2 to 6). The filter's JSON sets allowMultipleSelections false, which
        // makes it exclusive. Its value [2] selects the second choice, "Closed", at index 1.
        module.displayRecordListContents(JavaOnlyMap.of(
                "userFilters", array("{\"cId\":\"status\",\"filterLabel\":\"Status\",\"choices\":[\"Open\",\"Closed\"],"
                        + "\"value\":[2],\"allowMultipleSelections\":false}"),
                "title", "Cases",
                "recordListActions", array(JavaOnlyMap.of("title", "New case", "iconId", "f067", "link", "{}")),
                "shouldDisplayFiltersLayout", true,
                "appliedFiltersCount", 1));

        List<Object> updates = activity.updates;
        assertEquals(Collections.singletonMap("submit", "Submit"), updates.get(0));
        assertEquals(Collections.emptyMap(), updates.get(1));
        Facet facet = ((List<Facet>) updates.get(2)).get(0);
        assertEquals("status", facet.getId());
        assertEquals("Status", facet.getLabel());
        assertTrue(facet.isExclusiveOptions());
        assertFalse(facet.getOptions().get(0).isSelected());
        assertTrue(facet.getOptions().get(1).isSelected());
        assertEquals("Cases", updates.get(3));
        RecordListAction action = ((List<RecordListAction>) updates.get(4)).get(0);
        assertEquals("New case", action.getTitle());
        assertEquals("f067", action.getIconId());
        assertEquals(Arrays.asList(true, 1), updates.subList(5, 7));

        // A malformed entry drops the whole list and the filters the screen has stay as they are.
        module.displayRecordListContents(JavaOnlyMap.of("userFilters", array("not json"),
                "recordListActions", array(JavaOnlyMap.of("title", 5))));
        // The count is still 7, so this call reached the screen with nothing at all, not even an
        // empty list.
        assertEquals(7, updates.size());

        // saveUserFilters is static and emits through the context. The event name comes first,
        // then an array of JSON strings, and the saved value is still [2].
        ReactFormActionsModule.saveUserFilters(Arrays.asList(facet), reactContext);
        Object[] call = reactContext.getJSCalls().get(0);
        Object[] emitted = (Object[]) call[2];
        assertEquals("saveUserFilters", emitted[0]);
        Map<String, Object> saved = Json.m().readValue(((JavaOnlyArray) emitted[1]).getString(0), Map.class);
        assertEquals("status", saved.get("cId"));
        assertEquals(Arrays.asList(2), saved.get("value"));
    }

    @Test
    public void storedUriTemplatesJoinTheSessionsTemplates() {
        SessionManager session = new SessionManager();
        UriTemplatesModule module = new UriTemplatesModule(reactContext, session);

        // A blank header adds nothing, so the session still has no provider.
        module.store("  ");
        assertNull(session.getUriTemplateProvider());
        // Each stored header adds one template to the session's provider, which then expands both
        // the site-page and the task-list template.
        module.store("</suite/sites/{siteUrlStub}/page/{pageUrlStub}>; rel=\"x-web-bookmark\"; dt=\"SitePageLink\"");
        module.store("</suite/rest/tasks/{identifier}>; rel=\"x-data-request\"; dt=\"TaskList\"");

        UriTemplateProvider templates = session.getUriTemplateProvider();
        assertEquals("/suite/sites/ops/page/home", new SitePageLinkUriTemplate(templates).getPageUri("ops", "home"));
        assertEquals("/suite/rest/tasks/mine", new TaskListUriTemplate(templates).getListUri("mine"));
        // A module without a session accepts a store call without throwing.
        new UriTemplatesModule(reactContext, null).store("</x/{identifier}>; rel=\"x-data-request\"; dt=\"TaskList\"");
    }

    @Test
    public void getDatatypeRejectsWithoutATypeService() {
        // A fresh SessionManager has no type service, so the request is rejected with
        // ERROR_UNKNOWN_TYPE and a message giving the namespace in braces before the name.
        new DataTypesModule(reactContext, new SessionManager()).getDatatype("urn:x", "Case", promise());

        assertTrue(resolved.isEmpty());
        assertEquals(DataTypesModule.ERROR_UNKNOWN_TYPE, ((JavaOnlyMap) rejected.get(0)).getString("code"));
        assertEquals("Unknown datatype {urn:x}Case", ((JavaOnlyMap) rejected.get(0)).getString("message"));
    }

    @Test
    public void getAuthDataHandsTheSignInInputsOverOnce() {
        AuthDataManager authDataManager = new AuthDataManager(new AnalyticsService(RuntimeEnvironment.getApplication()));
        // addAuthData returns the id the module is later asked for.
        String authId = authDataManager.addAuthData(null, "https://localhost/suite", "https://localhost/token", "ops", null);
        AuthModule module = new AuthModule(reactContext, null, null, authDataManager);

        module.getAuthData(authId, promise());
        // The second request for the same id is rejected with ERROR_NO_AUTH_DATA, so exactly one
        // value is resolved.
        module.getAuthData(authId, promise());

        assertEquals(JavaOnlyMap.of("contextUrl", "https://localhost/suite", "tokenUrl", "https://localhost/token",
                "siteStub", "ops", "isSessionTimeout", false), resolved.get(0));
        assertEquals(1, resolved.size());
        assertEquals(AuthModule.ERROR_NO_AUTH_DATA, ((JavaOnlyMap) rejected.get(0)).getString("code"));
    }

    @Test
    public void chooseFileRejectsWithoutAnAccountAndResolvesACancelledPickEmpty() {
        TalsatraApplication app = (TalsatraApplication) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        AccountsProvider accounts = component.getAccountsProvider();
        // The module gets the application component's real intent provider and accounts provider.
        FilePickerModule module = new FilePickerModule(reactContext, component.getIntentProvider(),
                new FileManager(app, null, null), null, accounts);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        reactContext.onHostResume(activity);

        // With no current account, the pick is rejected with ERROR_NO_ACCOUNT before any picker
        // starts.
        module.chooseFile("c1", 1024, 1, promise());
        assertEquals(FilePickerModule.ERROR_NO_ACCOUNT, ((JavaOnlyMap) rejected.get(0)).getString("code"));

        // Adding an account and making it current lets the next call start the picker under
        // FILE_PICKER_REQUEST_CODE.
        accounts.setCurrentAccountId(accounts.addAccount(new Account.AccountBuilder().server("http://localhost:1")
                .serverDisplay("localhost").identity("ana").httpAuth(new HttpAuth(null, "ana", null)).build()));
        module.chooseFile("c2", 1024, 1, promise());
        assertEquals(FilePickerModule.FILE_PICKER_REQUEST_CODE,
                shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // A cancelled pick with null data resolves an empty array rather than rejecting.
        reactContext.onActivityResult(activity, FilePickerModule.FILE_PICKER_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList(new JavaOnlyArray()), resolved);
    }

    /** A link-handling screen that records the links it is asked to open. */
    public static class LinkActivity extends AbstractLinkHandlingActivity {
        /**
         * Records each link the module hands to the screen.
         */
        final List<AbstractCdt> tapped = new ArrayList<>();

        @Override
        public void onLinkTapped(AbstractCdt linkCdt) {
            tapped.add(linkCdt);
        }

        @Override
        public com.talsatra.android.ui.tasks.TaskHolder<?> getTaskHolder() {
            return null;
        }
    }

    @Test
    public void openStartPageHandsTheStartPageLinkToTheActivity() {
        // Bootstraps the base types and registers a SafeLink record type in the caches, so that
        // new SafeLink(types) can find its datatype.
        AbstractJsonDataTypeProvider types = new AbstractJsonDataTypeProvider() {
            {
                bootstrapTypes();
                Datatype safeLink = new Datatype();
                safeLink.setId(3001L);
                safeLink.setQualifiedName(SafeLinkConstants.QNAME);
                safeLink.setFoundation(TalsatraTypeLong.RECORD);
                safeLink.setInstanceProperties(new NamedTypedValue[0]);
                addToTypeCaches(safeLink);
            }
        };
        AbstractCdt link = new SafeLink(types);
        // The session is overridden to return the link built above as the start page.
        SessionManager session = new SessionManager() {
            @Override
            public AbstractCdt getUserStartPageLink() {
                return link;
            }
        };
        // Built without setup(). Being current through onHostResume is enough for the module to
        // reach the activity.
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class).get();
        reactContext.onHostResume(activity);

        new LinksNavigationModule(reactContext, session).openStartPage();

        // The module hands over the very same link instance, exactly once, through onLinkTapped.
        assertEquals(Arrays.asList(link), activity.tapped);
    }
}
