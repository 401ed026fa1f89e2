package com.talsatra.android.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of labelled values, as an event's data or a form's values.
 */
public class LabelValueTable {
  private final List<LabelValue> rows = new ArrayList<>();

  public List<LabelValue> getRows() {
    return rows;
  }
}
