package com.talsatra.android.model.records;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A record type whose records the user can list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordType {
  public String name;
  public String href;
  public String description;
  public String icon;
}
