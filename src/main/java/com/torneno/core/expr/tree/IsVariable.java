package com.torneno.core.expr.tree;

import com.torneno.core.expr.Id;

/**
 * Marks trees that name a variable.
 */
public interface IsVariable {

  Id getId();
}
