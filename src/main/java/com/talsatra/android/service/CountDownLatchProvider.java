package com.talsatra.android.service;

import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

/**
 * Makes the latches that background loads wait on, so tests can observe them.
 */
public class CountDownLatchProvider {
  @Inject
  public CountDownLatchProvider() {
  }

  public CountDownLatch get(int count) {
    return new CountDownLatch(count);
  }
}
