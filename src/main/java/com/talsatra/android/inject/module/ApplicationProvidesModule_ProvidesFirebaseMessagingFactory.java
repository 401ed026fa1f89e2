/*
 * Produces a FirebaseMessaging instance by calling the module's no-argument provider method. The
 * static helper rejects a null result before get returns it.
 */
package com.talsatra.android.inject.module;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvidesModule_ProvidesFirebaseMessagingFactory implements
    Factory<FirebaseMessaging> {
  private final ApplicationProvidesModule module;

  public ApplicationProvidesModule_ProvidesFirebaseMessagingFactory(
      ApplicationProvidesModule module) {
    this.module = module;
  }

  @Override
  public FirebaseMessaging get() {
    return providesFirebaseMessaging(module);
  }

  public static ApplicationProvidesModule_ProvidesFirebaseMessagingFactory create(
      ApplicationProvidesModule module) {
    return new ApplicationProvidesModule_ProvidesFirebaseMessagingFactory(module);
  }

  /**
   * The module decides which FirebaseMessaging instance is returned. This helper only checks that
   * the value is non-null.
   */
  public static FirebaseMessaging providesFirebaseMessaging(ApplicationProvidesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseMessaging());
  }
}
