/*
 * Registers SailDialogMenuFragment for dagger.android injection: its subcomponent is a child of
 * the including component, and the binding publishes that subcomponent's factory by class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.SailDialogMenuFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for SailDialogMenuFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesSailDialogMenuFragment.SailDialogMenuFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesSailDialogMenuFragment {
  private AndroidComponentsModule_ContributesSailDialogMenuFragment() {}

  /**
   * A pass-through binding; the key SailDialogMenuFragment.class may appear only once in the map,
   * or the graph fails to build.
   */
  @Binds
  @IntoMap
  @ClassKey(SailDialogMenuFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SailDialogMenuFragmentSubcomponent.Factory factory);

  /**
   * Adds no methods: inject(SailDialogMenuFragment) comes from AndroidInjector.
   */
  @Subcomponent
  public interface SailDialogMenuFragmentSubcomponent
      extends AndroidInjector<SailDialogMenuFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SailDialogMenuFragment> {}
  }
}
