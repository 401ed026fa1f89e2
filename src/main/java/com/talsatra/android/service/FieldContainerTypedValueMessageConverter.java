/*
 * Turns a typed-value form response into a FieldContainerWrapper. The body is read whole as UTF-8
 * text and passed to FieldContainerWrapper.create with the session's URI template provider and
 * type service and the device attributes. The resulting wrapper then goes through the
 * onSailUiReceived hook, with the response headers and the session's offline bundle version,
 * before it is returned. Writing is not supported.
 */
package com.talsatra.android.service;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.model.forms.AbstractContainerWrapper;
import com.talsatra.android.model.forms.ComponentCreatorFactory;
import com.talsatra.android.model.forms.FieldContainerWrapper;
import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;

import java.io.IOException;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.converter.AbstractHttpMessageConverter;

/**
 * Reads a SAIL form sent as a typed value in the device's column layout into a
 * {@link FieldContainerWrapper}; subclasses see the UI text once it is read.
 */
public class FieldContainerTypedValueMessageConverter extends AbstractHttpMessageConverter<AbstractContainerWrapper> {
  private final SessionManager sessionManager;
  private final DeviceAttributes deviceAttributes;

  public FieldContainerTypedValueMessageConverter(SessionManager sessionManager, DeviceAttributes deviceAttributes) {
    // The first media type follows the device's column format, two-column or one-column; the
    // generic typed-value type is accepted either way.
    super(deviceAttributes.getColumnFormat() == ColumnFormat.TWO_COLUMNS
        ? MediaTypes.TV_UI_TWO_COLUMNS : MediaTypes.TV_UI_ONE_COLUMN, MediaTypes.TALSATRA_TV);
    this.sessionManager = sessionManager;
    this.deviceAttributes = deviceAttributes;
  }

  @Override
  protected boolean supports(Class<?> clazz) {
    // Accepts AbstractContainerWrapper or any subtype as the target; the object read is always a
    // FieldContainerWrapper.
    return AbstractContainerWrapper.class.isAssignableFrom(clazz);
  }

  @Override
  protected AbstractContainerWrapper readInternal(Class<? extends AbstractContainerWrapper> clazz,
      HttpInputMessage inputMessage) throws IOException {
    // Buffers the full body in memory, because the same text is needed both to build the wrapper
    // and for the hook.
    final String sailUi = new String(ByteStreams.toByteArray(inputMessage.getBody()), Charsets.UTF_8);
    final FieldContainerWrapper wrapper = FieldContainerWrapper.create(sailUi, new ComponentCreatorFactory(),
        sessionManager.getUriTemplateProvider(), sessionManager.getTypeService(), deviceAttributes);
    // Runs only after create returns, so the hook never sees a form that failed to parse.
    onSailUiReceived(sailUi, inputMessage.getHeaders(), wrapper, sessionManager.getOfflineBundleVersion());
    return wrapper;
  }

  /**
   * Called with every form read, before it is returned.
   */
  protected void onSailUiReceived(String sailUi, HttpHeaders responseHeaders, FieldContainerWrapper response,
      String offlineBundleVersion) {
    // Plain form loads keep nothing; offline converters store the form.
  }

  @Override
  protected void writeInternal(AbstractContainerWrapper wrapper, HttpOutputMessage outputMessage) {
    throw new UnsupportedOperationException("Forms are only read");
  }
}
