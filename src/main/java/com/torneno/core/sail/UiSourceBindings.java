/*
 * Defines the well-known binding Ids of the UI evaluation context, spread over the FLOW,
 * ENVIRONMENT, DATA, SASA and CT domains, and seeds many of them into two kinds of bindings. The
 * TalsatraBindings overload of populate stores a default value for each Id it covers, and the
 * StructureBindings overload declares a StructureType for the same Ids. Both use setIfAbsent, so
 * anything the caller bound before populate runs is kept, and calling either overload again
 * changes nothing already present. Several Ids exist only as constants, and neither overload seeds
 * them.
 */
package com.torneno.core.sail;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.reaction.Save;
import com.torneno.core.expr.tree.Variable;
import com.torneno.core.structure.StructureType;
import com.torneno.core.type.Cast;

/**
 * Holds only static members; the private constructor further down stops anyone from creating an
 * instance.
 */
public final class UiSourceBindings {

  public static final String OFFLINE_BATCHED_REQUESTS_OPTIMIZATION_ENABLED = "offlineBatchedRequestsOptimizationEnabled";
  /**
   * Uses the SASA domain, unlike the FLOW Ids that follow, and neither populate overload seeds it.
   */
  public static final Id SAVE_ERRORS = new Id(Domain.SASA, "saveErrors");
  public static final Id ERROR = new Id(Domain.FLOW, "error");
  public static final Id FLOW_DIALOGS = new Id(Domain.FLOW, "dialogs");
  public static final Id FLOW_DIALOG_IDS = new Id(Domain.FLOW, "dialogIds");
  public static final Id FLOW_DIALOG_CLOSED_IDS = new Id(Domain.FLOW, "dialogClosedIds");
  public static final Id FLOW_DIALOG_SAVE_REQUESTS = new Id(Domain.FLOW, "dialogSaves");
  public static final Id FLOW_DIALOG_DUMMY_STATE = new Id(Domain.FLOW, "dialogDummyState");
  public static final Id FLOW_ACTIVE_REQUIREDNESS = new Id(Domain.FLOW, "activeRequiredness");
  public static final Id FLOW_IS_EVAL = new Id(Domain.FLOW, "isEvalMode");
  public static final Id FLOW_IS_FIRST_EVAL = new Id(Domain.FLOW, "isFirstEval");
  public static final Id FLOW_UPLOADS = new Id(Domain.FLOW, "uploads");
  public static final Id FLOW_BANNER_TEXT = new Id(Domain.FLOW, "bannerText");
  public static final Id FLOW_EVAL_PATH_SEGMENT_CODES = new Id(Domain.FLOW, "evalPathSegmentCodes");
  public static final Id FLOW_UI_TRIGGERS = new Id(Domain.FLOW, "uiTriggers");
  public static final Id FLOW_REFRESH = new Id(Domain.FLOW, "refresh");
  public static final Id FLOW_FORM_FACTOR_REFRESH_COUNT = new Id(Domain.FLOW, "formFactorRefreshCount");
  public static final Id FLOW_EVALUATION_EPOCH = new Id(Domain.FLOW, "evaluationEpoch");
  public static final Id FLOW_ES_ID = new Id(Domain.FLOW, "esId");
  public static final Id FLOW_REFRESH_AFTER_RECORD_ACTION = new Id(Domain.FLOW, "refreshAfterRecordAction");
  public static final Id FLOW_REFRESH_AFTER_RECORD_SMART_SERVICE = new Id(Domain.FLOW, "refreshAfterRecordSmartService");
  public static final Id FLOW_REFRESH_AFTER_EXTERNAL_REACTION = new Id(Domain.FLOW, "refreshAfterExternalReaction");
  public static final Id FLOW_USER_FILTER_SET_DATA = new Id(Domain.FLOW, "userFilterSetData");
  public static final Id FLOW_COMPONENT_PATH_TO_EXPAND = new Id(Domain.FLOW, "componentPathToExpand");
  public static final Id FLOW_DIRTY_FLAG = new Id(Domain.FLOW, "dirty");
  public static final Id FLOW_RECORDED_USER_UPDATES = new Id(Domain.FLOW, "recordedUserUpdates");
  public static final Id FLOW_SHOULD_RECORD_UPDATES = new Id(Domain.FLOW, "shouldRecordUpdates");
  public static final Id FLOW_DISABLE_VALIDATION = new Id(Domain.FLOW, "disableValidation");
  public static final Id FLOW_TIMERS = new Id(Domain.FLOW, "timers");
  public static final Id FLOW_LV_TIMER_ACTIVATED = new Id(Domain.FLOW, "lvTimerActivated");
  public static final Id FLOW_LV_TIMER_REQUESTED = new Id(Domain.FLOW, "lvTimerRequested");
  public static final Id FLOW_FORM_FACTORS = new Id(Domain.FLOW, "formFactors");
  public static final Id FLOW_ASYNC_EVENT_STREAMS = new Id(Domain.FLOW, "asyncEventStreams");

  public static final Id DATA_RECORD_FIELDS = new Id(Domain.DATA, "recordFields");
  public static final Id DATA_RECORD_RELATIONSHIPS = new Id(Domain.DATA, "recordRelationships");

  /**
   * Neither populate overload seeds these two Ids, so they stay unbound unless a caller sets them.
   */
  public static final Id FLOW_DYNAMIC_PARALLEL_SLOW = new Id(Domain.FLOW, "dynamicParallelSlow");
  public static final Id FLOW_DYNAMIC_PARALLEL_FAST = new Id(Domain.FLOW, "dynamicParallelFast");

  public static final Id FLOW_TEST_COUNT = new Id(Domain.FLOW, "testCount");
  public static final Id FLOW_VALIDATION_LIFE_CYCLE_ID = new Id(Domain.FLOW, "validationLifeCycleId");
  /**
   * Most ENVIRONMENT Ids below are seeded by populate. ENV_SUBMISSION_LOCATION,
   * ENV_CAPTURE_SUBMISSION_LOCATION, ENV_UI_OFFLINE_ENABLED, ENV_IN_RECORD_ACTION_DIALOG and
   * ENV_RULE_INPUT_VALUES are not seeded at all.
   */
  public static final Id ENV_CLIENT_MODE = new Id(Domain.ENVIRONMENT, "clientMode");
  public static final Id ENV_CLIENT_STATE_METADATA = new Id(Domain.ENVIRONMENT, "clientMetadataMap");
  public static final Id ENV_CLIENT_LOCALE = new Id(Domain.ENVIRONMENT, "locale");
  public static final Id ENV_CLIENT_FEATURES = new Id(Domain.ENVIRONMENT, "features");
  public static final String ENV_CLIENT_FEATURES_HEXCODE_KEY = "_HEXCODE";
  public static final Id ENV_CLIENT_FORMFORMAT = new Id(Domain.ENVIRONMENT, "formformat");
  public static final Id ENV_CLIENT_FORM_FACTOR = new Id(Domain.ENVIRONMENT, "formFactor");
  public static final Id ENV_CLIENT_USERAGENT = new Id(Domain.ENVIRONMENT, "userAgent");
  public static final Id ENV_CLIENT = new Id(Domain.ENVIRONMENT, "client");
  public static final Id ENV_URI_INFO = new Id(Domain.ENVIRONMENT, "uri");
  public static final Id ENV_CLIENT_STATEFUL = new Id(Domain.ENVIRONMENT, "stateful");
  public static final Id ENV_SUBMISSION_LOCATION = new Id(Domain.ENVIRONMENT, "submissionLocation");
  public static final Id ENV_CAPTURE_SUBMISSION_LOCATION = new Id(Domain.ENVIRONMENT, "captureSubmissionLocation");
  public static final Id ENV_UI_OFFLINE_ENABLED = new Id(Domain.ENVIRONMENT, "uiOfflineEnabled");
  public static final Id ENV_IN_RECORD_ACTION_DIALOG = new Id(Domain.ENVIRONMENT, "inRecordActionDialog");
  public static final Id ENV_ALLOW_DESIGNER_MANAGED_FILE_UPLOAD = new Id(Domain.ENVIRONMENT, "allowDesignerManagedFileUpload");
  public static final Id ENV_RULE_INPUT_VALUES = new Id(Domain.ENVIRONMENT, "ruleInputValues");
  // Start time of an eval, as a kTimestamp
  public static final Id EVAL_START_TIME = new Id(Domain.CT, "ct");
  // Holds the key for the cache from which expressions can use.
  public static final Id ENV_CONTEXT_CACHE_KEY = new Id(Domain.ENVIRONMENT, "contextCacheKey");
  /**
   * Seeded in both overloads as a null value of type LIST_OF_STRING, so readers see a typed null
   * until a caller binds a real list.
   */
  public static final Id FLOW_PREVIOUS_ASYNC_EVALS_IN_FLIGHT = new Id(Domain.FLOW, "previousAsyncEvalsInFlight");

  /**
   * Blocks instantiation, because every member is static.
   */
  private UiSourceBindings() {}

  /**
   * Seeds a default value for each covered Id and leaves any existing binding untouched. Each call
   * targets a different Id, so the order of the calls does not change the result.
   */
  public static void populate(TalsatraBindings bindings) {
    // A null bindings object is ignored rather than rejected, so the caller gets no error and
    // nothing is seeded.
    if (bindings == null) {
      return;
    }
    bindings.setIfAbsent(FLOW_UPLOADS, Type.DICTIONARY.valueOf(null));
    bindings.setIfAbsent(FLOW_BANNER_TEXT, Type.NULL.nullValue());
    bindings.setIfAbsent(FLOW_REFRESH, Type.NULL.nullValue());
    // These counters start at 0. Because setIfAbsent is used, a second populate on the same
    // bindings leaves a count that has reached 3 at 3 instead of resetting it.
    bindings.setIfAbsent(FLOW_EVALUATION_EPOCH, Type.INTEGER.valueOf(0));
    bindings.setIfAbsent(FLOW_REFRESH_AFTER_RECORD_ACTION, Type.INTEGER.valueOf(0));
    bindings.setIfAbsent(FLOW_REFRESH_AFTER_RECORD_SMART_SERVICE, Type.INTEGER.valueOf(0));
    bindings.setIfAbsent(FLOW_REFRESH_AFTER_EXTERNAL_REACTION, Type.INTEGER.valueOf(0));
    bindings.setIfAbsent(FLOW_FORM_FACTOR_REFRESH_COUNT, Type.INTEGER.valueOf(0));
    // Starts as an empty MAP rather than a null one, as FLOW_ASYNC_EVENT_STREAMS does below, so
    // readers of these two bindings get an empty dictionary instead of null.
    bindings.setIfAbsent(FLOW_USER_FILTER_SET_DATA, Type.MAP.valueOf(ImmutableDictionary.empty()));
    // A null typed as INTEGER, so the binding stays null, not 0, until a caller sets a path. The
    // counters above start at 0 instead.
    bindings.setIfAbsent(FLOW_COMPONENT_PATH_TO_EXPAND, Type.INTEGER.nullValue());
    // Ids owned by Save and Variable are seeded here too, as untyped nulls, alongside this class's
    // own constants.
    bindings.setIfAbsent(Save.SAVE_VALUE, Type.NULL.nullValue());
    bindings.setIfAbsent(Variable.EVAL_PATH, Type.NULL.nullValue());

    // Both dialog id lists start as empty LIST_OF_VARIANT values, while FLOW_ACTIVE_REQUIREDNESS
    // starts as a null list. Code that reads these bindings must handle both an empty list and a
    // null one.
    bindings.setIfAbsent(FLOW_DIALOG_IDS, Type.LIST_OF_VARIANT.valueOf(new Variant[0]));
    bindings.setIfAbsent(FLOW_DIALOG_CLOSED_IDS, Type.LIST_OF_VARIANT.valueOf(new Variant[0]));
    bindings.setIfAbsent(FLOW_DIALOG_SAVE_REQUESTS, Type.DICTIONARY.nullValue());
    bindings.setIfAbsent(FLOW_DIALOGS, Type.DICTIONARY.nullValue());
    bindings.setIfAbsent(FLOW_DIALOG_DUMMY_STATE, Type.DICTIONARY.nullValue());
    bindings.setIfAbsent(FLOW_ACTIVE_REQUIREDNESS, Type.LIST_OF_VARIANT.nullValue());

    bindings.setIfAbsent(FLOW_UI_TRIGGERS, Type.NULL.nullValue());
    bindings.setIfAbsent(FLOW_TIMERS, Type.MAP.nullValue());
    bindings.setIfAbsent(FLOW_LV_TIMER_ACTIVATED, Type.MAP.nullValue());
    bindings.setIfAbsent(FLOW_LV_TIMER_REQUESTED, Type.MAP.nullValue());
    // BOOLEAN is built from 0 here, the same default that ENV_CLIENT_STATEFUL gets below.
    bindings.setIfAbsent(FLOW_IS_FIRST_EVAL, Type.BOOLEAN.valueOf(0));
    bindings.setIfAbsent(FLOW_FORM_FACTORS, Type.LIST_OF_STRING.nullValue());
    bindings.setIfAbsent(FLOW_TEST_COUNT, Type.INTEGER.valueOf(0));
    bindings.setIfAbsent(FLOW_VALIDATION_LIFE_CYCLE_ID, Type.INTEGER.valueOf(0));

    bindings.setIfAbsent(FLOW_ASYNC_EVENT_STREAMS, Type.MAP.valueOf(ImmutableDictionary.empty()));

    // Record fields and relationships sit in the DATA domain and both start as null MAPs.
    bindings.setIfAbsent(DATA_RECORD_FIELDS, Type.MAP.nullValue());
    bindings.setIfAbsent(DATA_RECORD_RELATIONSHIPS, Type.MAP.nullValue());

    // Each client environment value starts as an untyped null here, although the StructureBindings
    // overload declares most of them as STRING or DICTIONARY.
    bindings.setIfAbsent(ENV_CLIENT_MODE, Type.NULL.nullValue());
    bindings.setIfAbsent(ENV_CLIENT_STATE_METADATA, Type.DICTIONARY.nullValue());
    bindings.setIfAbsent(ENV_CLIENT_LOCALE, Type.NULL.nullValue());
    bindings.setIfAbsent(ENV_CLIENT_FEATURES, Type.NULL.nullValue());
    bindings.setIfAbsent(ENV_CLIENT_FORMFORMAT, Type.NULL.nullValue());
    bindings.setIfAbsent(ENV_CLIENT_FORM_FACTOR, Type.NULL.nullValue());
    bindings.setIfAbsent(ENV_CLIENT_USERAGENT, Type.NULL.nullValue());
    bindings.setIfAbsent(ENV_CLIENT, Type.NULL.nullValue());
    bindings.setIfAbsent(ENV_CLIENT_STATEFUL, Type.BOOLEAN.valueOf(0));

    bindings.setIfAbsent(ENV_URI_INFO, Type.MAP.nullValue());
    // The timestamp is computed on every call, before setIfAbsent runs. If EVAL_START_TIME is
    // already bound, the new time is dropped, so a first populate at time T keeps T through later
    // calls. Cast.toKTimestamp converts the epoch milliseconds into the value stored as TIMESTAMP.
    bindings.setIfAbsent(EVAL_START_TIME, Type.TIMESTAMP.valueOf(Cast.toKTimestamp(System.currentTimeMillis())));
    // The only Id seeded with a non-null value of true. It is also the only Id here that gets no
    // matching type in the StructureBindings overload.
    bindings.setIfAbsent(ENV_ALLOW_DESIGNER_MANAGED_FILE_UPLOAD, Value.TRUE);
    bindings.setIfAbsent(ENV_CONTEXT_CACHE_KEY, Type.NULL.nullValue());
    bindings.setIfAbsent(FLOW_PREVIOUS_ASYNC_EVALS_IN_FLIGHT, Type.LIST_OF_STRING.nullValue());
  }

  /**
   * Declares the expected type of each seeded binding with setIfAbsent, so types the caller
   * declared beforehand are kept. Every Id declared here also gets a default value in the
   * TalsatraBindings overload.
   */
  public static void populate(StructureBindings bindings) {
    // As in the other overload, a null bindings object is skipped silently.
    if (bindings == null) {
      return;
    }
    bindings.setIfAbsent(FLOW_UPLOADS, new StructureType(Type.DICTIONARY));
    bindings.setIfAbsent(FLOW_BANNER_TEXT, new StructureType(Type.NULL));
    bindings.setIfAbsent(FLOW_REFRESH, new StructureType(Type.NULL));
    bindings.setIfAbsent(FLOW_EVALUATION_EPOCH, new StructureType(Type.INTEGER));
    bindings.setIfAbsent(FLOW_REFRESH_AFTER_RECORD_ACTION, new StructureType(Type.INTEGER));
    bindings.setIfAbsent(FLOW_REFRESH_AFTER_RECORD_SMART_SERVICE, new StructureType(Type.INTEGER));
    bindings.setIfAbsent(FLOW_REFRESH_AFTER_EXTERNAL_REACTION, new StructureType(Type.INTEGER));
    bindings.setIfAbsent(FLOW_FORM_FACTOR_REFRESH_COUNT, new StructureType(Type.INTEGER));
    bindings.setIfAbsent(FLOW_USER_FILTER_SET_DATA, new StructureType(Type.MAP));
    // Declared INTEGER to match the INTEGER-typed null used as its default value.
    bindings.setIfAbsent(FLOW_COMPONENT_PATH_TO_EXPAND, new StructureType(Type.INTEGER));
    bindings.setIfAbsent(Save.SAVE_VALUE, new StructureType(Type.NULL));
    bindings.setIfAbsent(Variable.EVAL_PATH, new StructureType(Type.NULL));

    bindings.setIfAbsent(FLOW_DIALOG_IDS, new StructureType(Type.LIST_OF_VARIANT));
    bindings.setIfAbsent(FLOW_DIALOG_CLOSED_IDS, new StructureType(Type.LIST_OF_VARIANT));
    bindings.setIfAbsent(FLOW_DIALOG_SAVE_REQUESTS, new StructureType(Type.DICTIONARY));
    bindings.setIfAbsent(FLOW_DIALOGS, new StructureType(Type.DICTIONARY));
    bindings.setIfAbsent(FLOW_DIALOG_DUMMY_STATE, new StructureType(Type.DICTIONARY));
    bindings.setIfAbsent(FLOW_ACTIVE_REQUIREDNESS, new StructureType(Type.LIST_OF_VARIANT));

    bindings.setIfAbsent(FLOW_UI_TRIGGERS, new StructureType(Type.NULL));
    bindings.setIfAbsent(FLOW_TIMERS, new StructureType(Type.MAP));
    bindings.setIfAbsent(FLOW_LV_TIMER_ACTIVATED, new StructureType(Type.MAP));
    bindings.setIfAbsent(FLOW_LV_TIMER_REQUESTED, new StructureType(Type.MAP));
    // BOOLEAN matches the valueOf(0) default that the other overload gives this Id.
    bindings.setIfAbsent(FLOW_IS_FIRST_EVAL, new StructureType(Type.BOOLEAN));
    bindings.setIfAbsent(FLOW_FORM_FACTORS, new StructureType(Type.LIST_OF_STRING));
    bindings.setIfAbsent(FLOW_TEST_COUNT, new StructureType(Type.INTEGER));
    bindings.setIfAbsent(FLOW_VALIDATION_LIFE_CYCLE_ID, new StructureType(Type.INTEGER));
    bindings.setIfAbsent(FLOW_ASYNC_EVENT_STREAMS, new StructureType(Type.MAP));

    bindings.setIfAbsent(DATA_RECORD_FIELDS, new StructureType(Type.MAP));
    bindings.setIfAbsent(DATA_RECORD_RELATIONSHIPS, new StructureType(Type.MAP));

    // These client Ids are declared STRING or DICTIONARY, while their default values in the other
    // overload are nulls of type NULL.
    bindings.setIfAbsent(ENV_CLIENT_MODE, new StructureType(Type.STRING));
    bindings.setIfAbsent(ENV_CLIENT_STATE_METADATA, new StructureType(Type.DICTIONARY));
    bindings.setIfAbsent(ENV_CLIENT_LOCALE, new StructureType(Type.STRING));
    bindings.setIfAbsent(ENV_CLIENT_FEATURES, new StructureType(Type.DICTIONARY));
    bindings.setIfAbsent(ENV_CLIENT_FORMFORMAT, new StructureType(Type.STRING));
    bindings.setIfAbsent(ENV_CLIENT_FORM_FACTOR, new StructureType(Type.STRING));
    bindings.setIfAbsent(ENV_CLIENT_USERAGENT, new StructureType(Type.STRING));
    bindings.setIfAbsent(ENV_CLIENT, new StructureType(Type.STRING));
    bindings.setIfAbsent(ENV_CLIENT_STATEFUL, new StructureType(Type.BOOLEAN));

    bindings.setIfAbsent(ENV_URI_INFO, new StructureType(Type.MAP));
    // TIMESTAMP matches the value the other overload builds from the current time.
    bindings.setIfAbsent(EVAL_START_TIME, new StructureType(Type.TIMESTAMP));
    bindings.setIfAbsent(ENV_CONTEXT_CACHE_KEY, new StructureType(Type.NULL));
    // LIST_OF_STRING matches the typed null default for this Id in the other overload.
    bindings.setIfAbsent(FLOW_PREVIOUS_ASYNC_EVALS_IN_FLIGHT, new StructureType(Type.LIST_OF_STRING));
  }
}
