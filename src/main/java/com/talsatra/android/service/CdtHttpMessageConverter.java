/*
 * Reads a response body once into a UTF-8 string, gives its headers and text to the session so the
 * URI templates are recorded, and parses the text into a TypedValue using the injected type
 * service. Building the final result is left to a subclass through readInternal0. Subclasses also
 * name the class they handle through getTargetClass, and writing is refused.
 */
package com.talsatra.android.service;

import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.json.JsonContextCreator;
import com.torneno.type.json.JsonConverter;
import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;

import java.io.IOException;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;

/**
 * Reads a typed-value response into CDT objects: the URI templates it carries go to the session,
 * the value is read with the session's types, and subclasses build the result from it.
 */
public abstract class CdtHttpMessageConverter<T> extends AbstractHttpMessageConverter<T> {
  private final TypeService typeService;
  private final SessionManager sessionManager;

  public CdtHttpMessageConverter(TypeService typeService, SessionManager sessionManager) {
    super(MediaTypes.TALSATRA_TV);
    this.typeService = typeService;
    this.sessionManager = sessionManager;
  }

  abstract T readInternal0(Class<? extends T> clazz, HttpInputMessage inputMessage, TypedValue readTypedValue,
      TypeService typeService) throws IOException, HttpMessageNotReadableException;

  abstract Class<?> getTargetClass();

  @Override
  protected boolean supports(Class<?> clazz) {
    // Accepts the target class and any subclass of it, so one converter can serve a whole type
    // hierarchy.
    return getTargetClass().isAssignableFrom(clazz);
  }

  @Override
  protected T readInternal(Class<? extends T> clazz, HttpInputMessage inputMessage) throws IOException {
    // The body stream can be read only once, so it is buffered into a string that both the
    // template lookup and the parser use.
    final String body = new String(ByteStreams.toByteArray(inputMessage.getBody()), Charsets.UTF_8);
    // Templates are recorded before parsing, so they are kept even when the body then fails to
    // parse.
    sessionManager.addUriTemplatesFromSailResponse(inputMessage.getHeaders(), body);
    final TypedValue typedValue;
    try {
      typedValue = JsonConverter.fromJson(body, JsonContextCreator.create(typeService));
    } catch (IllegalArgumentException e) {
      // Only an IllegalArgumentException from the parser is turned into
      // HttpMessageNotReadableException; any other failure passes through unchanged.
      throw new HttpMessageNotReadableException("The response is not a typed value: " + e.getMessage(), e);
    }
    return readInternal0(clazz, inputMessage, typedValue, typeService);
  }

  @Override
  protected void writeInternal(T t, HttpOutputMessage outputMessage) {
    throw new UnsupportedOperationException("CDT responses are only read");
  }
}
