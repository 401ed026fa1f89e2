/*
 * Implements locale(), giving the evaluation's locale as a language tag.
 */
package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs locale(): the locale of the evaluation, as a language tag (en-US, fr, ...).
 */
public class Locale extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 0);
    // With no context the JVM default locale is used instead.
    java.util.Locale locale = asc == null ? java.util.Locale.getDefault() : asc.getLocale();
    // The locale is given as a tag such as "en-US" or "fr", not as a display name.
    return Type.STRING.valueOf(locale.toLanguageTag());
  }
}
