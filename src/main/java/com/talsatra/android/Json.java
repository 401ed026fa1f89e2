/*
 * Holds one ObjectMapper for the whole app that ignores unknown JSON fields, with helpers that
 * read JSON text into a map and write objects as text.
 */
package com.talsatra.android;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's shared Jackson mapper and its JSON helpers.
 */
public final class Json {
  public static final TypeReference<HashMap<String, Object>> MAP_TYPE_REFERENCE =
      new TypeReference<HashMap<String, Object>>() {};

  /**
   * Unknown properties are skipped, so server fields the models lack do not fail parsing.
   */
  private static final ObjectMapper MAPPER =
      new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

  private Json() {
  }

  /**
   * Callers share this instance, so reconfiguring it changes every use.
   */
  public static ObjectMapper m() {
    return MAPPER;
  }

  public static Map<String, Object> convertToMap(String json) throws IOException {
    return MAPPER.readValue(json, MAP_TYPE_REFERENCE);
  }

  public static String writeAsString(Object value) throws JsonProcessingException {
    return MAPPER.writeValueAsString(value);
  }
}
