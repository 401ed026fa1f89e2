/*
 * Wraps a copy of a rule so that each evaluation of its body is recorded before it runs. The
 * record lives in the top-level script context's bindings under
 * SpyConstants.FUNCTION_CALL_DATA_ID, as a map from rule name to an entry holding numCalls and a
 * list of parameter maps. Recording happens only if that binding already exists; the updated map
 * is written back after each call so the next call builds on it.
 */
package com.torneno.core.expr.rule;

import com.torneno.core.Data;
import com.torneno.core.data.AbstractTalsatraMap;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Parse;
import com.torneno.core.expr.SpyConstants;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.bind.RuleBindings;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.substitutingfunctions.SpiedEvaluable;

import java.util.HashMap;
import java.util.Map;

/*
The SpyRule is a rule that extends the rule evaluation to record the number of calls and the
parameters of each call for spying
 */
public class SpyRule extends Rule implements SpiedEvaluable {

  public SpyRule(Rule rule) {
    super(new RuleBuilder(rule));
  }

  @Override
  protected Value evalBody(EvalPath parent, Parse parse, TalsatraScriptContext context) throws ScriptException {
    // Recording comes first, so a call is counted even if the body then throws. The name and value
    // arguments are passed as null because recordEvalDataInContext reads parameters from the
    // context's bindings instead.
    recordEvalDataInContext(context, null, null);
    return super.evalBody(parent, parse, context);
  }

  @Override
  public void recordEvalDataInContext(TalsatraScriptContext context, String[] paramNames, Value[] paramValues) {

    Value parameters = getParametersValue(context);

    TalsatraBindings talsatraBindings = context.getTalsatraTopParent().getBindings();
    String name = getId().getName();

    // With no seeded binding, nothing is recorded and the call still evaluates normally.
    if (talsatraBindings.containsKey(SpyConstants.FUNCTION_CALL_DATA_ID)) {
      AbstractTalsatraMap currentRecording = (AbstractTalsatraMap) talsatraBindings.get(SpyConstants.FUNCTION_CALL_DATA_ID).getValue();
      Map<String, Value> callData;

      // For a repeat call, numCalls goes up by one and the new parameters are appended. After two
      // calls the entry has numCalls 2 and two parameter maps; a third call gives 3 and three.
      if (currentRecording.containsKey(name)) {
        AbstractTalsatraMap existingData = (AbstractTalsatraMap) currentRecording.get(name).getValue();

        int numCalls = (int) existingData.get("numCalls").getValue();
        Value newParameters = Data.append(existingData.get("parameters"), parameters, context);

        String[] keysToReplace = new String[] {"numCalls", "parameters"};
        Value[] replacementValues = new Value[] {Type.INTEGER.valueOf(numCalls + 1), newParameters};
        callData = existingData.setAll(keysToReplace, replacementValues);
      } else {
        callData = getCallDataForNewEntry(parameters);
      }

      AbstractTalsatraMap newCallData = currentRecording.setAll(
              new String[] {name},
              new Value[] {Type.MAP.valueOf(ImmutableDictionary.of(callData))});
      // The updated recording is stored in the top parent's bindings so later calls, from this or
      // other spied rules, see it.
      talsatraBindings.set(SpyConstants.FUNCTION_CALL_DATA_ID,
              Type.MAP.valueOf(ImmutableDictionary.of(newCallData)));
    }
  }

  /**
   * Builds one map from input name to a serializable value. Null bindings give an empty map, and a
   * bindings object that is not RuleBindings fails the cast.
   */
  private Value getParametersValue(TalsatraScriptContext context) {
    RuleBindings bindings = (RuleBindings) context.getBindings();
    Map<String, Value> inputNameToValueMap;

    if (bindings == null) {
      inputNameToValueMap = new HashMap<>();
    } else {
      inputNameToValueMap = bindings.asInputNameToValueMap();
    }
    Map<String, Value> replaceTarget = inputNameToValueMap;
    // Each value is replaced under its own name, so the keys stay the same and only the values
    // change.
    inputNameToValueMap.forEach((name, value) -> {
      Value serializableValue = getSerializableValue(value, context);
      replaceTarget.replace(name, serializableValue);
    });
    return Type.MAP.valueOf(ImmutableDictionary.of(inputNameToValueMap));
  }

  /**
   * A first call starts with numCalls 1 and a one-element list that wraps this call's parameter
   * map.
   */
  private Map<String, Value> getCallDataForNewEntry(Value parameters) {
    Map<String, Value> newCallData = new HashMap<>();
    newCallData.put(
        "numCalls",
        Type.INTEGER.valueOf(1));
    newCallData.put(
        "parameters",
        Type.LIST_OF_VARIANT.valueOf(new Variant[] {new Variant(parameters)}));
    return newCallData;
  }

  @Override
  public boolean isSubstituted() {
    return true;
  }
}
