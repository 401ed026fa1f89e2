/*
 * Answers translation-string lookups from two maps that setTranslationMaps replaces together. One
 * map is of string data by string uuid. The other links each variable uuid to the uuid of the
 * string that holds it. Until the maps are first set, every lookup finds nothing and returns null,
 * false or an empty map. Variable lookups go through both maps: variable uuid, then string uuid,
 * then string data.
 */
package com.torneno.environments.client.expr;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.expr.lor.supplier.TranslationStringVariableData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Answers translation lookups from the maps of the most recently opened offline form.
 */
public class OfflineTranslationDataSupplier implements OfflineTranslationStringDataSupplier {

  /**
   * Volatile so that a lookup on another thread sees the most recently set map. Each map is a
   * private copy that is never changed after it is set; a new call replaces it whole.
   */
  private volatile Map<String, OfflineTranslationStringData> translationStrings = Collections.emptyMap();
  private volatile Map<String, String> variableUuidToStringUuid = Collections.emptyMap();

  @Override
  public void setTranslationMaps(Map<String, OfflineTranslationStringData> translationStrings, Map<String, String> variableUuidToStringUuid) {
    // Copying keeps later changes to the caller's maps out of the lookups. A null argument throws
    // a NullPointerException from the HashMap constructor.
    this.translationStrings = new HashMap<>(translationStrings);
    this.variableUuidToStringUuid = new HashMap<>(variableUuidToStringUuid);
  }

  @Override
  public Locale getCurrentUserLocale(TalsatraScriptContext context) {
    // Without a script context, the JVM's default locale stands in for the user's locale.
    return context != null ? context.getLocale() : Locale.getDefault();
  }

  @Override
  public String getTranslatedTextByUuidAndLocale(String translationStringUuid, Locale locale) {
    OfflineTranslationStringData data = translationStrings.get(translationStringUuid);
    // An unknown uuid gives null. Falling back from the locale to its language and then to the
    // default locale happens inside getText.
    return data == null ? null : data.getText(locale);
  }

  @Override
  public String getTranslationSetUuidByStringUuid(String translationStringUuid) {
    OfflineTranslationStringData data = translationStrings.get(translationStringUuid);
    return data == null ? null : data.getTranslationSetUuid();
  }

  @Override
  public String getTranslationSetNameByStringUuid(String translationStringUuid) {
    OfflineTranslationStringData data = translationStrings.get(translationStringUuid);
    return data == null ? null : data.getTranslationSetName();
  }

  @Override
  public boolean checkIfTranslationStringExists(String translationStringUuid) {
    return translationStrings.containsKey(translationStringUuid);
  }

  @Override
  public Map<String, TranslationStringVariableData> getTranslationVariableDataByVariableUuid(Set<String> translationVariableUuids) {
    Map<String, TranslationStringVariableData> result = new HashMap<>();
    // Example: for the input {"v1", "v2"}, if "v1" maps to string "s1" and "s1" is loaded, "v1"
    // gets an entry with the set of "s1" and the name that "s1" holds for "v1". If "v2" has no
    // string, or its string is not loaded, it is left out. The result can therefore be smaller
    // than the input, and a name can be null.
    for (String variableUuid : translationVariableUuids) {
      String stringUuid = variableUuidToStringUuid.get(variableUuid);
      OfflineTranslationStringData data = stringUuid == null ? null : translationStrings.get(stringUuid);
      if (data != null) {
        result.put(variableUuid, new TranslationStringVariableData(stringUuid, data.getTranslationSetUuid(),
            data.getTranslationSetName(), data.getVariableUuidNameMap().get(variableUuid)));
      }
    }
    return result;
  }

  @Override
  public Map<String, String> getTranslationVariableUuidAndNameMapByStringUuid(String translationStringUuid) {
    OfflineTranslationStringData data = translationStrings.get(translationStringUuid);
    // The map returned for a known string is the string's own unmodifiable map, not a copy.
    return data == null ? Collections.emptyMap() : data.getVariableUuidNameMap();
  }
}
