/*
 * Defines constant strings for the DiffProcessNodeOtherDataDto XML type: a QName joining the
 * shared 2009 types namespace with LOCAL_PART, plus one string key per field.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffProcessNodeOtherDataDto type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffProcessNodeOtherDataDtoConstants {
  public static final String LOCAL_PART = "DiffProcessNodeOtherDataDto";
  /**
   * Built from LOCAL_PART, so the QName's local part always matches that constant.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Each value is its constant name in camel case, e.g. HAS_MULTIPLE_INSTANCE is
   * "hasMultipleInstance".
   */
  public static final String HAS_MULTIPLE_INSTANCE = "hasMultipleInstance";
  public static final String MULTIPLE_INSTANCE = "multipleInstance";
  public static final String DEADLINE = "deadline";
  public static final String REFRESH_DEFAULT_VALUES = "refreshDefaultValues";
  public static final String CONFIRMATION_URL = "confirmationUrl";
  public static final String ALLOWS_BACK = "allowsBack";
  public static final String ON_COMPLETE_DELETE_PREVIOUS_COMPLETED = "onCompleteDeletePreviousCompleted";
  public static final String ON_COMPLETE_KEEP_FORM_DATA = "onCompleteKeepFormData";
  public static final String ON_CREATE_IGNORE_IF_ACTIVE = "onCreateIgnoreIfActive";
  public static final String ON_CREATE_DELETE_PREVIOUS_ACTIVE = "onCreateDeletePreviousActive";

  /**
   * The private constructor stops instantiation, so the final class only holds static constants.
   */
  private DiffProcessNodeOtherDataDtoConstants() {
  }
}
