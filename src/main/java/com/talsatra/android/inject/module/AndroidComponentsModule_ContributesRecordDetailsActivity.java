/*
 * Gives RecordDetailsActivity its own subcomponent so it can receive dependencies from the parent
 * graph, with the subcomponent's factory exposed by class in a multibound map.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.RecordDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for RecordDetailsActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesRecordDetailsActivity.RecordDetailsActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesRecordDetailsActivity {
  private AndroidComponentsModule_ContributesRecordDetailsActivity() {}

  /**
   * The entry under RecordDetailsActivity.class is the factory argument itself; a second binding
   * for that key fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(RecordDetailsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RecordDetailsActivitySubcomponent.Factory factory);

  /**
   * Its inherited inject method fills the activity's injectable members.
   */
  @Subcomponent
  public interface RecordDetailsActivitySubcomponent
      extends AndroidInjector<RecordDetailsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecordDetailsActivity> {}
  }
}
