/*
 * Gives callers the system clipboard service, looked up from the application context each time
 * getClipboard is called.
 */
package com.talsatra.android.service;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import javax.inject.Inject;

/**
 * The system clipboard.
 */
public class ClipboardProvider {
  private final Application application;

  @Inject
  public ClipboardProvider(Application application) {
    this.application = application;
  }

  public ClipboardManager getClipboard() {
    return (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
  }
}
