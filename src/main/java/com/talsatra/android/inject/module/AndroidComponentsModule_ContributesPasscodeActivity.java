/*
 * Contributes a Dagger subcomponent for PasscodeActivity and binds its factory into the
 * class-keyed map used for injection by lookup.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.PasscodeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for PasscodeActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesPasscodeActivity.PasscodeActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesPasscodeActivity {
  private AndroidComponentsModule_ContributesPasscodeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(PasscodeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PasscodeActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface PasscodeActivitySubcomponent
      extends AndroidInjector<PasscodeActivity> {

    /**
     * create takes the PasscodeActivity instance and returns the subcomponent that injects it;
     * Dagger implements this interface.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PasscodeActivity> {}
  }
}
