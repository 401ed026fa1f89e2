/*
 * Loader that looks up the QuickTask transparent-id uri template in the session's template
 * provider. It expands that template with the opaque id and fetches the response body as plain
 * text through a string converter. A missing provider, a missing template or a null opaque id
 * fails the load with IllegalStateException. Otherwise the trimmed response is the result.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TemplateFactory;
import com.talsatra.uri.UriTemplate;
import com.talsatra.uri.UriTemplateKey;
import com.talsatra.uri.UriTemplateProvider;
import com.talsatra.uri.UriTemplateProviderBuilderImpl;

import org.springframework.http.converter.StringHttpMessageConverter;

import javax.inject.Inject;
import javax.xml.namespace.QName;

/**
 * Resolves a quick task's opaque id into the task's id in the background, for servers that give no
 * address for the quick task's attributes: the server's transparent-id template is asked.
 */
public class QuickTaskTransparentIdLoader extends SafeAsyncTaskLoader<String> {
  /**
   * Built once, when the class loads, from the QuickTask type name in the types namespace and the
   * x-transparent-id rel.
   */
  static final UriTemplateKey URI_TEMPLATE_KEY = UriTemplateKey.builder(
      new QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "QuickTask")).setRel("x-transparent-id").build();

  @Inject
  SessionManager session;

  @Inject
  TemplateFactory templates;

  private final String opaqueId;

  public QuickTaskTransparentIdLoader(Context context, String opaqueId) {
    super(context);
    ((TalsatraApplication) context.getApplicationContext()).getApplicationComponent().inject(this);
    this.opaqueId = opaqueId;
  }

  @Override
  public String safeLoadInBackground() {
    UriTemplateProvider provider = session.getUriTemplateProvider();
    UriTemplate template = provider == null ? null : provider.getUriTemplate(URI_TEMPLATE_KEY);
    if (template == null || opaqueId == null) {
      throw new IllegalStateException("The quick task " + opaqueId + " cannot be resolved on this server");
    }
    String taskId = templates.createTemplate(new StringHttpMessageConverter())
        .getForObject(template.expand("opaqueId", opaqueId), String.class);
    // A null body stays null; otherwise surrounding whitespace, such as a trailing newline, is
    // removed.
    return taskId == null ? null : taskId.trim();
  }
}
