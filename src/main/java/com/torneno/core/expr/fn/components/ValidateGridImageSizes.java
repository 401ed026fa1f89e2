package com.torneno.core.expr.fn.components;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The image sizes of a grid column (a text or list of texts) that a grid cannot show, in order; an
 * empty list when all are ICON, SMALL, MEDIUM or LARGE (in any case). Null sizes are allowed.
 */
public class ValidateGridImageSizes extends Function {
  private static final long serialVersionUID = 1L;

  private static final List<String> GRID_SIZES = Arrays.asList("ICON", "SMALL", "MEDIUM", "LARGE");

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    if (Value.isNull(args[0])) {
      return Type.LIST_OF_STRING.valueOf(new String[0]);
    }
    String[] sizes = Type.LIST_OF_STRING.castStorage(Devariant.devariant(args[0].dereference()), asc);
    return Type.LIST_OF_STRING.valueOf(Arrays.stream(sizes)
        .filter(s -> s != null && !GRID_SIZES.contains(s.trim().toUpperCase(Locale.ROOT)))
        .toArray(String[]::new));
  }
}
