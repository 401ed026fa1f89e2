/*
 * Lets dagger.android inject ReactRecordDetailsActivity: the module attaches the nested
 * subcomponent to whichever component includes it, and the binding below publishes that
 * subcomponent's factory under the activity's class key.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.ReactRecordDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for ReactRecordDetailsActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesReactRecordDetailsActivity.ReactRecordDetailsActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesReactRecordDetailsActivity {
  private AndroidComponentsModule_ContributesReactRecordDetailsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ReactRecordDetailsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReactRecordDetailsActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface ReactRecordDetailsActivitySubcomponent
      extends AndroidInjector<ReactRecordDetailsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReactRecordDetailsActivity> {}
  }
}
