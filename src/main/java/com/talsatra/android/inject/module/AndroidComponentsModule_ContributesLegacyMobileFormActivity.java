/*
 * Declares a Dagger subcomponent for LegacyMobileFormActivity and adds its factory to the injector
 * map under that class, which lets the activity be injected by lookup.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.LegacyMobileFormActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for LegacyMobileFormActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesLegacyMobileFormActivity.LegacyMobileFormActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesLegacyMobileFormActivity {
  private AndroidComponentsModule_ContributesLegacyMobileFormActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LegacyMobileFormActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LegacyMobileFormActivitySubcomponent.Factory factory);

  /**
   * Listed in the module's subcomponents attribute, so the component that installs this module
   * owns the subcomponent and supplies its bindings.
   */
  @Subcomponent
  public interface LegacyMobileFormActivitySubcomponent
      extends AndroidInjector<LegacyMobileFormActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LegacyMobileFormActivity> {}
  }
}
