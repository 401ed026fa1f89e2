/*
 * Hooks SearchListFragment into dagger.android injection through its own subcomponent, whose
 * factory the module publishes in a map keyed by class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.SearchListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for SearchListFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesSearchListFragment.SearchListFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesSearchListFragment {
  private AndroidComponentsModule_ContributesSearchListFragment() {}

  /**
   * Written without a body, since Dagger binds the parameter straight into the map under
   * SearchListFragment.class; a second entry for that key is a build error.
   */
  @Binds
  @IntoMap
  @ClassKey(SearchListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchListFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface SearchListFragmentSubcomponent
      extends AndroidInjector<SearchListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchListFragment> {}
  }
}
