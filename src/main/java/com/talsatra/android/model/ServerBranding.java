package com.talsatra.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The branding extension of a sites feed: colors as "#RRGGBB" text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServerBranding {
  public String accentColor;
  public String navigationBarColor;
}
