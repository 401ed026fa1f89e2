package com.torneno.suiteapi.common.exceptions;

import com.torneno.exceptions.TalsatraErrorCode;

import java.io.Serializable;

/**
 * Catalogue of error codes as shared constants. Each one wraps a single string of the form
 * APNX-1-<group>-<suffix>, and that string is the only state set here. Entries are grouped by the
 * four-digit group, and each group's suffixes count up from 000 or 001 depending on the group.
 * Nothing in this class checks that two constants carry different strings, so uniqueness has to be
 * kept by hand when adding an entry.
 */
public class ErrorCode extends TalsatraErrorCode implements Serializable {

  /**
   * The fully qualified type here names this same class, since the file sits in that package, not
   * the parent TalsatraErrorCode. It is interchangeable with the short ErrorCode form used from the
   * record-sync group on, and both forms create instances of this class.
   */
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode RPA_SMART_SERVICE_RUNTIME_INCORRECT_CS =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4539-001"); // RPA smart service execution - incorrect CS
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode RPA_SMART_SERVICE_RUNTIME_INCORRECT_INTEGRATION =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4539-002"); // RPA smart service execution - incorrect integration
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode RPA_SMART_SERVICE_RUNTIME_INTEGRATION_DNE =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4539-003"); // RPA smart service execution - integration does not exist

  /**
   * The design-time codes start at 005 rather than continuing from 003. They pair one for one with
   * the runtime codes above: 001 with 005, 002 with 006, and 003 with 007.
   */
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode RPA_SMART_SERVICE_DESIGN_INCORRECT_CS =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4539-005"); // RPA smart service design - incorrect CS
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode RPA_SMART_SERVICE_DESIGN_INCORRECT_INTEGRATION =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4539-006"); // RPA smart service design - incorrect integration
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode RPA_SMART_SERVICE_DESIGN_INTEGRATION_DNE =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4539-007"); // RPA smart service design - integration does not exist

  /**
   * Group 4540 starts at 001. It keeps a link that is present but not valid (001) apart from a
   * null link (004).
   */
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode NOTIFICATION_ERROR_INVALID_LINK =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4540-001"); // Notification link is not valid

  public static final com.torneno.suiteapi.common.exceptions.ErrorCode NOTIFICATION_ERROR_EMPTY_NULL_TITLE =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4540-002"); // Notification title must not be empty or null
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode NOTIFICATION_ERROR_EMPTY_NULL_RECIPIENTS =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4540-003"); // Notification recipients must not be empty or null
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode NOTIFICATION_ERROR_NULL_LINK =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4540-004"); // Notification link must not be null
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode NOTIFICATION_ERROR_ADMIN_CONFIG =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4540-005"); // Notification admin configuration is not valid

  public static final com.torneno.suiteapi.common.exceptions.ErrorCode UNREFERENCED_OBJECTS_GENERIC_ERROR =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4541-001"); // Generic error while getting unreferenced objects list

  public static final com.torneno.suiteapi.common.exceptions.ErrorCode LIST_TYPE_ARGUMENT_TYPE_INVALID =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4542-001");
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode LIST_TYPE_ARGUMENT_CANNOT_BE_LIST =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4542-002");

  public static final com.torneno.suiteapi.common.exceptions.ErrorCode INVALID_TYPE_IN_PLUGIN =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4543-001");

  /**
   * From here on the short class name is used; it resolves to the same type as the fully qualified
   * declarations above.
   */
  public static final ErrorCode RECORD_SYNC_MONITOR_MAIN_CONNECTED_ENVIRONMENT_QUERY_FAILURE =
      new ErrorCode("APNX-1-4544-000"); // Error message shown on main view when query to connected environment fails
  public static final ErrorCode RECORD_SYNC_MONITOR_MAIN_CONNECTED_ENVIRONMENT_INVALID_RESPONSE =
      new ErrorCode("APNX-1-4544-001"); // Error message shown on main view when connected environment returns unexpected response
  public static final ErrorCode RECORD_SYNC_MONITOR_ALERTS_CONNECTED_ENVIRONMENT_QUERY_FAILURE =
      new ErrorCode("APNX-1-4544-002"); // Error message shown on alerts view when query to connected environment fails
  public static final ErrorCode RECORD_SYNC_MONITOR_ALERTS_CONNECTED_ENVIRONMENT_INVALID_RESPONSE =
      new ErrorCode("APNX-1-4544-003"); // Error message shown on alerts view when connected environment returns unexpected response
  public static final ErrorCode RECORD_SYNC_MONITOR_DETAIL_CONNECTED_ENVIRONMENT_QUERY_FAILURE =
      new ErrorCode("APNX-1-4544-004"); // Error message shown on detail view when query to connected environment fails
  public static final ErrorCode RECORD_SYNC_MONITOR_DETAIL_CONNECTED_ENVIRONMENT_INVALID_RESPONSE =
      new ErrorCode("APNX-1-4544-005"); // Error message shown on detail view when connected environment returns unexpected response
  public static final ErrorCode RECORD_SYNC_MONITOR_ROW_LIMIT_CONNECTED_ENVIRONMENT_INVALID_RESPONSE =
      new ErrorCode("APNX-1-4544-006"); // Error message shown when connected environment returns unexpected response for a row limit

  /**
   * Group 4546 describes faults in the connected environment's response itself. Group 4544 above
   * is split by the view that shows the failure (main, alerts, detail, row limit), so the two sets
   * do not overlap.
   */
  public static final ErrorCode CONNECTED_ENVIRONMENT_RESPONSE_CANT_DESERIALIZE =
      new ErrorCode("APNX-1-4546-000"); // Error message shown when we can't deserialize the response from a connected environment
  public static final ErrorCode CONNECTED_ENVIRONMENT_RESPONSE_MISSING_ERROR_CODE =
      new ErrorCode("APNX-1-4546-001"); // Error message shown when an error code is missing from an error response from a connected environment
  public static final ErrorCode CONNECTED_ENVIRONMENT_RESPONSE_INVALID_ERROR_CODE =
      new ErrorCode("APNX-1-4546-002"); // Error message shown when an error code from an error response from connected environment doesn't match any expected error codes

  /**
   * Group 4547 starts at 000. Entries 007, 009 and 010 are the partial-sync counterparts of 001,
   * 003 and 006, and 011 is a relaxed counterpart of 001. Each carries its own string, so the
   * caller has to raise the variant that matches the sync mode.
   */
  public static final ErrorCode SXBR_BATCH_LIMIT_EXCEEDED =
      new ErrorCode("APNX-1-4547-000"); // Error message shown when batch limit is exceeded
  public static final ErrorCode SXBR_BLOCKED_FUNCTIONS =
      new ErrorCode("APNX-1-4547-001"); // Error message shown when blocked functions are used
  public static final ErrorCode SXBR_INVALID_RULE_INPUT =
      new ErrorCode("APNX-1-4547-002"); // Error message shown when the rule input is invalid
  public static final ErrorCode SXBR_RESULT_INVALID_TYPE =
      new ErrorCode("APNX-1-4547-003");
  public static final ErrorCode SXBR_SAME_DATA_ACROSS_BATCHES =
      new ErrorCode("APNX-1-4547-004"); // Error message shown when the same data is found across batches
  public static final ErrorCode SXBR_DUPLICATE_PK_WITHIN_BATCH =
      new ErrorCode("APNX-1-4547-005"); // Error message shown when duplicate PK found within batch
  public static final ErrorCode SXBR_INTEGRATION_ERROR =
      new ErrorCode("APNX-1-4547-006");
  public static final ErrorCode SXBR_BLOCKED_FUNCTIONS_PARTIAL_SYNC =
      new ErrorCode("APNX-1-4547-007"); // Error message shown when blocked functions are used in a partial sync
  public static final ErrorCode SXBR_EXTRA_IDS_FROM_PARTIAL_SYNC =
      new ErrorCode("APNX-1-4547-008");
  public static final ErrorCode SXBR_RESULT_INVALID_TYPE_PARTIAL_SYNC =
      new ErrorCode("APNX-1-4547-009");
  public static final ErrorCode SXBR_INTEGRATION_ERROR_PARTIAL_SYNC =
      new ErrorCode("APNX-1-4547-010");
  public static final ErrorCode SXBR_BLOCKED_FUNCTIONS_RELAXED =
      new ErrorCode("APNX-1-4547-011");
  /**
   * Entries 012 to 014 cover transformations and are separate strings from the blocked-function
   * and rule-input codes 001 and 002 above.
   */
  public static final ErrorCode SXBR_TRANSFORMATION_BLOCKED_FUNCTIONS =
      new ErrorCode("APNX-1-4547-012"); // Error message shown when blocked functions are used in a transformation
  public static final ErrorCode SXBR_INVALID_TRANSFORMATION_RETURN =
      new ErrorCode("APNX-1-4547-013"); // Error message shown when transformation return was invalid
  public static final ErrorCode SXBR_INVALID_TRANSFORMATION_RULE_INPUT =
      new ErrorCode("APNX-1-4547-014"); // Error message shown when transformation rule input was invalid

  /**
   * In group 4548, 000 is the catch-all and the specific codes start at 001.
   */
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_GENERIC_ERROR =
      new ErrorCode("APNX-1-4548-000"); // generic error shown for an unknown error in a custom field
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_DISALLOWED_FUNCTION =
      new ErrorCode("APNX-1-4548-001"); // error shown when a function is used that is not allowed to be used in custom fields
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_RULES =
      new ErrorCode("APNX-1-4548-002"); // error shown when rules are used in a custom field expression
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_CONSTANTS =
      new ErrorCode("APNX-1-4548-003"); // error shown when constants are used in a custom field expression
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_FIELD_REFERENCE =
      new ErrorCode("APNX-1-4548-004"); // error shown when field references are used in a custom field expression
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_RELATED_RECORD_FIELD =
      new ErrorCode("APNX-1-4548-005"); // error shown when related record fields are used in a custom field expression
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_RECORD_FIELD_FROM_OTHER_RECORD_TYPE =
      new ErrorCode("APNX-1-4548-006"); // error shown when record type fields are used in a custom field's expression that are from a different record type
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_CUSTOM_FIELD_REFERENCE =
      new ErrorCode("APNX-1-4548-007"); // error shown when custom field references are used in a custom field expression
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_INVALID_FIELD_REFERENCE =
      new ErrorCode("APNX-1-4548-008"); // error shown when a record type field reference is used incorrectly in a custom field expression
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_FILTER_FIELD_INSUFFICIENT_PRIVILEGES =
      new ErrorCode("APNX-1-4548-009"); // error shown when a filter field in a custom field is used with insufficient privileges
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_FILTER_FIELD_INVALID =
      new ErrorCode("APNX-1-4548-010"); // error shown when a filter field fails validation
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_FILTER_FIELD_TARGET_RECORD_TYPE_MISMATCH =
      new ErrorCode("APNX-1-4548-011"); // error shown when the target record type of a filter field does not match
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_FIELD_REFERENCE_INVALID =
      new ErrorCode("APNX-1-4548-012"); // error shown when an invalid field reference is used in a custom field expression
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_INVALID_STRUCTURE =
      new ErrorCode("APNX-1-4548-013"); // error shown when the structure of a field is not valid
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_WRITE_TIME_TODAY_NOW =
      new ErrorCode("APNX-1-4548-014"); // error shown when a custom field uses a TODAY() or NOW() function at write time
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_WRITE_TIME_CF_FUNCTION =
      new ErrorCode("APNX-1-4548-015"); // error shown when a custom field uses a function that is not allowed at write time
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_WRITE_TIME_RELATED_RECORD_FIELD =
      new ErrorCode("APNX-1-4548-016"); // error shown when a custom field uses a related record field at write time
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_RECORD_VARIABLE_QUERY_TIME =
      new ErrorCode("APNX-1-4548-017"); // error shown when a record variable with query_time is used in a custom field expression
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_FIELD_REFERENCE_QUERY_TIME =
      new ErrorCode("APNX-1-4548-018"); // error shown when field reference with query_time is used in a custom field expression
  /**
   * Codes 019, 022 and 023 concern DefaultValue() inside a custom field. They are distinct strings
   * from the DEFAULT_VALUE_* codes in group 4553.
   */
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_DEFAULT_VALUE_MISSING_PARAMETER =
      new ErrorCode("APNX-1-4548-019"); // error shown when a value or default parameter is missing in a DefaultValue function
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_DEFAULT_VALUE_MULTIPLE_VALUES =
      new ErrorCode("APNX-1-4548-020"); // error shown when multiple values are resolved as a default value
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_ONE_TO_MANY_DISALLOWED_ERROR =
      new ErrorCode("APNX-1-4548-021"); // error shown when a one-to-many field is used where it is not allowed
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_DEFAULT_VALUE_INVALID_PARAM_TYPE =
      new ErrorCode("APNX-1-4548-022"); // error shown when the data type of a parameter is invalid in DefaultValue()
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_DEFAULT_VALUE_CONFLICTING_PARAM_TYPE =
      new ErrorCode("APNX-1-4548-023"); // error shown when the data type of a parameter does not match value parameter of DefaultValue()
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_MATCH_INVALID_PARAM_TYPE =
      new ErrorCode("APNX-1-4548-024"); // error shown when the data type of a field is invalid in Match()
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_MATCH_CONFLICTING_PARAM_TYPE =
      new ErrorCode("APNX-1-4548-025"); // error shown when the data types of the parameters of Match() conflict
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_MATCH_WHEN_TRUE_INVALID_TYPE =
      new ErrorCode("APNX-1-4548-026"); // error shown when the whenTrue type of Match() is invalid
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_MATCH_VALUE_LITERAL =
      new ErrorCode("APNX-1-4548-027"); // error shown when the value parameter of Match() is a literal
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_FILTER_FIELD_NESTED_INSUFFICIENT_PRIVILEGES =
      new ErrorCode("APNX-1-4548-028"); // error shown when a nested filter field is used with insufficient privileges
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_FILTER_VALUE_BETWEEN_LENGTH =
      new ErrorCode("APNX-1-4548-029"); // error shown when a BETWEEN() filter operation has the wrong number of values
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_FILTER_VALUE_TYPE_MISMATCH =
      new ErrorCode("APNX-1-4548-030"); // error shown when a filter operation has parameters of conflicting data type
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_FILTER_VALUE_IN_NOT_IN_SCALAR =
      new ErrorCode("APNX-1-4548-031"); // error shown for an invalid (NOT)IN() filter value
  public static final ErrorCode RECORD_TYPE_CUSTOM_FIELD_DISALLOWED_RLS_FUNCTION =
      new ErrorCode("APNX-1-4548-032"); // error shown when a custom field uses a function that is disallowed for row-level security

  /**
   * Group 4549 starts again at 000 and is separate from the 4548 custom-field codes above, so a
   * given condition maps to a code in only one of the two groups.
   */
  public static final ErrorCode CUSTOM_FIELD_EVALUATION_ERROR =
      new ErrorCode("APNX-1-4549-000"); // error shown generically when the expression fails to evaluate
  public static final ErrorCode CUSTOM_FIELD_MAX_NESTING_ERROR =
      new ErrorCode("APNX-1-4549-001"); // error shown when a nested custom field reference exceeds the maximum levels of nesting
  public static final ErrorCode CUSTOM_FIELD_CIRCULAR_REFERENCE_ERROR =
      new ErrorCode("APNX-1-4549-002"); // error shown when a custom field is recursively referenced using a field reference
  public static final ErrorCode CUSTOM_FIELD_NESTED_MATCH_ERROR =
      new ErrorCode("APNX-1-4549-003"); // error shown when a nested custom field reference contains a nested Match() function
  public static final ErrorCode CUSTOM_FIELD_MATCH_IN_MEASURE_ERROR =
      new ErrorCode("APNX-1-4549-004"); // error shown when a custom field contains a Match() within a Measure() function

  public static final ErrorCode INBOUND_AUTHENTICATION_FUNCTION_INSUFFICIENT_PRIVILEGES =
      new ErrorCode("APNX-1-4550-000"); // error shown when the authentication() function is used without sufficient privileges
  public static final ErrorCode INTERFACE_NOT_FOUND =
      new ErrorCode("APNX-1-4551-000"); // error shown when an interface is not found
  /**
   * In group 4552 the suffixes are not plain decimal counts. 017 is not used by any constant here,
   * and after 039 the suffixes run 03A to 03F before 040. A new code therefore takes the value
   * after the highest in use, 048, in that same counting, not the number of entries in the group.
   */
  public static final ErrorCode EXTERNAL_DEPLOYMENT_NOT_ENABLED = new ErrorCode("APNX-1-4552-000");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_AUTHENTICATE_AS_INVALID = new ErrorCode("APNX-1-4552-001");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_SERVICE_UNAVAILABLE = new ErrorCode("APNX-1-4552-002");
  public static final ErrorCode EXTERNAL_INSPECT_UNAVAILABLE = new ErrorCode("APNX-1-4552-003");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_GENERIC_ERROR = new ErrorCode("APNX-1-4552-004");
  public static final ErrorCode EXTERNAL_INSPECT_INVALID_SUMMARY = new ErrorCode("APNX-1-4552-005");
  public static final ErrorCode EXTERNAL_INSPECT_INVALID_UUID = new ErrorCode("APNX-1-4552-006");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_INVALID_UUID = new ErrorCode("APNX-1-4552-007");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_DDL_DISABLED = new ErrorCode("APNX-1-4552-008");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_REQUIRED_PARAMETER = new ErrorCode("APNX-1-4552-009");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_PARAMETER_MAX_SIZE_EXCEEDED = new ErrorCode("APNX-1-4552-010");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_REQUIRED_DDL = new ErrorCode("APNX-1-4552-011");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_REQUIRED_DATASOURCE = new ErrorCode("APNX-1-4552-012");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_TOTAL_FILE_MAX_SIZE_EXCEEDED = new ErrorCode("APNX-1-4552-013");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_INVALID_DDL_ORDER_ID = new ErrorCode("APNX-1-4552-014");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_INVALID_DDL_SEQUENCE = new ErrorCode("APNX-1-4552-015");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_INVALID_FILE_NAME = new ErrorCode("APNX-1-4552-016");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_FILE_MAX_SIZE_EXCEEDED = new ErrorCode("APNX-1-4552-018");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_INCORRECT_MEDIA_TYPE = new ErrorCode("APNX-1-4552-019");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_DDL_DUPLICATE_KEY = new ErrorCode("APNX-1-4552-020");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_UNSUPPORTED_PARAMETERS = new ErrorCode("APNX-1-4552-021");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_REQUEST_PARAMETERS_NOT_IN_JSON = new ErrorCode("APNX-1-4552-022");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_TOO_MANY_FILES_WITH_THE_SAME_NAME = new ErrorCode("APNX-1-4552-023");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_JSON_BODY_NOT_SPECIFIED = new ErrorCode("APNX-1-4552-024");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_MULTIPLE_JSON_BODIES_SPECIFIED = new ErrorCode("APNX-1-4552-025");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_INVALID_CHARS_IN_NAME_PARAM = new ErrorCode("APNX-1-4552-026");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_BLANK_NAME_PARAM_AFTER_SANITIZATION = new ErrorCode("APNX-1-4552-027");
  public static final ErrorCode EXTERNAL_EXPORT_NOT_ENABLED = new ErrorCode("APNX-1-4552-028");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_REQUIRED_PARAMETERS = new ErrorCode("APNX-1-4552-029");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_PLUGIN_DISABLED = new ErrorCode("APNX-1-4552-030");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_PLUGIN_KEY_NOT_FOUND = new ErrorCode("APNX-1-4552-031");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_INVALID_PLUGIN_EXTENSION = new ErrorCode("APNX-1-4552-032");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_INVALID_PLUGIN_NAME = new ErrorCode("APNX-1-4552-033");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_ADMIN_CONSOLE_SETTINGS_DISABLED = new ErrorCode("APNX-1-4552-034");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_INVALID_UUID_PARAM_AFTER_SANITIZATION = new ErrorCode("APNX-1-4552-035");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_REQUIRED_PARAMETERS_WITH_PLUGINS = new ErrorCode("APNX-1-4552-036");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_REQUIRED_PARAMETERS_WITH_ADMIN_SETTINGS = new ErrorCode("APNX-1-4552-037");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_INVALID_APPLICATION_UUID = new ErrorCode("APNX-1-4552-038");
  public static final ErrorCode EXTERNAL_INSPECT_REQUIRED_PARAMETERS_WITH_ADMIN_SETTINGS = new ErrorCode("APNX-1-4552-039");
  /**
   * The suffix continues from 039 with 03A, not 040. The hex-style run 03A to 03F ends before
   * EXTERNAL_EXPORT_ILLEGAL_NON_ARRAY_FOR_UUIDS takes 040.
   */
  public static final ErrorCode EXTERNAL_DEPLOYMENT_ADMIN_SETTINGS_IN_PACKAGE_FILE = new ErrorCode("APNX-1-4552-03A");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_NO_ADMIN_SETTINGS_IN_ADMIN_SETTINGS_FILE = new ErrorCode("APNX-1-4552-03B");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_INVALID_CHARS_IN_PACKAGE_FILE_NAME_PARAM = new ErrorCode("APNX-1-4552-03C");
  public static final ErrorCode EXTERNAL_EXPORT_SERVICE_UNAVAILABLE = new ErrorCode("APNX-1-4552-03D");
  public static final ErrorCode EXTERNAL_EXPORT_INVALID_TYPE = new ErrorCode("APNX-1-4552-03E");
  public static final ErrorCode EXTERNAL_EXPORT_TOO_MANY_PACKAGE_UUIDS = new ErrorCode("APNX-1-4552-03F");
  public static final ErrorCode EXTERNAL_EXPORT_ILLEGAL_NON_ARRAY_FOR_UUIDS = new ErrorCode("APNX-1-4552-040");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_INVALID_APPLICATION_UUID_FOR_REGULAR_ACCOUNT = new ErrorCode("APNX-1-4552-041");
  public static final ErrorCode EXTERNAL_EXPORT_INVALID_UUID = new ErrorCode("APNX-1-4552-042");
  public static final ErrorCode EXTERNAL_EXPORT_INVALID_UUIDS = new ErrorCode("APNX-1-4552-043");
  public static final ErrorCode EXTERNAL_EXPORT_EMPTY_PACKAGE = new ErrorCode("APNX-1-4552-044");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_INVALID_SYNTAX_FOR_UUIDS = new ErrorCode("APNX-1-4552-045");
  public static final ErrorCode EXTERNAL_EXPORT_TOO_MANY_UUIDS = new ErrorCode("APNX-1-4552-046");
  public static final ErrorCode EXTERNAL_EXPORT_INVALID_CONTENT_TYPE = new ErrorCode("APNX-1-4552-047");
  /**
   * This is the highest suffix in group 4552. It belongs to the same group even though its name
   * lacks the EXTERNAL_ prefix shared by the entries above.
   */
  public static final ErrorCode DEPLOYMENT_HISTORY_EXPORT_ACCESS_DENIED = new ErrorCode("APNX-1-4552-048");
  /**
   * Group 4553 starts at 000. Absence of the value parameter (000), absence of the default
   * parameter (001) and more than one value parameter (002) each get a separate code.
   */
  public static final ErrorCode DEFAULT_VALUE_NO_VALUE_PARAMETER =
      new ErrorCode("APNX-1-4553-000"); // error shown when no value parameter is found in a DefaultValue function
  public static final ErrorCode DEFAULT_VALUE_NO_DEFAULT_PARAMETER =
      new ErrorCode("APNX-1-4553-001"); // error shown when no default parameter is found in a DefaultValue function
  public static final ErrorCode DEFAULT_VALUE_DUPLICATE_VALUE_PARAMETERS =
      new ErrorCode("APNX-1-4553-002"); // error shown when multiple value parameters were provided to DefaultValue()
  public static final ErrorCode APPLICATION_PREFIX_TOO_LONG = new ErrorCode("APNX-1-4555-000"); // error shown when an application prefix is too long
}
