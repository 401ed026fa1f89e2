/*
 * Holds the qualified name and six field keys of a user filter type.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ComponentUserFilterConstants {
  public static final String LOCAL_PART = "ComponentUserFilter";
  /**
   * Namespace plus LOCAL_PART, like the other constants classes.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Each key is a compile-time constant, so callers keep its text inlined until they are
   * recompiled.
   */
  public static final String ALLOW_MULTIPLE_SELECTION = "allowMultipleSelection";
  public static final String FIELD = "field";
  public static final String IS_VISIBLE = "isVisible";
  public static final String LABEL = "label";
  public static final String SAVE_INTO = "saveInto";
  public static final String VALUE = "value";

  private ComponentUserFilterConstants() {
  }
}
