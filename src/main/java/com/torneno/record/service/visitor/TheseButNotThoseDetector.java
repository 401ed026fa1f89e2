package com.torneno.record.service.visitor;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.SignalError;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.tree.FreeformRule;
import com.torneno.core.expr.tree.Variable;
import com.torneno.core.expr.tree.visitor.RuleTraversingTreeVisitor;
import com.torneno.core.expr.tree.visitor.TreeContext;
import com.torneno.core.expr.tree.visitor.TreeVisitor;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

/**
 * Visitor used to detect the presence of one set of rules (referred to as "these" in the class
 * name), but not of another set of rules (referred to as "those" in the class name).
 * <p/>
 * This tree visitor is configured with two separate sets of rule UUIDs. The results of
 * running the visitor against a tree can be one of three values:
 * <ul>
 *   <li><strong>{@code Result.THESE_BUT_NOT_THOSE}</strong>: Returned when a rule matching a
 *   UUID in the "those" set was not detected, but a rule in the "these" set was.</li>
 *   <li><strong>{@code Result.THOSE}</strong>: Returned when a rule matching a
 *   UUID in the "those" set was detected. In this case, the visitor stops immediately,
 *   so a tree with a reference to a "those" rule is flagged as a match even if it also
 *   references "these" rules.</li>
 *   <li><strong>{@code Result.NEITHER}</strong>: Returned when neither a rule in the "these"
 *   set nor the "those" set has been detected.</li>
 * </ul>
 */
public class TheseButNotThoseDetector {

  /**
   * Both builder arrays must be set: Collections.addAll throws on a null array, so an unset one
   * makes construction fail.
   */
  private final Set<String> theseUuids = new HashSet<>();

  private final Set<String> thoseUuids;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Visitor result values that are returned from visiting an AST.
   */
  public enum Result {
    THESE_BUT_NOT_THOSE,
    THOSE,
    NEITHER
  }

  public TheseButNotThoseDetector(Builder builder) {
    Collections.addAll(theseUuids, builder.theseUuids);
    thoseUuids = new HashSet<>();
    Collections.addAll(thoseUuids, builder.thoseUuids);
  }

  public Result detect(Tree tree, Function<Id, Rule> ruleResolver) {

    // A new visitor on each call, so visited rules and the result never carry over between detect
    // calls.
    Visitor visitor = new Visitor(ruleResolver);

    try {
      tree.accept(visitor);
    } catch (ThoseFoundSignal e) {
      return Result.THOSE;
    }

    return visitor.getResult();
  }

  private static class ThoseFoundSignal extends SignalError {

  }

  private final class Visitor implements RuleTraversingTreeVisitor<Result> {

    private final Set<String> visitedRules = new HashSet<>();

    private Result result = Result.NEITHER;

    private final Function<Id, Rule> ruleResolver;

    private Visitor(Function<Id, Rule> ruleResolver) {
      this.ruleResolver = ruleResolver;
    }

    @Override
    public boolean traverseRule(Rule rule) {
      // System rules are never descended into.
      if (rule.isSystem()) {
        return false;
      }
      // add the rule's UUID and only traverse it if we haven't seen its UUID before
      return visitedRules.add(rule.getUuid());
    }

    @Override
    public Function<Id, Rule> getRuleResolver() {
      return ruleResolver;
    }

    @Override
    public Result getResult() {
      return result;
    }

    @Override
    public void visit(Variable variable) {
      check(variable.getId());
    }

    @Override
    public void visit(FreeformRule rule) {
      check(rule.getId());
    }

    private void check(Id id) {

      // Ids that resolve to no rule are ignored.
      Rule rule = ruleResolver.apply(id);

      if (rule == null) {
        return;
      }

      String uuid = rule.getUuid();

      if (thoseUuids.contains(uuid)) {
        throw new ThoseFoundSignal();
      }

      // The result only moves from NEITHER to THESE_BUT_NOT_THOSE and is never reset.
      if (theseUuids.contains(uuid)) {
        result = Result.THESE_BUT_NOT_THOSE;
      }
    }

    /**
     * One visitor serves the whole tree, so visited rules and the result build up in place and
     * child results have nothing to merge.
     */
    @Override
    public TreeVisitor createChildVisitor(TreeContext context) {
      return this;
    }

    @Override
    public void visitChildResult(Result result) {
      // doesn't actually do anything since we're using the same visitor everywhere
    }

  }

  /**
   * Builder for {@code TheseButNotThoseDetector}.
   */
  public static class Builder {

    private String[] theseUuids;

    private String[] thoseUuids;

    public Builder theseUuids(String... theseUuids) {
      this.theseUuids = theseUuids;
      return this;
    }

    public Builder butNotThoseUuids(String... thoseUuids) {
      this.thoseUuids = thoseUuids;
      return this;
    }

    public TheseButNotThoseDetector build() {
      return new TheseButNotThoseDetector(this);
    }

  }

}
