/*
 * Registers how dagger.android injects a TempoFilterDialogFragment. A subcomponent is declared for
 * the dialog, and its factory goes into the multibound map of injector factories, keyed by the
 * dialog's class. An injection request from such a dialog looks up this factory, which creates the
 * subcomponent that fills the dialog's fields.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.TempoFilterDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for TempoFilterDialogFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesTempoFilterDialogFragment.TempoFilterDialogFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesTempoFilterDialogFragment {
  private AndroidComponentsModule_ContributesTempoFilterDialogFragment() {}

  /**
   * The map key is TempoFilterDialogFragment.class. Another binding under that key anywhere in the
   * graph would be a duplicate, and dagger would fail the graph.
   */
  @Binds
  @IntoMap
  @ClassKey(TempoFilterDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TempoFilterDialogFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface TempoFilterDialogFragmentSubcomponent
      extends AndroidInjector<TempoFilterDialogFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TempoFilterDialogFragment> {}
  }
}
