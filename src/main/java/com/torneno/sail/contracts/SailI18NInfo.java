package com.torneno.sail.contracts;

import com.torneno.core.expr.portable.Value;

/**
 * The locale, time zone, calendar and number separators an interface is shown with.
 */
public interface SailI18NInfo {

  /** The info as the dictionary stored in the UI config. */
  Value toValue();
}
