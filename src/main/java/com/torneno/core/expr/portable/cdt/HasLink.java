package com.torneno.core.expr.portable.cdt;

/**
 * Implemented by the models that have a link.
 */
public interface HasLink {
  Object getLink();
}
