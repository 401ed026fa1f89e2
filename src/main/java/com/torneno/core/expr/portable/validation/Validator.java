package com.torneno.core.expr.portable.validation;

import com.torneno.core.data.Record;
import com.torneno.core.expr.TalsatraScriptContext;

import java.util.Set;

/**
 * Checks the configuration record of an interface component before it is rendered. A validator
 * names the components it handles; it either returns the (possibly corrected) record or throws an
 * ExpressionRuntimeException that describes the first problem found.
 */
public abstract class Validator {

  /**
   * Validates the component record and returns the record to use from now on. The returned record
   * may differ from the given one, for example when nested values were normalized.
   */
  public abstract Record validate(Record external, TalsatraScriptContext asc);

  /**
   * The local names of the component types this validator handles.
   */
  public abstract Set<String> getComponentNames();

  /**
   * True when this validator handles components with the given local name.
   */
  public boolean handles(String componentName) {
    return componentName != null && getComponentNames().contains(componentName);
  }
}
