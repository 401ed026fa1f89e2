/*
 * Gives TaskAcceptanceDialog its own dagger.android subcomponent and publishes that subcomponent's
 * factory under the dialog's class, so the dialog can be injected from the parent graph.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.TaskAcceptanceDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for TaskAcceptanceDialog. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesTaskAcceptanceDialog.TaskAcceptanceDialogSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesTaskAcceptanceDialog {
  private AndroidComponentsModule_ContributesTaskAcceptanceDialog() {}

  /**
   * The argument becomes the map value for TaskAcceptanceDialog.class; keys must be unique.
   */
  @Binds
  @IntoMap
  @ClassKey(TaskAcceptanceDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TaskAcceptanceDialogSubcomponent.Factory factory);

  @Subcomponent
  public interface TaskAcceptanceDialogSubcomponent
      extends AndroidInjector<TaskAcceptanceDialog> {

    /**
     * create(dialog) builds the subcomponent for that instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TaskAcceptanceDialog> {}
  }
}
