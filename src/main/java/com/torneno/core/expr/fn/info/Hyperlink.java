package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.LiteralFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs hyperlink(url[, text]): an HTML link to the url showing the text (the url itself without
 * one); both are escaped.
 */
public class Hyperlink extends LiteralFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 2);
    String url = Value.isNull(args[0]) ? "" : String.valueOf(args[0].dereference().getValue());
    String text = args.length < 2 || Value.isNull(args[1]) ? url : String.valueOf(args[1].dereference().getValue());
    return Type.STRING.valueOf("<a href=\"" + escape(url) + "\">" + escape(text) + "</a>");
  }

  private static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
