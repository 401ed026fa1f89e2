package com.talsatra.android.service;

import android.app.Application;

import com.talsatra.android.service.attachmentsExtractor.ModernUiAttachmentsExtractor;

import javax.inject.Inject;

/**
 * Makes the extractor of a React form's attachment addresses from the form's UI JSON.
 */
public class ModernUiAttachmentsExtractorProvider {
  private final Application application;

  @Inject
  public ModernUiAttachmentsExtractorProvider(Application application) {
    this.application = application;
  }

  public ModernUiAttachmentsExtractor get(String uiJson, SessionManager session) {
    return new ModernUiAttachmentsExtractor(session, uiJson, application);
  }
}
