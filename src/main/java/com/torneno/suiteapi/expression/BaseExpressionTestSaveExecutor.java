package com.torneno.suiteapi.expression;

import com.torneno.core.data.Dictionary;
import com.torneno.core.data.Record;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.SaveRequest;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.TalsatraScriptContextTop;
import com.torneno.core.expr.TalsatraScriptEngine;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.sail.UiSource;
import com.torneno.services.ServiceContext;
import com.torneno.suite.cfg.Features;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Runs save tests ({@code ui | projection | saved value ==> expected ui}, see SaveTestConfig): the
 * ui, the expected ui, the saved value and the projection are each evaluated in their own context,
 * all sharing the initial bindings of a UI source. The projection sees the evaluated ui as fv!ui
 * and picks the saveInto the saved value goes to.
 */
public abstract class BaseExpressionTestSaveExecutor {

  private static final Id FV_UI = new Id(Domain.FV, "ui");
  private static final String SAVE_INTO = "saveInto";
  private static final Pattern LINE_NUMBERS = Pattern.compile(" ?\\[line \\d+]");

  protected final TalsatraScriptContextTop uiContext;
  protected final TalsatraScriptContextTop setValueContext;
  protected final TalsatraScriptContextTop expectedUiContext;
  protected final TalsatraScriptContextTop projectionContext;
  private final TestExpressionContext expressionContext;
  private final Features features;

  protected BaseExpressionTestSaveExecutor(TalsatraScriptContextTop uiContext, ServiceContext serviceContext,
      TestExpressionContext expressionContext, Features features) {
    this.uiContext = uiContext;
    this.uiContext.setServiceContext(serviceContext);
    this.setValueContext = TalsatraScriptContextBuilder.init().serviceContext(serviceContext).buildTop();
    this.expectedUiContext = TalsatraScriptContextBuilder.init().serviceContext(serviceContext).buildTop();
    this.projectionContext = TalsatraScriptContextBuilder.init().serviceContext(serviceContext).buildTop();
    this.expressionContext = expressionContext;
    this.features = features;
  }

  /** Installs the initial bindings of the tests into the contexts. */
  protected abstract void setupInitialBindings(TalsatraBindings defaultBindings, TalsatraScriptContext... contexts);

  /**
   * Gives each context the UI source's initial bindings and then the default bindings.
   */
  protected void setupInitialBindings(UiSource uiSource, TalsatraBindings defaultBindings, TalsatraScriptContext... contexts) {
    for (TalsatraScriptContext context : contexts) {
      TalsatraBindings bindings = uiSource.getInitialBindings();
      for (Map.Entry<Id, Value> binding : defaultBindings.entrySet()) {
        bindings.set(binding.getKey(), binding.getValue());
      }
      context.setBindings(bindings, context.getScope());
    }
  }

  protected Features getFeatures() {
    return features;
  }

  protected TalsatraScriptEngine getEngine() {
    return TalsatraScriptEngine.get();
  }

  /** The expression with the test file's @context definitions around it. */
  protected String addContext(String expression) {
    return expressionContext.addContext(expression);
  }

  /** Empties the bindings and caches of all four contexts. */
  protected void clearAllTalsatraContext() {
    for (TalsatraScriptContextTop context : new TalsatraScriptContextTop[] {uiContext, setValueContext, expectedUiContext, projectionContext}) {
      context.setBindings(new TalsatraBindings(), context.getScope());
      context.clearObjectCache(false);
    }
  }

  protected Value evaluateExpectedUI(String expression, boolean inSystemRule) throws ScriptException {
    return evaluate(expression, expectedUiContext, inSystemRule);
  }

  protected Value evaluateSavedValue(String expression, boolean inSystemRule) throws ScriptException {
    return evaluate(expression, setValueContext, inSystemRule);
  }

  protected Value evaluateActualUI(String expression, boolean inSystemRule) throws ScriptException {
    return evaluateActualUI(expression, inSystemRule, true);
  }

  /**
   * @param freshCache whether the ui context's cached values are dropped first
   */
  protected Value evaluateActualUI(String expression, boolean inSystemRule, boolean freshCache) throws ScriptException {
    if (freshCache) {
      uiContext.clearObjectCache(false);
    }
    return evaluate(expression, uiContext, inSystemRule);
  }

  /** The saveInto the projection picks from the evaluated ui (bound as fv!ui). */
  protected Value evaluateSaveObject(String projection, Value actualUi, boolean inSystemRule) throws ScriptException {
    projectionContext.getBindings().set(FV_UI, actualUi);
    return evaluate(projection, projectionContext, inSystemRule);
  }

  /**
   * A save of the value into the saveInto the projection picked (the first one of a list).
   */
  protected SaveRequest generateSaveRequest(Value savedValue, Value saveObject) {
    String saveInto;
    if (saveObject.getType() == Type.LIST_OF_SAVE) {
      String[] saveIntos = (String[]) saveObject.getValue();
      saveInto = saveIntos.length == 0 ? null : saveIntos[0];
    } else {
      saveInto = Type.SAVE.castStorage(saveObject, uiContext);
    }
    SaveRequest request = SaveRequest.createSaveRequest(saveInto, savedValue, uiContext);
    if (request == null) {
      throw new IllegalArgumentException("The projection gave no saveInto: " + saveObject);
    }
    return request;
  }

  /** The ui with every saveInto emptied, since save targets differ between evaluations. */
  protected Value removeSaveIntos(Value ui) {
    if (Value.isNull(ui)) {
      return ui;
    }
    Object value = ui.getValue();
    if (value instanceof Record) {
      Record record = (Record) value;
      for (String key : record.keySet().toArray(new String[0])) {
        Value field = record.getValue(key);
        record = record.set(key, SAVE_INTO.equals(key) ? field.getType().nullValue() : removeSaveIntos(field));
      }
      return ui.getType().valueOf(record);
    } else if (value instanceof Dictionary) {
      Dictionary dictionary = (Dictionary) value;
      for (String key : dictionary.getKeys()) {
        Value entry = dictionary.getValue(key);
        dictionary = dictionary.set(key, SAVE_INTO.equals(key) ? Type.NULL.nullValue() : removeSaveIntos(entry));
      }
      return Type.DICTIONARY.valueOf(dictionary);
    } else if (value instanceof Object[] && ui.getType().isListType()) {
      Object[] items = ((Object[]) value).clone();
      Type itemType = ui.getType().typeOf();
      for (int i = 0; i < items.length; i++) {
        Value item = removeSaveIntos(itemType.valueOf(items[i]));
        items[i] = item.getValue();
      }
      return ui.getType().valueOf(items);
    }
    return ui;
  }

  /** The message without the "[line n]" markers of the evaluator. */
  protected static String removeLineNumbers(String message) {
    return message == null ? null : LINE_NUMBERS.matcher(message).replaceAll("");
  }

  private Value evaluate(String expression, TalsatraScriptContext context, boolean inSystemRule) throws ScriptException {
    return getEngine().compile(expression).eval(EvalPath.init().insideSystemRule(inSystemRule), context);
  }
}
