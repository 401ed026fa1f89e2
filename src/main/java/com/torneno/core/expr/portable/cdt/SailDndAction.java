package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Types of actions that can be taken when dragging and dropping in interfaces
 * 
 */
@Hidden
@XmlEnum()
@XmlType(name = "SailDndAction", namespace = "http://www.talsatra.com/ae/types/2009")
public enum SailDndAction implements TalsatraEnum {

  /**
   * Each constant's name is also its serialized value. Renaming or removing a constant breaks
   * values already stored under the old name.
   */
  COPY,
  MOVE,
  REMOVE,
  REORDER,
  REORDER_WITH_MOVE,
  REORDER_WITH_ADD;

  @Override
  public String value() {
    // Returns the constant's name, so value() and fromValue() round-trip exactly.
    return name();
  }

  public static SailDndAction fromValue(final String v) {
    // Matches case-sensitively. Throws IllegalArgumentException for an unknown name and
    // NullPointerException for null.
    return valueOf(v);
  }

}
