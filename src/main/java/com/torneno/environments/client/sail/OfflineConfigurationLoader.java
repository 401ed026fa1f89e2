/*
 * Turns one map of offline bundle data, usually parsed from JSON, into the settings an offline
 * session starts with. The constructor reads almost everything eagerly: supported actions, actions
 * that clear the dirty flag, dirty-check domains, calendar id, document versions, two sets of
 * feature toggles, localization, translation strings and the designer UI expression. Most
 * malformed or unknown entries are skipped, and each missing section gives an empty or default
 * result. The getters then serve these cached values. The nested "dependencies" section is read
 * only when initializeUiDependencies or initializeUiRuleDependencies is called, and those calls
 * push types, record types and rules into repositories the caller supplies.
 */
package com.torneno.environments.client.sail;

import com.torneno.core.Constants;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Expression;
import com.torneno.core.expr.SaveRequestEvent.Action;
import com.torneno.core.expr.portable.CdtSerializer;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.string.Strings;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleRepository;
import com.torneno.core.expr.rule.RuleType;
import com.torneno.environments.client.ClientRule;
import com.torneno.environments.client.expr.OfflineTranslationStringData;
import com.torneno.environments.client.record.OfflineRecordDataRepository;
import com.torneno.environments.core.ThunkTypeProvider;
import com.torneno.sail.UiSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Loads the offline bundle data that is required to bootstrap a new offline mode session.
 *
 * The offline bundle data is JSON, and this loader maps fields in that JSON to the values that are required
 * when bootstrapping a new offline session.
 */
public class OfflineConfigurationLoader {

  /**
   * These three keys are looked up in the map built from the "localization" section, not in the
   * top-level bundle map.
   */
  private static final String BOOTSTRAP_LOCALE_COUNTRY_KEY = "localeCountry";
  private static final String BOOTSTRAP_LOCALE_LANGUAGE_KEY = "localeLanguage";
  private static final String BOOTSTRAP_PRIMARY_TIMEZONE_ID_KEY = "timezoneId";

  private static final String LOCALIZATION_KEY = "localization";
  private static final String DEFAULT_LOCALE_KEY = "defaultLocale";
  private static final String TRANSLATION_STRINGS_KEY = "translationStrings";
  private static final String TRANSLATION_STRING_VARIABLES_KEY = "translationStringVariables";
  private static final String SET_AND_TEXT_INFO_KEY = "setAndTextInfo";
  private static final String TRANSLATION_SET_UUID_KEY = "translationSetUuid";
  private static final String TRANSLATION_SET_NAME_KEY = "translationSetName";

  public static final String OFFLINE_BUNDLE_VERSION_KEY = "offlineBundleVersion";

  // Known Offline Data View keys
  private static final String OFFLINE_DATA_DOCUMENTS_KEY = "documents";
  /**
   * These keys hold arrays of plain names, which VALID_ACTION_FROM_KEY and VALID_DOMAIN_FROM_KEY
   * turn into objects in the constructor.
   */
  private static final String OFFLINE_DATA_SUPPORTED_ACTIONS_KEY = "supportedActions";
  private static final String OFFLINE_DATA_ACTIONS_DIRTY_FLAG_KEY = "actionsClearingDirtyFlag";
  private static final String OFFLINE_DATA_DIRTY_CHECK_DOMAINS_KEY = "domainsForDirtyCheck";
  /**
   * The value under this key must be a nested map. Its sub-keys are the three Dependencies View
   * keys below.
   */
  private static final String OFFLINE_DATA_DEPENDENCIES_KEY = "dependencies";
  /**
   * Both toggle keys name top-level maps from feature key to boolean, read by
   * getFeatureTogglesMap.
   */
  public static final String SERVER_FEATURES_KEY = "serverFeatures";
  public static final String LAUNCH_DARKLY_SERVER_FEATURES_KEY = "launchDarklyServerFeatures";
  public static final String OFFLINE_DATA_KEY = "offlineData";
  /**
   * Read on each call to offlineDataUriTemplates and returned as a raw string, never parsed here.
   */
  private static final String URI_TEMPLATES = "uriTemplates";
  public static final String OFFLINE_CALENDAR_KEY = "offlineCalendarData";
  /**
   * Used when "calendarId" is absent, null or not a string.
   */
  private static final String DEFAULT_CALENDAR_ID = "gregorian";
  /**
   * Holds an expression in stored form. Without it the loader uses Expression.EMPTY.
   */
  private static final String DESIGNER_UI_EXPRESSION = "designerUiExpression";

  // Known Dependencies View keys
  private static final String DEPENDENCIES_RECORD_TYPES_KEY = "recordTypes";
  /**
   * Each of these keys maps to an array of dictionaries inside the "dependencies" map.
   */
  private static final String DEPENDENCIES_DESIGNER_RULES_KEY = "designerRules";
  private static final String DEPENDENCIES_DESIGNER_TYPES_KEY = "designerTypes";

  // RULES KEYS
  private static final String RULE_EXPRESSION_KEY = "ruleExpression";
  /**
   * An array of dictionaries. Each one supplies a parameter name under RULE_INPUT_NAME_KEY and an
   * integer type id under RULE_INPUT_TYPE_ID_KEY.
   */
  private static final String RULE_RULE_INPUTS_KEY = "ruleInputs";
  private static final String RULE_NAME_KEY = "ruleName";
  private static final String RULE_UUID_KEY = "ruleUuid";
  private static final String RULE_INPUT_NAME_KEY = "ruleInputName";
  private static final String RULE_INPUT_TYPE_ID_KEY = "ruleInputTypeId";
  /**
   * An integer passed to RuleType.getRuleType. When it is absent, the rule is treated as FREEFORM.
   */
  private static final String RULE_TYPE_KEY = "ruleType";
  private static final String RULE_VALUE_KEY = "ruleValue";

  // Functions
  private static final Function<String, Action> VALID_ACTION_FROM_KEY = actionName -> {
    // The first four names map to the shared UiSource actions. The last two build a new Action
    // that keeps the *_ACTION name but pairs it with a different UiSource value and fixed flags
    // (true, false). Any other name gives null.
    if (UiSource.SUBMIT.getName().equals(actionName)) {
      return UiSource.SUBMIT;
    }
    if (UiSource.SAVE.getName().equals(actionName)) {
      return UiSource.SAVE;
    }
    if (UiSource.REJECT_TASK.getName().equals(actionName)) {
      return UiSource.REJECT_TASK;
    }
    if (UiSource.UNACCEPT.getName().equals(actionName)) {
      return UiSource.UNACCEPT;
    }
    if (UiSource.SHOW_REASSIGN_MODAL_ACTION.getName().equals(actionName)) {
      return new Action(UiSource.SHOW_REASSIGN_MODAL_ACTION.getName(), UiSource.SHOW_REASSIGN_MODAL, true, false);
    }
    if (UiSource.ACCEPT_ACTION.getName().equals(actionName)) {
      return new Action(UiSource.ACCEPT_ACTION.getName(), UiSource.ACCEPT, true, false);
    }

    // Returning null lets the constructor's nonNull filter drop unrecognized names, so they never
    // cause an error.
    return null;
  };

  /**
   * Only the AC and PV domains are recognized. Every other name becomes null and is filtered out.
   */
  private static final Function<String, Domain> VALID_DOMAIN_FROM_KEY = domainName -> {
    if (Domain.AC.getDomainName().equals(domainName)) {
      return Domain.AC;
    }
    if (Domain.PV.getDomainName().equals(domainName)) {
      return Domain.PV;
    }

    return null;
  };

  /**
   * Kept after construction because offlineDataUriTemplates and the dependency initializers read
   * it lazily.
   */
  private final ImmutableDictionary offlineDataMap;

  private final Action[] offlineSupportedActions;
  private final Action[] actionsClearingDirtyFlag;
  private final Domain[] domainsForDirtyCheck;
  private final String calendarId;
  /**
   * Outer key is the content id; inner map goes from version string to opaque id, as built by
   * getDocumentMap.
   */
  private final Map<String /* contentId */, Map<String, String> /* version -> opaqueId */> contentIdsToVersionData;
  private final Map<String /* FeatureKey */, Boolean /* Enabled */> featureToggles;
  private final Map<String /* FeatureKey */, Boolean /* Enabled */> launchDarklyFeatureToggles;

  private final Map<String, String> localization;
  /**
   * Filled once in the constructor and returned directly by getTranslationStringUuidDataMap.
   */
  private Map<String, OfflineTranslationStringData> translationStringDataMap;

  private final Expression designerUiExpression;

  /**
   * Parses the JSON text into a map value and hands its dictionary to the other constructor.
   */
  public OfflineConfigurationLoader(String serializedOfflineData) {
    this(Type.MAP.fromJson(serializedOfflineData));
  }

  public OfflineConfigurationLoader(ImmutableDictionary offlineDataMap) {
    // Must be assigned first, because getDocumentMap, getFeatureTogglesMap, getLocalizationMap and
    // getTranslationStringMap read the field rather than the parameter.
    this.offlineDataMap = offlineDataMap;

    // Unrecognized names are dropped silently. For example, an array with SUBMIT's name and one
    // unknown name yields a one-element array holding UiSource.SUBMIT.
    this.offlineSupportedActions = Arrays.stream(getStringArrayFromMap(offlineDataMap, OFFLINE_DATA_SUPPORTED_ACTIONS_KEY))
        .map(VALID_ACTION_FROM_KEY)
        .filter(Objects::nonNull)
        .toArray(Action[]::new);

    this.actionsClearingDirtyFlag = Arrays.stream(getStringArrayFromMap(offlineDataMap, OFFLINE_DATA_ACTIONS_DIRTY_FLAG_KEY))
        .map(VALID_ACTION_FROM_KEY)
        .filter(Objects::nonNull)
        .toArray(Action[]::new);

    this.domainsForDirtyCheck = Arrays.stream(getStringArrayFromMap(offlineDataMap, OFFLINE_DATA_DIRTY_CHECK_DOMAINS_KEY))
        .map(VALID_DOMAIN_FROM_KEY)
        .filter(Objects::nonNull)
        .toArray(Domain[]::new);

    // Every derived field is computed here once, so later changes to the bundle are not seen
    // unless a new loader is built.
    this.calendarId = getCalendarIdFromMap(offlineDataMap);
    this.contentIdsToVersionData = getDocumentMap();
    this.featureToggles = getFeatureTogglesMap(SERVER_FEATURES_KEY);
    this.launchDarklyFeatureToggles = getFeatureTogglesMap(LAUNCH_DARKLY_SERVER_FEATURES_KEY);
    this.localization = getLocalizationMap();
    this.translationStringDataMap = getTranslationStringMap();

    // A missing or non-string value gives Expression.EMPTY. Otherwise the stored form is parsed
    // here, so a bad expression fails construction.
    final String expressionString = getStringFromMap(offlineDataMap, DESIGNER_UI_EXPRESSION);
    this.designerUiExpression = expressionString == null ? Expression.EMPTY : Expression.fromStoredForm(expressionString);
  }

  public String offlineDataUriTemplates() {
    return getStringFromMap(offlineDataMap, URI_TEMPLATES);
  }

  /**
   * Reads the literal "calendarId" key, which has no constant. A present value that is not a
   * String also falls back to the Gregorian default.
   */
  private String getCalendarIdFromMap(ImmutableDictionary offlineDataMap) {
    final Value value = offlineDataMap.get("calendarId");
    if (Objects.isNull(value) || value.isNull()) {
      return DEFAULT_CALENDAR_ID;
    }
    final Object obj = value.getValue();
    return obj instanceof String ?
        (String) obj
        : DEFAULT_CALENDAR_ID;
  }

  private String[] getStringArrayFromMap(ImmutableDictionary offlineDataMap, String key) {
    final Value value = offlineDataMap.get(key);
    // The stored value must already be a String[]. Any other shape, such as a single string, gives
    // an empty array, and the result then holds no actions or domains.
    if (value == null || value.isNull() || !(value.getValue() instanceof String[])) {
      return new String[0];
    }

    return (String[]) value.getValue();
  }

  /**
   * Reads a string from the map. If the value is missing, null or not a string, null is returned
   * @param offlineDataMap map of the offline data
   * @param key key of the value to read
   * @return the string stored under the key, or null
   */
  private String getStringFromMap(ImmutableDictionary offlineDataMap, String key) {
    final Value value = offlineDataMap.get(key);
    if (value == null || value.isNull() || !(value.getValue() instanceof String)) {
      return null;
    }

    return (String) value.getValue();
  }

  public String getCalendarId() {
    return calendarId;
  }

  public Action[] getOfflineSupportedActions() {
    // Returns a copy, so callers cannot reorder or replace entries in the loader's array. The same
    // applies to the two getters below.
    return Arrays.copyOf(offlineSupportedActions, offlineSupportedActions.length);
  }

  public Action[] getActionsClearingDirtyFlag() {
    return Arrays.copyOf(actionsClearingDirtyFlag, actionsClearingDirtyFlag.length);
  }

  public Domain[] getDomainsForDirtyCheck() {
    return Arrays.copyOf(domainsForDirtyCheck, domainsForDirtyCheck.length);
  }

  /**
   * Uses the JVM default locale only when both parts are missing. If just one is present, the
   * other becomes an empty string, so language "fr" with no country gives new Locale("fr", "").
   */
  public Locale getBootstrapLocale() {
    final String country = localization.get(BOOTSTRAP_LOCALE_COUNTRY_KEY);
    final String language = localization.get(BOOTSTRAP_LOCALE_LANGUAGE_KEY);
    if (country == null && language == null) {
      return Locale.getDefault();
    }
    return new Locale(language == null ? "" : language, country == null ? "" : country);
  }

  /**
   * The JVM default applies only when no id is given. TimeZone.getTimeZone returns GMT for an id
   * it does not recognize.
   */
  public TimeZone getPrimaryTimeZone() {
    final String primaryTimezoneId = localization.get(BOOTSTRAP_PRIMARY_TIMEZONE_ID_KEY);
    if (primaryTimezoneId == null) {
      return TimeZone.getDefault();
    }
    return TimeZone.getTimeZone(primaryTimezoneId);
  }

  public Expression getDesignerUiExpression() {
    return designerUiExpression;
  }

  /**
   * Looks up the content id first and then the version. A null or unknown content id, or an
   * unknown version, gives null.
   */
  public String getOpaqueId(String contentId, String version) {
    if (contentId == null) {
      return null;
    }

    Map<String, String> versionToOpaqueIdMap = contentIdsToVersionData.get(contentId);
    if (versionToOpaqueIdMap == null) {
      return null;
    }

    // No version given: use the current version
    if (version == null) {
      // A null version is looked up under the string form of Constants.VERSION_CURRENT, so the
      // bundle must store the current version under that exact key.
      return versionToOpaqueIdMap.get(Constants.VERSION_CURRENT.toString());
    }

    return versionToOpaqueIdMap.get(version);
  }

  /**
   * Returns the entry set of the internal HashMap itself, which is not wrapped or copied.
   */
  public Set<Map.Entry<String, Map<String, String>>> getOpaqueIdEntries() {
    return contentIdsToVersionData.entrySet();
  }

  /**
   * Read-only view over the map built at construction. Both toggle getters work this way.
   */
  public Map<String, Boolean> getFeatureToggles() {
    return Collections.unmodifiableMap(featureToggles);
  }

  public Map<String, Boolean> getLaunchDarklyFeatureToggles() {
    return Collections.unmodifiableMap(launchDarklyFeatureToggles);
  }

  /**
   * If the "dependencies" map is missing, this returns before touching any repository, so the
   * record repository is not cleared. Otherwise it runs three steps in a fixed order: datatypes
   * first, then record types, then rules.
   */
  public void initializeUiDependencies(RuleRepository rr, ThunkTypeProvider thunkTypeProvider,
      OfflineRecordDataRepository ordr) {
    Value dependencyValue = offlineDataMap.get(OFFLINE_DATA_DEPENDENCIES_KEY);
    if (dependencyValue == null || dependencyValue.getType() != Type.MAP) {
      return;
    }

    final ImmutableDictionary dependencies = (ImmutableDictionary) dependencyValue.getValue();

    initializeUiTypeDependencies(dependencies, thunkTypeProvider);
    initializeUiRecordDependencies(dependencies, ordr);
    initializeUiRuleDependencies(dependencies, rr);
  }

  /**
   * getFromMap casts without checking, so a value under "designerTypes" that is not an
   * ImmutableDictionary[] throws ClassCastException on assignment. A missing key simply adds
   * nothing.
   */
  private void initializeUiTypeDependencies(ImmutableDictionary dependencies, ThunkTypeProvider thunkTypeProvider) {
    final ImmutableDictionary[] designerTypes =
        getFromMap(dependencies, DEPENDENCIES_DESIGNER_TYPES_KEY);

    if (designerTypes != null) {
      // Wraps the array back into a LIST_OF_MAP value, because the deserializer takes a Value and
      // returns a stream of datatypes.
      thunkTypeProvider.addDatatypes(CdtSerializer.deserializeDatatypesFromValue(
          Type.LIST_OF_MAP.valueOf(designerTypes)
      ).collect(Collectors.toList()));
    }
  }

  /**
   * Registers only the designer rules. Unlike initializeUiDependencies, it neither adds datatypes
   * nor clears the record repository.
   */
  public void initializeUiRuleDependencies(RuleRepository rr) {
    Value dependencyValue = offlineDataMap.get(OFFLINE_DATA_DEPENDENCIES_KEY);
    if (dependencyValue == null || dependencyValue.getType() != Type.MAP) {
      return;
    }

    initializeUiRuleDependencies((ImmutableDictionary) dependencyValue.getValue(), rr);

  }

  private void initializeUiRuleDependencies(ImmutableDictionary dependencies, RuleRepository rr) {
    final ImmutableDictionary[] designerRules =
        getFromMap(dependencies, DEPENDENCIES_DESIGNER_RULES_KEY);

    if (designerRules != null) {
      for (ImmutableDictionary rule : designerRules) {
        registerDependency(rr, rule);
      }
    }

  }

  /**
   * The repository is cleared even when "recordTypes" is absent, so any dependencies map replaces
   * previously registered record types.
   */
  private void initializeUiRecordDependencies(ImmutableDictionary dependencies, OfflineRecordDataRepository ordr) {

    ordr.clear();

    final ImmutableDictionary[] recordTypes = getFromMap(dependencies, DEPENDENCIES_RECORD_TYPES_KEY);

    if (recordTypes != null) {
      for (ImmutableDictionary recordType : recordTypes) {
        registerDependency(recordType, ordr);
      }
    }
  }

  private void registerDependency(ImmutableDictionary recordDmo, OfflineRecordDataRepository ordr) {
    ordr.addRecordType(recordDmo);
  }

  /**
   * Freeform types get an expression parsed from stored form plus parameter names and types.
   * CONSTANT gets only the value. Any other type gets just name, uuid and type.
   */
  private Rule newDesignerUiRule(String ruleExpressionStoredForm, String uniqueName, String ruleUuid, RuleType ruleType,
                                 String[] ruleParameterNames, Type[] ruleParameterTypes,
                                 Value constantValue) {
    final Rule.RuleBuilder ruleBuilder = new ClientRule.ClientRuleBuilder()
        .setSystem(false)
        .setType(ruleType)
        .setName(uniqueName)
        .setUuid(ruleUuid);

    if (ruleType.isFreeform()) {
      ruleBuilder.setExpression(Expression.fromStoredForm(ruleExpressionStoredForm))
          .setParameterNames(ruleParameterNames)
          .setParameterTypes(ruleParameterTypes);
    } else if (ruleType == RuleType.CONSTANT) {
      ruleBuilder.setValue(constantValue);
    }
    return ruleBuilder.build();
  }

  /**
   * Rule type defaults to FREEFORM when the integer is absent. Freeform rules need a "ruleInputs"
   * array, and a missing one makes the loop below throw NullPointerException.
   */
  private void registerDependency(RuleRepository rr, ImmutableDictionary dependency) {
    final String ruleUuid = getFromMap(dependency, RULE_UUID_KEY);
    final String uniqueName = getFromMap(dependency, RULE_NAME_KEY);

    final Integer ruleTypeInt = getFromMap(dependency, RULE_TYPE_KEY);
    final RuleType ruleType = ruleTypeInt != null
        ? RuleType.getRuleType(ruleTypeInt)
        : RuleType.FREEFORM;

    final Rule rule;
    if (ruleTypeInt == null || ruleType.isFreeform()) {
      final String ruleExpressionStoredForm = getFromMap(dependency, RULE_EXPRESSION_KEY);
      final ImmutableDictionary[] ruleInputs = getFromMap(dependency, RULE_RULE_INPUTS_KEY);

      final List<String> ruleParameterNamesList = new ArrayList<>();
      final List<Type> ruleParameterTypesList = new ArrayList<>();

      // Names and types are added in step, so index i of each array describes the same parameter.
      for (ImmutableDictionary ruleInput : ruleInputs) {
        final String ruleInputName = getFromMap(ruleInput, RULE_INPUT_NAME_KEY);
        final Integer ruleInputTypeId = getFromMap(ruleInput, RULE_INPUT_TYPE_ID_KEY);

        ruleParameterNamesList.add(ruleInputName);
        ruleParameterTypesList.add(Type.getType(ruleInputTypeId));
      }
      final String[] ruleParameterNames = ruleParameterNamesList.toArray(new String[0]);
      final Type[] ruleParameterTypes = ruleParameterTypesList.toArray(new Type[0]);

      rule = newDesignerUiRule(ruleExpressionStoredForm, uniqueName, ruleUuid,
          ruleType, ruleParameterNames, ruleParameterTypes, null);
    } else if (ruleType == RuleType.CONSTANT){
      // The raw Value is stored as-is, with no type check.
      final Value constantValue = dependency.get(RULE_VALUE_KEY);
      rule = newDesignerUiRule(null, uniqueName, ruleUuid, ruleType,
          null, null, constantValue);
    } else {
      // Any rule type that is neither freeform nor CONSTANT is skipped and never reaches the
      // repository.
      rule = null;
    }

    if (rule != null) {
      rr.setRule(rule);
    }
  }

  /**
   * Builds content id to version to opaque id, keeping only string values. For example,
   * {"documents": {"c1": {"v1": "o1", "v2": 5}}} gives {c1={v1=o1}}. A content id whose value is
   * not a map is left out entirely. A map with no string entries still yields an empty inner map.
   */
  private Map<String, Map<String, String>> getDocumentMap() {
    final Map<String, Map<String, String>> map = new HashMap<>();

    final Value documentsValue = offlineDataMap.get(OFFLINE_DATA_DOCUMENTS_KEY);
    if (documentsValue == null || documentsValue.getType() != Type.MAP) {
      return map;
    }

    final ImmutableDictionary documentImmutableDictionary = (ImmutableDictionary) documentsValue.getValue();

    for (String contentId : documentImmutableDictionary.getKeys()) {
      Value versionsValue = documentImmutableDictionary.get(contentId);

      if (versionsValue.isNull() || versionsValue.getType() != Type.MAP) {
        continue;
      }

      Map<String, String> versionMap = new HashMap<>();

      final ImmutableDictionary versionImmutableDictionary = (ImmutableDictionary) versionsValue.getValue();
      for (Map.Entry<String, Value> entry : versionImmutableDictionary.entrySet()) {
        if (entry == null || entry.getKey() == null || entry.getValue() == null || entry.getValue().isNull()) {
          continue;
        }

        if (entry.getValue().getType() != Type.STRING) {
          continue;
        }

        versionMap.put(entry.getKey(), entry.getValue().toString());
      }

      map.put(contentId, versionMap);
    }

    return map;
  }

  /**
   * The cast is unchecked here. A wrong type surfaces as ClassCastException where the caller
   * assigns the result. A missing key gives null.
   */
  private static <T> T getFromMap(ImmutableDictionary map, String key) {
    final Value dep = map.get(key);
    return dep != null ? (T) dep.getValue() : null;
  }

  /**
   * Keeps only entries whose value is a string. Other values, such as numbers, are skipped and so
   * read as absent by the locale and timezone getters.
   */
  private Map<String, String> getLocalizationMap() {
    final Map<String, String> map = new HashMap<>();

    final Value localizationValue = offlineDataMap.get(LOCALIZATION_KEY);
    if (localizationValue == null || localizationValue.getType() != Type.MAP) {
      return map;
    }

    final ImmutableDictionary immutableDictionary = (ImmutableDictionary) localizationValue.getValue();

    for (String key : immutableDictionary.getKeys()) {
      Value value = immutableDictionary.get(key);

      if (value.isNull() || value.getType() != Type.STRING) {
        continue;
      }

      map.put(key, value.toString());
    }

    return map;
  }

  /**
   * Keeps only boolean values, so an entry like "flagA": "true" as a string is dropped.
   */
  private Map<String, Boolean> getFeatureTogglesMap(String featureTogglesKey) {
    final Map<String, Boolean> map = new HashMap<>();

    final Value serverFeaturesValue = offlineDataMap.get(featureTogglesKey);
    if (serverFeaturesValue == null || serverFeaturesValue.getType() != Type.MAP) {
      return map;
    }

    final ImmutableDictionary immutableDictionary = (ImmutableDictionary) serverFeaturesValue.getValue();

    for (String key : immutableDictionary.getKeys()) {
      Value value = immutableDictionary.get(key);

      if (value.isNull() || value.getType() != Type.BOOLEAN) {
        continue;
      }

      map.put(key, value.booleanValue());
    }

    return map;
  }

  /* ------------ TRANSLATION STRING HANDLING (BEGIN)------------ */
  private Map<String, OfflineTranslationStringData> getTranslationStringMap() {
    // Each entry maps a translation string uuid to a dictionary with "setAndTextInfo" and optional
    // "translationStringVariables". An entry is kept only if the uuid, set uuid, set name and
    // default locale are all non-empty. For example, {"t1": {"setAndTextInfo":
    // {"translationSetUuid": "s1", "translationSetName": "Greetings", "defaultLocale": "en", "en":
    // "Hello", "fr": "Bonjour"}}} yields data for t1 with default Locale("en") and two
    // localizations.
    Map<String, OfflineTranslationStringData> map = new HashMap<>();

    final Value translationStringsMapValue = offlineDataMap.get(TRANSLATION_STRINGS_KEY);
    if (Value.isNull(translationStringsMapValue) || translationStringsMapValue.getType() != Type.MAP) {
      return map;
    }

    for (Map.Entry<String, Value> entry : ((ImmutableDictionary) translationStringsMapValue.getValue()).entrySet()) {
      final String translationStringUuid = entry.getKey();
      final Value value = entry.getValue();

      if (Value.isNull(value) || value.getType() != Type.MAP) {
        continue;
      }

      final ImmutableDictionary immutableDictionary = (ImmutableDictionary) value.getValue();
      final Value setAndTextInfoValue = immutableDictionary.get(SET_AND_TEXT_INFO_KEY);
      if (Value.isNull(setAndTextInfoValue) || setAndTextInfoValue.getType() != Type.MAP) {
        continue;
      }

      Map<Locale, String> translationStringLocalizations = new HashMap<>();
      String defaultLocaleKey = null;
      String translationSetUuid = null;
      String translationSetName = null;
      for (Map.Entry<String, Value> setAndTextEntry : ((ImmutableDictionary) setAndTextInfoValue.getValue()).entrySet()) {
        final String key = setAndTextEntry.getKey();
        final Value setAndTextEntryValue = setAndTextEntry.getValue();

        if (Strings.isNullOrEmpty(key) || Value.isNull(setAndTextEntryValue) || setAndTextEntryValue.getType() != Type.STRING) {
          continue;
        }

        if (key.equals(TRANSLATION_SET_UUID_KEY)) {
          translationSetUuid = setAndTextEntryValue.toString();
        } else if (key.equals(TRANSLATION_SET_NAME_KEY)) {
          translationSetName = setAndTextEntryValue.toString();
        } else if (key.equals(DEFAULT_LOCALE_KEY)) {
          defaultLocaleKey = setAndTextEntryValue.toString();
        } else {
          // Every other JSON key is expected to be a locale
          translationStringLocalizations.put(new Locale(key), setAndTextEntryValue.toString());
        }
      }

      // Variables are read before the validity check below, so an entry that is then skipped still
      // has its variables parsed.
      Map<String, String> translationStringVariablesMap = getVariableUuidNameMap(immutableDictionary);

      if (Strings.isNullOrEmpty(translationStringUuid) || Strings.isNullOrEmpty(translationSetUuid) ||
          Strings.isNullOrEmpty(translationSetName) || Strings.isNullOrEmpty(defaultLocaleKey)) {
        continue;
      }

      map.put(translationStringUuid, new OfflineTranslationStringData(
          translationStringUuid, translationSetUuid, translationSetName, new Locale(defaultLocaleKey), 
          translationStringLocalizations, translationStringVariablesMap));
    }

    return map;
  }

  /** Returns a map from translation variable UUID to the UUID of the translation string that holds it. */
  public Map<String, String> getTranslationVariableUuidStringUuidMap() {
    // Inverts the per-string variable maps. If one variable uuid appears under two translation
    // strings, the one visited last wins, and HashMap iteration order is unspecified.
    Map<String, String> resultVariableUuidToTranslationStringUuidMap = new HashMap<>();
    for (Map.Entry<String, OfflineTranslationStringData> entry : this.translationStringDataMap.entrySet()) {
      String key = entry.getKey();
      entry.getValue().getVariableUuidNameMap().keySet().forEach(variableUuid -> {
        resultVariableUuidToTranslationStringUuidMap.put(variableUuid, key);
      });
    }
    return resultVariableUuidToTranslationStringUuidMap;
  }

  /** Returns the map from translation string UUID to its translation data. */
  public Map<String, OfflineTranslationStringData> getTranslationStringUuidDataMap() {
    // Returns the internal map itself rather than a copy or read-only view.
    return this.translationStringDataMap;
  }

  /**
   * Maps variable uuid to variable name, skipping empty uuids and non-string names. A missing
   * section gives an empty map.
   */
  private Map<String, String> getVariableUuidNameMap(ImmutableDictionary immutableDictionary) {
    final Map<String, String> translationStringVariablesMap = new HashMap<>();

    Value translationStringVariableMapValue = immutableDictionary.get(TRANSLATION_STRING_VARIABLES_KEY);

    if (Value.isNull(translationStringVariableMapValue) || translationStringVariableMapValue.getType() != Type.MAP) {
      return translationStringVariablesMap;
    }

    for (Map.Entry<String, Value> variableEntry : ((ImmutableDictionary) translationStringVariableMapValue.getValue()).entrySet()) {
      final String variableUuid = variableEntry.getKey();
      final Value variableNameStringValue = variableEntry.getValue();

      if (Strings.isNullOrEmpty(variableUuid) || Value.isNull(variableNameStringValue) || variableNameStringValue.getType() != Type.STRING) {
        continue;
      }

      translationStringVariablesMap.put(variableUuid, variableNameStringValue.toString());
    }

    return translationStringVariablesMap;
  }
  /* ------------ TRANSLATION STRING HANDLING (END)------------ */
}
