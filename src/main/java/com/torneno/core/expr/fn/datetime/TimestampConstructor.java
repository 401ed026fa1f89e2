package com.torneno.core.expr.fn.datetime;

import com.torneno.core.Constants;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.type.Cast;

import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

/**
 * Backs datetime(year, month, day[, hour, minute, second, millisecond]) (also timestamp()): the
 * timestamp, in GMT, stored as days with a fraction.
 */
public class TimestampConstructor extends PublicFunction {
  private static final long serialVersionUID = 1L;

  /**
   * The timestamp of the fields.
   *
   * @param lenientDate whether months and days out of range roll over
   * @param lenientTime whether hours, minutes and seconds out of range roll over
   * @param gmt whether the fields are in GMT (the only zone the stored form uses)
   */
  public static Double timestamp(boolean lenientDate, boolean lenientTime, boolean gmt, int year, int month, int day,
      int hour, int minute, int second, int millisecond) {
    if (year == Integer.MIN_VALUE || month == Integer.MIN_VALUE || day == Integer.MIN_VALUE) {
      return Constants.DOUBLE_NULL_OBJECT;
    }
    LocalDateTime t;
    try {
      if (lenientDate) {
        t = LocalDateTime.of(year, 1, 1, 0, 0).plusMonths(month - 1L).plusDays(day - 1L);
      } else {
        t = LocalDateTime.of(year, month, day, 0, 0);
      }
      if (lenientTime) {
        t = t.plusHours(hour).plusMinutes(minute).plusSeconds(second).plusNanos(millisecond * 1_000_000L);
      } else {
        t = t.withHour(hour).withMinute(minute).withSecond(second).withNano(millisecond * 1_000_000);
      }
    } catch (DateTimeException e) {
      throw new FunctionException("Invalid timestamp: " + year + "-" + month + "-" + day + " " + hour + ":" + minute
          + ":" + second, e);
    }
    return Double.valueOf(Cast.toKTimestamp(t.toInstant(ZoneOffset.UTC).toEpochMilli()));
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 3, 7);
    int[] f = new int[7];
    for (int i = 0; i < args.length; i++) {
      if (Value.isNull(args[i])) {
        return Type.TIMESTAMP.getNull();
      }
      f[i] = args[i].intValue();
    }
    return Type.TIMESTAMP.valueOf(timestamp(true, true, true, f[0], f[1], f[2], f[3], f[4], f[5], f[6]));
  }
}
