package com.talsatra.android.service;

import android.content.Context;

import com.torneno.type.json.AbstractJsonDataTypeProvider;

/**
 * The session's datatypes: the built-in ones, then those that the typed JSON the server sends embeds in its
 * schema, as the app reads it.
 */
public class TypeService extends AbstractJsonDataTypeProvider {

  public void initialize(Context context) {
    bootstrapTypes();
  }
}
