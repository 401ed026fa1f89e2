package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DocumentViewerWidget type, one key per element of the type, in
 * the type's element order.
 */
public final class DocumentViewerWidgetConstants {
  public static final String LOCAL_PART = "DocumentViewerWidget";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String DISABLED = "disabled";
  public static final String DOCUMENT_URL = "documentUrl";
  public static final String DOCUMENT_ID = "documentId";
  public static final String HEIGHT = "height";
  public static final String ALT_TEXT = "altText";
  public static final String VALID_DOMAIN = "validDomain";
  public static final String DEFAULT_PAGE_NUMBER = "defaultPageNumber";
  public static final String ACTIONS = "actions";

  private DocumentViewerWidgetConstants() {
  }
}
