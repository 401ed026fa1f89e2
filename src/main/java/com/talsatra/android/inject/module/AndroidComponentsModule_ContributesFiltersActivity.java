/*
 * Contributes a Dagger subcomponent for FiltersActivity and publishes its factory under the
 * activity's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.FiltersActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for FiltersActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesFiltersActivity.FiltersActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesFiltersActivity {
  private AndroidComponentsModule_ContributesFiltersActivity() {}

  @Binds
  @IntoMap
  @ClassKey(FiltersActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FiltersActivitySubcomponent.Factory factory);

  /**
   * The parent component's bindings are visible here, and the FiltersActivity passed to create is
   * bound as an instance, so it can also be injected into its own dependencies.
   */
  @Subcomponent
  public interface FiltersActivitySubcomponent
      extends AndroidInjector<FiltersActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FiltersActivity> {}
  }
}
