/*
 * Defines the PickerField type's qualified name and its twenty field-name keys as constants of a
 * final class that cannot be instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the PickerField type, one key per element of the type, in
 * the type's element order.
 */
public final class PickerFieldConstants {
  /**
   * LOCAL_PART is reused in QNAME below, so both name the type by the same local part within the
   * shared namespace.
   */
  public static final String LOCAL_PART = "PickerField";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Each key string is a compile-time constant, copied into calling classes at compile time, so a
   * changed value takes effect there only after recompiling.
   */
  public static final String LABEL = "label";
  public static final String INSTRUCTIONS = "instructions";
  public static final String REQUIRED = "required";
  public static final String READ_ONLY = "readOnly";
  public static final String DISABLED = "disabled";
  public static final String PLACEHOLDER = "placeholder";
  public static final String REMOVE_ONLY = "removeOnly";
  public static final String TYPED_TEXT = "typedText";
  public static final String TOKENS_DATA = "tokensData";
  public static final String TOKENS_IDENTIFIERS = "tokensIdentifiers";
  public static final String TOKENS_TOOLTIPS = "tokensTooltips";
  public static final String SUGGESTIONS_DATA = "suggestionsData";
  public static final String SUGGESTIONS_IDENTIFIERS = "suggestionsIdentifiers";
  public static final String VALIDATIONS = "validations";
  public static final String SAVE_INTO = "saveInto";
  public static final String LABEL_POSITION = "labelPosition";
  public static final String ACTIONS = "actions";
  public static final String INLINE_CHOICES = "inlineChoices";
  public static final String TOKENS_LINKS = "tokensLinks";
  public static final String HELP_TOOLTIP = "helpTooltip";

  private PickerFieldConstants() {
  }
}
