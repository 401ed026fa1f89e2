/*
 * Enables member injection for RecordNewsFeedListFragment: the module declares a child
 * subcomponent for it, and a map binding makes that subcomponent's factory findable by the
 * fragment's class.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.RecordNewsFeedListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for RecordNewsFeedListFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesRecordNewsFeedListFragment.RecordNewsFeedListFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesRecordNewsFeedListFragment {
  private AndroidComponentsModule_ContributesRecordNewsFeedListFragment() {}

  /**
   * Dagger never calls this; it reads it as binding the given factory as the map value for
   * RecordNewsFeedListFragment.class, a key that may be bound only once.
   */
  @Binds
  @IntoMap
  @ClassKey(RecordNewsFeedListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RecordNewsFeedListFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface RecordNewsFeedListFragmentSubcomponent
      extends AndroidInjector<RecordNewsFeedListFragment> {

    /**
     * create(fragment) yields the subcomponent bound to that instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecordNewsFeedListFragment> {}
  }
}
