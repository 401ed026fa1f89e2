package com.talsatra.android.model.records;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A record found by a search or listed for its type: its title, address, a field's value, its date (RFC 3339) and
 * its icon's address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Record {
  public String title;
  public String href;
  public String field;
  public String date;
  public String icon;
}
