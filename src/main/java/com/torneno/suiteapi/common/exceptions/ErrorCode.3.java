package com.torneno.suiteapi.common.exceptions;

import com.torneno.exceptions.TalsatraErrorCode;

import java.io.Serializable;

/**
 * Registry of error codes as public constants. Each is built from a string of the form
 * "APNX-1-<group>-<number>", where the third segment names a group and the last is a three-digit
 * counter within it. No two constants here share a string. Keep it that way when adding one,
 * because the string is what tells two codes apart by value. The static constants are not
 * themselves part of any serialized form; only an instance that is serialized carries its string
 * along.
 */
public class ErrorCode extends TalsatraErrorCode implements Serializable {

  /**
   * Group 4268 runs from 023 to 037 here, so a new code in it takes 038.
   */
  public final static ErrorCode APP_DESIGNER_APPLICATION_REMOVE_UNAVAILABLE = new ErrorCode("APNX-1-4268-023");

  public final static ErrorCode APP_DESIGNER_ACTION_OBJECT_TO_DUPLICATE_NOT_AVAILABLE = new ErrorCode("APNX-1-4268-024");

  public final static ErrorCode APP_DESIGNER_ADD_ASSOCIATED_APPLICATIONS_PRIVILEGE = new ErrorCode("APNX-1-4268-025");

  public final static ErrorCode APP_DESIGNER_ADD_ASSOCIATED_APPLICATIONS_UNAVAILABLE = new ErrorCode("APNX-1-4268-026");

  public final static ErrorCode APP_DESIGNER_MISSING_IDENTIFIER_APPLICATION_NOT_FOUND = new ErrorCode("APNX-1-4268-027");

  public final static ErrorCode APP_DESIGNER_NAME_CANNOT_BE_NULL_OR_EMPTY = new ErrorCode("APNX-1-4268-028");

  public final static ErrorCode APP_DESIGNER_FOLDER_MODIFY_PERMISSION_DENIED = new ErrorCode("APNX-1-4268-029");

  public final static ErrorCode APP_DESIGNER_FOLDER_VIEW_MOVE_PARTIAL_SUCCESS = new ErrorCode("APNX-1-4268-030");

  public final static ErrorCode APP_DESIGNER_DOCUMENT_MODIFY_PERMISSION_DENIED = new ErrorCode("APNX-1-4268-031");

  public final static ErrorCode APP_DESIGNER_ACTION_CANNOT_MOVE_UPLOADED_FILES = new ErrorCode("APNX-1-4268-032");

  public final static ErrorCode APP_DESIGNER_ACTION_CANNOT_ACCESS_DOCUMENT_VERSION = new ErrorCode("APNX-1-4268-033");

  public final static ErrorCode APP_DESIGNER_ACTION_CANNOT_ACCESS_CONSTANT_VERSION = new ErrorCode("APNX-1-4268-034");

  public final static ErrorCode APP_DESIGNER_INVALID_GROUP_ID = new ErrorCode("APNX-1-4268-035");

  public final static ErrorCode APP_DESIGNER_MEMBERSHIP_RULES_UPDATE_FAILED = new ErrorCode("APNX-1-4268-036");

  public final static ErrorCode APP_DESIGNER_MEMBERSHIP_RULES_UPDATE_INVALID_GROUP_TYPE = new ErrorCode("APNX-1-4268-037");

  /**
   * Group 4271 runs from 001 to 006, so a new code in it takes 007.
   */
  public final static ErrorCode ID_DESIGN_VIEW_NONEXISTENT_PARAM = new ErrorCode("APNX-1-4271-001");

  public final static ErrorCode ID_DESIGN_VIEW_NONEXISTENT_FUNCTION = new ErrorCode("APNX-1-4271-002");

  public final static ErrorCode ID_DESIGN_VIEW_UNEXPECTED_ERROR = new ErrorCode("APNX-1-4271-003");

  public final static ErrorCode ID_DESIGN_VIEW_NONEXISTENT_RULE = new ErrorCode("APNX-1-4271-004");

  public final static ErrorCode ID_DESIGN_VIEW_INCORRECT_NUMBER_OF_PARAMETERS_FOR_RULE = new ErrorCode("APNX-1-4271-005");

  public final static ErrorCode ID_DESIGN_VIEW_INCORRECT_NUMBER_OF_PARAMETERS_FOR_FUNCTION = new ErrorCode("APNX-1-4271-006");

  public final static ErrorCode TYPE_VALIDATION_TOOLBAR_LAYOUT_BUTTONS_INCLUDES_NULL = new ErrorCode("APNX-1-4272-001");

  public final static ErrorCode TYPE_VALIDATION_TOOLBAR_LAYOUT_INVALID_BUTTON_TYPE = new ErrorCode("APNX-1-4272-002");

  public final static ErrorCode TYPE_VALIDATION_APPLICATION_HEADER_LAYOUT_INCLUDES_INVALID_TYPE = new ErrorCode("APNX-1-4273-001");

  public final static ErrorCode ELASTICSEARCH_NOT_RUNNING = new ErrorCode("APNX-1-4274-001");

  /**
   * Group 4275 puts its catch-all code at 000 and numbers specific conditions from 001. The same
   * pattern is used for 4282 and 4293.
   */
  public final static ErrorCode QPA_GENERIC_ERROR = new ErrorCode("APNX-1-4275-000");

  public final static ErrorCode QPA_UNSUPPORTED_REPORT_CONTEXT = new ErrorCode("APNX-1-4275-001");

  public final static ErrorCode QPA_NULL_REPORT = new ErrorCode("APNX-1-4275-002");

  public final static ErrorCode QPA_INVALID_REPORT_ID = new ErrorCode("APNX-1-4275-003");

  public final static ErrorCode QPA_NOT_A_REPORT_REPORT_ID = new ErrorCode("APNX-1-4275-004");

  public final static ErrorCode QPA_INVALID_BATCH_SIZE = new ErrorCode("APNX-1-4275-005");

  public final static ErrorCode QPA_MULTIPLE_NON_NULL_CONTEXTS = new ErrorCode("APNX-1-4275-006");

  public final static ErrorCode QPA_UNNECESSARY_CONTEXT = new ErrorCode("APNX-1-4275-007");

  public final static ErrorCode QPA_TIMEOUT = new ErrorCode("APNX-1-4275-008");

  public final static ErrorCode WEBAPI_DUPLICATE_ALIAS_METHOD_ENDPOINT = new ErrorCode("APNX-1-4276-001");

  public final static ErrorCode WEBAPI_DUPLICATE_NAME_ENDPOINT = new ErrorCode("APNX-1-4276-002");

  public final static ErrorCode WEBAPI_NOT_FOUND_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4276-003");

  public final static ErrorCode WEBAPI_MUST_RETURN_WEB_API_RESPONSE = new ErrorCode("APNX-1-4276-004");

  public final static ErrorCode WEBAPI_RETURNED_EMPTY_RESPONSE = new ErrorCode("APNX-1-4276-005");

  public final static ErrorCode WEBAPI_INVALID_HEADER_SET = new ErrorCode("APNX-1-4276-006");

  public final static ErrorCode WEBAPI_METHOD_DOES_NOT_SUPPORT_REACTIONS = new ErrorCode("APNX-1-4276-007");

  public final static ErrorCode WEBAPI_RESPONSE_WITH_DOCUMENT_AND_BODY = new ErrorCode("APNX-1-4276-008");

  /**
   * The suffixes _NONAME and _NO_DETAILS mark separate codes, not variants of one code. Each has
   * its own number in 4277 and must be raised on its own.
   */
  public final static ErrorCode SITE_NOT_FOUND_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4277-001");

  /**
   * Numbered 008 although it is declared between 001 and 002. In group 4277 the declaration order
   * does not follow the numbers, so scan every 4277 line before picking the next free number,
   * which is 011 as declared.
   */
  public final static ErrorCode SITE_NOT_FOUND_INSUFFICIENT_PRIVILEGES_NONAME = new ErrorCode("APNX-1-4277-008");

  public final static ErrorCode SITE_INVALID_URL_STUB = new ErrorCode("APNX-1-4277-002");

  public final static ErrorCode SITE_RULE_INVALID = new ErrorCode("APNX-1-4277-003");

  public final static ErrorCode SITE_NON_UNIQUE_URL_STUB = new ErrorCode("APNX-1-4277-004");

  public final static ErrorCode SITE_PROCESS_MODEL_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4277-005");

  public final static ErrorCode SITE_TITLE_EVALUATION_ERROR = new ErrorCode("APNX-1-4277-006");

  /**
   * This is the only code in group 4277 that passes true as a second constructor argument. The
   * flag is chosen per code, not per group, so decide it on purpose rather than copying it from a
   * neighbouring line.
   */
  public final static ErrorCode SITE_INVALID_PAGE_ERROR = new ErrorCode("APNX-1-4277-007", true);

  public final static ErrorCode ADS_MIGRATION_ERROR = new ErrorCode("APNX-1-4277-009");

  public final static ErrorCode SITE_INVALID_URL_STUB_NO_DETAILS = new ErrorCode("APNX-1-4277-010");

  public final static ErrorCode NESTEDCHOICE_MISSING_ID = new ErrorCode("APNX-1-4278-001");

  public final static ErrorCode NESTEDCHOICE_DUPLICATE_ID = new ErrorCode("APNX-1-4278-002");
  
  public final static ErrorCode WEB_RESPONSE_ERROR = new ErrorCode("APNX-1-4279-001", true);

  /**
   * Group 4280 gives each user field its own code, from 001 to 014. A new field takes 015.
   */
  public final static ErrorCode UPDATE_FIRST_NAME_DISABLED = new ErrorCode("APNX-1-4280-001");

  public final static ErrorCode UPDATE_MIDDLE_NAME_DISABLED = new ErrorCode("APNX-1-4280-002");

  public final static ErrorCode UPDATE_LAST_NAME_DISABLED = new ErrorCode("APNX-1-4280-003");

  public final static ErrorCode UPDATE_EMAIL_DISABLED = new ErrorCode("APNX-1-4280-004");

  public final static ErrorCode UPDATE_OFFICE_PHONE_DISABLED = new ErrorCode("APNX-1-4280-005");

  public final static ErrorCode UPDATE_MOBILE_PHONE_DISABLED = new ErrorCode("APNX-1-4280-006");

  public final static ErrorCode UPDATE_CITY_DISABLED = new ErrorCode("APNX-1-4280-007");

  public final static ErrorCode UPDATE_STATE_DISABLED = new ErrorCode("APNX-1-4280-008");

  public final static ErrorCode UPDATE_COUNTRY_DISABLED = new ErrorCode("APNX-1-4280-009");

  public final static ErrorCode UPDATE_SUPERVISOR_DISABLED = new ErrorCode("APNX-1-4280-010");

  public final static ErrorCode UPDATE_ADDRESS_DISABLED = new ErrorCode("APNX-1-4280-011");

  public final static ErrorCode UPDATE_ZIPCODE_DISABLED = new ErrorCode("APNX-1-4280-012");
  
  public final static ErrorCode UPDATE_DISPLAY_NAME_DISABLED = new ErrorCode("APNX-1-4280-013");
  
  public final static ErrorCode UPDATE_TITLE_DISABLED = new ErrorCode("APNX-1-4280-014");
	  
  /**
   * Group 4281 holds a single code, while the other SAIL_VALIDATION_ codes live in 4284. Adding a
   * SAIL validation code does not by itself decide which group it belongs to.
   */
  public final static ErrorCode SAIL_VALIDATION_VIDEO_NULL_SOURCE = new ErrorCode("APNX-1-4281-001");

  public final static ErrorCode ADMIN_CONSOLE_MIGRATION_FAILED_GENERIC_ERROR = new ErrorCode("APNX-1-4282-000");

  public final static ErrorCode MIGRATION_FAILED_LDAP = new ErrorCode("APNX-1-4282-001");

  public final static ErrorCode MIGRATION_FAILED_LDAP_DUPLICATE_BASEDN = new ErrorCode("APNX-1-4282-002");

  public final static ErrorCode MIGRATION_FAILED_LDAP_MISSING_REQUIRED_PROPERTY = new ErrorCode("APNX-1-4282-003");

  public final static ErrorCode MIGRATION_FAILED_LDAP_MALFORMED_URI = new ErrorCode("APNX-1-4282-004");

  public final static ErrorCode MIGRATION_FAILED_LDAP_BASE_DNS_DO_NOT_MATCH = new ErrorCode("APNX-1-4282-005");

  /**
   * Group 4283 mixes SAML_ and MIGRATION_ names. The SAML group-id migration failure below is in
   * 4283, not in the 4282 LDAP migration group above it.
   */
  public final static ErrorCode SAML_FAILED_TO_MOVE_IDP_METADATA = new ErrorCode("APNX-1-4283-001");

  public final static ErrorCode MIGRATION_FAILED_SAML_INVALID_GROUP_ID = new ErrorCode("APNX-1-4283-002");

  public final static ErrorCode MULTIPLE_IDP_MIGRATION_FAILED = new ErrorCode("APNX-1-4283-003");

  public final static ErrorCode IDP_METADATA_EXPIRATION_MIGRATION_FAILED = new ErrorCode("APNX-1-4283-004");

  public final static ErrorCode SAIL_VALIDATION_TOGGLE_WIDGET_CHOICE_ICON_IDENTIFIER_NULL_OR_EMPTY = new ErrorCode("APNX-1-4284-001");

  public final static ErrorCode SAIL_VALIDATION_TOGGLE_WIDGET_CHOICE_ICON_IDENTIFIER_INVALID = new ErrorCode("APNX-1-4284-002");

  public final static ErrorCode SAIL_VALIDATION_TOGGLE_WIDGET_CHOICE_LABEL_TOOLTIPS_ICON_IDENTIFIERS_DIFFERENT_COUNTS = new ErrorCode("APNX-1-4284-003");

  public final static ErrorCode SAIL_VALIDATION_TOGGLE_WIDGET_VALUE_INVALID_INDEX = new ErrorCode("APNX-1-4284-004");

  public final static ErrorCode TIMEZONE_NOT_SET_TO_GMT = new ErrorCode("APNX-1-4285-001");

  /**
   * Name prefixes do not map one-to-one to groups. TYPE_VALIDATION_ codes appear in 4272, 4273 and
   * 4286, so take the group from the code string, not from the constant name.
   */
  public final static ErrorCode TYPE_VALIDATION_PICKERFIELD_INVALID_LINK_TYPE = new ErrorCode("APNX-1-4286-001");

  /**
   * Group 4287 covers both expression-length codes, even though their name prefixes differ.
   */
  public final static ErrorCode EXPRESSION_VALIDATION_EXPRESSION_TOO_LONG = new ErrorCode("APNX-1-4287-001");
  
  public final static ErrorCode LIST_VIEW_EXPR_VALIDATION_EXPR_TOO_LONG = new ErrorCode("APNX-1-4287-002");

  /**
   * Every code in group 4288 passes true as the second argument. A new 4288 code built with the
   * one-argument constructor would differ from the rest of its group in that flag.
   */
  public final static ErrorCode PROCESS_MODEL_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4288-001",true);

  public final static ErrorCode PROCESS_MODEL_NO_START_FORM = new ErrorCode("APNX-1-4288-002", true);

  public final static ErrorCode EMBEDDED_SAIL_OPTION_VALIDATION = new ErrorCode("APNX-1-4288-003",true);

  public final static ErrorCode EMBEDDED_TASK_NON_SAIL = new ErrorCode("APNX-1-4288-004", true);
  
  public final static ErrorCode EMBEDDED_INVALID_RECORD_ID = new ErrorCode("APNX-1-4288-005", true);

  public final static ErrorCode FONT_AWESOME_INVALID_ID = new ErrorCode("APNX-1-4289-001");

  public final static ErrorCode FONT_AWESOME_INVALID_CLASS = new ErrorCode("APNX-1-4289-002");

  /**
   * Group 4290 runs from 001 to 010, so the next free number is 011.
   */
  public final static ErrorCode TEST_SERVICE_NO_PERMISSIONS = new ErrorCode("APNX-1-4290-001");

  public final static ErrorCode TEST_SERVICE_NON_DESIGNER = new ErrorCode("APNX-1-4290-002");

  public final static ErrorCode TEST_SERVICE_NON_APPLICATION_UUID = new ErrorCode("APNX-1-4290-003");

  public final static ErrorCode TEST_SERVICE_INVALID_UUID = new ErrorCode("APNX-1-4290-004");
  
  public final static ErrorCode TEST_SERVICE_NULL_PARAMETER = new ErrorCode("APNX-1-4290-005");

  public final static ErrorCode TEST_SERVICE_INVALID_JOB = new ErrorCode("APNX-1-4290-006");

  public final static ErrorCode TEST_SERVICE_TIMEOUT = new ErrorCode("APNX-1-4290-007");

  public final static ErrorCode TEST_SERVICE_INVALID_APP_UUID = new ErrorCode("APNX-1-4290-008");

  public final static ErrorCode TEST_SERVICE_INVALID_ID_TEST_RUN = new ErrorCode("APNX-1-4290-009");

  public final static ErrorCode TEST_SERVICE_INVALID_ID_TEST_STATUS = new ErrorCode("APNX-1-4290-010");

  public final static ErrorCode RECORD_GRID_TITLE_EVAL_ERROR = new ErrorCode("APNX-1-4291-001",true);

  /**
   * Group 4292 runs from 001 to 010 across several name families (privileges, group landing,
   * extension lists). A new admin console code in this group takes 011.
   */
  public final static ErrorCode ADMIN_CONSOLE_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4292-001");
  
  public final static ErrorCode ADMIN_CONSOLE_INSUFFICIENT_PRIVILEGES_SERVICE = new ErrorCode("APNX-1-4292-002");
  
  public final static ErrorCode ADMIN_CONSOLE_GROUP_LANDING_EMPTY_URL = new ErrorCode("APNX-1-4292-003");
  
  public final static ErrorCode ADMIN_CONSOLE_GROUP_LANDING_INVALID_URL = new ErrorCode("APNX-1-4292-004");
  
  public final static ErrorCode ADMIN_CONSOLE_GROUP_LANDING_EMPTY_GROUPS = new ErrorCode("APNX-1-4292-005");
  
  public final static ErrorCode ADMIN_CONSOLE_GROUP_LANDING_APPS_DESIGNER = new ErrorCode("APNX-1-4292-006");
  
  public final static ErrorCode ADMIN_CONSOLE_GROUP_LANDING_DUPLICATE_GROUPS = new ErrorCode("APNX-1-4292-007");

  public final static ErrorCode ADMIN_CONSOLE_INVALID_EXTENSION_LIST_CONTAINS_PERIODS_BLACKLIST = new ErrorCode("APNX-1-4292-008");
  
  public final static ErrorCode ADMIN_CONSOLE_INVALID_EXTENSION_LIST_CONTAINS_PERIODS_WHITELIST = new ErrorCode("APNX-1-4292-009");
  
  public final static ErrorCode ADMIN_CONSOLE_INVALID_EXTENSION_LIST_CONTAINS_DUPLICATES = new ErrorCode("APNX-1-4292-010");
  
  public final static ErrorCode BUNDLED_APPS_MIGRATION_ERROR = new ErrorCode("APNX-1-4293-000");
  
  public final static ErrorCode RECORD_PICKER_INVALID_RECORD_TYPE_RULE_BACKED = new ErrorCode("APNX-1-4294-001");
  
  /**
   * Group 4295 runs from 001 to 007 without gaps.
   */
  public final static ErrorCode BOOTSTRAP_SYSTEM_ADMINS_EXIST = new ErrorCode("APNX-1-4295-001");
  public final static ErrorCode BOOTSTRAP_EXISTING_USER = new ErrorCode("APNX-1-4295-002");
  public final static ErrorCode BOOTSTRAP_INVALID_USERNAME = new ErrorCode("APNX-1-4295-003");
  public final static ErrorCode BOOTSTRAP_INVALID_FIRST_NAME = new ErrorCode("APNX-1-4295-004");
  public final static ErrorCode BOOTSTRAP_INVALID_LAST_NAME = new ErrorCode("APNX-1-4295-005");
  public final static ErrorCode BOOTSTRAP_INVALID_EMAIL = new ErrorCode("APNX-1-4295-006");
  public final static ErrorCode BOOTSTRAP_INVALID_PASSWORD = new ErrorCode("APNX-1-4295-007");

  /**
   * Group 4296 runs from 001 to 005. The _CLEANUP_FAILED codes are distinct from the plain
   * _MISSING_PERM codes, so raising one does not imply the other.
   */
  public final static ErrorCode QUICKAPPS_DATASOURCE_MISSING_PERM = new ErrorCode("APNX-1-4296-001");
  public final static ErrorCode QUICKAPPS_DATASOURCE_MISSING_PERM_CLEANUP_FAILED = new ErrorCode("APNX-1-4296-002");
  public final static ErrorCode QUICKAPPS_DATASOURCE_GENERAL = new ErrorCode("APNX-1-4296-003");
  public final static ErrorCode QUICKAPPS_APP_BUILDER_DATASOURCE_MISSING_PERM = new ErrorCode("APNX-1-4296-004");
  public final static ErrorCode QUICKAPPS_APP_BUILDER_DATASOURCE_MISSING_PERM_CLEANUP_FAILED = new ErrorCode("APNX-1-4296-005");

  /**
   * Group 4297 runs from 001 to 006. The schema update code was numbered after the generic
   * unknown-error code 005 rather than before it.
   */
  public final static ErrorCode CDT_FROM_DATASOURCE_CONNECTION_ERROR = new ErrorCode("APNX-1-4297-001");
  public final static ErrorCode CDT_FROM_DATASOURCE_TABLE_NOT_FOUND_ERROR = new ErrorCode("APNX-1-4297-002");
  public final static ErrorCode CDT_FROM_DATASOURCE_CREATION_ERROR = new ErrorCode("APNX-1-4297-003");
  public final static ErrorCode CDT_FROM_DATASOURCE_PUBLISHING_ERROR = new ErrorCode("APNX-1-4297-004");
  public final static ErrorCode CDT_FROM_DATASOURCE_UNKNOWN_ERROR = new ErrorCode("APNX-1-4297-005");
  public final static ErrorCode CDT_FROM_DATASOURCE_SCHEMA_UPDATE_ERROR = new ErrorCode("APNX-1-4297-006");

  public final static ErrorCode RULE_MAPPING_EMPTY = new ErrorCode("APNX-1-4298-001");
  public final static ErrorCode RULE_MAPPING_NOTHING_CALLED = new ErrorCode("APNX-1-4298-002");
  public final static ErrorCode RULE_MAPPING_CALLED_SYSRULE = new ErrorCode("APNX-1-4298-003");
  public final static ErrorCode RULE_MAPPING_CALLED_FN = new ErrorCode("APNX-1-4298-004");
  public final static ErrorCode RULE_MAPPING_CALLED_INVALID = new ErrorCode("APNX-1-4298-005");
  public final static ErrorCode RULE_MAPPING_MISSING_INTERFACE = new ErrorCode("APNX-1-4298-006");
  public final static ErrorCode RULE_MAPPING_CALLED_PLAIN_RULE = new ErrorCode("APNX-1-4298-007");
  public final static ErrorCode RULE_MAPPING_CANT_LEX = new ErrorCode("APNX-1-4298-008");
  public final static ErrorCode RULE_MAPPING_CANT_PARSE = new ErrorCode("APNX-1-4298-009");
  public final static ErrorCode RULE_MAPPING_POSITIONAL_CALL = new ErrorCode("APNX-1-4298-010");
  public final static ErrorCode RULE_MAPPING_GENERAL_ERROR = new ErrorCode("APNX-1-4298-011");
  /**
   * The NEW_INTERFACE_ codes share group 4298 and its counter with the RULE_MAPPING_ codes, and
   * the two are interleaved (019 is a RULE_MAPPING_ code). The next free number in 4298 is
   * therefore 021, whatever the name prefix.
   */
  public final static ErrorCode NEW_INTERFACE_INVALID_RULENAME = new ErrorCode("APNX-1-4298-012");
  public final static ErrorCode NEW_INTERFACE_DUPLICATE_INPUTS = new ErrorCode("APNX-1-4298-013");
  public final static ErrorCode NEW_INTERFACE_INVALID_INPUT_NAME = new ErrorCode("APNX-1-4298-014");
  public final static ErrorCode NEW_INTERFACE_EMPTY_NAME = new ErrorCode("APNX-1-4298-015");
  public final static ErrorCode NEW_INTERFACE_NO_FOLDER_PROVIDED= new ErrorCode("APNX-1-4298-016");
  public final static ErrorCode NEW_INTERFACE_GENERAL_ERROR = new ErrorCode("APNX-1-4298-017");
  public final static ErrorCode NEW_INTERFACE_DUPLICATE_NAME = new ErrorCode("APNX-1-4298-018");
  public final static ErrorCode RULE_MAPPING_INSUFFICIENT_PERMISSION = new ErrorCode("APNX-1-4298-019");
  public final static ErrorCode NEW_INTERFACE_NO_APPLICATION_PROVIDED= new ErrorCode("APNX-1-4298-020");
}
