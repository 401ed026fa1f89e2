package com.talsatra.android.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.work.WorkInfo;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.talsatra.android.HostWork;
import com.talsatra.android.R;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.database.AccountDataDb;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.OfflineCacheController;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.Account;
import com.talsatra.android.ui.HomeActivity;
import com.talsatra.android.ui.adapters.NavigationDrawerListAdapter;
import com.talsatra.android.ui.compose.Semantics;
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncScreenTags;
import com.talsatra.android.ui.compose.offlinedatasync.OfflineDataSyncActivity;
import com.talsatra.standin.ServerStandIn;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs A6 and A8 from the launcher: a user whose server offers offline forms opens the data sync
 * screen from the home's drawer and starts a sync; WorkManager runs the download, which caches the
 * offline environment and the offline task's form, and the screen says the sync is complete.
 */
@RunWith(RobolectricTestRunner.class)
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
    // (and its session is whole again after the accounts result reset it)
    SessionManager session = ((TalsatraApplication) RuntimeEnvironment.getApplication()).getApplicationComponent()
        .getSessionManager();
    for (int i = 0; i < 500 && (drawerItem(home, R.id.drawer_item_offline_data_sync) < 0
        || !session.isInitialized() || session.getDiscoverableSites() == null); i++) {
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

      int item = drawerItem(home, R.id.drawer_item_offline_data_sync);
      ((ListView) home.findViewById(R.id.drawer_list)).performItemClick(null, item, item);
      Intent started = shadowOf(home).getNextStartedActivity();
      assertEquals(OfflineDataSyncActivity.class.getName(), started.getComponent().getClassName());
      ShadowChoreographer.setPaused(true);
      sync = Robolectric.buildActivity(OfflineDataSyncActivity.class, started).setup();
      shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());

      assertEquals(List.of(WorkInfo.State.SUCCEEDED), HostWork.run(OfflineFormsDownloadWorker.class,
          () -> Semantics.click(Semantics.withTag(sync.get(), DataSyncScreenTags.START_SYNC_BUTTON_TAG))));
      shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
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

  static String read(String name) throws Exception {
    try (InputStream in = OfflineSyncTest.class.getResourceAsStream(BUNDLE + name)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}
