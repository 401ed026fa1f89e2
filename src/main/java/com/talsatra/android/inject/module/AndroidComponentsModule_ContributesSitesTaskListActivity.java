/*
 * Enables injection of SitesTaskListActivity: the module installs a subcomponent for it under the
 * including component and exposes the subcomponent's factory by class key.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.SitesTaskListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for SitesTaskListActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesSitesTaskListActivity.SitesTaskListActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesSitesTaskListActivity {
  /**
   * Never instantiated; Dagger uses only the annotations.
   */
  private AndroidComponentsModule_ContributesSitesTaskListActivity() {}

  /**
   * The factory argument becomes the entry for SitesTaskListActivity.class; duplicate keys break
   * the build.
   */
  @Binds
  @IntoMap
  @ClassKey(SitesTaskListActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SitesTaskListActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface SitesTaskListActivitySubcomponent
      extends AndroidInjector<SitesTaskListActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SitesTaskListActivity> {}
  }
}
