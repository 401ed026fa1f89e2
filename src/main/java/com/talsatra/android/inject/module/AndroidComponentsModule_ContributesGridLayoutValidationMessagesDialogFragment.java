/*
 * Sets up injection for GridLayoutValidationMessagesDialogFragment: a child subcomponent is
 * declared, and its factory is bound into the class-keyed map so a dispatching injector can build
 * a subcomponent for each fragment it receives.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.fragments.GridLayoutValidationMessagesDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for GridLayoutValidationMessagesDialogFragment. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesGridLayoutValidationMessagesDialogFragment.GridLayoutValidationMessagesDialogFragmentSubcomponent.class)
public abstract class AndroidComponentsModule_ContributesGridLayoutValidationMessagesDialogFragment {
  private AndroidComponentsModule_ContributesGridLayoutValidationMessagesDialogFragment() {}

  /**
   * Keyed by the fragment class; Dagger rejects a duplicate key from another module at build time,
   * and if the key is missing, injection of this fragment fails when it is attempted.
   */
  @Binds
  @IntoMap
  @ClassKey(GridLayoutValidationMessagesDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GridLayoutValidationMessagesDialogFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface GridLayoutValidationMessagesDialogFragmentSubcomponent
      extends AndroidInjector<GridLayoutValidationMessagesDialogFragment> {

    /**
     * create receives the fragment, and the subcomponent it returns then injects that fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GridLayoutValidationMessagesDialogFragment> {}
  }
}
