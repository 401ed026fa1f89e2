/*
 * Makes TalsatraFirebaseMessagingService injectable through dagger.android: a subcomponent is
 * declared for the service, and its factory is registered in the class-keyed injector map of the
 * including component.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.service.TalsatraFirebaseMessagingService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for TalsatraFirebaseMessagingService. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService.TalsatraFirebaseMessagingServiceSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService {
  private AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService() {}

  /**
   * A pass-through declaration, so the entry for TalsatraFirebaseMessagingService.class is the
   * factory argument; a second entry for that key fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(TalsatraFirebaseMessagingService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TalsatraFirebaseMessagingServiceSubcomponent.Factory factory);

  /**
   * Inherits inject(TalsatraFirebaseMessagingService) from AndroidInjector and declares nothing
   * else.
   */
  @Subcomponent
  public interface TalsatraFirebaseMessagingServiceSubcomponent
      extends AndroidInjector<TalsatraFirebaseMessagingService> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TalsatraFirebaseMessagingService> {}
  }
}
