/*
 * Provides the injector for ImageViewerFragment through a dedicated subcomponent and a factory
 * entry under the fragment's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.ImageViewerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for ImageViewerFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesImageViewerFragment.ImageViewerFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesImageViewerFragment {
  private AndroidComponentsModule_ContributesImageViewerFragment() {}

  /**
   * The key is distinct from ImageViewerActivity.class, so each of the two classes gets its own
   * factory even though their names are close.
   */
  @Binds
  @IntoMap
  @ClassKey(ImageViewerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ImageViewerFragmentSubcomponent.Factory factory);

  /**
   * inject fills the fragment from the parent bindings plus the fragment instance itself.
   */
  @Subcomponent
  public interface ImageViewerFragmentSubcomponent
      extends AndroidInjector<ImageViewerFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImageViewerFragment> {}
  }
}
