/*
 * Registers ComposeMessageActivity for injection in its pre-create step. Its subcomponent factory
 * is bound into the class-keyed map that DispatchingAndroidInjector reads.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.ComposeMessageActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for ComposeMessageActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesComposeMessageActivity.ComposeMessageActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesComposeMessageActivity {
  private AndroidComponentsModule_ContributesComposeMessageActivity() {}

  /**
   * The key is the exact activity class; the dispatcher never falls back to supertypes, so
   * subclasses are not matched.
   */
  @Binds
  @IntoMap
  @ClassKey(ComposeMessageActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ComposeMessageActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface ComposeMessageActivitySubcomponent
      extends AndroidInjector<ComposeMessageActivity> {

    /**
     * Dagger implements this factory, and every create call returns a fresh subcomponent for that
     * activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ComposeMessageActivity> {}
  }
}
