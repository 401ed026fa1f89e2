package com.talsatra.android.service;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.talsatra.uri.NavigationIntentUriTemplate;
import com.torneno.type.cdt.AbstractCdt;

import java.net.URI;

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

  /**
   * The in-app link a web address stands for, as the server resolves it through its navigation
   * template; null when the server has none.
   */
  public AbstractCdt resolveLink(Uri url) {
    String navigationUri = new NavigationIntentUriTemplate(session.getUriTemplateProvider()).getNavigationUri(url.toString());
    if (navigationUri == null) {
      return null;
    }
    return templates.createTemplate(new AbstractCdtHttpMessageConverter(session.getTypeService(), session))
        .getForObject(URI.create(navigationUri), AbstractCdt.class);
  }
}
