package com.torneno.environments.client.expr;

import com.torneno.expr.lor.supplier.TranslationStringDataSupplier;

import java.util.Map;

/**
 * A translation string supplier fed from the offline bundle.
 */
public interface OfflineTranslationStringDataSupplier extends TranslationStringDataSupplier {

  /**
   * @param translationStrings the strings by uuid
   * @param variableUuidToStringUuid the uuid of the string that holds each variable, by variable uuid
   */
  void setTranslationMaps(Map<String, OfflineTranslationStringData> translationStrings, Map<String, String> variableUuidToStringUuid);
}
