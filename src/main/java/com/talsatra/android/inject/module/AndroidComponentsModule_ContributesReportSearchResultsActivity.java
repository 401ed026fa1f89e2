/*
 * Attaches a subcomponent for ReportSearchResultsActivity to the including component and
 * contributes its factory to the class-keyed injector map, so that activity can have its members
 * injected.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.ReportSearchResultsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for ReportSearchResultsActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesReportSearchResultsActivity.ReportSearchResultsActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesReportSearchResultsActivity {
  /**
   * Private so the holder class is never created.
   */
  private AndroidComponentsModule_ContributesReportSearchResultsActivity() {}

  /**
   * The argument is bound as the entry for ReportSearchResultsActivity.class; a duplicate key
   * stops the build.
   */
  @Binds
  @IntoMap
  @ClassKey(ReportSearchResultsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReportSearchResultsActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface ReportSearchResultsActivitySubcomponent
      extends AndroidInjector<ReportSearchResultsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReportSearchResultsActivity> {}
  }
}
