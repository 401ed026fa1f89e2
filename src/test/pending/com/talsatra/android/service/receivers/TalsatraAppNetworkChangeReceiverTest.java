package com.talsatra.android.service.receivers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import com.talsatra.android.DefaultPreferences;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.DeviceStatusRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job A11: connectivity broadcasts switch the app's offline state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TalsatraAppNetworkChangeReceiverTest {
  private Application app;
  private ConnectivityManager connectivity;
  private TalsatraPreferences preferences;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    preferences = new DefaultPreferences(app.getSharedPreferences("prefs", 0), app);
  }

  private void setConnected(boolean connected) {
    shadowOf(connectivity).setActiveNetworkInfo(connected
        ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
            NetworkInfo.State.CONNECTED)
        : null);
  }

  @Test
  public void connectivityChangesToggleOfflineState() {
    DeviceStatusRepository repository = new DeviceStatusRepository();
    TalsatraAppNetworkChangeReceiver receiver = new TalsatraAppNetworkChangeReceiver(repository, preferences);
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
    setConnected(true);
    preferences.setDisconnectedModeEnabled(true);
    DeviceStatusRepository repository = new DeviceStatusRepository();
    TalsatraAppNetworkChangeReceiver receiver = new TalsatraAppNetworkChangeReceiver(repository, preferences);

    receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    assertTrue(repository.getOffline());

    receiver.toggleDisconnectedMode(false, app);
    assertFalse(repository.getOffline());
  }
}
