package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.type.Cast;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;

/**
 * The conversions the date and time functions share: a date (day number) is read in GMT, a time
 * (milliseconds since midnight) on the first day, a timestamp (days) in the session's zone, and
 * anything else is cast to a timestamp first.
 */
final class DateTimeValues {

  private DateTimeValues() {
  }

  /** The value unwrapped from references and variants. */
  static Value plain(Value value) {
    return Devariant.devariant(value.dereference());
  }

  /** The date and time of day the value stands for. */
  static LocalDateTime toLocalDateTime(Value value, TalsatraScriptContext context) {
    Value v = plain(value);
    Type type = v.getType();
    if (Type.DATE.equals(type)) {
      return toLocalDate((Integer) v.getValue()).atStartOfDay();
    }
    if (Type.TIME.equals(type)) {
      return LocalDate.ofEpochDay(0).atStartOfDay().plus(((Integer) v.getValue()).longValue(), ChronoUnit.MILLIS);
    }
    Double ts = Type.TIMESTAMP.castStorage(v, context);
    long ms = Cast.toJavaTimestamp(ts.doubleValue());
    return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), context.getTimeZone().toZoneId());
  }

  /** The date of the value: a date as it is, a timestamp's day in the session's zone. */
  static LocalDate toLocalDate(Value value, TalsatraScriptContext context) {
    return toLocalDateTime(value, context).toLocalDate();
  }

  static LocalDate toLocalDate(Integer dayNumber) {
    return Instant.ofEpochMilli(Cast.toJavaDate(dayNumber).getTime()).atZone(ZoneOffset.UTC).toLocalDate();
  }

  /** The day number of the date. */
  static Integer toDayNumber(LocalDate date) {
    return Integer.valueOf(Cast.toKDate(date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()));
  }

  /** The timestamp (days) of the local date and time in the session's zone. */
  static Double toTimestamp(LocalDateTime dateTime, TalsatraScriptContext context) {
    return Double.valueOf(Cast.toKTimestamp(dateTime.atZone(context.getTimeZone().toZoneId()).toInstant().toEpochMilli()));
  }

  /** Whether any argument is null, in which case the functions give null. */
  static boolean anyNull(Value[] args, int count) {
    for (int i = 0; i < Math.min(count, args.length); i++) {
      if (Value.isNull(args[i])) {
        return true;
      }
    }
    return false;
  }

  static boolean isWeekend(LocalDate d) {
    return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
  }

  /** The holidays argument (a date or list of dates), as a set of dates. */
  static java.util.Set<LocalDate> holidays(Value[] args, int index, TalsatraScriptContext context) {
    java.util.Set<LocalDate> days = new java.util.HashSet<>();
    if (args.length <= index || Value.isNull(args[index])) {
      return days;
    }
    Integer[] list = Type.LIST_OF_DATE.castStorage(plain(args[index]), context);
    for (Integer d : list) {
      if (d != null && d != Integer.MIN_VALUE) {
        days.add(toLocalDate(d));
      }
    }
    return days;
  }
}
