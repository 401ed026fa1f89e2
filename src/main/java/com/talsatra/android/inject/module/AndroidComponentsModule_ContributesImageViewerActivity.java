/*
 * Adds ImageViewerActivity to Dagger's class-keyed injection by declaring its subcomponent and
 * exposing that subcomponent's factory as the map value.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.ImageViewerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for ImageViewerActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesImageViewerActivity.ImageViewerActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesImageViewerActivity {
  private AndroidComponentsModule_ContributesImageViewerActivity() {}

  /**
   * The activity's class is the lookup key; ImageViewerFragment has a separate module and entry,
   * so the two do not share an injector.
   */
  @Binds
  @IntoMap
  @ClassKey(ImageViewerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ImageViewerActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface ImageViewerActivitySubcomponent
      extends AndroidInjector<ImageViewerActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImageViewerActivity> {}
  }
}
