/*
 * Defines a catalogue of error codes as public static constants of this class, each built from a
 * string shaped like "APNX-1-4040-001": a fixed prefix, a namespace digit, a group segment and a
 * suffix. The earlier groups build that string by concatenating JAVA_ERROR_NAMESPACE, and the
 * later ones write the digit out as a literal. Every constant goes through the private
 * two-argument constructor, which hands the code and an internal flag to TalsatraErrorCode and
 * then throws InvalidErrorCode unless getNamespace() reports 0 or 1. Because the constants are
 * static fields, they are all constructed in declaration order when the class initialises, so a
 * single rejected string stops the whole class from loading.
 */
package com.torneno.suiteapi.common.exceptions;

import com.torneno.exceptions.TalsatraErrorCode;

import java.io.Serializable;

/**
 * The suppression key is placed on the class, so it covers every constant initializer and both
 * private constructors below, not just a single declaration.
 */
@SuppressWarnings("CheckReturnValue")
public class ErrorCode extends TalsatraErrorCode implements Serializable {

  /**
   * Holds 0, the second namespace value the constructor accepts. The namespace-0 codes further
   * down, such as the ones whose names end in _K, write "APNX-0-" directly in their literals
   * rather than concatenating this field.
   */
  private static final int K_ERROR_NAMESPACE = 0;
  /**
   * A static final int set to a literal is a compile-time constant, so an expression like "APNX-"
   * + JAVA_ERROR_NAMESPACE + "-4040-001" is folded into the single literal "APNX-1-4040-001" at
   * compile time. Changing this value would change every concatenated code above the data-store
   * block but none of the codes written later as plain "APNX-1-..." literals.
   */
  private static final int JAVA_ERROR_NAMESPACE = 1;

  // Common codes
  public static final ErrorCode GENERIC_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-0000-000");

  /**
   * Across the four common codes the group segment steps 0000, 4000, 8000 and C000. That segment
   * mixes a letter in with digits, so it is not a decimal number, and nothing in this class
   * converts it to one. This line folds to "APNX-1-4000-000".
   */
  public static final ErrorCode APPLICATION_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4000-000");

  /**
   * Folds to "APNX-1-8000-000". Like its neighbours it uses the one-argument constructor, which
   * passes false as the internal argument.
   */
  public static final ErrorCode GENERIC_RUNTIME_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-8000-000");
  /**
   * Folds to "APNX-1-C000-000". It is the only common code whose group segment begins with a
   * letter.
   */
  public static final ErrorCode SERVICE_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-C000-000");

  // Feature related error codes
  public static final ErrorCode FEATURE_TOGGLED_OFF = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-0000-001");
  /**
   * Shares group 0000 with GENERIC_ERROR and FEATURE_TOGGLED_OFF, and only the last segment tells
   * the three apart: 000, 001 and here 002. The next suffix not yet taken in that group in this
   * class would be 003.
   */
  public static final ErrorCode FEATURE_TRACKED_PRIOR_TO_REMOVAL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-0000-002");

  // Web Services client errors
  public static final ErrorCode WSCLIENT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4040-000");
  /**
   * The WSCLIENT_* codes sit in group 4040. WSCLIENT on the line above carries suffix 000, and
   * this line and the next take 001 and 002, giving "APNX-1-4040-001" and "APNX-1-4040-002".
   */
  public static final ErrorCode WSCLIENT_MALFORMED_URL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4040-001");
  public static final ErrorCode WSCLIENT_IO = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4040-002");
  
  // Invalid WSDL error codes
  public static final ErrorCode INVALID_WSDL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4041-000");
  /**
   * Group 4041 opens with INVALID_WSDL at 000. The specific codes from here down to
   * INVALID_WSDL_NO_BINDINGS run 001 to 005 with no gaps.
   */
  public static final ErrorCode INVALID_WSDL_VERSION = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4041-001");
  public static final ErrorCode INVALID_WSDL_V11_UNKNOWN = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4041-002");
  public static final ErrorCode INVALID_WSDL_V20_UNKNOWN = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4041-003");
  public static final ErrorCode INVALID_WSDL_RELATIVE_IMPORT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4041-004");
  public static final ErrorCode INVALID_WSDL_NO_BINDINGS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4041-005");
  // WSDL parser error codes
  public static final ErrorCode WSDL_PARSER = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4042-000");
  /**
   * Group 4042 follows the same pattern of a 000 base code followed by numbered members, so this
   * line yields "APNX-1-4042-001" and the two below it yield 002 and 003.
   */
  public static final ErrorCode WSDL_PARSER_UNBOUND_PREFIX = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4042-001");
  public static final ErrorCode WSDL_PARSER_NO_PREFIX_SPECIFIED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4042-002");
  public static final ErrorCode WSDL_PARSER_NO_LOCK_AVAILABLE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4042-003");
  // WSDL unsupported error codes
  public static final ErrorCode UNSUPPORTED_WSDL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4043-000");
  /**
   * Group 4043 has UNSUPPORTED_WSDL as its 000 base, followed by 001 through 003 on this and the
   * next two lines.
   */
  public static final ErrorCode UNSUPPORTED_WSDL_UNKNOWN = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4043-001");
  public static final ErrorCode UNSUPPORTED_WSDL_WS_I = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4043-002");
  public static final ErrorCode UNSUPPORTED_WSDL_MISSING_TOKEN = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4043-003");
  
  // WS error codes
  public static final ErrorCode WS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4044-000");
  /**
   * Group 4044 counts in decimal, so after 009 on WS_WRITE_HTTP_ERROR_OCCURRED comes 010 rather
   * than 00A. Other groups in this class count in hex order, so read the neighbouring suffixes
   * before choosing a new one.
   */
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
  /**
   * Group 4045 starts at HTTP_TRANSPORT with 000 and counts in decimal up to 014. This line yields
   * "APNX-1-4045-001".
   */
  public static final ErrorCode HTTP_TRANSPORT_HTTP_STATUS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-001");
  public static final ErrorCode HTTP_TRANSPORT_SOCKET_TIMEOUT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-002");
  public static final ErrorCode HTTP_TRANSPORT_CONNECTION_TIMEOUT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-003");
  public static final ErrorCode HTTP_TRANSPORT_SSL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-004");
  public static final ErrorCode HTTP_TRANSPORT_SSL_CERTIFICATE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-005");
  public static final ErrorCode HTTP_TRANSPORT_CREDENTIALS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-006");
  public static final ErrorCode HTTP_TRANSPORT_INVALID_REDIRECTS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-007");
  /**
   * The CLIENT_CERTIFICATE_* names continue the 4045 numbering at 008 even though their prefix
   * differs from HTTP_TRANSPORT_*. The strings group by segment, not by Java name, so this
   * constant yields "APNX-1-4045-008".
   */
  public static final ErrorCode CLIENT_CERTIFICATE_NOT_FOUND_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-008");
  public static final ErrorCode CLIENT_CERTIFICATE_IMPORT_FAILED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-009");
  public static final ErrorCode CLIENT_CERTIFICATE_INVALID_PEM_FILE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-010");
  public static final ErrorCode CLIENT_CERTIFICATE_INVALID_PASSWORD = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-011");
  public static final ErrorCode CLIENT_CERTIFICATE_PEM_MISSING_PRIVATE_KEY = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-012");
  public static final ErrorCode CLIENT_CERTIFICATE_PEM_MISSING_CERTIFICATE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-013");
  public static final ErrorCode CLIENT_CERTIFICATE_PEM_ENCRYPED_WITH_UNSUPPORTED_ALGORITHM = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4045-014");

  // WS Importer error codes
  public static final ErrorCode WS_IMPORTER_UNKNOWN = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4046-000");
  /**
   * Group 4046 has WS_IMPORTER_UNKNOWN as its 000 base, followed by 001 to 003 on this and the
   * next two lines.
   */
  public static final ErrorCode WS_IMPORTER_SERVICE_UNDEFINED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4046-001");
  public static final ErrorCode WS_IMPORTER_ENDPOINT_UNDEFINED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4046-002");
  public static final ErrorCode WS_IMPORTER_OPERATION_UNDEFINED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4046-003");

  // Type error codes
  public static final ErrorCode TYPE                           = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-000");
  /**
   * The aligned spacing before "=" has no effect on the value. The TYPE_* strings all share group
   * 4047, and it is the first group here whose suffix runs past 009 in hex order rather than
   * decimal.
   */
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
   * After 009 on the line above, this suffix is 00A, and the next five continue through 00F.
   * Suffixes in group 4047 therefore follow hex digit order, and this line produces
   * "APNX-1-4047-00A".
   */
  public static final ErrorCode TYPE_DB_INACCESSIBLE           = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-00A");
  public static final ErrorCode TYPE_DEACTIVATED_TYPE          = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-00B");
  public static final ErrorCode TYPE_INVALID_PARTIAL_XSD       = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-00C");
  public static final ErrorCode TYPE_EXPORT_NOT_SUPPORTED      = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-00D");
  public static final ErrorCode TYPE_DB_TYPE_LOAD_ERROR        = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-00E");
  public static final ErrorCode TYPE_DB_TYPE_SAVE_ERROR        = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-00F");
  /**
   * Following 00F on the line above, the count rolls over to 010, as hex does. No constant in this
   * group uses 011, and the next declaration jumps straight to 012.
   */
  public static final ErrorCode TYPE_IMPORT_PRE_EXISTING_TYPE  = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-010");
  public static final ErrorCode TYPE_IMPORT_PRE_EXISTING_TYPE_ERROR  = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-012");
  public static final ErrorCode TYPE_INVALID_NAMESPACE_ID      = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-013");
  public static final ErrorCode TYPE_AMBIGUOUS                 = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-014");
  /**
   * Carries 018 even though it is declared before 015, 016 and 017. Declaration order decides only
   * the order in which the constants are built during class initialisation, not their code values,
   * so source order and suffix order need not agree.
   */
  public static final ErrorCode TYPE_IMPORT_DTD_XSD_COMPARISON_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-018");
  public static final ErrorCode TYPE_ID_TO_NAMESPACE_CONVERSION = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-015");
  public static final ErrorCode TYPE_NAMESPACE_TO_ID_CONVERSION = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-016");
  public static final ErrorCode TYPE_DEACTIVATED_UPDATED_FOR_APP = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-017");
  /**
   * This and the following three lines use 019, 01A, 01B and 01C, continuing the hex order after
   * 018.
   */
  public static final ErrorCode TYPE_DB_VALIDATE_UNEXPECTED_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-019");
  public static final ErrorCode TYPE_DB_UPDATE_UNEXPECTED_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-01A");
  public static final ErrorCode TYPE_DELETED_AFTER_SAVE_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-01B");
  /**
   * The last TYPE_* code, "APNX-1-4047-01C".
   */
  public static final ErrorCode TYPE_LIST_TYPE_NOT_FOUND = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4047-01C");
  
  // XSD error codes

  // Unsupported
  public static final ErrorCode XSD_UNSUPPORTED                       = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-000");
  /**
   * Group 4048 counts in decimal, with 010 following 009, up to 014. That makes its style differ
   * from group 4047 just above.
   */
  public static final ErrorCode XSD_UNSUPPORTED_UNION                 = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-001");
  public static final ErrorCode XSD_UNSUPPORTED_OCCURRENCE_CONSTRAINT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-002");
  public static final ErrorCode XSD_UNSUPPORTED_MIXED_CONTENT         = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-003");
  public static final ErrorCode XSD_UNSUPPORTED_RESERVED_NAMESPACE    = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-004");
  public static final ErrorCode XSD_UNSUPPORTED_DUPLICATE_NAME        = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-005");
  public static final ErrorCode XSD_UNSUPPORTED_MISSING_NAMESPACE     = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-006");
  public static final ErrorCode XSD_UNSUPPORTED_MULTIPLE_LIST         = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-007");
  public static final ErrorCode XSD_UNSUPPORTED_CHOICE                = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-008");
  public static final ErrorCode XSD_UNSUPPORTED_REDEFINE              = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-009");
  public static final ErrorCode XSD_UNSUPPORTED_SUBSTITUTION_GROUP    = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-010");
  public static final ErrorCode XSD_UNSUPPORTED_SIMPLE_CONTENT_RESTRICTION = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-011");
  public static final ErrorCode XSD_UNSUPPORTED_SYSTEM_TYPE_NON_RESERVED_NAMESPACE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-012");
  public static final ErrorCode XSD_UNSUPPORTED_NESTED_CHOICE         = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-013");
  public static final ErrorCode XSD_UNSUPPORTED_CHOICE_DUPLICATE_TYPE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4048-014");
  
  // Invalid
  public static final ErrorCode XSD_INVALID                           = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4049-000");
  /**
   * Group 4049 has XSD_INVALID as its 000 base, followed by 001 to 006.
   */
  public static final ErrorCode XSD_INVALID_UNRESOLVED_COMPONENT      = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4049-001");
  public static final ErrorCode XSD_INVALID_NAME                      = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4049-002");
  public static final ErrorCode XSD_INVALID_DUPLICATE_ELEMENT        = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4049-003");
  public static final ErrorCode XSD_INVALID_ANONYMOUS_GLOBAL_COMPONENT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4049-004");
  public static final ErrorCode XSD_INVALID_ANNOTATION                = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4049-005");
  public static final ErrorCode XSD_INVALID_CONSTRAINT                = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4049-006");

  // XSD Import error codes
  public static final ErrorCode XSD_IMPORT                   = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4050-000");
  /**
   * Group 4050 runs 000 to 005 and includes XSD_READ_FROM_DATA_TYPE_ERROR, whose name lacks the
   * IMPORT part but whose string still uses 4050.
   */
  public static final ErrorCode XSD_IMPORT_INVALID_ELEMENT   = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4050-001");
  public static final ErrorCode XSD_IMPORT_ECORE_SAVE_ERROR = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4050-002");
  public static final ErrorCode XSD_IMPORT_UNSUPPORTED_ZIP_CIRCULAR_REFERENCE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4050-003");
  public static final ErrorCode XSD_IMPORT_DATA_TYPE_LOCK_ERROR             = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4050-004");
  public static final ErrorCode XSD_READ_FROM_DATA_TYPE_ERROR               = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4050-005");

  /**
   * The only member of group 4051; it folds to "APNX-1-4051-000".
   */
  public static final ErrorCode EXPOSE_MODEL_AS_WS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4051-000");

  /**
   * Group 4052 holds two codes: 000 here and 001 on the next line.
   */
  public static final ErrorCode DUPLICATE_WS_NAME = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4052-000");
  public static final ErrorCode DUPLICATE_WS_NAME_EXPOSE_AS_WS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4052-001");

  // Non-system types error codes
  public static final ErrorCode NONSYSTEM_TYPES_UNSUPPORTED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4053-000");
  /**
   * Group 4053 has two members: the 000 base on the line above and this one at 001.
   */
  public static final ErrorCode NONSYSTEM_TYPES_EXPOSE_AS_WS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4053-001");

  // PM error codes.
  public static final ErrorCode INVALID_PM = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4054-000");
  /**
   * Group 4054 has the same shape: INVALID_PM at 000 and this one at 001.
   */
  public static final ErrorCode INVALID_PM_EXPOSE_AS_WS = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4054-001");
  
  /**
   * Group 4055 runs 000 to 005, with this line as its base code.
   */
  public static final ErrorCode INVALID_NAV_ITEM = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4055-000");
  public static final ErrorCode INVALID_NAV_ITEM_REFERENCE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4055-001");
  public static final ErrorCode INVALID_NAV_ITEM_EMPTY_PAGE_UUID = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4055-002");
  public static final ErrorCode INVALID_NAV_ITEM_INVALID_URL_ID = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4055-003");
  public static final ErrorCode INVALID_NAV_ITEM_EMPTY_LABEL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4055-004");
  public static final ErrorCode INVALID_NAV_ITEM_INVALID_INDEX = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4055-005");

  /**
   * Group 4056 runs 000 to 005. Only its last member passes an explicit second constructor
   * argument.
   */
  public static final ErrorCode INVALID_ACTION = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4056-000");
  public static final ErrorCode INVALID_ACTION_REFERENCE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4056-001");
  public static final ErrorCode INVALID_ACTION_EMPTY_MODEL_UUID = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4056-002");
  public static final ErrorCode INVALID_ACTION_EMPTY_LABEL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4056-003");
  public static final ErrorCode INVALID_ACTION_INVALID_INDEX = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4056-004");
  /**
   * The extra true reaches the two-argument constructor and from there becomes the internal
   * argument to TalsatraErrorCode. Every concatenated code above this one gets false through the
   * one-argument constructor.
   */
  public static final ErrorCode ACTION_NOT_FOUND = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4056-005", true);
  
  // APP error codes
  public static final ErrorCode APPLICATION_NOT_FOUND_BY_ID = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4060-000");
  /**
   * The APPLICATION_* codes give nearly every kind its own group, from 4060 up to 4069. This line
   * is "APNX-1-4060-001", and the code two lines down opens group 4061 again at 000.
   */
  public static final ErrorCode APPLICATION_NOT_FOUND_BY_URL = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4060-001");
  public static final ErrorCode APPLICATION_NOT_FOUND_BY_UUID = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4060-002");
  public static final ErrorCode APPLICATION_INVALID_URL_IDENTIFIER = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4061-000");
  public static final ErrorCode APPLICATION_ADDED_INVALID_ITEM = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4062-000");
  public static final ErrorCode APPLICATION_REMOVED_INVALID_ITEM = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4063-000");
  public static final ErrorCode APPLICATION_INVALID = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4064-000");
  public static final ErrorCode APPLICATION_DUPLICATE_IDENTIFIER = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4065-000");
  /**
   * The second member of group 4065, "APNX-1-4065-001"; the other APPLICATION_* groups mostly hold
   * a single 000 code.
   */
  public static final ErrorCode APPLICATION_DUPLICATE_URL_IDENTIFIER = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4065-001");
  public static final ErrorCode APPLICATION_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4066-000");
  public static final ErrorCode APPLICATION_NOT_SAVED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4067-000");
  public static final ErrorCode APPLICATION_EXPORT_FAILED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4068-000");
  /**
   * "APNX-1-4068-001" shares group 4068 with the export failure code above it.
   */
  public static final ErrorCode APPLICATION_EXPORT_NO_APP_SELECTED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4068-001");
  public static final ErrorCode APPLICATION_INVALID_NAME = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4069-000");

  // Binding resolution error codes
  public static final ErrorCode BINDING_UNRESOLVED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4070-000");
  /**
   * Group 4070 has BINDING_UNRESOLVED as its 000 base on the line above, followed by 001 to 007.
   */
  public static final ErrorCode BINDING_UNRESOLVED_REF = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4070-001");
  public static final ErrorCode BINDING_UNRESOLVED_REF_NO_PM_FOR_EVENT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4070-002");
  public static final ErrorCode BINDING_UNRESOLVED_REF_NO_EVENT_IN_PM = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4070-003");
  public static final ErrorCode BINDING_UNRESOLVED_REF_NO_ENTITY_IN_DATA_STORE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4070-004");
  public static final ErrorCode BINDING_UNRESOLVED_RECORD_BASED_REF = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4070-005");
  public static final ErrorCode BINDING_UNRESOLVED_PORTAL_BASED_REF = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4070-006");
  public static final ErrorCode BINDING_UNRESOLVED_SITE_BASED_REF = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4070-007");
  
  /**
   * Group 4071 starts here at 000 and counts in decimal, with 009 followed by 010, up to 020 at
   * IX_DATATYPES_MUST_GO_FIRST.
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
  /**
   * Suffix 010 follows 009 on the line above, which shows this group counting in decimal rather
   * than hex order.
   */
  public static final ErrorCode IX_CMDLINE_NOHIB = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-010");
  public static final ErrorCode IX_ANALYSIS_EXCEED_DIRECT_PRECEDENTS_LIMIT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-011");
  public static final ErrorCode IX_DUPLICATE_OBJECT = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-012");
  public static final ErrorCode IX_EXTRACT_REFERENCES_OBJECT_FAILED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-013");
  
  /**
   * 014 and 015 continue the 4071 sequence after 013. The declaration after them jumps to 017, and
   * no constant in this class uses 4071-016.
   */
  public static final ErrorCode IX_DATA_STORES_SCHEMA_VALIDATION = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-014");
  public static final ErrorCode IX_IMPORT_DATA_STORES_SCHEMA_UPDATE = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-015");
  public static final ErrorCode IX_OBJECT_EXPORT_PARAMETER_CREATE_FAILED = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-017");
  public static final ErrorCode IX_OBJECT_IMPORT_DUPLICATE_PARAMETER = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-018");
  /**
   * The initializer wraps onto the next line but is still a single declaration. It folds to
   * "APNX-1-4071-019".
   */
  public static final ErrorCode IX_PACKAGE_DATATYPE_TRANSPORT_FAILED_DUE_TO_OTHER_DATATYPE_FAILURE = 
		                                                             new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-019");
  /**
   * The last code built by concatenating JAVA_ERROR_NAMESPACE; every code after this one spells
   * its namespace digit out in the literal.
   */
  public static final ErrorCode IX_DATATYPES_MUST_GO_FIRST  = new ErrorCode("APNX-" + JAVA_ERROR_NAMESPACE + "-4071-020");




  /**
   * From here on, codes are full literals such as "APNX-1-4168-000". They do not follow
   * JAVA_ERROR_NAMESPACE, so editing that field would leave these at 1 while the concatenated
   * codes above changed.
   */
  public static final ErrorCode DATA_STORE_CONFIG_NO_PUBLISHED_VERSION = new ErrorCode("APNX-1-4168-000");
  public static final ErrorCode DATA_STORE_CONFIG_ENTITY_NOT_FOUND = new ErrorCode("APNX-1-4169-000");
  public static final ErrorCode DATA_STORE_CONFIG_ENTITY_NOT_FOUND_IN_LATEST_PUBLISHED_VERSION = new ErrorCode("APNX-1-4169-001");
  public static final ErrorCode DATA_STORE_CONFIGS_CANNOT_VALIDATE_SCHEMA = new ErrorCode("APNX-1-4170-000");
  public static final ErrorCode DATA_STORE_CONFIGS_CANNOT_GENERATE_DDL = new ErrorCode("APNX-1-4171-000");
  public static final ErrorCode DATA_STORE_CONFIG_NO_EMF_DEFINITION_FOR_TYPES = new ErrorCode("APNX-1-4172-000");
  /**
   * Group 4174 sits between the data-store codes at 4172 and 4178, while 4173 belongs to the
   * licensing codes further down. Group numbers are therefore not laid out in ascending order by
   * declaration.
   */
  public static final ErrorCode DATA_STORE_CONFIGS_CANNOT_EXECUTE_DDL = new ErrorCode("APNX-1-4174-000");
  public static final ErrorCode DATA_STORE_CONFIG_NOT_PUBLISHABLE = new ErrorCode("APNX-1-4178-000");
  /**
   * "APNX-1-4179-000" shares group 4179 with the RDBMS_* and EDP_PASSWORD_* codes declared further
   * down at 001 to 014.
   */
  public static final ErrorCode DATA_STORE_DUPLICATE_NAME = new ErrorCode("APNX-1-4179-000");
  /**
   * Group 4180 is shared by DATA_STORE_CONFIG_*, ENTITY_CONFIG_*, DS_* and two names with other
   * prefixes. Its suffixes begin at 001, and this group has no 000 base code.
   */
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
   * After 009 this group uses 00A and 00B in hex order, then the two codes below resume at 010 and
   * 011, so 00C to 00F are not taken.
   */
  public static final ErrorCode DS_ENTITIES_LOCK_ERROR = new ErrorCode("APNX-1-4180-00A");
  public static final ErrorCode DATA_STORE_SECURITY_NOT_INHERITABLE = new ErrorCode("APNX-1-4180-00B");
  public static final ErrorCode UNABLE_TO_DETERMINE_DATABASE_TYPE = new ErrorCode("APNX-1-4180-010");
  public static final ErrorCode IX_INACCESSIBLE_DATA_SOURCE_FOR_DATASTORE = new ErrorCode("APNX-1-4180-011");

  /**
   * The licensing codes use group 4173 for 000 to 002 and group 4175 for 000, so the block spans
   * two groups with 4174 declared elsewhere.
   */
  public static final ErrorCode LICENSING_INVALID_LICENSE = new ErrorCode("APNX-1-4173-000");
  public static final ErrorCode LICENSING_DUPLICATE_LICENSE = new ErrorCode("APNX-1-4173-001");
  public static final ErrorCode LICENSING_APPLY_INSUFFICIENT_PERMISSIONS = new ErrorCode("APNX-1-4173-002");
  public static final ErrorCode LICENSING_VIEW_INSUFFICIENT_PERMISSIONS = new ErrorCode("APNX-1-4175-000");

  /**
   * Each _K code is paired with a same-numbered code in namespace 1 on the next line.
   * "APNX-0-4176-000" and "APNX-1-4176-000" differ only in the second segment, and the constructor
   * accepts both because it allows namespace 0 as well as 1.
   */
  public static final ErrorCode ANALYTIS_REPORT_MAX_SIZE_K = new ErrorCode("APNX-0-4176-000");
  public static final ErrorCode ANALYTIS_REPORT_MAX_SIZE = new ErrorCode("APNX-1-4176-000");
  public static final ErrorCode ANALYTIS_REPORT_UNSUPPORTED_SPECIFICATION_GENERIC_K = new ErrorCode("APNX-0-4177-000");
  public static final ErrorCode ANALYTIS_REPORT_UNSUPPORTED_SPECIFICATION_GENERIC = new ErrorCode("APNX-1-4177-000");
  /**
   * The same pairing applies to 4177-001: "APNX-0-4177-001" here and "APNX-1-4177-001" on the next
   * line.
   */
  public static final ErrorCode ANALYTIS_REPORT_UNSUPPORTED_SPECIFICATION_INVALID_AGGREGATION_K = new ErrorCode("APNX-0-4177-001");
  public static final ErrorCode ANALYTIS_REPORT_UNSUPPORTED_SPECIFICATION_INVALID_AGGREGATION = new ErrorCode("APNX-1-4177-001");

  /**
   * Continues group 4179 from DATA_STORE_DUPLICATE_NAME at 000 above. This one is 001, and the
   * sequence counts in decimal to 014 at EDP_PASSWORD_USERNAME_FAILS_REQS.
   */
  public static final ErrorCode RDBMS_DATA_SOURCE_CONNECTION_ERROR = new ErrorCode("APNX-1-4179-001");
  public static final ErrorCode RDBMS_PRIMARY_DATA_SOURCE_CONNECTION_ERROR = new ErrorCode("APNX-1-4179-002");
  public static final ErrorCode RDBMS_PRIMARY_DATA_SOURCE_NOT_CONFIGURED = new ErrorCode("APNX-1-4179-003");
  public static final ErrorCode RDBMS_PRIMARY_DATA_SOURCE_CONFIGURATION_ERROR = new ErrorCode("APNX-1-4179-004");
  public static final ErrorCode RDBMS_SCHEMA_PASSWORD_DECRYPTION_ERROR = new ErrorCode("APNX-1-4179-005");
  public static final ErrorCode RDBMS_DATA_SOURCE_NOT_FOUND = new ErrorCode("APNX-1-4179-006");
  /**
   * The EDP_PASSWORD_* names carry on the 4179 numbering from 007 despite their different prefix.
   */
  public static final ErrorCode EDP_PASSWORD_API_MALFORMED_REQUEST = new ErrorCode("APNX-1-4179-007");
  public static final ErrorCode EDP_PASSWORD_API_INVALID_CONTENT_TYPE = new ErrorCode("APNX-1-4179-008");
  public static final ErrorCode EDP_PASSWORD_API_INVALID_URI_PATH = new ErrorCode("APNX-1-4179-009");
  public static final ErrorCode EDP_PASSWORD_API_MISSING_PASSWORD = new ErrorCode("APNX-1-4179-010");
  public static final ErrorCode EDP_PASSWORD_API_INVALID_HTTP_METHOD = new ErrorCode("APNX-1-4179-011");
  public static final ErrorCode EDP_PASSWORD_API_SAVE_EXCEPTION = new ErrorCode("APNX-1-4179-012");
  public static final ErrorCode EDP_PASSWORD_PASSWORD_FAILS_REQS = new ErrorCode("APNX-1-4179-013");
  public static final ErrorCode EDP_PASSWORD_USERNAME_FAILS_REQS = new ErrorCode("APNX-1-4179-014");

  /**
   * Group 4181 uses 000, 001, 003 and 005 here, then 100 for the comment code below. Nothing in
   * this class takes 002 or 004.
   */
  public static final ErrorCode POST_TO_FEED_GENERAL = new ErrorCode("APNX-1-4181-000");
  public static final ErrorCode POST_TO_FEED_INVALID_ACTION_PM = new ErrorCode("APNX-1-4181-001");
  public static final ErrorCode POST_TO_FEED_INVALID_GROUP = new ErrorCode("APNX-1-4181-003");
  public static final ErrorCode POST_TO_FEED_INVALID_ICON_DOCUMENT = new ErrorCode("APNX-1-4181-005");

  /**
   * Suffix 100 puts this code in group 4181, well above the 000 to 005 range of the other members.
   */
  public static final ErrorCode POST_COMMENT_TO_FEED_GENERAL = new ErrorCode("APNX-1-4181-100");

  /**
   * Group 4182 numbers in blocks: 000 and 001, then 009 to 021, 031 to 037, and 051 to 065. The
   * suffix ranges are the only pattern the strings show.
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
  /**
   * Begins the 031 to 037 block of group 4182, directly after 021 on TEMPO_ENGINE_SOURCE_TOO_LONG.
   */
  public static final ErrorCode TEMPO_ENGINE_ADD_ENTRY_FAILED = new ErrorCode("APNX-1-4182-031");
  public static final ErrorCode TEMPO_ENGINE_ADD_COMMENT_FAILED = new ErrorCode("APNX-1-4182-032");
  public static final ErrorCode TEMPO_ENGINE_GET_ENTRY_FAILED = new ErrorCode("APNX-1-4182-033");
  public static final ErrorCode TEMPO_ENGINE_QUERY_FAILED = new ErrorCode("APNX-1-4182-034");
  public static final ErrorCode TEMPO_ENGINE_DELETE_ENTRY_FAILED = new ErrorCode("APNX-1-4182-035");
  public static final ErrorCode TEMPO_ENGINE_FEED_ENTRY_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4182-036");
  public static final ErrorCode TEMPO_ENGINE_ADD_PARTICIPANTS_FAILED = new ErrorCode("APNX-1-4182-037");
  /**
   * Begins the 051 block, which continues in decimal up to 065.
   */
  public static final ErrorCode TEMPO_ENGINE_GET_FEED_BY_UUID_FAILED = new ErrorCode("APNX-1-4182-051");
  public static final ErrorCode TEMPO_ENGINE_ADD_SUBSCRIPTION_FAILED = new ErrorCode("APNX-1-4182-052");
  public static final ErrorCode TEMPO_ENGINE_REMOVE_SUBSCRIPTION_FAILED = new ErrorCode("APNX-1-4182-053");
  public static final ErrorCode TEMPO_ENGINE_FEED_NOT_FOUND = new ErrorCode("APNX-1-4182-054");
  public static final ErrorCode TEMPO_ENGINE_FEED_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4182-055");
  public static final ErrorCode TEMPO_ENGINE_FEED_REQUIRED = new ErrorCode("APNX-1-4182-056");
  public static final ErrorCode TEMPO_ENGINE_CLOSE_SOCIAL_TASK_FAILED = new ErrorCode("APNX-1-4182-057");
  public static final ErrorCode TEMPO_ENGINE_SOCIAL_TASK_REQUIRES_ASSIGNEE = new ErrorCode("APNX-1-4182-058");
  /**
   * The first code in group 4182 that passes true as the internal argument; 064 and 065 further
   * down do the same.
   */
  public static final ErrorCode TEMPO_ENGINE_SOCIAL_TASK_DOES_NOT_EXIST = new ErrorCode("APNX-1-4182-059", true);
  public static final ErrorCode TEMPO_ENGINE_SOCIAL_TASK_NOT_ACCESSIBLE = new ErrorCode("APNX-1-4182-060");
  public static final ErrorCode TEMPO_ENGINE_SOCIAL_TASK_ALREADY_CLOSED = new ErrorCode("APNX-1-4182-061");
  public static final ErrorCode TEMPO_ENGINE_INVALID_FILE_ATTACHMENTS = new ErrorCode("APNX-1-4182-062");
  /**
   * Still in group 4182 at 063 even though the name does not start with TEMPO_ENGINE.
   */
  public static final ErrorCode UNRECOGNIZABLE_THUMBNAIL_TYPE = new ErrorCode("APNX-1-4182-063");
  public static final ErrorCode ENTRY_DELETION_INSUFFICENT_PRIVILEGES = new ErrorCode("APNX-1-4182-064", true);
  public static final ErrorCode ENTRY_DELETION_HAS_COMMENTS = new ErrorCode("APNX-1-4182-065", true);

  /**
   * Another namespace pair: "APNX-0-4183-000" here and "APNX-1-4183-000" on the next line.
   */
  public static final ErrorCode ANALYTIS_RESULT_PAGE_MAX_SIZE_K = new ErrorCode("APNX-0-4183-000");
  public static final ErrorCode ANALYTIS_RESULT_PAGE_MAX_SIZE = new ErrorCode("APNX-1-4183-000");

  /**
   * Pairs "APNX-0-4184-000" with "APNX-1-4184-000" on the next line; both pass the constructor's
   * 0-or-1 check.
   */
  public static final ErrorCode INVALID_STATUS_K = new ErrorCode("APNX-0-4184-000");
  public static final ErrorCode INVALID_STATUS = new ErrorCode("APNX-1-4184-000");

  /**
   * The only member of group 4185, with suffix 022 and no lower suffixes in this class.
   */
  public static final ErrorCode TALSATRA_SCRIPTING_FN_INVALID_STATE = new ErrorCode("APNX-1-4185-022");

  /**
   * Group 4186 runs 000 to 003.
   */
  public static final ErrorCode TEMPO_FEEDS_GENERAL_FAILURE = new ErrorCode("APNX-1-4186-000");
  public static final ErrorCode TEMPO_FEEDS_DELETE_NOTHING_SELECTED = new ErrorCode("APNX-1-4186-001");
  public static final ErrorCode TEMPO_FEEDS_DELETE_GENERAL = new ErrorCode("APNX-1-4186-002");
  public static final ErrorCode TEMPO_FEEDS_SECURITY_UPDATE_FAILED = new ErrorCode("APNX-1-4186-003");

  /**
   * Group 4187 takes 000 to 005 here, then 009, while 006 and 010 are declared separately below as
   * internal codes.
   */
  public static final ErrorCode WEB_API_AUTHENTICATION_ERROR = new ErrorCode("APNX-1-4187-000");
  public static final ErrorCode WEB_API_LOCKED_ACCOUNT_ERROR = new ErrorCode("APNX-1-4187-001");
  public static final ErrorCode WEB_API_TEMPORARY_PASSWORD_EXPIRED_ERROR = new ErrorCode("APNX-1-4187-002");
  public static final ErrorCode WEB_API_BAD_CREDENTIALS_ERROR = new ErrorCode("APNX-1-4187-003");
  public static final ErrorCode WEB_API_TEMPORARY_PASSWORD_ERROR = new ErrorCode("APNX-1-4187-004");
  public static final ErrorCode WEB_API_CREDENTIALS_EXPIRED_ERROR = new ErrorCode("APNX-1-4187-005");
  /**
   * Suffix 009 follows 005. Suffix 006 appears two lines down and 010 after that, and no constant
   * in this class uses 007 or 008.
   */
  public static final ErrorCode WEB_API_EXISTING_SESSION_ERROR = new ErrorCode("APNX-1-4187-009");

  /**
   * Passes true, giving the internal code "APNX-1-4187-006".
   */
  public static final ErrorCode WEB_API_MOBILE_NEWER_CLIENT_VERSION_REQUIRED = new ErrorCode("APNX-1-4187-006", true);

  /**
   * "APNX-1-4187-010" is also internal. It shares group 4187 with the WEB_API_* codes even though
   * its name differs.
   */
  public static final ErrorCode MOBILE_APP_ID_NOT_ALLOWED = new ErrorCode("APNX-1-4187-010", true);

  /**
   * Group 4188 runs 001 to 004 and, like a few other groups, has no 000 base code.
   */
  public static final ErrorCode AUTHZ_USER_IS_NOT_IN_ANY_ROLE = new ErrorCode("APNX-1-4188-001");
  public static final ErrorCode AUTHZ_ACTION_NOT_ALLOWED_FOR_ANY_ROLE = new ErrorCode("APNX-1-4188-002");
  public static final ErrorCode AUTHZ_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4188-003");
  public static final ErrorCode AUTHZ_INSUFFICIENT_PRIVILEGES_FOR_THIS_UI = new ErrorCode("APNX-1-4188-004");

  /**
   * Group 4189 has 000 here and 001 on the next line.
   */
  public static final ErrorCode EXPECT_UNABLE_TO_ACCEPT_TASK = new ErrorCode("APNX-1-4189-000");
  public static final ErrorCode EXPECT_UNABLE_TO_ACCEPT_TASK_AS_PROCESS_NOT_ACTIVE_ERROR = new ErrorCode("APNX-1-4189-001");

  /**
   * Group 4190 runs 001 to 004.
   */
  public static final ErrorCode RDBMS_SN_RESULTSET_VALUE_NOT_COMPATIBLE = new ErrorCode("APNX-1-4190-001");
  public static final ErrorCode RDBMS_SN_LOAD_DATA_GEN_ERROR = new ErrorCode("APNX-1-4190-002");
  public static final ErrorCode RDBMS_SN_INVALID_LOAD_DATA_PATH = new ErrorCode("APNX-1-4190-003");
  public static final ErrorCode RDBMS_SN_INVALID_DROP_DATABASE_COMMAND = new ErrorCode("APNX-1-4190-004");

  /**
   * Group 4191 runs 000 to 002.
   */
  public static final ErrorCode BACKGROUND_ACTION_GENERIC_ERROR = new ErrorCode("APNX-1-4191-000");
  public static final ErrorCode BACKGROUND_ACTION_URL_FORBIDDEN = new ErrorCode("APNX-1-4191-001");
  public static final ErrorCode BACKGROUND_ACTION_URL_SELF_FORWARD = new ErrorCode("APNX-1-4191-002");

  /**
   * Group 4192 has 001 here, which is not internal, and 002 on the next line, which passes true.
   */
  public static final ErrorCode FORM_RENDER_COLLAB_DOCUMENT = new ErrorCode("APNX-1-4192-001");
  public static final ErrorCode FORM_RUNTIME_MISMATCH = new ErrorCode("APNX-1-4192-002", true);

  /**
   * Group 4193 has 001 and 002.
   */
  public static final ErrorCode WEB_SECURITY_NULL_BYTE_REQUEST = new ErrorCode("APNX-1-4193-001");
  public static final ErrorCode WEB_SECURITY_UNSUPPORTED_METHOD = new ErrorCode("APNX-1-4193-002");

  /**
   * Group 4194 has 000 here and 001 on the next line.
   */
  public static final ErrorCode INVALID_TYPE_PROPERTY = new ErrorCode("APNX-1-4194-000");;
  public static final ErrorCode INVALID_DOT_NOTATION = new ErrorCode("APNX-1-4194-001");

  /**
   * The only member of group 4195, "APNX-1-4195-000".
   */
  public static final ErrorCode PAGING_CONFIGURATION_START_INDEX_TOO_SMALL = new ErrorCode("APNX-1-4195-000");

  /**
   * Group 4196 has 000 here and 001 on the next line.
   */
  public static final ErrorCode DATATYPE_FIELD_COMPARATOR_SORT_PROPERTY_NOT_PRIMITIVE =  new ErrorCode("APNX-1-4196-000");
  public static final ErrorCode DATATYPE_FIELD_COMPARATOR_SORT_PROPERTIES_DIFFERENT_TYPES = new ErrorCode("APNX-1-4196-001");

  /**
   * The only member of group 4197, at suffix 001.
   */
  public static final ErrorCode APPIANWEBMVC_ACTION_CLASS_NOT_DEFINED = new ErrorCode("APNX-1-4197-001");

  /**
   * Group 4198 opens with the internal EXPRESSION_ERROR at 000. Its later members are not internal
   * and count in decimal, with 017 and 026 absent.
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
  /**
   * Suffix 018 follows 016 on the line above; no constant in this class uses 4198-017.
   */
  public static final ErrorCode INVALID_CHART_COLOR = new ErrorCode("APNX-1-4198-018");
  public static final ErrorCode SAVE_OPERATOR_RUNTIME_ERROR = new ErrorCode("APNX-1-4198-019");

  /**
   * 020 to 025 continue group 4198. The next declaration takes 027, and no constant in this class
   * uses 026.
   */
  public static final ErrorCode INVALID_SAVE_INTO = new ErrorCode("APNX-1-4198-020");
  public static final ErrorCode INVALID_SAVE_BINDING_IN_RIGHT_SIDE = new ErrorCode("APNX-1-4198-021");
  public static final ErrorCode INVALID_SAVE_BINDING_IN_LEFT_SIDE = new ErrorCode("APNX-1-4198-022");
  public static final ErrorCode INVALID_SAVE_BINDING_IN_FIRST_ARGUMENT = new ErrorCode("APNX-1-4198-023");
  public static final ErrorCode INVALID_SAVE_INTO_WITH_BINDING = new ErrorCode("APNX-1-4198-024");
  public static final ErrorCode LOOPING_FUNCTION_NON_LIST_REDUCE = new ErrorCode("APNX-1-4198-025");
  public static final ErrorCode PARAMETER_NOT_CONTEXT_REFERENCE = new ErrorCode("APNX-1-4198-027");

  /**
   * The last three 4198 codes, 028 to 030, follow on from 027.
   */
  public static final ErrorCode TRANSACTIONAL_REACTION_BEGIN_FAILED = new ErrorCode("APNX-1-4198-028");
  public static final ErrorCode TRANSACTIONAL_REACTION_COMMIT_FAILED = new ErrorCode("APNX-1-4198-029");
  public static final ErrorCode TRANSACTIONAL_REACTION_ROLLBACK_FAILED = new ErrorCode("APNX-1-4198-030");




  /**
   * "public final static" is the same modifier set as "public static final" above, just in a
   * different order. The APP_DESIGNER_* codes begin group 4268 at 023 and continue one per
   * declaration to 037.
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

  /**
   * 4268-035; the numbering continues without gaps through 037 two declarations below.
   */
  public final static ErrorCode APP_DESIGNER_INVALID_GROUP_ID = new ErrorCode("APNX-1-4268-035");

  public final static ErrorCode APP_DESIGNER_MEMBERSHIP_RULES_UPDATE_FAILED = new ErrorCode("APNX-1-4268-036");

  public final static ErrorCode APP_DESIGNER_MEMBERSHIP_RULES_UPDATE_INVALID_GROUP_TYPE = new ErrorCode("APNX-1-4268-037");

  /**
   * Group 4271 runs 001 to 006 across the ID_DESIGN_VIEW_* names.
   */
  public final static ErrorCode ID_DESIGN_VIEW_NONEXISTENT_PARAM = new ErrorCode("APNX-1-4271-001");

  public final static ErrorCode ID_DESIGN_VIEW_NONEXISTENT_FUNCTION = new ErrorCode("APNX-1-4271-002");

  public final static ErrorCode ID_DESIGN_VIEW_UNEXPECTED_ERROR = new ErrorCode("APNX-1-4271-003");

  public final static ErrorCode ID_DESIGN_VIEW_NONEXISTENT_RULE = new ErrorCode("APNX-1-4271-004");

  public final static ErrorCode ID_DESIGN_VIEW_INCORRECT_NUMBER_OF_PARAMETERS_FOR_RULE = new ErrorCode("APNX-1-4271-005");

  public final static ErrorCode ID_DESIGN_VIEW_INCORRECT_NUMBER_OF_PARAMETERS_FOR_FUNCTION = new ErrorCode("APNX-1-4271-006");

  /**
   * Group 4272 has 001 and 002.
   */
  public final static ErrorCode TYPE_VALIDATION_TOOLBAR_LAYOUT_BUTTONS_INCLUDES_NULL = new ErrorCode("APNX-1-4272-001");

  public final static ErrorCode TYPE_VALIDATION_TOOLBAR_LAYOUT_INVALID_BUTTON_TYPE = new ErrorCode("APNX-1-4272-002");

  /**
   * The only member of group 4273, at 001.
   */
  public final static ErrorCode TYPE_VALIDATION_APPLICATION_HEADER_LAYOUT_INCLUDES_INVALID_TYPE = new ErrorCode("APNX-1-4273-001");

  /**
   * The only member of group 4274, at 001.
   */
  public final static ErrorCode ELASTICSEARCH_NOT_RUNNING = new ErrorCode("APNX-1-4274-001");

  /**
   * Group 4275 runs 000 to 008, with this generic code as its base.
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

  /**
   * Group 4276 runs 001 to 008 across the WEBAPI_* names.
   */
  public final static ErrorCode WEBAPI_DUPLICATE_ALIAS_METHOD_ENDPOINT = new ErrorCode("APNX-1-4276-001");

  public final static ErrorCode WEBAPI_DUPLICATE_NAME_ENDPOINT = new ErrorCode("APNX-1-4276-002");

  public final static ErrorCode WEBAPI_NOT_FOUND_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4276-003");

  public final static ErrorCode WEBAPI_MUST_RETURN_WEB_API_RESPONSE = new ErrorCode("APNX-1-4276-004");

  public final static ErrorCode WEBAPI_RETURNED_EMPTY_RESPONSE = new ErrorCode("APNX-1-4276-005");

  public final static ErrorCode WEBAPI_INVALID_HEADER_SET = new ErrorCode("APNX-1-4276-006");

  public final static ErrorCode WEBAPI_METHOD_DOES_NOT_SUPPORT_REACTIONS = new ErrorCode("APNX-1-4276-007");

  public final static ErrorCode WEBAPI_RESPONSE_WITH_DOCUMENT_AND_BODY = new ErrorCode("APNX-1-4276-008");

  /**
   * Group 4277 uses 001 here, but 008 is declared next and 002 to 007 after it, followed by 009
   * and 010. Declaration order and suffix order differ.
   */
  public final static ErrorCode SITE_NOT_FOUND_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4277-001");

  /**
   * Suffix 008, placed ahead of 002 in the source; the strings stay distinct regardless of order.
   */
  public final static ErrorCode SITE_NOT_FOUND_INSUFFICIENT_PRIVILEGES_NONAME = new ErrorCode("APNX-1-4277-008");

  public final static ErrorCode SITE_INVALID_URL_STUB = new ErrorCode("APNX-1-4277-002");

  public final static ErrorCode SITE_RULE_INVALID = new ErrorCode("APNX-1-4277-003");

  public final static ErrorCode SITE_NON_UNIQUE_URL_STUB = new ErrorCode("APNX-1-4277-004");

  public final static ErrorCode SITE_PROCESS_MODEL_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4277-005");

  public final static ErrorCode SITE_TITLE_EVALUATION_ERROR = new ErrorCode("APNX-1-4277-006");

  /**
   * Passes true, making "APNX-1-4277-007" the only internal code in group 4277.
   */
  public final static ErrorCode SITE_INVALID_PAGE_ERROR = new ErrorCode("APNX-1-4277-007", true);

  /**
   * Shares group 4277 at 009 despite its different name prefix.
   */
  public final static ErrorCode ADS_MIGRATION_ERROR = new ErrorCode("APNX-1-4277-009");

  public final static ErrorCode SITE_INVALID_URL_STUB_NO_DETAILS = new ErrorCode("APNX-1-4277-010");

  /**
   * Group 4278 has 001 and 002.
   */
  public final static ErrorCode NESTEDCHOICE_MISSING_ID = new ErrorCode("APNX-1-4278-001");

  public final static ErrorCode NESTEDCHOICE_DUPLICATE_ID = new ErrorCode("APNX-1-4278-002");
  
  /**
   * The only member of group 4279, and it passes true.
   */
  public final static ErrorCode WEB_RESPONSE_ERROR = new ErrorCode("APNX-1-4279-001", true);

  /**
   * Group 4280 runs 001 to 014, one suffix per UPDATE_*_DISABLED name.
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
   * The only member of group 4281.
   */
  public final static ErrorCode SAIL_VALIDATION_VIDEO_NULL_SOURCE = new ErrorCode("APNX-1-4281-001");

  /**
   * Group 4282 has this generic code at 000 and the MIGRATION_FAILED_LDAP* codes at 001 to 005.
   */
  public final static ErrorCode ADMIN_CONSOLE_MIGRATION_FAILED_GENERIC_ERROR = new ErrorCode("APNX-1-4282-000");

  public final static ErrorCode MIGRATION_FAILED_LDAP = new ErrorCode("APNX-1-4282-001");

  public final static ErrorCode MIGRATION_FAILED_LDAP_DUPLICATE_BASEDN = new ErrorCode("APNX-1-4282-002");

  public final static ErrorCode MIGRATION_FAILED_LDAP_MISSING_REQUIRED_PROPERTY = new ErrorCode("APNX-1-4282-003");

  public final static ErrorCode MIGRATION_FAILED_LDAP_MALFORMED_URI = new ErrorCode("APNX-1-4282-004");

  public final static ErrorCode MIGRATION_FAILED_LDAP_BASE_DNS_DO_NOT_MATCH = new ErrorCode("APNX-1-4282-005");

  /**
   * Group 4283 runs 001 to 004 across names with several different prefixes.
   */
  public final static ErrorCode SAML_FAILED_TO_MOVE_IDP_METADATA = new ErrorCode("APNX-1-4283-001");

  public final static ErrorCode MIGRATION_FAILED_SAML_INVALID_GROUP_ID = new ErrorCode("APNX-1-4283-002");

  public final static ErrorCode MULTIPLE_IDP_MIGRATION_FAILED = new ErrorCode("APNX-1-4283-003");

  public final static ErrorCode IDP_METADATA_EXPIRATION_MIGRATION_FAILED = new ErrorCode("APNX-1-4283-004");

  /**
   * Group 4284 runs 001 to 004.
   */
  public final static ErrorCode SAIL_VALIDATION_TOGGLE_WIDGET_CHOICE_ICON_IDENTIFIER_NULL_OR_EMPTY = new ErrorCode("APNX-1-4284-001");

  public final static ErrorCode SAIL_VALIDATION_TOGGLE_WIDGET_CHOICE_ICON_IDENTIFIER_INVALID = new ErrorCode("APNX-1-4284-002");

  public final static ErrorCode SAIL_VALIDATION_TOGGLE_WIDGET_CHOICE_LABEL_TOOLTIPS_ICON_IDENTIFIERS_DIFFERENT_COUNTS = new ErrorCode("APNX-1-4284-003");

  public final static ErrorCode SAIL_VALIDATION_TOGGLE_WIDGET_VALUE_INVALID_INDEX = new ErrorCode("APNX-1-4284-004");

  /**
   * The only member of group 4285.
   */
  public final static ErrorCode TIMEZONE_NOT_SET_TO_GMT = new ErrorCode("APNX-1-4285-001");

  /**
   * The only member of group 4286.
   */
  public final static ErrorCode TYPE_VALIDATION_PICKERFIELD_INVALID_LINK_TYPE = new ErrorCode("APNX-1-4286-001");

  /**
   * Group 4287 has 001 here and 002 two lines down.
   */
  public final static ErrorCode EXPRESSION_VALIDATION_EXPRESSION_TOO_LONG = new ErrorCode("APNX-1-4287-001");
  
  public final static ErrorCode LIST_VIEW_EXPR_VALIDATION_EXPR_TOO_LONG = new ErrorCode("APNX-1-4287-002");

  /**
   * Group 4288 runs 001 to 005, and every member passes true. The missing space after the comma in
   * "APNX-1-4288-001",true has no effect.
   */
  public final static ErrorCode PROCESS_MODEL_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4288-001",true);

  public final static ErrorCode PROCESS_MODEL_NO_START_FORM = new ErrorCode("APNX-1-4288-002", true);

  public final static ErrorCode EMBEDDED_SAIL_OPTION_VALIDATION = new ErrorCode("APNX-1-4288-003",true);

  public final static ErrorCode EMBEDDED_TASK_NON_SAIL = new ErrorCode("APNX-1-4288-004", true);
  
  public final static ErrorCode EMBEDDED_INVALID_RECORD_ID = new ErrorCode("APNX-1-4288-005", true);

  /**
   * Group 4289 has 001 and 002.
   */
  public final static ErrorCode FONT_AWESOME_INVALID_ID = new ErrorCode("APNX-1-4289-001");

  public final static ErrorCode FONT_AWESOME_INVALID_CLASS = new ErrorCode("APNX-1-4289-002");

  /**
   * Group 4290 counts in decimal from 001 to 010.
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

  /**
   * The only member of group 4291, and it passes true.
   */
  public final static ErrorCode RECORD_GRID_TITLE_EVAL_ERROR = new ErrorCode("APNX-1-4291-001",true);

  /**
   * Group 4292 runs 001 to 010.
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
  
  /**
   * The only member of group 4293, at 000.
   */
  public final static ErrorCode BUNDLED_APPS_MIGRATION_ERROR = new ErrorCode("APNX-1-4293-000");
  
  /**
   * The only member of group 4294, at 001.
   */
  public final static ErrorCode RECORD_PICKER_INVALID_RECORD_TYPE_RULE_BACKED = new ErrorCode("APNX-1-4294-001");
  
  /**
   * Group 4295 runs 001 to 007.
   */
  public final static ErrorCode BOOTSTRAP_SYSTEM_ADMINS_EXIST = new ErrorCode("APNX-1-4295-001");
  public final static ErrorCode BOOTSTRAP_EXISTING_USER = new ErrorCode("APNX-1-4295-002");
  public final static ErrorCode BOOTSTRAP_INVALID_USERNAME = new ErrorCode("APNX-1-4295-003");
  public final static ErrorCode BOOTSTRAP_INVALID_FIRST_NAME = new ErrorCode("APNX-1-4295-004");
  public final static ErrorCode BOOTSTRAP_INVALID_LAST_NAME = new ErrorCode("APNX-1-4295-005");
  public final static ErrorCode BOOTSTRAP_INVALID_EMAIL = new ErrorCode("APNX-1-4295-006");
  public final static ErrorCode BOOTSTRAP_INVALID_PASSWORD = new ErrorCode("APNX-1-4295-007");

  /**
   * Group 4296 runs 001 to 005.
   */
  public final static ErrorCode QUICKAPPS_DATASOURCE_MISSING_PERM = new ErrorCode("APNX-1-4296-001");
  public final static ErrorCode QUICKAPPS_DATASOURCE_MISSING_PERM_CLEANUP_FAILED = new ErrorCode("APNX-1-4296-002");
  public final static ErrorCode QUICKAPPS_DATASOURCE_GENERAL = new ErrorCode("APNX-1-4296-003");
  public final static ErrorCode QUICKAPPS_APP_BUILDER_DATASOURCE_MISSING_PERM = new ErrorCode("APNX-1-4296-004");
  public final static ErrorCode QUICKAPPS_APP_BUILDER_DATASOURCE_MISSING_PERM_CLEANUP_FAILED = new ErrorCode("APNX-1-4296-005");

  /**
   * Group 4297 runs 001 to 006.
   */
  public final static ErrorCode CDT_FROM_DATASOURCE_CONNECTION_ERROR = new ErrorCode("APNX-1-4297-001");
  public final static ErrorCode CDT_FROM_DATASOURCE_TABLE_NOT_FOUND_ERROR = new ErrorCode("APNX-1-4297-002");
  public final static ErrorCode CDT_FROM_DATASOURCE_CREATION_ERROR = new ErrorCode("APNX-1-4297-003");
  public final static ErrorCode CDT_FROM_DATASOURCE_PUBLISHING_ERROR = new ErrorCode("APNX-1-4297-004");
  public final static ErrorCode CDT_FROM_DATASOURCE_UNKNOWN_ERROR = new ErrorCode("APNX-1-4297-005");
  public final static ErrorCode CDT_FROM_DATASOURCE_SCHEMA_UPDATE_ERROR = new ErrorCode("APNX-1-4297-006");

  /**
   * Group 4298 runs 001 to 020 and is shared by the RULE_MAPPING_* and NEW_INTERFACE_* names.
   */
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
  public final static ErrorCode NEW_INTERFACE_INVALID_RULENAME = new ErrorCode("APNX-1-4298-012");
  public final static ErrorCode NEW_INTERFACE_DUPLICATE_INPUTS = new ErrorCode("APNX-1-4298-013");
  public final static ErrorCode NEW_INTERFACE_INVALID_INPUT_NAME = new ErrorCode("APNX-1-4298-014");
  public final static ErrorCode NEW_INTERFACE_EMPTY_NAME = new ErrorCode("APNX-1-4298-015");
  public final static ErrorCode NEW_INTERFACE_NO_FOLDER_PROVIDED= new ErrorCode("APNX-1-4298-016");
  public final static ErrorCode NEW_INTERFACE_GENERAL_ERROR = new ErrorCode("APNX-1-4298-017");
  public final static ErrorCode NEW_INTERFACE_DUPLICATE_NAME = new ErrorCode("APNX-1-4298-018");
  /**
   * RULE_MAPPING_INSUFFICIENT_PERMISSION takes 019, which falls between the NEW_INTERFACE_* codes
   * at 018 and 020.
   */
  public final static ErrorCode RULE_MAPPING_INSUFFICIENT_PERMISSION = new ErrorCode("APNX-1-4298-019");
  public final static ErrorCode NEW_INTERFACE_NO_APPLICATION_PROVIDED= new ErrorCode("APNX-1-4298-020");




  /**
   * The fully qualified type here names this same class, since the file sits in that package, not
   * the parent TalsatraErrorCode. It is interchangeable with the short ErrorCode form used from the
   * record-sync group on, and both forms create instances of this class.
   */
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode RPA_SMART_SERVICE_RUNTIME_INCORRECT_CS =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4539-001"); // RPA smart service execution - incorrect CS
  /**
   * Group 4539 uses 001 to 003 for these runtime codes and 005 to 007 for the design codes below;
   * no constant in this class uses 4539-004.
   */
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode RPA_SMART_SERVICE_RUNTIME_INCORRECT_INTEGRATION =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4539-002"); // RPA smart service execution - incorrect integration
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode RPA_SMART_SERVICE_RUNTIME_INTEGRATION_DNE =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4539-003"); // RPA smart service execution - integration does not exist

  /**
   * The design-time codes start at 005, leaving a one-step gap after the runtime block.
   */
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode RPA_SMART_SERVICE_DESIGN_INCORRECT_CS =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4539-005"); // RPA smart service design - incorrect CS
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode RPA_SMART_SERVICE_DESIGN_INCORRECT_INTEGRATION =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4539-006"); // RPA smart service design - incorrect integration
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode RPA_SMART_SERVICE_DESIGN_INTEGRATION_DNE =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4539-007"); // RPA smart service design - integration does not exist

  /**
   * Group 4540 runs 001 to 005.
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

  /**
   * The only member of group 4541.
   */
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode UNREFERENCED_OBJECTS_GENERIC_ERROR =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4541-001"); // Generic error while getting unreferenced objects list

  /**
   * Group 4542 has 001 and 002.
   */
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode LIST_TYPE_ARGUMENT_TYPE_INVALID =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4542-001");
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode LIST_TYPE_ARGUMENT_CANNOT_BE_LIST =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4542-002");

  /**
   * The only member of group 4543, still written with the fully qualified type.
   */
  public static final com.torneno.suiteapi.common.exceptions.ErrorCode INVALID_TYPE_IN_PLUGIN =
      new com.torneno.suiteapi.common.exceptions.ErrorCode("APNX-1-4543-001");

  /**
   * Group 4544 runs 000 to 006.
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
   * Group 4546 runs 000 to 002; no constant in this class uses group 4545.
   */
  public static final ErrorCode CONNECTED_ENVIRONMENT_RESPONSE_CANT_DESERIALIZE =
      new ErrorCode("APNX-1-4546-000"); // Error message shown when we can't deserialize the response from a connected environment
  public static final ErrorCode CONNECTED_ENVIRONMENT_RESPONSE_MISSING_ERROR_CODE =
      new ErrorCode("APNX-1-4546-001"); // Error message shown when an error code is missing from an error response from a connected environment
  public static final ErrorCode CONNECTED_ENVIRONMENT_RESPONSE_INVALID_ERROR_CODE =
      new ErrorCode("APNX-1-4546-002"); // Error message shown when an error code from an error response from connected environment doesn't match any expected error codes

  /**
   * Group 4547 counts in decimal from 000 to 014, with 010 following 009.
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
  public static final ErrorCode SXBR_TRANSFORMATION_BLOCKED_FUNCTIONS =
      new ErrorCode("APNX-1-4547-012"); // Error message shown when blocked functions are used in a transformation
  public static final ErrorCode SXBR_INVALID_TRANSFORMATION_RETURN =
      new ErrorCode("APNX-1-4547-013"); // Error message shown when transformation return was invalid
  public static final ErrorCode SXBR_INVALID_TRANSFORMATION_RULE_INPUT =
      new ErrorCode("APNX-1-4547-014"); // Error message shown when transformation rule input was invalid

  /**
   * Group 4548 counts in decimal from 000 to 032.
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
   * Group 4549 runs 000 to 004.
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

  /**
   * The only member of group 4550.
   */
  public static final ErrorCode INBOUND_AUTHENTICATION_FUNCTION_INSUFFICIENT_PRIVILEGES =
      new ErrorCode("APNX-1-4550-000"); // error shown when the authentication() function is used without sufficient privileges
  /**
   * The only member of group 4551.
   */
  public static final ErrorCode INTERFACE_NOT_FOUND =
      new ErrorCode("APNX-1-4551-000"); // error shown when an interface is not found
  /**
   * Group 4552 counts in decimal from 000 to 039, skipping 017. It then switches to hex order for
   * 03A to 03F and continues from 040 to 048.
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
  /**
   * Suffix 018 follows 016 on the line above; no constant in this class uses 4552-017.
   */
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
   * 03A follows 039, and from here group 4552 continues in hex order through 03F before reaching
   * 040.
   */
  public static final ErrorCode EXTERNAL_DEPLOYMENT_ADMIN_SETTINGS_IN_PACKAGE_FILE = new ErrorCode("APNX-1-4552-03A");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_NO_ADMIN_SETTINGS_IN_ADMIN_SETTINGS_FILE = new ErrorCode("APNX-1-4552-03B");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_INVALID_CHARS_IN_PACKAGE_FILE_NAME_PARAM = new ErrorCode("APNX-1-4552-03C");
  public static final ErrorCode EXTERNAL_EXPORT_SERVICE_UNAVAILABLE = new ErrorCode("APNX-1-4552-03D");
  public static final ErrorCode EXTERNAL_EXPORT_INVALID_TYPE = new ErrorCode("APNX-1-4552-03E");
  public static final ErrorCode EXTERNAL_EXPORT_TOO_MANY_PACKAGE_UUIDS = new ErrorCode("APNX-1-4552-03F");
  /**
   * 040 follows 03F on the line above, as hex counting rolls over.
   */
  public static final ErrorCode EXTERNAL_EXPORT_ILLEGAL_NON_ARRAY_FOR_UUIDS = new ErrorCode("APNX-1-4552-040");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_INVALID_APPLICATION_UUID_FOR_REGULAR_ACCOUNT = new ErrorCode("APNX-1-4552-041");
  public static final ErrorCode EXTERNAL_EXPORT_INVALID_UUID = new ErrorCode("APNX-1-4552-042");
  public static final ErrorCode EXTERNAL_EXPORT_INVALID_UUIDS = new ErrorCode("APNX-1-4552-043");
  public static final ErrorCode EXTERNAL_EXPORT_EMPTY_PACKAGE = new ErrorCode("APNX-1-4552-044");
  public static final ErrorCode EXTERNAL_DEPLOYMENT_INVALID_SYNTAX_FOR_UUIDS = new ErrorCode("APNX-1-4552-045");
  public static final ErrorCode EXTERNAL_EXPORT_TOO_MANY_UUIDS = new ErrorCode("APNX-1-4552-046");
  public static final ErrorCode EXTERNAL_EXPORT_INVALID_CONTENT_TYPE = new ErrorCode("APNX-1-4552-047");
  /**
   * The last member of group 4552, at 048.
   */
  public static final ErrorCode DEPLOYMENT_HISTORY_EXPORT_ACCESS_DENIED = new ErrorCode("APNX-1-4552-048");
  /**
   * Group 4553 runs 000 to 002.
   */
  public static final ErrorCode DEFAULT_VALUE_NO_VALUE_PARAMETER =
      new ErrorCode("APNX-1-4553-000"); // error shown when no value parameter is found in a DefaultValue function
  public static final ErrorCode DEFAULT_VALUE_NO_DEFAULT_PARAMETER =
      new ErrorCode("APNX-1-4553-001"); // error shown when no default parameter is found in a DefaultValue function
  public static final ErrorCode DEFAULT_VALUE_DUPLICATE_VALUE_PARAMETERS =
      new ErrorCode("APNX-1-4553-002"); // error shown when multiple value parameters were provided to DefaultValue()
  /**
   * The only member of group 4555; no constant in this class uses group 4554.
   */
  public static final ErrorCode APPLICATION_PREFIX_TOO_LONG = new ErrorCode("APNX-1-4555-000"); // error shown when an application prefix is too long


  /*
   * This is the container class for our defined Error codes that used in our product.  Error codes are stored
   * in this file as <code>public static final ErrorCode ERROR_CODE</code>.
   *
   * All values are initialized inside this class.
   */


  public static final ErrorCode PAS_DELETE_FAILED_GENERIC_ERROR               = new ErrorCode("APNX-1-4566-034");
  /**
   * Group 4566 begins at 034 on the line above and counts in decimal to 050.
   */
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
  public static final ErrorCode PAS_RESPONSE_STATUS_413_NO_PRECEDENTS         = new ErrorCode("APNX-1-4566-049");
  public static final ErrorCode PAS_RESPONSE_STATUS_409_PORTAL_NOT_FOUND      = new ErrorCode("APNX-1-4566-050");

  /**
   * Group 4567 runs 001 to 005.
   */
  public static final ErrorCode PLUGIN_MANAGEMENT_GENERIC_REVERT_ERROR                  = new ErrorCode("APNX-1-4567-001");
  public static final ErrorCode PLUGIN_MANAGEMENT_NO_BACKUP_FOR_REVERT_ERROR            = new ErrorCode("APNX-1-4567-002");
  public static final ErrorCode PLUGIN_MANAGEMENT_FAILED_TO_DELETE_BACKUP_ERROR         = new ErrorCode("APNX-1-4567-003");
  public static final ErrorCode PLUGIN_MANAGEMENT_FAILED_TO_DELETE_PLUGIN_ERROR         = new ErrorCode("APNX-1-4567-004");
  
  public static final ErrorCode PLUGIN_MANAGEMENT_DEPLOY_INVALID_API_ERROR               = new ErrorCode("APNX-1-4567-005");

  /**
   * Group 4568 runs 000 to 010.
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
   * Group 4569 runs 001 to 008.
   */
  public static final ErrorCode RDO_OBJECT_NOT_FOUND_ERROR                          = new ErrorCode("APNX-1-4569-001");
  public static final ErrorCode RDO_FORBIDDEN_OBJECT_ERROR                          = new ErrorCode("APNX-1-4569-002");
  public static final ErrorCode RDO_UNAUTHORIZED_ACCESS_OBJECT_ERROR                = new ErrorCode("APNX-1-4569-003");
  public static final ErrorCode RDO_OBJECT_UNKNOWN_ERROR                            = new ErrorCode("APNX-1-4569-004");
  public static final ErrorCode RDO_CLONE_EXCEPTION                                 = new ErrorCode("APNX-1-4569-005");
  public static final ErrorCode RDO_IX_CANT_DESERIALIZE_RDO_JSON                    = new ErrorCode("APNX-1-4569-006");
  public static final ErrorCode RDO_IX_MISSING_RDO_JSON                             = new ErrorCode("APNX-1-4569-007");
  public static final ErrorCode RDO_IX_REMOTE_SERVICE_ERROR                         = new ErrorCode("APNX-1-4569-008");

  /**
   * Group 4570 has 001 and 002.
   */
  public static final ErrorCode DSCS_PLUGIN_ACCESS_ERROR                            = new ErrorCode("APNX-1-4570-001");
  public static final ErrorCode DSCS_PLUGIN_DSCS_ID_PARSE_ERROR                     = new ErrorCode("APNX-1-4570-002");

  /**
   * Group 4571 runs 001 to 004.
   */
  public static final ErrorCode DOCUMENT_DOWNLOAD_ERROR_GENERIC                     = new ErrorCode("APNX-1-4571-001");
  public static final ErrorCode DOCUMENT_INFO_ERROR_GENERIC                         = new ErrorCode("APNX-1-4571-002");
  public static final ErrorCode DOCUMENT_INFO_ERROR_NOT_AUTHORIZED_FOR_DOCUMENT     = new ErrorCode("APNX-1-4571-003");
  public static final ErrorCode DOCUMENT_NOT_FOUND_ERROR                            = new ErrorCode("APNX-1-4571-004");

  /**
   * Group 4572 has 001 and 002.
   */
  public static final ErrorCode PHONE_NUMBER_FUNCTIONS_INVALID_COUNTRY_CODE          = new ErrorCode("APNX-1-4572-001");
  public static final ErrorCode FORMAT_PHONE_NUMBER_INVALID_OUTPUT_FORMAT            = new ErrorCode("APNX-1-4572-002");

  /**
   * Group 4573 runs 001 to 008.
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
   * Group 4574 runs 001 to 008.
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
   * Group 4575 counts from 001 in hex order to 01D, then skips to 020 through 027. Its 028 and 029
   * codes are declared much further down.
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
  /**
   * 00A follows 009, so group 4575 counts in hex order here.
   */
  public static final ErrorCode PRTL_SERVICE_ACCOUNT_DOCUMENT_USER_CAN_SEE_SOME_BUT_NOT_ALL               = new ErrorCode("APNX-1-4575-00A");
  public static final ErrorCode PRTL_SERVICE_ACCOUNT_DOCUMENT_USER_CANNOT_SEE_ANY                         = new ErrorCode("APNX-1-4575-00B");
  public static final ErrorCode PRTL_SERVICE_ACCOUNT_DOCUMENT                                             = new ErrorCode("APNX-1-4575-00C");
  public static final ErrorCode PRTL_SERVICE_ACCOUNT                                                      = new ErrorCode("APNX-1-4575-00D");
  public static final ErrorCode PRTL_UNEXPECTED_ERROR                                                     = new ErrorCode("APNX-1-4575-00E");
  public static final ErrorCode PRTL_UNPUBLISH_UNEXPECTED_ERROR                                           = new ErrorCode("APNX-1-4575-00F");
  public static final ErrorCode PRTL_UNPUBLISH_USER_ACCESS                                                = new ErrorCode("APNX-1-4575-010");
  public static final ErrorCode PRTL_UNPUBLISH_FAIL                                                       = new ErrorCode("APNX-1-4575-011");
  public static final ErrorCode PRTL_USER_ACCESS                                                          = new ErrorCode("APNX-1-4575-012");
  public static final ErrorCode PRTL_MIXED_PROCESS_MODEL_PERMISSIONS_PLURAL_ERROR_KEY                     = new ErrorCode("APNX-1-4575-013");
  public static final ErrorCode PRTL_MIXED_PROCESS_MODEL_PERMISSIONS_SINGULAR_ERROR_KEY                   = new ErrorCode("APNX-1-4575-014");
  public static final ErrorCode PRTL_NO_DESIGNER_NO_SERVICE_ACCOUNT_PROCESS_MODEL_PERMISSIONS_PLURAL_ERROR_KEY   = new ErrorCode("APNX-1-4575-015");
  public static final ErrorCode PRTL_NO_DESIGNER_NO_SERVICE_ACCOUNT_PROCESS_MODEL_PERMISSIONS_SINGULAR_ERROR_KEY = new ErrorCode("APNX-1-4575-016");
  public static final ErrorCode PRTL_NO_USER_SELECTED_PROCESS_MODEL_PLURAL_ERROR_KEY                             = new ErrorCode("APNX-1-4575-017");
  public static final ErrorCode PRTL_NO_USER_SELECTED_PROCESS_MODEL_SINGULAR_ERROR_KEY                           = new ErrorCode("APNX-1-4575-018");
  public static final ErrorCode PRTL_YES_DESIGNER_NO_SERVICE_ACCOUNT_PROCESS_MODEL_PERMISSIONS_PLURAL_ERROR_KEY  = new ErrorCode("APNX-1-4575-019");
  public static final ErrorCode PRTL_YES_DESIGNER_NO_SERVICE_ACCOUNT_PROCESS_MODEL_PERMISSIONS_SINGULAR_ERROR_KEY= new ErrorCode("APNX-1-4575-01A");
  public static final ErrorCode PRTL_SERVICE_ACCOUNT_INACTIVE                                             = new ErrorCode("APNX-1-4575-01B");
  public static final ErrorCode PRTL_NO_PAGE_CONFIGURED                                                   = new ErrorCode("APNX-1-4575-01C");
  public static final ErrorCode PRTL_INTERFACE_HAS_RULE_INPUTS                                            = new ErrorCode("APNX-1-4575-01D");
  /**
   * 020 follows 01D on the line above; no constant in this class uses 01E or 01F.
   */
  public static final ErrorCode PRTL_MIXED_RECORD_TYPE_PERMISSIONS_PLURAL_ERROR_KEY                       = new ErrorCode("APNX-1-4575-020");
  public static final ErrorCode PRTL_MIXED_RECORD_TYPE_PERMISSIONS_SINGULAR_ERROR_KEY                     = new ErrorCode("APNX-1-4575-021");
  public static final ErrorCode PRTL_NO_DESIGNER_NO_SERVICE_ACCOUNT_RECORD_TYPE_PERMISSIONS_PLURAL_ERROR_KEY     = new ErrorCode("APNX-1-4575-022");
  public static final ErrorCode PRTL_NO_DESIGNER_NO_SERVICE_ACCOUNT_RECORD_TYPE_PERMISSIONS_SINGULAR_ERROR_KEY   = new ErrorCode("APNX-1-4575-023");
  public static final ErrorCode PRTL_NO_USER_SELECTED_RECORD_TYPE_PLURAL_ERROR_KEY                               = new ErrorCode("APNX-1-4575-024");
  public static final ErrorCode PRTL_NO_USER_SELECTED_RECORD_TYPE_SINGULAR_ERROR_KEY                             = new ErrorCode("APNX-1-4575-025");
  public static final ErrorCode PRTL_YES_DESIGNER_NO_SERVICE_ACCOUNT_RECORD_TYPE_PERMISSIONS_PLURAL_ERROR_KEY    = new ErrorCode("APNX-1-4575-026");
  public static final ErrorCode PRTL_YES_DESIGNER_NO_SERVICE_ACCOUNT_RECORD_TYPE_PERMISSIONS_SINGULAR_ERROR_KEY  = new ErrorCode("APNX-1-4575-027");


  /**
   * The only member of group 4576.
   */
  public static final ErrorCode DESIGN_DEPLOYMENT_NON_EXISTENT_PLUGIN_ZIP_DOC        = new ErrorCode("APNX-1-4576-001");

  /**
   * Group 4577 counts in decimal from 001 to 022; no constant in this class uses 4577-010.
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
   * Group 4578 runs 001 to 004.
   */
  public static final ErrorCode PORTAL_DATA_DOWNLOADER_GET_S3_ZIP_FAILURE = new ErrorCode("APNX-1-4578-001");
  public static final ErrorCode PORTAL_DATA_DOWNLOADER_FETCH_TVM_CREDENTIALS_FAILURE_GENERIC  = new ErrorCode("APNX-1-4578-002");
  public static final ErrorCode PORTAL_DATA_DOWNLOADER_FETCH_TVM_CREDENTIALS_FAILURE_EMPTY_RESPONSE =new ErrorCode("APNX-1-4578-003");
  public static final ErrorCode PORTAL_DATA_DOWNLOADER_FETCH_TVM_CREDENTIALS_FAILURE_MALFORMED_RESPONSE = new ErrorCode("APNX-1-4578-004");

  /**
   * Group 4579 runs 001 to 015 in this block and continues from 016 to 028 after the blank lines.
   */
  public static final ErrorCode PROCESS_MINING_NO_INSTANCE_URL                      = new ErrorCode("APNX-1-4579-001");
  public static final ErrorCode PROCESS_MINING_BAD_ADMIN_CONFIG                     = new ErrorCode("APNX-1-4579-002");
  public static final ErrorCode PROCESS_MINING_FAILED_TO_COMMUNICATE_TO_SERVER      = new ErrorCode("APNX-1-4579-003");
  public static final ErrorCode PROCESS_MINING_RECORD_EVENTS_CONFIGURATION_NOT_FOUND = new ErrorCode("APNX-1-4579-004");
  public static final ErrorCode PROCESS_MINING_RECORD_EVENTS_ERROR_READING_RECORD_TYPE_CONFIG = new ErrorCode("APNX-1-4579-005");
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




  /**
   * The string sits on the line after new ErrorCode( but is still this constant's argument,
   * continuing group 4579 at 016.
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
  /**
   * The declaration spans four lines but is still a single constant, "APNX-1-4579-025".
   */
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
  /**
   * The last member of group 4579, at 028.
   */
  public static final ErrorCode MINING_PROCESS_BROKEN_PROCESS_FILTER = new ErrorCode(
    "APNX-1-4579-028");

  /*
   * APNX-1-4580
   */
  public static final ErrorCode REGEX_NULL_PATTERN_ERROR = new ErrorCode(
    "APNX-1-4580-001");
  /**
   * Group 4580 runs 001 to 005.
   */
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
  /**
   * Group 4581 uses blocks of suffixes: 001 to 003, then 101 to 109, then 401.
   */
  public static final ErrorCode EPEX_INVALID_ACTOR_REQUEST_UUID = new ErrorCode(
    "APNX-1-4581-002");
  public static final ErrorCode EPEX_EXCEPTION = new ErrorCode(
    "APNX-1-4581-003");
  // API specific exception codes
  public static final ErrorCode EPEX_API_MODELS_NOT_AVAILABLE_EXCEPTION = new ErrorCode(
    "APNX-1-4581-101");
  /**
   * Suffix 102 in the 101 block of group 4581.
   */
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
   * The last code in the 101 block, 109, written on a single line.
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
   * The second of two group 4575 codes declared here, far from the rest of that group. A new 4575
   * code has to be checked against both places.
   */
  public static final ErrorCode URL_DEFAULT_VALUE_ERROR_KEY = new ErrorCode(
    "APNX-1-4575-029");

  /*
   * APNX-1-4582 URLForPortal errors
   */
  public static final ErrorCode URL_FOR_PORTAL_INVALID_PORTAL = new ErrorCode(
    "APNX-1-4582-001");
  /**
   * Group 4582 runs 001 to 012.
   */
  public static final ErrorCode URL_FOR_PORTAL_PAGE_MISSING = new ErrorCode(
    "APNX-1-4582-002");
  public static final ErrorCode URL_FOR_PORTAL_TOO_MANY_INPUTS = new ErrorCode(
    "APNX-1-4582-003");
  public static final ErrorCode URL_FOR_PORTAL_PLAINTEXT_NOT_ENABLED_INPUTS = new ErrorCode(
    "APNX-1-4582-004");
  public static final ErrorCode URL_FOR_PORTAL_INPUT_TOO_LONG = new ErrorCode(
    "APNX-1-4582-005");
  /**
   * 006 to 008 are written on single lines; the layout does not change the values.
   */
  public static final ErrorCode URL_FOR_PORTAL_FAILURE = new ErrorCode("APNX-1-4582-006");
  public static final ErrorCode URL_FOR_PORTAL_NO_PORTAL_REFERENCE = new ErrorCode("APNX-1-4582-007");
  public static final ErrorCode URL_FOR_PORTAL_INVALID_INPUTS = new ErrorCode("APNX-1-4582-008");
  public static final ErrorCode URL_FOR_PORTAL_INVALID_PORTAL_PAGE = new ErrorCode(
    "APNX-1-4582-009");
  public static final ErrorCode URL_FOR_PORTAL_INVALID_GROUP_REFERENCE = new ErrorCode(
    "APNX-1-4582-010");
  public static final ErrorCode URL_FOR_PORTAL_LOCALE_NOT_IN_ENABLED_LIST = new ErrorCode(
    "APNX-1-4582-011");
  public static final ErrorCode PORTAL_URL_WITH_LOCALE_NOT_AVAILABLE = new ErrorCode(
    "APNX-1-4582-012");

  /*
   * APNX-1-4583 URLForPage errors
   */
  public static final ErrorCode URL_FOR_PAGE_ERROR_OCCURRED = new ErrorCode("APNX-1-4583-001");
  /**
   * Group 4583 has 001 and 002.
   */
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
   * Group 4585 runs 001 to 011; group 4584 above has only one code.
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
  public static final ErrorCode URL_FOR_SITE_NON_INTERFACE_PAGE = new ErrorCode(
    "APNX-1-4585-011");

  /*
   * APNX-1-4586 Record Link Exceptions
   */
  public static final ErrorCode RECORD_LINK_INVALID_TARGET_LOCATION = new ErrorCode(
    "APNX-1-4586-001");
  /**
   * Group 4586 has 001 and 002.
   */
  public static final ErrorCode RECORD_LINK_INVALID_TARGET_LOCATION_SITE_PAGE = new ErrorCode(
    "APNX-1-4586-002");

  /*
   * APNX-1-4587 URLForRecord Exceptions
   */
  public static final ErrorCode URL_FOR_RECORD_INVALID_RECORD_TYPE_LENGTH = new ErrorCode(
    "APNX-1-4587-001");
  /**
   * Group 4587 runs 001 to 007.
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
   * Group 4590 runs 000 to 008.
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
   * Group 4592 mixes decimal and hex order: 001 to 003, 005 to 009, 00A, then 00C to 00F, 010 to
   * 01F, and on to 03B.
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
  public static final ErrorCode MINING_RECIPE_PROVISIONING_FAILED_TO_SYNC                   =
    new ErrorCode("APNX-1-4592-00A");
  /**
   * 00C follows 00A on the line above; no constant in this class uses 4592-00B or 4592-004.
   */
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
  /**
   * The name and the initializer are split across three lines, but this is still one constant, at
   * 020.
   */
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
  /**
   * 039 here is followed by 03A and 03B, which continue in hex order.
   */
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

  /*
   * APNX-1-4594
   * Codes the evaluator and the SAIL validators raise.
   */
  public static final ErrorCode BIND_FAILED_MULTIPLE_WRITE = new ErrorCode("APNX-1-4594-001");
  /**
   * Group 4594 counts in hex order from 001 through 046.
   */
  public static final ErrorCode BIND_FAILED_WRITE = new ErrorCode("APNX-1-4594-002");
  public static final ErrorCode BIND_ONLY_ALLOWED_IN_LOAD_FUNCTION = new ErrorCode("APNX-1-4594-003");
  public static final ErrorCode CANNOT_HAVE_LOAD_OR_LOCAL_VARIABLES = new ErrorCode("APNX-1-4594-004");
  public static final ErrorCode CANNOT_HAVE_OTHER_PARAMS_WITH_REFRESH_ALWAYS_EXCEPT_SAVE_MODE = new ErrorCode("APNX-1-4594-005");
  public static final ErrorCode CANNOT_USE_DYNAMIC_LV_REFRESH_AFTER_VALUE = new ErrorCode("APNX-1-4594-006");
  public static final ErrorCode CANNOT_USE_ID_REFERABLE_AS_LOCAL_VAR = new ErrorCode("APNX-1-4594-007");
  public static final ErrorCode CAN_ONLY_ACCESS_REFRESH_ALWAYS_EXCEPT_SAVE_MODE_INSIDE_SYS_RULE = new ErrorCode("APNX-1-4594-008");
  public static final ErrorCode INLINE_FILE_UPLOAD_SAVE_NOT_SUPPORTED = new ErrorCode("APNX-1-4594-009");
  /**
   * 00A follows 009 on the line above, showing hex order within group 4594.
   */
  public static final ErrorCode INVALID_FIELD_ADDRESSABLE_LIST_UPDATE_INDICES_NOT_BIJECTIVE = new ErrorCode("APNX-1-4594-00A");
  public static final ErrorCode INVALID_FIELD_ADDRESSABLE_UPDATE_LIST_INDEXING_SCALAR_VALUE = new ErrorCode("APNX-1-4594-00B");
  public static final ErrorCode INVALID_INDEX_INTO_TYPE = new ErrorCode("APNX-1-4594-00C");
  public static final ErrorCode INVALID_INDEX_OUT_OF_BOUNDS = new ErrorCode("APNX-1-4594-00D");
  public static final ErrorCode INVALID_LV_REFRESH_AFTER_VALUE = new ErrorCode("APNX-1-4594-00E");
  public static final ErrorCode INVALID_MAP_ARRAY_OPERATION_INDEX_NULL_VALUE = new ErrorCode("APNX-1-4594-00F");
  public static final ErrorCode INVALID_MAP_ARRAY_OPERATION_INDEX_TYPE = new ErrorCode("APNX-1-4594-010");
  public static final ErrorCode INVALID_MAP_ARRAY_UPDATE_LIST_INDEXING_NOT_BIJECTIVE = new ErrorCode("APNX-1-4594-011");
  public static final ErrorCode INVALID_MAP_ARRAY_UPDATE_LIST_INDEXING_SCALAR_VALUE = new ErrorCode("APNX-1-4594-012");
  public static final ErrorCode INVALID_MAP_ARRAY_UPDATE_SCALAR_VALUE = new ErrorCode("APNX-1-4594-013");
  public static final ErrorCode INVALID_MAP_OPERATION_BROKEN_INDEX_CHAIN = new ErrorCode("APNX-1-4594-014");
  public static final ErrorCode INVALID_MAP_OPERATION_BROKEN_INDEX_CHAIN_DUE_TO_NESTED_PROPERTY = new ErrorCode("APNX-1-4594-015");
  public static final ErrorCode INVALID_MAP_UPDATE_VALUE_ASSIGN_VALUE_MISMATCH = new ErrorCode("APNX-1-4594-016");
  public static final ErrorCode INVALID_OPERATION_EMPTY_VALUE = new ErrorCode("APNX-1-4594-017");
  public static final ErrorCode INVALID_OPERATION_INSERT = new ErrorCode("APNX-1-4594-018");
  public static final ErrorCode INVALID_OPERATION_NULL_INDEX = new ErrorCode("APNX-1-4594-019");
  public static final ErrorCode INVALID_SAVE_INTO_INTERVAL_LOCAL_VAR = new ErrorCode("APNX-1-4594-01A");
  public static final ErrorCode INVALID_VARIANT_INDEX = new ErrorCode("APNX-1-4594-01B");
  public static final ErrorCode KEYWORD_INVALID = new ErrorCode("APNX-1-4594-01C");
  public static final ErrorCode KEYWORD_REQUIRED = new ErrorCode("APNX-1-4594-01D");
  public static final ErrorCode MAP_ARRAY_UPDATE_ERROR = new ErrorCode("APNX-1-4594-01E");
  public static final ErrorCode RECORD_MAP_INDEX_INVALID_FIELD = new ErrorCode("APNX-1-4594-01F");
  public static final ErrorCode RECORD_MAP_INDEX_INVALID_RELATIONSHIP = new ErrorCode("APNX-1-4594-020");
  public static final ErrorCode RECORD_MAP_INDEX_LIST_OF_LIST = new ErrorCode("APNX-1-4594-021");
  public static final ErrorCode RECORD_MAP_INVALID_INDEX_TYPE = new ErrorCode("APNX-1-4594-022");
  public static final ErrorCode RECORD_MAP_INVALID_INDEX_VALUE = new ErrorCode("APNX-1-4594-023");
  public static final ErrorCode RECORD_MAP_KEYWORDS = new ErrorCode("APNX-1-4594-024");
  public static final ErrorCode RECORD_MAP_TYPE_INVALID_KEYWORD_TYPE = new ErrorCode("APNX-1-4594-025");
  public static final ErrorCode RECORD_MAP_TYPE_RECORD_NOT_FOUND = new ErrorCode("APNX-1-4594-026");
  public static final ErrorCode RECORD_TYPE_NOT_FOUND = new ErrorCode("APNX-1-4594-027");
  public static final ErrorCode RECORD_TYPE_NOT_FOUND_INSUFFICIENT_PRIVILEGES = new ErrorCode("APNX-1-4594-028");
  public static final ErrorCode REFRESH_VARIABLE_NOT_ALLOWED = new ErrorCode("APNX-1-4594-029");
  public static final ErrorCode SAIL_VALIDATION_GRID_IMAGE_COLUMN_DOCUMENT_IMAGE_DOCUMENT_NULL = new ErrorCode("APNX-1-4594-02A");
  public static final ErrorCode SAIL_VALIDATION_GRID_IMAGE_COLUMN_IMAGES_NULL = new ErrorCode("APNX-1-4594-02B");
  public static final ErrorCode SAIL_VALIDATION_GRID_IMAGE_COLUMN_IMAGE_TYPE = new ErrorCode("APNX-1-4594-02C");
  public static final ErrorCode SAIL_VALIDATION_GRID_IMAGE_COLUMN_INVALID_LINK_TYPE = new ErrorCode("APNX-1-4594-02D");
  public static final ErrorCode SAIL_VALIDATION_GRID_IMAGE_COLUMN_LINK_IS_NONEMPTY_LIST = new ErrorCode("APNX-1-4594-02E");
  public static final ErrorCode SAIL_VALIDATION_GRID_IMAGE_COLUMN_SAFE_LINK_URI_NULL = new ErrorCode("APNX-1-4594-02F");
  public static final ErrorCode SAIL_VALIDATION_GRID_IMAGE_COLUMN_TASK_LINK_TASK_NULL = new ErrorCode("APNX-1-4594-030");
  public static final ErrorCode SAIL_VALIDATION_GRID_IMAGE_COLUMN_THUMBNAIL_LINK = new ErrorCode("APNX-1-4594-031");
  public static final ErrorCode TYPE_VALIDATION_GRID_COLUMN_INVALID_DATA = new ErrorCode("APNX-1-4594-032");
  public static final ErrorCode TYPE_VALIDATION_GRID_INVALID_COLUMNS = new ErrorCode("APNX-1-4594-033");
  public static final ErrorCode TYPE_VALIDATION_GRID_INVALID_DATA = new ErrorCode("APNX-1-4594-034");
  public static final ErrorCode TYPE_VALIDATION_GRID_INVALID_TOTAL_COUNT = new ErrorCode("APNX-1-4594-035");
  public static final ErrorCode TYPE_VALIDATION_GRID_INVALID_VALUE = new ErrorCode("APNX-1-4594-036");
  public static final ErrorCode TYPE_VALIDATION_GRID_INVALID_VALUE_AND_TOTAL_COUNT = new ErrorCode("APNX-1-4594-037");
  public static final ErrorCode TYPE_VALIDATION_GRID_INVALID_VALUE_BATCH_SIZE = new ErrorCode("APNX-1-4594-038");
  public static final ErrorCode TYPE_VALIDATION_GRID_INVALID_VALUE_START_INDEX = new ErrorCode("APNX-1-4594-039");
  public static final ErrorCode TYPE_VALIDATION_GRID_LINK_NULL_URI = new ErrorCode("APNX-1-4594-03A");
  public static final ErrorCode TYPE_VALIDATION_GRID_MORE_DATA_THAN_BATCH = new ErrorCode("APNX-1-4594-03B");
  public static final ErrorCode TYPE_VALIDATION_GRID_NULL_VALUE = new ErrorCode("APNX-1-4594-03C");
  public static final ErrorCode TYPE_VALIDATION_GRID_SELECTED_INCLUDES_NULL = new ErrorCode("APNX-1-4594-03D");
  public static final ErrorCode TYPE_VALIDATION_GRID_SELECTED_INVALID_ENTRY_TYPE = new ErrorCode("APNX-1-4594-03E");
  public static final ErrorCode TYPE_VALIDATION_GRID_TEXT_COLUMN_INVALID_DATA = new ErrorCode("APNX-1-4594-03F");
  public static final ErrorCode TYPE_VALIDATION_GRID_VALUE_START_INDEX_AND_BATCH_SIZE = new ErrorCode("APNX-1-4594-040");
  public static final ErrorCode TYPE_VALIDATION_LINK_NULL_PROCESS_MODEL = new ErrorCode("APNX-1-4594-041");
  public static final ErrorCode TYPE_VALIDATION_LINK_NULL_TASK = new ErrorCode("APNX-1-4594-042");
  public static final ErrorCode UI_SERVICE_CANNOT_CREATE_CONTEXT = new ErrorCode("APNX-1-4594-043");
  public static final ErrorCode UI_SERVICE_CANNOT_INTERPRET_CONTEXT = new ErrorCode("APNX-1-4594-044");
  /**
   * The last two members of group 4594, 045 and 046 here and on the next line.
   */
  public static final ErrorCode MAP_INVALID_INDEX_TYPE = new ErrorCode("APNX-1-4594-045");
  public static final ErrorCode MAP_INVALID_INDEX_VALUE = new ErrorCode("APNX-1-4594-046");

  /**
   * Has no body, so it runs only the implicit no-argument superclass constructor: no code string
   * is passed and no namespace check runs. Being protected, it can be called only from subclasses
   * or code in this package, and no constant in this class uses it.
   */
  protected ErrorCode()
  {
  }

  /**
   * Every constant declared with a single string argument goes through here.
   */
  private ErrorCode(
    String code)
  {
    // Forwards to the two-argument constructor with internal set to false, so single-argument
    // codes still get the namespace check.
    this(code, false);
  }

  /**
   * The only path that runs the namespace check, and every constant declared in this class goes
   * through it.
   */
  private ErrorCode(
    String code,
    boolean internal)
  {
    // Java requires the superclass call first, so the code and flag are handed to
    // TalsatraErrorCode before getNamespace() is consulted.
    super(code, internal);
    // getNamespace() is not declared in this class, so the inherited implementation supplies the
    // value checked below.
    int namespace = getNamespace();
    // Only namespaces 1 and 0 are accepted here
    if (! (1 == namespace || 0 == namespace))
    {
      // These constructors run during static initialisation. A throw here for any constant, for
      // example one whose namespace came back as 2, makes class initialisation fail with
      // ExceptionInInitializerError, and later uses of ErrorCode then fail with
      // NoClassDefFoundError.
      throw new InvalidErrorCode(code);
    }
  }
}
