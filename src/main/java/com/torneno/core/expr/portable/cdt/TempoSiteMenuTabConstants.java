/*
 * Defines the qualified XML name of the TempoSiteMenuTab type and the keys of its three fields,
 * actions, isSelected and link, for shared use.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class TempoSiteMenuTabConstants {
  private TempoSiteMenuTabConstants() {}

  public static final String LOCAL_PART = "TempoSiteMenuTab";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIONS = "actions";
  public static final String IS_SELECTED = "isSelected";
  public static final String LINK = "link";
}
