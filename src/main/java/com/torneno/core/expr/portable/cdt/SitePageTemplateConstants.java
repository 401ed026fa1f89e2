/*
 * Lists the qualified XML name and the seventeen field-name keys of the SitePageTemplate type as
 * shared string constants. The constructor is private and the class final, so it is never
 * instantiated or extended.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class SitePageTemplateConstants {
  private SitePageTemplateConstants() {}

  public static final String LOCAL_PART = "SitePageTemplate";
  /**
   * QNAME is built once, when the class is initialized, from the types namespace and LOCAL_PART,
   * and every caller shares it.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ARE_URL_PARAMS_ENCRYPTED = "areUrlParamsEncrypted";
  public static final String AUTO_CONTEXT_UPDATE_ENABLED = "autoContextUpdateEnabled";
  public static final String CHILDREN = "children";
  public static final String DESCRIPTION = "description";
  public static final String EXPRS_ARE_EVALUABLE = "exprsAreEvaluable";
  public static final String ICON = "icon";
  /**
   * ID and UUID name two distinct fields, "id" and "uuid".
   */
  public static final String ID = "id";
  public static final String IS_GROUP = "isGroup";
  public static final String NAME_EXPR = "nameExpr";
  public static final String OBJECT_INPUTS = "objectInputs";
  public static final String OBJECT_TYPE = "objectType";
  public static final String OBJECT_UUID = "objectUuid";
  public static final String PAGE_WIDTH = "pageWidth";
  public static final String STATIC_NAME = "staticName";
  public static final String URL_STUB = "urlStub";
  public static final String UUID = "uuid";
  public static final String VISIBILITY_EXPR = "visibilityExpr";
}
