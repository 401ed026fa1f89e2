/*
 * Adds LinksToAppActivity to class-keyed Dagger injection through a dedicated subcomponent whose
 * factory is bound into the injector map.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.LinksToAppActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for LinksToAppActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesLinksToAppActivity.LinksToAppActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesLinksToAppActivity {
  private AndroidComponentsModule_ContributesLinksToAppActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LinksToAppActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LinksToAppActivitySubcomponent.Factory factory);

  /**
   * Each factory call creates a new subcomponent that holds the given activity; its inject method
   * then fills the activity's fields.
   */
  @Subcomponent
  public interface LinksToAppActivitySubcomponent
      extends AndroidInjector<LinksToAppActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LinksToAppActivity> {}
  }
}
