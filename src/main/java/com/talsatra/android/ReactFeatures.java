package com.talsatra.android;

import com.talsatra.android.service.SessionManager;

import javax.inject.Inject;

/**
 * Whether forms and records open in the React screens: when the server supports them.
 */
public class ReactFeatures {
  private final SessionManager sessionManager;

  @Inject
  public ReactFeatures(SessionManager sessionManager) {
    this.sessionManager = sessionManager;
  }

  public boolean isModernUiEnabled() {
    return sessionManager.isModernUiServer();
  }
}
