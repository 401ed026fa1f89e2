package com.torneno.environments.client.sail;

import com.torneno.core.expr.ParseFactory;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.exceptions.UncheckedScriptException;
import com.torneno.sail.UiSource;
import com.torneno.sail.async.AsyncEvaluationCompletionStatusService;
import com.torneno.core.expr.TalsatraScriptContextTop;
import com.torneno.sail.contracts.SailEnvironment;
import com.torneno.sail.contracts.SailFileUploadHandler;
import com.torneno.sail.contracts.SailServiceContextFactory;
import com.torneno.services.ServiceContext;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The SAIL environment of the device: interfaces are evaluated for the user's locale, time zone
 * and calendar, with no server behind them, so links have no base URI and no state is kept
 * between evaluations by a server.
 */
public class DefaultSailEnvironment implements SailEnvironment, SailServiceContextFactory {

  private static final TimeZone GMT = TimeZone.getTimeZone("GMT");

  private final Locale locale;
  private final String calendarId;
  private final TimeZone timeZone;

  public DefaultSailEnvironment(Locale locale) {
    this(locale, null, GMT);
  }

  public DefaultSailEnvironment(Locale locale, String calendarId, TimeZone timeZone) {
    this.locale = locale;
    this.calendarId = calendarId;
    this.timeZone = timeZone;
  }

  @Override
  public UiExpressionParser getUiExpressionParser() {
    return (expression, environment) -> {
      try {
        return ParseFactory.create(expression, environment);
      } catch (ScriptException e) {
        throw new UncheckedScriptException(e);
      }
    };
  }

  @Override
  public String getBaseUri() {
    return "";
  }

  @Override
  public boolean isStatefulUiEnabled() {
    return false;
  }

  @Override
  public String getValidTimeZoneId(TimeZone zone) {
    return zone == null ? GMT.getID() : zone.getID();
  }

  @Override
  public AsyncEvaluationCompletionStatusService asyncEvaluationCompletionStatusService() {
    return null;
  }

  /**
   * Files uploaded offline stay in the client content engine until the app submits the form, so
   * no inline upload waits to be moved and none holds a save back.
   */
  @Override
  public SailFileUploadHandler getSailFileUploadHandler() {
    return DEVICE_UPLOADS;
  }

  private static final SailFileUploadHandler DEVICE_UPLOADS = new SailFileUploadHandler() {
    @Override
    public void handleSailFileUploads(TalsatraScriptContextTop context, ServiceContext serviceContext) {
      // the app uploads the stored files when it submits the form
    }

    @Override
    public boolean hasSailFileUploads(TalsatraScriptContextTop context) {
      return false;
    }
  };

  /**
   * The device user, in this environment's locale and time zone.
   */
  @Override
  public ServiceContext getCurrentEvaluationServiceContext(UiSource uiSource) {
    return new ServiceContext(null, locale, timeZone) {
      @Override
      public String getCalendarID() {
        return calendarId != null ? calendarId : super.getCalendarID();
      }
    };
  }
}
