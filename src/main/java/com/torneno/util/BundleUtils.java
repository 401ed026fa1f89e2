package com.torneno.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads localized texts; a missing bundle or key gives the key itself, so a message still shows.
 */
public final class BundleUtils {

  private BundleUtils() {
  }

  /** The bundle for the locale, or null when there is none. */
  public static ResourceBundle getBundle(String baseName, Locale locale) {
    try {
      return ResourceBundle.getBundle(baseName, locale);
    } catch (MissingResourceException e) {
      return null;
    }
  }

  public static String getText(ResourceBundle bundle, String key) {
    if (bundle == null) {
      return key;
    }
    try {
      return bundle.getString(key);
    } catch (MissingResourceException e) {
      return key;
    }
  }

  /** The text with {0}, {1}... replaced by the parameters. */
  public static String getText(ResourceBundle bundle, String key, Object[] params) {
    String text = getText(bundle, key);
    return params == null || params.length == 0 ? text
        : new MessageFormat(text, bundle == null ? Locale.ROOT : bundle.getLocale()).format(params);
  }
}
