package com.torneno.core.expr.tree.visitor;

import com.torneno.core.expr.Tree;

/**
 * What a visitor knows about where in the tree it is (for example whether it is inside some
 * argument of some function), passed to {@link TreeVisitor#createChildVisitor(TreeContext)}.
 */
public interface TreeContext {
  /**
   * The context of a child of the tree.
   *
   * @param tree the child
   * @param index the child's position among its siblings
   * @param varId the keyword or variable the child is bound to, or null
   */
  TreeContext childTreeContext(Tree tree, int index, String varId);

  /** Whether this is the context of the root of the traversal. */
  boolean isTopMostTreeContext();
}
