package com.torneno.core.expr.fn.components;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Value;

import java.util.regex.Pattern;

/** Whether the text is a hex colour: "#" and three or six hex digits, such as "#1a2" or "#FF8800". */
public class IsValidHexColor extends Function {
  private static final long serialVersionUID = 1L;

  private static final Pattern HEX_COLOR = Pattern.compile("#([0-9a-fA-F]{3}|[0-9a-fA-F]{6})");

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    return !Value.isNull(args[0]) && HEX_COLOR.matcher(String.valueOf(args[0].getValue()).trim()).matches() ? Value.TRUE : Value.FALSE;
  }
}
