package com.torneno.core.expr.portable.cdt;

/**
 * An enumeration of a system type; value() is the text the constant stands for in typed values.
 */
public interface TalsatraEnum {
  String value();
}
