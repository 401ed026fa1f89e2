/*
 * Converts between java.sql.Timestamp and ISO-8601 instant text in UTC; null or empty text gives
 * null.
 */
package com.torneno.common.xml;

import java.sql.Timestamp;
import java.time.Instant;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Binds a Timestamp to an xs:dateTime in UTC (ISO-8601, e.g. 2024-05-01T10:15:30.250Z).
 */
public class TimestampAdapter extends XmlAdapter<String, Timestamp> {

  @Override
  public Timestamp unmarshal(String value) {
    if (value == null || value.isEmpty()) {
      return null;
    }
    // Instant.parse throws DateTimeParseException on text it cannot read as an instant.
    return Timestamp.from(Instant.parse(value.trim()));
  }

  @Override
  public String marshal(Timestamp value) {
    // Instant.toString writes UTC with a trailing Z and leaves out fractional seconds when they
    // are zero.
    return value == null ? null : value.toInstant().toString();
  }
}
