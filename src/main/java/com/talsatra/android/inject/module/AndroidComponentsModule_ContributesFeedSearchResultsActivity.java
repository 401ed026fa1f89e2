/*
 * Makes FeedSearchResultsActivity injectable through Dagger's Android injector map by contributing
 * one subcomponent and its factory.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.FeedSearchResultsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for FeedSearchResultsActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesFeedSearchResultsActivity.FeedSearchResultsActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesFeedSearchResultsActivity {
  private AndroidComponentsModule_ContributesFeedSearchResultsActivity() {}

  /**
   * Removing this entry leaves the map without a FeedSearchResultsActivity key, so a class-based
   * injection request for that activity finds no factory and fails at run time.
   */
  @Binds
  @IntoMap
  @ClassKey(FeedSearchResultsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FeedSearchResultsActivitySubcomponent.Factory factory);

  /**
   * A child subcomponent that is created for one activity instance.
   */
  @Subcomponent
  public interface FeedSearchResultsActivitySubcomponent
      extends AndroidInjector<FeedSearchResultsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FeedSearchResultsActivity> {}
  }
}
