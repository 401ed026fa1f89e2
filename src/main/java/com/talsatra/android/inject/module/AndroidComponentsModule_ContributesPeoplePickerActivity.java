/*
 * Makes PeoplePickerActivity injectable by registering its subcomponent with Dagger and publishing
 * the subcomponent's factory under the activity's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.PeoplePickerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for PeoplePickerActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesPeoplePickerActivity.PeoplePickerActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesPeoplePickerActivity {
  private AndroidComponentsModule_ContributesPeoplePickerActivity() {}

  /**
   * The binding aliases the factory to the wildcard map value type; a second contribution under
   * PeoplePickerActivity.class would fail the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(PeoplePickerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PeoplePickerActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface PeoplePickerActivitySubcomponent
      extends AndroidInjector<PeoplePickerActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PeoplePickerActivity> {}
  }
}
