package com.torneno.core.expr.tree;

import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParseTreeException;

/**
 * Checks that an argument names variables: a variable, or a braced list of variables (as the
 * refreshOnVarChange argument of a!refreshVariable must be).
 */
public final class AssertVariableOrListOfVariable {
  private AssertVariableOrListOfVariable() {
  }

  public static void assertVariableOrListOfVariable(Tree tree) {
    if (tree == null || tree instanceof IsVariable) {
      return;
    }
    if (tree instanceof ListAtIndices) {
      for (Tree element : tree.getBody()) {
        if (!(element instanceof IsVariable)) {
          throw new ParseTreeException("Expected a variable or a list of variables, but found " + element).inSpan(tree);
        }
      }
      return;
    }
    throw new ParseTreeException("Expected a variable or a list of variables, but found " + tree).inSpan(tree);
  }
}
