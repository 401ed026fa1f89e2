/*
 * Makes AddAccountFragment injectable when TalsatraInjector sees it pre-attach. The entry below
 * maps the fragment's class to this subcomponent's factory in the dispatcher's map.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.AddAccountFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for AddAccountFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesAddAccountFragment.AddAccountFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesAddAccountFragment {
  private AndroidComponentsModule_ContributesAddAccountFragment() {}

  /**
   * The match is by exact runtime class, so a subclass of AddAccountFragment would find no factory
   * here.
   */
  @Binds
  @IntoMap
  @ClassKey(AddAccountFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddAccountFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface AddAccountFragmentSubcomponent
      extends AndroidInjector<AddAccountFragment> {

    /**
     * Dagger supplies the implementation; each injection gets its own new subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddAccountFragment> {}
  }
}
