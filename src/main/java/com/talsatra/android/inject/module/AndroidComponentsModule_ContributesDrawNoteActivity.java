/*
 * Registers a subcomponent for DrawNoteActivity so that its injected members can be supplied from
 * the graph of the component that installs this module.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.DrawNoteActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for DrawNoteActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesDrawNoteActivity.DrawNoteActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesDrawNoteActivity {
  private AndroidComponentsModule_ContributesDrawNoteActivity() {}

  /**
   * Map entry under DrawNoteActivity.class; dispatching injection finds the factory by the
   * activity's runtime class, calls create with the activity, then calls inject.
   */
  @Binds
  @IntoMap
  @ClassKey(DrawNoteActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DrawNoteActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface DrawNoteActivitySubcomponent
      extends AndroidInjector<DrawNoteActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DrawNoteActivity> {}
  }
}
