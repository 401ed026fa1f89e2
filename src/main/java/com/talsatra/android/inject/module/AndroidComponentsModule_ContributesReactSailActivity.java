/*
 * Makes ReactSailActivity injectable through dagger.android by declaring a child subcomponent for
 * it and mapping that subcomponent's factory from the activity's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.ReactSailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for ReactSailActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesReactSailActivity.ReactSailActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesReactSailActivity {
  private AndroidComponentsModule_ContributesReactSailActivity() {}

  /**
   * Only declared, never implemented by hand: Dagger wires the passed factory into the map of
   * injector factories, keyed by ReactSailActivity.class, and a duplicate key fails compilation.
   */
  @Binds
  @IntoMap
  @ClassKey(ReactSailActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReactSailActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface ReactSailActivitySubcomponent
      extends AndroidInjector<ReactSailActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReactSailActivity> {}
  }
}
