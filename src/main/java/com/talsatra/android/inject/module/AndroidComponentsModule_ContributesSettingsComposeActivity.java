/*
 * Registers a Dagger subcomponent that injects SettingsComposeActivity. Its factory goes into the
 * class-keyed injector factory map, so asking the map for SettingsComposeActivity returns the
 * factory that creates the injector for that activity.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.compose.settings.SettingsComposeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for SettingsComposeActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesSettingsComposeActivity.SettingsComposeActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesSettingsComposeActivity {
  private AndroidComponentsModule_ContributesSettingsComposeActivity() {}

  /**
   * The key is the activity class itself. A different activity, even a subclass, gets no entry
   * from this binding.
   */
  @Binds
  @IntoMap
  @ClassKey(SettingsComposeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsComposeActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface SettingsComposeActivitySubcomponent
      extends AndroidInjector<SettingsComposeActivity> {

    /**
     * Dagger implements this factory. Each create call builds a fresh subcomponent that injects
     * one activity instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsComposeActivity> {}
  }
}
