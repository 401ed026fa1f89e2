/*
 * Registers a subcomponent for LegacySailTimePickerFragment and maps the fragment's class to that
 * subcomponent's factory, so the fragment can be injected through a lookup by its class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.dialogFragments.LegacySailTimePickerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for LegacySailTimePickerFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesLegacySailTimePickerFragment.LegacySailTimePickerFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesLegacySailTimePickerFragment {
  private AndroidComponentsModule_ContributesLegacySailTimePickerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LegacySailTimePickerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LegacySailTimePickerFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface LegacySailTimePickerFragmentSubcomponent
      extends AndroidInjector<LegacySailTimePickerFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LegacySailTimePickerFragment> {}
  }
}
