package com.talsatra.android.model.records;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A record an entry is about.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RelatedRecord {
  public String title;
  /** The name of the record's type. */
  public String typeName;
  public String href;
}
