package com.torneno.suiteapi.common.exceptions;

import com.torneno.exceptions.TalsatraErrorCode;

import java.io.Serializable;

/**
 * Fixed catalogue of error codes, one shared instance per code, all built as "APNX-" + namespace +
 * "-GGGG-NNN". GGGG names a group and NNN a code within it. Callers keep these constants and
 * compare them, so a published code string should not change once it is in use.
 */
public class ErrorCode extends TalsatraErrorCode implements Serializable {

  private static final int K_ERROR_NAMESPACE = 0;
  /**
   * Every code below is built from this namespace, so "APNX-" + 1 + "-0000-000" gives
   * "APNX-1-0000-000". Changing the value renumbers every code at once. It is a compile-time
   * constant, so each concatenation is also a constant string.
   */
  private static final int JAVA_ERROR_NAMESPACE = 1;

  // Common codes
  public static final ErrorCode GENERIC_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-0000-000");

  public static final ErrorCode APPLICATION_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4000-000");

  public static final ErrorCode GENERIC_RUNTIME_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-8000-000");
  public static final ErrorCode SERVICE_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-C000-000");

  // Feature related error codes
  public static final ErrorCode FEATURE_TOGGLED_OFF = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-0000-001");
  /**
   * Shares group 0000 with GENERIC_ERROR and differs only in the last segment. So
   * "APNX-1-0000-000" and "APNX-1-0000-002" are different codes, and the group alone is not enough
   * to tell them apart.
   */
  public static final ErrorCode FEATURE_TRACKED_PRIOR_TO_REMOVAL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-0000-002");

  // Web Services client errors
  public static final ErrorCode WSCLIENT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4040-000");
  /**
   * Within a group the base code ends in -000 and the specific codes count up from -001. So
   * WSCLIENT is "APNX-1-4040-000" and this one is "APNX-1-4040-001".
   */
  public static final ErrorCode WSCLIENT_MALFORMED_URL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4040-001");
  public static final ErrorCode WSCLIENT_IO = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4040-002");
  
  // Invalid WSDL error codes
  public static final ErrorCode INVALID_WSDL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4041-000");
  public static final ErrorCode INVALID_WSDL_VERSION = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4041-001");
  public static final ErrorCode INVALID_WSDL_V11_UNKNOWN = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4041-002");
  public static final ErrorCode INVALID_WSDL_V20_UNKNOWN = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4041-003");
  public static final ErrorCode INVALID_WSDL_RELATIVE_IMPORT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4041-004");
  public static final ErrorCode INVALID_WSDL_NO_BINDINGS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4041-005");
  // WSDL parser error codes
  public static final ErrorCode WSDL_PARSER = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4042-000");
  public static final ErrorCode WSDL_PARSER_UNBOUND_PREFIX = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4042-001");
  public static final ErrorCode WSDL_PARSER_NO_PREFIX_SPECIFIED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4042-002");
  public static final ErrorCode WSDL_PARSER_NO_LOCK_AVAILABLE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4042-003");
  // WSDL unsupported error codes
  public static final ErrorCode UNSUPPORTED_WSDL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4043-000");
  public static final ErrorCode UNSUPPORTED_WSDL_UNKNOWN = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4043-001");
  public static final ErrorCode UNSUPPORTED_WSDL_WS_I = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4043-002");
  public static final ErrorCode UNSUPPORTED_WSDL_MISSING_TOKEN = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4043-003");
  
  // WS error codes
  public static final ErrorCode WS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4044-000");
  public static final ErrorCode WS_CONFIGURATION = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4044-001");
  public static final ErrorCode WS_INVALID_RESPONSE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4044-002");
  public static final ErrorCode WS_RETRYABLE_WSDL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4044-003");
  public static final ErrorCode WS_MISSING_USERNAME_TOKEN_EXTENSION = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4044-004");
  public static final ErrorCode WS_USERNAME_TOKEN_EXTENSION_MISSING_PASSWORD = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4044-005");
  public static final ErrorCode WS_USERNAME_TOKEN_EXTENSION_MISSING_USERNAME = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4044-006");
  public static final ErrorCode WS_WRITE_FAILED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4044-007");
  public static final ErrorCode WS_WRITE_HTTP_FAULT_RECEIVED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4044-008");
  public static final ErrorCode WS_WRITE_HTTP_ERROR_OCCURRED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4044-009");
  public static final ErrorCode WS_INVALID_OPERATION = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4044-010");

  
  // HTTP transport error codes
  public static final ErrorCode HTTP_TRANSPORT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-000");
  public static final ErrorCode HTTP_TRANSPORT_HTTP_STATUS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-001");
  public static final ErrorCode HTTP_TRANSPORT_SOCKET_TIMEOUT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-002");
  public static final ErrorCode HTTP_TRANSPORT_CONNECTION_TIMEOUT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-003");
  public static final ErrorCode HTTP_TRANSPORT_SSL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-004");
  public static final ErrorCode HTTP_TRANSPORT_SSL_CERTIFICATE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-005");
  public static final ErrorCode HTTP_TRANSPORT_CREDENTIALS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-006");
  public static final ErrorCode HTTP_TRANSPORT_INVALID_REDIRECTS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-007");
  public static final ErrorCode CLIENT_CERTIFICATE_NOT_FOUND_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-008");
  public static final ErrorCode CLIENT_CERTIFICATE_IMPORT_FAILED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-009");
  public static final ErrorCode CLIENT_CERTIFICATE_INVALID_PEM_FILE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-010");
  public static final ErrorCode CLIENT_CERTIFICATE_INVALID_PASSWORD = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-011");
  public static final ErrorCode CLIENT_CERTIFICATE_PEM_MISSING_PRIVATE_KEY = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-012");
  public static final ErrorCode CLIENT_CERTIFICATE_PEM_MISSING_CERTIFICATE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-013");
  public static final ErrorCode CLIENT_CERTIFICATE_PEM_ENCRYPED_WITH_UNSUPPORTED_ALGORITHM = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-014");

  // WS Importer error codes
  public static final ErrorCode WS_IMPORTER_UNKNOWN = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4046-000");
  public static final ErrorCode WS_IMPORTER_SERVICE_UNDEFINED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4046-001");
  public static final ErrorCode WS_IMPORTER_ENDPOINT_UNDEFINED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4046-002");
  public static final ErrorCode WS_IMPORTER_OPERATION_UNDEFINED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4046-003");

  // Type error codes
  public static final ErrorCode TYPE                           = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-000");
  public static final ErrorCode TYPE_INVALID_REFERENCE         = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-001");
  public static final ErrorCode TYPE_INVALID_REFERENCE_PV      = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-002");
  public static final ErrorCode TYPE_INVALID_REFERENCE_MAPPING = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-003");
  public static final ErrorCode TYPE_INVALID_REFERENCE_ACP     = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-004");
  public static final ErrorCode TYPE_DEACTIVATE_ALREADY_DEACTIVATED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-005");
  public static final ErrorCode TYPE_DEACTIVATE_ERROR          = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-006");
  public static final ErrorCode TYPE_DEACTIVATE_PRIVILEGES     = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-007");
  public static final ErrorCode TYPE_DB_TYPE_NOT_FOUND         = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-008");
  public static final ErrorCode TYPE_NO_DB_TYPE_DEFINITION     = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-009");
  /**
   * This group counts its last segment in hexadecimal: 009 is followed by 00A through 00F, then
   * 010. A new code here has to follow that same counting, not go back to decimal.
   */
  public static final ErrorCode TYPE_DB_INACCESSIBLE           = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-00A");
  public static final ErrorCode TYPE_DEACTIVATED_TYPE          = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-00B");
  public static final ErrorCode TYPE_INVALID_PARTIAL_XSD       = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-00C");
  public static final ErrorCode TYPE_EXPORT_NOT_SUPPORTED      = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-00D");
  public static final ErrorCode TYPE_DB_TYPE_LOAD_ERROR        = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-00E");
  public static final ErrorCode TYPE_DB_TYPE_SAVE_ERROR        = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-00F");
  public static final ErrorCode TYPE_IMPORT_PRE_EXISTING_TYPE  = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-010");
  public static final ErrorCode TYPE_IMPORT_PRE_EXISTING_TYPE_ERROR  = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-012");
  public static final ErrorCode TYPE_INVALID_NAMESPACE_ID      = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-013");
  public static final ErrorCode TYPE_AMBIGUOUS                 = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-014");
  /**
   * The declarations are not in code order. 018 sits between 014 and 015, and 012 follows 010.
   * Check every suffix in the group before choosing a new one, because nothing here stops two
   * constants from sharing a string.
   */
  public static final ErrorCode TYPE_IMPORT_DTD_XSD_COMPARISON_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-018");
  public static final ErrorCode TYPE_ID_TO_NAMESPACE_CONVERSION = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-015");
  public static final ErrorCode TYPE_NAMESPACE_TO_ID_CONVERSION = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-016");
  public static final ErrorCode TYPE_DEACTIVATED_UPDATED_FOR_APP = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-017");
  public static final ErrorCode TYPE_DB_VALIDATE_UNEXPECTED_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-019");
  public static final ErrorCode TYPE_DB_UPDATE_UNEXPECTED_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-01A");
  public static final ErrorCode TYPE_DELETED_AFTER_SAVE_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-01B");
  public static final ErrorCode TYPE_LIST_TYPE_NOT_FOUND = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-01C");
  
  // XSD error codes

  // Unsupported
  public static final ErrorCode XSD_UNSUPPORTED                       = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-000");
  public static final ErrorCode XSD_UNSUPPORTED_UNION                 = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-001");
  public static final ErrorCode XSD_UNSUPPORTED_OCCURRENCE_CONSTRAINT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-002");
  public static final ErrorCode XSD_UNSUPPORTED_MIXED_CONTENT         = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-003");
  public static final ErrorCode XSD_UNSUPPORTED_RESERVED_NAMESPACE    = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-004");
  public static final ErrorCode XSD_UNSUPPORTED_DUPLICATE_NAME        = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-005");
  public static final ErrorCode XSD_UNSUPPORTED_MISSING_NAMESPACE     = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-006");
  public static final ErrorCode XSD_UNSUPPORTED_MULTIPLE_LIST         = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-007");
  public static final ErrorCode XSD_UNSUPPORTED_CHOICE                = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-008");
  public static final ErrorCode XSD_UNSUPPORTED_REDEFINE              = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-009");
  /**
   * Unlike the 4047 group, this group goes from 009 straight to 010. Each group keeps its own
   * counting, so take the next suffix from the codes already in the group.
   */
  public static final ErrorCode XSD_UNSUPPORTED_SUBSTITUTION_GROUP    = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-010");
  public static final ErrorCode XSD_UNSUPPORTED_SIMPLE_CONTENT_RESTRICTION = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-011");
  public static final ErrorCode XSD_UNSUPPORTED_SYSTEM_TYPE_NON_RESERVED_NAMESPACE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-012");
  public static final ErrorCode XSD_UNSUPPORTED_NESTED_CHOICE         = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-013");
  public static final ErrorCode XSD_UNSUPPORTED_CHOICE_DUPLICATE_TYPE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-014");
  
  // Invalid
  public static final ErrorCode XSD_INVALID                           = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4049-000");
  public static final ErrorCode XSD_INVALID_UNRESOLVED_COMPONENT      = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4049-001");
  public static final ErrorCode XSD_INVALID_NAME                      = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4049-002");
  public static final ErrorCode XSD_INVALID_DUPLICATE_ELEMENT        = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4049-003");
  public static final ErrorCode XSD_INVALID_ANONYMOUS_GLOBAL_COMPONENT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4049-004");
  public static final ErrorCode XSD_INVALID_ANNOTATION                = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4049-005");
  public static final ErrorCode XSD_INVALID_CONSTRAINT                = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4049-006");

  // XSD Import error codes
  public static final ErrorCode XSD_IMPORT                   = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4050-000");
  public static final ErrorCode XSD_IMPORT_INVALID_ELEMENT   = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4050-001");
  public static final ErrorCode XSD_IMPORT_ECORE_SAVE_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4050-002");
  public static final ErrorCode XSD_IMPORT_UNSUPPORTED_ZIP_CIRCULAR_REFERENCE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4050-003");
  public static final ErrorCode XSD_IMPORT_DATA_TYPE_LOCK_ERROR             = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4050-004");
  public static final ErrorCode XSD_READ_FROM_DATA_TYPE_ERROR               = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4050-005");

  public static final ErrorCode EXPOSE_MODEL_AS_WS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4051-000");

  public static final ErrorCode DUPLICATE_WS_NAME = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4052-000");
  public static final ErrorCode DUPLICATE_WS_NAME_EXPOSE_AS_WS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4052-001");

  // Non-system types error codes
  public static final ErrorCode NONSYSTEM_TYPES_UNSUPPORTED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4053-000");
  public static final ErrorCode NONSYSTEM_TYPES_EXPOSE_AS_WS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4053-001");

  // PM error codes.
  public static final ErrorCode INVALID_PM = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4054-000");
  public static final ErrorCode INVALID_PM_EXPOSE_AS_WS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4054-001");
  
  public static final ErrorCode INVALID_NAV_ITEM = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4055-000");
  public static final ErrorCode INVALID_NAV_ITEM_REFERENCE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4055-001");
  public static final ErrorCode INVALID_NAV_ITEM_EMPTY_PAGE_UUID = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4055-002");
  public static final ErrorCode INVALID_NAV_ITEM_INVALID_URL_ID = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4055-003");
  public static final ErrorCode INVALID_NAV_ITEM_EMPTY_LABEL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4055-004");
  public static final ErrorCode INVALID_NAV_ITEM_INVALID_INDEX = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4055-005");

  public static final ErrorCode INVALID_ACTION = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4056-000");
  public static final ErrorCode INVALID_ACTION_REFERENCE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4056-001");
  public static final ErrorCode INVALID_ACTION_EMPTY_MODEL_UUID = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4056-002");
  public static final ErrorCode INVALID_ACTION_EMPTY_LABEL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4056-003");
  public static final ErrorCode INVALID_ACTION_INVALID_INDEX = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4056-004");
  /**
   * The only code in this class built with the extra true argument. Every other code uses the
   * one-argument form, so copying this line into a new code also copies that flag.
   */
  public static final ErrorCode ACTION_NOT_FOUND = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4056-005", true);
  
  // APP error codes
  public static final ErrorCode APPLICATION_NOT_FOUND_BY_ID = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4060-000");
  public static final ErrorCode APPLICATION_NOT_FOUND_BY_URL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4060-001");
  public static final ErrorCode APPLICATION_NOT_FOUND_BY_UUID = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4060-002");
  public static final ErrorCode APPLICATION_INVALID_URL_IDENTIFIER = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4061-000");
  /**
   * From here the application codes use a separate group for each kind of failure, 4060 through
   * 4069. Each group holds its own -000 base, so a new kind of failure takes a new group, not a
   * new suffix.
   */
  public static final ErrorCode APPLICATION_ADDED_INVALID_ITEM = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4062-000");
  public static final ErrorCode APPLICATION_REMOVED_INVALID_ITEM = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4063-000");
  public static final ErrorCode APPLICATION_INVALID = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4064-000");
  public static final ErrorCode APPLICATION_DUPLICATE_IDENTIFIER = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4065-000");
  public static final ErrorCode APPLICATION_DUPLICATE_URL_IDENTIFIER = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4065-001");
  public static final ErrorCode APPLICATION_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4066-000");
  public static final ErrorCode APPLICATION_NOT_SAVED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4067-000");
  public static final ErrorCode APPLICATION_EXPORT_FAILED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4068-000");
  /**
   * Second code in the 4068 group, which is why it ends in -001 while most application codes end
   * in -000.
   */
  public static final ErrorCode APPLICATION_EXPORT_NO_APP_SELECTED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4068-001");
  public static final ErrorCode APPLICATION_INVALID_NAME = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4069-000");

  // Binding resolution error codes
  public static final ErrorCode BINDING_UNRESOLVED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4070-000");
  public static final ErrorCode BINDING_UNRESOLVED_REF = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4070-001");
  public static final ErrorCode BINDING_UNRESOLVED_REF_NO_PM_FOR_EVENT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4070-002");
  public static final ErrorCode BINDING_UNRESOLVED_REF_NO_EVENT_IN_PM = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4070-003");
  public static final ErrorCode BINDING_UNRESOLVED_REF_NO_ENTITY_IN_DATA_STORE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4070-004");
  public static final ErrorCode BINDING_UNRESOLVED_RECORD_BASED_REF = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4070-005");
  public static final ErrorCode BINDING_UNRESOLVED_PORTAL_BASED_REF = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4070-006");
  public static final ErrorCode BINDING_UNRESOLVED_SITE_BASED_REF = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4070-007");
  
  /**
   * All import/export codes share group 4071, and their suffixes are in decimal, up to 020.
   */
  public static final ErrorCode IX_OBJECT_TRANSPORT_FAILED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-000");
  public static final ErrorCode IX_OBJECT_TRANSPORT_FAILED_HAS_DST_ID = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-001");
  public static final ErrorCode IX_OBJECT_EXPORT_DATA_RETRIEVAL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-002");
  public static final ErrorCode IX_OBJECT_EXPORT_UNRESOLVED_REF = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-003");
  public static final ErrorCode IX_OBJECT_XML_SERIALIZE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-004");
  public static final ErrorCode IX_OBJECT_XML_DESERIALIZE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-005");
  public static final ErrorCode IX_OBJECT_IMPORT_UNRESOLVED_REF = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-006");
  public static final ErrorCode IX_OBJECT_IMPORT_CREATE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-007");
  public static final ErrorCode IX_OBJECT_IMPORT_UPDATE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-008");
  public static final ErrorCode IX_OBJECT_IMPORT_FINALIZE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-009");
  public static final ErrorCode IX_CMDLINE_NOHIB = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-010");
  public static final ErrorCode IX_ANALYSIS_EXCEED_DIRECT_PRECEDENTS_LIMIT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-011");
  public static final ErrorCode IX_DUPLICATE_OBJECT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-012");
  public static final ErrorCode IX_EXTRACT_REFERENCES_OBJECT_FAILED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-013");
  
  public static final ErrorCode IX_DATA_STORES_SCHEMA_VALIDATION = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-014");
  public static final ErrorCode IX_IMPORT_DATA_STORES_SCHEMA_UPDATE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-015");
  public static final ErrorCode IX_OBJECT_EXPORT_PARAMETER_CREATE_FAILED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-017");
  public static final ErrorCode IX_OBJECT_IMPORT_DUPLICATE_PARAMETER = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-018");
  /**
   * The code string continues on the next line; the suffix is 019.
   */
  public static final ErrorCode IX_PACKAGE_DATATYPE_TRANSPORT_FAILED_DUE_TO_OTHER_DATATYPE_FAILURE = 
		                                                             new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-019");
  public static final ErrorCode IX_DATATYPES_MUST_GO_FIRST  = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-020");

}
