// Stand-in for Dart 2 (intent extra injection; its POM does not resolve here): runs the generated Xxx$$ExtraInjector.
package com.f2prateek.dart;

import android.app.Activity;
import android.os.Bundle;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Dart {
  private Dart() {
  }

  /** Fills the target activity's extra fields from its launch intent. */
  public static void inject(Activity target) {
    inject(target, target, Finder.ACTIVITY);
  }

  /** Fills the target's extra fields from a bundle. */
  public static void inject(Object target, Bundle source) {
    inject(target, source, Finder.BUNDLE);
  }

  private static void inject(Object target, Object source, Finder finder) {
    for (Class<?> type = target.getClass(); type != null && !type.getName().startsWith("android.");
        type = type.getSuperclass()) {
      Method inject;
      try {
        inject = Class.forName(type.getName() + "$$ExtraInjector", true, type.getClassLoader())
            .getMethod("inject", Finder.class, type, Object.class);
      } catch (ClassNotFoundException | NoSuchMethodException e) {
        continue;
      }
      try {
        inject.invoke(null, finder, target, source);
        return;
      } catch (InvocationTargetException e) {
        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
            : new RuntimeException("Unable to inject extras for " + target, e.getCause());
      } catch (IllegalAccessException e) {
        throw new RuntimeException("Unable to inject extras for " + target, e);
      }
    }
  }

  /** Where the extras come from. */
  public enum Finder {
    ACTIVITY {
      @Override
      public Object getExtra(Object source, String key) {
        Bundle extras = ((Activity) source).getIntent().getExtras();
        return extras == null ? null : extras.get(key);
      }
    },
    BUNDLE {
      @Override
      public Object getExtra(Object source, String key) {
        return ((Bundle) source).get(key);
      }
    };

    public abstract Object getExtra(Object source, String key);
  }
}
