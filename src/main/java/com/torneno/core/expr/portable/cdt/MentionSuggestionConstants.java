/*
 * Holds the qualified XML name of MentionSuggestion and the string names of its four fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class MentionSuggestionConstants {
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", "MentionSuggestion");

  public static final String LOCAL_PART = "MentionSuggestion";

  public static final String IMAGE = "image";
  public static final String LABEL = "label";
  public static final String USERNAME = "username";
  /**
   * UUID here is the field-name string "uuid", not a java.util.UUID.
   */
  public static final String UUID = "uuid";

  private MentionSuggestionConstants() {}

}
