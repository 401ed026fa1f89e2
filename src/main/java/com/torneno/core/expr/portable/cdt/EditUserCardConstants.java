package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the EditUserCard type, one key per element of the type, in
 * the type's element order.
 */
public final class EditUserCardConstants {
  public static final String LOCAL_PART = "EditUserCard";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String USER_CARD = "userCard";
  public static final String EDIT_AVATAR = "editAvatar";
  public static final String EDIT_CONTACT_INFO = "editContactInfo";
  public static final String ACTIONS = "actions";

  private EditUserCardConstants() {
  }
}
