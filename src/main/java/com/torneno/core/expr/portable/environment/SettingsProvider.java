/*
 * Supplies an evaluation with its environment settings: the interface and tracing configurations,
 * dictionaries of client features and user agent, base URI and path strings, and several boolean
 * switches.
 */
package com.torneno.core.expr.portable.environment;

import com.torneno.core.configuration.PortableSailConfiguration;
import com.torneno.core.configuration.PortableTracingConfiguration;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.util.FluentDictionary;

/**
 * The settings of the environment an evaluation runs in: interface and tracing configuration,
 * addresses and switches.
 */
public interface SettingsProvider {
  PortableSailConfiguration getSailConfiguration();

  PortableTracingConfiguration getTracingConfiguration();

  /**
   * The only method here that takes the script context, so client features can differ between
   * evaluations while every other value is asked for without one.
   */
  FluentDictionary getClientFeatures(TalsatraScriptContext context);

  FluentDictionary getUserAgent();

  boolean isUserPhotosFolder(Long documentId);

  String getSuiteBaseUri();

  String getBaseUri();

  String getLinkRoot();

  String getContextPath();

  boolean getToStringExpressionHidesError();

  boolean isSystemRulesEditingEnabled();

  boolean isDebugEvalErrorMessagesEnabled();
}
