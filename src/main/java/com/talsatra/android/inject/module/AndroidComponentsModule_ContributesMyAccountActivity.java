package com.talsatra.android.inject.module;

import com.talsatra.android.ui.MyAccountActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Provides sub-component factory binding for MyAccountActivity. */
@dagger.Module(
    subcomponents =
            AndroidComponentsModule_ContributesMyAccountActivity.MyAccountActivitySubcomponent.class)
public abstract class AndroidComponentsModule_ContributesMyAccountActivity {
  private AndroidComponentsModule_ContributesMyAccountActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MyAccountActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyAccountActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface MyAccountActivitySubcomponent
      extends AndroidInjector<MyAccountActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyAccountActivity> {}
  }
}
