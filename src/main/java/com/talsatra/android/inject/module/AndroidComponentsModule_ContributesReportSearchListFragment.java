/*
 * Provides dagger.android injection for ReportSearchListFragment by declaring its subcomponent and
 * exposing the subcomponent's factory, keyed by class, to the parent graph.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.ReportSearchListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for ReportSearchListFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesReportSearchListFragment.ReportSearchListFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesReportSearchListFragment {
  private AndroidComponentsModule_ContributesReportSearchListFragment() {}

  /**
   * The factory argument itself becomes the map value for ReportSearchListFragment.class; one
   * entry per key is allowed.
   */
  @Binds
  @IntoMap
  @ClassKey(ReportSearchListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReportSearchListFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface ReportSearchListFragmentSubcomponent
      extends AndroidInjector<ReportSearchListFragment> {

    /**
     * Its create method takes the fragment instance and returns the subcomponent bound to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReportSearchListFragment> {}
  }
}
