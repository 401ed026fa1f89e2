package com.talsatra.android.ui;

import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;

import javax.inject.Inject;

/**
 * Screen for picking values for a SAIL picker field. It shows the picker layout, an empty frame,
 * and holds the session and file manager; nothing in the app opens it.
 */
public class SailPickerActivity extends AbstractPickerActivity {
  @Inject
  SessionManager session;

  @Inject
  FileManager fileManager;
}
