/*
 * Holds the QNAME of the EncryptedTextField expression type and the string keys of its eighteen
 * fields, from accessibilityText to value. All are compile-time constants in a class that cannot
 * be instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/** Java Constants Class for Expression Type EncryptedTextField */
public final class EncryptedTextFieldConstants {

   public static final String LOCAL_PART = "EncryptedTextField";
   public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

   /**
    * The keys run in alphabetical order of their text, and each is the camel-case form of its
    * constant name, such as LABEL_POSITION for labelPosition. Keep both patterns when adding a key
    * so lookups by constant name stay predictable.
    */
   public static final String ACCESSIBILITY_TEXT = "accessibilityText";
   public static final String ACTIONS = "actions";
   public static final String ALIGN = "align";
   public static final String DISABLED = "disabled";
   public static final String HELP_TOOLTIP = "helpTooltip";
   public static final String INPUT_PURPOSE = "inputPurpose";
   public static final String INSTRUCTIONS = "instructions";
   public static final String KEYBOARD = "keyboard";
   public static final String LABEL = "label";
   public static final String LABEL_POSITION = "labelPosition";
   public static final String MASKED = "masked";
   public static final String PLACEHOLDER = "placeholder";
   public static final String READ_ONLY = "readOnly";
   public static final String REFRESH_AFTER = "refreshAfter";
   public static final String REQUIRED = "required";
   public static final String SAVE_INTO = "saveInto";
   public static final String VALIDATIONS = "validations";
   public static final String VALUE = "value";

   private EncryptedTextFieldConstants() {}

}
