package com.talsatra.android.service.converters;

import com.talsatra.android.service.ColumnFormat;
import com.talsatra.android.service.MediaTypes;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TypedValueHttpMessageConverter;
import com.torneno.suiteapi.type.TypedValue;

import java.io.IOException;
import java.util.Arrays;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.MediaType;

/**
 * Asks the server for a pending offline form's current version; only the hash header of the
 * answer matters, so a body that is not a typed value is skipped rather than parsed.
 */
public class CheckPendingActionMessageConverter extends TypedValueHttpMessageConverter {

  public CheckPendingActionMessageConverter(ColumnFormat columnFormat, SessionManager sessionManager) {
    super(sessionManager.getTypeService());
    setSupportedMediaTypes(Arrays.asList(
        columnFormat == ColumnFormat.TWO_COLUMNS ? MediaTypes.TV_UI_TWO_COLUMNS : MediaTypes.TV_UI_ONE_COLUMN,
        MediaType.APPLICATION_JSON, new MediaType("application", "*+json")));
  }

  @Override
  protected TypedValue readInternal(Class<? extends TypedValue> clazz, HttpInputMessage inputMessage)
      throws IOException {
    final MediaType contentType = inputMessage.getHeaders().getContentType();
    if (contentType == null || !MediaTypes.TALSATRA_TV.getSubtype().equals(contentType.getSubtype())) {
      return null;
    }
    return super.readInternal(clazz, inputMessage);
  }
}
