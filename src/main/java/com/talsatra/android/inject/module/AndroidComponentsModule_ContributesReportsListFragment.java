/*
 * Makes ReportsListFragment injectable through dagger.android, pairing a child subcomponent with a
 * map binding that finds that subcomponent's factory from the fragment's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.ReportsListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for ReportsListFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesReportsListFragment.ReportsListFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesReportsListFragment {
  private AndroidComponentsModule_ContributesReportsListFragment() {}

  /**
   * Dagger never calls this method and uses the factory parameter as the map value;
   * ReportsListFragment.class must be bound only once across the graph, or compilation fails.
   */
  @Binds
  @IntoMap
  @ClassKey(ReportsListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReportsListFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface ReportsListFragmentSubcomponent
      extends AndroidInjector<ReportsListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReportsListFragment> {}
  }
}
