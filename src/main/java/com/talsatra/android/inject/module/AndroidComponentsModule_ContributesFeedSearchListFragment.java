/*
 * Supplies a per-fragment injector for FeedSearchListFragment by pairing a subcomponent with a
 * class-keyed map entry for that subcomponent's factory.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.FeedSearchListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for FeedSearchListFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesFeedSearchListFragment.FeedSearchListFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesFeedSearchListFragment {
  private AndroidComponentsModule_ContributesFeedSearchListFragment() {}

  /**
   * The parameter is the concrete subcomponent factory, and the return type widens it to
   * AndroidInjector.Factory<?> so that entries for every screen share one map value type.
   */
  @Binds
  @IntoMap
  @ClassKey(FeedSearchListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FeedSearchListFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface FeedSearchListFragmentSubcomponent
      extends AndroidInjector<FeedSearchListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FeedSearchListFragment> {}
  }
}
