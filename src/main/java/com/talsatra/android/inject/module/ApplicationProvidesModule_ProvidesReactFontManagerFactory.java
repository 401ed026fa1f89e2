/*
 * Supplies React Native's ReactFontManager by calling the module's providesReactFontManager, a
 * method with no parameters. get() and the static helper share that single call.
 */
package com.talsatra.android.inject.module;

import com.facebook.react.common.assets.ReactFontManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Keeps no cached result, so every get() calls the module method again.
 */
public final class ApplicationProvidesModule_ProvidesReactFontManagerFactory implements
    Factory<ReactFontManager> {
  private final ApplicationProvidesModule module;

  public ApplicationProvidesModule_ProvidesReactFontManagerFactory(
      ApplicationProvidesModule module) {
    this.module = module;
  }

  @Override
  public ReactFontManager get() {
    return providesReactFontManager(module);
  }

  public static ApplicationProvidesModule_ProvidesReactFontManagerFactory create(
      ApplicationProvidesModule module) {
    return new ApplicationProvidesModule_ProvidesReactFontManagerFactory(module);
  }

  public static ReactFontManager providesReactFontManager(ApplicationProvidesModule instance) {
    // checkNotNullFromProvides throws NullPointerException on a null result, so consumers never
    // receive null for this binding.
    return Preconditions.checkNotNullFromProvides(instance.providesReactFontManager());
  }
}
