package com.torneno.core.expr.portable;

/**
 * A typed value with a name, such as a rule input or a saved variable.
 */
public interface PortableNamedTypedValue extends PortableTypedValue {
  String getName();
}
