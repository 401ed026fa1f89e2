/*
 * Supplies injection for RecordTypesListFragment by attaching a child subcomponent and registering
 * its factory, keyed by the fragment class, in the injector factory map.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.RecordTypesListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for RecordTypesListFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesRecordTypesListFragment.RecordTypesListFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesRecordTypesListFragment {
  private AndroidComponentsModule_ContributesRecordTypesListFragment() {}

  /**
   * Dagger treats the argument as this entry's value; keys in the map must be unique.
   */
  @Binds
  @IntoMap
  @ClassKey(RecordTypesListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RecordTypesListFragmentSubcomponent.Factory factory);

  /**
   * Inherits inject(RecordTypesListFragment) from AndroidInjector, so it has no members of its
   * own.
   */
  @Subcomponent
  public interface RecordTypesListFragmentSubcomponent
      extends AndroidInjector<RecordTypesListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecordTypesListFragment> {}
  }
}
