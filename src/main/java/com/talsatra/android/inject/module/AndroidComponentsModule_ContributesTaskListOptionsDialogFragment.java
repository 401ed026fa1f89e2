/*
 * Registers TaskListOptionsDialogFragment for dagger.android injection: the module names a child
 * subcomponent for it, and a map binding exposes the subcomponent's factory by class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.TaskListOptionsDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for TaskListOptionsDialogFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesTaskListOptionsDialogFragment.TaskListOptionsDialogFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesTaskListOptionsDialogFragment {
  /**
   * Not instantiable; the class only carries Dagger declarations.
   */
  private AndroidComponentsModule_ContributesTaskListOptionsDialogFragment() {}

  /**
   * Dagger treats the factory argument as the entry for TaskListOptionsDialogFragment.class;
   * binding that key twice fails compilation.
   */
  @Binds
  @IntoMap
  @ClassKey(TaskListOptionsDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TaskListOptionsDialogFragmentSubcomponent.Factory factory);

  /**
   * Inherits inject(TaskListOptionsDialogFragment) from AndroidInjector and declares nothing else.
   */
  @Subcomponent
  public interface TaskListOptionsDialogFragmentSubcomponent
      extends AndroidInjector<TaskListOptionsDialogFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TaskListOptionsDialogFragment> {}
  }
}
