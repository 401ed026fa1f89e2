package com.torneno.record.service.visitor;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.monitoring.DiscoveryMetricsObserver;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.tree.Variable;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper for {@link GridFieldRecordReferenceVisitor}.
 * Holds the child-to-parent merge logic and the save-graph propagation logic
 * that takes a {@link GridFieldRecordReferenceVisitorState} (child state) and folds its
 * information into a parent state.
 *
 * <p>This class is stateful: it captures {@code state}, {@code results} and
 * {@code expressionEnvironment} at construction time so the operational methods do not
 * have to repeat them in their signatures.
 */
public class GridFieldRecordReferenceVisitorSupport {

  private static final Logger LOG = LoggerFactory.getLogger(GridFieldRecordReferenceVisitorSupport.class);

  private final GridFieldRecordReferenceVisitorState  state;
  private final GridFieldRecordReferenceVisitorResults results;
  private final ExpressionEnvironment                  expressionEnvironment;
  private final DiscoveryMetricsObserver               discoveryMetricsObserver;

  public GridFieldRecordReferenceVisitorSupport(GridFieldRecordReferenceVisitorState state, GridFieldRecordReferenceVisitorResults results,
      ExpressionEnvironment expressionEnvironment) {
    this.state = state;
    this.results = results;
    this.expressionEnvironment = expressionEnvironment;
    // The observer is looked up once here, so every fallback counter below goes to the same
    // observer. The expression environment and its monitor must be non-null.
    this.discoveryMetricsObserver = expressionEnvironment.getExpressionsMonitor().getDiscoveryMetricsObserver();
  }

  /**
   * Records, for the given id, the ids its value is saved from (save sources), and registers the id as a
   * save target of each of those sources. A dependency on the fv!row id marks the id's tracker instead.
   *
   * @param id     - id of a rule expression
   * @param tState - child state that holds the ids that are saved into the variable id's value
   */
  void updateSaveTracker(Id id, GridFieldRecordReferenceVisitorState tState) {
    // When there is no child state or no inputs, no tracker is created for id, so the save-tracker
    // map never gains an entry for it.
    if (tState == null || tState.getExpressionDependentIds().isEmpty()) {
      return;
    }

    Set<Id> treeInputs = tState.getExpressionDependentIds();

    Map<Id, GridFieldSaveTracker> saveTrackerMap = state.getSaveTrackerMap();
    // Links are kept in both directions. For id a with inputs {b, fv!row}, a's sources become {b}
    // and b's targets {a}, and a is marked as fed by fv!row. The fv!row id itself never becomes a
    // key.
    GridFieldSaveTracker saveTracker = saveTrackerMap.computeIfAbsent(id, k -> new GridFieldSaveTracker());

    for (Id inputId : treeInputs) {
      if (GridFieldRecordReferenceVisitor.FV_ROW_ID.equals(inputId)) {
        saveTracker.markFvRowIsSaveSource();
      } else {
        GridFieldSaveTracker treeSaveTracker = saveTrackerMap.computeIfAbsent(inputId, k -> new GridFieldSaveTracker());
        saveTracker.getSaveSources().add(inputId);
        treeSaveTracker.getSaveTargets().add(id);
      }
    }
  }

  /**
   * Logs a debug message for a recursive rule, counts the fallback and marks the results as failed.
   */
  void handleRecursiveRule(String codeSnippet) {
    if (LOG.isDebugEnabled()) {
      String logMessage = "GridFieldRecordReferenceVisitorSupport: Reverting to fallback due to encountering recursive rule " + codeSnippet;
      LOG.debug(logMessage);
    }
    discoveryMetricsObserver.incrementGridFieldDiscoveryRecursiveRuleFallbackCounter();
    results.setFailedStatus(true);
  }

  /**
   * Logs a debug message for a looping function or sysrule, counts the fallback and marks the results as failed.
   */
  void handleUnsupportedLoopingFunctionOrSysrule(String codeSnippet) {
    if (LOG.isDebugEnabled()) {
      String logMessage = "GridFieldRecordReferenceVisitorSupport: Instance of looping function or sysrule" + "\n"
                          + "GridFieldRecordReferenceVisitorSupport: Code snippet: " + codeSnippet;
      LOG.debug(logMessage);
    }
    discoveryMetricsObserver.incrementGridFieldDiscoveryLoopingFunctionFallbackCounter();
    results.setFailedStatus(true);
  }

  /**
   * Logs a debug message for a deferred rule input, counts the fallback and marks the results as
   * failed.
   */
  void handleUnsupportedDeferredRuleInput(String input) {
    if (LOG.isDebugEnabled()) {
      String logMessage = "GridFieldRecordReferenceVisitorSupport: Instance of deferred rule input" + "\n"
                          + "GridFieldRecordReferenceVisitorSupport: input is " + input;
      LOG.debug(logMessage);
    }
    discoveryMetricsObserver.incrementGridFieldDiscoveryDeferredRuleInputFallbackCounter();
    results.setFailedStatus(true);
  }

  /**
   * Logs a debug message for a rule that returns a rule reference, counts the fallback and marks
   * the results as failed.
   */
  void handleUnsupportedRuleReturningRuleRef(String id) {
    if (LOG.isDebugEnabled()) {
      String logMessage = "GridFieldRecordReferenceVisitorSupport: Instance of rule returning a rule reference" + "\n"
                          + "GridFieldRecordReferenceVisitorSupport: id is " + id;
      LOG.debug(logMessage);
    }
    discoveryMetricsObserver.incrementGridFieldDiscoveryReturningRuleRefFallbackCounter();
    results.setFailedStatus(true);
  }

  /**
   * This is how a parent state merges its child state: tracked parameter ids, save trackers,
   * reference trackers and record reference results.
   *
   * @param childState - child state to merge into this state
   */
  void mergeChildVisitorState(GridFieldRecordReferenceVisitorState childState) {
    if (childState == null) {
      return;
    }
    state.getGridFieldTrackedParameterIds().addAll(childState.getGridFieldTrackedParameterIds());
    Map<Id, GridFieldSaveTracker> saveTrackerMap = state.getSaveTrackerMap();

    // merge the save trackers
    for (Map.Entry<Id, GridFieldSaveTracker> entry : childState.getSaveTrackerMap().entrySet()) {
      // When both states track the same id, GridFieldSaveTracker::mergeSaveTracker combines the
      // two trackers; otherwise the child's tracker is added as is.
      saveTrackerMap.merge(entry.getKey(), entry.getValue(), GridFieldSaveTracker::mergeSaveTracker);
    }

    Map<Id, GridFieldReferenceTracker> variableReferenceTrackerMap = state.getVariableReferenceTrackerMap();
    // merge the reference tracker maps
    for (Map.Entry<Id, GridFieldReferenceTracker> entry : childState.getVariableReferenceTrackerMap().entrySet()) {
      variableReferenceTrackerMap.merge(entry.getKey(), entry.getValue(), GridFieldReferenceTracker::mergeReferenceTracker);
    }
    // merge the record reference results
    state.mergeRecordReferenceResults(childState);
  }

  /**
   * functionParameters and childStates are aligned by index. childStates needs at least as many
   * entries as functionParameters. A null parameter array does nothing.
   */
  void checkForTrackedRuleInputs(Id[] functionParameters, Tree[] trees, List<GridFieldRecordReferenceVisitorState> childStates) {
    if (functionParameters == null) {
      return;
    }

    for (int inputIndex = 0; inputIndex < functionParameters.length; inputIndex++) {
      checkForTrackedIds(functionParameters, inputIndex, trees, childStates);
    }
  }

  /**
   * The order matters. The child's trackers are merged in before updateSaveTracker links id to
   * them, and the save-tracker propagation last removes id's own tracker.
   */
  void checkForTrackedIds(Id[] functionParameters, int index, Tree[] trees, List<GridFieldRecordReferenceVisitorState> childStates) {
    Id id = functionParameters[index];
    if (id == null) {
      return;
    }
    GridFieldRecordReferenceVisitorState childState = childStates.get(index);
    // save trackers
    mergeChildVisitorState(childState);
    updateSaveTracker(id, childState);
    // add results to relevant interesting ids collected from save tracking
    mergeRecordReferencesForTrackedIds(id, childState);
    // merge in the references from this recursive invocation into all the ids in the save tracker for this parameter
    mergeRecordReferencesForSaveTracker(index, trees, id, childState);
  }

  /**
   * Pushes the child's references through the save graph for id, then takes id out of that graph
   * by relinking its neighbours.
   */
  void mergeRecordReferencesForSaveTracker(int index, Tree[] trees, Id id, GridFieldRecordReferenceVisitorState childState) {

    Map<Id, GridFieldSaveTracker> saveTrackerMap = state.getSaveTrackerMap();
    Set<Id> interestingIds = state.getGridFieldTrackedParameterIds();

    // A tracked id is replaced by the ids its value depends on, so tracking follows the value
    // upstream. For example, tracked {x} with child dependencies {a, b} becomes {a, b}.
    if (interestingIds.contains(id)) {
      interestingIds.remove(id);
      interestingIds.addAll(childState.getExpressionDependentIds());
      // Merge referenced ids from child state
      if (saveTrackerMap.containsKey(id)) {
        interestingIds.addAll(saveTrackerMap.get(id).getSaveSources());
      } else {
        interestingIds.addAll(childState.getExpressionDependentIds());
      }
      results.getResults().mergeRecordReferenceResults(childState.getCurrentDependencies());
    }
    Map<Id, GridFieldReferenceTracker> variableReferenceTrackerMap = state.getVariableReferenceTrackerMap();
    if (variableReferenceTrackerMap.containsKey(id)) {
      GridFieldReferenceTracker tracker = variableReferenceTrackerMap.get(id);
      // the child state accumulates the recursive merge results
      tracker.getReferences().mergeRecordReferenceResults(childState.getCurrentDependencies());
      // pass the references down to the ids referenced by this id, swapping this id out of their unresolved ids
      for (Id dependentId : tracker.getIdsReferencedBy()) {
        GridFieldReferenceTracker dependentTracker = variableReferenceTrackerMap.get(dependentId);
        dependentTracker.getReferences().mergeRecordReferenceResults(tracker.getReferences());
        dependentTracker.getUnresolvedIds().addAll(tracker.getUnresolvedIds());
        dependentTracker.getUnresolvedIds().remove(id);
      }
    }
    if (saveTrackerMap.containsKey(id)) {
      GridFieldSaveTracker saveTracker = saveTrackerMap.get(id);
      GridFieldReferenceTracker currentIdReferenceTracker = variableReferenceTrackerMap.get(id);
      if (saveTracker.isFvRowSaveSource()) {
        if (currentIdReferenceTracker != null) {
          // When a value comes from fv!row, id's references count as found right away, and the ids
          // it could not resolve become tracked.
          results.getResults().mergeRecordReferenceResults(currentIdReferenceTracker.getReferences());
          interestingIds.addAll(currentIdReferenceTracker.getUnresolvedIds());
        }
        // if fvrowId is a source than any other id that we resolve should also be seen as having a row dependency
        for (Id targetId : saveTracker.getSaveTargets()) {
          // should be defined, no concurrent modification
          saveTrackerMap.get(targetId).markFvRowIsSaveSource();
        }
      } else {
        // These are id's save targets. Each source of id inherits id's references and targets, so
        // after id is removed, b -> id -> c still leaves b linked to c.
        Set<Id> saveTargets = saveTracker.getSaveTargets();
        boolean trackerHasReferenceInfo = currentIdReferenceTracker != null;

        if (trackerHasReferenceInfo || !saveTargets.isEmpty()) {
          for (Id inputId : saveTracker.getSaveSources()) {
            if (trackerHasReferenceInfo) {
              GridFieldReferenceTracker prevReference = variableReferenceTrackerMap.computeIfAbsent(inputId, k -> new GridFieldReferenceTracker());
              prevReference.mergeReferenceTracker(currentIdReferenceTracker);
            }
            if (saveTrackerMap.containsKey(inputId)) {
              saveTrackerMap.get(inputId).getSaveTargets().addAll(saveTargets);
            }
          }
        }
      }
      // This is a copy of id's target set. After addAll it holds every neighbour of id, and
      // each of those links is rewritten or dropped before id's tracker is removed.
      Set<Id> oldInputSiblings = new HashSet<>(saveTracker.getSaveTargets());
      oldInputSiblings.addAll(saveTracker.getSaveSources());
      // now swap in new Id
      Tree tree = trees[index];
      Id rootId = tree.getId();

      // A rule input fed by a plain local variable hands its tracker to that local. rootId is
      // first cut out of id's links so it does not link to itself. Each remaining sibling must
      // have a tracker.
      if (tree instanceof Variable && rootId.getDomain().isDomain(Domain.LOCAL) && id.getDomain().isDomain(Domain.RI)) {
        // upgrade to domain id, send all save siblings to domain id save siblings
        oldInputSiblings.remove(rootId);
        saveTracker.getSaveTargets().remove(rootId);
        saveTracker.getSaveSources().remove(rootId);
        if (saveTrackerMap.containsKey(rootId)) {
          saveTrackerMap.get(rootId).getSaveTargets().remove(id);
        }
        for (Id oldSibling : oldInputSiblings) {
          saveTrackerMap.get(oldSibling).swapIdSaveRelationShips(id, rootId);
        }
        saveTrackerMap.computeIfAbsent(rootId, k -> new GridFieldSaveTracker()).mergeSaveTracker(saveTracker);
      } else {
        // remove old tracker, cleanup after itself to not require another check after loop is finished
        for (Id oldSibling : oldInputSiblings) {
          if (saveTrackerMap.containsKey(oldSibling)) {
            saveTrackerMap.get(oldSibling).removeIdSaveRelationships(id);
          }
        }
      }
      // id's tracker is always dropped once it has been handled.
      saveTrackerMap.remove(id);
    }
    // Merge referenced ids from child state into main state
    state.mergeRecordReferenceResults(childState);
  }

  /**
   * If id is tracked, swaps it for the child's dependent ids and adds the child's current
   * dependencies to the results.
   */
  void mergeRecordReferencesForTrackedIds(Id id, GridFieldRecordReferenceVisitorState childState) {
    Set<Id> interestingIds = state.getGridFieldTrackedParameterIds();

    if (interestingIds.contains(id)) {
      interestingIds.remove(id);
      interestingIds.addAll(childState.getExpressionDependentIds());
      // Merge referenced ids from child state
      results.getResults().mergeRecordReferenceResults(childState.getCurrentDependencies());
    }
  }

  /**
   * Resolves the rule for the id. If no rule is found for a local or rule input id and the
   * rule reference fallback toggle is enabled, the results are marked as failed.
   */
  Rule resolveIdToRuleForExecution(Id id, Function<Id, Rule> ruleResolver, Map<Id, Rule> rulesById) {
    Rule rule = resolveIdToRule(id, ruleResolver, rulesById);
    // Failure is only marked for local or rule-input ids with the toggle on. Otherwise a null rule
    // is returned without marking failure.
    if (rule == null
        && (Domain.LOCAL.isDomain(id.getDomain()) || Domain.RI.isDomain(id.getDomain()))
        && expressionEnvironment.getEvaluatorFeatureTogglesProvider().getFeatureToggles().fieldTrackerRuleReferenceFallbackEnabled()) {
      handleUnsupportedRuleReturningRuleRef(id.toString().trim());
    }
    return rule;
  }

  /**
   * Tries the rule resolver first, then the given map.
   */
  Rule resolveIdToRule(Id id, Function<Id, Rule> ruleResolver, Map<Id, Rule> rulesById) {
    // The resolver wins; the map is only consulted when the resolver returns null.
    Rule rule = ruleResolver.apply(id);
    return rule == null ? rulesById.get(id) : rule;
  }
}
