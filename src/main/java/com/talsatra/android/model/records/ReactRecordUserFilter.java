/*
 * A plain Jackson bean for a user filter exchanged as JSON. Unknown properties are ignored when
 * reading, and null fields are left out when writing.
 */
package com.talsatra.android.model.records;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

/**
 * A record list's user filter in the JSON form React reads and writes: its id, label, choices and
 * the 1-based indices of the selected choices.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ReactRecordUserFilter {
  /**
   * Jackson derives this property's JSON name from the getcId and setcId accessors, so renaming
   * them can change the name.
   */
  private String cId;
  private String filterLabel;
  /**
   * The lists start empty rather than null, so an unset list is written as an empty array instead
   * of being left out.
   */
  private List<String> choices = new ArrayList<>();
  /**
   * Holds 1-based choice indices, in the same form Facet.getSelectedIndicesAsLongs produces.
   */
  private List<Long> value = new ArrayList<>();
  private boolean allowMultipleSelections;

  public String getcId() {
    return cId;
  }

  public void setcId(String cId) {
    this.cId = cId;
  }

  public String getFilterLabel() {
    return filterLabel;
  }

  public void setFilterLabel(String filterLabel) {
    this.filterLabel = filterLabel;
  }

  public List<String> getChoices() {
    return choices;
  }

  public void setChoices(List<String> choices) {
    this.choices = choices;
  }

  public List<Long> getValue() {
    return value;
  }

  public void setValue(List<Long> value) {
    this.value = value;
  }

  public boolean getAllowMultipleSelections() {
    return allowMultipleSelections;
  }

  public void setAllowMultipleSelections(boolean allowMultipleSelections) {
    this.allowMultipleSelections = allowMultipleSelections;
  }
}
