package com.talsatra.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The server that made a feed, by version.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Generator {
  public String version;

  public String getVersion() {
    return version;
  }
}
