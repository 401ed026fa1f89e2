package com.torneno.suiteapi.common.exceptions;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.StringJoiner;

/** Writes error messages for a locale: the error code, then its parameters as the locale writes them. */
public class LocaleFormatter {
  private final Locale locale;

  public LocaleFormatter(Locale locale) {
    this.locale = locale == null ? Locale.US : locale;
  }

  /** The code followed by the parameters, for example "APNX-1-4198-001: x, 1,234". */
  public String format(String code, Object... params) {
    if (params == null || params.length == 0) {
      return code;
    }
    StringJoiner message = new StringJoiner(", ", code + ": ", "");
    for (Object p : params) {
      message.add(new MessageFormat("{0}", locale).format(new Object[] { p }));
    }
    return message.toString();
  }
}
