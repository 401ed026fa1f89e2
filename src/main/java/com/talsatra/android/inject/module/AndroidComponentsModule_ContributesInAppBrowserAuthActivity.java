/*
 * Makes InAppBrowserAuthActivity injectable by Dagger: the module declares its subcomponent and
 * binds that subcomponent's factory under the activity's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.InAppBrowserAuthActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for InAppBrowserAuthActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesInAppBrowserAuthActivity.InAppBrowserAuthActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesInAppBrowserAuthActivity {
  private AndroidComponentsModule_ContributesInAppBrowserAuthActivity() {}

  /**
   * This is the entry that the class-based lookup finds; without it, a request to inject
   * InAppBrowserAuthActivity finds no factory.
   */
  @Binds
  @IntoMap
  @ClassKey(InAppBrowserAuthActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InAppBrowserAuthActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface InAppBrowserAuthActivitySubcomponent
      extends AndroidInjector<InAppBrowserAuthActivity> {

    /**
     * create is handed the activity instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InAppBrowserAuthActivity> {}
  }
}
