package com.torneno.suiteapi.common;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * A text meant for display in the user's language; its external (text) form is the text itself.
 */
public final class LocaleString implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String text;

  public LocaleString(String text) {
    this.text = text == null ? "" : text;
  }

  /** The text for the locale; the one text serves every locale. */
  public String get(Locale locale) {
    return text;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof LocaleString && text.equals(((LocaleString) o).text);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(text);
  }

  @Override
  public String toString() {
    return text;
  }
}
