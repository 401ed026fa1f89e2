package com.torneno.core.expr.tree.substitutingfunctions;

import com.torneno.core.data.AbstractTalsatraMap;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.SpyConstants;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.HashMap;
import java.util.Map;

/**
 * A rule or function wrapped by a spy: each call is recorded in the top-level binding
 * {@link SpyConstants#FUNCTION_CALL_DATA_ID} under the spied name, as numCalls and parameters.
 */
public interface SpiedEvaluable {

  /** Records one call with the given parameter names (null when positional) and values. */
  void recordEvalDataInContext(TalsatraScriptContext context, String[] paramNames, Value[] paramValues);

  /**
   * The value as it can be kept in the call data: references to rules and functions, which
   * cannot be stored, are kept as their text.
   */
  default Value getSerializableValue(Value value, TalsatraScriptContext context) {
    if (value == null) {
      return Type.NULL.nullValue();
    }
    Value v = value.dereference();
    return v.getValue() instanceof Evaluable ? Type.STRING.valueOf(String.valueOf(v.getValue())) : v;
  }

  /**
   * Adds a call of a spied function to the call data when spying is on. A positional call stores
   * its arguments as a list: the first call's list alone, later calls as a list of such lists.
   */
  default void recordFunctionCall(TalsatraScriptContext context, String name, String[] paramNames, Value[] paramValues) {
    TalsatraBindings bindings = context.getTalsatraTopParent().getBindings();
    if (!bindings.containsKey(SpyConstants.FUNCTION_CALL_DATA_ID)) {
      return;
    }
    Value[] values = paramValues == null ? new Value[0] : paramValues;
    boolean positional = paramNames == null;
    Value parameters;
    if (positional) {
      Variant[] list = new Variant[values.length];
      for (int i = 0; i < values.length; i++) {
        list[i] = new Variant(getSerializableValue(values[i], context));
      }
      parameters = Type.LIST_OF_VARIANT.valueOf(list);
    } else {
      Map<String, Value> byName = new HashMap<>();
      for (int i = 0; i < values.length; i++) {
        byName.put(paramNames[i] == null ? String.valueOf(i + 1) : paramNames[i], getSerializableValue(values[i], context));
      }
      parameters = Type.MAP.valueOf(ImmutableDictionary.of(byName));
    }
    AbstractTalsatraMap recording = (AbstractTalsatraMap) bindings.get(SpyConstants.FUNCTION_CALL_DATA_ID).getValue();
    Map<String, Value> callData = new HashMap<>();
    if (recording.containsKey(name)) {
      AbstractTalsatraMap existing = (AbstractTalsatraMap) recording.get(name).getValue();
      int numCalls = (int) existing.get("numCalls").getValue();
      Value previous = existing.get("parameters");
      Variant[] all;
      if (positional && numCalls == 1) {
        all = new Variant[] { new Variant(previous), new Variant(parameters) };
      } else {
        Variant[] before = Type.LIST_OF_VARIANT.castStorage(previous, context);
        all = java.util.Arrays.copyOf(before, before.length + 1);
        all[before.length] = new Variant(parameters);
      }
      callData.put("numCalls", Type.INTEGER.valueOf(numCalls + 1));
      callData.put("parameters", Type.LIST_OF_VARIANT.valueOf(all));
    } else {
      callData.put("numCalls", Type.INTEGER.valueOf(1));
      callData.put("parameters", positional ? parameters : Type.LIST_OF_VARIANT.valueOf(new Variant[] { new Variant(parameters) }));
    }
    AbstractTalsatraMap updated = recording.setAll(new String[] { name }, new Value[] { Type.MAP.valueOf(ImmutableDictionary.of(callData)) });
    bindings.set(SpyConstants.FUNCTION_CALL_DATA_ID, Type.MAP.valueOf(ImmutableDictionary.of(updated)));
  }
}
