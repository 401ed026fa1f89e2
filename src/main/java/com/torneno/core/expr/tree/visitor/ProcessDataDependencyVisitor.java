package com.torneno.core.expr.tree.visitor;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleRepository;
import com.torneno.core.expr.tree.FreeformRule;
import com.torneno.core.expr.tree.Variable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Visit a tree and find out what process variables it depends on.
 */
public class ProcessDataDependencyVisitor implements TreeVisitor<Set<Id>> {
  private final Set<Id> referencedVariables = new HashSet<Id>();
  private final Context context;

  /**
   * Child visitors share this one Context, so the visited-rule set covers the whole traversal.
   */
  private ProcessDataDependencyVisitor(Context context) {
    this.context = context;
  }

  public ProcessDataDependencyVisitor(RuleRepository ruleRepository) {
    this(new Context(ruleRepository));
  }

  @Override
  public void visitChildResult(Set<Id> set) {
    referencedVariables.addAll(set);
  }

  @Override
  public Set<Id> getResult() {
    // This is a read-only view, so results merged in later by visitChildResult still show through
    // it.
    return Collections.unmodifiableSet(referencedVariables);
  }

  @Override
  public TreeVisitor<Set<Id>> createChildVisitor(final TreeContext childTreeContext) {
    // Each child gets its own result set but the parent's Context.
    return new ProcessDataDependencyVisitor(context);
  }

  /**
   * Add the {@link Variable#getId()} to the set of referenced variables if it is referencing a process variable.
   */
  @Override
  public void visit(Variable v) {
    Id id = v.getId();
    Domain domain = id.getDomain();
    // Variables in the DEFAULT domain count as process data, as well as those in process-only
    // domains.
    if (domain.isProcessOnly() || domain.isDomain(Domain.DEFAULT)) {
      referencedVariables.add(id);
    }
  }

  /**
   * <p>If this rule has not already been visited, then add all of the process data dependencies of the rule
   * to the set of referenced variables.
   * </p>
   */
  @Override
  public void visit(FreeformRule freeformRule) {
    Rule rule = freeformRule.getInitialRule();
    // This is true only the first time a uuid is seen. A rule's dependencies are added at most
    // once per traversal, however often it is referenced.
    if (context.checkForRecursion(rule.getUuid())) {
      referencedVariables.addAll(rule.getProcessDataDependencies(context.ruleRepository));
    }
  }

  private static final class Context implements TreeContext {
    private final Set<Id> visitedRuleIds = new HashSet<Id>();
    private final Set<String> visitedRuleUuids = new HashSet<String>();
    private final RuleRepository ruleRepository;

    private Context(RuleRepository ruleRepository) {
      this.ruleRepository = ruleRepository;
    }
    
    @Override
    public TreeContext childTreeContext(Tree t, int i, String name) {
      // Every child shares this same context, which is why it always reports itself as top-most.
      return this;
    }

    @Override
    public boolean isTopMostTreeContext() {
      return true;
    }

    public boolean checkForRecursion(String uuid) {
      return visitedRuleUuids.add(uuid);
    }
  }
}
