package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.time.LocalDateTime;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * The timestamp (or date) as text in the Hijri (Umm al-Qura) calendar, in the session's zone:
 * "yyyy/MM/dd HH:mm", written for the session's locale.
 */
public class ArabicTimeStampTalsatraInternal extends Function {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    if (Value.isNull(args[0])) {
      return Type.STRING.getNull();
    }
    LocalDateTime t = DateTimeValues.toLocalDateTime(args[0], asc);
    Locale locale = asc.getLocale();
    HijrahDate hijri = HijrahDate.from(t.toLocalDate());
    String text = DateTimeFormatter.ofPattern("yyyy/MM/dd", locale).format(hijri) + " "
        + DateTimeFormatter.ofPattern("HH:mm", locale).format(t);
    return Type.STRING.valueOf(text);
  }
}
