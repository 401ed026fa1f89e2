/*
 * Registers an injector for ReactSailFragment: its factory creates the declared subcomponent for
 * each fragment instance, and that factory is reachable through a map keyed by class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.ReactSailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for ReactSailFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesReactSailFragment.ReactSailFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesReactSailFragment {
  private AndroidComponentsModule_ContributesReactSailFragment() {}

  /**
   * Puts the subcomponent factory into the class-keyed map as an alias of the argument; another
   * entry for ReactSailFragment.class anywhere in the graph is a build error.
   */
  @Binds
  @IntoMap
  @ClassKey(ReactSailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReactSailFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface ReactSailFragmentSubcomponent
      extends AndroidInjector<ReactSailFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReactSailFragment> {}
  }
}
