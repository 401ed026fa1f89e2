/*
 * Holds the string keys and qualified name of the ParseModel type; the class is final with a
 * private constructor, so it is never instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ParseModel type, one key per element of the type, in
 * the type's element order.
 */
public final class ParseModelConstants {
  /**
   * Each key is a compile-time constant inlined into code that reads it, so changing a value
   * requires recompiling those callers.
   */
  public static final String LOCAL_PART = "ParseModel";
  /**
   * QNAME is created at class initialization from the shared namespace and LOCAL_PART.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String TYPE = "type";
  public static final String SUBTYPE = "subtype";
  public static final String DOCUMENTED_TYPE = "documentedType";
  public static final String NAME = "name";
  public static final String ELEMENT_TYPE = "elementType";
  public static final String ELEMENT_NAME = "elementName";
  public static final String VALUE = "value";
  public static final String PATH = "path";
  public static final String CHILDREN = "children";
  public static final String IS_GENERATED = "isGenerated";
  public static final String DETAILS = "details";
  public static final String UNLIMITED = "unlimited";
  public static final String IS_UNLIMITED_PARAM = "isUnlimitedParam";
  public static final String DOMAIN = "domain";
  public static final String TOKENS = "tokens";

  private ParseModelConstants() {
  }
}
