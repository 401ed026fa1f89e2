/*
 * Defines the qualified XML name and the six field-name keys of the UiObjectPreviewCard type as
 * constants in a final holder class.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class UiObjectPreviewCardConstants {
  private UiObjectPreviewCardConstants() {}

  public static final String LOCAL_PART = "UiObjectPreviewCard";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIONS = "actions";
  public static final String ERROR_UI = "errorUi";
  public static final String INITIAL_CONTEXT = "initialContext";
  /**
   * The objectType and objectUuid keys are spelled the same here as in SitePageTemplateConstants.
   */
  public static final String OBJECT_TYPE = "objectType";
  public static final String OBJECT_UUID = "objectUuid";
  public static final String REFRESH_COUNTER = "refreshCounter";
}
