/*
 * Gives EditAccountActivity its own Dagger subcomponent, which is reached through a factory bound
 * into the class-keyed injector map.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.EditAccountActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for EditAccountActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesEditAccountActivity.EditAccountActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesEditAccountActivity {
  private AndroidComponentsModule_ContributesEditAccountActivity() {}

  @Binds
  @IntoMap
  @ClassKey(EditAccountActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditAccountActivitySubcomponent.Factory factory);

  /**
   * Extending AndroidInjector provides inject(EditAccountActivity); each call to the factory
   * yields a new subcomponent bound to the activity instance it was given.
   */
  @Subcomponent
  public interface EditAccountActivitySubcomponent
      extends AndroidInjector<EditAccountActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditAccountActivity> {}
  }
}
