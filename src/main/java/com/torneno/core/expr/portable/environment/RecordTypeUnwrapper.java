package com.torneno.core.expr.portable.environment;

import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.rule.Rule;

/**
 * Gives the rule, or the value, to store in place of one whose values hide record type values.
 */
public interface RecordTypeUnwrapper {
  Rule unwrapHiddenTypes(Rule rule);

  Value unwrapRecordTypeValue(Value value);
}
