package com.torneno.suiteapi.common.exceptions;

import com.torneno.exceptions.TalsatraErrorCode;

import java.io.Serializable;

/**
 * Holds error codes as shared constants. Each constant is built once when the class loads and
 * checked by the private constructor. Nothing here stops two constants from holding the same code
 * string: a duplicate still compiles and still passes the namespace check. Before adding a code,
 * search this file for its suffix.
 */
public class ErrorCode
  extends
    TalsatraErrorCode
  implements
    Serializable
{

  /**
   * These codes take the 4579 range from 016 upward. A new code in this group follows 028.
   */
  public static final ErrorCode MINING_PROCESS_SYNC_FAILED_BECAUSE_NO_RECORD_DATA = new ErrorCode(
    "APNX-1-4579-016");
  public static final ErrorCode MINING_PROCESS_DUPLICATE_FIELD_NAMES = new ErrorCode(
    "APNX-1-4579-017");
  public static final ErrorCode MINING_PROCESS_MISSING_NON_CASE_TO_EVENT_RELATIONSHIP = new ErrorCode(
    "APNX-1-4579-018");
  public static final ErrorCode MINING_PROCESS_MISSING_CASE_OR_EVENT_RECORD_TYPE = new ErrorCode(
    "APNX-1-4579-019");
  public static final ErrorCode MINING_PROCESS_MISSING_RELATED_RECORD_TYPE = new ErrorCode(
    "APNX-1-4579-020");
  public static final ErrorCode MINING_PROCESS_MISSING_RECORD_FIELDS = new ErrorCode(
    "APNX-1-4579-021");
  public static final ErrorCode MINING_PROCESS_BAD_SEMANTIC_MAPPINGS = new ErrorCode(
    "APNX-1-4579-022");
  public static final ErrorCode MINING_PROCESS_MISSING_REQUIRED_SEMANTIC = new ErrorCode(
    "APNX-1-4579-023");
  public static final ErrorCode MINING_PROCESS_BROKEN_ANALYST_CUSTOM_FIELD = new ErrorCode(
    "APNX-1-4579-024");
  public static final ErrorCode
    MINING_PROCESS_WRONG_CASE_FIELD_ON_CASE_TO_EVENT_RELATIONSHIP =
    new ErrorCode(
      "APNX-1-4579-025");
  public static final ErrorCode
    MINING_PROCESS_WRONG_EVENT_FIELD_ON_CASE_TO_EVENT_RELATIONSHIP =
    new ErrorCode(
      "APNX-1-4579-026");
  public static final ErrorCode MINING_PROCESS_GENERIC_CREATE_FAILURE = new ErrorCode(
    "APNX-1-4579-027");
  public static final ErrorCode MINING_PROCESS_BROKEN_PROCESS_FILTER = new ErrorCode(
    "APNX-1-4579-028");

  /*
   * APNX-1-4580
   */
  public static final ErrorCode REGEX_NULL_PATTERN_ERROR = new ErrorCode(
    "APNX-1-4580-001");
  public static final ErrorCode REGEX_PATTERN_INCORRECT_TYPE_ERROR = new ErrorCode(
    "APNX-1-4580-002");
  public static final ErrorCode REGEX_TEXT_INCORRECT_TYPE_ERROR = new ErrorCode(
    "APNX-1-4580-003");
  public static final ErrorCode REGEX_EXACT_MATCH_INCORRECT_TYPE_ERROR = new ErrorCode(
    "APNX-1-4580-004");
  public static final ErrorCode REGEX_CASE_SENSITIVE_INCORRECT_TYPE_ERROR = new ErrorCode(
    "APNX-1-4580-005");

  /*
   * APNX-1-4581
   */
  public static final ErrorCode EPEX_FAILED_ACTOR_REQUEST_ENQUEUE = new ErrorCode(
    "APNX-1-4581-001");
  public static final ErrorCode EPEX_INVALID_ACTOR_REQUEST_UUID = new ErrorCode(
    "APNX-1-4581-002");
  public static final ErrorCode EPEX_EXCEPTION = new ErrorCode(
    "APNX-1-4581-003");
  // API specific exception codes
  public static final ErrorCode EPEX_API_MODELS_NOT_AVAILABLE_EXCEPTION = new ErrorCode(
    "APNX-1-4581-101");
  public static final ErrorCode EPEX_API_MODEL_NOT_AVAILABLE_EXCEPTION = new ErrorCode(
    "APNX-1-4581-102");
  public static final ErrorCode EPEX_API_PRIVILEGE_EXCEPTION = new ErrorCode(
    "APNX-1-4581-103");
  public static final ErrorCode EPEX_API_PROCESS_DELETED_EXCEPTION = new ErrorCode(
    "APNX-1-4581-104");
  public static final ErrorCode EPEX_API_PROCESS_REQUESTED_EXCEPTION = new ErrorCode(
    "APNX-1-4581-105");
  public static final ErrorCode EPEX_API_MODEL_MISMATCH_EXCEPTION = new ErrorCode(
    "APNX-1-4581-106");
  public static final ErrorCode EPEX_API_DATA_STRATEGY_FAILED_EXCEPTION = new ErrorCode(
    "APNX-1-4581-107");
  public static final ErrorCode EPEX_API_DATA_TYPE_STRATEGY_FAILED_EXCEPTION = new ErrorCode(
    "APNX-1-4581-108");
  /**
   * Continues the 101-based API sub-range at 109.
   */
  public static final ErrorCode EPEX_TO_K_GUARDRAIL_EXCEPTION = new ErrorCode("APNX-1-4581-109");

  // Monitoring exceptions.
  public static final ErrorCode EPEX_MONITORING_GENERIC_DYNAMO_EXCEPTION = new ErrorCode(
    "APNX-1-4581-401");

  /*
   * Portal service account exception code.
   * APNX-1-4575-028 ~ APNX-1-4575-029
   */
  public static final ErrorCode PRTL_SERVICE_ACCOUNT_PORTAL = new ErrorCode(
    "APNX-1-4575-028");
  /**
   * Shares the 4575 range with the portal service account code. These two are the 028 to 029 pair
   * named in the comment above.
   */
  public static final ErrorCode URL_DEFAULT_VALUE_ERROR_KEY = new ErrorCode(
    "APNX-1-4575-029");

  /*
   * APNX-1-4582 URLForPortal errors
   */
  public static final ErrorCode URL_FOR_PORTAL_INVALID_PORTAL = new ErrorCode(
    "APNX-1-4582-001");
  public static final ErrorCode URL_FOR_PORTAL_PAGE_MISSING = new ErrorCode(
    "APNX-1-4582-002");
  public static final ErrorCode URL_FOR_PORTAL_TOO_MANY_INPUTS = new ErrorCode(
    "APNX-1-4582-003");
  public static final ErrorCode URL_FOR_PORTAL_PLAINTEXT_NOT_ENABLED_INPUTS = new ErrorCode(
    "APNX-1-4582-004");
  public static final ErrorCode URL_FOR_PORTAL_INPUT_TOO_LONG = new ErrorCode(
    "APNX-1-4582-005");
  public static final ErrorCode URL_FOR_PORTAL_FAILURE = new ErrorCode("APNX-1-4582-006");
  public static final ErrorCode URL_FOR_PORTAL_NO_PORTAL_REFERENCE = new ErrorCode("APNX-1-4582-007");
  public static final ErrorCode URL_FOR_PORTAL_INVALID_INPUTS = new ErrorCode("APNX-1-4582-008");
  public static final ErrorCode URL_FOR_PORTAL_INVALID_PORTAL_PAGE = new ErrorCode(
    "APNX-1-4582-009");
  public static final ErrorCode URL_FOR_PORTAL_INVALID_GROUP_REFERENCE = new ErrorCode(
    "APNX-1-4582-010");
  public static final ErrorCode URL_FOR_PORTAL_LOCALE_NOT_IN_ENABLED_LIST = new ErrorCode(
    "APNX-1-4582-011");
  /**
   * Named without the URL_FOR_PORTAL prefix, but it sits in the 4582 URLForPortal range.
   */
  public static final ErrorCode PORTAL_URL_WITH_LOCALE_NOT_AVAILABLE = new ErrorCode(
    "APNX-1-4582-012");

  /*
   * APNX-1-4583 URLForPage errors
   */
  public static final ErrorCode URL_FOR_PAGE_ERROR_OCCURRED = new ErrorCode("APNX-1-4583-001");
  public static final ErrorCode URL_FOR_PAGE_DECRYPTION_ERROR = new ErrorCode("APNX-1-4583-002");

  /*
   * APNX-1-4584 Open API errors
   */
  public static final ErrorCode OPEN_API_IX_INVALID_PROPERTY_VALUE = new ErrorCode(
    "APNX-1-4584-001");

  /*
   * APNX-1-4585 URLForSite errors
   */
  public static final ErrorCode URL_FOR_SITE_INVALID_SITE = new ErrorCode("APNX-1-4585-001");
  /**
   * Suffixes 001 to 010 here follow the same order and names as the URL_FOR_PORTAL codes in the
   * 4582 range. Keep the two lists aligned when adding a code to either. Suffix 011 differs
   * between them.
   */
  public static final ErrorCode URL_FOR_SITE_PAGE_MISSING = new ErrorCode("APNX-1-4585-002");
  public static final ErrorCode URL_FOR_SITE_TOO_MANY_INPUTS = new ErrorCode("APNX-1-4585-003");
  public static final ErrorCode URL_FOR_SITE_PLAINTEXT_NOT_ENABLED_INPUTS = new ErrorCode(
    "APNX-1-4585-004");
  public static final ErrorCode URL_FOR_SITE_INPUT_TOO_LONG = new ErrorCode(
    "APNX-1-4585-005");
  public static final ErrorCode URL_FOR_SITE_FAILURE = new ErrorCode("APNX-1-4585-006");
  public static final ErrorCode URL_FOR_SITE_NO_SITE_REFERENCE = new ErrorCode("APNX-1-4585-007");
  public static final ErrorCode URL_FOR_SITE_INVALID_INPUTS = new ErrorCode("APNX-1-4585-008");
  public static final ErrorCode URL_FOR_SITE_INVALID_SITE_PAGE = new ErrorCode(
    "APNX-1-4585-009");
  public static final ErrorCode URL_FOR_SITE_INVALID_GROUP_REFERENCE = new ErrorCode(
    "APNX-1-4585-010");
  /**
   * The 011 codes differ: this one covers non-interface site pages, while the portal list uses 011
   * for locales.
   */
  public static final ErrorCode URL_FOR_SITE_NON_INTERFACE_PAGE = new ErrorCode(
    "APNX-1-4585-011");

  /*
   * APNX-1-4586 Record Link Exceptions
   */
  public static final ErrorCode RECORD_LINK_INVALID_TARGET_LOCATION = new ErrorCode(
    "APNX-1-4586-001");
  public static final ErrorCode RECORD_LINK_INVALID_TARGET_LOCATION_SITE_PAGE = new ErrorCode(
    "APNX-1-4586-002");

  /*
   * APNX-1-4587 URLForRecord Exceptions
   */
  public static final ErrorCode URL_FOR_RECORD_INVALID_RECORD_TYPE_LENGTH = new ErrorCode(
    "APNX-1-4587-001");
  /**
   * The record link codes use the 4586 range, while the URLForRecord codes use 4587. Pick the
   * range by the group heading, not by the word "target location" in the name.
   */
  public static final ErrorCode URL_FOR_RECORD_INVALID_TARGET_LOCATION_LENGTH = new ErrorCode(
    "APNX-1-4587-002");
  public static final ErrorCode URL_FOR_RECORD_INVALID_TARGET_LOCATION = new ErrorCode(
    "APNX-1-4587-003");
  public static final ErrorCode URL_FOR_RECORD_RECORD_IDS_REQUIRED_FOR_SITE_PAGES = new ErrorCode(
    "APNX-1-4587-004");
  public static final ErrorCode URL_FOR_RECORD_INVALID_RECORD_TYPE_REFERENCE = new ErrorCode(
    "APNX-1-4587-005");
  public static final ErrorCode URL_FOR_RECORD_MISSING_PARAMETER = new ErrorCode(
    "APNX-1-4587-006");
  public static final ErrorCode URL_FOR_RECORD_INVALID_LIST_VALUE = new ErrorCode(
    "APNX-1-4587-007");

  /*
   * APNX-1-4588 SSA Exceptions
   * SSA library object exceptions
   */
  public static final ErrorCode SSA_LIBRARY_OBJECT_NOT_FOUND = new ErrorCode(
    "APNX-1-4588-001");

  //MFA - multi-factor authentication exceptions
  public static final ErrorCode MFA_GROUP_NOT_FOUND = new ErrorCode("APNX-1-4589-001");

  /*
   * APNX-1-4590
   * Query Performance Monitor service exception codes.
   */
  public static final ErrorCode
    QUERY_PERFORMANCE_MONITOR_CONNECTED_ENVIRONMENT_SUMMARY_QUERY_FAILURE = new ErrorCode(
    "APNX-1-4590-000");
  /**
   * This range starts at suffix 000, not 001 like the other ranges. The next code after 008 would
   * be 009.
   */
  public static final ErrorCode
    QUERY_PERFORMANCE_MONITOR_CONNECTED_ENVIRONMENT_SUMMARY_INVALID_RESPONSE = new ErrorCode(
      "APNX-1-4590-001");
  public static final ErrorCode
    QUERY_PERFORMANCE_MONITOR_CONNECTED_ENVIRONMENT_SUMMARY_CANT_DESERIALIZE = new ErrorCode(
      "APNX-1-4590-002");
  public static final ErrorCode
    QUERY_PERFORMANCE_MONITOR_CONNECTED_ENVIRONMENT_SUMMARY_INVALID_ERROR_CODE = new ErrorCode(
      "APNX-1-4590-003");
  public static final ErrorCode QUERY_PERFORMANCE_MONITOR_CONNECTED_ENVIRONMENT_DISABLED =
    new ErrorCode("APNX-1-4590-004");
  public static final ErrorCode QUERY_PERFORMANCE_MONITOR_CONNECTED_ENVIRONMENT_SUMMARY_INVALID_INPUT =
    new ErrorCode("APNX-1-4590-005");
  public static final ErrorCode QUERY_PERFORMANCE_MONITOR_CONNECTED_ENVIRONMENT_DETAILS_QUERY_FAILURE=
    new ErrorCode("APNX-1-4590-006");
  public static final ErrorCode QUERY_PERFORMANCE_MONITOR_CONNECTED_ENVIRONMENT_DETAILS_INVALID_RESPONSE = new ErrorCode(
    "APNX-1-4590-007");
  public static final ErrorCode QUERY_PERFORMANCE_MONITOR_CONNECTED_ENVIRONMENT_DETAILS_INVALID_INPUT =
    new ErrorCode("APNX-1-4590-008");

  /*
   * APNX-1-4591
   * Document Chat exception codes.
   */
  public static final ErrorCode DOCUMENT_CHAT_INSUFFICIENT_PRIVILEGES = new ErrorCode(
    "APNX-1-4591-001");

  /*
   * APNX-1-4592
   * Mining Recipe exception codes.
   */
  public static final ErrorCode MINING_RECIPE_FEATURE_DISABLED                              =
    new ErrorCode("APNX-1-4592-001");
  /**
   * The extra spaces before "=" line up the constant values in this block. Some later lines do not
   * follow that layout, and the layout has no effect on behaviour.
   */
  public static final ErrorCode MINING_RECIPE_VALIDATION_JSON_SYNTAX_PROBLEM                =
    new ErrorCode("APNX-1-4592-002");
  public static final ErrorCode MINING_RECIPE_VALIDATION_GENERIC_PROBLEM                    =
    new ErrorCode("APNX-1-4592-003");
  public static final ErrorCode MINING_RECIPE_VALIDATION_UNEXPECTED_FIELDS                  =
    new ErrorCode("APNX-1-4592-005");
  public static final ErrorCode MINING_RECIPE_VALIDATION_MISSING_REQUIRED_FIELD             =
    new ErrorCode("APNX-1-4592-006");
  public static final ErrorCode MINING_RECIPE_VALIDATION_NOT_A_JSON_PRIMITIVE              =
    new ErrorCode("APNX-1-4592-007");
  public static final ErrorCode MINING_RECIPE_VALIDATION_NOT_A_JSON_ARRAY                   =
    new ErrorCode("APNX-1-4592-008");
  public static final ErrorCode MINING_RECIPE_PROVISIONING_GENERIC_FAILURE                  =
    new ErrorCode("APNX-1-4592-009");
  /**
   * Suffixes in this block go 009, 00A through 00F, then 010. Codes past 009 therefore continue
   * with letters before the next ten. The last one here is 03B, so the next would be 03C. The
   * suffixes 004 and 00B do not appear in this block.
   */
  public static final ErrorCode MINING_RECIPE_PROVISIONING_FAILED_TO_SYNC                   =
    new ErrorCode("APNX-1-4592-00A");
  public static final ErrorCode MINING_RECIPE_VALIDATION_BAD_VERSION                        =
    new ErrorCode("APNX-1-4592-00C");
  public static final ErrorCode MINING_RECIPE_VALIDATION_TOO_MANY_USERS                     =
    new ErrorCode("APNX-1-4592-00D");
  public static final ErrorCode MINING_RECIPE_VALIDATION_NOT_COMMUNITY_EDITION              =
    new ErrorCode("APNX-1-4592-00E");
  public static final ErrorCode MINING_RECIPE_PROVISIONING_DUPLICATE_NAME                   =
    new ErrorCode("APNX-1-4592-00F");
  public static final ErrorCode MINING_KPI_VALIDATION_TOO_MANY_KPIS                         =
    new ErrorCode("APNX-1-4592-010");
  public static final ErrorCode MINING_KPI_VALIDATION_REQUIRES_DUAL_TIMESTAMPS              =
    new ErrorCode("APNX-1-4592-011");
  public static final ErrorCode MINING_KPI_VALIDATION_NONEXISTING_VIEW_NAMES                =
    new ErrorCode("APNX-1-4592-012");
  public static final ErrorCode MINING_RECIPE_VALIDATION_UNRECOGNIZED_ENUM_VALUE             =
    new ErrorCode("APNX-1-4592-013");
  public static final ErrorCode MINING_RECIPE_VALIDATION_CONTAINS_VIEWER_ANALYST_OVERLAP     =
    new ErrorCode("APNX-1-4592-014");
  public static final ErrorCode MINING_RECIPE_VALIDATION_DUPLICATE_USERS                     =
    new ErrorCode("APNX-1-4592-015");
  public static final ErrorCode MINING_KPI_VALIDATION_SLA_KPI_DURATION                      =
    new ErrorCode("APNX-1-4592-016");
  public static final ErrorCode MINING_KPI_VALIDATION_IS_DIRECT_FOLLOWER                    =
    new ErrorCode("APNX-1-4592-017");
  public static final ErrorCode MINING_KPI_VALIDATION_CATEGORICAL_ATTRIBUTE                 =
    new ErrorCode("APNX-1-4592-018");
  public static final ErrorCode MINING_KPI_VALIDATION_DUPLICATE_NAME                        =
    new ErrorCode("APNX-1-4592-019");
  public static final ErrorCode MINING_KPI_VALIDATION_DURATION_KPI_DURATION_MEASURE         =
    new ErrorCode("APNX-1-4592-01A");
  public static final ErrorCode MINING_VIEW_VALIDATION_DUPLICATE_VIEW_NAMES                 =
    new ErrorCode("APNX-1-4592-01B");
  public static final ErrorCode MINING_VIEW_VALIDATION_TOO_MANY_VIEWS                       =
    new ErrorCode("APNX-1-4592-01C");
  public static final ErrorCode MINING_VIEW_VALIDATION_NAME_SIZE_LIMIT_EXCEEDED             =
    new ErrorCode("APNX-1-4592-01D");
  public static final ErrorCode MINING_VIEW_VALIDATION_RESERVED_VIEW_NAME                   =
    new ErrorCode("APNX-1-4592-01E");
  public static final ErrorCode MINING_VIEW_VALIDATION_ATTRIBUTE_FILTER_LIMIT_EXCEEDED      =
    new ErrorCode("APNX-1-4592-01F");
  public static final ErrorCode
    MINING_RECIPE_VALIDATION_USERS_DOES_NOT_EXIST                                           =
      new ErrorCode("APNX-1-4592-020");
  public static final ErrorCode MINING_KPI_VALIDATION_COUNT_KPI_ATTRIBUTE_VALUE             =
    new ErrorCode("APNX-1-4592-021");
  public static final ErrorCode MINING_KPI_VALIDATION_COUNT_AGGREGATION_ATTRIBUTE_VALUE     =
    new ErrorCode("APNX-1-4592-022");
  public static final ErrorCode MINING_RECIPE_VALIDATION_NONEXISTENT_RECORD_TYPE            =
    new ErrorCode("APNX-1-4592-023");
  public static final ErrorCode MINING_RECIPE_VALIDATION_NONEXISTENT_RECORD_TYPE_RELATIONSHIP=
    new ErrorCode("APNX-1-4592-024");
  public static final ErrorCode MINING_RECIPE_VALIDATION_NONEXISTENT_RECORD_TYPE_FIELD             =
    new ErrorCode("APNX-1-4592-025");
  public static final ErrorCode MINING_RECIPE_VALIDATION_INVALID_RECORD_TYPE_RELATIONSHIP        =
    new ErrorCode("APNX-1-4592-026");
  public static final ErrorCode MINING_RECIPE_VALIDATION_COUNT_KPI_OPTION_CASES_WITH_SEQUENCE    =
    new ErrorCode("APNX-1-4592-027");
  public static final ErrorCode MINING_RECIPE_VALIDATION_COUNT_KPI_OPTION_CASES_WITH_ACTIVITY    =
    new ErrorCode("APNX-1-4592-028");
  public static final ErrorCode MINING_RECIPE_VALIDATION_MAP_TO_VALUE_MUST_HAVE_EXACTLY_ONE    =
    new ErrorCode("APNX-1-4592-029");
  public static final ErrorCode MINING_RECIPE_VALIDATION_MAP_TO_VALUE_MUST_HAVE_START_OR_END    =
    new ErrorCode("APNX-1-4592-02A");
  public static final ErrorCode MINING_RECIPE_VALIDATION_MAP_TO_VALUE_MUST_HAVE_AT_MOST_ONE    =
    new ErrorCode("APNX-1-4592-02B");
  public static final ErrorCode MINING_RECIPE_VALIDATION_MAP_TO_VALUE_MUST_HAVE_NONE    =
    new ErrorCode("APNX-1-4592-02C");
  public static final ErrorCode MINING_RECIPE_VALIDATION_INVALID_CASE_TO_EVENT_RELATIONSHIP    =
    new ErrorCode("APNX-1-4592-02D");
  public static final ErrorCode MINING_RECIPE_VALIDATION_TOO_MANY_GROUPS    =
    new ErrorCode("APNX-1-4592-02E");
  public static final ErrorCode MINING_RECIPE_VALIDATION_DUPLICATE_GROUPS     =
    new ErrorCode("APNX-1-4592-02F");
  public static final ErrorCode MINING_RECIPE_VALIDATION_GROUPS_DOES_NOT_EXIST     =
    new ErrorCode("APNX-1-4592-030");
  public static final ErrorCode MINING_RECIPE_VALIDATION_CONTAINS_VIEWER_ANALYST_OVERLAP_GROUPS =
    new ErrorCode("APNX-1-4592-031");
  /**
   * Dashboard configuration checks share the 4592 recipe range instead of having a range of their
   * own. Their suffixes are mixed in with the recipe and KPI codes.
   */
  public static final ErrorCode MINING_EXEC_DASHBOARD_CFG_VALIDATION_TOO_MANY_ACTIVITY_DATA_CFGS =
    new ErrorCode("APNX-1-4592-032");
  public static final ErrorCode MINING_EXEC_DASHBOARD_CFG_VALIDATION_DUPLICATE_ACTIVITY_NAME =
    new ErrorCode("APNX-1-4592-033");
  public static final ErrorCode MINING_EXEC_DASHBOARD_CFG_VALIDATION_SPECIFIC_ACTIVITIES_DEFINED_FOR_INVALID_EXPECTED_SEQUENCE =
    new ErrorCode("APNX-1-4592-034");
  public static final ErrorCode MINING_EXEC_DASHBOARD_CFG_VALIDATION_SPECIFIC_ACTIVITIES_DEFINED_FOR_MISSING_EXPECTED_SEQUENCE =
    new ErrorCode("APNX-1-4592-035");
  public static final ErrorCode MINING_RECIPE_VALIDATION_DUPLICATE_EXCLUDED_FIELD_UUID =
    new ErrorCode("APNX-1-4592-036");
  public static final ErrorCode MINING_RECIPE_VALIDATION_TOO_MANY_EXCLUDED_FIELD_UUIDS =
    new ErrorCode("APNX-1-4592-037");
  public static final ErrorCode MINING_RECIPE_VALIDATION_FIELD_OVERRIDE_OVERLAPS_EXCLUDED_FIELD_UUIDS =
    new ErrorCode("APNX-1-4592-038");
  public static final ErrorCode MINING_EXEC_DASHBOARD_CFG_VALIDATION_NEGATIVE_COSTS =
      new ErrorCode("APNX-1-4592-039");
  public static final ErrorCode MINING_RECIPE_VALIDATION_NUMBER_FORMAT_PROBLEM        =
      new ErrorCode("APNX-1-4592-03A");
  public static final ErrorCode MINING_RECIPE_VALIDATION_DECIMAL_MULTIPLE_POINTS =
      new ErrorCode("APNX-1-4592-03B");

  /*
   * APNX-1-4593
   * Process-HQ exception codes.
   */
  public static final ErrorCode PROCESS_HQ_RECORD_TYPE_MIGRATION_ERROR = new ErrorCode("APNX-1-4593-001");

  /**
   * This constructor skips the namespace check done by the private constructors. Instances built
   * through it are never validated by this class.
   */
  protected ErrorCode()
  {
  }

  /**
   * All constants in this class come through here, so every one of them is created with internal
   * set to false.
   */
  private ErrorCode(
    String code)
  {
    // Delegates so the namespace check lives in one place.
    this(code, false);
  }

  /**
   * Every code string is checked here. The namespace is read only after super(code, internal) has
   * run, because getNamespace() works on state the superclass constructor sets up. Any namespace
   * other than 0 or 1 is rejected. The constants are created during static initialization, so one
   * bad string here makes loading this class fail with ExceptionInInitializerError. After that,
   * none of the constants can be used.
   */
  private ErrorCode(
    String code,
    boolean internal)
  {
    super(code, internal);
    int namespace = getNamespace();
    // Only namespaces 1 and 0 are accepted here
    if (! (1 == namespace || 0 == namespace))
    {
      // The constructor declares no throws clause, so InvalidErrorCode must be unchecked. That
      // lets it escape from the static field initializers above.
      throw new InvalidErrorCode(code);
    }
  }
}
