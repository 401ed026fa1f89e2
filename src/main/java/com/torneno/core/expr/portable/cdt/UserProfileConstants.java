/*
 * Keeps the UserProfile type's qualified name and one key string for each profile field. The keys
 * are static final literals, so callers get the values inlined and must be recompiled when one
 * changes.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the UserProfile type, one key per element of the type, in
 * the type's element order.
 */
public final class UserProfileConstants {
  public static final String LOCAL_PART = "UserProfile";
  /**
   * Uses the same namespace URI as UserCardConstants, so the two types' QNAMEs differ only in
   * their local part.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIVE = "active";
  /**
   * USERNAME and DISPLAY_NAME are distinct keys, and this type has no USER_DISPLAY_NAME key,
   * unlike UserCardConstants.
   */
  public static final String USERNAME = "username";
  public static final String FIRST_NAME = "firstName";
  public static final String MIDDLE_NAME = "middleName";
  public static final String LAST_NAME = "lastName";
  public static final String DISPLAY_NAME = "displayName";
  public static final String EMAIL = "email";
  public static final String ADDRESS1 = "address1";
  public static final String ADDRESS2 = "address2";
  public static final String ADDRESS3 = "address3";
  public static final String CITY = "city";
  public static final String STATE = "state";
  public static final String ZIP_CODE = "zipCode";
  /**
   * PROVINCE is a key of its own beside STATE, and UserCardConstants has no such key.
   */
  public static final String PROVINCE = "province";
  public static final String COUNTRY = "country";
  public static final String PHONE_HOME = "phoneHome";
  public static final String PHONE_MOBILE = "phoneMobile";
  public static final String PHONE_OFFICE = "phoneOffice";
  public static final String SUPERVISOR = "supervisor";
  public static final String BLURB = "blurb";
  public static final String TITLE = "title";
  public static final String CREATED = "created";

  private UserProfileConstants() {
  }
}
