package com.torneno.type.refs;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Binds a user reference id to its text form: numbers are written as digits and read back as
 * Long, anything else stays text.
 */
public class XmlUserRefIdAdapter extends XmlAdapter<String, Object> {

  @Override
  public Object unmarshal(String value) {
    if (value == null) {
      return null;
    }
    try {
      return Long.valueOf(value);
    } catch (NumberFormatException e) {
      return value;
    }
  }

  @Override
  public String marshal(Object value) {
    return value == null ? null : value.toString();
  }
}
