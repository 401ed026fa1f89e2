/*
 * Each call first checks that both injected collaborators exist and that the feature is enabled,
 * then asks the retriever for ids and cleans them. Both collaborators are transient, so they are
 * not written when the function is serialized; a null one is treated like a disabled feature.
 */
package com.torneno.core.expr.fn.task;

import com.torneno.core.Structure;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.structure.StructureTypes;
import com.torneno.features.FeatureToggleClient;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Backs a!getPendingTaskIds(): the ids of the tasks submitted offline from this device that still
 * wait for the server, as a list of integers without repeats. While the offline-tasks feature is
 * off, no task is pending.
 */
public class GetPendingTaskIds extends PublicFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "getPendingTaskIds";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);
  public static final String FEATURE_KEY = "ae.mobile-first.offline-tasks.enabled";

  private final transient FeatureToggleClient featureToggleClient;
  private final transient SubmittedOfflineTaskRetriever submittedOfflineTaskRetriever;

  public GetPendingTaskIds(FeatureToggleClient featureToggleClient,
      SubmittedOfflineTaskRetriever submittedOfflineTaskRetriever) {
    this.featureToggleClient = featureToggleClient;
    this.submittedOfflineTaskRetriever = submittedOfflineTaskRetriever;
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 0);
    // The feature flag is looked up on every call, so turning it off takes effect at the next
    // evaluation.
    if (featureToggleClient == null || !featureToggleClient.isFeatureEnabled(FEATURE_KEY)
        || submittedOfflineTaskRetriever == null) {
      return Type.LIST_OF_INTEGER.valueOf(new Integer[0]);
    }
    Integer[] ids = submittedOfflineTaskRetriever.getSubmittedTaskIds();
    // LinkedHashSet drops repeats and keeps first-seen order, so [5, null, 3, 5] gives [5, 3]; a
    // null array gives an empty list.
    Set<Integer> unique = new LinkedHashSet<>();
    if (ids != null) {
      for (Integer id : ids) {
        if (id != null) {
          unique.add(id);
        }
      }
    }
    return Type.LIST_OF_INTEGER.valueOf(unique.toArray(new Integer[0]));
  }

  @Override
  public Structure analyze(StructureBindings bindings, String[] argNames, Structure... argStructs) {
    // The result type is a list of integers whatever the arguments.
    return new StructureTypes(Type.LIST_OF_INTEGER);
  }
}
