/*
 * Holds the locale, time zone id, calendar id, number separators and right-to-left flag of an
 * interface. The fields are set through a Builder and fixed once build() copies them. toValue
 * writes all six into a dictionary whose keys match the field names.
 */
package com.torneno.sail.portable;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.util.FluentDictionary;
import com.torneno.sail.contracts.SailI18NInfo;

/**
 * The i18n info of an interface, built field by field.
 */
public final class PortableSailI18nInfo implements SailI18NInfo {

  private final String locale;
  private final String timezoneId;
  private final String calendarId;
  private final String decimalSeparator;
  private final String groupingSeparator;
  private final boolean isRtl;

  /**
   * Copies the builder's fields, so setters called on the same builder afterwards do not change an
   * instance already built.
   */
  private PortableSailI18nInfo(Builder builder) {
    this.locale = builder.locale;
    this.timezoneId = builder.timezoneId;
    this.calendarId = builder.calendarId;
    this.decimalSeparator = builder.decimalSeparator;
    this.groupingSeparator = builder.groupingSeparator;
    this.isRtl = builder.isRtl;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Value toValue() {
    FluentDictionary dictionary = FluentDictionary.create();
    // Any string field the builder never set is passed to Type.STRING.valueOf as null.
    dictionary.put("locale", Type.STRING.valueOf(locale));
    dictionary.put("timezoneId", Type.STRING.valueOf(timezoneId));
    dictionary.put("calendarId", Type.STRING.valueOf(calendarId));
    dictionary.put("decimalSeparator", Type.STRING.valueOf(decimalSeparator));
    dictionary.put("groupingSeparator", Type.STRING.valueOf(groupingSeparator));
    // isRtl goes in as a boolean value rather than text, unlike the other five entries.
    dictionary.put("isRtl", Type.getBooleanValue(isRtl));
    return dictionary.toValue();
  }

  /**
   * Each setter returns the builder for chaining, and build() may be called more than once, each
   * time making a new instance from the current fields.
   */
  public static final class Builder {
    private String locale;
    private String timezoneId;
    private String calendarId;
    private String decimalSeparator;
    private String groupingSeparator;
    /**
     * An unset isRtl stays false, so a locale is treated as left to right unless setIsRtl(true) is
     * called.
     */
    private boolean isRtl;

    private Builder() {
    }

    public Builder setLocale(String locale) {
      this.locale = locale;
      return this;
    }

    public Builder setTimezoneId(String timezoneId) {
      this.timezoneId = timezoneId;
      return this;
    }

    public Builder setCalendarId(String calendarId) {
      this.calendarId = calendarId;
      return this;
    }

    public Builder setDecimalSeparator(String decimalSeparator) {
      this.decimalSeparator = decimalSeparator;
      return this;
    }

    public Builder setGroupingSeparator(String groupingSeparator) {
      this.groupingSeparator = groupingSeparator;
      return this;
    }

    public Builder setIsRtl(boolean isRtl) {
      this.isRtl = isRtl;
      return this;
    }

    public PortableSailI18nInfo build() {
      return new PortableSailI18nInfo(this);
    }
  }
}
