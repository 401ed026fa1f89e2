package com.torneno.core.expr.portable;

/**
 * Collects the keys of the typed JSON format before they are fixed in a {@link JsonConstants}.
 * Every key starts at its standard value.
 */
public final class JsonConstantsBuilder {
  String typeKey = "#t";
  String valueKey = "#v";
  String valueLocalObjectKey = "#lo";
  String kipc = "#kipc";
  String dateKey = "date";
  String tzKey = "tz";
  String realKey = "real";
  String imaginaryKey = "imaginary";
  String visibleKey = "visible";
  String hiddenKey = "hidden";
  boolean shortCircuitedJsonMapIsDictionary;

  public JsonConstantsBuilder typeKey(String key) {
    this.typeKey = key;
    return this;
  }

  public JsonConstantsBuilder valueKey(String key) {
    this.valueKey = key;
    return this;
  }

  public JsonConstantsBuilder valueLocalObjectKey(String key) {
    this.valueLocalObjectKey = key;
    return this;
  }

  public JsonConstantsBuilder shortCircuitedJsonMapIsDictionary(boolean flag) {
    this.shortCircuitedJsonMapIsDictionary = flag;
    return this;
  }

  public JsonConstants build() {
    return new JsonConstants(this);
  }
}
