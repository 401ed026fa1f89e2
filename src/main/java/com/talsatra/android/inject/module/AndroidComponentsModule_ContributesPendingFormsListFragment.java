/*
 * Declares a subcomponent that injects PendingFormsListFragment and binds its factory into the
 * class-keyed map, so the fragment can be injected wherever that map is consulted.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.PendingFormsListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for PendingFormsListFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesPendingFormsListFragment.PendingFormsListFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesPendingFormsListFragment {
  private AndroidComponentsModule_ContributesPendingFormsListFragment() {}

  /**
   * This entry is separate from the one for PendingFormsActivity; the fragment and the similarly
   * named activity each get their own subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(PendingFormsListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PendingFormsListFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface PendingFormsListFragmentSubcomponent
      extends AndroidInjector<PendingFormsListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PendingFormsListFragment> {}
  }
}
