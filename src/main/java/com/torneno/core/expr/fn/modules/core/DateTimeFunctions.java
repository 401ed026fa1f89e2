/*
 * Binds the date and time expression functions to names in a GenericFunctionRepository.
 * registerFunctions is the only entry point. It makes one register call per name and creates a
 * fresh function object for each, so aliases such as "day" and "days" hold separate objects of the
 * same class. The module keeps no state of its own: everything it produces goes into the
 * repository passed in. The last three entries take their names from each class's FN_ID constant
 * and use the register overload with a trailing false.
 */
package com.torneno.core.expr.fn.modules.core;

import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.fn.FunctionModule;
import com.torneno.core.expr.fn.datetime.AddDateTime;
import com.torneno.core.expr.fn.datetime.ArabicTimeStampTalsatraInternal;
import com.torneno.core.expr.fn.datetime.DateConstructor;
import com.torneno.core.expr.fn.datetime.DateDifference;
import com.torneno.core.expr.fn.datetime.Day;
import com.torneno.core.expr.fn.datetime.DayOfYear;
import com.torneno.core.expr.fn.datetime.Days360;
import com.torneno.core.expr.fn.datetime.DaysInDate;
import com.torneno.core.expr.fn.datetime.DaysInMonth;
import com.torneno.core.expr.fn.datetime.EDate;
import com.torneno.core.expr.fn.datetime.EndOfMonth;
import com.torneno.core.expr.fn.datetime.Hour;
import com.torneno.core.expr.fn.datetime.IntervalDS;
import com.torneno.core.expr.fn.datetime.IsLeapYear;
import com.torneno.core.expr.fn.datetime.LastNDays;
import com.torneno.core.expr.fn.datetime.LastNDaysSince;
import com.torneno.core.expr.fn.datetime.Milli;
import com.torneno.core.expr.fn.datetime.Minute;
import com.torneno.core.expr.fn.datetime.Month;
import com.torneno.core.expr.fn.datetime.NetWorkDays;
import com.torneno.core.expr.fn.datetime.Now;
import com.torneno.core.expr.fn.datetime.NowTalsatraInternal;
import com.torneno.core.expr.fn.datetime.RelativeTimestampFunction;
import com.torneno.core.expr.fn.datetime.Second;
import com.torneno.core.expr.fn.datetime.SubtractDateTime;
import com.torneno.core.expr.fn.datetime.TimeConstructor;
import com.torneno.core.expr.fn.datetime.TimeValue;
import com.torneno.core.expr.fn.datetime.TimestampConstructor;
import com.torneno.core.expr.fn.datetime.TimezoneId;
import com.torneno.core.expr.fn.datetime.TimezoneMinutes;
import com.torneno.core.expr.fn.datetime.ToGMT;
import com.torneno.core.expr.fn.datetime.ToLocal;
import com.torneno.core.expr.fn.datetime.Today;
import com.torneno.core.expr.fn.datetime.ValidateDate;
import com.torneno.core.expr.fn.datetime.ValidateTime;
import com.torneno.core.expr.fn.datetime.WeekNumber;
import com.torneno.core.expr.fn.datetime.Weekday;
import com.torneno.core.expr.fn.datetime.WorkDay;
import com.torneno.core.expr.fn.datetime.Year;
import com.torneno.core.expr.fn.datetime.YearFraction;
import com.torneno.core.expr.tree.GenericFunctionRepository;

/**
 * Has no fields, so one instance can register into several repositories, and each repository gets
 * its own set of function objects.
 */
public class DateTimeFunctions implements FunctionModule {

    /**
     * The first statement dereferences the repository, so it must not be null. A second call on
     * the same repository issues every register call again with new instances.
     */
    @Override
    public void registerFunctions(GenericFunctionRepository functionRepository) {
        functionRepository.register("arabictimestamp_talsatra_internal", new ArabicTimeStampTalsatraInternal());
        functionRepository.register("date", new DateConstructor());
        // Each alias gets its own instance; behaviour is shared through the class, not through a
        // common object.
        functionRepository.register("datedif", new DateDifference());
        functionRepository.register("datedifference", new DateDifference());
        functionRepository.register("weekday", new Weekday());
        functionRepository.register("day", new Day());
        // "days" resolves to the same Day class as "day", not to DaysInDate or DaysInMonth, which
        // are registered under their own names below.
        functionRepository.register("days", new Day());
        functionRepository.register("days360", new Days360());
        functionRepository.register("dayofyear", new DayOfYear());
        functionRepository.register("daysindate", new DaysInDate());
        functionRepository.register("daysinmonth", new DaysInMonth());
        functionRepository.register("edate", new EDate());
        functionRepository.register("eomonth", new EndOfMonth());
        functionRepository.register("hour", new Hour());
        functionRepository.register("hours", new Hour());
        functionRepository.register("intervalds", new IntervalDS());
        // The underscored spelling is a separate key from "intervalds"; both build IntervalDS.
        functionRepository.register("interval_d_s", new IntervalDS());
        functionRepository.register("isleapyear", new IsLeapYear());
        functionRepository.register("lastndays", new LastNDays());
        functionRepository.register("lastndayssince", new LastNDaysSince());
        // Four spellings are registered for Milli, each as its own instance.
        functionRepository.register("milli", new Milli());
        functionRepository.register("millisecond", new Milli());
        functionRepository.register("millis", new Milli());
        functionRepository.register("milliseconds", new Milli());
        functionRepository.register("minute", new Minute());
        functionRepository.register("minutes", new Minute());
        functionRepository.register("month", new Month());
        functionRepository.register("months", new Month());
        functionRepository.register("networkdays", new NetWorkDays());
        functionRepository.register("networkday", new NetWorkDays());
        functionRepository.register("now", new Now());
        functionRepository.register("nowtimestamp", new Now());
        // now_talsatra_internal is bound to NowTalsatraInternal, a different class from the Now
        // used by "now" and "nowtimestamp".
        functionRepository.register("now_talsatra_internal", new NowTalsatraInternal());
        functionRepository.register("second", new Second());
        functionRepository.register("seconds", new Second());
        // "time" builds TimeConstructor, "datetime" and "timestamp" both build
        // TimestampConstructor, and "timevalue" is the separate TimeValue class.
        functionRepository.register("time", new TimeConstructor());
        functionRepository.register("datetime", new TimestampConstructor());
        functionRepository.register("timestamp", new TimestampConstructor());
        functionRepository.register("timevalue", new TimeValue());
        functionRepository.register("timezoneid", new TimezoneId());
        // "timezone" is bound to TimezoneMinutes, not TimezoneId; "timezoneid" is the only name
        // for TimezoneId.
        functionRepository.register("timezone", new TimezoneMinutes());
        functionRepository.register("today", new Today());
        functionRepository.register("todaydate", new Today());
        // Binding follows the class on each line, not the wording of the name: local, togmt,
        // gmtoffset and fromlocal all get ToGMT, while tolocal, localoffset and fromgmt get
        // ToLocal through its no-argument constructor.
        functionRepository.register("local", new ToGMT());
        functionRepository.register("togmt", new ToGMT());
        functionRepository.register("gmtoffset", new ToGMT());
        functionRepository.register("fromlocal", new ToGMT());
        functionRepository.register("tolocal", new ToLocal());
        functionRepository.register("localoffset", new ToLocal());
        functionRepository.register("fromgmt", new ToLocal());
        // gmt is the only ToLocal built with EvaluationEnvironmentType.SUPPORTED_EVERYWHERE.
        // Whatever that argument controls applies to this name alone, not to the other three
        // ToLocal names.
        functionRepository.register("gmt", new ToLocal(EvaluationEnvironmentType.SUPPORTED_EVERYWHERE));
        functionRepository.register("validatedate_talsatra_internal", new ValidateDate());
        functionRepository.register("validatetime_talsatra_internal", new ValidateTime());
        // Four spellings map to WeekNumber: weeknum, week, weeks and week_num.
        functionRepository.register("weeknum", new WeekNumber());
        functionRepository.register("week", new WeekNumber());
        functionRepository.register("weeks", new WeekNumber());
        functionRepository.register("week_num", new WeekNumber());
        functionRepository.register("workday", new WorkDay());
        functionRepository.register("workdays", new WorkDay());
        functionRepository.register("year", new Year());
        functionRepository.register("years", new Year());
        functionRepository.register("yearfrac", new YearFraction());
        functionRepository.register("yearfraction", new YearFraction());

        // These keys come from the FN_ID constants, so their names are set inside those classes.
        // They are also the only calls in this method that use the three-argument register with
        // false.
        functionRepository.register(AddDateTime.FN_ID, new AddDateTime(), false);
        functionRepository.register(SubtractDateTime.FN_ID, new SubtractDateTime(), false);
        functionRepository.register(RelativeTimestampFunction.FN_ID, new RelativeTimestampFunction(), false);
    }
}
