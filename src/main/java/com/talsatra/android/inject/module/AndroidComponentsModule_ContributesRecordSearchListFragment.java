/*
 * Declares the dagger.android subcomponent for RecordSearchListFragment and contributes its
 * factory to the class-keyed injector map, so a fragment of that class can be injected from the
 * parent graph.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.RecordSearchListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for RecordSearchListFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesRecordSearchListFragment.RecordSearchListFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesRecordSearchListFragment {
  private AndroidComponentsModule_ContributesRecordSearchListFragment() {}

  /**
   * Abstract because Dagger binds the parameter directly as the map value; a second
   * RecordSearchListFragment.class entry would be rejected at build time.
   */
  @Binds
  @IntoMap
  @ClassKey(RecordSearchListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RecordSearchListFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface RecordSearchListFragmentSubcomponent
      extends AndroidInjector<RecordSearchListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecordSearchListFragment> {}
  }
}
