/*
 * Builds the evaluator's feature toggles on one lookup, getBoolean, the only abstract method here.
 * Every other method is a default that calls it with a fixed key, equal to the method's own name,
 * and a fixed default. An implementation therefore only decides how keys are resolved. Every
 * default is false except areFunctionCallProductMetricsEnabled, which is true.
 */
package com.torneno.core.configuration;

import com.torneno.core.expr.TalsatraScriptContext;

import java.util.Optional;

/**
 * The toggles the evaluator reads. Each toggle is a key read through getBoolean with its default,
 * so an implementation only supplies the lookup.
 */
public interface EvaluatorFeatureToggles {

  /**
   * The one lookup an implementation supplies; each default method below passes the answer it
   * wants for an unset key as defaultValue.
   */
  boolean getBoolean(String key, boolean defaultValue);

  /**
   * A toggle given by name (a rule input's toggle); the fallback answers when the toggle is not
   * set.
   */
  default boolean getBooleanFromModernClientWithFallback(String key, Optional<TalsatraScriptContext> context, boolean fallback) {
    // The context is not consulted here, so by default this is plain getBoolean with the fallback
    // as its default; an implementation may override it to use the context.
    return getBoolean(key, fallback);
  }

  default boolean acceptInvalidDomainForRuleProjection() {
    return getBoolean("acceptInvalidDomainForRuleProjection", false);
  }

  default boolean enableTalsatraEngineeringFeatures() {
    return getBoolean("enableTalsatraEngineeringFeatures", false);
  }

  default boolean fieldTrackerDeferredRuleInputFallbackEnabled() {
    return getBoolean("fieldTrackerDeferredRuleInputFallbackEnabled", false);
  }

  default boolean fieldTrackerLoopingFunctionFallbackEnabled() {
    return getBoolean("fieldTrackerLoopingFunctionFallbackEnabled", false);
  }

  default boolean fieldTrackerRecursiveRuleFallbackEnabled() {
    return getBoolean("fieldTrackerRecursiveRuleFallbackEnabled", false);
  }

  default boolean fieldTrackerRuleReferenceFallbackEnabled() {
    return getBoolean("fieldTrackerRuleReferenceFallbackEnabled", false);
  }

  default boolean isDefaultKeyInDictionaryEnabled() {
    return getBoolean("isDefaultKeyInDictionaryEnabled", false);
  }

  default boolean isDynamicOfflineEnabled() {
    return getBoolean("isDynamicOfflineEnabled", false);
  }

  default boolean isEPExRuntimeEnabled() {
    return getBoolean("isEPExRuntimeEnabled", false);
  }

  default boolean isFastLazyBindingsDiscoveryEnabled() {
    return getBoolean("isFastLazyBindingsDiscoveryEnabled", false);
  }

  default boolean forceErrorOnUnexpectedLoggingState() {
    return getBoolean("forceErrorOnUnexpectedLoggingState", false);
  }

  default boolean shouldExpressionsAbortForOther() {
    return getBoolean("shouldExpressionsAbortForOther", false);
  }

  default boolean shouldExpressionsAbortForProcessNodes() {
    return getBoolean("shouldExpressionsAbortForProcessNodes", false);
  }

  default boolean shouldExpressionsAbortOnHighMemory() {
    return getBoolean("shouldExpressionsAbortOnHighMemory", false);
  }

  default boolean areFunctionCallProductMetricsEnabled() {
    // The only toggle in this interface that defaults to true, so it stays on unless the lookup
    // gives an explicit false.
    return getBoolean("areFunctionCallProductMetricsEnabled", true);
  }
}
