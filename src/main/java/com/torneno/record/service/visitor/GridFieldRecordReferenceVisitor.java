package com.torneno.record.service.visitor;

import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.bind.RecordVariableBindings;
import com.torneno.core.expr.fn.looping.LoopingFunction;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.portable.repository.FunctionRepository;
import com.torneno.core.expr.reaction.Save;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.tree.AbstractLetFunction;
import com.torneno.core.expr.tree.DeferredArgumentLiteral;
import com.torneno.core.expr.tree.FreeformRule;
import com.torneno.core.expr.tree.FunctionCall;
import com.torneno.core.expr.tree.RecordBasedLiteralObjectReference;
import com.torneno.core.expr.tree.Select;
import com.torneno.core.expr.tree.Variable;
import com.torneno.core.expr.tree.match.Match;
import com.torneno.core.expr.tree.visitor.RuleTraversingTreeVisitor;
import com.torneno.core.expr.tree.visitor.TreeContext;
import com.torneno.core.expr.tree.visitor.TreeVisitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;

public class GridFieldRecordReferenceVisitor implements RuleTraversingTreeVisitor<GridFieldRecordReferenceVisitorResults> {

  /**
   * Factory that builds a root visitor from an environment: rules come from the environment's rule
   * repository, and functions from its function repository searched in PUBLIC mode only. The
   * internalsAllowed flag is not used.
   */
  public static final BiFunction<Boolean, ExpressionEnvironment, RuleTraversingTreeVisitor<GridFieldRecordReferenceVisitorResults>> SUPPLIER=(internalsAllowed, expressionEnvironment) -> new GridFieldRecordReferenceVisitor((id) -> expressionEnvironment.getRuleRepository().getRuleById(id),
      (id) -> expressionEnvironment.getFunctionRepository().getFunction(id, FunctionRepository.SearchMode.PUBLIC), expressionEnvironment);

  /**
   * Ids swapped during post-visit steps: a!foreach's ri!items becomes fv!item and a match's
   * ri!value becomes fv!value, so dependencies on those arguments are tracked under the names the
   * body uses.
   */
  private static final Id RI_ITEMS_ID = new Id(Domain.RI, "items");
  private static final Id FV_ITEM_ID = new Id(Domain.FV, "item");
  private static final Id RI_VALUE_ID = new Id(Domain.RI, "value");
  private static final Id FV_VALUE_ID = new Id(Domain.FV, "value");
  /**
   * Sysrules, compared by lowercased name, that trigger the looping fallback in
   * postVisitActions(FreeformRule) when its toggle is on.
   */
  private static final Set<String> UNSUPPORTED_LOOPING_SYSRULES = new HashSet<>(
      Arrays.asList("a!applycomponents", "a!applycomponentswithstartindex",
          "a!filtercomponents", "a!reducecomponents", "a!rejectcomponents")
  );
  /**
   * Lowercased grid field parameter names whose subtrees count as tracked; createChildTreeContext
   * matches them against a child tree's prepended Id tokens.
   */
  private static final Set<String> TRACKED_GRID_FIELD_PARAMETERS = new HashSet<>(
      Arrays.asList("columns", "selectionsaveinto", "pagingsaveinto")
  );
  /**
   * fv!row is recorded as an expression dependency inside the grid and removed from this state
   * once the a!gridfield_v2 call finishes.
   */
  static final Id FV_ROW_ID = new Id(Domain.FV, "row");


  /**
   * State of the child visitor most recently created for a rule body; the FreeformRule and
   * FunctionCall post-visit steps merge it into this state. A later rule body child replaces it.
   */
  private GridFieldRecordReferenceVisitorState ruleResults;
  /**
   * Set by visit(AbstractLetFunction) so that children created afterwards share ruleIdToRuleObject
   * instead of copying it; nothing in this visitor resets it.
   */
  private boolean atAbstractLet;
  private final Function<Id, Evaluable> publicFunctionResolver;
  /**
   * One object shared by every visitor in a traversal: it holds the grid-tracked references, the
   * rv!record flag and the failed status.
   */
  private final GridFieldRecordReferenceVisitorResults results;
  /**
   * This visitor's own dependency state; the parent holds the same object in bodyResults or
   * ruleResults and merges it after the children finish.
   */
  private final GridFieldRecordReferenceVisitorState state;
  private final GridFieldRecordReferenceVisitorSupport support;
  private final ExpressionEnvironment expressionEnvironment;
  private final Function<Id, Rule> initialRuleResolver;
  /**
   * Maps ids, including let bindings and rule-input parameter ids, to the rule they name, so local
   * aliases of rules resolve during traversal.
   */
  private final Map<Id, Rule> ruleIdToRuleObject;
  private final Function<Id, Rule> localIdAwareRuleResolver;
  /**
   * Child states in creation order, one per non-rule child; post-visit steps index it by argument
   * position, so entry i is expected to match body tree i.
   */
  private List<GridFieldRecordReferenceVisitorState> bodyResults;
  /**
   * Becomes true once an a!gridfield_v2 rule is visited by this visitor and is passed on to
   * children created afterwards.
   */
  private boolean inGridField;
  /**
   * True when this tree lies inside a tracked grid parameter; record references then go straight
   * into the shared results instead of this state.
   */
  private final boolean inGridFieldTrackedParameter;
  /**
   * UUIDs of rules entered on the path from the root. Each child gets a copy, so sibling branches
   * may visit the same rule while a rule calling itself further down is caught.
   */
  private final Set<String> visitedRulesHigherInStack;

  /**
   * Root visitor: new state, new shared results and a support object bound to both, with an empty
   * rule map, an empty visited set and no grid context.
   */
  public GridFieldRecordReferenceVisitor(Function<Id, Rule> initialRuleResolver, Function<Id,
      Evaluable> publicFunctionResolver, ExpressionEnvironment expressionEnvironment) {
    this.atAbstractLet=false;
    GridFieldRecordReferenceVisitorState state = new GridFieldRecordReferenceVisitorState();
    GridFieldRecordReferenceVisitorResults results = new GridFieldRecordReferenceVisitorResults();
    GridFieldRecordReferenceVisitorSupport support = new GridFieldRecordReferenceVisitorSupport(state, results, expressionEnvironment);
    this.publicFunctionResolver = publicFunctionResolver;
    this.results=results;
    this.state = state;
    this.support = support;
    this.expressionEnvironment = expressionEnvironment;
    this.initialRuleResolver = initialRuleResolver;
    this.ruleIdToRuleObject = new HashMap<>();
    // Lookups go through support with this visitor's map, so let-bound and rule-input aliases take
    // part in rule resolution.
    this.localIdAwareRuleResolver = (id) -> support.resolveIdToRuleForExecution(id, this.initialRuleResolver, this.ruleIdToRuleObject);
    this.bodyResults = new LinkedList<>();
    this.inGridField = false;
    this.inGridFieldTrackedParameter = false;
    this.visitedRulesHigherInStack = new HashSet<>();
  }

  /**
   * Child visitor: reuses the shared results and both resolvers but takes its state, support, rule
   * map, grid flags and visited set from the parent; atAbstractLet starts false.
   */
  private GridFieldRecordReferenceVisitor(
      Function<Id, Rule> initialRuleResolver, Function<Id, Evaluable> publicFunctionResolver, ExpressionEnvironment expressionEnvironment,
      boolean inGridField, boolean inGridFieldTrackedParameter, GridFieldRecordReferenceVisitorState state, GridFieldRecordReferenceVisitorResults results,
      Map<Id, Rule> ruleIdToRuleObject, GridFieldRecordReferenceVisitorSupport support, Set<String> visitedRulesHigherInStack) {
    this.publicFunctionResolver = publicFunctionResolver;
    this.results=results;
    this.state = state;
    this.support = support;
    this.expressionEnvironment = expressionEnvironment;
    this.initialRuleResolver = initialRuleResolver;
    this.localIdAwareRuleResolver = (id) -> support.resolveIdToRuleForExecution(id, this.initialRuleResolver, ruleIdToRuleObject);
    this.bodyResults = new LinkedList<>();
    this.ruleIdToRuleObject = ruleIdToRuleObject;
    this.inGridField = inGridField;
    this.inGridFieldTrackedParameter = inGridFieldTrackedParameter;
    this.visitedRulesHigherInStack = visitedRulesHigherInStack;
  }

  /**
   * Returns true if visitor should traverse rule object.  Returns false if visitor should not traverse rule object.
   * Visitor should not traverse rule if it is:
   *    a system rule, or
   *    a rule visited higher in stack.
   */
  @Override
  public boolean traverseRule(Rule rule) {
    if (rule.isSystem()) {
      return false;
    }

    // A rule already on the path means recursion: it is never traversed again here, and it is
    // reported to support only when the recursive-rule fallback toggle is on.
    if (visitedRulesHigherInStack.contains(rule.getUuid())) {
      if (expressionEnvironment.getEvaluatorFeatureTogglesProvider().getFeatureToggles()
          .fieldTrackerRecursiveRuleFallbackEnabled()) {
        support.handleRecursiveRule(rule.getName());
      }
      return false;
    }

    // Recorded before the rule body is walked, so any call of the same rule below this point is
    // refused.
    visitedRulesHigherInStack.add(rule.getUuid());
    return true;
  }

  @Override
  public Function<Id, Rule> getRuleResolver() {
    return localIdAwareRuleResolver;
  }

  @Override
  public TreeContext createChildTreeContext(Tree tree, int depth, String parentRuleInputParameterName) {
    // Only Id tokens count, and names are lowercased first, so a tree introduced by a keyword such
    // as Columns still matches.
    boolean isGridFieldTrackedParameter = tree.getPrependedSourceTokens().stream()
        .anyMatch(t -> {
          if (t.getToken() instanceof Id) {
            String idName = ((Id) t.getToken()).getName().toLowerCase();
            return TRACKED_GRID_FIELD_PARAMETERS.contains(idName);
          } else {
            return false;
          }}
        );
    // A tree stays in a tracked parameter once a parent was in one, or when it is a tracked parameter of a grid field
    return new GridFieldReferenceVisitorContext(
        false,
        inGridFieldTrackedParameter || (inGridField && isGridFieldTrackedParameter)
    );
  }

  /**
   * Rule bodies get a context flagged as building for a rule, carrying the call's parameter ids
   * and argument trees; the tracked-parameter flag is inherited unchanged.
   */
  @Override
  public TreeContext createRuleTreeContext(Rule rule, Id[] ruleInputParameterIds, Tree[] ruleInputParameterValues) {
    return new GridFieldReferenceVisitorContext(true, ruleInputParameterIds, ruleInputParameterValues, inGridFieldTrackedParameter);
  }

  @Override
  public GridFieldRecordReferenceVisitorResults getResult() {
    return results;
  }

  @Override
  public TreeVisitor<GridFieldRecordReferenceVisitorResults> createChildVisitor(TreeContext context) {
    // Each child records into a new state; where that state is stored decides which post-visit
    // step merges it.
    GridFieldRecordReferenceVisitorState childState = new GridFieldRecordReferenceVisitorState();
    GridFieldReferenceVisitorContext gridFieldContext = (GridFieldReferenceVisitorContext) context;
    Map<Id, Rule> ruleIdToRule = new HashMap<>();
    // Non-rule children are appended to bodyResults so their index lines up with the argument
    // position.
    if (!gridFieldContext.isBuildingForRule()) {
      if (atAbstractLet) {
        //let bindings share the parent's map
        ruleIdToRule = ruleIdToRuleObject;
      } else {
        //other functions get a copy of the parent's map
        ruleIdToRule.putAll(ruleIdToRuleObject);
      }
      bodyResults.add(childState);
    } else {
      // For a rule body, arguments that are plain variables naming a rule are bound under the
      // rule's matching parameter id, so ri! parameters holding rule references resolve inside the
      // body.
      Tree[] ruleInputParameterValues = gridFieldContext.getRuleInputs();
      Id[] ruleInputParameterIds = gridFieldContext.getRuleParameterIds();
      if (ruleInputParameterValues != null) {
        for (int i = 0; i < ruleInputParameterValues.length; i++) {
          Tree currentValue = ruleInputParameterValues[i];
          // Deferred arguments are reported only when the deferred-rule-input fallback toggle is
          // on; otherwise they pass through unchanged.
          if (currentValue instanceof DeferredArgumentLiteral &&
              expressionEnvironment.getEvaluatorFeatureTogglesProvider().getFeatureToggles()
                  .fieldTrackerDeferredRuleInputFallbackEnabled()) {
            support.handleUnsupportedDeferredRuleInput(currentValue.toString().trim());
          }
          if (currentValue instanceof Variable) {
            Rule rule = support.resolveIdToRule(currentValue.getId(), initialRuleResolver, ruleIdToRuleObject);
            if (rule != null) {
              ruleIdToRule.put(ruleInputParameterIds[i], rule);
            }
          }
        }
      }
      // Rule body state is kept outside bodyResults, so argument positions are not shifted by it.
      ruleResults = childState;
    }
    if(results.getFailedStatus()) {
      // Short circuit if visitor needs to fall back
      return null;
    }
    // The child's support is bound to the child's state but works with the same shared results
    // object.
    GridFieldRecordReferenceVisitorSupport childSupport = new GridFieldRecordReferenceVisitorSupport(childState, results, expressionEnvironment);
    // Copied so that rules entered by this child are not seen by its siblings.
    Set<String> childVisitedRules = new HashSet<>(visitedRulesHigherInStack);
    return new GridFieldRecordReferenceVisitor(initialRuleResolver, publicFunctionResolver,
        expressionEnvironment, this.inGridField, gridFieldContext.isInGridFieldTrackedParameter(),
        childState, results, ruleIdToRule, childSupport, childVisitedRules);
  }

  /**
   * Records the reference's relationship and field data under its base record type UUID, in
   * insertion-ordered sets that ignore equal entries. Inside a tracked grid parameter they go to
   * the shared results; otherwise to this state's current dependencies for later linking to
   * variables.
   */
  @Override
  public void visit(RecordBasedLiteralObjectReference tree) {
    List<RecordReferenceVisitorResults> resultsList = new ArrayList<>();
    RecordReferenceVisitorResults results;
    if (inGridFieldTrackedParameter) {
      results = this.results.getResults();
    } else {
      results = state.getCurrentDependencies();
    }
    resultsList.add(results);

    for (RecordReferenceVisitorResults result : resultsList) {
      RecordRelationshipData relationshipData = tree.getRelationShipData();
      if (relationshipData != null) {
        result.getRecordRelationships()
            .computeIfAbsent(tree.getBaseRecordTypeUuid(), uuid -> new LinkedHashSet<>())
            .add(relationshipData);
      }
      RecordFieldData fieldData = tree.getRecordFieldData();
      if (fieldData != null) {
        result.getRecordFields()
            .computeIfAbsent(tree.getBaseRecordTypeUuid(), uuid -> new LinkedHashSet<>())
            .add(fieldData);
      }
    }
  }

  /**
   * Any select whose base is the rv!record variable sets the shared flag, wherever it appears in
   * the tree.
   */
  @Override
  public void visit(Select tree) {
    Tree base = tree.getBase();

    if (base instanceof Variable) {
      Id id = base.getId();
      if (RecordVariableBindings.RV_RECORD.equals(id)) {
        results.getResults().setRvRecordReferenced(true);
      }
    }
  }

  @Override
  public void visit(Variable tree) {
    Id id = tree.getId();
    Domain domain = id.getDomain();
    // When the variable names a rule, its let binding is mapped to that rule so later uses of the
    // binding resolve to the same rule.
    Rule rule = support.resolveIdToRule(id, initialRuleResolver, ruleIdToRuleObject);
    if (rule != null) {
      this.ruleIdToRuleObject.put(tree.getLetBinding(), rule);
      if (tree.getLetBinding() != null) {
        this.ruleIdToRuleObject.put(tree.getLetBinding(), rule);
      }
    }

    if (RecordVariableBindings.RV_RECORD.equals(id)) {
      results.getResults().setRvRecordReferenced(true);
    }
    // Local and rule-input ids become dependencies to resolve later, and inside a tracked grid
    // parameter they are also marked grid-tracked. fv!row, fv!item and fv!value become
    // dependencies but are not marked here.
    if (Domain.LOCAL.isDomain(domain) || Domain.RI.isDomain(domain)) {
      if (inGridFieldTrackedParameter) {
        state.getGridFieldTrackedParameterIds().add(id);
      }
      state.getExpressionDependentIds().add(id);
    }
    else if (FV_ROW_ID.equals(id) || FV_ITEM_ID.equals(id) || FV_VALUE_ID.equals(id)) {
      state.getExpressionDependentIds().add(id);
    }
  }

  /*
  Keep track of which trees are inside a grid field.
  */
  @Override
  public void visit(FreeformRule tree) {
    // Names are compared lowercased; once set, children this visitor creates afterwards inherit
    // inGridField.
    if ("a!gridfield_v2".equals((tree.getId().getName().toLowerCase()))) {
      inGridField = true;
    }
    RuleTraversingTreeVisitor.super.visit(tree);
  }

  /**
   * Only records that this tree is a let, so the children created afterwards share the rule map.
   */
  @Override
  public void visit(AbstractLetFunction tree) {
    this.atAbstractLet=true;
  }

  /**
   * Matches ri!target and ri!value case-insensitively to find the target argument's id and the
   * value argument's state, then passes both to support; either stays null when its parameter is
   * absent.
   */
  @Override
  public void postVisitActions(Save tree) {
    Id[] parameterNames = tree.getParameterIds();
    Tree[] parameterValues = tree.getBody();
    Id targetParam = null;
    GridFieldRecordReferenceVisitorState valueParam = null;
    for(int i=0; i < parameterNames.length; i++) {
      Id param = parameterNames[i];
      if("ri!target".equals(param.getName().toLowerCase())) {
        targetParam = parameterValues[i].getId();
      } else if("ri!value".equals(param.getName().toLowerCase())) {
        valueParam=bodyResults.get(i);
      }
    }

    support.updateSaveTracker(targetParam, valueParam);
  }

  @Override
  public void postVisitActions(AbstractLetFunction tree) {
    String[] parameterNames = tree.getArgs().getKeywords();
    // Without keywords there are no named bindings, so nothing is merged or linked.
    if (parameterNames == null) {
      return;
    }

    // The last child, the let body, is merged into this state before the bindings are examined.
    support.mergeChildVisitorState(bodyResults.get(bodyResults.size() - 1));

    // Keywords list the bindings followed by the body, so the last entry is dropped: three
    // keywords give two binding ids. Null keywords stay null.
    Id[] parameterIds = Arrays.stream(Arrays.copyOfRange(parameterNames, 0, parameterNames.length - 1)) //Exclude the body from keywords
        .map(e -> e == null ? null : new Id(e))
        .collect(Collectors.toList())
        .toArray(new Id[0]);
    // A binding without a keyword takes the id of its value when that value is a plain variable;
    // otherwise its slot stays null.
    for(int i=parameterIds.length-1; i>=0; i--) {
      if(parameterIds[i] == null) {
        Tree value=tree.getBody()[i];
        if(value instanceof  Variable) {
          parameterIds[i]=value.getId();
        }
      }
    }

    // Bindings are checked from last to first; each call receives the whole id array, the current
    // index, the body trees and every child state.
    for (int i=parameterIds.length-1; i>=0; i--) {
      support.checkForTrackedIds(parameterIds, i, tree.getBody(), bodyResults);
    }
  }

  @Override
  public void postVisitActions(FreeformRule tree) {
    // Folds every argument state into this one first, as the generic Tree step does.
    postVisitActions((Tree) tree);
    String name=tree.getId().getName().toLowerCase();
    if (UNSUPPORTED_LOOPING_SYSRULES.contains(name)
        && expressionEnvironment.getEvaluatorFeatureTogglesProvider().getFeatureToggles()
        .fieldTrackerLoopingFunctionFallbackEnabled()) {
      support.handleUnsupportedLoopingFunctionOrSysrule(tree.toString());
    }

    // Then merges the rule body state captured in createChildVisitor.
    support.mergeChildVisitorState(ruleResults);

    // Parameter ids are resolved through this visitor's resolver so locally bound rules work.
    // ri!saveinto and ri!value pair up as in a save, but the tracker is updated only when both are
    // found.
    Id[] parameterIds = tree.getParameterIds(this.getRuleResolver());
    Id saveInto = null;
    GridFieldRecordReferenceVisitorState value = null;
    for(int i=0; i < parameterIds.length; i++) {
      Id param = parameterIds[i];
      if("ri!saveinto".equals(param.getName().toLowerCase())) {
        saveInto = tree.getBody()[i].getId();
      } else if("ri!value".equals(param.getName().toLowerCase())) {
        value=bodyResults.get(i);
      }
    }
    if(saveInto != null && value != null) {
      support.updateSaveTracker(saveInto, value);
    }

    // For a!foreach, ri!items is renamed fv!item so that fv!item dependencies in the loop body map
    // back to the items argument.
    parameterIds = "a!foreach".equals(name)
        ? Arrays.stream(parameterIds)
            .map(key -> RI_ITEMS_ID.equals(key) ? FV_ITEM_ID : key)
            .collect(Collectors.toList()).toArray(parameterIds)
        : parameterIds;

    support.checkForTrackedRuleInputs(parameterIds, tree.getBody(), bodyResults);


    // fv!row refers to the grid's own rows, so it is removed from this state once the grid call is
    // finished.
    if ("a!gridfield_v2".equals(name)) {
      this.state.getExpressionDependentIds().remove(FV_ROW_ID);
    }
  }

  @Override
  public void postVisitActions(FunctionCall tree) {
    postVisitActions((Tree) tree);

    // Functions are resolved publicly by id; any LoopingFunction is reported when the looping
    // fallback toggle is on.
    Evaluable evaluable = publicFunctionResolver.apply(tree.getId());
    if (evaluable instanceof LoopingFunction
        && expressionEnvironment.getEvaluatorFeatureTogglesProvider().getFeatureToggles()
        .fieldTrackerLoopingFunctionFallbackEnabled()) {
      support.handleUnsupportedLoopingFunctionOrSysrule(tree.toString());
    }

    // The lowercased id key is compared here, while the FreeformRule step compares the lowercased
    // name.
    String name = tree.getId().getKey().toLowerCase();
    if ("index".equals(name)) {
      // Link the ids the first argument depends on with the dependencies of every argument
      GridFieldRecordReferenceVisitorState firstBodyResult = bodyResults.get(0);
      // For each id argument 0 depends on, that id's tracker in every argument's state gathers the
      // argument's references and unresolved ids, and each of those ids records that it is
      // referenced by the id. Example: index(local!a, ri!i) puts ri!i under local!a's unresolved
      // ids and local!a into ri!i's referenced-by set.
      for (Id id : firstBodyResult.getExpressionDependentIds()) {
        for (GridFieldRecordReferenceVisitorState bodyResult : bodyResults) {
          RecordReferenceVisitorResults bodyResultReferenceVisitorResults = bodyResult.getCurrentDependencies();
          Set<Id> bodyResultExpressionDependentIds = bodyResult.getExpressionDependentIds();
          if (bodyResultReferenceVisitorResults.isEmpty() && bodyResultExpressionDependentIds.isEmpty()) {
            // Skip body trees without any dependencies
            continue;
          }
          GridFieldReferenceTracker tracker = bodyResult.getVariableReferenceTrackerMap().computeIfAbsent(id, ignored -> new GridFieldReferenceTracker());
          RecordReferenceVisitorResults existingLhsReferences = tracker.getReferences();
          existingLhsReferences.mergeRecordReferenceResults(bodyResultReferenceVisitorResults);
          tracker.getUnresolvedIds().addAll(bodyResultExpressionDependentIds);
          for (Id boundVar : bodyResultExpressionDependentIds) {
            GridFieldReferenceTracker rhsTracker = bodyResult.getVariableReferenceTrackerMap().computeIfAbsent(boundVar, ignored -> new GridFieldReferenceTracker());
            rhsTracker.getIdsReferencedBy().add(id);
          }
        }
      }
      for (GridFieldRecordReferenceVisitorState bodyResult : bodyResults) {
        support.mergeChildVisitorState(bodyResult);
      }
    }

    // Then merges any rule body state and checks the arguments against tracked rule inputs.
    support.mergeChildVisitorState(ruleResults);
    Id[] parameterIds = tree.getParameterIds(this.getRuleResolver());
    support.checkForTrackedRuleInputs(parameterIds, tree.getBody(), bodyResults);
  }

  /**
   * Default step for other trees: folds every argument state into this one.
   */
  @Override
  public void postVisitActions(Tree tree) {
    for (GridFieldRecordReferenceVisitorState bodyResult : bodyResults) {
      support.mergeChildVisitorState(bodyResult);
    }
  }

  @Override
  public void postVisitActions(Match match) {
    // ri!value is renamed fv!value so that branch dependencies on fv!value trace back to the
    // matched value before the arguments are checked against tracked inputs.
    Id[] parameterIds = match.getParameterIds();
    parameterIds = Arrays.stream(parameterIds)
        .map(key -> RI_VALUE_ID.equals(key) ? FV_VALUE_ID : key)
        .collect(Collectors.toList()).toArray(parameterIds);
    support.checkForTrackedRuleInputs(parameterIds, match.getBody(), bodyResults);
  }

  @Override
  public void postVisitActions(Select tree) {
    // Link the ids the base depends on with the dependencies of every child
    GridFieldRecordReferenceVisitorState firstBodyResult = bodyResults.get(0);
    // Same linking as the index function, with the base in position 0: for base local!r and a
    // child depending on ri!k, local!r's tracker in that child gains ri!k as an unresolved id.
    for (Id id : firstBodyResult.getExpressionDependentIds()) {
      for (GridFieldRecordReferenceVisitorState bodyResult : bodyResults) {
        RecordReferenceVisitorResults bodyResultReferenceVisitorResults = bodyResult.getCurrentDependencies();
        Set<Id> bodyResultExpressionDependentIds = bodyResult.getExpressionDependentIds();
        if (bodyResultReferenceVisitorResults.isEmpty() && bodyResultExpressionDependentIds.isEmpty()) {
          // Skip body trees without any dependencies
          continue;
        }
        GridFieldReferenceTracker tracker = bodyResult.getVariableReferenceTrackerMap().computeIfAbsent(id, ignored -> new GridFieldReferenceTracker());
        RecordReferenceVisitorResults existingLhsReferences = tracker.getReferences();
        existingLhsReferences.mergeRecordReferenceResults(bodyResultReferenceVisitorResults);
        tracker.getUnresolvedIds().addAll(bodyResultExpressionDependentIds);
        for (Id boundVar : bodyResultExpressionDependentIds) {
          GridFieldReferenceTracker rhsTracker = bodyResult.getVariableReferenceTrackerMap().computeIfAbsent(boundVar, ignored -> new GridFieldReferenceTracker());
          rhsTracker.getIdsReferencedBy().add(id);
        }
      }
    }
    // Finally every child state is folded into this state.
    for (GridFieldRecordReferenceVisitorState bodyResult : bodyResults) {
      support.mergeChildVisitorState(bodyResult);
    }
  }

  /**
   * Everything is already shared through the results object, so nothing needs combining here.
   */
  @Override
  public void visitChildResult(GridFieldRecordReferenceVisitorResults rhsResult) {
    //NOP
  }
}
