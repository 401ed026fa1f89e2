/*
 * Fills the session and template factory fields of a QuickTaskTransparentIdLoader through Dagger's
 * MembersInjector contract. The constructor or create stores the two Providers. injectMembers then
 * takes one value from each and passes it to a static setter that writes the loader's field
 * directly.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TemplateFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickTaskTransparentIdLoader_MembersInjector implements MembersInjector<QuickTaskTransparentIdLoader> {
  private final Provider<SessionManager> sessionProvider;

  /**
   * This feeds the loader field named templates.
   */
  private final Provider<TemplateFactory> templatesProvider;

  public QuickTaskTransparentIdLoader_MembersInjector(
      Provider<SessionManager> sessionProvider,
      Provider<TemplateFactory> templatesProvider) {
    this.sessionProvider = sessionProvider;
    this.templatesProvider = templatesProvider;
  }

  public static MembersInjector<QuickTaskTransparentIdLoader> create(
      Provider<SessionManager> sessionProvider,
      Provider<TemplateFactory> templatesProvider) {
    return new QuickTaskTransparentIdLoader_MembersInjector(sessionProvider, templatesProvider);
  }

  @Override
  public void injectMembers(QuickTaskTransparentIdLoader instance) {
    // The session is fetched first and the template factory second. If the session Provider
    // throws, templates keeps its previous value.
    injectSession(instance, sessionProvider.get());
    injectTemplates(instance, templatesProvider.get());
  }

  public static void injectSession(QuickTaskTransparentIdLoader instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectTemplates(QuickTaskTransparentIdLoader instance,
      TemplateFactory templates) {
    instance.templates = templates;
  }
}
