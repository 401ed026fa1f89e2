/*
 * Lets SailPickerActivity receive dependencies: the module declares the subcomponent as a child,
 * and its factory is mapped under the activity's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.SailPickerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for SailPickerActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesSailPickerActivity.SailPickerActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesSailPickerActivity {
  private AndroidComponentsModule_ContributesSailPickerActivity() {}

  /**
   * The given factory is the map value for SailPickerActivity.class; keys must not repeat.
   */
  @Binds
  @IntoMap
  @ClassKey(SailPickerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SailPickerActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface SailPickerActivitySubcomponent
      extends AndroidInjector<SailPickerActivity> {

    /**
     * create(activity) returns the subcomponent for that one instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SailPickerActivity> {}
  }
}
