/*
 * Holds one related action read from JSON: Jackson fills id and title straight into the fields and
 * passes each URL string through a package-private setter that parses it into a Uri.
 */
package com.talsatra.android.model.relatedactions;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An action offered on a record: started either as a process or as a quick task.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RelatedAction {
  @JsonProperty("id")
  private String id;
  @JsonProperty("title")
  private String title;
  private Uri processModelUrl;
  private Uri quickTaskUrl;

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public Uri getProcessModelUrl() {
    return processModelUrl;
  }

  @JsonProperty("processModelUrl")
  void setProcessModelUrl(String url) {
    // A null or absent key leaves the Uri null, as Uri.parse is skipped for null.
    this.processModelUrl = url == null ? null : Uri.parse(url);
  }

  public Uri getQuickTaskUrl() {
    return quickTaskUrl;
  }

  @JsonProperty("quickTaskUrl")
  void setQuickTaskUrl(String url) {
    this.quickTaskUrl = url == null ? null : Uri.parse(url);
  }
}
