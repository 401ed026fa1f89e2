package com.torneno.environments.client.expr;

import com.torneno.core.expr.calendar.CoreCalendarElement;
import com.torneno.core.expr.calendar.CoreWorkingCalendar;
import com.torneno.core.expr.calendar.PortableCalendarDateElement;
import com.torneno.core.expr.calendar.PortableWorkingCalendar;
import com.torneno.core.expr.fn.CalendarSignatureOneParameter;
import com.torneno.core.expr.portable.environment.WorkingCalendarProvider;
import com.torneno.services.ServiceContext;
import com.torneno.util.ImmutableTimeZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The working calendars of the client evaluator, read from the calendars the server sends:
 * <pre>
 * {"defaultCalendarName": "Office",
 *  "calendars": [{"name": "Office", "timeZoneId": "Europe/Berlin",
 *                 "defaultDayOfWeek": [[], [{"minuteOfDay": 540, "lengthInMinutes": 480}], ...],
 *                 "specific": [{"date": "2026-12-24", "minuteOfDay": 540, "lengthInMinutes": 240}]}]}
 * </pre>
 * "defaultDayOfWeek" holds seven rows, Sunday first, of each day's working periods; "specific" the
 * dates (in the calendar's time zone) that differ from the week. Without server calendars each
 * calendar starts as the standard work week (Monday to Friday, 9:00 for 8 hours, GMT) and keeps the
 * changes made to it.
 */
public class ClientWorkingCalendarProvider implements WorkingCalendarProvider {

  private static final int DAYS_IN_WEEK = 7;
  private static final int WORKDAY_START_MINUTE = 540;
  private static final int WORKDAY_LENGTH_MINUTES = 480;

  private final String defaultCalendarName;
  private final boolean fromServer;
  private final Map<String, CoreWorkingCalendar> calendars = new ConcurrentHashMap<>();

  public ClientWorkingCalendarProvider() {
    defaultCalendarName = CalendarSignatureOneParameter.DEFAULT_CALENDAR_NAME;
    fromServer = false;
  }

  /**
   * @param calendarsJson the server's calendars, in the form above
   */
  public ClientWorkingCalendarProvider(String calendarsJson) {
    try {
      JSONObject json = new JSONObject(calendarsJson);
      defaultCalendarName = json.optString("defaultCalendarName", CalendarSignatureOneParameter.DEFAULT_CALENDAR_NAME);
      JSONArray list = json.optJSONArray("calendars");
      for (int i = 0; list != null && i < list.length(); i++) {
        JSONObject calendar = list.getJSONObject(i);
        calendars.put(calendar.getString("name"), toCalendar(calendar));
      }
    } catch (JSONException | ParseException e) {
      throw new IllegalArgumentException("Unreadable working calendars", e);
    }
    fromServer = true;
  }

  /** A calendar the server did not send is null, as the script context allows. */
  @Override
  public PortableWorkingCalendar getCalendarByName(ServiceContext serviceContext, String name) {
    String key = name == null ? defaultCalendarName : name;
    return fromServer ? calendars.get(key) : calendars.computeIfAbsent(key, n -> standardWorkWeek());
  }

  @Override
  public String getDefaultCalendarName() {
    return defaultCalendarName;
  }

  private static CoreWorkingCalendar toCalendar(JSONObject json) throws JSONException, ParseException {
    String timeZoneId = json.optString("timeZoneId", null);
    JSONArray week = json.getJSONArray("defaultDayOfWeek");
    CoreCalendarElement[][] days = new CoreCalendarElement[DAYS_IN_WEEK][];
    for (int day = 0; day < DAYS_IN_WEEK; day++) {
      JSONArray periods = week.getJSONArray(day);
      days[day] = new CoreCalendarElement[periods.length()];
      for (int i = 0; i < periods.length(); i++) {
        JSONObject period = periods.getJSONObject(i);
        days[day][i] = new CoreCalendarElement(period.getInt("minuteOfDay"), period.getInt("lengthInMinutes"));
      }
    }
    JSONArray dates = json.optJSONArray("specific");
    PortableCalendarDateElement[] specific = new PortableCalendarDateElement[dates == null ? 0 : dates.length()];
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
    format.setTimeZone(ImmutableTimeZone.getTimeZoneOrGMT(timeZoneId == null ? "GMT" : timeZoneId));
    for (int i = 0; i < specific.length; i++) {
      JSONObject date = dates.getJSONObject(i);
      specific[i] = new PortableCalendarDateElement(format.parse(date.getString("date")), date.getInt("minuteOfDay"),
          date.getInt("lengthInMinutes"));
    }
    return new CoreWorkingCalendar(timeZoneId, days, specific);
  }

  private static CoreWorkingCalendar standardWorkWeek() {
    CoreCalendarElement[][] days = new CoreCalendarElement[DAYS_IN_WEEK][];
    for (int i = 0; i < DAYS_IN_WEEK; i++) {
      boolean workday = i > 0 && i < DAYS_IN_WEEK - 1;
      days[i] = new CoreCalendarElement[] {
          workday ? new CoreCalendarElement(WORKDAY_START_MINUTE, WORKDAY_LENGTH_MINUTES) : new CoreCalendarElement(0, 0)};
    }
    return new CoreWorkingCalendar(null, days, null);
  }
}
