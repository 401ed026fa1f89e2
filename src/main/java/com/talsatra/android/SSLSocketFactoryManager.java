package com.talsatra.android;

import io.reactivex.Flowable;

import javax.net.ssl.SSLSocketFactory;

/**
 * Holds the socket factory that presents the user's client certificate.
 */
public interface SSLSocketFactoryManager {
  Flowable<Boolean> getFactoryUpdates();

  SSLSocketFactory getSSLSocketFactory();

  void setSSLSocketFactory(SSLSocketFactory sslSocketFactory);

  void refreshSSLSocketFactory(String alias);
}
