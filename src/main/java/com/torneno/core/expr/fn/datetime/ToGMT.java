package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.type.Cast;

import java.util.Date;
import java.util.TimeZone;

/**
 * Backs gmt(timestamp[, timezone]) (also togmt, local, fromlocal): a timestamp given in local time
 * of the zone (the session's zone by default) as the same moment in GMT.
 */
public class ToGMT extends PublicFunction {
  private static final long serialVersionUID = 1L;

  /** The offset of the zone from GMT at the instant, in days (positive east of GMT). */
  public static double toGMTOffset(Date instant, TimeZone timeZone) {
    return DatetimeAddition.add(instant, timeZone);
  }

  /** A local timestamp (days) in the zone as a GMT timestamp (days). */
  public static double toGMT(double localTimestamp, TimeZone timeZone) {
    if (Double.isNaN(localTimestamp)) {
      return localTimestamp;
    }
    long localMillis = Cast.toJavaTimestamp(localTimestamp);
    TimeZone tz = timeZone == null ? TimeZone.getTimeZone("GMT") : timeZone;
    long offset = tz.getOffset(localMillis - tz.getOffset(localMillis));
    return Cast.toKTimestamp(localMillis - offset);
  }

  /** A GMT timestamp (days) as the local timestamp (days) of the zone at that moment. */
  public static double add(double gmtTimestamp, TimeZone timeZone) {
    if (Double.isNaN(gmtTimestamp)) {
      return gmtTimestamp;
    }
    return gmtTimestamp + toGMTOffset(new Date(Cast.toJavaTimestamp(gmtTimestamp)), timeZone);
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 2);
    if (Value.isNull(args[0])) {
      return Type.TIMESTAMP.getNull();
    }
    TimeZone tz = args.length > 1 && !Value.isNull(args[1])
        ? TimeZone.getTimeZone(String.valueOf(args[1].getValue()))
        : (asc == null ? TimeZone.getTimeZone("GMT") : asc.getTimeZone());
    double local = args[0].doubleValue();
    return Type.TIMESTAMP.valueOf(Double.valueOf(toGMT(local, tz)));
  }
}
