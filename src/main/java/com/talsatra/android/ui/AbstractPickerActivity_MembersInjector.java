package com.talsatra.android.ui;

import android.view.inputmethod.InputMethodManager;
import com.talsatra.android.TalsatraPreferences;

/**
 * Sets the injected fields of AbstractPickerActivity; the component calls one method per field.
 */
public final class AbstractPickerActivity_MembersInjector {
  public static void injectInputManager(AbstractPickerActivity instance, InputMethodManager inputManager) {
    instance.inputManager = inputManager;
  }

  public static void injectPreferences(AbstractPickerActivity instance, TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }
}
