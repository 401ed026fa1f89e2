package com.talsatra.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The server's answer to an inline file upload: the stored document's id and its opaque id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InlineFileUploadResponse {
  private Long id;
  private String opaqueId;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getOpaqueId() {
    return opaqueId;
  }

  public void setOpaqueId(String opaqueId) {
    this.opaqueId = opaqueId;
  }
}
