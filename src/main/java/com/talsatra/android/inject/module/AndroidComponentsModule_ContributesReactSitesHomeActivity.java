/*
 * Wires ReactSitesHomeActivity into dagger.android injection: the subcomponent listed in the
 * module annotation becomes a child of the including component, and its factory is published by
 * class key.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.ReactSitesHomeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for ReactSitesHomeActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesReactSitesHomeActivity.ReactSitesHomeActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesReactSitesHomeActivity {
  /**
   * Never instantiated; Dagger reads the module only through its annotations.
   */
  private AndroidComponentsModule_ContributesReactSitesHomeActivity() {}

  /**
   * Maps ReactSitesHomeActivity.class to the subcomponent factory; the key must appear once in the
   * graph.
   */
  @Binds
  @IntoMap
  @ClassKey(ReactSitesHomeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReactSitesHomeActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface ReactSitesHomeActivitySubcomponent
      extends AndroidInjector<ReactSitesHomeActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReactSitesHomeActivity> {}
  }
}
