/*
 * Gives the TranslationStringPreviewLink XML type its qualified name and defines its three field
 * keys, actions, contents and translationText, as constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class TranslationStringPreviewLinkConstants {
  private TranslationStringPreviewLinkConstants() {}

  public static final String LOCAL_PART = "TranslationStringPreviewLink";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIONS = "actions";
  public static final String CONTENTS = "contents";
  public static final String TRANSLATION_TEXT = "translationText";
}
