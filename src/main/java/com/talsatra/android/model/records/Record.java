package com.talsatra.android.model.records;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A record found by a search.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Record {
  public String title;
  public String href;
}
