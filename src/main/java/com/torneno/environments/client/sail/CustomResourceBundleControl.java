package com.torneno.environments.client.sail;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Loads resource bundles from the i18n bundles the server sent; bundles it did not send are
 * loaded as usual. The server's bundles are already in the user's locale, so they are looked up
 * for the root locale only and used for every locale.
 */
public class CustomResourceBundleControl extends ResourceBundle.Control {

  private final I18NResourceBundleParser parser;

  public CustomResourceBundleControl(I18NResourceBundleParser parser) {
    this.parser = parser;
  }

  @Override
  public List<Locale> getCandidateLocales(String baseName, Locale locale) {
    return parser.getBundle(baseName) != null ? Collections.singletonList(Locale.ROOT) : super.getCandidateLocales(baseName, locale);
  }

  @Override
  public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload)
      throws IllegalAccessException, InstantiationException, IOException {
    Map<String, String> messages = parser.getBundle(baseName);
    if (messages == null) {
      return super.newBundle(baseName, locale, format, loader, reload);
    }
    return new ResourceBundle() {
      @Override
      protected Object handleGetObject(String key) {
        return messages.get(key);
      }

      @Override
      public Enumeration<String> getKeys() {
        return Collections.enumeration(messages.keySet());
      }
    };
  }
}
