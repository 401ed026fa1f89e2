/*
 * Hooks RecordSearchResultsActivity into dagger.android: the module installs its subcomponent
 * under the including component and binds the subcomponent factory by the activity's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.RecordSearchResultsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for RecordSearchResultsActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesRecordSearchResultsActivity.RecordSearchResultsActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesRecordSearchResultsActivity {
  /**
   * Blocks instantiation; the class only holds Dagger declarations.
   */
  private AndroidComponentsModule_ContributesRecordSearchResultsActivity() {}

  /**
   * Keyed by RecordSearchResultsActivity.class; the map allows one entry per key, so a repeat
   * fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(RecordSearchResultsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RecordSearchResultsActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface RecordSearchResultsActivitySubcomponent
      extends AndroidInjector<RecordSearchResultsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecordSearchResultsActivity> {}
  }
}
