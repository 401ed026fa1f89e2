/*
 * Registers how EntryDetailsActivity is injected: a child subcomponent, created by a factory that
 * takes the activity, resolves the activity's fields from the parent graph.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.EntryDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for EntryDetailsActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesEntryDetailsActivity.EntryDetailsActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesEntryDetailsActivity {
  private AndroidComponentsModule_ContributesEntryDetailsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(EntryDetailsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EntryDetailsActivitySubcomponent.Factory factory);

  /**
   * Declared inside the module and listed in its subcomponents attribute, which is what lets the
   * parent component create and own this subcomponent.
   */
  @Subcomponent
  public interface EntryDetailsActivitySubcomponent
      extends AndroidInjector<EntryDetailsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EntryDetailsActivity> {}
  }
}
