/*
 * Lets RelatedActionsListFragment be injected via dagger.android: its subcomponent becomes a child
 * of the component that includes this module, and its factory is mapped by the fragment class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.RelatedActionsListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for RelatedActionsListFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesRelatedActionsListFragment.RelatedActionsListFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesRelatedActionsListFragment {
  /**
   * Not instantiable; only the annotations matter.
   */
  private AndroidComponentsModule_ContributesRelatedActionsListFragment() {}

  /**
   * Dagger uses the given factory as the value under RelatedActionsListFragment.class; the key
   * must be unique in the map.
   */
  @Binds
  @IntoMap
  @ClassKey(RelatedActionsListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RelatedActionsListFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface RelatedActionsListFragmentSubcomponent
      extends AndroidInjector<RelatedActionsListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RelatedActionsListFragment> {}
  }
}
