/*
 * Drives TalsatraAppNetworkChangeReceiver and NetworkChangeReceiverImpl against Robolectric's
 * shadow ConnectivityManager. setConnected installs either a connected Wi-Fi network or no
 * network, and onReceive is then called directly with a CONNECTIVITY_ACTION intent. Preferences
 * are a proxy that answers only getDisconnectedModeEnabled, so reading any other preference fails
 * the test. The offline flag is read back from a DeviceStatusRepository. Disconnected mode keeps
 * the app offline while a network is up, until the mode is toggled off.
 */
package com.talsatra.android.service.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.DeviceStatusRepository;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Connectivity broadcasts switch the app's offline state. */
@RunWith(AppHostTestRunner.class)
@Config(application = Application.class)
public class TalsatraAppNetworkChangeReceiverTest {
  private Application app;
  private ConnectivityManager connectivity;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // setConnected changes what this manager reports, through its shadow.
    connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  /** Preferences where only the disconnected mode is set. */
  private static TalsatraPreferences preferences(boolean disconnectedMode) {
    return (TalsatraPreferences) Proxy.newProxyInstance(TalsatraPreferences.class.getClassLoader(),
        new Class<?>[] {TalsatraPreferences.class}, (proxy, method, args) -> {
          if (method.getName().equals("getDisconnectedModeEnabled")) {
            return disconnectedMode;
          }
          // Any other preference read throws with the method's name, so the failure shows which
          // preference was used.
          throw new UnsupportedOperationException(method.getName());
        });
  }

  private void setConnected(boolean connected) {
    // null means there is no active network, which the test expects to be treated as offline.
    shadowOf(connectivity).setActiveNetworkInfo(connected
        ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
            NetworkInfo.State.CONNECTED)
        : null);
  }

  @Test
  public void connectivityChangesToggleOfflineState() {
    DeviceStatusRepository repository = new DeviceStatusRepository();
    TalsatraAppNetworkChangeReceiver receiver = new TalsatraAppNetworkChangeReceiver(repository, preferences(false));
    Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

    setConnected(false);
    receiver.onReceive(app, change);
    assertTrue(repository.getOffline());

    setConnected(true);
    receiver.onReceive(app, change);
    assertFalse(repository.getOffline());
  }

  @Test
  public void disconnectedModeKeepsTheAppOfflineWhileConnected() {
    // The network is connected before the broadcast, so being offline here comes from disconnected
    // mode alone.
    setConnected(true);
    DeviceStatusRepository repository = new DeviceStatusRepository();
    TalsatraAppNetworkChangeReceiver receiver = new TalsatraAppNetworkChangeReceiver(repository, preferences(true));

    receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    assertTrue(repository.getOffline());

    // Turning the mode off while the network is still up brings the app back online without
    // another broadcast.
    receiver.toggleDisconnectedMode(false, app);
    assertFalse(repository.getOffline());
  }

  @Test
  public void theScreenHearsAChangeThatAnotherCallerReadFirst() {
    setConnected(true);
    NetworkChangeReceiverImpl receiver = new NetworkChangeReceiverImpl(preferences(false));
    List<String> heard = new ArrayList<>();
    // Registers the listener and reads the current, connected state, so that losing the network
    // later counts as a change.
    receiver.setListenerAndUpdateStatus(new NetworkChangeReceiver.OnNetworkChangeListener() {
      @Override
      public void onLostConnectivity() {
        heard.add("lost");
      }

      @Override
      public void onGainedConnectivity() {
        heard.add("gained");
      }
    }, app);

    setConnected(false);
    // a background submitter checks the network before the broadcast reaches the screen
    receiver.updateAndGetNetworkStatus(app);
    receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    // Registering while connected adds nothing, and the loss is heard exactly once.
    assertEquals(List.of("lost"), heard);
  }
}
