/*
 * Measures working time against a table of work periods and moves a Calendar forward or backward
 * by an amount of working time. A subclass supplies the periods through getSpecific, which gives
 * date-specific entries, and getDefaultDayOfWeek, which gives per-weekday entries;
 * getCalendarElement picks one day's periods, and a date match replaces the weekday default. Range
 * counts add a partial first day, a partial last day and the whole days between them. The add and
 * subtract methods restart the count at midnight or at the end of the day, then walk the periods
 * day by day until the count runs out. A daylight-saving change is detected by comparing the
 * values at the start and end of a day, and minutes() corrects period lengths for it.
 */
package com.torneno.core.expr.calendar;

import com.torneno.core.TimeZoneConstants;
import com.torneno.core.expr.fn.datetime.DatetimeAddition;
import com.torneno.core.expr.fn.datetime.ToGMT;
import com.torneno.core.type.Cast;
import com.torneno.util.ImmutableTimeZone;
import com.torneno.core.expr.portable.common.Tolerance;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public abstract class PortableWorkingCalendar {

  private static final String YEAR_LIMIT = "Cannot add more than a year's worth of days";
  private static final String YEAR_LIMIT_SUBTRACT = "Cannot subtract more than a year's worth of days";
  /**
   * Thrown in place of the year-limit messages whenever the caller passed a limit Calendar and the
   * search ended without a result.
   */
  public static final String TOO_MANY_ITERATIONS_BEFORE_RESULT_OR_LIMIT = "Looping terminated before finishing the operation or hitting the limit";
  /**
   * Loop cap used when there is no limit; the loops run i from 0 to 365 inclusive, so up to 366
   * days are examined.
   */
  private static final int DAYS_IN_YEAR = 365;
  private static final int MINS_PER_DAY = 1440;
  private static final int MINS_PER_HOUR = 60;
  private static final int SECS_PER_MIN = 60;
  /**
   * Together with THREE_AM_IN_MINUTES, this marks the 02:00–03:00 hour that minutes() treats as
   * the daylight-saving shift window.
   */
  private static final int TWO_AM_IN_MINUTES = 120;
  private static final int THREE_AM_IN_MINUTES = 180;

  /**
   * Read again by getTimeZone on every call, so changing it affects later daylight-saving
   * detection; a null or empty id means GMT.
   */
  protected String timeZoneId;

  public void setTimeZoneId(String timeZoneId) {
    this.timeZoneId = timeZoneId;
  }

  public String getTimeZoneId() {
    return timeZoneId;
  }

  public TimeZone getTimeZone() {
    String id = this.getTimeZoneId();
    return id != null && !id.isEmpty() ? ImmutableTimeZone.getTimeZoneOrGMT(id) : TimeZoneConstants.GMT;
  }

  /**
   * Counts working dates from the earlier Calendar to the later one, inclusive of both ends, and
   * negates the count when the arguments arrive in reverse order. With Monday–Friday working,
   * Friday to the next Monday gives 2, and the reversed arguments give -2.
   */
  public int workingDaysInRange(Calendar c1, Calendar c2) {
    int sign = 1;
    if (c1.after(c2)) {
      Calendar c = c1;
      c1 = c2;
      c2 = c;
      sign = -1;
    }
    int count = 0;
    // Cloned after the swap so that stepping by days never moves either Calendar the caller
    // passed.
    c1 = (Calendar) c1.clone();
    // The step keeps the start's time of day, so the last date is counted only if that time is not
    // after c2. For example, Mon 10:00 to Wed 09:00 counts Monday and Tuesday, because Wed 10:00
    // is after Wed 09:00.
    do {
      if (isWorkingDay(c1)) {
        count++;
      }
      c1.add(Calendar.DATE, 1);
    }
    while (!c1.after(c2));
    return count * sign;
  }

  /**
   * Rounds any part of an hour up: 121 minutes gives 3 and 120 gives 2. A negative result such as
   * -90 minutes gives -1.
   */
  public int workingHoursInRange(Calendar c1, Calendar c2) {
    double minutes = workingMinutesInRange(c1, c2);
    double hours = minutes / MINS_PER_HOUR;
    // One ulp is taken off before rounding up with ceil.
    hours -= Math.ulp(hours);
    return (int) Math.ceil(hours);
  }

  public int workingMinutesInRange(Calendar c1, Calendar c2) {
    int sign = 1;
    if (c1.after(c2)) {
      Calendar c = c1;
      c1 = c2;
      c2 = c;
      sign = -1;
    }
    // For range length purposes, round the end of the range down to the past minute
    Calendar roundedC2 = (Calendar) c2.clone();
    roundedC2.add(Calendar.MINUTE, -1);
    // When both ends fall in the same minute, the rounded end would come before the start.
    // Resetting it to the start makes a zero-length range measure the start's own minute, and
    // isWorkTime depends on that.
    if (c1.after(roundedC2)) {
      roundedC2 = (Calendar) c1.clone();
    }

    // On the same date, only the periods of that day are clipped to the window, from c1's minute
    // to the rounded end inclusive.
    if (c1.get(Calendar.YEAR) == roundedC2.get(Calendar.YEAR)
            && c1.get(Calendar.DAY_OF_YEAR) == roundedC2.get(Calendar.DAY_OF_YEAR)) {
      return sign * minutesSurroundingTime(c1, roundedC2);
    }

    // Working minutes from c1's minute to the end of its day, plus those from midnight up to the
    // rounded end on its day.
    int minutes = minutesInDayAfter(c1) + minutesInDayBefore(roundedC2);
    // first whole day after the start of the range
    Calendar beforeSubtractOneDayAfterStart = (Calendar) c1.clone();
    beforeSubtractOneDayAfterStart.add(Calendar.DATE, 1);
    // last whole day before the end of the range
    Calendar beforeSubtractOneDayBeforeEnd = (Calendar) roundedC2.clone();
    beforeSubtractOneDayBeforeEnd.add(Calendar.DATE, -1);
    // copies reduced to their dates
    Calendar afterSubtractOneDayAfterStart = (Calendar) beforeSubtractOneDayAfterStart.clone();
    Calendar afterSubtractOneDayBeforeEnd = (Calendar) beforeSubtractOneDayBeforeEnd.clone();
    dateOnly(afterSubtractOneDayAfterStart);
    dateOnly(afterSubtractOneDayBeforeEnd);
    boolean nextDayIsBeforeDayBefore;
    boolean areAdjacent;
    // There are three cases. Exactly one whole date lies between the two ends; several whole dates
    // lie between them; or the ends fall on consecutive dates, so start plus one day is after end
    // minus one day and nothing is added.
    if (afterSubtractOneDayAfterStart.equals(afterSubtractOneDayBeforeEnd)) {
      areAdjacent = true;
      nextDayIsBeforeDayBefore = false;
    } else {
      nextDayIsBeforeDayBefore = afterSubtractOneDayAfterStart.before(afterSubtractOneDayBeforeEnd);
      areAdjacent = false;
    }
    if (areAdjacent) {
      minutes += calendarMinutes(afterSubtractOneDayAfterStart);
    } else if (nextDayIsBeforeDayBefore) {
      Calendar start = (Calendar) afterSubtractOneDayAfterStart.clone();
      // The difference of the Cast.toKDate values counts the dates between, made inclusive next.
      // For example, Tue to Wed gives 1 + 1 = 2 days.
      int daysInRange = Cast.toKDate(afterSubtractOneDayBeforeEnd.getTime()) - Cast.toKDate(afterSubtractOneDayAfterStart.getTime());
      daysInRange += 1; // calculate inclusively
      for (int i = 0; i < daysInRange; ++i) {
        minutes += calendarMinutes(start);
        start.add(Calendar.DATE, 1);
      }
    }

    return sign * minutes;
  }

  // Clears the time of day of the supplied Calendar.
  private void dateOnly(Calendar cal) {
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
  }

  // Sets the time in supplied Calendar to one minute before midnight.
  private void oneMinuteBeforeMidnight(Calendar cal) {
    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 59);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
  }

  /**
   * Local minute of the day, rounded down with Tolerance.floor. For example, 09:30 gives a
   * fraction of 0.395833…, times 1440 gives 570.
   */
  private int kMinuteOfDay(Calendar cal) {
    // time of day as a fraction of a day
    double fractionOfKTimestamp = (
        (cal.get(Calendar.HOUR_OF_DAY) * 3600000) + 
        (cal.get(Calendar.MINUTE) * 60000) + 
        (cal.get(Calendar.SECOND) * 1000) + 
        cal.get(Calendar.MILLISECOND)) / 86400000.0;
    // Only the fraction of the sum survives % 1. A negative whole part such as -5 plus 0.25 gives
    // -0.75, which the normalizing step below turns back into 0.25.
    double timestamp = (int) Cast.toKTimestamp(cal.getTimeInMillis());
    timestamp += fractionOfKTimestamp;
    double minuteOfDay = timestamp % 1;
    if (minuteOfDay < 0) {
      // normalize negative values
      minuteOfDay += 1;
    }
    return Tolerance.floor(minuteOfDay * MINS_PER_DAY);
  }

  // Working minutes between two times on the same day.
  private int minutesSurroundingTime(Calendar cal1, Calendar cal2) {

    // minutes() scales these offsets by minutes per day, so they are handled as fractions of a
    // day. A rise from cal1 to cal2 marks a forward shift and a fall marks a backward shift.
    double offset1 = ToGMT.toGMTOffset(cal1.getTime(), this.getTimeZone());
    double offset2 = ToGMT.toGMTOffset(cal2.getTime(), this.getTimeZone());
    boolean dstForward = false;
    boolean dstBack = false;

    if (offset1 != offset2) {
      if (offset1 < offset2) {
        dstForward = true;
      }
      dstBack = !dstForward;
    }

    int minutes1 = kMinuteOfDay(cal1);
    int minutes2 = kMinuteOfDay(cal2);

    int minStart;
    int minEnd;
    if (minutes1 > minutes2) {
      minStart = minutes2;
      minEnd = minutes1;
    } else {
      minStart = minutes1;
      minEnd = minutes2;
    }
    // For example, 09:00 (540) to 10:29 (629) gives a window of 90 minutes.
    int durationMinutes = minEnd - minStart + 1; // inclusive of both minutes

    // Only cal1's date is looked up, so the caller must pass two times on the same date.
    List<PortableCalendarElement> calArray = getCalendarElement(cal1);
    int minutes = 0;
    for (PortableCalendarElement cal : calArray) {
      int calStart = cal.getMinuteOfDay();
      int calLength = cal.getLengthInMinutes();
      int calEnd = calStart + calLength;
      // Skips periods lying wholly outside the window.
      if (!(calEnd >= minStart && calStart <= minStart + durationMinutes)) {
        continue;
      }

      // A period starting inside the window is cut to what remains of the window. For example, a
      // window of 540+90 and a period starting at 600 leaves 30 minutes.
      if (minStart <= calStart) {
        // Cal starts after min start
        int durRemaining = durationMinutes - (calStart - minStart);
        if (calLength > durRemaining) {
          calLength = durRemaining;
        }
        if (calLength > 0) {
          minutes += minutes(calStart, calLength, dstForward, dstBack, offset1, offset2);
        }
        continue;
      }

      // Cal starts before min start
      int extra = minStart - calStart;
      calStart = calStart + extra;
      calLength = calLength - extra;
      if (calLength > durationMinutes) {
        calLength = durationMinutes;
      }
      if (calLength <= 0) {
        continue;
      }
      minutes += minutes(calStart, calLength, dstForward, dstBack, offset1, offset2);
    }

    return minutes;
  }

  /**
   * Working minutes from midnight up to, but not including, cal's minute. For example, at 10:15
   * (615) a period 08:00–12:00 contributes 615 - 480 = 135.
   */
  private int minutesInDayBefore(Calendar cal) {

    double offset1;
    double offset2;
    boolean dstForward = false;
    boolean dstBack = false;
    Calendar timeZoneStartDay = (Calendar) cal.clone();
    dateOnly(timeZoneStartDay);

    TimeZone timeZone = this.getTimeZone();
    // Offsets at midnight and at 23:59 of cal's date show whether the day contains a
    // daylight-saving change.
    offset1 = ToGMT.toGMTOffset(timeZoneStartDay.getTime(), timeZone);
    Calendar cal2 = (Calendar) cal.clone();
    oneMinuteBeforeMidnight(cal2);
    offset2 = ToGMT.toGMTOffset(cal2.getTime(), timeZone);
    if (offset1 != offset2) {
      if (offset1 < offset2) {
        dstForward = true;
      }
      dstBack = !dstForward;
    }

    int minutes = cal.get(Calendar.HOUR_OF_DAY) * MINS_PER_HOUR + cal.get(Calendar.MINUTE);

    // On a backward day, times from 02:00 on are moved by the change. For example, an offset drop
    // of one hour gives a delta of 60, so 10:15 is counted as 675.
    if (dstBack) {
      // times from 2am on are shifted by the offset change of the day
      int minutesDelta = (int) (MINS_PER_DAY * offset1 - MINS_PER_DAY * offset2);
      if (minutes >= TWO_AM_IN_MINUTES) {
        minutes = minutes + minutesDelta;
      }
    }

    List<PortableCalendarElement> calArray = getCalendarElement(cal);
    int totalMinutes = 0;
    for (PortableCalendarElement cal1 : calArray) {
      int start = cal1.getMinuteOfDay();
      int length = cal1.getLengthInMinutes();
      // Each period starting before cal counts up to cal or up to its own end, whichever comes
      // first.
      if (start < minutes) {
        totalMinutes += minutes(start, Math.min(minutes - start, length), dstForward, dstBack, offset1, offset2);
      }
    }
    return totalMinutes;
  }

  /**
   * Working minutes from cal's minute, inclusive, to the end of its day. At 10:15, a period
   * 08:00–12:00 gives 720 - 615 = 105, and a later period 13:00–14:00 gives its full 60.
   */
  private int minutesInDayAfter(Calendar cal) {

    double offset1;
    double offset2;
    boolean dstForward = false;
    boolean dstBack = false;
    Calendar timeZoneStartDay = (Calendar) cal.clone();
    dateOnly(timeZoneStartDay);

    offset1 = ToGMT.toGMTOffset(timeZoneStartDay.getTime(), this.getTimeZone());
    Calendar cal2 = (Calendar) cal.clone();
    oneMinuteBeforeMidnight(cal2);
    offset2 = ToGMT.toGMTOffset(cal2.getTime(), this.getTimeZone());
    if (offset1 != offset2) {
      if (offset1 < offset2) {
        dstForward = true;
      }
      dstBack = !dstForward;
    }

    int minutes = cal.get(Calendar.HOUR_OF_DAY) * MINS_PER_HOUR + cal.get(Calendar.MINUTE);

    List<PortableCalendarElement> calArray = getCalendarElement(cal);
    int totalMinutes = 0;
    for (PortableCalendarElement cal1 : calArray) {
      int calStart = cal1.getMinuteOfDay();
      int calLength = cal1.getLengthInMinutes();
      int calEnd = calStart + calLength;
      // A period ending exactly at cal's minute passes this test but adds zero.
      if (calEnd >= minutes) {
        totalMinutes += minutes(
            calStart,
            Math.min(calEnd - minutes, calLength),
            dstForward,
            dstBack,
            offset1,
            offset2);
      }
    }
    return totalMinutes;
  }

  /**
   * Total working minutes of cal's whole date. The values from DatetimeAddition.add at midnight
   * and at 23:59 are compared like the offsets elsewhere and then handed to minutes() as offset1
   * and offset2.
   */
  private int calendarMinutes(Calendar cal) {
    Calendar startTime = (Calendar) cal.clone();
    dateOnly(startTime); // Start at midnight for this day
    Calendar endTime = (Calendar) cal.clone();
    oneMinuteBeforeMidnight(endTime); // End of day

    boolean dstForward = false;
    boolean dstBack = false;

    double startGmtt = DatetimeAddition.add(startTime.getTime(), this.getTimeZone());
    double endGmtt = DatetimeAddition.add(endTime.getTime(), this.getTimeZone());
    if (startGmtt != endGmtt) {
      if (startGmtt < endGmtt) {
        dstForward = true;
      }
      dstBack = !dstForward;
    }

    List<PortableCalendarElement> calArray = this.getCalendarElement(startTime);
    int minutes = 0;
    for (PortableCalendarElement cal1 : calArray) {
      minutes += minutes(cal1.getMinuteOfDay(), cal1.getLengthInMinutes(), dstForward, dstBack, startGmtt, endGmtt);
    }
    return minutes;
  }

  /**
   * True when cal's minute lies in a period, start inclusive and end exclusive. With 08:00–12:00,
   * 08:00 is work time and 12:00 is not.
   */
  public boolean isWorkTime(Calendar cal) {
    return workingMinutesInRange(cal, cal) > 0;
  }

  /**
   * A date-specific match decides the day: it is working if any matching entry has a positive
   * length, and otherwise it is not. Without a match, the weekday entries decide. A null or empty
   * weekday table makes every date non-working.
   */
  public boolean isWorkingDay(Calendar cal) {
    Calendar theDate = (Calendar) cal.clone();
    dateOnly(theDate);

    boolean isException = false;
    PortableCalendarDateElement[] exceptions = getSpecific();
    if (exceptions != null) {
      Date theDay = theDate.getTime();
      for (PortableCalendarDateElement except : exceptions) {
        // Date.equals compares milliseconds, so an exception date must be exactly midnight in
        // cal's zone to match.
        if (theDay.equals(except.getDate())) {
          if (except.getLengthInMinutes() > 0) {
            return true;
          }
          isException = true;
        }
      }
    }

    if (isException) {
      return false;
    }

    PortableCalendarElement[][] defaultArr = this.getDefaultDayOfWeek();
    if (defaultArr != null && defaultArr.length > 0) {
      // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the table is indexed from Sunday at 0
      // to Saturday at 6.
      int index = theDate.get(Calendar.DAY_OF_WEEK) - 1;
      if (defaultArr.length >= index) {
        PortableCalendarElement[] defaultDay = defaultArr[index];
        for (PortableCalendarElement cal1 : defaultDay) {
          if (cal1.getLengthInMinutes() > 0) {
            return true;
          }
        }
        return false;
      }
    }

    return false;
  }

  /**
   * Returns the positive-length periods of cal's date, kept in table order. Any date match
   * replaces the weekday entries, and an empty list results if every match has zero length. Adding
   * walks this list front to back and subtracting walks it back to front, so both treat it as
   * being in time order.
   */
  private List<PortableCalendarElement> getCalendarElement(Calendar cal) {
    Calendar theDate = (Calendar) cal.clone();
    dateOnly(theDate);

    boolean isException = false;
    List<PortableCalendarElement> retArr = new ArrayList<>();
    PortableCalendarDateElement[] exceptions = getSpecific();
    if (exceptions != null) {
      Date theDay = (theDate).getTime();
      for (PortableCalendarDateElement except : exceptions) {
        if (theDay.equals(except.getDate())) {
          if (except.getLengthInMinutes() > 0) {
            retArr.add(except);
          }
          isException = true;
        }
      }
    }
    if (isException) {
      return retArr;
    }

    int index;
    PortableCalendarElement[][] defaultArr = this.getDefaultDayOfWeek();
    if (defaultArr != null && defaultArr.length > 0) {
      index = theDate.get(Calendar.DAY_OF_WEEK) - 1;
      if (defaultArr.length >= index) {
        PortableCalendarElement[] defaultDay = defaultArr[index];
        for (PortableCalendarElement cal1 : defaultDay) {
          if (cal1.getLengthInMinutes() > 0) {
            retArr.add(cal1);
          }
        }
        return retArr;
      }
    }

    return retArr;
  }

  /**
   * Passes the result's instant through DatetimeAddition.subtractCalendar in this calendar's zone;
   * addDays and addHours apply it, while addMinutes does not.
   */
  public Calendar adjustAddFinal(Calendar c1) {
    Date newDate = c1.getTime();
    return DatetimeAddition.subtractCalendar(newDate, this.getTimeZone());
  }

  /**
   * Returns the same instance when cal is already work time. Otherwise it returns a new Calendar
   * at the next period start, because exact mode is off.
   */
  private Calendar advanceToNextWorkTime(Calendar cal, Calendar doNotAddPast, boolean includeSeconds) {
    if (isWorkTime(cal)) {
      return cal;
    }
    return addMinutesNoGmtAdjustment(cal, 0, doNotAddPast, false, includeSeconds);
  }

  /**
   * Returns the same instance when cal is already work time, or otherwise the end of the previous
   * period. With 08:00–12:00 and 13:00–17:00, 12:30 goes to 12:00.
   */
  private Calendar backToPreviousWorkTime(Calendar cal, Calendar doNotSubtractPast) {
    if (isWorkTime(cal)) {
      return cal;
    }
    return subtractMinutesNoGmtAdjustment(cal, 0, doNotSubtractPast);
  }

  /**
   * Calendar.add moves the caller's c1 itself; it is then moved onto work time, keeping its
   * seconds only if it already was work time.
   */
  public Calendar addYearsNoGmtAdjustment(Calendar c1, int numYears, Calendar doNotAddPast) {
    if (numYears < 0) {
      throw new IllegalArgumentException("Cannot add negative years");
    }
    c1.add(Calendar.YEAR, numYears);
    return addMinutesNoGmtAdjustment(c1, 0, doNotAddPast, true);
  }

  /**
   * The months variant mutates and moves c1 the same way as addYearsNoGmtAdjustment.
   */
  public Calendar addMonthsNoGmtAdjustment(Calendar c1, int numMonths, Calendar doNotAddPast) {
    if (numMonths < 0) {
      throw new IllegalArgumentException("Cannot add negative months");
    }
    c1.add(Calendar.MONTH, numMonths);
    return addMinutesNoGmtAdjustment(c1, 0, doNotAddPast, true);
  }

  public Calendar addDays(Calendar c1, int numDays) {
    return adjustAddFinal(addDaysNoGmtAdjustment(c1, numDays, null, true));
  }

  public Calendar addDaysNoGmtAdjustment(Calendar c1, int numDays, Calendar doNotAddPast) {
    return addDaysNoGmtAdjustment(c1, numDays, doNotAddPast, false);
  }

  /**
   * The start date itself consumes a day when it is working. With Monday–Friday working, Fri 10:00
   * plus 1 uses Friday, skips Saturday and Sunday, and returns Mon 10:00.
   */
  private Calendar addDaysNoGmtAdjustment(Calendar c1, int numDays, Calendar doNotAddPast, boolean includeSeconds) {
    if (numDays < 0) {
      throw new IllegalArgumentException("Cannot add negative days");
    }
    int days = numDays;
    int maxLoop = getLoopLimit(doNotAddPast);

    // When the start is already work time, this returns the same object, so the caller's Calendar
    // is the one stepped below.
    c1 = advanceToNextWorkTime(c1, doNotAddPast, includeSeconds);
    // With a limit, the cap is Integer.MAX_VALUE and the limit check ends the walk; without one,
    // the year cap applies.
    for (int i = 0; i <= maxLoop; ++i) {
      validateResultBeforeLimit(c1, doNotAddPast);
      if (isWorkingDay(c1)) {
        if (days == 0) {
          return advanceToNextWorkTime(c1, doNotAddPast, includeSeconds);
        }
        --days;
      }
      c1.add(Calendar.DATE, 1);
    }

    if(days > 0) {
      if (doNotAddPast != null) {
        throw new IllegalArgumentException(TOO_MANY_ITERATIONS_BEFORE_RESULT_OR_LIMIT);
      } else {
        throw new IllegalArgumentException(YEAR_LIMIT);
      }
    }
    return advanceToNextWorkTime(c1, doNotAddPast, includeSeconds);
  }

  /**
   * Hours are turned into minutes before adding, and the result goes through adjustAddFinal.
   */
  public Calendar addHours(Calendar c1, int numHours) {
    return adjustAddFinal(addMinutes(c1, numHours * MINS_PER_HOUR));
  }

  public Calendar addHoursNoGmtAdjustment(Calendar c1, int numHours, Calendar doNotAddPast) {
    return addMinutesNoGmtAdjustment(c1, numHours * MINS_PER_HOUR, doNotAddPast, true);
  }

  /**
   * Runs in exact mode with no limit, and keeps seconds when the start is already work time.
   */
  public Calendar addMinutes(Calendar c1, int numMins) {
    return addMinutesNoGmtAdjustment(c1, numMins, null, false, true);
  }

  public Calendar addMinutesNoGmtAdjustment(Calendar c1, int numMins, Calendar doNotAddPast, boolean includeSeconds) {
    return addMinutesNoGmtAdjustment(c1, numMins, doNotAddPast, includeSeconds, false);
  }

  /**
   * numMins < 0 throws. The count is restarted at midnight: minutes already worked earlier in the
   * day are added to numMins, then periods are consumed in order across the days. The time is set
   * where the count falls inside a period. With 08:00–12:00 and 13:00–17:00, 11:00 + 90 gives 180
   * + 90 = 270; the first period leaves 30, so the result is 13:30.
   */
  private Calendar addMinutesNoGmtAdjustment(Calendar c1, int numMins, Calendar doNotAddPast, boolean includeSeconds, boolean alwaysReturnExactResult) {
    if (numMins < 0) {
      throw new IllegalArgumentException("Cannot add negative minutes");
    }
    Calendar c0 = (Calendar) c1.clone();
    boolean alreadyAtTime = isWorkTime(c0);
    if (alreadyAtTime && numMins == 0) {
      return c0;
    }

    int minutes = numMins;
    minutes += minutesInDayBefore(c0);
    int maxLoop = getLoopLimit(doNotAddPast);

    for (int i = 0; i <= maxLoop; ++i) {
      List<PortableCalendarElement> calArray = getCalendarElement(c0);
      for (PortableCalendarElement cal : calArray) {
        int remaining = cal.getLengthInMinutes();
        int calStart = cal.getMinuteOfDay();
        if (remaining <= minutes) {
          minutes -= remaining;
          // finalizeAddMinutes sets and returns c0 itself, so c1Tmp is the loop's working
          // Calendar, now at the period end.
          Calendar c1Tmp = finalizeAddMinutes(remaining, doNotAddPast, includeSeconds, c0, alreadyAtTime, calStart);
          // Without exact mode, a count used up exactly at a period end stops there. 07:00 + 240
          // returns 12:00, while exact mode goes on to 13:00. Checking after(c1) stops an end
          // earlier than the start from being returned.
          if (!alwaysReturnExactResult && minutes == 0 && c1Tmp.after(c1)) {
            return c1Tmp;
          }
          validateResultBeforeLimit(c0, doNotAddPast);
        } else {
          return finalizeAddMinutes(minutes, doNotAddPast, includeSeconds, c0, alreadyAtTime, calStart);
        }
      }
      // The next day's periods overwrite the hour and minute that were set here.
      c0.add(Calendar.DATE, 1);
    }
    if (doNotAddPast != null) {
      throw new IllegalArgumentException(TOO_MANY_ITERATIONS_BEFORE_RESULT_OR_LIMIT);
    } else {
      throw new IllegalArgumentException(YEAR_LIMIT);
    }
  }

  // Sets the time of c0 to the given number of minutes after calStart,
  // clearing seconds unless already at work time and seconds are kept,
  // and checks the result against the limit.
  private static Calendar finalizeAddMinutes(
      int minutes,
      Calendar doNotAddPast,
      boolean includeSeconds,
      Calendar c0,
      boolean alreadyAtTime,
      int calStart) {
    // For example, 480 + 90 = 570, which is 9 hours and 30 minutes.
    int mins = calStart + minutes;
    int hours = mins / MINS_PER_HOUR;
    mins = mins % MINS_PER_HOUR;

    c0.set(Calendar.HOUR_OF_DAY, hours);
    c0.set(Calendar.MINUTE, mins);
    // Seconds survive only when the start was work time and includeSeconds is set.
    if (!alreadyAtTime || !includeSeconds) {
      c0.set(Calendar.SECOND, 0);
      c0.set(Calendar.MILLISECOND, 0);
    }

    validateResultBeforeLimit(c0, doNotAddPast);
    return c0;
  }

  /**
   * The seconds are split into minutes and leftover seconds; 150 becomes 2 minutes and 30 seconds.
   * The minutes are added first, and then the seconds are added to the result's own seconds.
   */
  public Calendar addSecondsNoGmtAdjustment(Calendar c1, int numSecs, Calendar doNotAddPast) {
    if (numSecs < 0) {
      throw new IllegalArgumentException("Cannot add negative seconds");
    }
    Calendar c0 = (Calendar) c1.clone();
    if (isWorkTime(c0) && numSecs == 0) {
      return c0;
    }

    int mins = numSecs / SECS_PER_MIN;
    int secs = numSecs % SECS_PER_MIN;

    c0 = addMinutesNoGmtAdjustment(c0, mins, doNotAddPast, true);

    int secsRemaining = secs + c0.get(Calendar.SECOND);
    if (secsRemaining < SECS_PER_MIN) {
      c0.set(Calendar.SECOND, secsRemaining);
      // An add that lands exactly at a period end is not work time, so the result is moved to the
      // next period start, keeping the seconds.
      if (!isWorkTime(c0)) {
        c0 = addMinutesNoGmtAdjustment(c0, 0, null, false, true);
        c0.set(Calendar.SECOND, secsRemaining);
      }
      validateResultBeforeLimit(c0, doNotAddPast);
      return c0;
    }

    // The seconds carry into one more minute. For example, 10:00:45 + 30 gives 75 seconds, so the
    // result is 10:01:15.
    c0 = addMinutesNoGmtAdjustment(c0, 1, null, true);
    c0.set(Calendar.SECOND, secsRemaining - SECS_PER_MIN);
    validateResultBeforeLimit(c0, doNotAddPast);
    return c0;
  }

  /**
   * Like the add variants, this moves the caller's c1 itself before moving back onto work time.
   */
  public Calendar subtractYearsNoGmtAdjustment(Calendar c1, int numYears, Calendar doNotSubtractPast) {
    if (numYears < 0) {
      throw new IllegalArgumentException("Cannot subtract negative years");
    }
    c1.add(Calendar.YEAR, numYears * -1);
    return subtractMinutesNoGmtAdjustment(c1, 0, doNotSubtractPast);
  }

  public Calendar subtractMonthsNoGmtAdjustment(Calendar c1, int numMonths, Calendar doNotSubtractPast) {
    if (numMonths < 0) {
      throw new IllegalArgumentException("Cannot subtract negative months");
    }
    c1.add(Calendar.MONTH, numMonths * -1);
    return subtractMinutesNoGmtAdjustment(c1, 0, doNotSubtractPast);
  }

  /**
   * This mirrors adding days but walks backward. With Monday–Friday working, Mon 10:00 minus 1
   * gives Fri 10:00.
   */
  public Calendar subtractDaysNoGmtAdjustment(Calendar c1, int numDays, Calendar doNotSubtractPast) {
    if (numDays < 0) {
      throw new IllegalArgumentException("Cannot subtract negative days");
    }
    int days = numDays;
    int maxLoop = getLoopLimit(doNotSubtractPast);

    c1 = backToPreviousWorkTime(c1, doNotSubtractPast);
    for (int i = 0; i <= maxLoop; ++i) {
      validateResultAfterLimit(c1, doNotSubtractPast);
      if (isWorkingDay(c1)) {
        if (days == 0) {
          return backToPreviousWorkTime(c1, doNotSubtractPast);
        }
        --days;
      }
      c1.add(Calendar.DATE, -1);
    }

    if(days > 0) {
      if (doNotSubtractPast != null) {
        throw new IllegalArgumentException(TOO_MANY_ITERATIONS_BEFORE_RESULT_OR_LIMIT);
      } else {
        throw new IllegalArgumentException(YEAR_LIMIT_SUBTRACT);
      }
    }
    return backToPreviousWorkTime(c1, doNotSubtractPast);
  }

  public Calendar subtractHoursNoGmtAdjustment(Calendar c1, int numHours, Calendar doNotSubtractPast) {
    return subtractMinutesNoGmtAdjustment(c1, numHours * MINS_PER_HOUR, doNotSubtractPast);
  }

  /**
   * numMins < 0 throws. The count is restarted at the end of the day, and periods are consumed
   * from last to first. With 08:00–12:00 and 13:00–17:00, 14:00 − 90 gives 180 + 90 = 270; the
   * afternoon period leaves 30, so the result is 12:00 − 30, which is 11:30.
   */
  public Calendar subtractMinutesNoGmtAdjustment(Calendar c1, int numMins, Calendar doNotSubtractPast) {
    if (numMins < 0) {
      throw new IllegalArgumentException("Cannot subtract Negative minutes");
    }
    Calendar c0 = (Calendar) c1.clone();
    boolean alreadyAtTime = isWorkTime(c0);
    if (alreadyAtTime && numMins == 0) {
      return c0;
    }

    int minutes = numMins;
    minutes += minutesInDayAfter(c0);
    int maxLoop = getLoopLimit(doNotSubtractPast);

    Calendar retVal;
    for (int i = 0; i <= maxLoop; ++i) {
      List<PortableCalendarElement> calArray = getCalendarElement(c0);
      for (int j = calArray.size() - 1; j >= 0; --j) {
        PortableCalendarElement cal = calArray.get(j);
        int remaining = cal.getLengthInMinutes();
        int calStart = cal.getMinuteOfDay();
        int calEnd = calStart + remaining;
        if (remaining > minutes) {
          return finalizeSubtractMinutes(minutes, doNotSubtractPast, c0, alreadyAtTime, calEnd);
        }
        minutes -= remaining;
        retVal = finalizeSubtractMinutes(remaining, doNotSubtractPast, c0, alreadyAtTime, calEnd);
        // A count used up exactly at a period start stops there, but only if that time is before
        // the start.
        if (minutes == 0 && retVal.before(c1)) {
          return retVal;
        }
        validateResultAfterLimit(c0, doNotSubtractPast);
      }
      c0.add(Calendar.DATE, -1);
    }

    if (doNotSubtractPast != null) {
      throw new IllegalArgumentException(TOO_MANY_ITERATIONS_BEFORE_RESULT_OR_LIMIT);
    } else {
      throw new IllegalArgumentException(YEAR_LIMIT_SUBTRACT);
    }
  }

  // See finalizeAddMinutes, which this function is a copy of with changes
  // to support subtracting.
  private static Calendar finalizeSubtractMinutes(
      int numMins,
      Calendar doNotSubtractPast,
      Calendar c0,
      boolean alreadyAtTime,
      int calEnd) {
    // For example, 720 − 30 = 690, which is 11:30.
    int mins = calEnd - numMins;
    int hours = mins / MINS_PER_HOUR;
    mins = mins % MINS_PER_HOUR;

    c0.set(Calendar.HOUR_OF_DAY, hours);
    c0.set(Calendar.MINUTE, mins);
    // Unlike adding, seconds are kept whenever the start was work time, since there is no
    // includeSeconds flag.
    if (!alreadyAtTime) {
      c0.set(Calendar.SECOND, 0);
      c0.set(Calendar.MILLISECOND, 0);
    }

    validateResultAfterLimit(c0, doNotSubtractPast);
    return c0;
  }

  public Calendar subtractSecondsNoGmtAdjustment(Calendar c1, int numSecs, Calendar doNotSubtractPast) {
    if (numSecs < 0) {
      throw new IllegalArgumentException("Cannot subtract negative seconds");
    }
    Calendar c0 = (Calendar) c1.clone();
    if (isWorkTime(c0) && numSecs == 0) {
      return c0;
    }

    int mins = numSecs / SECS_PER_MIN;
    int secs = numSecs % SECS_PER_MIN;

    // No limit is passed for the minute part; the limit is checked once at the end.
    c0 = subtractMinutesNoGmtAdjustment(c0, mins, null);

    // When the seconds are not enough, one minute is borrowed. For example, 10:00:10 − 30 gives
    // 09:59, and its seconds become 60 − 20 = 40.
    if (c0.get(Calendar.SECOND) >= secs) {
      c0.set(Calendar.SECOND, c0.get(Calendar.SECOND) - secs);
      validateResultAfterLimit(c0, doNotSubtractPast);
      return c0;
    }

    // Trickier to deal with wrapping around midnight or the work-week
    Calendar futureMin = (Calendar) c0.clone();
    futureMin.add(Calendar.MINUTE, -1);

    // If the previous clock minute is not work time, the step goes back through the calendar
    // instead.
    if (!isWorkTime(futureMin)) {
      futureMin = subtractMinutesNoGmtAdjustment(c0, 1, null);
    }
    futureMin.set(Calendar.SECOND, SECS_PER_MIN - (secs - c0.get(Calendar.SECOND)));
    validateResultAfterLimit(futureMin, doNotSubtractPast);
    return futureMin;
  }

  // Result must not be before the limit
  private static void validateResultAfterLimit(Calendar c0, Calendar doNotSubtractPast) {
    if (doNotSubtractPast != null && c0.before(doNotSubtractPast)) {
      throw new IllegalArgumentException("Not enough working days in calendar to subtract before limit");
    }
  }

  // Result must not be after the limit
  private static void validateResultBeforeLimit(Calendar c0, Calendar doNotAddPast) {
    if (doNotAddPast != null && c0.after(doNotAddPast)) {
      throw new IllegalArgumentException("Not enough working days in calendar to add before limit");
    }
  }

  /**
   * A null limit caps the loops at a year of days; otherwise the cap is Integer.MAX_VALUE.
   */
  private static int getLoopLimit(Calendar limit) {
    if (limit != null) {
      return Integer.MAX_VALUE;
    } 
      return DAYS_IN_YEAR;
    
  }

  /**
   * Corrects a period's length for a daylight-saving change on its day, and clamps negative
   * lengths to zero.
   */
  private int minutes(int start, int length, boolean dstForward, boolean dstBack, double offset1, double offset2) {
    if (length < 0) {
      length = 0;
    }
    int adjust = 0;

    if (dstBack) {
      // Work spanning from before 2am to 3am or later gets the offset difference of the day
      adjust = (int) (offset1 * MINS_PER_DAY - offset2 * MINS_PER_DAY);
      if (start < TWO_AM_IN_MINUTES && start + length >= THREE_AM_IN_MINUTES) {
        length += adjust;
      }
    }
    if (dstForward) {
      // Leave out the hour between 2am and 3am
      int end = start + length;
      // A period 00:00–06:00 drops to 300 minutes, and 02:30–04:30 drops to 60. A period
      // 01:00–02:30 is cut at 02:00, giving 60.
      if (end < TWO_AM_IN_MINUTES || start > THREE_AM_IN_MINUTES) {
        // Outside the hour, no adjustment
      } else if (start >= TWO_AM_IN_MINUTES) {
        // Starting within the hour
        length -= MINS_PER_HOUR;
        if (length < 0) {
          length = 0;
        }
      } else if (end >= THREE_AM_IN_MINUTES) {
        // Spanning the whole hour
        length -= MINS_PER_HOUR;
      } else {
        // Cut the length at 2am
        length = TWO_AM_IN_MINUTES - start;
      }
    }
    return length;
  }

  /**
   * Date-specific entries, matched against a date's midnight. Null means none.
   */
  public abstract PortableCalendarDateElement[] getSpecific();

  /**
   * Weekday entries indexed from Sunday at 0. Each inner array is iterated, in time order.
   */
  public abstract PortableCalendarElement[][] getDefaultDayOfWeek();
}
