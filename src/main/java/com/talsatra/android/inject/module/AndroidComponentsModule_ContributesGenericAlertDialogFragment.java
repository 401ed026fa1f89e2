/*
 * Registers a Dagger subcomponent for GenericAlertDialogFragment and places its factory in the
 * class-keyed injector map that dispatching injection reads.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.GenericAlertDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for GenericAlertDialogFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesGenericAlertDialogFragment.GenericAlertDialogFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesGenericAlertDialogFragment {
  private AndroidComponentsModule_ContributesGenericAlertDialogFragment() {}

  /**
   * The map value type is the wildcard factory, so entries for activities and fragments can
   * coexist; a lookup by runtime class picks this entry for GenericAlertDialogFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(GenericAlertDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GenericAlertDialogFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface GenericAlertDialogFragmentSubcomponent
      extends AndroidInjector<GenericAlertDialogFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GenericAlertDialogFragment> {}
  }
}
