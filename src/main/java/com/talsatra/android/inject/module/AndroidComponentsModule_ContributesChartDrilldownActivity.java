/*
 * Registers ChartDrilldownActivity so its members are injected before onCreate. The entry below
 * stores this subcomponent's factory under the activity's class for DispatchingAndroidInjector.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.ChartDrilldownActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for ChartDrilldownActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesChartDrilldownActivity.ChartDrilldownActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesChartDrilldownActivity {
  private AndroidComponentsModule_ContributesChartDrilldownActivity() {}

  /**
   * Because the match is on the exact runtime class, a subclass of ChartDrilldownActivity finds no
   * factory here.
   */
  @Binds
  @IntoMap
  @ClassKey(ChartDrilldownActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChartDrilldownActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface ChartDrilldownActivitySubcomponent
      extends AndroidInjector<ChartDrilldownActivity> {

    /**
     * The generated implementation builds one new subcomponent for each activity passed to create.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChartDrilldownActivity> {}
  }
}
