/*
 * Converts between java.sql.Time and hh:mm:ss text; null or empty text gives null.
 */
package com.torneno.common.xml;

import java.sql.Time;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Binds a Time to an xs:time (hh:mm:ss).
 */
public class TimeAdapter extends XmlAdapter<String, Time> {

  @Override
  public Time unmarshal(String value) {
    // Time.valueOf throws IllegalArgumentException on text not in that form.
    return value == null || value.isEmpty() ? null : Time.valueOf(value.trim());
  }

  @Override
  public String marshal(Time value) {
    return value == null ? null : value.toString();
  }
}
