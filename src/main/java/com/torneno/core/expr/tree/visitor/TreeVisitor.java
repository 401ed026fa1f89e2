package com.torneno.core.expr.tree.visitor;

import com.torneno.core.expr.Tree;
import com.torneno.core.expr.reaction.Save;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.tree.AbstractLetFunction;
import com.torneno.core.expr.tree.FreeformRule;
import com.torneno.core.expr.tree.FunctionCall;
import com.torneno.core.expr.tree.ListAtIndices;
import com.torneno.core.expr.tree.Literal;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.core.expr.tree.RecordBasedLiteralObjectReference;
import com.torneno.core.expr.tree.Select;
import com.torneno.core.expr.tree.SpecialFunction;
import com.torneno.core.expr.tree.TypeCall;
import com.torneno.core.expr.tree.Variable;
import com.torneno.core.expr.tree.match.Match;
import com.torneno.expr.lor.records.LiteralRecordFieldReference;

/**
 * <p>
 * Implementing classes of this interface can traverse an Talsatra tree.
 * Generally the result type of the visitor should be an immutable type
 * </p>
 * 
 * <h1>Stateful V Stateless Visitors</h1>
 * <p>
 * This interface is loosely defined in order to be usable with <i>both</i>
 * mutable and immutable/persistent data structures. A visitor is considered to
 * be stateful if it accumulates information during traversal via
 * {@link #visit(Tree)} and/or {@link #visitChildResult(Object)}. A visitor is considered to be
 * stateless if it returns the same instance from {@link #createChildVisitor(TreeContext)}. As
 * such, stateless visitors must also ensure that they have only set final instance variables 
 * </p>
 * <p>
 * The traversal methods for specific tree subtypes default to forwarding the tree to the
 * overload for its more general type, and {@link #visit(Tree)} does nothing by default.
 * {@link #getResult()}, {@link #visitChildResult(Object)} and {@link #createChildVisitor(TreeContext)}
 * have no default implementation and must be defined by implementing classes.
 * </p>
 * 
 * <h1>TreeContext</h1>
 * <p>
 * Implementations of TreeVisitor have the {@link TreeContext} passed to
 * {@link #createChildVisitor(TreeContext)} rather than as a method parameter to the actual traversal.
 * </p>
 */

public interface TreeVisitor<T> {

  /**
   * Called once the visitor has visited all children and received result for all
   * children.  The visitor may use this result or pass it to its parent visitor
   * through the overloaded method {@link #visitChildResult(Object)}.
   *
   * @return result from visiting this tree and its children
   */
  T getResult();

  /**
   * Initiates an operation on the tree before child trees are visited.
   * The default implementation does nothing.
   *
   * @param tree
   *          the Tree on which the operation will be performed
   */
  default void visit(Tree tree) {}

  /**
   * Called when a child tree has had getResult() called on it and its result is passed here.
   *
   * @param childResult result from the child that was visited
   */
  void visitChildResult(T childResult);

  /**
   * Creates the visitor to be used for a child tree.
   * It is safe to return the same instance if this visitor is stateless
   * @param childTreeContext {@link TreeContext} for the next visitor
   * @return A child visitor instance to be used
   */
  TreeVisitor<T> createChildVisitor(TreeContext childTreeContext);

  /**
   * Create a childTreeContext for a TreeVisitor<T>
   * @param parent The parent tree
   * @param treeParamIndex The index of the parameter in the parent tree the child is under
   * @param parameterName The name of parameter in parent
   * @return A new TreeContext. If you don't care about context return null!
   * The default implementation does just that.
   */
  default TreeContext createChildTreeContext(Tree parent, int treeParamIndex, String parameterName) {
    // Visitors that need no per-child context keep this default; children then receive null.
    return null;
  }

  //--------------- Methods related to specific tree implementations -------------------
  // Each of these forwards the tree to the overload for its more general type by default.

  /**
   * Use this method to treat the function call as though it was a {@link AbstractLetFunction}
   * @param letFunction A let function
   */
  default void visit(AbstractLetFunction letFunction) {
    // The cast selects visit(Tree). Without it the call would resolve back to this overload and
    // recurse without end. The same holds for every forwarding default below.
    this.visit((Tree) letFunction);
  }

  /**
   * Use this method to treat the function call as though it was a {@link FreeformRule}
   * @param freeformRule A freeform rule
   */
  default void visit(FreeformRule freeformRule) {
    this.visit((Tree) freeformRule);
  }

  /**
   * Use this method to treat the function call as though it was a {@link FunctionCall}
   * @param functionCall A function call
   */
  default void visit(FunctionCall functionCall) {
    this.visit((Tree) functionCall);
  }

  /**
   * Use this method to treat the function call as though it was a {@link SpecialFunction}
   * @param specialFunction A special function
   */
  default void visit(SpecialFunction specialFunction) {
    this.visit((Tree) specialFunction);
  }

  /**
   * Use this method to treat the function call as though it was a {@link Variable}
   * @param variable A variable call
   */
  default void visit(Variable variable) {
    this.visit((Tree) variable);
  }

  /**
   * Use this method to treat the function call as though it was a {@link TypeCall}
   * @param typeCall A TypeCall
   */
  default void visit(TypeCall typeCall) {
    this.visit((Tree) typeCall);
  }

  /**
   * Use this method to treat the function call as though it was a {@link LiteralObjectReference}
   * @param reference A LiteralObjectReference
   */
  default void visit(LiteralObjectReference reference) {
    this.visit((Tree) reference);
  }

  /**
   * Use this method to treat the function call as though it was a {@link RecordBasedLiteralObjectReference}
   * @param reference A RecordBasedLiteralObjectReference
   */
  default void visit(RecordBasedLiteralObjectReference reference) {
    // This forwards to the LiteralObjectReference overload, not straight to Tree. A visitor that
    // overrides only visit(LiteralObjectReference) therefore also sees record-based references.
    this.visit((LiteralObjectReference) reference);
  }

  /**
   * Use this method to treat the function call as though it was a {@link LiteralRecordFieldReference}
   * @param reference A LiteralRecordFieldReference
   */
  default void visit(LiteralRecordFieldReference reference) {
    // The chain is LiteralRecordFieldReference, then RecordBasedLiteralObjectReference, then
    // LiteralObjectReference, then Tree. Overriding any level catches everything below it.
    this.visit((RecordBasedLiteralObjectReference) reference);
  }

  /**
   * Use this method to treat the function call as though it was a {@link Select}
   * @param select A Select
   */
  default void visit(Select select) {
    this.visit((Tree) select);
  }

  /**
   * Use this method to treat the function call as though it was a {@link Literal}
   * @param literal A Literal
   */
  default void visit(Literal literal) {
    this.visit((Tree) literal);
  }

  /**
   * Use this method to treat the function call as though it was a {@link Save}
   * @param save A Save
   */
  default void visit(Save save) {
    this.visit((Tree) save);
  }

  /**
   * Called after post-rule visiting.
   *
   * @param rule the rule
   */
  default void postRuleActions(Rule rule) {
    // no-op
  }

  /**
   * Called after post-tree visiting.
   *
   * @param tree the tree
   */
  default void postVisitActions(com.torneno.core.expr.Tree tree) {
    // no-op
  }

  //--------------- Post-visit methods for specific tree implementations -------------------
  // Each of these forwards the tree to postVisitActions(Tree) by default.

  /**
   * Called after post-defer visiting.
   *
   * @param letFunction the let function to call post actions on
   */
  default void postVisitActions(AbstractLetFunction letFunction) {
    // The cast selects postVisitActions(Tree). Overriding that one method therefore covers every
    // subtype listed here unless a specific overload is also overridden.
    this.postVisitActions((Tree) letFunction);
  }

  /**
   * Called after post-freeformRule visiting.
   *
   * @param freeformRule the freeformRule to call post actions on
   */
  default void postVisitActions(FreeformRule freeformRule) {
    this.postVisitActions((Tree) freeformRule);
  }

  /**
   * Called after post-functionCall visiting.
   *
   * @param functionCall the functioncall to call post actions on
   */
  default void postVisitActions(FunctionCall functionCall) {
    this.postVisitActions((Tree) functionCall);
  }

  /**
   * Called after post-saveCall visiting.
   *
   * @param saveCall the saveCall to call post actions on
   */
  default void postVisitActions(Save saveCall) {
    this.postVisitActions((Tree) saveCall);
  }

  /**
   * Called after post-variable visiting.
   *
   * @param variable the variable to call post actions on
   */
  default void postVisitActions(Variable variable) {
    this.postVisitActions((Tree) variable);
  }

  /**
   * Called after post-matchCall visiting.
   *
   * @param match the match to call post actions on
   */
  default void postVisitActions(Match match) {
    // Match has a post-visit hook here but no matching visit overload, so its pre-visit goes
    // through whichever overload its static type selects.
    this.postVisitActions((Tree) match);
  }

  /**
   * Called after post-selectCall visiting.
   *
   * @param selectCall the select to call post actions on
   */
  default void postVisitActions(Select selectCall) {
    this.postVisitActions((Tree) selectCall);
  }

  /**
   * Use this method to treat the function call as though it was a
   * {@link ListAtIndices}
   *
   * @param listAtIndices
   *          A List at indices call
   */
  default void visit(ListAtIndices listAtIndices) {
    // ListAtIndices forwards straight to visit(Tree), like the other non-reference subtypes.
    this.visit((Tree) listAtIndices);
  }
}
