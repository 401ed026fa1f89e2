package com.talsatra.android.model.reports;

import android.net.Uri;

import com.talsatra.android.service.SessionManager;
import com.talsatra.uri.TempoReportShareLinkTemplate;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A report the user can open: its title, description and icon's address, the address of its interface and its URL
 * stub.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Report {
  private String title;
  private Uri editUrl;
  private String urlStub;
  private String description;
  private String icon;

  public String getTitle() {
    return title;
  }

  @JsonProperty("title")
  void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description;
  }

  @JsonProperty("description")
  void setDescription(String description) {
    this.description = description;
  }

  public String getIcon() {
    return icon;
  }

  @JsonProperty("icon")
  void setIcon(String icon) {
    this.icon = icon;
  }

  public Uri getEditUrl() {
    return editUrl;
  }

  @JsonProperty("editUrl")
  void setEditUrl(String editUrl) {
    this.editUrl = editUrl == null ? null : Uri.parse(editUrl);
  }

  @JsonProperty("urlStub")
  void setUrlStub(String urlStub) {
    this.urlStub = urlStub;
  }

  /** The report's link to share, or null when the server gave no template for it. */
  public String getShareableLink(SessionManager session) {
    return session.getUriTemplateProvider() == null ? null
        : new TempoReportShareLinkTemplate(session.getUriTemplateProvider()).getTempoReportLinkUri(urlStub);
  }
}
