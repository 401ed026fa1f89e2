/*
 * Jackson reads "title" into reportTitle and passes "detailsUrl" through the setter below, which
 * parses it into a Uri; a null or missing value leaves the Uri null.
 */
package com.talsatra.android.model.reports;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A report's details: its title and the address of its interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportDetailsFeed {
  @JsonProperty("title")
  private String reportTitle;
  private Uri reportDetailsUri;

  public String getReportTitle() {
    return reportTitle;
  }

  public Uri getReportDetailsUri() {
    return reportDetailsUri;
  }

  @JsonProperty("detailsUrl")
  void setReportDetailsUri(String uri) {
    this.reportDetailsUri = uri == null ? null : Uri.parse(uri);
  }
}
