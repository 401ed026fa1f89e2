/*
 * Holds the key strings and one flag of the typed JSON format, copied once from a
 * JsonConstantsBuilder. The builder starts every key at its standard value and lets a few be
 * replaced. There are no setters here, so a built instance keeps its values.
 */
package com.torneno.core.expr.portable;

/**
 * The keys under which typed JSON stores a value's type, value and the parts of composite
 * values. Instances are immutable.
 */
public final class JsonConstants {
  private final String typeKey;
  private final String valueKey;
  private final String valueLocalObjectKey;
  private final String kipc;
  /**
   * The builder has no method to change the date, time zone, real, imaginary, visible or hidden
   * keys, so they are set only through its package-private fields.
   */
  private final String dateKey;
  private final String tzKey;
  private final String realKey;
  private final String imaginaryKey;
  private final String visibleKey;
  private final String hiddenKey;
  /**
   * False unless the builder's shortCircuitedJsonMapIsDictionary method sets it.
   */
  private final boolean shortCircuitedJsonMapIsDictionary;

  /**
   * Every value is copied out of the builder when the instance is built, so later changes to that
   * builder do not reach this instance.
   */
  public JsonConstants(JsonConstantsBuilder builder) {
    this.typeKey = builder.typeKey;
    this.valueKey = builder.valueKey;
    this.valueLocalObjectKey = builder.valueLocalObjectKey;
    this.kipc = builder.kipc;
    this.dateKey = builder.dateKey;
    this.tzKey = builder.tzKey;
    this.realKey = builder.realKey;
    this.imaginaryKey = builder.imaginaryKey;
    this.visibleKey = builder.visibleKey;
    this.hiddenKey = builder.hiddenKey;
    this.shortCircuitedJsonMapIsDictionary = builder.shortCircuitedJsonMapIsDictionary;
  }

  public String getTypeKey() {
    return typeKey;
  }

  public String getValueKey() {
    return valueKey;
  }

  public String getValueLocalObjectKey() {
    return valueLocalObjectKey;
  }

  public String getKipc() {
    return kipc;
  }

  public String getDateKey() {
    return dateKey;
  }

  public String getTzKey() {
    return tzKey;
  }

  public String getRealKey() {
    return realKey;
  }

  public String getImaginaryKey() {
    return imaginaryKey;
  }

  public String getVisibleKey() {
    return visibleKey;
  }

  public String getHiddenKey() {
    return hiddenKey;
  }

  public boolean isShortCircuitedJsonMapIsDictionary() {
    return shortCircuitedJsonMapIsDictionary;
  }
}
