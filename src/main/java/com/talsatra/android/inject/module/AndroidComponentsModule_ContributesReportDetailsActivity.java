/*
 * Binds an injector factory for ReportDetailsActivity: a child subcomponent is declared for it,
 * and its factory is placed in the multibound map under the activity's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.ReportDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for ReportDetailsActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesReportDetailsActivity.ReportDetailsActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesReportDetailsActivity {
  private AndroidComponentsModule_ContributesReportDetailsActivity() {}

  /**
   * A pass-through declaration of the factory argument; binding ReportDetailsActivity.class again
   * elsewhere makes the map key collide, and the build fails.
   */
  @Binds
  @IntoMap
  @ClassKey(ReportDetailsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReportDetailsActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface ReportDetailsActivitySubcomponent
      extends AndroidInjector<ReportDetailsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReportDetailsActivity> {}
  }
}
