/*
 * Holds constants only: the private constructor stops instances, and each key string equals the
 * camelCase element name it stands for.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the UserCard type, one key per element of the type, in
 * the type's element order.
 */
public final class UserCardConstants {
  public static final String LOCAL_PART = "UserCard";
  /**
   * QNAME is built from LOCAL_PART, so renaming the type means changing LOCAL_PART alone, with the
   * namespace left as is.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIVE = "active";
  public static final String AVATAR = "avatar";
  /**
   * USER_DISPLAY_NAME and DISPLAY_NAME are separate keys with different strings, so a lookup under
   * one never finds a value stored under the other.
   */
  public static final String USER_DISPLAY_NAME = "userDisplayName";
  public static final String EMAIL = "email";
  public static final String PHONE_OFFICE = "phoneOffice";
  public static final String PHONE_MOBILE = "phoneMobile";
  public static final String ACTIONS = "actions";
  public static final String SCORE_BOARDS = "scoreBoards";
  public static final String DISPLAY_NAME = "displayName";
  /**
   * The three address lines are numbered keys, address1 to address3, with no separator before the
   * digit.
   */
  public static final String ADDRESS1 = "address1";
  public static final String ADDRESS2 = "address2";
  public static final String ADDRESS3 = "address3";
  public static final String CITY = "city";
  public static final String STATE = "state";
  public static final String ZIP_CODE = "zipCode";
  public static final String COUNTRY = "country";
  public static final String TITLE = "title";

  private UserCardConstants() {
  }
}
