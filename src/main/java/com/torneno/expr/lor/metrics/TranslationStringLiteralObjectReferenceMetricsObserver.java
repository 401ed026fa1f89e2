/*
 * Receives processing times for creating and for hydrating translation string literal object
 * references.
 */
package com.torneno.expr.lor.metrics;

public interface TranslationStringLiteralObjectReferenceMetricsObserver {
  void observeTranslationLorCreationTimes(double processTime);

  void observeTranslationLorHydrationTimes(double processTime);
}
