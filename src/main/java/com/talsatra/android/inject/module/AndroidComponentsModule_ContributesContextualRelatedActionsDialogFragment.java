/*
 * Registers a Dagger subcomponent that injects ContextualRelatedActionsDialogFragment, so a
 * component that installs this module can build one for each fragment and fill that fragment's
 * injected members.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.ContextualRelatedActionsDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for ContextualRelatedActionsDialogFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesContextualRelatedActionsDialogFragment.ContextualRelatedActionsDialogFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesContextualRelatedActionsDialogFragment {
  private AndroidComponentsModule_ContributesContextualRelatedActionsDialogFragment() {}

  /**
   * Puts the subcomponent factory into the multibound map keyed by the fragment's class; a
   * dispatching injector looks up that key for the object it receives, and a second binding under
   * the same key fails the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(ContextualRelatedActionsDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContextualRelatedActionsDialogFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface ContextualRelatedActionsDialogFragmentSubcomponent
      extends AndroidInjector<ContextualRelatedActionsDialogFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContextualRelatedActionsDialogFragment> {}
  }
}
