/*
 * Wires DefaultNewsFeedListFragment into class-keyed injection: the parent component gets the
 * subcomponent below and exposes its factory under the fragment's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.DefaultNewsFeedListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for DefaultNewsFeedListFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesDefaultNewsFeedListFragment.DefaultNewsFeedListFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesDefaultNewsFeedListFragment {
  private AndroidComponentsModule_ContributesDefaultNewsFeedListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DefaultNewsFeedListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DefaultNewsFeedListFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface DefaultNewsFeedListFragmentSubcomponent
      extends AndroidInjector<DefaultNewsFeedListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DefaultNewsFeedListFragment> {}
  }
}
