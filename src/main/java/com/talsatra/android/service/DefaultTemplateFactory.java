/*
 * Builds Spring RestTemplates that use TalsatraResponseErrorHandler for error responses, over
 * either the injected request factory or one the caller supplies. With no converters, a template
 * keeps Spring's default set; with converters, it uses exactly those, in the given order. The feed
 * variant adds a FeedJsonMessageConverter bound to the caller's cache controller after the given
 * converters.
 */
package com.talsatra.android.service;

import com.talsatra.android.database.CacheController;
import com.talsatra.android.service.http.TalsatraRequestFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Templates over the app's request factory, answering server errors with the app's exceptions.
 */
public class DefaultTemplateFactory implements TemplateFactory {
  private final TalsatraRequestFactory requestFactory;

  @Inject
  public DefaultTemplateFactory(TalsatraRequestFactory requestFactory, Provider<SessionManager> session) {
    this.requestFactory = requestFactory;
  }

  @Override
  public RestTemplate createTemplate(HttpMessageConverter<?>... converters) {
    return createTemplate(requestFactory, converters);
  }

  @Override
  public RestTemplate createTemplate(ClientHttpRequestFactory factory, HttpMessageConverter<?>... converters) {
    // The boolean requests the default converters only when none were passed; otherwise the
    // defaults would be replaced right away by the next step.
    final RestTemplate template = new RestTemplate(converters.length == 0, factory);
    if (converters.length > 0) {
      template.setMessageConverters(Arrays.asList(converters));
    }
    template.setErrorHandler(new TalsatraResponseErrorHandler());
    return template;
  }

  @Override
  public RestTemplate createFeedParsingTemplate(CacheController cacheController, HttpMessageConverter<?>... converters) {
    final List<HttpMessageConverter<?>> all = new ArrayList<>(Arrays.asList(converters));
    // Added last, so the caller's converters are tried first when a response is read, and this
    // converter handles only what none of them can read.
    all.add(new FeedJsonMessageConverter(cacheController));
    return createTemplate(all.toArray(new HttpMessageConverter<?>[0]));
  }
}
