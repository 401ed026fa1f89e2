/*
 * Lets Dagger inject DevSettingsActivity, an activity from the React Native dev-support package,
 * through the same class-keyed subcomponent mechanism that the other modules here use for the
 * app's screens.
 */
package com.talsatra.android.inject.module;

import com.facebook.react.devsupport.DevSettingsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for DevSettingsActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesDevSettingsActivity.DevSettingsActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesDevSettingsActivity {
  private AndroidComponentsModule_ContributesDevSettingsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(DevSettingsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DevSettingsActivitySubcomponent.Factory factory);

  /**
   * The inherited inject method receives the activity instance and fills its members from this
   * subcomponent and the parent's bindings.
   */
  @Subcomponent
  public interface DevSettingsActivitySubcomponent
      extends AndroidInjector<DevSettingsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DevSettingsActivity> {}
  }
}
