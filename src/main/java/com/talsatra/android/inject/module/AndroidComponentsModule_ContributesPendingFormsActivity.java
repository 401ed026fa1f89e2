/*
 * Registers how PendingFormsActivity gets its dependencies: a subcomponent created for each
 * activity, reached through a factory bound under the activity's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.PendingFormsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for PendingFormsActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesPendingFormsActivity.PendingFormsActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesPendingFormsActivity {
  private AndroidComponentsModule_ContributesPendingFormsActivity() {}

  /**
   * PendingFormsListFragment is keyed separately in its own module, so this entry covers only the
   * PendingFormsActivity class.
   */
  @Binds
  @IntoMap
  @ClassKey(PendingFormsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PendingFormsActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface PendingFormsActivitySubcomponent
      extends AndroidInjector<PendingFormsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PendingFormsActivity> {}
  }
}
