package com.talsatra.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A group the user can post a message to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Group {
  public String id;
  public String name;
}
