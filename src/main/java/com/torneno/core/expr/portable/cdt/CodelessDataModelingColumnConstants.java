/*
 * Names a codeless data-modeling column type through a qualified name and the string keys of its
 * nine fields, all held as static constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class CodelessDataModelingColumnConstants {
  public static final String LOCAL_PART = "CodelessDataModelingColumn";
  /**
   * Shares its namespace text with every other type in this package; only LOCAL_PART distinguishes
   * them.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String COLUMN_NAME = "columnName";
  public static final String FIELD_TYPE = "fieldType";
  public static final String IS_EXISTING = "isExisting";
  public static final String IS_GENERATED_FOR_RELATIONSHIP = "isGeneratedForRelationship";
  public static final String IS_ROLLING_SYNC_INDEX = "isRollingSyncIndex";
  public static final String IS_UNIQUE = "isUnique";
  public static final String LENGTH = "length";
  public static final String RECORD_FIELD_NAME = "recordFieldName";
  public static final String UUID = "uuid";

  /**
   * The private, empty constructor leaves the class usable only through its static members.
   */
  private CodelessDataModelingColumnConstants() {
  }
}
