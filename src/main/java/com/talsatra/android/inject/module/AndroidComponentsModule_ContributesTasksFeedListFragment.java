/*
 * Registers how dagger.android injects a TasksFeedListFragment. A subcomponent is declared for the
 * fragment, and its factory is placed in the multibound map of injector factories, keyed by the
 * fragment's class. When such a fragment asks to be injected, the map lookup finds this factory,
 * which builds the subcomponent that fills the fragment's fields.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.TasksFeedListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for TasksFeedListFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesTasksFeedListFragment.TasksFeedListFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesTasksFeedListFragment {
  private AndroidComponentsModule_ContributesTasksFeedListFragment() {}

  /**
   * Adds the factory to the map under TasksFeedListFragment.class. A second binding under the same
   * class key would make dagger reject the graph as a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(TasksFeedListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TasksFeedListFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface TasksFeedListFragmentSubcomponent
      extends AndroidInjector<TasksFeedListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TasksFeedListFragment> {}
  }
}
