package com.torneno.core.expr.portable.string;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Fills a localized message pattern such as "{0} items" with arguments, formatting numbers and
 * dates for the locale.
 */
public final class MessageFormatter {
  private final MessageFormat format;

  private MessageFormatter(MessageFormat format) {
    this.format = format;
  }

  public static MessageFormatter of(String pattern, Locale locale) {
    return new MessageFormatter(new MessageFormat(pattern, locale));
  }

  public String format(Object... arguments) {
    return format.format(arguments);
  }
}
