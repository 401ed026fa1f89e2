package com.torneno.core.expr.tree;

/**
 * A tree whose evaluation may leave cached objects stale, so the object cache is cleared after it.
 */
public interface InformsClearObjectCache {

  boolean getClearObjectCache();
}
