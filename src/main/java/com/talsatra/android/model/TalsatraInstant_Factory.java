/*
 * Supplies TalsatraInstant objects for dependency injection: get and newInstance each build a
 * fresh one, while create returns one shared factory.
 */
package com.talsatra.android.model;

import dagger.internal.Factory;

public final class TalsatraInstant_Factory implements Factory<TalsatraInstant> {
  @Override
  public TalsatraInstant get() {
    return newInstance();
  }

  public static TalsatraInstant_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TalsatraInstant newInstance() {
    return new TalsatraInstant();
  }

  /**
   * The holder class loads on the first create call, so the shared factory is built lazily, and
   * only once.
   */
  private static final class InstanceHolder {
    private static final TalsatraInstant_Factory INSTANCE = new TalsatraInstant_Factory();
  }
}
