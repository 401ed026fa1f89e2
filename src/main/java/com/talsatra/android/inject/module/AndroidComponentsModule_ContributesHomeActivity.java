/*
 * Registers a HomeActivity subcomponent with Dagger and binds its factory into the injector map,
 * keyed by the activity's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.HomeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for HomeActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesHomeActivity.HomeActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesHomeActivity {
  /**
   * The module contains only abstract declarations, so it is never instantiated.
   */
  private AndroidComponentsModule_ContributesHomeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(HomeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface HomeActivitySubcomponent
      extends AndroidInjector<HomeActivity> {

    /**
     * The factory's create method accepts the HomeActivity and returns a subcomponent that is
     * ready to inject it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeActivity> {}
  }
}
