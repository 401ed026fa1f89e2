/*
 * Wires ErrorDetailsComposeActivity into Dagger's Android injection. It declares a subcomponent
 * that injects the activity, and it adds that subcomponent's factory to a map of injector
 * factories keyed by the activity class. A lookup of that class in the map then yields the factory
 * that builds the activity's injector.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.ErrorDetailsComposeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for ErrorDetailsComposeActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesErrorDetailsComposeActivity.ErrorDetailsComposeActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesErrorDetailsComposeActivity {
  /**
   * The class only carries binding declarations, so a private constructor blocks instances.
   */
  private AndroidComponentsModule_ContributesErrorDetailsComposeActivity() {}

  /**
   * Adds exactly one map entry. A second binding with the same class key in the same graph is a
   * duplicate-key error when Dagger builds the graph.
   */
  @Binds
  @IntoMap
  @ClassKey(ErrorDetailsComposeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ErrorDetailsComposeActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface ErrorDetailsComposeActivitySubcomponent
      extends AndroidInjector<ErrorDetailsComposeActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ErrorDetailsComposeActivity> {}
  }
}
