/*
 * Supplies evaluation settings. The SAIL configuration is fixed at construction, the tracing
 * configuration is built fresh on each call, and the client-features dictionary comes from the
 * context with one key forced on. The URI and user-agent queries throw
 * UnsupportedOperationException, and the remaining flags return false.
 */
package com.torneno.environments.core;

import com.torneno.core.configuration.PortableSailConfiguration;
import com.torneno.core.configuration.PortableTracingConfiguration;
import com.torneno.core.data.Dictionary;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.SettingsProvider;
import com.torneno.core.sail.UiSourceBindings;
import com.torneno.core.util.FluentDictionary;

public class DefaultSettingsProvider implements SettingsProvider {
  private static final String USE_CLIENT_LOCALE_KEY = "USE_CLIENT_LOCALE";

  /**
   * Final and assigned once per constructor, so every call returns the same object for the life of
   * the provider.
   */
  private final PortableSailConfiguration sailConfiguration;

  public DefaultSettingsProvider() {
    this.sailConfiguration = new DefaultSailConfiguration();
  }

  public DefaultSettingsProvider(final PortableSailConfiguration sailConfiguration) {
    // Stores the argument as given with no null check.
    this.sailConfiguration = sailConfiguration;
  }

  @Override
  public PortableSailConfiguration getSailConfiguration() {
    return sailConfiguration;
  }

  @Override
  public PortableTracingConfiguration getTracingConfiguration() {
    // Returns a new instance on each call, so callers never share one tracing configuration
    // object.
    return new DefaultTracingConfiguration();
  }

  @Override
  public FluentDictionary getClientFeatures(TalsatraScriptContext context) {
    Value attribute = context.getAttributeOrNull(UiSourceBindings.ENV_CLIENT_FEATURES);

    FluentDictionary ret;
    // Without a client-features attribute it starts from an empty dictionary. Otherwise it
    // dereferences the value and casts it to Dictionary, so a non-dictionary attribute throws
    // ClassCastException.
    if (Value.isNull(attribute)) {
      ret = FluentDictionary.create();
    } else {
      ret = FluentDictionary.fromExistingDictionary((Dictionary) attribute.dereference().getValue());
    }

    // Runs after both branches, so USE_CLIENT_LOCALE is TRUE in every result and overrides any
    // value taken from the context.
    ret.put(USE_CLIENT_LOCALE_KEY, Value.TRUE);

    return ret;
  }

  @Override
  public FluentDictionary getUserAgent() {
    // Callers must not request these values from this provider: this method and the URI getters
    // below always throw.
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean isUserPhotosFolder(Long documentId) {
    return false;
  }

  @Override
  public String getSuiteBaseUri() {
    throw new UnsupportedOperationException();
  }

  @Override
  public String getBaseUri() {
    throw new UnsupportedOperationException();
  }

  @Override
  public String getLinkRoot() {
    throw new UnsupportedOperationException();
  }

  @Override
  public String getContextPath() {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean getToStringExpressionHidesError() {
    return false;
  }

  @Override
  public boolean isSystemRulesEditingEnabled() {
    return false;
  }

  @Override
  public boolean isDebugEvalErrorMessagesEnabled() {
    return false;
  }
}
