package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the UserSummaryLayout type, one key per element of the type, in
 * the type's element order.
 */
public final class UserSummaryLayoutConstants {
  public static final String LOCAL_PART = "UserSummaryLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String COVER = "cover";
  public static final String EDIT_COVER = "editCover";
  public static final String BLURB = "blurb";
  public static final String EDIT_BLURB = "editBlurb";
  public static final String EDIT_USER_CARD = "editUserCard";
  public static final String VALIDATIONS = "validations";
  public static final String ACTIONS = "actions";

  private UserSummaryLayoutConstants() {
  }
}
