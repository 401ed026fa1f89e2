/*
 * Gives SailFormActivity a dagger.android subcomponent and binds that subcomponent's factory into
 * the class-keyed injector map, so the activity can be injected from the parent graph.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.SailFormActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for SailFormActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesSailFormActivity.SailFormActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesSailFormActivity {
  private AndroidComponentsModule_ContributesSailFormActivity() {}

  /**
   * Declares the argument as the map value; binding SailFormActivity.class a second time fails the
   * build.
   */
  @Binds
  @IntoMap
  @ClassKey(SailFormActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SailFormActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface SailFormActivitySubcomponent
      extends AndroidInjector<SailFormActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SailFormActivity> {}
  }
}
