/*
 * Declares a child subcomponent for SitesTaskListFragment and maps its factory by the fragment's
 * class, so dagger.android can inject that fragment.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.SitesTaskListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for SitesTaskListFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesSitesTaskListFragment.SitesTaskListFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesSitesTaskListFragment {
  private AndroidComponentsModule_ContributesSitesTaskListFragment() {}

  /**
   * Dagger treats the argument as the map value; SitesTaskListFragment.class may be bound only
   * once.
   */
  @Binds
  @IntoMap
  @ClassKey(SitesTaskListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SitesTaskListFragmentSubcomponent.Factory factory);

  /**
   * All it needs is inherited: inject(SitesTaskListFragment) from AndroidInjector.
   */
  @Subcomponent
  public interface SitesTaskListFragmentSubcomponent
      extends AndroidInjector<SitesTaskListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SitesTaskListFragment> {}
  }
}
