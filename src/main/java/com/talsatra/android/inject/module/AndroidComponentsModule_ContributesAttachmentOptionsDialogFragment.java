/*
 * Makes AttachmentOptionsDialogFragment injectable when it is pre-attached through a watched
 * fragment manager. The binding below stores its subcomponent factory under the fragment's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.AttachmentOptionsDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for AttachmentOptionsDialogFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesAttachmentOptionsDialogFragment.AttachmentOptionsDialogFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesAttachmentOptionsDialogFragment {
  private AndroidComponentsModule_ContributesAttachmentOptionsDialogFragment() {}

  /**
   * The dispatcher matches on the exact runtime class, so a subclass of
   * AttachmentOptionsDialogFragment would need an entry of its own.
   */
  @Binds
  @IntoMap
  @ClassKey(AttachmentOptionsDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AttachmentOptionsDialogFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface AttachmentOptionsDialogFragmentSubcomponent
      extends AndroidInjector<AttachmentOptionsDialogFragment> {

    /**
     * Dagger generates this factory; each create call builds a new subcomponent for the given
     * dialog fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AttachmentOptionsDialogFragment> {}
  }
}
