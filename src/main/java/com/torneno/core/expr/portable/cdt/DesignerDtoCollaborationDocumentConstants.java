package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DesignerDtoCollaborationDocument type, one key per element of the type, in
 * the type's element order.
 */
public final class DesignerDtoCollaborationDocumentConstants {
  public static final String LOCAL_PART = "DesignerDtoCollaborationDocument";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ID = "id";
  public static final String NEW_FILE_ID = "newFileId";
  public static final String UUID = "uuid";
  public static final String NAME = "name";
  public static final String DESCRIPTION = "description";
  public static final String PARENT = "parent";
  public static final String CAN_EDIT = "canEdit";
  public static final String SIZE = "size";
  public static final String EXTENSION = "extension";
  public static final String LOCKED_BY_USERNAME = "lockedByUsername";
  public static final String EXPIRATION_TIMESTAMP = "expirationTimestamp";

  private DesignerDtoCollaborationDocumentConstants() {
  }
}
