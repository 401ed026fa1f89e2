package com.torneno.core.expr.tree.visitor;

import com.torneno.core.expr.Tree;
import com.torneno.core.expr.tree.AbstractLetFunction;
import com.torneno.core.expr.tree.FreeformRule;
import com.torneno.core.expr.tree.FunctionCall;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.core.expr.tree.SpecialFunction;
import com.torneno.core.expr.tree.TypeCall;
import com.torneno.core.expr.tree.Variable;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Composite visitor that forwards every visit to each of its visitors and
 * collects their results into a list, one entry per visitor.
 *
 * @param <T> Result type of the individual visitors
 */
public final class CompositeTreeVisitor<T> implements TreeVisitor<List<T>> {
  private List<TreeVisitor<T>> visitors;
  private final TreeContext treeContext;

  /**
   * Use this api to build a composite visitor
   *
   * @param visitors The visitors to combine
   * @param <T> The type of the visitors type
   * @return A new CompositeTreeVisitor with the supplied visitors
   */
  public static <T> CompositeTreeVisitor buildCompositeTreeVisitor(List<TreeVisitor<T>> visitors) {
    // With no tree context, createChildTreeContext always returns null for this composite.
    return buildCompositeTreeVisitor(visitors, null);
  }

  /**
   * Use this api to build a composite visitor
   *
   * @param visitors The visitors to combine
   * @param treeContext The tree context to hold onto
   * @param <T> The type of the visitors type
   * @return A new CompositeTreeVisitor with the supplied visitors
   */
  public static <T> CompositeTreeVisitor buildCompositeTreeVisitor(List<TreeVisitor<T>> visitors, TreeContext treeContext) {
    // The list is copied, so later changes to the caller's list do not reach this visitor. Guava's
    // copyOf rejects null elements.
    return new CompositeTreeVisitor<>(ImmutableList.copyOf(visitors), treeContext);
  }

  private CompositeTreeVisitor(List<TreeVisitor<T>> visitors, TreeContext treeContext) {
    this.visitors = visitors;
    this.treeContext = treeContext;
  }

  @Override
  public void visit(Tree tree) {
    for (TreeVisitor<T> visitor: visitors) {
      visitor.visit(tree);
    }
  }

  @Override
  public void visitChildResult(List<T> result) {
    // The result must hold one entry per visitor, in visitor order, as getResult builds it. A
    // shorter list throws IndexOutOfBoundsException, and extra entries are ignored.
    for (int i = 0; i < visitors.size(); i++) {
      T t = result.get(i);
      visitors.get(i).visitChildResult(t);
    }
  }

  @Override
  public List<T> getResult() {
    // Entry i is the result of visitors.get(i); visitChildResult relies on this order.
    List<T> ans = new ArrayList<>();
    for (TreeVisitor<T> visitor: visitors) {
      T res = visitor.getResult();
      ans.add(res);
    }
    return ans;
  }

  @Override
  public TreeContext createChildTreeContext(Tree tree, int index, String paramName) {
    return treeContext == null ? null : treeContext.childTreeContext(tree, index, paramName);
  }

  @Override
  public TreeVisitor<List<T>> createChildVisitor(TreeContext childTreeContext) {
    ImmutableList.Builder<TreeVisitor<T>> b = ImmutableList.builder();
    for (TreeVisitor<T> visitor: visitors) {
      TreeVisitor<T> child = visitor.createChildVisitor(childTreeContext);
      b.add(child);
    }
    // Child visitors are built in the same order as the parents, so results keep lining up by
    // index.
    return new CompositeTreeVisitor<>(b.build(), childTreeContext);
  }

  public List<TreeVisitor<T>> getVisitors() {
    return this.visitors;
  }

  /**
   * Tree subtypes without an override here arrive through the interface defaults, so each visitor
   * sees them as the more general type.
   */
  @Override
  public void visit(AbstractLetFunction letFunction) {
    for (TreeVisitor visitor : visitors) {
      visitor.visit(letFunction);
    }
  }

  @Override
  public void visit(FreeformRule freeformRule) {
    for (TreeVisitor visitor : visitors) {
      visitor.visit(freeformRule);
    }
  }

  @Override
  public void visit(FunctionCall functionCall) {
    for (TreeVisitor visitor : visitors) {
      visitor.visit(functionCall);
    }
  }

  @Override
  public void visit(SpecialFunction specialFunction) {
    for (TreeVisitor visitor : visitors) {
      visitor.visit(specialFunction);
    }
  }

  @Override
  public void visit(Variable variable) {
    for (TreeVisitor visitor : visitors) {
      visitor.visit(variable);
    }
  }

  @Override
  public void visit(TypeCall typeCall) {
    for (TreeVisitor visitor : visitors) {
      visitor.visit(typeCall);
    }
  }

  @Override
  public void visit(LiteralObjectReference reference) {
    for (TreeVisitor visitor : visitors) {
      visitor.visit(reference);
    }
  }
}
