package com.torneno.core.expr.tree;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.Tree;

/**
 * A call whose callee is a definition evaluated as a tree (a rule or a type constructor), so that
 * discovery can link it to the rule that contains it and walk into it later.
 */
public interface DeferredTreeEvaluable {
  /** The id of the rule or type called. */
  Id getId();

  /** The arguments of the call. */
  Tree[] getBody();
}
