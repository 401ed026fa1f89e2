/*
 * Lets DispatchingAndroidInjector inject AccountsActivity. The factory of the subcomponent
 * declared here is placed in the class-keyed injector map.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.AccountsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for AccountsActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesAccountsActivity.AccountsActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesAccountsActivity {
  private AndroidComponentsModule_ContributesAccountsActivity() {}

  /**
   * The key is the exact class, so a subclass of AccountsActivity finds no entry and is skipped.
   */
  @Binds
  @IntoMap
  @ClassKey(AccountsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountsActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface AccountsActivitySubcomponent
      extends AndroidInjector<AccountsActivity> {

    /**
     * Dagger implements this factory; each create call builds one new subcomponent for one
     * activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountsActivity> {}
  }
}
