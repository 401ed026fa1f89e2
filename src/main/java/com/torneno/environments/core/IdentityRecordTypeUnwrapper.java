package com.torneno.environments.core;

import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.RecordTypeUnwrapper;
import com.torneno.core.expr.rule.Rule;

/**
 * Stores rules and values as they are: the environment hides no record type values.
 */
public class IdentityRecordTypeUnwrapper implements RecordTypeUnwrapper {
  @Override
  public Rule unwrapHiddenTypes(Rule rule) {
    return rule;
  }

  @Override
  public Value unwrapRecordTypeValue(Value value) {
    return value;
  }
}
