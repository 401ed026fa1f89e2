/*
 * Registers BarcodeScanningActivity for injection during its pre-create step. Its subcomponent
 * factory is bound under the activity's class in the map that DispatchingAndroidInjector consults.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.BarcodeScanningActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for BarcodeScanningActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesBarcodeScanningActivity.BarcodeScanningActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesBarcodeScanningActivity {
  private AndroidComponentsModule_ContributesBarcodeScanningActivity() {}

  /**
   * The key is matched against the activity's exact runtime class, so subclasses are left
   * uninjected by this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(BarcodeScanningActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BarcodeScanningActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface BarcodeScanningActivitySubcomponent
      extends AndroidInjector<BarcodeScanningActivity> {

    /**
     * Each call to the generated create method produces one fresh subcomponent for one activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BarcodeScanningActivity> {}
  }
}
