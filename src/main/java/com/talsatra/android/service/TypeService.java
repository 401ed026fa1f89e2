package com.talsatra.android.service;

import android.content.Context;

import com.torneno.type.json.AbstractJsonDataTypeProvider;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * The session's datatypes: the built-in ones, then the datatype definitions the app ships in its
 * assets (a JSON list of typed datatype values), when present.
 */
public class TypeService extends AbstractJsonDataTypeProvider {
  static final String DATATYPES_ASSET = "datatypes.json";

  public void initialize(Context context) {
    bootstrapTypes();
    try (InputStream in = context.getAssets().open(DATATYPES_ASSET)) {
      final byte[] bytes = new byte[in.available()];
      int read = 0;
      while (read < bytes.length) {
        final int n = in.read(bytes, read, bytes.length - read);
        if (n < 0) {
          break;
        }
        read += n;
      }
      initializeWithJson(new String(bytes, 0, read, StandardCharsets.UTF_8));
    } catch (IOException e) {
      Timber.i("No datatype definitions in the assets; using the built-in types");
    }
  }
}
