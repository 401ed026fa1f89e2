package com.torneno.suiteapi.common.exceptions;

import com.torneno.exceptions.TalsatraErrorCode;

import java.io.Serializable;

/**
 * Constants grouped by the four-digit third segment of the code string. Each visual block usually
 * shares that segment, but a few segments are split across blocks, and suffixes are neither
 * contiguous nor in file order. Before adding a code, search the whole file for its segment. The
 * strings are public values that outside code may compare or log, so editing an existing one is
 * not a local change. Static fields are not part of the serialized form; only instance state is
 * written.
 */
public class ErrorCode extends TalsatraErrorCode implements Serializable {

  /**
   * Data-store codes mostly use 4168 to 4180, but 4173 and 4175 in that range belong to the
   * licensing block below.
   */
  public static final ErrorCode DATA_STORE_CONFIG_NO_PUBLISHED_VERSION = new ErrorCode("APNX-1-4168-000");
  public static final ErrorCode DATA_STORE_CONFIG_ENTITY_NOT_FOUND = new ErrorCode("APNX-1-4169-000");
  public static final ErrorCode DATA_STORE_CONFIG_ENTITY_NOT_FOUND_IN_LATEST_PUBLISHED_VERSION = new ErrorCode("APNX-1-4169-001");
  public static final ErrorCode DATA_STORE_CONFIGS_CANNOT_VALIDATE_SCHEMA = new ErrorCode("APNX-1-4170-000");
  public static final ErrorCode DATA_STORE_CONFIGS_CANNOT_GENERATE_DDL = new ErrorCode("APNX-1-4171-000");
  public static final ErrorCode DATA_STORE_CONFIG_NO_EMF_DEFINITION_FOR_TYPES = new ErrorCode("APNX-1-4172-000");
  public static final ErrorCode DATA_STORE_CONFIGS_CANNOT_EXECUTE_DDL = new ErrorCode("APNX-1-4174-000");
  public static final ErrorCode DATA_STORE_CONFIG_NOT_PUBLISHABLE = new ErrorCode("APNX-1-4178-000");
  /**
   * This code shares segment 4179 with the RDBMS and EDP_PASSWORD block further down, which starts
   * at suffix 001. A new 4179 code must be checked against both places.
   */
  public static final ErrorCode DATA_STORE_DUPLICATE_NAME = new ErrorCode("APNX-1-4179-000");
  public static final ErrorCode DATA_STORE_CONFIG_NAME_EMPTY = new ErrorCode("APNX-1-4180-001");
  public static final ErrorCode DATA_STORE_CONFIG_NAME_WHITESPACE = new ErrorCode("APNX-1-4180-002");
  public static final ErrorCode DATA_STORE_CONFIG_DATASOURCE_EMPTY = new ErrorCode("APNX-1-4180-003");
  public static final ErrorCode ENTITY_CONFIG_NAME_EMPTY = new ErrorCode("APNX-1-4180-004");
  public static final ErrorCode ENTITY_CONFIG_NAME_WHITESPACE = new ErrorCode("APNX-1-4180-005");
  public static final ErrorCode ENTITY_CONFIG_BAD_UUID = new ErrorCode("APNX-1-4180-006");
  public static final ErrorCode ENTITY_CONFIG_TYPE_EMPTY = new ErrorCode("APNX-1-4180-007");
  public static final ErrorCode ENTITY_CONFIG_TYPE_DUPLICATE = new ErrorCode("APNX-1-4180-008");
  public static final ErrorCode DS_ENTITY_LOCK_ERROR = new ErrorCode("APNX-1-4180-009");
  /**
   * From here the 4180 suffixes contain letters (00A, 00B) before returning to digits at 010.
   * Treat the last segment as text; parsing it as a decimal number or sorting it numerically gives
   * wrong results.
   */
  public static final ErrorCode DS_ENTITIES_LOCK_ERROR = new ErrorCode("APNX-1-4180-00A");
  public static final ErrorCode DATA_STORE_SECURITY_NOT_INHERITABLE = new ErrorCode("APNX-1-4180-00B");
  public static final ErrorCode UNABLE_TO_DETERMINE_DATABASE_TYPE = new ErrorCode("APNX-1-4180-010");
  public static final ErrorCode IX_INACCESSIBLE_DATA_SOURCE_FOR_DATASTORE = new ErrorCode("APNX-1-4180-011");

  public static final ErrorCode LICENSING_INVALID_LICENSE = new ErrorCode("APNX-1-4173-000");
  public static final ErrorCode LICENSING_DUPLICATE_LICENSE = new ErrorCode("APNX-1-4173-001");
  public static final ErrorCode LICENSING_APPLY_INSUFFICIENT_PERMISSIONS = new ErrorCode("APNX-1-4173-002");
  public static final ErrorCode LICENSING_VIEW_INSUFFICIENT_PERMISSIONS = new ErrorCode("APNX-1-4175-000");

  /**
   * Each _K constant pairs with the constant below it. They differ only in the second segment (0
   * versus 1), with the rest of the string equal. Keep both halves of a pair in step when editing
   * either.
   */
  public static final ErrorCode ANALYTIS_REPORT_MAX_SIZE_K = new ErrorCode("APNX-0-4176-000");
  public static final ErrorCode ANALYTIS_REPORT_MAX_SIZE = new ErrorCode("APNX-1-4176-000");
  public static final ErrorCode ANALYTIS_REPORT_UNSUPPORTED_SPECIFICATION_GENERIC_K = new ErrorCode("APNX-0-4177-000");
  public static final ErrorCode ANALYTIS_REPORT_UNSUPPORTED_SPECIFICATION_GENERIC = new ErrorCode("APNX-1-4177-000");
  public static final ErrorCode ANALYTIS_REPORT_UNSUPPORTED_SPECIFICATION_INVALID_AGGREGATION_K = new ErrorCode("APNX-0-4177-001");
  public static final ErrorCode ANALYTIS_REPORT_UNSUPPORTED_SPECIFICATION_INVALID_AGGREGATION = new ErrorCode("APNX-1-4177-001");

  /**
   * Continues segment 4179 from DATA_STORE_DUPLICATE_NAME, whose suffix is 000. The suffixes in
   * this block run 001 to 014.
   */
  public static final ErrorCode RDBMS_DATA_SOURCE_CONNECTION_ERROR = new ErrorCode("APNX-1-4179-001");
  public static final ErrorCode RDBMS_PRIMARY_DATA_SOURCE_CONNECTION_ERROR = new ErrorCode("APNX-1-4179-002");
  public static final ErrorCode RDBMS_PRIMARY_DATA_SOURCE_NOT_CONFIGURED = new ErrorCode("APNX-1-4179-003");
  public static final ErrorCode RDBMS_PRIMARY_DATA_SOURCE_CONFIGURATION_ERROR = new ErrorCode("APNX-1-4179-004");
  public static final ErrorCode RDBMS_SCHEMA_PASSWORD_DECRYPTION_ERROR = new ErrorCode("APNX-1-4179-005");
  public static final ErrorCode RDBMS_DATA_SOURCE_NOT_FOUND = new ErrorCode("APNX-1-4179-006");
  public static final ErrorCode EDP_PASSWORD_API_MALFORMED_REQUEST = new ErrorCode("APNX-1-4179-007");
  public static final ErrorCode EDP_PASSWORD_API_INVALID_CONTENT_TYPE = new ErrorCode("APNX-1-4179-008");
  public static final ErrorCode EDP_PASSWORD_API_INVALID_URI_PATH = new ErrorCode("APNX-1-4179-009");
  public static final ErrorCode EDP_PASSWORD_API_MISSING_PASSWORD = new ErrorCode("APNX-1-4179-010");
  public static final ErrorCode EDP_PASSWORD_API_INVALID_HTTP_METHOD = new ErrorCode("APNX-1-4179-011");
  public static final ErrorCode EDP_PASSWORD_API_SAVE_EXCEPTION = new ErrorCode("APNX-1-4179-012");
  public static final ErrorCode EDP_PASSWORD_PASSWORD_FAILS_REQS = new ErrorCode("APNX-1-4179-013");
  public static final ErrorCode EDP_PASSWORD_USERNAME_FAILS_REQS = new ErrorCode("APNX-1-4179-014");

  /**
   * Segment 4181 uses suffixes 001, 003, 005 here and 100 for the comment code below. Check all of
   * them before choosing a new suffix.
   */
  public static final ErrorCode POST_TO_FEED_GENERAL = new ErrorCode("APNX-1-4181-000");
  public static final ErrorCode POST_TO_FEED_INVALID_ACTION_PM = new ErrorCode("APNX-1-4181-001");
  public static final ErrorCode POST_TO_FEED_INVALID_GROUP = new ErrorCode("APNX-1-4181-003");
  public static final ErrorCode POST_TO_FEED_INVALID_ICON_DOCUMENT = new ErrorCode("APNX-1-4181-005");

  public static final ErrorCode POST_COMMENT_TO_FEED_GENERAL = new ErrorCode("APNX-1-4181-100");

  /**
   * TEMPO_ENGINE suffixes come in clusters (000-001, 009-021, 031-037, 051-065). The last three
   * codes in this block drop the TEMPO_ENGINE prefix but share the segment.
   */
  public static final ErrorCode TEMPO_ENGINE_GENERAL_FAILURE = new ErrorCode("APNX-1-4182-000");
  public static final ErrorCode TEMPO_ENGINE_DATA_SOURCE_NOT_CONFIGURED = new ErrorCode("APNX-1-4182-001");
  public static final ErrorCode TEMPO_ENGINE_ALREADY_PARENTED = new ErrorCode("APNX-1-4182-009");
  public static final ErrorCode TEMPO_ENGINE_ALREADY_PERSISTED = new ErrorCode("APNX-1-4182-010");
  public static final ErrorCode TEMPO_ENGINE_BAD_TIMESTAMP = new ErrorCode("APNX-1-4182-011");
  public static final ErrorCode TEMPO_ENGINE_AUTHOR_MISSING = new ErrorCode("APNX-1-4182-012");
  public static final ErrorCode TEMPO_ENGINE_AUTHOR_TOO_LONG = new ErrorCode("APNX-1-4182-013");
  public static final ErrorCode TEMPO_ENGINE_BODYTEXT_MISSING = new ErrorCode("APNX-1-4182-014");
  public static final ErrorCode TEMPO_ENGINE_BODYTEXT_TOO_LONG = new ErrorCode("APNX-1-4182-015");
  public static final ErrorCode TEMPO_ENGINE_FEED_ENTRY_DOES_NOT_EXIST = new ErrorCode("APNX-1-4182-016");
  public static final ErrorCode TEMPO_ENGINE_ENTRY_NOT_ACCESSIBLE = new ErrorCode("APNX-1-4182-017");
  public static final ErrorCode TEMPO_ENGINE_ACTION_LABEL_TOO_LONG = new ErrorCode("APNX-1-4182-018");
  public static final ErrorCode TEMPO_ENGINE_ACTION_SUMMARY_TOO_LONG = new ErrorCode("APNX-1-4182-019");
  public static final ErrorCode TEMPO_ENGINE_ACTION_INSTRUCTIONS_TOO_LONG = new ErrorCode("APNX-1-4182-020");
  public static final ErrorCode TEMPO_ENGINE_SOURCE_TOO_LONG = new ErrorCode("APNX-1-4182-021");
  public static final ErrorCode TEMPO_ENGINE_ADD_ENTRY_FAILED = new ErrorCode("APNX-1-4182-031");
  public static final ErrorCode TEMPO_ENGINE_ADD_COMMENT_FAILED = new ErrorCode("APNX-1-4182-032");
  public static final ErrorCode TEMPO_ENGINE_GET_ENTRY_FAILED = new ErrorCode("APNX-1-4182-033");
  public static final ErrorCode TEMPO_ENGINE_QUERY_FAILED = new ErrorCode("APNX-1-4182-034");
  public static final ErrorCode TEMPO_ENGINE_DELETE_ENTRY_FAILED = new ErrorCode("APNX-1-4182-035");
  public static final ErrorCode TEMPO_ENGINE_FEED_ENTRY_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4182-036");
  public static final ErrorCode TEMPO_ENGINE_ADD_PARTICIPANTS_FAILED = new ErrorCode("APNX-1-4182-037");
  public static final ErrorCode TEMPO_ENGINE_GET_FEED_BY_UUID_FAILED = new ErrorCode("APNX-1-4182-051");
  public static final ErrorCode TEMPO_ENGINE_ADD_SUBSCRIPTION_FAILED = new ErrorCode("APNX-1-4182-052");
  public static final ErrorCode TEMPO_ENGINE_REMOVE_SUBSCRIPTION_FAILED = new ErrorCode("APNX-1-4182-053");
  public static final ErrorCode TEMPO_ENGINE_FEED_NOT_FOUND = new ErrorCode("APNX-1-4182-054");
  public static final ErrorCode TEMPO_ENGINE_FEED_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4182-055");
  public static final ErrorCode TEMPO_ENGINE_FEED_REQUIRED = new ErrorCode("APNX-1-4182-056");
  public static final ErrorCode TEMPO_ENGINE_CLOSE_SOCIAL_TASK_FAILED = new ErrorCode("APNX-1-4182-057");
  public static final ErrorCode TEMPO_ENGINE_SOCIAL_TASK_REQUIRES_ASSIGNEE = new ErrorCode("APNX-1-4182-058");
  /**
   * Built with the two-argument constructor and true, unlike most of this block. Keep that
   * argument when copying or moving the line, as with the other codes below that pass true.
   */
  public static final ErrorCode TEMPO_ENGINE_SOCIAL_TASK_DOES_NOT_EXIST = new ErrorCode("APNX-1-4182-059", true);
  public static final ErrorCode TEMPO_ENGINE_SOCIAL_TASK_NOT_ACCESSIBLE = new ErrorCode("APNX-1-4182-060");
  public static final ErrorCode TEMPO_ENGINE_SOCIAL_TASK_ALREADY_CLOSED = new ErrorCode("APNX-1-4182-061");
  public static final ErrorCode TEMPO_ENGINE_INVALID_FILE_ATTACHMENTS = new ErrorCode("APNX-1-4182-062");
  public static final ErrorCode UNRECOGNIZABLE_THUMBNAIL_TYPE = new ErrorCode("APNX-1-4182-063");
  public static final ErrorCode ENTRY_DELETION_INSUFFICENT_PRIVILEGES = new ErrorCode("APNX-1-4182-064", true);
  public static final ErrorCode ENTRY_DELETION_HAS_COMMENTS = new ErrorCode("APNX-1-4182-065", true);

  /**
   * Another _K pair: same segment and suffix, differing only in the 0 or 1 second segment.
   */
  public static final ErrorCode ANALYTIS_RESULT_PAGE_MAX_SIZE_K = new ErrorCode("APNX-0-4183-000");
  public static final ErrorCode ANALYTIS_RESULT_PAGE_MAX_SIZE = new ErrorCode("APNX-1-4183-000");

  public static final ErrorCode INVALID_STATUS_K = new ErrorCode("APNX-0-4184-000");
  public static final ErrorCode INVALID_STATUS = new ErrorCode("APNX-1-4184-000");

  /**
   * The only code in segment 4185; its suffix starts at 022, not 000.
   */
  public static final ErrorCode TALSATRA_SCRIPTING_FN_INVALID_STATE = new ErrorCode("APNX-1-4185-022");

  public static final ErrorCode TEMPO_FEEDS_GENERAL_FAILURE = new ErrorCode("APNX-1-4186-000");
  public static final ErrorCode TEMPO_FEEDS_DELETE_NOTHING_SELECTED = new ErrorCode("APNX-1-4186-001");
  public static final ErrorCode TEMPO_FEEDS_DELETE_GENERAL = new ErrorCode("APNX-1-4186-002");
  public static final ErrorCode TEMPO_FEEDS_SECURITY_UPDATE_FAILED = new ErrorCode("APNX-1-4186-003");

  /**
   * Segment 4187 is spread over three blocks. 000-005 and 009 are here, and 006 and 010 are in the
   * two separate lines below, which also pass true.
   */
  public static final ErrorCode WEB_API_AUTHENTICATION_ERROR = new ErrorCode("APNX-1-4187-000");
  public static final ErrorCode WEB_API_LOCKED_ACCOUNT_ERROR = new ErrorCode("APNX-1-4187-001");
  public static final ErrorCode WEB_API_TEMPORARY_PASSWORD_EXPIRED_ERROR = new ErrorCode("APNX-1-4187-002");
  public static final ErrorCode WEB_API_BAD_CREDENTIALS_ERROR = new ErrorCode("APNX-1-4187-003");
  public static final ErrorCode WEB_API_TEMPORARY_PASSWORD_ERROR = new ErrorCode("APNX-1-4187-004");
  public static final ErrorCode WEB_API_CREDENTIALS_EXPIRED_ERROR = new ErrorCode("APNX-1-4187-005");
  public static final ErrorCode WEB_API_EXISTING_SESSION_ERROR = new ErrorCode("APNX-1-4187-009");

  public static final ErrorCode WEB_API_MOBILE_NEWER_CLIENT_VERSION_REQUIRED = new ErrorCode("APNX-1-4187-006", true);

  public static final ErrorCode MOBILE_APP_ID_NOT_ALLOWED = new ErrorCode("APNX-1-4187-010", true);

  public static final ErrorCode AUTHZ_USER_IS_NOT_IN_ANY_ROLE = new ErrorCode("APNX-1-4188-001");
  public static final ErrorCode AUTHZ_ACTION_NOT_ALLOWED_FOR_ANY_ROLE = new ErrorCode("APNX-1-4188-002");
  public static final ErrorCode AUTHZ_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4188-003");
  public static final ErrorCode AUTHZ_INSUFFICIENT_PRIVILEGES_FOR_THIS_UI = new ErrorCode("APNX-1-4188-004");

  public static final ErrorCode EXPECT_UNABLE_TO_ACCEPT_TASK = new ErrorCode("APNX-1-4189-000");
  public static final ErrorCode EXPECT_UNABLE_TO_ACCEPT_TASK_AS_PROCESS_NOT_ACTIVE_ERROR = new ErrorCode("APNX-1-4189-001");

  /**
   * Suffixes in 4190 start at 001, not 000.
   */
  public static final ErrorCode RDBMS_SN_RESULTSET_VALUE_NOT_COMPATIBLE = new ErrorCode("APNX-1-4190-001");
  public static final ErrorCode RDBMS_SN_LOAD_DATA_GEN_ERROR = new ErrorCode("APNX-1-4190-002");
  public static final ErrorCode RDBMS_SN_INVALID_LOAD_DATA_PATH = new ErrorCode("APNX-1-4190-003");
  public static final ErrorCode RDBMS_SN_INVALID_DROP_DATABASE_COMMAND = new ErrorCode("APNX-1-4190-004");

  public static final ErrorCode BACKGROUND_ACTION_GENERIC_ERROR = new ErrorCode("APNX-1-4191-000");
  public static final ErrorCode BACKGROUND_ACTION_URL_FORBIDDEN = new ErrorCode("APNX-1-4191-001");
  public static final ErrorCode BACKGROUND_ACTION_URL_SELF_FORWARD = new ErrorCode("APNX-1-4191-002");

  public static final ErrorCode FORM_RENDER_COLLAB_DOCUMENT = new ErrorCode("APNX-1-4192-001");
  public static final ErrorCode FORM_RUNTIME_MISMATCH = new ErrorCode("APNX-1-4192-002", true);

  public static final ErrorCode WEB_SECURITY_NULL_BYTE_REQUEST = new ErrorCode("APNX-1-4193-001");
  public static final ErrorCode WEB_SECURITY_UNSUPPORTED_METHOD = new ErrorCode("APNX-1-4193-002");

  /**
   * INVALID_TYPE_PROPERTY uses suffix 000; INVALID_DOT_NOTATION continues the segment at 001.
   */
  public static final ErrorCode INVALID_TYPE_PROPERTY = new ErrorCode("APNX-1-4194-000");;
  public static final ErrorCode INVALID_DOT_NOTATION = new ErrorCode("APNX-1-4194-001");

  public static final ErrorCode PAGING_CONFIGURATION_START_INDEX_TOO_SMALL = new ErrorCode("APNX-1-4195-000");

  public static final ErrorCode DATATYPE_FIELD_COMPARATOR_SORT_PROPERTY_NOT_PRIMITIVE =  new ErrorCode("APNX-1-4196-000");
  public static final ErrorCode DATATYPE_FIELD_COMPARATOR_SORT_PROPERTIES_DIFFERENT_TYPES = new ErrorCode("APNX-1-4196-001");

  public static final ErrorCode APPIANWEBMVC_ACTION_CLASS_NOT_DEFINED = new ErrorCode("APNX-1-4197-001");

  /**
   * Segment 4198 spans every constant from here to the end of the class, across three blocks, with
   * suffixes up to 030. A few suffixes inside that range are skipped, so check the full span
   * before taking a new number. Of this segment, only EXPRESSION_ERROR passes true.
   */
  public static final ErrorCode EXPRESSION_ERROR = new ErrorCode("APNX-1-4198-000", true);
  public static final ErrorCode EXPRESSION_INVALID = new ErrorCode("APNX-1-4198-001");
  public static final ErrorCode LOOPING_FUNCTION_NON_LIST = new ErrorCode("APNX-1-4198-002");
  public static final ErrorCode LOOPING_FUNCTION_NON_RULE_OF_FUNCTION_DOMAIN = new ErrorCode("APNX-1-4198-003");
  public static final ErrorCode KEYWORD_DUPLICATE = new ErrorCode("APNX-1-4198-004");
  public static final ErrorCode KEYWORD_MIXED_WITH_NON_KEYWORD = new ErrorCode("APNX-1-4198-005");
  public static final ErrorCode KEYWORD_UNSUPPORTED = new ErrorCode("APNX-1-4198-006");
  public static final ErrorCode KEYWORD_DUPLICATE_LOCAL = new ErrorCode("APNX-1-4198-007");
  public static final ErrorCode SAVE_OPERATOR_LEFT = new ErrorCode("APNX-1-4198-008");
  public static final ErrorCode SAVE_OPERATOR_RIGHT = new ErrorCode("APNX-1-4198-009");
  public static final ErrorCode CANNOT_DEREFERENCE_SELF_REFERENCE = new ErrorCode("APNX-1-4198-010");
  public static final ErrorCode CANNOT_DEREFERENCE_TOO_MANY_LEVELS = new ErrorCode("APNX-1-4198-011");
  public static final ErrorCode UNSAFE_URI = new ErrorCode("APNX-1-4198-012");
  public static final ErrorCode CANNOT_USE_THIS_RULE_INSIDE_LOOPING_FUNCTION = new ErrorCode("APNX-1-4198-013");
  public static final ErrorCode LOAD_VARIABLE_INSIDE_LOOPING_FUNCTION = new ErrorCode("APNX-1-4198-014");
  public static final ErrorCode INVALID_LOCAL_VARIABLE_INSIDE_LOOPING_FUNCTION = new ErrorCode("APNX-1-4198-015");
  public static final ErrorCode INVALID_LOAD_STATE = new ErrorCode("APNX-1-4198-016");
  public static final ErrorCode INVALID_CHART_COLOR = new ErrorCode("APNX-1-4198-018");
  public static final ErrorCode SAVE_OPERATOR_RUNTIME_ERROR = new ErrorCode("APNX-1-4198-019");

  /**
   * Continues segment 4198 from the block above; the numbering carries on from 019.
   */
  public static final ErrorCode INVALID_SAVE_INTO = new ErrorCode("APNX-1-4198-020");
  public static final ErrorCode INVALID_SAVE_BINDING_IN_RIGHT_SIDE = new ErrorCode("APNX-1-4198-021");
  public static final ErrorCode INVALID_SAVE_BINDING_IN_LEFT_SIDE = new ErrorCode("APNX-1-4198-022");
  public static final ErrorCode INVALID_SAVE_BINDING_IN_FIRST_ARGUMENT = new ErrorCode("APNX-1-4198-023");
  public static final ErrorCode INVALID_SAVE_INTO_WITH_BINDING = new ErrorCode("APNX-1-4198-024");
  public static final ErrorCode LOOPING_FUNCTION_NON_LIST_REDUCE = new ErrorCode("APNX-1-4198-025");
  public static final ErrorCode PARAMETER_NOT_CONTEXT_REFERENCE = new ErrorCode("APNX-1-4198-027");

  /**
   * Still segment 4198, following PARAMETER_NOT_CONTEXT_REFERENCE at 027; these three codes are
   * not a segment of their own.
   */
  public static final ErrorCode TRANSACTIONAL_REACTION_BEGIN_FAILED = new ErrorCode("APNX-1-4198-028");
  public static final ErrorCode TRANSACTIONAL_REACTION_COMMIT_FAILED = new ErrorCode("APNX-1-4198-029");
  public static final ErrorCode TRANSACTIONAL_REACTION_ROLLBACK_FAILED = new ErrorCode("APNX-1-4198-030");
}
