package com.talsatra.android.ui;

import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;

import javax.inject.Inject;

/**
 * Picks values for a SAIL picker field; the screen is the views issue's.
 */
public class SailPickerActivity extends AbstractPickerActivity {
  @Inject
  SessionManager session;

  @Inject
  FileManager fileManager;
}
