/*
 * Defines the qualified XML name of the TempoSiteHeaderLayout type and the keys of its four
 * fields, actions, contextWidget, tabs and userProfileLayout, as shared constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class TempoSiteHeaderLayoutConstants {
  private TempoSiteHeaderLayoutConstants() {}

  public static final String LOCAL_PART = "TempoSiteHeaderLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIONS = "actions";
  public static final String CONTEXT_WIDGET = "contextWidget";
  public static final String TABS = "tabs";
  public static final String USER_PROFILE_LAYOUT = "userProfileLayout";
}
