package com.torneno.core.expr.portable;

/**
 * A value in the form exchanged with code outside the evaluator: the id of its type (its instance
 * type) and its data in typed value storage form.
 */
public interface PortableTypedValue {
  Long getInstanceType();

  Object getValue();
}
