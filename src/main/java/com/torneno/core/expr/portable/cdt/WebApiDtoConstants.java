/*
 * Collects the qualified XML name and the seventeen field-name keys of the WebApiDto type as
 * constants. The private constructor and final modifier keep the class a pure holder of static
 * fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class WebApiDtoConstants {
  private WebApiDtoConstants() {}

  public static final String LOCAL_PART = "WebApiDto";
  /**
   * QNAME is created once, during class initialization, and then shared.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String DESCRIPTION = "description";
  public static final String EXPRESSION = "expression";
  public static final String HTTP_METHOD = "httpMethod";
  public static final String ID = "id";
  /**
   * Two version pairs are kept apart, latestVersionId and latestVersionNumber versus versionId and
   * versionNumber, and each field has its own key.
   */
  public static final String LATEST_VERSION_ID = "latestVersionId";
  public static final String LATEST_VERSION_NUMBER = "latestVersionNumber";
  public static final String LOGGING_ENABLED = "loggingEnabled";
  public static final String MODIFIED = "modified";
  public static final String MODIFIED_BY = "modifiedBy";
  public static final String NAME = "name";
  public static final String RECEIVE_DOCS_FOLDER = "receiveDocsFolder";
  public static final String REQUEST_BODY_TYPE = "requestBodyType";
  public static final String SYSTEM = "system";
  public static final String URL_ALIAS = "urlAlias";
  public static final String UUID = "uuid";
  public static final String VERSION_ID = "versionId";
  public static final String VERSION_NUMBER = "versionNumber";
}
