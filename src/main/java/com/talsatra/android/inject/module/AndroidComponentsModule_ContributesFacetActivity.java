/*
 * Maps FacetActivity to a Dagger subcomponent factory so the activity can be injected through a
 * lookup by its class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.FacetActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for FacetActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesFacetActivity.FacetActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesFacetActivity {
  /**
   * The module is abstract and has only a binding declaration, so the private constructor prevents
   * creating it.
   */
  private AndroidComponentsModule_ContributesFacetActivity() {}

  @Binds
  @IntoMap
  @ClassKey(FacetActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FacetActivitySubcomponent.Factory factory);

  /**
   * The parent component's bindings are visible here, along with the FacetActivity instance passed
   * to the factory.
   */
  @Subcomponent
  public interface FacetActivitySubcomponent
      extends AndroidInjector<FacetActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FacetActivity> {}
  }
}
