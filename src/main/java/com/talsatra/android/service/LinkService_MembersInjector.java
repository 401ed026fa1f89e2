/*
 * Fills the templates, session and context fields of an existing LinkService from three Providers
 * held since construction. injectMembers calls each Provider once, in the order templates,
 * session, context, and passes each value to a static setter that writes the field directly, so
 * those fields must stay visible to this package rather than private.
 */
package com.talsatra.android.service;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkService_MembersInjector implements MembersInjector<LinkService> {
  private final Provider<TemplateFactory> templatesProvider;
  private final Provider<SessionManager> sessionProvider;
  private final Provider<Context> contextProvider;

  public LinkService_MembersInjector(Provider<TemplateFactory> templatesProvider,
      Provider<SessionManager> sessionProvider, Provider<Context> contextProvider) {
    this.templatesProvider = templatesProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with the three Providers.
   */
  public static MembersInjector<LinkService> create(Provider<TemplateFactory> templatesProvider,
      Provider<SessionManager> sessionProvider, Provider<Context> contextProvider) {
    return new LinkService_MembersInjector(templatesProvider, sessionProvider, contextProvider);
  }

  @Override
  public void injectMembers(LinkService instance) {
    // get() runs on every injectMembers call, so each injected LinkService receives whatever its
    // Provider returns at that moment.
    injectTemplates(instance, templatesProvider.get());
    injectSession(instance, sessionProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Static, so one field can be set without an injector instance; no null check, so a null value
   * is stored as is.
   */
  public static void injectTemplates(LinkService instance, TemplateFactory templates) {
    instance.templates = templates;
  }

  public static void injectSession(LinkService instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectContext(LinkService instance, Context context) {
    instance.context = context;
  }
}
