package com.talsatra.android.model.reports;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The reports list: the reports and, when searching is offered, the search address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportList {
  @JsonProperty("reports")
  private List<Report> reports = new ArrayList<>();
  private Uri searchUrl;

  public List<Report> getReports() {
    return reports;
  }

  public Uri getSearchUrl() {
    return searchUrl;
  }

  @JsonProperty("searchUrl")
  void setSearchUrl(String searchUrl) {
    this.searchUrl = searchUrl == null ? null : Uri.parse(searchUrl);
  }
}
