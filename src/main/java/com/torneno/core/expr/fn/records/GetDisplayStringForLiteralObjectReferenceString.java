/*
 * Strips every brace-delimited segment from a text argument, giving a readable form of an object
 * reference; a null argument gives a null string.
 */
package com.torneno.core.expr.fn.records;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.regex.Pattern;

/**
 * The display form of a literal object reference such as
 * "recordType!{uuid}Case.fields.{uuid}title": the braced uuids left out, "recordType!Case.fields.title".
 */
public class GetDisplayStringForLiteralObjectReferenceString extends Function {
  private static final long serialVersionUID = 1L;

  public static final Id FN_ID = new Id(Domain.SYS, "getDisplayStringForLiteralObjectReferenceString_talsatra_internal");

  /**
   * Matches an opening brace, any characters other than a closing brace, then the closing brace; a
   * brace left unclosed does not match and stays in the text.
   */
  private static final Pattern UUID_PART = Pattern.compile("\\{[^}]*\\}");

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    if (Value.isNull(args[0])) {
      return Type.STRING.getNull();
    }
    return Type.STRING.valueOf(UUID_PART.matcher(String.valueOf(args[0].getValue())).replaceAll(""));
  }
}
