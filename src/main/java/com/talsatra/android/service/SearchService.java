package com.talsatra.android.service;

import javax.inject.Inject;

/**
 * Searches through the SAIL interfaces the server offers for search.
 */
public class SearchService {
  final SailService sailService;
  final TemplateFactory templates;

  @Inject
  public SearchService(SailService sailService, TemplateFactory templates) {
    this.sailService = sailService;
    this.templates = templates;
  }
}
