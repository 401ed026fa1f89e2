package com.talsatra.android.service;

import android.app.Application;
import android.content.Context;

import javax.inject.Inject;

/**
 * What link handling needs to resolve a link on the server: the templates, the session and the
 * application context, injected into its fields.
 */
public class LinkService {
  TemplateFactory templates;
  SessionManager session;
  Context context;

  @Inject
  public LinkService(TemplateFactory templates, SessionManager session, Application context) {
    this.templates = templates;
    this.session = session;
    this.context = context;
  }
}
