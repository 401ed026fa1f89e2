/*
 * Connects GridItemDetailsActivity to Dagger injection by listing a subcomponent for it and
 * mapping the activity class to that subcomponent's factory.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.GridItemDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for GridItemDetailsActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesGridItemDetailsActivity.GridItemDetailsActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesGridItemDetailsActivity {
  private AndroidComponentsModule_ContributesGridItemDetailsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(GridItemDetailsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GridItemDetailsActivitySubcomponent.Factory factory);

  /**
   * Dagger supplies the implementations of this interface and of its Factory; the inject method is
   * inherited from AndroidInjector.
   */
  @Subcomponent
  public interface GridItemDetailsActivitySubcomponent
      extends AndroidInjector<GridItemDetailsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GridItemDetailsActivity> {}
  }
}
