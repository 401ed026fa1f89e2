package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffConfigSection type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffConfigSectionConstants {
  public static final String LOCAL_PART = "DiffConfigSection";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String LABEL_FN = "labelFn";
  public static final String INITIALLY_COLLAPSED = "initiallyCollapsed";
  public static final String SECTION_POST_PROCESSOR_FN = "sectionPostProcessorFn";
  public static final String TOO_DIFF_FN = "tooDiffFn";
  public static final String MARGIN_BELOW = "marginBelow";

  private DiffConfigSectionConstants() {
  }
}
