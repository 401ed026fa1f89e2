/*
 * Robolectric tests that sign a user into a ServerStandIn, build HomeActivity and check the
 * navigation drawer and the offline banner. Each test adds the user and signs in before the
 * activity is built. It drives queued work by idling the main looper after each action. The
 * ServerStandIn is opened with try-with-resources, so it is closed even when an assertion fails.
 */
package com.talsatra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;


import com.talsatra.android.R;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.ui.adapters.NavigationDrawerListAdapter;
import com.talsatra.android.ui.compose.settings.SettingsComposeActivity;
import com.talsatra.standin.ServerStandIn;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The launcher shows the home with its drawer; the drawer's header and items open their screens. While the
 * network is down the home says it is offline.
 */
@RunWith(AppHostTestRunner.class)
public class HomeDrawerTest {

  @Test
  public void theDrawersItemsOpenTheirScreens() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      // Polls at most 3000 times with 20 ms sleeps, about a minute, until the session is
      // initialized. The sleep lets background threads move on, and the idle runs what they posted
      // to the main thread. If the session never initializes, the loop just ends and the
      // assertions below fail.
      for (int i = 0; i < 3000 && !home.session.isInitialized(); i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      // One more idle runs main-thread work queued in the last round, after the session finished
      // initializing.
      shadowOf(Looper.getMainLooper()).idle();
      // The drawer slides in only when drawn (no drawing here): its header and list are checked as laid out.
      assertEquals("ana", ((TextView) home.findViewById(R.id.drawer_title)).getText().toString());

      // getNextStartedActivity takes the intent off the shadow's queue, so a later call sees only
      // activities started after this click.
      home.findViewById(R.id.drawer_top_container).performClick();
      assertEquals(AccountsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

      // Maps each drawer item id to the class it started, or to null when the click started
      // nothing.
      Map<Integer, String> screens = new HashMap<>();
      ListView items = home.findViewById(R.id.drawer_list);
      for (int i = 0; i < items.getAdapter().getCount(); i++) {
        NavigationDrawerListAdapter.DrawerItem item = (NavigationDrawerListAdapter.DrawerItem) items.getAdapter().getItem(i);
        // Site entries and sign-out are skipped and never clicked, so only the remaining items
        // land in the map.
        if (item.isSite() || item.getId() == R.id.drawer_item_sign_out) {
          continue;
        }
        // The null view, position i and id i go to the list's item-click listener. The started
        // intent is read right after each click so it can't be credited to the next item.
        items.performItemClick(null, i, i);
        Intent started = shadowOf(home).getNextStartedActivity();
        screens.put(item.getId(), started == null ? null : started.getComponent().getClassName());
      }
      assertEquals(SettingsComposeActivity.class.getName(), screens.get(R.id.drawer_item_settings));
      // the stand-in's version has the modern UI
      assertEquals(ReactRecordDetailsActivity.class.getName(), screens.get(R.id.drawer_item_profile));
    }
  }

  @Test
  public void theHomeShowsTheOfflineBannerWhileTheNetworkIsDown() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo network = connectivity.getActiveNetworkInfo();
      // A null active network makes getActiveNetworkInfo report no connection. The original
      // NetworkInfo is kept so it can be restored later.
      shadowOf(connectivity).setActiveNetworkInfo(null);
      // The home only re-checks after a CONNECTIVITY_ACTION broadcast, and the idle delivers it on
      // the main looper.
      home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
      shadowOf(Looper.getMainLooper()).idle();
      TextView banner = home.findViewById(R.id.offline_text);
      assertTrue(banner.isShown());
      assertEquals("Offline", banner.getText().toString());

      // Restores the saved network and broadcasts again. isShown is false once the banner or any
      // ancestor is hidden.
      shadowOf(connectivity).setActiveNetworkInfo(network);
      home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
      shadowOf(Looper.getMainLooper()).idle();
      assertFalse(banner.isShown());
    }
  }
}
