/*
 * Lets FullSizeVideoViewActivity receive its dependencies from Dagger by registering a dedicated
 * subcomponent and binding that subcomponent's factory by class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.FullSizeVideoViewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for FullSizeVideoViewActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesFullSizeVideoViewActivity.FullSizeVideoViewActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesFullSizeVideoViewActivity {
  private AndroidComponentsModule_ContributesFullSizeVideoViewActivity() {}

  @Binds
  @IntoMap
  @ClassKey(FullSizeVideoViewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FullSizeVideoViewActivitySubcomponent.Factory factory);

  /**
   * The factory is given the activity, and inject then fills the activity's fields from the parent
   * graph and the bound activity instance.
   */
  @Subcomponent
  public interface FullSizeVideoViewActivitySubcomponent
      extends AndroidInjector<FullSizeVideoViewActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FullSizeVideoViewActivity> {}
  }
}
