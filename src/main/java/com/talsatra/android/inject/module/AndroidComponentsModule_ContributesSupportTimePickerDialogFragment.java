/*
 * Wires SupportTimePickerDialogFragment into dagger.android: its subcomponent becomes a child of
 * the component that includes this module, and its factory is mapped under the fragment's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.dialogFragments.react.SupportTimePickerDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for SupportTimePickerDialogFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesSupportTimePickerDialogFragment.SupportTimePickerDialogFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesSupportTimePickerDialogFragment {
  /**
   * Blocks instantiation; Dagger reads only the annotations.
   */
  private AndroidComponentsModule_ContributesSupportTimePickerDialogFragment() {}

  /**
   * The factory parameter is bound as the map value for SupportTimePickerDialogFragment.class;
   * that key may be bound only once.
   */
  @Binds
  @IntoMap
  @ClassKey(SupportTimePickerDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SupportTimePickerDialogFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface SupportTimePickerDialogFragmentSubcomponent
      extends AndroidInjector<SupportTimePickerDialogFragment> {

    /**
     * Takes the fragment instance and returns the subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SupportTimePickerDialogFragment> {}
  }
}
