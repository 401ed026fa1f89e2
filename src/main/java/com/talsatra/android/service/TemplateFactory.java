package com.talsatra.android.service;

import com.talsatra.android.database.CacheController;

import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Makes the REST templates the services talk to the server with.
 */
public interface TemplateFactory {
  /** With no converters the template keeps its default ones. */
  RestTemplate createTemplate(HttpMessageConverter<?>... converters);

  RestTemplate createTemplate(ClientHttpRequestFactory requestFactory, HttpMessageConverter<?>... converters);

  /**
   * A template that reads feeds, plus the given converters. The cache controller, when given,
   * supplies the offline state of the tasks read.
   */
  RestTemplate createFeedParsingTemplate(CacheController cacheController, HttpMessageConverter<?>... converters);
}
