package com.talsatra.android.model;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A feed link: its relation, title and address, plus named extension values. In JSON:
 * {"rel": ..., "title": ..., "href": ..., "extensions": [{"name": ..., "children": [...]}]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Link {
  private String rel;
  private String title;
  private Uri href;
  private final Map<String, String> extensions = new LinkedHashMap<>();

  public Link() {
  }

  public Link(String rel, String title, Uri href) {
    this.rel = rel;
    this.title = title;
    this.href = href;
  }

  /** The link's address, or null for a null link. */
  public static Uri getLinkHref(Link link) {
    return link == null ? null : link.getHref();
  }

  public String getRel() {
    return rel;
  }

  public void setRel(String rel) {
    this.rel = rel;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Uri getHref() {
    return href;
  }

  @JsonProperty("href")
  public void setHref(String href) {
    this.href = href == null ? null : Uri.parse(href);
  }

  @JsonProperty("extensions")
  void setExtensions(List<Map<String, Object>> list) {
    for (Map<String, Object> extension : list) {
      final Object children = extension.get("children");
      final Object first = children instanceof List && !((List<?>) children).isEmpty() ? ((List<?>) children).get(0) : null;
      extensions.put(String.valueOf(extension.get("name")), first == null ? null : String.valueOf(first));
    }
  }

  /** The first value of the named extension, or null. */
  public String getExtensionValue(String name) {
    return extensions.get(name);
  }

  public String getFirstExtensionName() {
    return extensions.isEmpty() ? null : extensions.keySet().iterator().next();
  }

  public String getFirstExtensionValue() {
    return extensions.isEmpty() ? null : extensions.values().iterator().next();
  }
}
