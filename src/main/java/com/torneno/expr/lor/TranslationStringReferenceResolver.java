/*
 * Both resolve methods first check the form and the enabled supplier, returning null to let other
 * resolvers try. They then build a string or variable reference around the uuid they find and time
 * the work. Only successful resolutions are reported to the metrics observer, in milliseconds. The
 * data supplier is handed to every reference created. For a one-segment id form the supplier is
 * also asked whether a string exists under the uuid.
 */
package com.torneno.expr.lor;

import static com.torneno.core.expr.portable.PortableLiteralObjectReferenceFactory.getUuidFromSegment;
import static com.torneno.core.expr.portable.PortableLiteralObjectReferenceFactory.parseLiteralObjectReferenceIntoSegments;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.core.localization.LiteralTranslationStringReference;
import com.torneno.core.localization.LiteralTranslationVariableReference;
import com.torneno.expr.lor.metrics.TranslationStringLiteralObjectReferenceMetricsObserver;
import com.torneno.expr.lor.supplier.TranslationStringDataSupplier;

import java.util.function.BooleanSupplier;

/**
 * Resolves references to translation strings and their variables, while the translation-set
 * feature is on. Stored forms are a prefix and the uuid; id forms live in the ts domain as
 * {@code {setUuid}Set.{stringUuid}Text} or, for a variable,
 * {@code {setUuid}Set.{stringUuid}Text.translationvariables.{variableUuid}name}.
 */
public class TranslationStringReferenceResolver implements LiteralObjectReferenceResolver {

  private static final String VARIABLES_SEGMENT = "translationvariables";

  /**
   * Read on every call, so switching the feature takes effect without rebuilding the resolver.
   */
  private final BooleanSupplier enabled;
  private final TranslationStringDataSupplier translationStringDataSupplier;
  private final TranslationStringLiteralObjectReferenceMetricsObserver metricsObserver;

  /**
   * @param metricsObserver receives the creation times; may be null
   */
  public TranslationStringReferenceResolver(BooleanSupplier enabled, TranslationStringDataSupplier translationStringDataSupplier,
      TranslationStringLiteralObjectReferenceMetricsObserver metricsObserver) {
    this.enabled = enabled;
    this.translationStringDataSupplier = translationStringDataSupplier;
    this.metricsObserver = metricsObserver;
  }

  @Override
  public LiteralObjectReference resolveFromStoredForm(TokenText tokenText, String storedForm) {
    // A null form or a disabled feature returns null before any timing starts.
    if (storedForm == null || !enabled.getAsBoolean()) {
      return null;
    }
    long start = System.nanoTime();
    LiteralObjectReference reference = null;
    // The variable prefix is tested before the string prefix, so a form that began with both would
    // resolve as a variable. The uuid is whatever follows the prefix, and a form with neither
    // prefix gives null.
    if (storedForm.startsWith(LiteralObjectReference.TRANSLATION_VARIABLE_PREFIX)) {
      reference = new LiteralTranslationVariableReference(tokenText,
          storedForm.substring(LiteralObjectReference.TRANSLATION_VARIABLE_PREFIX.length()), translationStringDataSupplier);
    } else if (storedForm.startsWith(LiteralObjectReference.TRANSLATION_STRING_PREFIX)) {
      reference = new LiteralTranslationStringReference(tokenText,
          storedForm.substring(LiteralObjectReference.TRANSLATION_STRING_PREFIX.length()), translationStringDataSupplier);
    }
    observe(reference, start);
    return reference;
  }

  @Override
  public LiteralObjectReference resolveFromIdForm(TokenText tokenText, Id id) {
    // Other domains are turned away before the toggle is consulted, because the domain test comes
    // first.
    if (!Domain.TS.equals(id.getDomain()) || !enabled.getAsBoolean()) {
      return null;
    }
    long start = System.nanoTime();
    String[] segments = parseLiteralObjectReferenceIntoSegments(id.getOriginalKey(), false);
    LiteralObjectReference reference = null;
    // Four segments with "translationvariables" third, in any case, form the long variable form;
    // only the uuid in the last segment is used. Any other four-segment or three-segment key gives
    // null.
    if (segments.length == 4 && VARIABLES_SEGMENT.equalsIgnoreCase(segments[2])) {
      String variableUuid = getUuidFromSegment(segments[3]);
      if (variableUuid != null) {
        reference = new LiteralTranslationVariableReference(tokenText, variableUuid, translationStringDataSupplier);
      }
    } else if (segments.length == 2 || segments.length == 1) {
      // the short form {uuid} names a string when one exists under that uuid, else a variable
      String uuid = getUuidFromSegment(segments[segments.length - 1]);
      // Two segments (set and string) always give a string reference. A single segment asks the
      // supplier, and a uuid with no string under it becomes a variable reference. A segment
      // without a uuid gives null.
      if (uuid != null) {
        reference = segments.length == 1 && !translationStringDataSupplier.checkIfTranslationStringExists(uuid)
            ? new LiteralTranslationVariableReference(tokenText, uuid, translationStringDataSupplier)
            : new LiteralTranslationStringReference(tokenText, uuid, translationStringDataSupplier);
      }
    }
    observe(reference, start);
    return reference;
  }

  /**
   * Elapsed nanoseconds divided by 1_000_000.0 give milliseconds as a double; for example,
   * 2_500_000 ns is recorded as 2.5.
   */
  private void observe(LiteralObjectReference reference, long start) {
    if (reference != null && metricsObserver != null) {
      metricsObserver.observeTranslationLorCreationTimes((System.nanoTime() - start) / 1_000_000.0);
    }
  }
}
