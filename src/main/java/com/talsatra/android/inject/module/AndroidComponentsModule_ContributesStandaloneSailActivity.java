/*
 * Registers StandaloneSailActivity with dagger.android by declaring its subcomponent and binding
 * that subcomponent's factory into the class-keyed injector map.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.StandaloneSailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for StandaloneSailActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesStandaloneSailActivity.StandaloneSailActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesStandaloneSailActivity {
  private AndroidComponentsModule_ContributesStandaloneSailActivity() {}

  /**
   * A pass-through binding: the entry for StandaloneSailActivity.class is the factory argument,
   * and the key must be unique.
   */
  @Binds
  @IntoMap
  @ClassKey(StandaloneSailActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StandaloneSailActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface StandaloneSailActivitySubcomponent
      extends AndroidInjector<StandaloneSailActivity> {

    /**
     * create takes the activity and builds the subcomponent that will inject it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StandaloneSailActivity> {}
  }
}
