/*
 * Makes the React Native AlertFragment injectable through dagger.android: the module declares a
 * subcomponent for that library class and maps its factory by the class.
 */
package com.talsatra.android.inject.module;

import com.facebook.react.modules.dialog.AlertFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for AlertFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesSupportAlertFragment.AlertFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesSupportAlertFragment {
  private AndroidComponentsModule_ContributesSupportAlertFragment() {}

  /**
   * Keyed by AlertFragment.class from the React Native dialog module; Dagger binds the argument as
   * the value, and the key may appear once.
   */
  @Binds
  @IntoMap
  @ClassKey(AlertFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AlertFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface AlertFragmentSubcomponent
      extends AndroidInjector<AlertFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AlertFragment> {}
  }
}
