package com.torneno.suiteapi.common.exceptions;

import com.torneno.exceptions.TalsatraErrorCode;

import java.io.Serializable;

/**
 * This is the container class for our defined Error codes that used in our product.  Error codes are stored
 * in this file as <code>public static final ErrorCode ERROR_CODE</code>.
 *
 * All values are initialized inside this class.
 */
@SuppressWarnings("CheckReturnValue")
public class ErrorCode extends TalsatraErrorCode implements Serializable {

  /**
   * The 4566 group continues here. Every code in this class follows the shape
   * "APNX-1-<group>-<suffix>", and the group number ties each block of constants together. A new
   * entry takes the next free suffix in its group. It must never reuse a string already in this
   * class, because the string is all that tells two constants apart.
   */
  public static final ErrorCode PAS_DELETE_FAILED_GENERIC_ERROR               = new ErrorCode("APNX-1-4566-034");
  public static final ErrorCode PAS_INVALID_APP_ICON_FORMAT_ERROR             = new ErrorCode("APNX-1-4566-035");
  public static final ErrorCode PAS_PORTAL_MGMT_FT_DISABLED                   = new ErrorCode("APNX-1-4566-036");
  public static final ErrorCode PAS_CANNOT_GENERATE_AUTH_KEYPAIR              = new ErrorCode("APNX-1-4566-037");
  public static final ErrorCode PAS_API_REGISTRATION_FAILED                   = new ErrorCode("APNX-1-4566-038");
  public static final ErrorCode PAS_NO_EXISTING_PRIVATE_KEY                   = new ErrorCode("APNX-1-4566-039");
  public static final ErrorCode PAS_NULL_SITE_ID                              = new ErrorCode("APNX-1-4566-040");
  public static final ErrorCode PAS_DEFAULT_FAILED                            = new ErrorCode("APNX-1-4566-041");
  public static final ErrorCode PAS_PORTAL_ALREADY_EXISTS                     = new ErrorCode("APNX-1-4566-042");
  public static final ErrorCode PAS_INVALID_LOGO_IMAGE_FILE_EXTENSION         = new ErrorCode("APNX-1-4566-043");
  public static final ErrorCode PAS_GET_PORTAL_METRICS_FAILED                 = new ErrorCode("APNX-1-4566-044");
  public static final ErrorCode PAS_INVALID_TIME_RANGE_FOR_GET_PORTAL_METRICS = new ErrorCode("APNX-1-4566-045");
  public static final ErrorCode PAS_BUNDLE_MIGRATING_GENERIC_ERROR            = new ErrorCode("APNX-1-4566-046");
  public static final ErrorCode PAS_INVALID_HOSTNAME                          = new ErrorCode("APNX-1-4566-047");
  public static final ErrorCode PAS_GET_PORTAL_MONITORING_VIEW_METRICS_FAILED = new ErrorCode("APNX-1-4566-048");
  /**
   * The status number in these two names (413, 409) is part of the constant name only. The code
   * strings still follow the ordinary 4566 sequence, 049 and 050.
   */
  public static final ErrorCode PAS_RESPONSE_STATUS_413_NO_PRECEDENTS         = new ErrorCode("APNX-1-4566-049");
  public static final ErrorCode PAS_RESPONSE_STATUS_409_PORTAL_NOT_FOUND      = new ErrorCode("APNX-1-4566-050");

  /**
   * Group 4567 starts its suffixes at 001. The blank line before 005 below does not start a new
   * group, so the next plugin management code would be 006.
   */
  public static final ErrorCode PLUGIN_MANAGEMENT_GENERIC_REVERT_ERROR                  = new ErrorCode("APNX-1-4567-001");
  public static final ErrorCode PLUGIN_MANAGEMENT_NO_BACKUP_FOR_REVERT_ERROR            = new ErrorCode("APNX-1-4567-002");
  public static final ErrorCode PLUGIN_MANAGEMENT_FAILED_TO_DELETE_BACKUP_ERROR         = new ErrorCode("APNX-1-4567-003");
  public static final ErrorCode PLUGIN_MANAGEMENT_FAILED_TO_DELETE_PLUGIN_ERROR         = new ErrorCode("APNX-1-4567-004");
  
  /**
   * This entry still belongs to group 4567 and takes the next suffix after 004, even though a
   * blank line separates it from the block above.
   */
  public static final ErrorCode PLUGIN_MANAGEMENT_DEPLOY_INVALID_API_ERROR               = new ErrorCode("APNX-1-4567-005");

  /**
   * Unlike most groups here, 4568 starts at 000, so its generic error has suffix 000 and specific
   * errors begin at 001.
   */
  public static final ErrorCode PROCESS_MINING_SYNERGY_GENERIC_ERROR                       = new ErrorCode("APNX-1-4568-000");
  public static final ErrorCode PROCESS_MINING_SYNERGY_ERROR_WHILE_CHECKING_MEMBERSHIP     = new ErrorCode("APNX-1-4568-001");
  public static final ErrorCode PROCESS_MINING_SYNERGY_SYSTEM_ROLE_INSUFFICIENT            = new ErrorCode("APNX-1-4568-002");
  public static final ErrorCode PROCESS_MINING_SYNERGY_APP_GENERATION_ERROR                = new ErrorCode("APNX-1-4568-003");
  public static final ErrorCode PROCESS_MINING_SYNERGY_APP_GENERATION_MISSING_NAME         = new ErrorCode("APNX-1-4568-004");
  public static final ErrorCode PROCESS_MINING_SYNERGY_EXPECTED_OBJECT_MISSING             = new ErrorCode("APNX-1-4568-005");
  public static final ErrorCode PROCESS_MINING_SYNERGY_ERROR_QUERYING_GENERATED_OBJECTS    = new ErrorCode("APNX-1-4568-006");
  public static final ErrorCode PROCESS_MINING_SYNERGY_PROCESS_MODEL_CREATION_ERROR        = new ErrorCode("APNX-1-4568-007");
  public static final ErrorCode PROCESS_MINING_SYNERGY_PROCESS_BAD_UPLOAD                  = new ErrorCode("APNX-1-4568-008");
  public static final ErrorCode PROCESS_MINING_SYNERGY_PROCESS_MODEL_CONVERSION_ERROR       = new ErrorCode("APNX-1-4568-009");
  public static final ErrorCode PROCESS_MINING_SYNERGY_BPMN_FILE_TOO_LARGE                  = new ErrorCode("APNX-1-4568-010");

  /**
   * Group 4569 holds the RDO codes. The RDO_IX_ entries share the group and continue its one
   * sequence instead of starting their own.
   */
  public static final ErrorCode RDO_OBJECT_NOT_FOUND_ERROR                          = new ErrorCode("APNX-1-4569-001");
  public static final ErrorCode RDO_FORBIDDEN_OBJECT_ERROR                          = new ErrorCode("APNX-1-4569-002");
  public static final ErrorCode RDO_UNAUTHORIZED_ACCESS_OBJECT_ERROR                = new ErrorCode("APNX-1-4569-003");
  public static final ErrorCode RDO_OBJECT_UNKNOWN_ERROR                            = new ErrorCode("APNX-1-4569-004");
  public static final ErrorCode RDO_CLONE_EXCEPTION                                 = new ErrorCode("APNX-1-4569-005");
  public static final ErrorCode RDO_IX_CANT_DESERIALIZE_RDO_JSON                    = new ErrorCode("APNX-1-4569-006");
  public static final ErrorCode RDO_IX_MISSING_RDO_JSON                             = new ErrorCode("APNX-1-4569-007");
  public static final ErrorCode RDO_IX_REMOTE_SERVICE_ERROR                         = new ErrorCode("APNX-1-4569-008");

  public static final ErrorCode DSCS_PLUGIN_ACCESS_ERROR                            = new ErrorCode("APNX-1-4570-001");
  public static final ErrorCode DSCS_PLUGIN_DSCS_ID_PARSE_ERROR                     = new ErrorCode("APNX-1-4570-002");

  /**
   * DOCUMENT_NOT_FOUND_ERROR has no DOCUMENT_INFO_ or DOCUMENT_DOWNLOAD_ prefix, but it shares
   * group 4571 and takes the next suffix, 004.
   */
  public static final ErrorCode DOCUMENT_DOWNLOAD_ERROR_GENERIC                     = new ErrorCode("APNX-1-4571-001");
  public static final ErrorCode DOCUMENT_INFO_ERROR_GENERIC                         = new ErrorCode("APNX-1-4571-002");
  public static final ErrorCode DOCUMENT_INFO_ERROR_NOT_AUTHORIZED_FOR_DOCUMENT     = new ErrorCode("APNX-1-4571-003");
  public static final ErrorCode DOCUMENT_NOT_FOUND_ERROR                            = new ErrorCode("APNX-1-4571-004");

  /**
   * Both phone number codes live in group 4572 even though their prefixes differ. Group membership
   * comes from the code string, not the constant name.
   */
  public static final ErrorCode PHONE_NUMBER_FUNCTIONS_INVALID_COUNTRY_CODE          = new ErrorCode("APNX-1-4572-001");
  public static final ErrorCode FORMAT_PHONE_NUMBER_INVALID_OUTPUT_FORMAT            = new ErrorCode("APNX-1-4572-002");

  /**
   * The ADD and SUBTRACT variants come in matching pairs (004/005 and 006/007). Keeping the pairs
   * adjacent keeps the two directions easy to line up.
   */
  public static final ErrorCode ADD_SUBTRACT_DATETIME_START_NULL                    = new ErrorCode("APNX-1-4573-001");
  public static final ErrorCode ADD_SUBTRACT_DATETIME_START_LIST_NULL               = new ErrorCode("APNX-1-4573-002");
  public static final ErrorCode ADD_SUBTRACT_DATETIME_CAST_ERROR                    = new ErrorCode("APNX-1-4573-003");
  public static final ErrorCode ADD_SUBTRACT_DATETIME_ADD_NEGATIVE                  = new ErrorCode("APNX-1-4573-004");
  public static final ErrorCode ADD_SUBTRACT_DATETIME_SUBTRACT_NEGATIVE             = new ErrorCode("APNX-1-4573-005");
  public static final ErrorCode ADD_SUBTRACT_DATETIME_ADD_TOO_DISTANT               = new ErrorCode("APNX-1-4573-006");
  public static final ErrorCode ADD_SUBTRACT_DATETIME_SUBTRACT_TOO_DISTANT          = new ErrorCode("APNX-1-4573-007");
  public static final ErrorCode ADD_SUBTRACT_DATETIME_PROCESS_CAL_NOT_FOUND         = new ErrorCode("APNX-1-4573-008");

  /**
   * CODE_PARAM_NULL and DECIMAL_VALUE_LIMIT_EXCEED have no CURRENCY_ prefix, but they are part of
   * group 4574 and share its suffix sequence with the currency codes.
   */
  public static final ErrorCode CODE_PARAM_NULL                                      = new ErrorCode("APNX-1-4574-001");
  public static final ErrorCode CURRENCY_PARAMS_CAST_ERROR                          = new ErrorCode("APNX-1-4574-002");
  public static final ErrorCode CURRENCY_INVALID_CODE_ERROR                          = new ErrorCode("APNX-1-4574-003");
  public static final ErrorCode DECIMAL_VALUE_LIMIT_EXCEED                           = new ErrorCode("APNX-1-4574-004");
  public static final ErrorCode CURRENCY_INVALID_FORMAT_TYPE_ERROR                   = new ErrorCode("APNX-1-4574-005");
  public static final ErrorCode CURRENCY_INVALID_FORMAT_VALUE_ERROR                  = new ErrorCode("APNX-1-4574-006");
  public static final ErrorCode CURRENCY_INDICATOR_ALIGNMENT_INVALID_TYPE_ERROR      = new ErrorCode("APNX-1-4574-007");
  public static final ErrorCode CURRENCY_INDICATOR_ALIGNMENT_INVALID_VALUE_ERROR     = new ErrorCode("APNX-1-4574-008");

  /**
   * In group 4575 the suffix is counted in hexadecimal, so letters A to F appear. For example, 009
   * is followed by 00A, and 00F (15) is followed by 010 (16). A new code here must continue in the
   * same base, or it could collide with or be misread against existing entries.
   */
  public static final ErrorCode PRTL_API_KEY_GENERATION                                                   = new ErrorCode("APNX-1-4575-001");
  public static final ErrorCode PRTL_ASSET_NOT_FOUND                                                     = new ErrorCode("APNX-1-4575-002");
  public static final ErrorCode PRTL_DATA_SOURCES                                                         = new ErrorCode("APNX-1-4575-003");
  public static final ErrorCode PRTL_DATA_SOURCES_CAN_VIEW_ALL                                           = new ErrorCode("APNX-1-4575-004");
  public static final ErrorCode PRTL_DATA_SOURCES_CANNOT_VIEW_ANY                                        = new ErrorCode("APNX-1-4575-005");
  public static final ErrorCode PRTL_DATA_STORE                                                           = new ErrorCode("APNX-1-4575-006");
  public static final ErrorCode PRTL_EXPORT_PRECEDENT                                                     = new ErrorCode("APNX-1-4575-007");
  public static final ErrorCode PRTL_FAIL                                                                 = new ErrorCode("APNX-1-4575-008");
  public static final ErrorCode PRTL_SERVICE_ACCOUNT_DOCUMENT_USER_CAN_SEE_ALL                            = new ErrorCode("APNX-1-4575-009");
  public static final ErrorCode PRTL_SERVICE_ACCOUNT_DOCUMENT_USER_CAN_SEE_SOME_BUT_NOT_ALL               = new ErrorCode("APNX-1-4575-00A");
  public static final ErrorCode PRTL_SERVICE_ACCOUNT_DOCUMENT_USER_CANNOT_SEE_ANY                         = new ErrorCode("APNX-1-4575-00B");
  public static final ErrorCode PRTL_SERVICE_ACCOUNT_DOCUMENT                                             = new ErrorCode("APNX-1-4575-00C");
  public static final ErrorCode PRTL_SERVICE_ACCOUNT                                                      = new ErrorCode("APNX-1-4575-00D");
  public static final ErrorCode PRTL_UNEXPECTED_ERROR                                                     = new ErrorCode("APNX-1-4575-00E");
  public static final ErrorCode PRTL_UNPUBLISH_UNEXPECTED_ERROR                                           = new ErrorCode("APNX-1-4575-00F");
  public static final ErrorCode PRTL_UNPUBLISH_USER_ACCESS                                                = new ErrorCode("APNX-1-4575-010");
  public static final ErrorCode PRTL_UNPUBLISH_FAIL                                                       = new ErrorCode("APNX-1-4575-011");
  public static final ErrorCode PRTL_USER_ACCESS                                                          = new ErrorCode("APNX-1-4575-012");
  /**
   * From here on, the PRTL codes come in PLURAL/SINGULAR pairs with consecutive suffixes, plural
   * first. A new message variant should add both members of a pair, so the two forms stay next to
   * each other in the sequence.
   */
  public static final ErrorCode PRTL_MIXED_PROCESS_MODEL_PERMISSIONS_PLURAL_ERROR_KEY                     = new ErrorCode("APNX-1-4575-013");
  public static final ErrorCode PRTL_MIXED_PROCESS_MODEL_PERMISSIONS_SINGULAR_ERROR_KEY                   = new ErrorCode("APNX-1-4575-014");
  public static final ErrorCode PRTL_NO_DESIGNER_NO_SERVICE_ACCOUNT_PROCESS_MODEL_PERMISSIONS_PLURAL_ERROR_KEY   = new ErrorCode("APNX-1-4575-015");
  public static final ErrorCode PRTL_NO_DESIGNER_NO_SERVICE_ACCOUNT_PROCESS_MODEL_PERMISSIONS_SINGULAR_ERROR_KEY = new ErrorCode("APNX-1-4575-016");
  public static final ErrorCode PRTL_NO_USER_SELECTED_PROCESS_MODEL_PLURAL_ERROR_KEY                             = new ErrorCode("APNX-1-4575-017");
  public static final ErrorCode PRTL_NO_USER_SELECTED_PROCESS_MODEL_SINGULAR_ERROR_KEY                           = new ErrorCode("APNX-1-4575-018");
  public static final ErrorCode PRTL_YES_DESIGNER_NO_SERVICE_ACCOUNT_PROCESS_MODEL_PERMISSIONS_PLURAL_ERROR_KEY  = new ErrorCode("APNX-1-4575-019");
  /**
   * This is the singular partner of the 019 code above. Its suffix 01A is the hexadecimal step
   * after 019.
   */
  public static final ErrorCode PRTL_YES_DESIGNER_NO_SERVICE_ACCOUNT_PROCESS_MODEL_PERMISSIONS_SINGULAR_ERROR_KEY= new ErrorCode("APNX-1-4575-01A");
  public static final ErrorCode PRTL_SERVICE_ACCOUNT_INACTIVE                                             = new ErrorCode("APNX-1-4575-01B");
  public static final ErrorCode PRTL_NO_PAGE_CONFIGURED                                                   = new ErrorCode("APNX-1-4575-01C");
  public static final ErrorCode PRTL_INTERFACE_HAS_RULE_INPUTS                                            = new ErrorCode("APNX-1-4575-01D");
  /**
   * The record type pairs repeat the same four permission cases as the process model pairs above
   * (mixed, no designer, no user selected, yes designer), in the same order and also plural first.
   */
  public static final ErrorCode PRTL_MIXED_RECORD_TYPE_PERMISSIONS_PLURAL_ERROR_KEY                       = new ErrorCode("APNX-1-4575-020");
  public static final ErrorCode PRTL_MIXED_RECORD_TYPE_PERMISSIONS_SINGULAR_ERROR_KEY                     = new ErrorCode("APNX-1-4575-021");
  public static final ErrorCode PRTL_NO_DESIGNER_NO_SERVICE_ACCOUNT_RECORD_TYPE_PERMISSIONS_PLURAL_ERROR_KEY     = new ErrorCode("APNX-1-4575-022");
  public static final ErrorCode PRTL_NO_DESIGNER_NO_SERVICE_ACCOUNT_RECORD_TYPE_PERMISSIONS_SINGULAR_ERROR_KEY   = new ErrorCode("APNX-1-4575-023");
  public static final ErrorCode PRTL_NO_USER_SELECTED_RECORD_TYPE_PLURAL_ERROR_KEY                               = new ErrorCode("APNX-1-4575-024");
  public static final ErrorCode PRTL_NO_USER_SELECTED_RECORD_TYPE_SINGULAR_ERROR_KEY                             = new ErrorCode("APNX-1-4575-025");
  public static final ErrorCode PRTL_YES_DESIGNER_NO_SERVICE_ACCOUNT_RECORD_TYPE_PERMISSIONS_PLURAL_ERROR_KEY    = new ErrorCode("APNX-1-4575-026");
  public static final ErrorCode PRTL_YES_DESIGNER_NO_SERVICE_ACCOUNT_RECORD_TYPE_PERMISSIONS_SINGULAR_ERROR_KEY  = new ErrorCode("APNX-1-4575-027");


  public static final ErrorCode DESIGN_DEPLOYMENT_NON_EXISTENT_PLUGIN_ZIP_DOC        = new ErrorCode("APNX-1-4576-001");

  /**
   * Group 4577 mixes prefixes: TRANSLATION_, PRIMARY_, INVALID_ and NEW_ all draw from this one
   * suffix sequence. Pick a new suffix by scanning the whole block, not only the entries with a
   * matching prefix.
   */
  public static final ErrorCode TRANSLATION_SET_NOT_FOUND_INSUFFICIENT_PRIVILEGES           = new ErrorCode("APNX-1-4577-001");
  public static final ErrorCode PRIMARY_TRANSLATED_TEXT_NOT_EMPTY_OR_CONTAINS_WHITESPACES   = new ErrorCode("APNX-1-4577-002");
  public static final ErrorCode INVALID_TRANSLATION_STRING_VERSION_NUM                      = new ErrorCode("APNX-1-4577-003");
  public static final ErrorCode TRANSLATION_STRING_NOT_FOUND_INSUFFICIENT_PRIVILEGES        = new ErrorCode("APNX-1-4577-004");
  public static final ErrorCode TRANSLATION_STRING_IMPORT_MISMATCH_UUID                     = new ErrorCode("APNX-1-4577-005");
  public static final ErrorCode TRANSLATION_STRING_IMPORT_STRING_LIMIT                      = new ErrorCode("APNX-1-4577-006");
  public static final ErrorCode TRANSLATION_STRING_IMPORT_CHARACTER_LIMIT                   = new ErrorCode("APNX-1-4577-007");
  public static final ErrorCode TRANSLATION_STRING_IMPORT_BAD_EXTENSION                     = new ErrorCode("APNX-1-4577-008");
  public static final ErrorCode TRANSLATION_STRING_IMPORT_FILE_EMPTY                        = new ErrorCode("APNX-1-4577-009");
  public static final ErrorCode TRANSLATION_STRING_IMPORT_DESCRIPTION_NOTES_CHARACTER_LIMIT = new ErrorCode("APNX-1-4577-011");
  public static final ErrorCode TRANSLATION_STRING_IMPORT_MISSING_PRIMARY_LOCALE            = new ErrorCode("APNX-1-4577-012");
  public static final ErrorCode TRANSLATION_STRING_IMPORT_MISSING_HEADERS                   = new ErrorCode("APNX-1-4577-013");
  public static final ErrorCode TRANSLATION_STRING_MISSING_PRIMARY_LOCALE_VALUE             = new ErrorCode("APNX-1-4577-014");
  public static final ErrorCode INVALID_TRANSLATION_VARIABLE                                = new ErrorCode("APNX-1-4577-015");
  public static final ErrorCode TRANSLATION_VARIABLE_NOT_DEFINED_IN_PRIMARY_LOCALE          = new ErrorCode("APNX-1-4577-016");
  public static final ErrorCode NEW_TRANSLATION_VARIABLE_FOUND_IN_IMPORT_UPDATE             = new ErrorCode("APNX-1-4577-017");
  public static final ErrorCode TRANSLATION_VARIABLE_MISSING_IN_PRIMARY_LOCALE_UPDATE       = new ErrorCode("APNX-1-4577-018");
  public static final ErrorCode TRANSLATION_STRING_KEY_NOT_VARIABLE_REFERENCE               = new ErrorCode("APNX-1-4577-019");
  public static final ErrorCode TRANSLATION_STRING_KEY_NOT_AVAILABLE                        = new ErrorCode("APNX-1-4577-020");
  public static final ErrorCode TRANSLATION_STRING_VARIABLES_LIMIT_VALIDATION               = new ErrorCode("APNX-1-4577-021");
  public static final ErrorCode TRANSLATION_UNABLE_TO_MOVE_FAILURE                          = new ErrorCode("APNX-1-4577-022");



  /**
   * Group 4578 is counted in plain decimal like most groups here. The FETCH_TVM_CREDENTIALS
   * entries split one failure into a generic case (002) plus two specific response cases (003,
   * 004).
   */
  public static final ErrorCode PORTAL_DATA_DOWNLOADER_GET_S3_ZIP_FAILURE = new ErrorCode("APNX-1-4578-001");
  public static final ErrorCode PORTAL_DATA_DOWNLOADER_FETCH_TVM_CREDENTIALS_FAILURE_GENERIC  = new ErrorCode("APNX-1-4578-002");
  public static final ErrorCode PORTAL_DATA_DOWNLOADER_FETCH_TVM_CREDENTIALS_FAILURE_EMPTY_RESPONSE =new ErrorCode("APNX-1-4578-003");
  public static final ErrorCode PORTAL_DATA_DOWNLOADER_FETCH_TVM_CREDENTIALS_FAILURE_MALFORMED_RESPONSE = new ErrorCode("APNX-1-4578-004");

  /**
   * Group 4579 holds both PROCESS_MINING_ and MINING_PROCESS_ constants under one sequence, so the
   * suffix order runs across both prefixes.
   */
  public static final ErrorCode PROCESS_MINING_NO_INSTANCE_URL                      = new ErrorCode("APNX-1-4579-001");
  public static final ErrorCode PROCESS_MINING_BAD_ADMIN_CONFIG                     = new ErrorCode("APNX-1-4579-002");
  public static final ErrorCode PROCESS_MINING_FAILED_TO_COMMUNICATE_TO_SERVER      = new ErrorCode("APNX-1-4579-003");
  public static final ErrorCode PROCESS_MINING_RECORD_EVENTS_CONFIGURATION_NOT_FOUND = new ErrorCode("APNX-1-4579-004");
  public static final ErrorCode PROCESS_MINING_RECORD_EVENTS_ERROR_READING_RECORD_TYPE_CONFIG = new ErrorCode("APNX-1-4579-005");
  /**
   * These MINING_PROCESS_ codes carry on from 005 in the PROCESS_MINING_ block above. The next
   * code in this group would be 016.
   */
  public static final ErrorCode MINING_PROCESS_NOT_FOUND_INSUFFICIENT_PRIVILEGES    = new ErrorCode("APNX-1-4579-006");
  public static final ErrorCode MINING_PROCESS_NOT_DATA_STEWARD_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4579-007");
  public static final ErrorCode MINING_PROCESS_FAILED_TO_UPDATE_PROCESS_PROPERTIES  = new ErrorCode("APNX-1-4579-008");
  public static final ErrorCode MINING_PROCESS_FAILED_TO_DELETE_PROCESS             = new ErrorCode("APNX-1-4579-009");
  public static final ErrorCode MINING_PROCESS_DEPENDENCY_MIGRATION_ERROR           = new ErrorCode("APNX-1-4579-010");
  public static final ErrorCode MINING_PROCESS_MISSING_CASE_TO_EVENT_RELATIONSHIP  = new ErrorCode("APNX-1-4579-011");
  public static final ErrorCode MINING_PROCESS_GENERIC_UPDATE_FAILURE               = new ErrorCode("APNX-1-4579-012");
  public static final ErrorCode MINING_PROCESS_RESERVED_FIELD_NAME                  = new ErrorCode("APNX-1-4579-013");
  public static final ErrorCode MINING_PROCESS_ACTION_FIELD_TOO_UNIQUE              = new ErrorCode("APNX-1-4579-014");
  public static final ErrorCode MINING_PROCESS_TOO_MANY_CASE_TO_EVENT_RELATIONSHIPS = new ErrorCode("APNX-1-4579-015");


}
