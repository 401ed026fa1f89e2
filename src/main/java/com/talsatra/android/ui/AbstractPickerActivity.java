package com.talsatra.android.ui;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.talsatra.android.R;
import com.talsatra.android.TalsatraPreferences;

import javax.inject.Inject;

/**
 * Base of the picker screens, with the input manager and preferences they use.
 */
public abstract class AbstractPickerActivity extends BaseTalsatraActivity {
  @Inject
  InputMethodManager inputManager;

  @Inject
  TalsatraPreferences preferences;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.picker_activity);
  }
}
