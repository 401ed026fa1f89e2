/*
 * Lets SupportDatePickerDialogFragment be injected via dagger.android: the module attaches a child
 * subcomponent for it, and a map binding publishes that subcomponent's factory under the
 * fragment's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.dialogFragments.react.SupportDatePickerDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for SupportDatePickerDialogFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesSupportDatePickerDialogFragment.SupportDatePickerDialogFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesSupportDatePickerDialogFragment {
  /**
   * Private so the holder class is never created.
   */
  private AndroidComponentsModule_ContributesSupportDatePickerDialogFragment() {}

  /**
   * Dagger uses the given factory as the entry for SupportDatePickerDialogFragment.class; a
   * duplicate key fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(SupportDatePickerDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SupportDatePickerDialogFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface SupportDatePickerDialogFragmentSubcomponent
      extends AndroidInjector<SupportDatePickerDialogFragment> {

    /**
     * create(fragment) yields the subcomponent for that instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SupportDatePickerDialogFragment> {}
  }
}
