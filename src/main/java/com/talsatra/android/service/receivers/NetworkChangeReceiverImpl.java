/*
 * Keeps the last known connectivity in status, which updateAndGetNetworkStatus refreshes. While a
 * listener is set, the receiver is registered for broadcasts on the application context.
 * onReceive, which toggleDisconnectedMode also calls directly, re-reads the status and notifies
 * the listener only when the result differs from heardStatus. status, heardStatus and listener are
 * read and written under the instance lock, and the listener callbacks run outside it.
 */
package com.talsatra.android.service.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talsatra.android.TalsatraPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Follows the device's connectivity for the screen in front. Disconnected mode counts as offline
 * whatever the network does. The listener hears only changes of state: each against the state it last heard, as
 * other callers read (and so update) the status in between.
 */
@Singleton
public class NetworkChangeReceiverImpl extends NetworkChangeReceiver {
  public enum NetworkStatus {
    ONLINE,
    OFFLINE
  }

  public static final IntentFilter INTENT = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

  private final TalsatraPreferences preferences;
  /**
   * Starts as ONLINE; getNetworkStatus returns this value without asking the system.
   */
  private NetworkStatus status = NetworkStatus.ONLINE;
  /**
   * Set when a listener registers and on every onReceive.
   */
  private NetworkStatus heardStatus = NetworkStatus.ONLINE;
  private OnNetworkChangeListener listener;
  /**
   * Non-null exactly while the receiver is registered.
   */
  private Context registeredContext;

  @Inject
  public NetworkChangeReceiverImpl(TalsatraPreferences preferences) {
    this.preferences = preferences;
  }

  @Override
  public synchronized NetworkStatus getNetworkStatus() {
    return status;
  }

  @Override
  public synchronized NetworkStatus updateAndGetNetworkStatus(Context context) {
    status = readStatus(context);
    return status;
  }

  private NetworkStatus readStatus(Context context) {
    // Checked first, so disconnected mode gives OFFLINE without the system service being asked.
    if (preferences.getDisconnectedModeEnabled()) {
      return NetworkStatus.OFFLINE;
    }
    final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing manager, no active network, or a network that is not connected each give OFFLINE.
    final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    return info != null && info.isConnected() ? NetworkStatus.ONLINE : NetworkStatus.OFFLINE;
  }

  @Override
  public synchronized void setListenerAndUpdateStatus(OnNetworkChangeListener listener, Context context) {
    // Drops any earlier listener and registration first, so the receiver is never registered
    // twice.
    unregisterListener();
    this.listener = listener;
    this.registeredContext = context.getApplicationContext();
    registeredContext.registerReceiver(this, INTENT);
    // The status at registration becomes the baseline, so the listener isn't called for the state
    // that is already current.
    heardStatus = updateAndGetNetworkStatus(context);
  }

  @Override
  public synchronized void unregisterListener() {
    listener = null;
    if (registeredContext != null) {
      try {
        // An unregistered receiver makes this throw IllegalArgumentException, which is logged
        // instead of propagated.
        registeredContext.unregisterReceiver(this);
      } catch (IllegalArgumentException e) {
        Timber.w(e, "Network receiver was not registered");
      }
      registeredContext = null;
    }
  }

  /** The preference already holds the new mode, so the status read now follows it. */
  @Override
  public void toggleDisconnectedMode(boolean value, Context context) {
    // onReceive never reads its intent, so null is accepted here.
    onReceive(context, null);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    final OnNetworkChangeListener current;
    final NetworkStatus previous;
    final NetworkStatus now;
    // Reading the status and swapping heardStatus together keeps two concurrent broadcasts from
    // both notifying for one change.
    synchronized (this) {
      previous = heardStatus;
      now = updateAndGetNetworkStatus(context);
      heardStatus = now;
      current = listener;
    }
    // With no listener the status still updates, but nobody is told.
    if (current == null || previous == now) {
      return;
    }
    if (now == NetworkStatus.ONLINE) {
      current.onGainedConnectivity();
    } else {
      current.onLostConnectivity();
    }
  }
}
