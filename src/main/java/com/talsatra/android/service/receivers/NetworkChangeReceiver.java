package com.talsatra.android.service.receivers;

import android.content.Context;

/**
 * Tells whether the device is online and calls a listener when connectivity is lost or regained.
 */
public interface NetworkChangeReceiver {
  interface OnNetworkChangeListener {
    void onLostConnectivity();

    void onGainedConnectivity();
  }

  NetworkChangeReceiverImpl.NetworkStatus getNetworkStatus();

  NetworkChangeReceiverImpl.NetworkStatus updateAndGetNetworkStatus(Context context);

  void setListenerAndUpdateStatus(OnNetworkChangeListener listener, Context context);

  void unregisterListener();
}
