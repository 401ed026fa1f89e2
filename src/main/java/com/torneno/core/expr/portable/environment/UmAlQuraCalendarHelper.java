/*
 * Converts between Gregorian dates and Um Al-Qura Hijri dates for the years the HIJRI_YEAR_INFO
 * table covers, and uses an arithmetic 30-year-cycle rule for month lengths and year starts
 * outside it. Gregorian-to-Hijri shifts a Date to local wall-clock milliseconds, finds its year by
 * scanning the table's year starts, then walks that year's month bit mask. Hijri-to-Gregorian
 * takes the table year's start date, sets the time of day in the given zone, and adds the
 * preceding months' lengths plus the day value. All shared state is the static table and
 * constants, and the class cannot be instantiated.
 */
package com.torneno.core.expr.portable.environment;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public final class UmAlQuraCalendarHelper extends IslamicCalendarHelper {

    /**
     * MIN_DATE equals the first table entry's start and MAX_DATE is one millisecond before the
     * final entry's start, so the year scan in convertGregorianToHijri stops at or before the
     * final entry.
     */
    static final long MIN_DATE = -2198707200000L;
    static final long MAX_DATE = 1873411199999L;
    private static final int TOTAL_MONTHS_IN_YEAR = 12;
    public static final int MIN_JDN = 2415170;
    public static final int MAX_JDN = 2462267;
    private static final int DHU_AL_HIJJAH = 11;
    static final int MIN_CALENDAR_YEAR = 1318;
    static final int MAX_CALENDAR_YEAR = 1450;
    static final int MILLI_SECOND_IN_A_DAY = 86400000;
    static final short[] GMONTH = new short[] { 31, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31, 31 };

    // One entry per Hijri year from MIN_CALENDAR_YEAR: a bit mask of the 30-day months
    // (bit 0 = first month) and the start of the year in epoch milliseconds.
    static final long[][] HIJRI_YEAR_INFO = { { 0x2EAL, -2198707200000L },
        { 0x6E9L, -2168121600000L }, { 0xED2L, -2137449600000L }, { 0xEA4L, -2106777600000L },
        { 0xD4AL, -2076192000000L }, { 0xA96L, -2045606400000L }, { 0x536L, -2015020800000L },
        { 0xAB5L, -1984435200000L }, { 0xDAAL, -1953763200000L }, { 0xBA4L, -1923091200000L },
        { 0xB49L, -1892505600000L }, { 0xA93L, -1861920000000L }, { 0x52BL, -1831334400000L },
        { 0xA57L, -1800748800000L }, { 0x4B6L, -1770076800000L }, { 0xAB5L, -1739491200000L },
        { 0x5AAL, -1708819200000L }, { 0xD55L, -1678233600000L }, { 0xD2AL, -1647561600000L },
        { 0xA56L, -1616976000000L }, { 0x4AEL, -1586390400000L }, { 0x95DL, -1555804800000L },
        { 0x2ECL, -1525132800000L }, { 0x6D5L, -1494547200000L }, { 0x6AAL, -1463875200000L },
        { 0x555L, -1433289600000L }, { 0x4ABL, -1402704000000L }, { 0x95BL, -1372118400000L },
        { 0x2BAL, -1341446400000L }, { 0x575L, -1310860800000L }, { 0xBB2L, -1280188800000L },
        { 0x764L, -1249516800000L }, { 0x749L, -1218931200000L }, { 0x655L, -1188345600000L },
        { 0x2ABL, -1157760000000L }, { 0x55BL, -1127174400000L }, { 0xADAL, -1096502400000L },
        { 0x6D4L, -1065830400000L }, { 0xEC9L, -1035244800000L }, { 0xD92L, -1004572800000L },
        { 0xD25L, -973987200000L }, { 0xA4DL, -943401600000L }, { 0x2ADL, -912816000000L },
        { 0x56DL, -882230400000L }, { 0xB6AL, -851558400000L }, { 0xB52L, -820886400000L },
        { 0xAA5L, -790300800000L }, { 0xA4BL, -759715200000L }, { 0x497L, -729129600000L },
        { 0x937L, -698544000000L }, { 0x2B6L, -667872000000L }, { 0x575L, -637286400000L },
        { 0xD6AL, -606614400000L }, { 0xD52L, -575942400000L }, { 0xA96L, -545356800000L },
        { 0x92DL, -514771200000L }, { 0x25DL, -484185600000L }, { 0x4DDL, -453600000000L },
        { 0xADAL, -422928000000L }, { 0x5D4L, -392256000000L }, { 0xDA9L, -361670400000L },
        { 0xD52L, -330998400000L }, { 0xAAAL, -300412800000L }, { 0x4D6L, -269827200000L },
        { 0x9B6L, -239241600000L }, { 0x374L, -208569600000L }, { 0x769L, -177984000000L },
        { 0x752L, -147312000000L }, { 0x6A5L, -116726400000L }, { 0x54BL, -86140800000L },
        { 0xAABL, -55555200000L }, { 0x55AL, -24883200000L }, { 0xAD5L, 5702400000L },
        { 0xDD2L, 36374400000L }, { 0xDA4L, 67046400000L }, { 0xD49L, 97632000000L },
        { 0xA95L, 128217600000L }, { 0x52DL, 158803200000L }, { 0xA5DL, 189388800000L },
        { 0x55AL, 220060800000L }, { 0xAD5L, 250646400000L }, { 0x6AAL, 281318400000L },
        { 0x695L, 311904000000L }, { 0x52BL, 342489600000L }, { 0xA57L, 373075200000L },
        { 0x4AEL, 403747200000L }, { 0x976L, 434332800000L }, { 0x56CL, 465004800000L },
        { 0xB55L, 495590400000L }, { 0xAAAL, 526262400000L }, { 0xA55L, 556848000000L },
        { 0x4ADL, 587433600000L }, { 0x95DL, 618019200000L }, { 0x2DAL, 648691200000L },
        { 0x5D9L, 679276800000L }, { 0xDB2L, 709948800000L }, { 0xBA4L, 740620800000L },
        { 0xB4AL, 771206400000L }, { 0xA55L, 801792000000L }, { 0x2B5L, 832377600000L },
        { 0x575L, 862963200000L }, { 0xB6AL, 893635200000L }, { 0xBD2L, 924307200000L },
        { 0xBC4L, 954979200000L }, { 0xB89L, 985564800000L }, { 0xA95L, 1016150400000L },
        { 0x52DL, 1046736000000L }, { 0x5ADL, 1077321600000L }, { 0xB6AL, 1107993600000L },
        { 0x6D4L, 1138665600000L }, { 0xDC9L, 1169251200000L }, { 0xD92L, 1199923200000L },
        { 0xAA6L, 1230508800000L }, { 0x956L, 1261094400000L }, { 0x2AEL, 1291680000000L },
        { 0x56DL, 1322265600000L }, { 0x36AL, 1352937600000L }, { 0xB55L, 1383523200000L },
        { 0xAAAL, 1414195200000L }, { 0x94DL, 1444780800000L }, { 0x49DL, 1475366400000L },
        { 0x95DL, 1505952000000L }, { 0x2BAL, 1536624000000L }, { 0x5B5L, 1567209600000L },
        { 0x5AAL, 1597881600000L }, { 0xD55L, 1628467200000L }, { 0xA9AL, 1659139200000L },
        { 0x92EL, 1689724800000L }, { 0x26EL, 1720310400000L }, { 0x55DL, 1750896000000L },
        { 0xADAL, 1781568000000L }, { 0x6D4L, 1812240000000L }, { 0x6A5L, 1842825600000L },
        { 0x0L, 1873411200000L } };

    private UmAlQuraCalendarHelper() {
        // prevent instantiation
    }

    /**
     * Returns the Date's instant shifted by the JVM zone's offset, so local wall-clock time reads
     * as if it were UTC; at UTC+3 the offset is -180 minutes and 3 hours are added.
     */
    public static long toTicks(Date date) {
        return date.getTime() - date.getTimezoneOffset() * 60000L;
    }

    /**
     * Returns null outside MIN_DATE..MAX_DATE; otherwise day and month are 1-based, and the time
     * of day is dropped.
     */
    public static UmAlQuraDateParts convertGregorianToHijri(Date date) {
        long time = toTicks(date);
        if (time < MIN_DATE || time > MAX_DATE) {
            return null;
        }
        int currentYear = 0;
        // Stops at the first year whose start is at or after the time; unless the time falls
        // exactly on that start, the time belongs to the year before.
        while (time > HIJRI_YEAR_INFO[currentYear][1]) {
            currentYear++;
        }
        if (time != HIJRI_YEAR_INFO[currentYear][1]) {
            currentYear--;
        }
        long umAlQuraMonths = HIJRI_YEAR_INFO[currentYear][0];
        // The time is at or after the year start here, so the division never goes negative and
        // drops any part of a day.
        long umAlQuraDays = (time - HIJRI_YEAR_INFO[currentYear][1]) / MILLI_SECOND_IN_A_DAY;
        currentYear += MIN_CALENDAR_YEAR;
        int umAlQuraMonth = 1;
        // Each month is 29 days plus its mask bit, and the mask shifts right once per month. For
        // mask 0x2EA and 45 days: bit 0 is 0, so month 1 takes 29 and leaves 16; bit 1 is 1, so
        // month 2 has 30 and 16 fits, giving month 2, day 17.
        long monthLength = ((umAlQuraMonths & 1L) + 29L);
        while (umAlQuraDays >= monthLength) {
            umAlQuraDays -= monthLength;
            umAlQuraMonths >>= 1;
            monthLength = ((umAlQuraMonths & 1L) + 29L);
            umAlQuraMonth++;
        }
        UmAlQuraDateParts result = new UmAlQuraDateParts();
        // The remaining count is 0-based, so one is added to get the day of the month.
        long finalHijriDay = umAlQuraDays + 1L;
        result.setDay((int)finalHijriDay);
        result.setMonth(umAlQuraMonth);
        result.setYear(currentYear);
        return result;
    }

    /**
     * The month is 0-based (0..11), and the result is the table year's start date plus hjDay days
     * plus the lengths of the hjMonth months before it.
     */
    private static Calendar convertHijriToGregorianCalendar(int hjYear, int hjMonth, int hjDay, int hour, int minute, int second, TimeZone tz) {
        // Both bounds are inclusive, so years MIN_CALENDAR_YEAR and MAX_CALENDAR_YEAR are
        // accepted.
        if (hjYear < MIN_CALENDAR_YEAR || hjYear > MAX_CALENDAR_YEAR) {
            throw new AssertionError("Year is out of range");
        }

        if (hjMonth < 0 || hjMonth > DHU_AL_HIJJAH) {
            throw new AssertionError("Month is out of range");
        }

        if (hjDay < 0 || hjDay > 31) {
            throw new AssertionError("Day is out of range");
        }

        long[] lds = HIJRI_YEAR_INFO[ hjYear - MIN_CALENDAR_YEAR ];

        long millis = lds[1];
        int data = (int) lds[0];
        Date startDate = new Date(millis);

        // Each table start is read in UTC to get its calendar date, and that date is then rebuilt
        // in the caller's zone.
        Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utcCalendar.setTime(startDate);

        Calendar startGregorianCalendar = Calendar.getInstance(tz);
        // clear() drops the current time and milliseconds, so only the date and the given hour,
        // minute and second remain.
        startGregorianCalendar.clear();
        startGregorianCalendar.set(utcCalendar.get(Calendar.YEAR), utcCalendar.get(Calendar.MONTH), utcCalendar.get(Calendar.DATE));

        startGregorianCalendar.set(Calendar.HOUR_OF_DAY, hour);
        startGregorianCalendar.set(Calendar.MINUTE, minute);
        startGregorianCalendar.set(Calendar.SECOND, second);

        int totalHijriDays = hjDay;
        // Sums month lengths from the low mask bits. For year 1318 (mask 0x2EA), month 2 and day
        // 5: 5 + 29 + 30 = 64 days are added.
        for (int i = 0; i < hjMonth; i++) {
            int hasThirtyDays = (data & 1);
            totalHijriDays += 29 + hasThirtyDays;
            data >>= 1;
        }
        // Calendar.add rolls the day count over month and year ends.
        startGregorianCalendar.add(Calendar.DATE, totalHijriDays);

        return startGregorianCalendar;
    }

    public static Timestamp convertHijriToGregorianTimestamp(int hjYear, int hjMonth, int hjDay, int hour, int minute, int second, TimeZone tz) {
        // Gives the same instant as the built calendar, as a Timestamp.
        return new Timestamp(Objects.requireNonNull(convertHijriToGregorianCalendar(hjYear, hjMonth, hjDay, hour, minute, second, tz)).getTimeInMillis());
    }

    public static Date convertHijriToGregorian(int hjYear, int hjMonth, int hjDay, int hour, int minute, int second, TimeZone tz) {
        return Objects.requireNonNull(convertHijriToGregorianCalendar(hjYear, hjMonth, hjDay, hour, minute, second, tz)).getTime();
    }

    /**
     * The month is 0-based. Inside the table, bit `month` of the year's mask chooses 30 days when
     * set and 29 when clear.
     */
    public static int getDaysInMonth(int year, int month) {
        int nextMonth = month + 1;
        if (year >= MIN_CALENDAR_YEAR && year <= MAX_CALENDAR_YEAR) {
            if ((1L << month & HIJRI_YEAR_INFO[year - MIN_CALENDAR_YEAR][0]) == 0L) {
                return 29;
            }
            return 30;
        }
        // Outside the table: alternate 30/29 day months, with a leap day in the last month
        int gm = ((month + 1) % 2);
        // Month 0 gives 30 and month 1 gives 29, and so on; month 11 gives 29, or 30 in a leap
        // year.
        return (nextMonth == TOTAL_MONTHS_IN_YEAR && isLeapYear(year)) ? (30 + gm) : (29 + gm);
    }

    public static boolean isLeapYear(int year) {
        // Counts 11 leap years in every 30, since 11 and 30 share no factor. Year 2 gives 36 % 30
        // = 6, which is leap; year 1 gives 25, which is not.
        return ((year * 11 + 14) % 30) < 11;
    }

    public static long yearStart(int year) {
        // Counts days before the year from the start of year 1: year 1 gives 0, year 2 gives 354,
        // and year 3 gives 708 + 1 = 709, since year 2 is a leap year.
        return (year - 1) * 354L + (long) Math.floor((3 + (11 * year)) / 30.0);
    }

    public static long monthStart(int year, int month) {
        // Gives the year's start plus the days in months before the 0-based month. The year starts
        // as the table gives it where the table holds the year (492149 turns days since 1970 into
        // days since the Islamic epoch), else as yearStart(year) counts it.
        long start = year >= MIN_CALENDAR_YEAR && year <= MAX_CALENDAR_YEAR
            ? Math.floorDiv(HIJRI_YEAR_INFO[year - MIN_CALENDAR_YEAR][1], MILLI_SECOND_IN_A_DAY) + 492149L
            : (year - 1) * 354L + (long) Math.floor((3 + (11 * year)) / 30.0);
        // Month 0 adds nothing, so it returns the year start itself.
        return getTotalDaysToMonth(month, year) + start;
    }

    public static int handleGetYearLength(int eyear) {
        // Outside the table this is six 30-day and six 29-day months, 354 days, or 355 in a leap
        // year.
        return getTotalDaysToMonth(TOTAL_MONTHS_IN_YEAR, eyear);
    }

    public static int getTotalDaysToMonth(int month, int eyear) {
        int days = 0;
        // Adds the lengths of months 0 through month - 1, so month 0 gives 0.
        for (int m = 0; m < month; m++) {
            days += getDaysInMonth(eyear, m);
        }
        return days;
    }

    public static int getMonthsInYear() {
        return TOTAL_MONTHS_IN_YEAR;
    }
}
