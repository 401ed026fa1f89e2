/*
 * Provides dagger.android injection for SocialTaskFragment: its subcomponent is attached as a
 * child, and a map binding finds the subcomponent's factory from the fragment class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.SocialTaskFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for SocialTaskFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesSocialTaskFragment.SocialTaskFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesSocialTaskFragment {
  private AndroidComponentsModule_ContributesSocialTaskFragment() {}

  /**
   * No body is needed; Dagger uses the factory parameter as the value under
   * SocialTaskFragment.class, and a repeated key makes the graph fail to build.
   */
  @Binds
  @IntoMap
  @ClassKey(SocialTaskFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SocialTaskFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface SocialTaskFragmentSubcomponent
      extends AndroidInjector<SocialTaskFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SocialTaskFragment> {}
  }
}
