package com.talsatra.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * A named extension of a JSON feed: {"name": ..., "children": [text, ...]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonFeedExtension {
  public String name;
  public List<String> children = new ArrayList<>();

  public String getName() {
    return name;
  }

  public String getFirstChild() {
    return children == null || children.isEmpty() ? null : children.get(0);
  }
}
