package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DesignViewEntryContainer type, one key per element of the type, in
 * the type's element order.
 */
public final class DesignViewEntryContainerConstants {
  public static final String LOCAL_PART = "DesignViewEntryContainer";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String TITLE = "title";
  public static final String CONTENTS = "contents";
  public static final String STYLE = "style";
  public static final String ACTIONS = "actions";
  public static final String ACTION_TOOLBAR = "actionToolbar";

  private DesignViewEntryContainerConstants() {
  }
}
