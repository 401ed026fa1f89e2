/*
 * Registers AddCommentActivity so that TalsatraInjector's pre-create hook can inject it, via a
 * subcomponent whose factory is stored in the class-keyed injector map.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.AddCommentActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for AddCommentActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesAddCommentActivity.AddCommentActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesAddCommentActivity {
  private AndroidComponentsModule_ContributesAddCommentActivity() {}

  /**
   * Only instances whose runtime class is exactly AddCommentActivity use this entry; subclasses
   * are not matched.
   */
  @Binds
  @IntoMap
  @ClassKey(AddCommentActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddCommentActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface AddCommentActivitySubcomponent
      extends AndroidInjector<AddCommentActivity> {

    /**
     * The implementation is generated, and every create call builds a separate subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddCommentActivity> {}
  }
}
