/*
 * Holds the qualified XML name of the ExpressionRuleDesignerLayout type and the names of its five
 * properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ExpressionRuleDesignerLayoutConstants {
  public static final String LOCAL_PART = "ExpressionRuleDesignerLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  /**
   * Several of these strings, such as "actions" and "headerContent", equal same-named constants in
   * other layout classes, but each class keeps its own copy.
   */
  public static final String ACTIONS = "actions";
  public static final String HEADER_CONTENT = "headerContent";
  public static final String DATA_PANE_CONTENT = "dataPaneContent";
  public static final String EXPRESSION_PANE_CONTENT = "expressionPaneContent";
  public static final String CENTER_PANE_CONTENT = "centerPaneContent";

  private ExpressionRuleDesignerLayoutConstants() {}
}
