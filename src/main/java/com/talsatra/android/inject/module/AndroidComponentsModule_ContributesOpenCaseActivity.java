/*
 * Lets Dagger inject OpenCaseActivity by declaring a subcomponent for it and keying that
 * subcomponent's factory by the activity class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.OpenCaseActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for OpenCaseActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesOpenCaseActivity.OpenCaseActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesOpenCaseActivity {
  private AndroidComponentsModule_ContributesOpenCaseActivity() {}

  /**
   * The key must match the runtime class of the activity passed to injection; the binding itself
   * has no body.
   */
  @Binds
  @IntoMap
  @ClassKey(OpenCaseActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OpenCaseActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface OpenCaseActivitySubcomponent
      extends AndroidInjector<OpenCaseActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OpenCaseActivity> {}
  }
}
