package com.talsatra.android.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.HostWork;
import com.talsatra.android.R;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.database.AccountDataDb;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.OfflineCacheController;
import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.actions.ActionFacade;
import com.talsatra.android.react.TalsatraReactPackage;
import com.talsatra.android.react.modules.ActivityChainingModule;
import com.talsatra.android.react.modules.OfflineFormModule;
import com.talsatra.android.ui.HomeActivity;
import com.talsatra.android.ui.PendingFormsActivity;
import com.talsatra.android.ui.ReactSailActivity;
import com.talsatra.android.ui.fragments.PendingFormsListFragment;
import com.talsatra.android.ui.adapters.NavigationDrawerListAdapter;
import com.talsatra.android.ui.compose.Semantics;
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncScreenTags;
import com.talsatra.android.ui.compose.offlinedatasync.OfflineDataSyncActivity;
import com.talsatra.standin.ServerStandIn;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Offline forms and their sync from the launcher: a user whose server offers offline forms opens the data sync
 * screen from the home's drawer and starts a sync; WorkManager runs the download, which caches the
 * offline environment and the offline task's form, and the screen says the sync is complete. An offline action
 * tapped right after sign-in, before any sync, opens evaluated on the device.
 */
@RunWith(AppHostTestRunner.class)
public class OfflineSyncTest {

  private static final String BUNDLE = "/com/torneno/environments/client/sail/bundle/";
  private static final String NS = "http://www.talsatra.com/ae/types/2009";

  private ActivityController<OfflineDataSyncActivity> sync;

  /** The sync screen's progress indicator animates for ever: frames run only as the test moves the clock. */
  @After
  public void closeTheSyncScreen() {
    if (sync != null) {
      sync.pause().stop().destroy();
      shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }
    ShadowChoreographer.setPaused(false);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** An offline user with the offline environment of the test bundle. */
  public static ServerStandIn offlineServer() throws Exception {
    ServerStandIn server = new ServerStandIn();
    server.addUser("ana", "secret");
    server.markOffline("ana");
    server.addSystemRule("SYSTEM_SYSRULES_offlineExpenseTotal.xml", read("rules/SYSTEM_SYSRULES_offlineExpenseTotal.xml"));
    for (Object type : (List<?>) new ObjectMapper().readValue(read("system-types.json"), Map.class).get("#v")) {
      server.addSystemType(new ObjectMapper().writeValueAsString(type));
    }
    // the layout of the stand-in's forms
    server.addSystemType("{\"@attributes\": {\"id\": 4120}, \"localPart\": \"FormLayout\", \"namespace\": \"" + NS
        + "\", \"foundation\": 85, \"base\": 85, \"instanceProperties\": {\"#t\": \"{" + NS + "}Map?list\", \"#v\": ["
        + "{\"@attributes\": {\"name\": \"label\"}, \"value\": {\"#t\": \"Text\", \"#v\": null}}, "
        + "{\"@attributes\": {\"name\": \"contents\"}, \"value\": {\"#t\": \"Variant\", \"#v\": null}}]}}");
    server.addTranslation("en", "text.offline", "expense.submit", "Submit");
    server.addWorkingCalendar("Head office", "Europe/Berlin", 480, 510, DayOfWeek.MONDAY, DayOfWeek.TUESDAY,
        DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY);
    return server;
  }

  /**
   * A new user at the launcher: the home opens the accounts screen, the user signs in there and it
   * hands the new account back; the home that starts then has its session from the bootstrap.
   */
  static HomeActivity signedInHome(ServerStandIn server) throws Exception {
    HomeActivity launcher = Robolectric.buildActivity(HomeActivity.class).setup().get();
    Intent accounts = shadowOf(launcher).getNextStartedActivityForResult().intent;
    while (shadowOf(launcher).getNextStartedActivity() != null) {
      // the accounts screen, which the sign-in below stands for
    }
    StandInSignIn.signIn(server, "ana", "secret");
    shadowOf(launcher).receiveResult(accounts, Activity.RESULT_OK, new Intent().putExtra("ACCOUNT_CHANGED", true));
    Intent restarted = shadowOf(launcher).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), restarted.getComponent().getClassName());
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, restarted).setup().get();
    // the home has loaded once its drawer offers the data sync the server's offline forms allow
    // (and its session is whole again after the accounts result reset it), and its progress is gone: the bootstrap
    // has cached the offline data and landed on the start page's tab, so a tab chosen later stays
    SessionManager session = ((TalsatraApplication) RuntimeEnvironment.getApplication()).getApplicationComponent()
        .getSessionManager();
    for (int i = 0; i < 3000 && (drawerItem(home, R.id.drawer_item_offline_data_sync) < 0
        || !session.isInitialized() || home.findViewById(R.id.progress_view).getVisibility() == View.VISIBLE); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return home;
  }

  /** The drawer's position of the item, or -1. */
  static int drawerItem(HomeActivity home, int id) {
    ListView items = home.findViewById(R.id.drawer_list);
    for (int i = 0; items.getAdapter() != null && i < items.getAdapter().getCount(); i++) {
      if (((NavigationDrawerListAdapter.DrawerItem) items.getAdapter().getItem(i)).getId() == id) {
        return i;
      }
    }
    return -1;
  }

  @Test
  public void aSyncStartedOnTheDataSyncScreenCachesTheOfflineForms() throws Exception {
    try (ServerStandIn server = offlineServer()) {
      String task = server.addTask("ana", "Inspect the van", true, Map.of("mileage", 120));
      HomeActivity home = signedInHome(server);
      Account account = ((TalsatraApplication) RuntimeEnvironment.getApplication()).getApplicationComponent()
          .getAccountsProvider().getCurrentAccount();
      sync(home);
      assertEquals(sync.get().getString(R.string.syncing_complete), ShadowToast.getTextOfLatestToast());

      ApplicationComponent component = ((TalsatraApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
      AccountDataDb data = new AccountDataDbProvider(RuntimeEnvironment.getApplication(), component.getTalsatraPreferences())
          .get(account);
      String calendars = data.getSystemCalendarsJson(component.getTalsatraPreferences()
          .getAccountsExtraData(account.getId()).getCalendarHash());
      assertTrue(calendars, calendars.contains("Head office"));
      assertTrue(data.getI18nBundlesFile().length() > 0);
      // the response cache holds the offline task's form
      Set<String> cached = new OfflineCacheController(data).getCachedOfflineTasks().keySet();
      assertTrue(cached.toString(), cached.stream().anyMatch(url -> url.endsWith("/rest/a/task/latest/" + task + "/form")));
    }
  }

  /**
   * An offline action tapped online right after sign-in, before any data sync: the home's start cached the offline
   * environment, so the action's form opens evaluated on the device.
   */
  @Test
  public void anOfflineActionTappedRightAfterSignInOpensItsFormEvaluatedOnTheDevice() throws Exception {
    try (ServerStandIn server = offlineServer()) {
      server.addAction("Requests", "Leave", true, Map.of("days", "1"));
      HomeActivity home = signedInHome(server);
      FragmentTabHost tabs = home.findViewById(android.R.id.tabhost);
      assertEquals("Actions", shadowOf(shadowOf(tabs).getSpecByTag("actions")).getIndicatorLabel());
      tabs.setCurrentTabByTag("actions");
      Intent opened = null;
      boolean tapped = false;
      for (int i = 0; i < 3000 && opened == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        Fragment actions = home.getSupportFragmentManager().findFragmentByTag("actions");
        ListView rows = actions != null && actions.getView() != null ? actions.getView().findViewById(android.R.id.list) : null;
        for (int r = 0; !tapped && rows != null && rows.getAdapter() != null && r < rows.getAdapter().getCount(); r++) {
          if ("Leave".equals(((ActionFacade) rows.getAdapter().getItem(r)).getDisplayLabel())) {
            rows.performItemClick(rows.getAdapter().getView(r, null, rows), r, r);
            tapped = true;
          }
        }
        opened = shadowOf(home).getNextStartedActivity();
      }
      assertNotNull("the action's form opens", opened);
      assertEquals(ReactSailActivity.class.getName(), opened.getComponent().getClassName());
      ReactSailActivity form = Robolectric.buildActivity(ReactSailActivity.class, opened).setup().get();
      Bundle props = null;
      for (int i = 0; i < 3000 && (props = appProperties(form.getWindow().getDecorView())) == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertTrue(props.getBundle("additionalHttpHeaders").getBoolean("X-Talsatra-Dynamic-Offline-Submission"));
    }
  }

  /**
   * Offline: after a sync the device loses its network; the offline task opened from the task list is filled
   * and submitted as its form's JavaScript does, and waits in the pending forms; back online, WorkManager runs the
   * submission worker queued as the app queues it, which sends it, and the stand-in keeps the value.
   */
  @Test
  public void aFormSubmittedOfflineWaitsAndIsSentBackOnline() throws Exception {
    try (ServerStandIn server = offlineServer()) {
      server.addSystemRule("SYSTEM_SYSRULES_formLayout.xml", "<rule type=\"FREEFORM\"><name>formLayout</name>"
          + "<parameter name=\"label\"/><parameter name=\"contents\"/><parameter name=\"buttons\"/><definition>"
          + "'type!{" + NS + "}FormLayout'(label: ri!label, contents: {ri!contents, ri!buttons})</definition></rule>");
      String task = server.addTask("ana", "Inspect the van", true, Map.of("mileage", 120));
      HomeActivity home = signedInHome(server);
      sync(home);
      // the user taps the home's Tasks tab (the host's tab host keeps its tabs' labels but draws no tab views)
      FragmentTabHost tabs = home.findViewById(android.R.id.tabhost);
      assertEquals("Tasks", shadowOf(shadowOf(tabs).getSpecByTag("tasks")).getIndicatorLabel());
      tabs.setCurrentTabByTag("tasks");
      ListView rows = null;
      int row = -1;
      for (int i = 0; i < 3000 && row < 0; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        Fragment tasks = home.getSupportFragmentManager().findFragmentByTag("tasks");
        rows = tasks != null && tasks.getView() != null ? tasks.getView().findViewById(android.R.id.list) : null;
        for (int r = 0; rows != null && rows.getAdapter() != null && r < rows.getAdapter().getCount() && row < 0; r++) {
          row = rows.getAdapter().getItem(r) instanceof FeedEntry ? r : -1;
        }
      }

      network(false);
      rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
      Intent opened = null;
      for (int i = 0; i < 3000 && opened == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        opened = shadowOf(home).getNextStartedActivity();
      }
      ReactSailActivity form = Robolectric.buildActivity(ReactSailActivity.class, opened).setup().get();
      Bundle props = null;
      for (int i = 0; i < 3000 && (props = appProperties(form.getWindow().getDecorView())) == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }

      // as the form's JavaScript does: the form is evaluated, 135 is typed into its field, then Submit is tapped
      String uuid = props.getBundle("offlineFormData").getString("platformFormId");
      TalsatraReactPackage react = (TalsatraReactPackage) field(TalsatraApplication.class, "talsatraReactPackage")
          .get(RuntimeEnvironment.getApplication());
      OfflineFormModule module = (OfflineFormModule) react.getNativeModules().stream()
          .filter(m -> m instanceof OfflineFormModule).findFirst().get();
      JSONObject ui = new JSONObject(reevaluate(module, uuid, props.getString("payload")).getString("ui"));
      JSONArray contents = ui.getJSONObject("#v").getJSONObject("ui").getJSONObject("#v").getJSONObject("contents").getJSONArray("#v");
      ReadableMap typed = reevaluate(module, uuid, tapped(ui, contents.getJSONObject(0), "0", "mileage", "Text", "135"));
      assertEquals("SUCCESS", typed.getString("resultType"));
      // the reevaluated form shows the typed value in its field
      assertEquals("135", new JSONObject(typed.getString("ui")).getJSONObject("#v").getJSONObject("ui").getJSONObject("#v")
          .getJSONObject("contents").getJSONArray("#v").getJSONObject(0).getJSONObject("#v").getString("value"));
      ReadableMap submitted = reevaluate(module, uuid, tapped(ui, contents.getJSONObject(1), "1", "submit", "boolean", true));
      assertEquals("SUBMIT", submitted.getString("action"));
      module.dismiss(uuid, submitted.getString("action"));
      WritableMap back = Arguments.createMap();
      back.putBoolean("offlineSubmission", true);
      ((ActivityChainingModule) react.getNativeModules().stream().filter(m -> m instanceof ActivityChainingModule)
          .findFirst().get()).handleGoToPrevious(back);
      for (int i = 0; i < 3000 && !form.isFinishing(); i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals(form.getString(R.string.task_queued), ShadowToast.getTextOfLatestToast());

      // the home's drawer offers the pending forms, where the form waits under its title
      for (int i = 0; i < 3000 && drawerItem(home, R.id.drawer_item_pending_forms) < 0; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
      }
      int item = drawerItem(home, R.id.drawer_item_pending_forms);
      ((ListView) home.findViewById(R.id.drawer_list)).performItemClick(null, item, item);
      PendingFormsActivity pending = Robolectric.buildActivity(PendingFormsActivity.class,
          shadowOf(home).getNextStartedActivity()).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      PendingFormsListFragment forms = (PendingFormsListFragment) pending.getSupportFragmentManager()
          .findFragmentById(R.id.pending_actions_fragment_container);
      assertEquals(List.of(OfflineForm.OfflineFormStatus.SUBMITTED),
          forms.getItems().stream().map(OfflineForm::getStatus).collect(Collectors.toList()));
      ListView waiting = pending.findViewById(android.R.id.list);
      for (int i = 0; i < 3000 && waiting.getAdapter() == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
      }
      assertEquals("Inspect the van", ((TextView) waiting.getAdapter().getView(0, null, waiting)
          .findViewById(R.id.pending_item_name)).getText().toString());
      assertNull(server.getSubmittedValues(task));

      // back online WorkManager runs the submission worker that the offline submit queued, and it sends the form;
      // the periodic submissions the app scheduled as it started stay scheduled
      network(true);
      WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
      List<WorkInfo.State> states = List.of();
      boolean running = true;
      for (int i = 0; i < 3000 && !(states.size() == 1 && states.get(0).isFinished() && !running); i++) {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        Thread.sleep(20);
        states = work.getWorkInfosForUniqueWork("BackgroundOfflineSubmitterOneTime").get().stream()
            .map(WorkInfo::getState).collect(Collectors.toList());
        running = work.getWorkInfosByTag(OfflineSubmissionWorker.class.getName()).get().stream()
            .anyMatch(info -> info.getState() == WorkInfo.State.RUNNING);
      }
      assertEquals(List.of(WorkInfo.State.SUCCEEDED), states);
      assertEquals(Map.of("mileage", "135"), server.getSubmittedValues(task));
      assertEquals(List.of(WorkInfo.State.ENQUEUED), work.getWorkInfosForUniqueWork("BackgroundOfflineSubmitter").get()
          .stream().map(WorkInfo::getState).collect(Collectors.toList()));
    }
  }

  /**
   * On the task list: while a sync downloads an offline task's form, its card on the home's Tasks tab shows the
   * download's progress; when the server no longer serves the form offline, the card shows the warning instead.
   */
  @Test
  public void anOfflineTasksCardShowsItsFormDownloadingAndThenItsFailure() throws Exception {
    try (ServerStandIn server = offlineServer()) {
      String task = server.addTask("ana", "Inspect the van", true, Map.of("mileage", 120));
      server.holdTaskForm("ana", task);
      HomeActivity home = signedInHome(server);
      ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tasks");
      View card = null;
      for (int i = 0; i < 3000 && card == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        card = taskCard(home, "Inspect the van");
      }
      assertFalse(shown(card, R.id.feed_entry_progress_bar));

      // the sync started on the data sync screen downloads the form, which the server holds
      Semantics.click(Semantics.withTag(openSyncScreen(home), DataSyncScreenTags.START_SYNC_BUTTON_TAG));
      for (int i = 0; i < 3000 && !shown(card, R.id.feed_entry_progress_bar); i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        card = taskCard(home, "Inspect the van");
      }
      assertTrue("the card shows the download's progress", shown(card, R.id.feed_entry_progress_bar));
      assertFalse(shown(card, R.id.entry_warning));

      server.failTaskForm("ana", task);
      for (int i = 0; i < 3000 && !shown(card, R.id.entry_warning); i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        card = taskCard(home, "Inspect the van");
      }
      assertTrue("the card shows the warning", shown(card, R.id.entry_warning));
      assertFalse(shown(card, R.id.feed_entry_progress_bar));
    }
  }

  /** The card of the task of that title on the home's Tasks tab, or null while the tab doesn't list it. */
  private static View taskCard(HomeActivity home, String title) {
    Fragment tasks = home.getSupportFragmentManager().findFragmentByTag("tasks");
    ListView rows = tasks != null && tasks.getView() != null ? tasks.getView().findViewById(android.R.id.list) : null;
    for (int r = 0; rows != null && rows.getAdapter() != null && r < rows.getAdapter().getCount(); r++) {
      if (rows.getAdapter().getItem(r) instanceof FeedEntry && title.equals(((FeedEntry) rows.getAdapter().getItem(r)).getContent())) {
        return rows.getAdapter().getView(r, null, rows);
      }
    }
    return null;
  }

  /** Whether the card's view of that id is shown: it and the views holding it in the card visible. */
  private static boolean shown(View card, int id) {
    View view = card == null ? null : card.findViewById(id);
    for (View v = view; v != null; v = v == card ? null : (View) v.getParent()) {
      if (v.getVisibility() != View.VISIBLE) {
        return false;
      }
    }
    return view != null;
  }

  /** Opens the data sync screen from the home's drawer and starts a sync, which WorkManager runs to its end. */
  private void sync(HomeActivity home) throws Exception {
    OfflineDataSyncActivity screen = openSyncScreen(home);
    assertEquals(List.of(WorkInfo.State.SUCCEEDED), HostWork.run(OfflineFormsDownloadWorker.class,
        () -> Semantics.click(Semantics.withTag(screen, DataSyncScreenTags.START_SYNC_BUTTON_TAG))));
    shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
  }

  /** Opens the data sync screen from the home's drawer. */
  private OfflineDataSyncActivity openSyncScreen(HomeActivity home) {
    int item = drawerItem(home, R.id.drawer_item_offline_data_sync);
    ((ListView) home.findViewById(R.id.drawer_list)).performItemClick(null, item, item);
    Intent started = shadowOf(home).getNextStartedActivity();
    assertEquals(OfflineDataSyncActivity.class.getName(), started.getComponent().getClassName());
    ShadowChoreographer.setPaused(true);
    sync = Robolectric.buildActivity(OfflineDataSyncActivity.class, started).setup();
    shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    return sync.get();
  }

  /**
   * The device's network as the host reports it: the connectivity the app's receivers read (and are told of) and the
   * default network WorkManager's constraints follow.
   */
  private static void network(boolean connected) {
    Application app = RuntimeEnvironment.getApplication();
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    Network lost = connectivity.getActiveNetwork();
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected
        ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
        connectivity.getActiveNetworkInfo().getType(), 0, true, connected));
    NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
      if (connected) {
        callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), capabilities);
      } else {
        callback.onLost(lost);
      }
    }
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The form's reevaluation as its JavaScript asks for it, and its answer. */
  private static ReadableMap reevaluate(OfflineFormModule module, String uuid, String ui) throws Exception {
    BlockingQueue<ReadableMap> answers = new LinkedBlockingQueue<>();
    module.reevaluate(uuid, null, ui, args -> answers.add((ReadableMap) args[0]));
    ReadableMap answer = null;
    for (int i = 0; i < 3000 && answer == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      answer = answers.poll(20, TimeUnit.MILLISECONDS);
    }
    return answer;
  }

  /** The interface the JavaScript sends when the component's save is made: its request, numbered, by component id. */
  private static String tapped(JSONObject ui, JSONObject component, String index, String componentId, String type,
      Object value) throws Exception {
    JSONObject save = new JSONObject().put("saveInto", component.getJSONObject("#v").getJSONArray("saveInto").getString(0))
        .put("value", new JSONObject().put("#t", type).put("#v", value)).put("_cId", componentId).put("offlineRequestId", index);
    JSONObject config = new JSONObject(ui.toString());
    config.getJSONObject("#v").put("updates", new JSONObject().put("#t", "{" + NS + "}SaveRequest?list")
        .put("#v", new JSONArray().put(save)));
    return config.toString();
  }

  /** The properties the React application in the view was started with, or null. */
  private static Bundle appProperties(View view) {
    if (view instanceof ReactRootView) {
      return ((ReactRootView) view).getAppProperties();
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      Bundle found = appProperties(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static Field field(Class<?> type, String name) throws Exception {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    return field;
  }

  static String read(String name) throws Exception {
    try (InputStream in = OfflineSyncTest.class.getResourceAsStream(BUNDLE + name)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}
