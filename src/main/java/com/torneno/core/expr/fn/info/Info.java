/*
 * Implements info(item), which answers questions about the evaluator by name. Release parts come
 * from the version configuration given at construction, and locale and time zone come from the
 * evaluation context.
 */
package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.TalsatraVersionConfig;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs info(item): information about the evaluator: "release" (the whole release text),
 * "major", "minor", "micro", "qualifier", "locale" or "timezone". An unknown item fails.
 */
public class Info extends PublicFunction {
  private static final long serialVersionUID = 1L;

  /**
   * Supplies every release answer, and is not serialized with the function.
   */
  private final transient TalsatraVersionConfig versionConfig;

  public Info(TalsatraVersionConfig versionConfig) {
    this.versionConfig = versionConfig;
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    // The item is trimmed and lower-cased, so " Major " matches "major"; a null item becomes ""
    // and ends in the unknown-item error.
    String item = Value.isNull(args[0]) ? "" : String.valueOf(args[0].dereference().getValue()).trim().toLowerCase();
    switch (item) {
      case "release":
        return Type.STRING.valueOf(versionConfig.getRelease());
      case "major":
        return Type.INTEGER.valueOf(versionConfig.getReleaseMajor());
      case "minor":
        return Type.INTEGER.valueOf(versionConfig.getReleaseMinor());
      case "micro":
        return Type.INTEGER.valueOf(versionConfig.getReleaseMicro());
      case "qualifier":
        return Type.STRING.valueOf(versionConfig.getReleaseQualifier());
      case "locale":
        // Without a context the JVM default locale is used; the answer is a language tag such as
        // en-US.
        return Type.STRING.valueOf((asc == null ? java.util.Locale.getDefault() : asc.getLocale()).toLanguageTag());
      case "timezone":
        // Without a context the JVM default time zone's id is used.
        return Type.STRING.valueOf((asc == null ? java.util.TimeZone.getDefault() : asc.getTimeZone()).getID());
      default:
        throw new FunctionException("Expression evaluation error at function info: unknown item \"" + item + "\"");
    }
  }
}
