package com.talsatra.android.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Tells whether the device is online and calls a listener when connectivity is lost or regained.
 */
public abstract class NetworkChangeReceiver extends BroadcastReceiver implements ConnectivityChangeReceiver {
  public interface OnNetworkChangeListener {
    void onLostConnectivity();

    void onGainedConnectivity();
  }

  public abstract NetworkChangeReceiverImpl.NetworkStatus getNetworkStatus();

  public abstract NetworkChangeReceiverImpl.NetworkStatus updateAndGetNetworkStatus(Context context);

  public abstract void setListenerAndUpdateStatus(OnNetworkChangeListener listener, Context context);

  public abstract void unregisterListener();
}
