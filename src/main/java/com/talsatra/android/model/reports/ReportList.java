package com.talsatra.android.model.reports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.talsatra.android.model.Link;

import java.util.ArrayList;
import java.util.List;

/**
 * The reports list: the reports and, when searching is offered, the search address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportList {
  @JsonProperty("reports")
  private List<Report> reports = new ArrayList<>();
  @JsonProperty("searchUrl")
  private Link searchUrl;

  public List<Report> getReports() {
    return reports;
  }

  public Link getSearchUrl() {
    return searchUrl;
  }
}
