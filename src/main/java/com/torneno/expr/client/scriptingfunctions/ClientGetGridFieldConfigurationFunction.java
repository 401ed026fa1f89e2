package com.torneno.expr.client.scriptingfunctions;

import com.torneno.core.data.FieldAddressable;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.cdt.GridFieldConstants;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Backs getGridFieldConfiguration_talsatra_internal(gridField) on the device: the configuration
 * of a grid field as a map of its set parameters, without the rows it shows (value and
 * identifiers), which the device reads from the grid itself. A null grid gives an empty map.
 */
public class ClientGetGridFieldConfigurationFunction extends Function {
  private static final long serialVersionUID = 1L;

  public static final Id FN_ID = new Id(Domain.SYS, "getGridFieldConfiguration_talsatra_internal");

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Value grid = args[0] == null ? Type.NULL.getNull() : args[0].dereference();
    Map<String, Value> configuration = new LinkedHashMap<>();
    if (!Value.isNull(grid) && grid.getValue() instanceof FieldAddressable) {
      FieldAddressable<?> fields = (FieldAddressable<?>) grid.getValue();
      for (int i = 0; i < fields.size(); i++) {
        String key = fields.keys().get(i);
        Value value = fields.getValueAtIndex(i);
        if (!GridFieldConstants.VALUE.equals(key) && !GridFieldConstants.IDENTIFIERS.equals(key) && !Value.isNull(value)) {
          configuration.put(key, value);
        }
      }
    }
    return Type.MAP.valueOf(ImmutableDictionary.of(configuration));
  }
}
