/*
 * Registers RecordsListFragment with dagger.android through a dedicated subcomponent whose factory
 * is published in a map keyed by class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.RecordsListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for RecordsListFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesRecordsListFragment.RecordsListFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesRecordsListFragment {
  private AndroidComponentsModule_ContributesRecordsListFragment() {}

  /**
   * The entry for RecordsListFragment.class is the factory argument; a second binding for the same
   * key fails compilation.
   */
  @Binds
  @IntoMap
  @ClassKey(RecordsListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RecordsListFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface RecordsListFragmentSubcomponent
      extends AndroidInjector<RecordsListFragment> {

    /**
     * Calling create with a fragment builds the subcomponent for that instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecordsListFragment> {}
  }
}
