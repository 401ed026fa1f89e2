package com.torneno.core.expr.portable;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * System texts read from the resource bundle of that name, loaded through the environment's bundle
 * control. A key the bundle lacks is shown as the key itself.
 */
public final class PreparedBundleImpl implements PreparedBundle {
  static final String BUNDLE_NAME = "com.torneno.core.expr.portable.SystemDefinedText";

  private final ResourceBundle.Control control;

  public PreparedBundleImpl(ResourceBundle.Control control) {
    this.control = control;
  }

  @Override
  public String getSystemDefinedText(Locale locale, String key) {
    try {
      ResourceBundle bundle = control == null
          ? ResourceBundle.getBundle(BUNDLE_NAME, locale)
          : ResourceBundle.getBundle(BUNDLE_NAME, locale, control);
      return bundle.getString(key);
    } catch (MissingResourceException e) {
      return key;
    }
  }
}
