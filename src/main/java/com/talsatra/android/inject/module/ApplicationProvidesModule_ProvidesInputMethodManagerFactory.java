/*
 * Supplies the InputMethodManager binding by passing a Context to the module's
 * providesInputMethodManager. The dependency is Provider<Context>, not Application, so the graph
 * must bind Context itself.
 */
package com.talsatra.android.inject.module;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no cached result, so every get() calls the module method again.
 */
public final class ApplicationProvidesModule_ProvidesInputMethodManagerFactory implements
    Factory<InputMethodManager> {
  private final ApplicationProvidesModule module;

  private final Provider<Context> contextProvider;

  public ApplicationProvidesModule_ProvidesInputMethodManagerFactory(
      ApplicationProvidesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    // The Context is fetched on each call and passed straight to the static helper, so get() and
    // providesInputMethodManager behave the same.
    return providesInputMethodManager(module, contextProvider.get());
  }

  public static ApplicationProvidesModule_ProvidesInputMethodManagerFactory create(
      ApplicationProvidesModule module,
      Provider<Context> contextProvider) {
    return new ApplicationProvidesModule_ProvidesInputMethodManagerFactory(module, contextProvider);
  }

  public static InputMethodManager providesInputMethodManager(ApplicationProvidesModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null, so a missing system service surfaces
    // at injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.providesInputMethodManager(context));
  }
}
