/*
 * Declares how CustomInterfaceFragment gets its dependencies: through a subcomponent whose factory
 * takes the fragment and whose inject call fills the fragment's injected fields.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.CustomInterfaceFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for CustomInterfaceFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesCustomInterfaceFragment.CustomInterfaceFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesCustomInterfaceFragment {
  private AndroidComponentsModule_ContributesCustomInterfaceFragment() {}

  /**
   * Binds the factory into the class-keyed injector map; without this entry, a lookup by
   * CustomInterfaceFragment.class finds no factory and injection of that fragment fails.
   */
  @Binds
  @IntoMap
  @ClassKey(CustomInterfaceFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CustomInterfaceFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface CustomInterfaceFragmentSubcomponent
      extends AndroidInjector<CustomInterfaceFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CustomInterfaceFragment> {}
  }
}
