/*
 * Gives the qualified name of a comment type and the six string keys of its fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class CollabCommentDtoConstants {
  public static final String LOCAL_PART = "CollabCommentDto";
  /**
   * Made from the same namespace plus LOCAL_PART, so both parts must match for names to agree.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String BODY = "body";
  public static final String CREATED_BY_UUID = "createdByUuid";
  public static final String CREATED_TS = "createdTs";
  public static final String DELETED = "deleted";
  public static final String GROUP_ID = "groupId";
  public static final String ID = "id";

  private CollabCommentDtoConstants() {
  }
}
