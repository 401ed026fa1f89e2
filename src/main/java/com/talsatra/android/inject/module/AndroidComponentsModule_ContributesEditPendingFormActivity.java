/*
 * Hooks EditPendingFormActivity into Dagger: the module names its subcomponent so the parent
 * component can build it, and maps the activity class to that subcomponent's factory.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.EditPendingFormActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for EditPendingFormActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesEditPendingFormActivity.EditPendingFormActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesEditPendingFormActivity {
  private AndroidComponentsModule_ContributesEditPendingFormActivity() {}

  /**
   * Another module binding the same class key would cause a duplicate map key error when the
   * component is compiled, so each activity class has exactly one such entry.
   */
  @Binds
  @IntoMap
  @ClassKey(EditPendingFormActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditPendingFormActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface EditPendingFormActivitySubcomponent
      extends AndroidInjector<EditPendingFormActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditPendingFormActivity> {}
  }
}
