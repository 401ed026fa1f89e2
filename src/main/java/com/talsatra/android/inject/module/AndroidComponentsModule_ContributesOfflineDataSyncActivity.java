/*
 * Declares a Dagger subcomponent that injects OfflineDataSyncActivity and binds its factory into
 * the class-keyed map of injector factories. When the activity is injected, the map is looked up
 * by OfflineDataSyncActivity.class to find this factory.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.compose.offlinedatasync.OfflineDataSyncActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for OfflineDataSyncActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesOfflineDataSyncActivity.OfflineDataSyncActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesOfflineDataSyncActivity {
  private AndroidComponentsModule_ContributesOfflineDataSyncActivity() {}

  /**
   * Binds the concrete subcomponent factory under the wider AndroidInjector.Factory type, so the
   * map can hold factories for many activity types.
   */
  @Binds
  @IntoMap
  @ClassKey(OfflineDataSyncActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OfflineDataSyncActivitySubcomponent.Factory factory);

  /**
   * The subcomponent has no modules of its own, so it injects the activity only from bindings
   * visible in its parent graph.
   */
  @Subcomponent
  public interface OfflineDataSyncActivitySubcomponent
      extends AndroidInjector<OfflineDataSyncActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OfflineDataSyncActivity> {}
  }
}
