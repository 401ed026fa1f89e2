/*
 * A value object holding four strings, set once by the constructor and read through getters.
 * Nothing is checked, so any of them may be null. The variable's own uuid is not stored here; the
 * supplier's getTranslationVariableDataByVariableUuid keys each of these objects by that uuid in
 * its returned map.
 */
package com.torneno.expr.lor.supplier;

/**
 * A translation variable with the string and set it belongs to.
 */
public class TranslationStringVariableData {

  private final String translationStringUUID;
  private final String translationSetUuid;
  private final String translationSetName;
  private final String translationVariableName;

  public TranslationStringVariableData(String translationStringUUID, String translationSetUuid, String translationSetName,
      String translationVariableName) {
    this.translationStringUUID = translationStringUUID;
    this.translationSetUuid = translationSetUuid;
    this.translationSetName = translationSetName;
    this.translationVariableName = translationVariableName;
  }

  public String getTranslationStringUUID() {
    return translationStringUUID;
  }

  public String getTranslationSetUuid() {
    return translationSetUuid;
  }

  public String getTranslationSetName() {
    return translationSetName;
  }

  public String getTranslationVariableName() {
    return translationVariableName;
  }
}
