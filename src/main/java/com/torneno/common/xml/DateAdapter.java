/*
 * Converts between java.sql.Date and yyyy-mm-dd text; null or empty text gives null.
 */
package com.torneno.common.xml;

import java.sql.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Binds a Date to an xs:date (yyyy-mm-dd).
 */
public class DateAdapter extends XmlAdapter<String, Date> {

  @Override
  public Date unmarshal(String value) {
    // Date.valueOf throws IllegalArgumentException on text not in that form.
    return value == null || value.isEmpty() ? null : Date.valueOf(value.trim());
  }

  @Override
  public String marshal(Date value) {
    return value == null ? null : value.toString();
  }
}
