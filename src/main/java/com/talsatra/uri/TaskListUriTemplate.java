package com.talsatra.uri;

import javax.xml.namespace.QName;

/**
 * Builds the address of a site's task list from the list's identifier.
 */
public class TaskListUriTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(new QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "TaskList")).setRel("x-data-request").build();
  private final UriTemplate template;

  public TaskListUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /** The identifier itself when the server gave no template. */
  public String getListUri(String taskListIdentifier) {
    return template == null ? taskListIdentifier : template.expand("identifier", taskListIdentifier);
  }
}
