package com.talsatra.android.service;

import com.talsatra.android.Json;

import java.io.IOException;
import java.util.Arrays;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * Reads feeds sent as JSON (atom+json or plain JSON) with the app's mapper; the URI templates the
 * response's Link headers announce go to the session.
 */
public class AtomJacksonMessageConverter extends MappingJackson2HttpMessageConverter {
  private final SessionManager session;

  public AtomJacksonMessageConverter(SessionManager session) {
    this.session = session;
    setObjectMapper(Json.m());
    setSupportedMediaTypes(Arrays.asList(new MediaType("application", "atom+json"),
        MediaType.APPLICATION_JSON, new MediaType("application", "*+json")));
  }

  @Override
  protected Object readInternal(Class<?> clazz, HttpInputMessage inputMessage) throws IOException {
    final Object feed = super.readInternal(clazz, inputMessage);
    session.addUriTemplatesFromResponse(inputMessage.getHeaders(), null);
    return feed;
  }
}
