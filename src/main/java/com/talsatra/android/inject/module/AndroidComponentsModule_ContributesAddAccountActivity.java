/*
 * Registers AddAccountActivity for injection at pre-create. Its subcomponent factory is bound into
 * the class-keyed map that DispatchingAndroidInjector reads.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.AddAccountActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for AddAccountActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesAddAccountActivity.AddAccountActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesAddAccountActivity {
  private AndroidComponentsModule_ContributesAddAccountActivity() {}

  /**
   * The key must be the exact activity class, since the dispatcher looks up the instance's runtime
   * class and never its supertypes.
   */
  @Binds
  @IntoMap
  @ClassKey(AddAccountActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddAccountActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface AddAccountActivitySubcomponent
      extends AndroidInjector<AddAccountActivity> {

    /**
     * The generated implementation creates one subcomponent for each activity it injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddAccountActivity> {}
  }
}
