package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DecisionInputRestrictionLookup type, one key per element of the type, in
 * the type's element order.
 */
public final class DecisionInputRestrictionLookupConstants {
  public static final String LOCAL_PART = "DecisionInputRestrictionLookup";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ALLOWED_LABELS = "allowedLabels";
  public static final String ALLOWED_LABELS_EXPR = "allowedLabelsExpr";
  public static final String ALLOWED_VALUES = "allowedValues";
  public static final String ALLOWED_VALUES_EXPR = "allowedValuesExpr";

  private DecisionInputRestrictionLookupConstants() {
  }
}
