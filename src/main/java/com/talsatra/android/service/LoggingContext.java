package com.talsatra.android.service;

import org.springframework.http.HttpHeaders;

/**
 * Why a request is made (the user asked, the screen is in front, a scheduled job, before a
 * submission); sent to the server with the request.
 */
public final class LoggingContext {
  static final String HEADER = "X-Talsatra-Request-Context";
  static final String MINUTES_HEADER = "X-Talsatra-Minutes-Since-Last-Request";
  private final String name;
  private final Integer minutesSinceLastRequest;

  private LoggingContext(String name) {
    this(name, null);
  }

  private LoggingContext(String name, Integer minutesSinceLastRequest) {
    this.name = name;
    this.minutesSinceLastRequest = minutesSinceLastRequest;
  }

  /** The same context, also telling how long ago the previous such request was (null: never). */
  public LoggingContext withMinutesSinceLastRequest(Integer minutes) {
    return new LoggingContext(name, minutes);
  }

  public static LoggingContext foreground() {
    return new LoggingContext("foreground");
  }

  public static LoggingContext requested() {
    return new LoggingContext("requested");
  }

  public static LoggingContext scheduled() {
    return new LoggingContext("scheduled");
  }

  public static LoggingContext presubmission() {
    return new LoggingContext("presubmission");
  }

  public void addToHeaders(HttpHeaders headers) {
    headers.set(HEADER, name);
    if (minutesSinceLastRequest != null) {
      headers.set(MINUTES_HEADER, String.valueOf(minutesSinceLastRequest));
    }
  }

  @Override
  public String toString() {
    return name;
  }
}
