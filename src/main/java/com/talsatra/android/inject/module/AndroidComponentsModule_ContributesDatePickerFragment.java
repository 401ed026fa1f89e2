/*
 * Supplies Dagger with a per-instance injector for DatePickerFragment, built by a subcomponent
 * factory that the parent component can create because the module lists the subcomponent.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.dialogFragments.DatePickerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for DatePickerFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesDatePickerFragment.DatePickerFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesDatePickerFragment {
  /**
   * The module holds only abstract bindings and needs no instance, so the private constructor
   * keeps it from being created.
   */
  private AndroidComponentsModule_ContributesDatePickerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DatePickerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DatePickerFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface DatePickerFragmentSubcomponent
      extends AndroidInjector<DatePickerFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DatePickerFragment> {}
  }
}
