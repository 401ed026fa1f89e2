/*
 * Jackson fills the two lists from the "actions" and "filters" keys; both start as empty lists, so
 * a response lacking either key yields an empty list rather than null.
 */
package com.talsatra.android.model.relatedactions;

import com.talsatra.android.model.Link;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A record's related actions, with the filter links of the record's views.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RelatedActionList {
  @JsonProperty("actions")
  private List<RelatedAction> actions = new ArrayList<>();
  @JsonProperty("filters")
  private List<Link> filters = new ArrayList<>();

  public List<RelatedAction> getActions() {
    return actions;
  }

  public List<Link> getFilters() {
    return filters;
  }
}
