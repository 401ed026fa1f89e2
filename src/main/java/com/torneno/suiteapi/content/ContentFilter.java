package com.torneno.suiteapi.content;

import java.io.Serializable;

/**
 * Selects content objects by type: a bit mask of the ContentConstants TYPE_* values.
 */
public class ContentFilter implements Serializable {
  private static final long serialVersionUID = 1L;

  private final int typeMask;

  public ContentFilter(int typeMask) {
    this.typeMask = typeMask;
  }

  public int getTypeMask() {
    return typeMask;
  }
}
