/*
 * Getter-only view of a people suggest field: its label, instructions, suggest address, current
 * value with its details and value type, and its disabled, multiple, read-only and required flags,
 * plus a list of strings named for saving into. With no setters declared, code that holds only
 * this type can read the field but cannot change it.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.LegacyPeopleSuggestFieldValueType;
import com.torneno.suiteapi.type.TypedValue;

import java.util.List;

/**
 * What the client reads from a people suggest field.
 */
public interface PeopleSuggestFieldLike extends HasDisabled, HasInstructions, HasLabel, HasReadOnly, HasRequired {
  String getInstructions();
  String getLabel();
  String getSuggestUrl();
  TypedValue getValue();
  /**
   * Each entry has the legacy details type, not the value details interface declared alongside
   * this one.
   */
  List<LegacyPeopleSuggestFieldValueDetails> getValueDetails();
  LegacyPeopleSuggestFieldValueType getValueType();
  boolean isDisabled();
  boolean isMultiple();
  boolean isReadOnly();
  boolean isRequired();
  List<String> getSaveInto();
}
