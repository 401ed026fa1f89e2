/*
 * Keeps the result of one successfully evaluated tree chosen by a target source line. After each
 * successful evaluation, shouldStoreResult decides whether the result replaces the stored one. A
 * tree whose span line equals the target always replaces it. Otherwise a tree is kept only while
 * nothing is stored yet and only if its first prepended or appended token lies on the target line.
 * Boundary tokens come from the tree itself, or failing that from its Args when the tree is a
 * TreeEvaluable.
 */
package com.torneno.core.expr;

import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.TreeEvaluable;

public final class ExpressionDebuggingResultHandler implements EvaluationResultHandler {

  private Value debugResult;
  private int debugSourceLine;

  public ExpressionDebuggingResultHandler(int debugSourceLine) {
    super();
    this.debugSourceLine = debugSourceLine;
  }

  @Override
  public void onEvalSuccessful(Tree tree, EvalPath p, Value result) {
    if(shouldStoreResult(tree)) {
      this.debugResult = result;
    }

  }

  private boolean shouldStoreResult(Tree tree) {
    // An exact span match overrides anything stored, so the last tree evaluated on the target line
    // wins.
    if(debugSourceLine == tree.getSpanLine()) {
      return true;
    }

    // Once any result is stored, a boundary-token match can no longer replace it.
    if (debugResult != null) {
      return false;
    }

    TokenCollection prependedTokens = tree.getPrependedSourceTokens();
    TokenText prepend = null;
    if (prependedTokens != null && prependedTokens.size() > 0) {
      prepend = prependedTokens.getFirst();
    }
    TokenCollection appendedTokens = tree.getAppendedSourceTokens();
    TokenText append = null;
    if (appendedTokens != null && appendedTokens.size() > 0) {
      append = appendedTokens.getFirst();
    }

    if(prepend == null) {
      prepend = getSpanFromArgsPrepend(tree);
    }
    if(append == null) {
      append = getSpanFromArgsAppend(tree);
    }

    // Both boundary tokens must be found. A tree missing either one cannot match by boundary.
    if (prepend == null || append == null) {
      return false;
    }

    return debugSourceLine == prepend.line || debugSourceLine == append.line;
  }

  private TokenText getSpanFromArgsAppend(Tree tree) {
    if (tree instanceof TreeEvaluable) {
      Args args = ((TreeEvaluable) tree).getArgs();
      if (args != null) {
        return args.getAppendSource();
      }
    }
    return null;
  }

  private TokenText getSpanFromArgsPrepend(Tree tree) {
    if (tree instanceof TreeEvaluable) {
      Args args = ((TreeEvaluable) tree).getArgs();
      if (args != null) {
        return args.getPrependSource();
      }
    }
    return null;
  }

  public Value getDebugResult() {
    return debugResult;
  }

  public int getDebugSource() {
    return debugSourceLine;
  }

}
