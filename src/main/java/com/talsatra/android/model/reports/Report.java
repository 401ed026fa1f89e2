package com.talsatra.android.model.reports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A report the user can open.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Report {
  public String title;
  public String href;
}
