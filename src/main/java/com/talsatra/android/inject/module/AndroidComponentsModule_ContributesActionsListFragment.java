/*
 * Makes ActionsListFragment injectable when TalsatraInjector sees it pre-attach. The map entry
 * below points the fragment's class at this subcomponent's factory.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.ActionsListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for ActionsListFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesActionsListFragment.ActionsListFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesActionsListFragment {
  private AndroidComponentsModule_ContributesActionsListFragment() {}

  /**
   * The lookup is by the fragment's runtime class, so only ActionsListFragment itself matches this
   * key, not its subclasses.
   */
  @Binds
  @IntoMap
  @ClassKey(ActionsListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ActionsListFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface ActionsListFragmentSubcomponent
      extends AndroidInjector<ActionsListFragment> {

    /**
     * Dagger generates the implementation, and each create call yields a fresh subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ActionsListFragment> {}
  }
}
