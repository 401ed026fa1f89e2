package com.talsatra.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The JSON envelope the server wraps a feed in: {"feed": {...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonFeedContainer {
  private JsonFeed feed;

  public JsonFeed getFeed() {
    return feed;
  }

  public void setFeed(JsonFeed feed) {
    this.feed = feed;
  }
}
