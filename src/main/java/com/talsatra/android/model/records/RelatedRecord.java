package com.talsatra.android.model.records;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A record an entry is about.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RelatedRecord {
  public String title;
  public String href;
}
