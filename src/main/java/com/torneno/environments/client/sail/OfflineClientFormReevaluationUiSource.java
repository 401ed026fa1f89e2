package com.torneno.environments.client.sail;

import com.torneno.core.data.Record;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Expression;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.LocalSideEffect;
import com.torneno.core.expr.Parse;
import com.torneno.core.expr.SaveRequest;
import com.torneno.core.expr.SaveRequestEvent;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.portable.json.JsonConverter;
import com.torneno.sail.ContextContainer;
import com.torneno.sail.contracts.SailClientState;
import com.torneno.sail.contracts.SailEnvironment;

import java.util.Locale;

/**
 * The UI source of an offline form. Its wrapper expression comes with the form (already wrapped),
 * the designer expression from the offline bundle; the save requests it handles and the context of
 * each result go to the form's data manager, so they outlive the process.
 */
public class OfflineClientFormReevaluationUiSource extends BasicUiSource {

  private static final String BATCHED_REQUESTS_OPTIMIZATION_KEY = "offlineBatchedRequestsOptimizationEnabled";
  private static final String PROCESS_TASK_LINK = "a!processtasklink";
  private static final String CONTEXT = "context";

  private final Expression wrapperExpression;
  private final FormDataManager formDataManager;
  private boolean saveRequestPersistence = true;

  /**
   * @param dirtyCheckDomains checked for changes only when dirty checking is enabled
   * @param formDataManager may be null, in which case nothing is persisted
   */
  public OfflineClientFormReevaluationUiSource(Expression wrapperExpression, Expression designerUiExpression,
      SailClientState clientState, SailEnvironment environment, ContextContainer contextContainer,
      SaveRequestEvent.Action[] offlineActions, Domain[] dirtyCheckDomains, SaveRequestEvent.Action[] dirtyFlagActions,
      FormDataManager formDataManager, boolean isDirtyCheckEnabled) {
    super(designerUiExpression, clientState, environment, offlineActions, isDirtyCheckEnabled ? dirtyCheckDomains : null,
        dirtyFlagActions, contextContainer);
    this.wrapperExpression = wrapperExpression;
    this.formDataManager = formDataManager;
  }

  @Override
  protected Parse getWrapperParse(ExpressionEnvironment environment) {
    return getSailEnvironment().getUiExpressionParser().parse(wrapperExpression, environment);
  }

  public void setSaveRequestPersistence(boolean saveRequestPersistence) {
    this.saveRequestPersistence = saveRequestPersistence;
  }

  @Override
  protected void onSave0(LocalSideEffect sideEffect, boolean currentSaveRequestNotNull, SaveRequest request) {
    if (saveRequestPersistence && formDataManager != null && request != null) {
      formDataManager.persist(request);
    }
  }

  @Override
  protected Value<Record> onUiResult0(Value<Record> uiResultRecordValue, TalsatraBindings gb, Session session) {
    if (formDataManager != null) {
      Value context = uiResultRecordValue.getValue().getValue(CONTEXT);
      formDataManager.persistLatestContextJson(
          context == null ? null : JsonConverter.toJson(context, formDataManager.getJsonContext()).toString());
    }
    return uiResultRecordValue;
  }

  /**
   * Whether the form's saved state asks for its offline requests to be batched.
   */
  public boolean batchedRequestsOptimizationEnabled() {
    TalsatraBindings bindings = getUiStateSerializer().getLatestBindings();
    if (bindings == null) {
      return false;
    }
    Value flag = bindings.get(new Id(BATCHED_REQUESTS_OPTIMIZATION_KEY));
    return !Value.isNull(flag) && flag.booleanValue();
  }

  /**
   * Whether the form's interface links to a process task.
   */
  public boolean uiHasProcessTaskLink() {
    Expression designer = getDesignerUiExpression();
    return designer != null && designer.toString().toLowerCase(Locale.ROOT).contains(PROCESS_TASK_LINK);
  }
}
