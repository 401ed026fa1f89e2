/*
 * Makes BroadcastMessageFragment injectable when TalsatraInjector sees it pre-attach. The binding
 * below maps the fragment's class to this subcomponent's factory in the dispatcher's map.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.BroadcastMessageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for BroadcastMessageFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesBroadcastMessageFragment.BroadcastMessageFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesBroadcastMessageFragment {
  private AndroidComponentsModule_ContributesBroadcastMessageFragment() {}

  /**
   * The lookup uses the exact runtime class, so a subclass of BroadcastMessageFragment is not
   * covered by this key.
   */
  @Binds
  @IntoMap
  @ClassKey(BroadcastMessageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BroadcastMessageFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface BroadcastMessageFragmentSubcomponent
      extends AndroidInjector<BroadcastMessageFragment> {

    /**
     * The implementation is generated by Dagger, and each create call builds a separate
     * subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BroadcastMessageFragment> {}
  }
}
