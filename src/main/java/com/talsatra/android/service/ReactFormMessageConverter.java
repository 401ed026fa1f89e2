/*
 * Turns a form response into a container wrapper, choosing the model by the response's
 * Content-Type subtype. The constructor fixes the accepted media types: JSON always, plus the
 * device's typed-value UI type when non-SAIL forms are enabled. readInternal buffers the body as
 * text. A typed-value subtype is parsed into a FieldContainerWrapper with the session's templates
 * and type service; anything else is wrapped whole as a React UI. Writing always throws.
 */
package com.talsatra.android.service;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.Json;
import com.talsatra.android.model.forms.AbstractContainerWrapper;
import com.talsatra.android.model.forms.ComponentCreatorFactory;
import com.talsatra.android.model.forms.FieldContainerWrapper;
import com.talsatra.android.model.forms.ReactContainerWrapper;
import com.talsatra.android.model.forms.ReactUserInterface;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;

/**
 * Reads a form for the React SAIL client: a JSON payload becomes a {@link ReactContainerWrapper}
 * titled by its "title". Typed-value UIs are asked for, and read into a
 * {@link FieldContainerWrapper}, only while non-SAIL forms are enabled.
 */
public class ReactFormMessageConverter extends AbstractHttpMessageConverter<AbstractContainerWrapper> {
  private final SessionManager sessionManager;
  private final DeviceAttributes deviceAttributes;

  public ReactFormMessageConverter(SessionManager sessionManager, DeviceAttributes deviceAttributes,
      boolean enableNonSailForms) {
    this.sessionManager = sessionManager;
    this.deviceAttributes = deviceAttributes;
    // Plain JSON is always accepted. With non-SAIL forms enabled, a two-column device also accepts
    // application/vnd.talsatra.tv+json;columns=2, and a one-column device accepts columns=1.
    final List<MediaType> mediaTypes = new ArrayList<>();
    mediaTypes.add(MediaType.APPLICATION_JSON);
    if (enableNonSailForms) {
      mediaTypes.add(deviceAttributes.getColumnFormat() == ColumnFormat.TWO_COLUMNS
          ? MediaTypes.TV_UI_TWO_COLUMNS : MediaTypes.TV_UI_ONE_COLUMN);
    }
    setSupportedMediaTypes(mediaTypes);
  }

  @Override
  protected boolean supports(Class<?> clazz) {
    // isAssignableFrom accepts the base type and every subclass, so a request for either concrete
    // wrapper also reaches this converter.
    return AbstractContainerWrapper.class.isAssignableFrom(clazz);
  }

  @Override
  protected AbstractContainerWrapper readInternal(Class<? extends AbstractContainerWrapper> clazz,
      HttpInputMessage inputMessage) throws IOException {
    // The whole body is read into one UTF-8 string because both branches parse from text.
    final String body = new String(ByteStreams.toByteArray(inputMessage.getBody()), Charsets.UTF_8);
    final MediaType contentType = inputMessage.getHeaders().getContentType();
    // Only the subtype is compared, so a columns parameter or a different top-level type does not
    // matter; a response with no Content-Type goes to the React branch.
    if (contentType != null && MediaTypes.TALSATRA_TV.getSubtype().equals(contentType.getSubtype())) {
      return FieldContainerWrapper.create(body, new ComponentCreatorFactory(),
          sessionManager.getUriTemplateProvider(), sessionManager.getTypeService(), deviceAttributes);
    }
    // A payload without a top-level title gets an empty title rather than null, and the full body,
    // not just the title, becomes the UI.
    final JsonNode title = Json.m().readTree(body).get("title");
    return new ReactContainerWrapper(new ReactUserInterface(title == null ? "" : title.asText(), body));
  }

  @Override
  protected void writeInternal(AbstractContainerWrapper wrapper, HttpOutputMessage outputMessage) {
    throw new UnsupportedOperationException("Forms are only read");
  }
}
