package com.talsatra.android;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test in the app's host (Robolectric). The host's stand-ins (key store, native libraries,
 * WorkManager) are set up for every Robolectric test by AppHostPlugin and robolectric.properties,
 * so this is the plain runner under the name the app's tests use, which lets the app's tasks end (AppTasks) before
 * the host clears the main looper for the next test.
 */
public class AppHostTestRunner extends RobolectricTestRunner {
  public AppHostTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
    try {
      bootstrappedMethod.getDeclaringClass().getClassLoader()
          .loadClass("com.talsatra.android.ui.tasks.AppTasks").getMethod("awaitEnd").invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e.getCause() != null ? e.getCause() : e);
    } finally {
      super.afterTest(method, bootstrappedMethod);
    }
  }
}
