/*
 * Declares the injector for FollowersPostFragment: a subcomponent reached through a factory that
 * sits in the multibound map under the fragment's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.FollowersPostFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for FollowersPostFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesFollowersPostFragment.FollowersPostFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesFollowersPostFragment {
  private AndroidComponentsModule_ContributesFollowersPostFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FollowersPostFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FollowersPostFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface FollowersPostFragmentSubcomponent
      extends AndroidInjector<FollowersPostFragment> {

    /**
     * create takes the fragment instance and returns the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FollowersPostFragment> {}
  }
}
