/*
 * Spring message converter for TypedValue bodies of the TALSATRA_TV media type. Reading decodes
 * the body as UTF-8 and parses it with a JSON context built from the TypeService. Writing
 * serialises through the same kind of context. One TypeService serves both directions: the
 * datatypes it knows drive parsing, and the cached ids it reports go into request headers.
 */
package com.talsatra.android.service;

import com.talsatra.android.service.http.SpringHttpHeaders;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.json.JsonContextCreator;
import com.torneno.type.json.JsonConverter;
import com.torneno.type.json.net.CustomHttpHeaders;
import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStreamReader;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.converter.AbstractHttpMessageConverter;

/**
 * Reads and writes typed values as typed-value JSON. Written requests announce a stateful UI and
 * the datatype ids already cached, unless that is switched off (offline starts).
 */
public class TypedValueHttpMessageConverter extends AbstractHttpMessageConverter<TypedValue> {
  private final TypeService typeService;
  /**
   * Defaults to true, so a new converter adds the headers until told otherwise. The flag is read
   * at every write, so changing it affects later requests through the same converter.
   */
  private boolean includeStatefulCacheHeaders = true;

  public TypedValueHttpMessageConverter(TypeService typeService) {
    super(MediaTypes.TALSATRA_TV);
    this.typeService = typeService;
  }

  public void setIncludeStatefulCacheHeaders(boolean includeStatefulCacheHeaders) {
    this.includeStatefulCacheHeaders = includeStatefulCacheHeaders;
  }

  @Override
  protected boolean supports(Class<?> clazz) {
    // Accepts TypedValue and any subtype, so Spring chooses this converter for subclasses as well.
    return TypedValue.class.isAssignableFrom(clazz);
  }

  @Override
  protected TypedValue readInternal(Class<? extends TypedValue> clazz, HttpInputMessage inputMessage)
      throws IOException {
    // The whole body is read into memory before parsing. Decoding is always UTF-8, whatever
    // charset the response declares.
    final String json = CharStreams.toString(new InputStreamReader(inputMessage.getBody(), Charsets.UTF_8));
    return JsonConverter.fromJson(json, JsonContextCreator.create(typeService));
  }

  @Override
  protected void writeInternal(TypedValue typedValue, HttpOutputMessage outputMessage) throws IOException {
    // The headers are set before getBody() is called, because in Spring the headers of an output
    // message may already be committed once the body stream is opened.
    if (includeStatefulCacheHeaders) {
      final SpringHttpHeaders headers = new SpringHttpHeaders(outputMessage.getHeaders());
      CustomHttpHeaders.statefulUiRequest(headers);
      CustomHttpHeaders.datatypeCache(headers).writeCachedIds(typeService);
    }
    // The JSON is encoded as UTF-8 bytes and written in one call. This method does not close the
    // body stream.
    outputMessage.getBody().write(JsonConverter.toJson(typedValue, JsonContextCreator.create(typeService)).getBytes(Charsets.UTF_8));
  }
}
