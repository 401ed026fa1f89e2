/*
 * Makes RecordsListActivity injectable: the module names its subcomponent as a child, and a
 * class-keyed map binding exposes the factory that creates that subcomponent for each activity.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.RecordsListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for RecordsListActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesRecordsListActivity.RecordsListActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesRecordsListActivity {
  private AndroidComponentsModule_ContributesRecordsListActivity() {}

  /**
   * No body is written; Dagger binds the factory parameter as the entry for
   * RecordsListActivity.class, which must not be bound twice.
   */
  @Binds
  @IntoMap
  @ClassKey(RecordsListActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RecordsListActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface RecordsListActivitySubcomponent
      extends AndroidInjector<RecordsListActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecordsListActivity> {}
  }
}
