package com.torneno.suiteapi.content;

/**
 * Interface to Constants used by the Content Management Service.
 *
 */
public interface ContentConstants {

  /**
   * The Security Rule Type for the Creation Security Rule. e.g. Define the
   * users who can create content under that folder
   */
  @Deprecated
  String CREATION_SECURITY_TYPE = "ruleCreationSecurity";

  /**
   * The Security Rule Type for the Content Security Rule. e.g. Define the users
   * who can expire, subscribe, ... on that folder
   */
  String CONTENT_SECURITY_TYPE = "contentSecurity";

  /*******************************************************************************************
   * Localization keys used for languages.
   *******************************************************************************************/

  /**
   * Translation prefix for strings that should be evaluated as locale keys.
   * 
   */
  String I18N_PREFIX = "###";

  /**
   *
   * Localization Key for the Root Rules Folder name.
   */
  String RULES_ROOT_NAME = "###COLLAB_RULES_ROOT";

  /**
   *
   * Localization Key for the System Rules Root.
   */
  String SYSTEM_SYSRULES_DESIGNER_ROOT_NAME = "###SYSTEM_SYSRULES_DESIGNER_ROOT";

  /**
   * Description key paired with SYSTEM_SYSRULES_DESIGNER_ROOT_NAME. The leading "###"
   * (I18N_PREFIX) marks it as a locale key. Without that prefix the string is no longer marked as
   * a key.
   */
  String SYSTEM_SYSRULES_DESIGNER_ROOT_DESCRIPTION = "###SYSTEM_SYSRULES_DESIGNER_ROOT_DESC";

  /**
   *
   * Localization Key for the Internal System Rules Root.
   */
  String SYSTEM_SYSRULES_INTERNAL_ROOT_NAME = "###SYSTEM_SYSRULES_INTERNAL_ROOT";

  /**
   * Description key paired with SYSTEM_SYSRULES_INTERNAL_ROOT_NAME. It keeps the I18N_PREFIX so it
   * is read as a locale key, and it follows the name key plus _DESC pattern used by the other
   * roots.
   */
  String SYSTEM_SYSRULES_INTERNAL_ROOT_DESCRIPTION = "###SYSTEM_SYSRULES_INTERNAL_ROOT_DESC";

  /**
   *
   * Localization Key for the Root Rules Folder description.
   */
  String RULES_ROOT_DESCRIPTION = "###COLLAB_RULES_ROOT_DESC";

  /**
   * Localization keys for system folder names. Each one starts with I18N_PREFIX so it is treated
   * as a locale key. The key text does not follow the folder UUIDs. For example, this key reads
   * SYSTEM_ASYNC_INSPECT_FOLDER, while UUID_ASYNC_INSPECT_FOLDER is SYSTEM_FOLDER_ASYNC_INSPECT.
   * So a key must not be built from a UUID, and a UUID must not be built from a key.
   */
  String SYSTEM_ASYNC_INSPECT_FOLDER_NAME = "###SYSTEM_ASYNC_INSPECT_FOLDER";
  String SYSTEM_COPILOT_FOLDER_NAME = "###SYSTEM_COPILOT_FOLDER";
  /**
   * After the "###" prefix, this key is the same text as UUID_USER_COVER_PHOTOS_FOLDER. The two
   * are still separate constants, so editing one leaves the other unchanged.
   */
  String SYSTEM_FOLDER_COVER_PHOTOS_NAME = "###SYSTEM_FOLDER_COVER_PHOTOS";
  /**
   * This key has no OFFLINE part, unlike the constant name and UUID_OFFLINE_RULE_BUNDLES_FOLDER.
   * The string value is what carries the key, not the constant name.
   */
  String SYSTEM_FOLDER_OFFLINE_RULE_BUNDLES_NAME = "###SYSTEM_RULE_BUNDLES_FOLDER";
  String SYSTEM_IX_FOLDER_NAME = "###SYSTEM_IX_FOLDER";
  String SYSTEM_OPENAPI_FOLDER_NAME = "###SYSTEM_OPENAPI_FOLDER";
  String SYSTEM_OBJECT_TEMPLATES_FOLDER_NAME = "###SYSTEM_OBJECT_TEMPLATES_FOLDER";
  String SYSTEM_PACKAGES_FOLDER_NAME = "###SYSTEM_PACKAGES_FOLDER";
  String SYSTEM_FOLDER_RECORD_TYPES_NAME = "###SYSTEM_RECORD_TYPES_FOLDER";
  /**
   * Name key for the Tempo attachments root. The description key on the next line is this key plus
   * _DESC, the same pairing used by RULES_ROOT_NAME and APPLICATIONS_ROOT_NAME with their
   * descriptions.
   */
  String SYSTEM_FOLDER_TEMPO_ATTACHMENTS_ROOT_NAME = "###SYSTEM_FOLDER_TEMPO_ATTACHMENTS_ROOT";
  String SYSTEM_FOLDER_TEMPO_ATTACHMENTS_ROOT_DESCRIPTION = "###SYSTEM_FOLDER_TEMPO_ATTACHMENTS_ROOT_DESC";

  /*
   * Localization Key for the Root Applications Folder name.
   */
  String APPLICATIONS_ROOT_NAME = "###COLLAB_APPS_ROOT";

  /**
   *
   * Localization Key for the Root Applications Folder description.
   */
  String APPLICATIONS_ROOT_DESCRIPTION = "###COLLAB_APPS_ROOT_DESC";

  /*******************************************************************************************
   * Rule Encoding
   *******************************************************************************************/

  /**
   * Rule encoding
   */
  String RULE_ENCODING = "UTF-8";

  /*******************************************************************************************
   * Event/Activity Types
   *******************************************************************************************/

  /**
   * Delete Action.
   */
  int ACT_DELETE = 3;

  /**
   * Deactivate Action.
   */
  int ACT_DEACTIVATE = 4;

  /**
   * Indicates a create event type.
   */
  int ACT_CREATE = 8;

  /*******************************************************************************************
   * Migration import return values
   *******************************************************************************************/

  /**
   * Valid import.
   */
  int IMPORT_VALID = 0;

  /**
   * Name exists within type.
   */
  int IMPORT_NAME_EXISTS_WITHIN_TYPE = 1;

  /**
   * Name exists within parent.
   */
  int IMPORT_NAME_EXISTS_WITHIN_PARENT = 2;

  /**
   * UUID exists in another location.
   */
  int IMPORT_UUID_EXISTS_ELSEWHERE = 3;

  /**
   * Invalid privilege to overwrite the object or create a new one in the parent folder.
   */
  int IMPORT_INVALID_PRIVILEGE = 4;
  
  /**
   * Name exists within parent and UUID provided.
   */
  int IMPORT_NAME_WITH_UUID_EXISTS_WITHIN_PARENT = 5;

  /**
   * Migration flag.
   */
  int MIGRATION_FLAG = 8;

  /*******************************************************************************************
   * Visibility Flags
   *******************************************************************************************/

  /**
   * Default content is visible and made part of the normal content hierarchy.
   * This overrides any other flag and indicates that content is not to be treated as quota
   * space but as normal. Defaults to false.
   */
  int VIS_HIERARCHY = 1;

  /**
   * Default setting is that all content is searchable. It may be marked not so
   * indicating that the content is not to be searchable. This is where the
   * full text indexer will skip the entry in the index. For items advertised
   * on the directory service, this will also suppress this item from
   * advertisement.
   * <P>
   * When not set, not only are the contents of the content item not indexed, it
   * also does not indicate that the item exists in the hierarchy since the
   * directory advertiser will consult this flag before updating the directory
   * service.
   */
  int VIS_SEARCHABLE = 2;

  /**
   * Default is that content that is created is not system owned. It may be
   * marked so. In this case, it cannot be edited, deleted or otherwise
   * manipulated. Usually also use the VIS_HIERARCHY flag with it to show the
   * item in the hierarchy.
   * <P>
   * System content must be owned by the system user.
   */
  int VIS_SYSTEM = 4;

  /**
   * Quota visibility flag.
   * 
   * @deprecated
   */
  @Deprecated
  int VIS_QUOTA = 8;

  /**
   * By default, all content created by the Secure Content Repository Service
   * (SCRS), renaming and moves are logged. In some cases, logging is not
   * required and suppressing logging can speed up the various operations. In
   * this case, it is preferable to not mark this flag before use.
   * <P>
   * When logging is suppressed, only a minimal set of access (create, update,
   * read) are recorded in the audit trail. Also, most if not all of the
   * content activity (like document locking, expiry, publishing) is not
   * available.
   */
  int VIS_UNLOGGED = 16;

  /**
   * Indicate that the object is being indexed.
   */
  int VIS_INDEXABLE = 32;

  /**
   * Default is that content is to be advertised. It may be marked not to be
   * advertised (i.e. set the flag) indicating that the content not be
   * advertised on the directory service.
   */
  int VIS_ADVERTISE = 64;

  /**
   * Default visibility when the object is visible, searchable, logged,
   * advertisable and indexable and it is not a system object.
   */
  int VIS_DEFAULT = (VIS_HIERARCHY | VIS_SEARCHABLE | VIS_INDEXABLE);

  /*******************************************************************************************
   * Content States
   *******************************************************************************************/

  /**
   * Pending approval state.
   */
  int STATE_PENDING_APPROVAL = 1;

  /**
   * Rejected state.
   */
  int STATE_REJECTED = 2;

  /**
   * Published state.
   */
  int STATE_PUBLISHED = 127;

  /**
   * Active state.
   */
  int STATE_ACTIVE = 128;

  /**
   * Active and pending approval.
   */
  int STATE_ACTIVE_PENDING_APPROVAL = 129;

  /**
   * Active and rejected.
   */
  int STATE_ACTIVE_REJECTED = 130;

  /**
   * Active and published.
   */
  int STATE_ACTIVE_PUBLISHED = 255;

  /**
   * Indicates that no forum is attached.
   */
  int NO_FORUM = 0;

  /**
   * Indicates that no review is required.
   */
  int NO_REVIEW = 0;

  /*******************************************************************************************
   * Security Rules
   *******************************************************************************************/

  /**
   * List of acceptable roles in a role map rule in order of from least to most permissive
   * permissions.
   */
  String[] ROLE_MAP_ROLES = { "readers", "authors", "administrators", "denyReaders", "denyAuthors",
      "denyAdministrators" };

  /**
   * List of acceptable restriction roles in order from least to most permissive permissions.
   */
  String[] RESTRICTION_ROLE_MAP_ROLES = { "readers", "authors", "administrators" };

  /**
   * Interface fields are implicitly public, static and final, so the explicit modifiers change
   * nothing. The value sits between the role lists but is not one of the ROLE_MAP_ROLES entries.
   */
  public static final String SECURITY_MANAGER_CONFIG = "security-manager-config";

  /**
   * Translation value for the readers role.
   */
  String ROLE_READERS = "readers";

  /**
   * Translation value for the authors role.
   */
  String ROLE_AUTHORS = "authors";

  /**
   * Translation value for the administrators role.
   */
  String ROLE_ADMINISTRATORS = "administrators";

  /**
   * Translation value for the deny readers role.
   */
  String ROLE_DENY_READERS = "denyReaders";

  /**
   * Translation value for the deny authors role.
   */
  String ROLE_DENY_AUTHORS = "denyAuthors";

  /**
   * Translation value for the deny administrators role.
   */
  String ROLE_DENY_ADMINISTRATORS = "denyAdministrators";

  /**
   * Default access to the location.
   */
  int SEC_PUBLIC = 1;

  /**
   * Inherit viewer access.
   */
  int SEC_INH_VIEWER = 2;

  /**
   * Inherit editor access.
   */
  int SEC_INH_EDITOR = 4;

  /**
   * Inherit admin access.
   */
  int SEC_INH_ADMIN = 8;


  /**
   * Mask to remove admin rule to add deny admin rules
   */
  int SEC_INH_ADMIN_MASK = 0xF7;

  /**
   * Inherit all locations from current location
   */
  int SEC_INH_ALL = 0x0E;

  /**
   * All existing items in this folder should inherit viewer access.
   */
  int SEC_ALL_VIEWER = 16;

  /**
   * All existing items in this folder should inherit editor access.
   */
  int SEC_ALL_EDITOR = 32;

  /**
   * All existing items in this folder should inherit admin access.
   */
  int SEC_ALL_ADMIN = 64;

  /**
   * Creator should be granted an administrator role on the object.
   */
  int SEC_CREATOR_ADMIN = 128;

  /*******************************************************************************************
   * List of Invalid Ids for Various Calls
   *******************************************************************************************/

  /**
   * Invalid user id.
   */
  int AL_INVALID_ID = -1;

  /*******************************************************************************************
   * List of Version Ids
   *******************************************************************************************/

  /**
   * Indicates the latest version.
   */
  Integer VERSION_CURRENT = -1;

  /**
   * Indicates the original first version.
   */
  Integer VERSION_ORIGINAL = 1;

  /*******************************************************************************************
   * Indicate value of the All parameter and general filtered numbers.
   *******************************************************************************************/

  /**
   * Indicate return all records (or infinite value)
   */
  Integer INFINITY = Integer.MAX_VALUE;

  /**
   * Value indicating that a negative number of results queried for is infinite.
   */
  Integer NEGATIVE_INFINITY = (Integer.MAX_VALUE * -1);

  /*******************************************************************************************
   * List of Expiration Sets
   *******************************************************************************************/

  /**
   * Constant to indicate that the expiration timestamp does not apply to the operation.
   */
  Double NO_EXPIRATION_TIMESTAMP = null;

  /*******************************************************************************************
   * List of Partitions
   *******************************************************************************************/

  /**
   * Simply indicates that we want to allocate an FSID.
   */
  Integer ALLOCATE_FSID = INFINITY;

  /**
   * Indicates the partition should be allocated the largest partition available.
   */
  Integer ALLOCATE_PART = ALLOCATE_FSID;

  /**
   * Indicate that the part value should not be used.
   */
  Integer ALLOCATE_GLOBAL_PART = null;

  /*******************************************************************************************
   * Indicate value of recursion parameters.
   *******************************************************************************************/

  /**
   * Indicate methods that recurse should do so.
   */
  Boolean CHILDREN = true;

  /**
   * Indicate methods that recurse should not do so.
   */
  Boolean NO_CHILDREN = false;

  /*******************************************************************************************
   * List of visibility query keywords.
   *******************************************************************************************/

  /**
   * List of all querible keywords.
   */
  String[] QUERY_KEYWORDS = { "active", "inactive", "nonactive", "subscribed", "favorite",
      "unsubscribed", "nonfavorite", "hierarchy", "nonhierarchy", "quota", "nonquota", "logged",
      "unlogged", "nonlogged", "indexable", "nonindexable", "approved", "unapproved",
      "nonapproved", "rejected", "unsearchable", "advertised" };

  /*******************************************************************************************
   * List of RM expirations modes
   *******************************************************************************************/

  /**
   * Indicates that the alternate timestamps should be aggregated so older time stamps take
   * precedence.
   */
  Boolean RM_AGGREGATE = true;

  /**
   * Indicates that the alternate timestamps should be overridden with the new time stamp indicated.
   */
  Boolean RM_EXPLICIT = false;

  /*******************************************************************************************
   * List of field on which the content must be unique
   *******************************************************************************************/

  /**
   * Content does not need to be on anything.
   */
  Integer UNIQUE_NONE = 0;

  /**
   * Content must be unique for the parent (i.e. it must not exist currently).
   */
  Integer UNIQUE_FOR_PARENT = 1;

  /**
   * Content must be unique for all content of this type (i.e. it must not exist anywhere).
   */
  Integer UNIQUE_FOR_TYPE = 2;

  /**
   * Content must be globally unique with all other content in the repository.
   */
  Integer UNIQUE_FOR_ALL = 3;

  /**
   * Content must be globally unique across all active versions in the repository.
   * Currently, this is only applicable to System Rules content.
   */
  Integer UNIQUE_FOR_TYPE_LATEST_VERSION = 4;

  /**
   * Content must be unique for any content of the same subtype.
   * Currently, this is only applicable to Connected System and Data Store content.
   */
  Integer UNIQUE_FOR_TYPE_AND_SUBTYPE_LATEST_VERSION = 5;

  /**
   * Content must be unique across versions of System Rules, which are grouped by design_id
   * (the id of the System Rules Folder history).
   * This constraint is used on System Rules content and its history folder.
   */
  Integer UNIQUE_FOR_SYSTEM_RULES_LATEST_VERSION = 6;

  /*******************************************************************************************
   * List of column ids for filtering
   *******************************************************************************************/

  /*******************************************************************************************
   * Indicate that no column id should be used and a specified response is intended.
   *******************************************************************************************/

  /**
   * Indicate that no column should be used. This is intended as a display header only.
   */
  Integer COLUMN_NONE = null;

  /*******************************************************************************************
   * Basic Attributes
   *******************************************************************************************/

  /**
   * Column id = id
   */
  Integer COLUMN_ID = 0;

  /**
   * Column id = version id
   */
  Integer COLUMN_VERSION_ID = 1;

  /**
   * Column id = name
   */
  Integer COLUMN_NAME = 2;

  /**
   * Column id = description
   */
  Integer COLUMN_DESCRIPTION = 3;

  /**
   * Column id = Type
   */
  Integer COLUMN_TYPE = 4;

  /**
   * Column id = Parent id
   */
  Integer COLUMN_PARENT_ID = 5;

  /**
   * Column id = Parent name
   */
  Integer COLUMN_PARENT_NAME = 6;

  /**
   * Column id = Parent type
   */
  Integer COLUMN_PARENT_TYPE = 7;

  /**
   * Column id = Log id
   */
  Integer COLUMN_LOG = 8;

  /**
   * Column id = Log name
   */
  Integer COLUMN_LOG_NAME = 9;

  /*******************************************************************************************
   * Extended Attributes
   *******************************************************************************************/

  /**
   * Column id = State
   */
  Integer COLUMN_STATE = 10;

  /**
   * Column id = Visibility
   */
  Integer COLUMN_VISIBILITY = 11;

  /**
   * Column id = Security
   */
  Integer COLUMN_SECURITY = 12;

  /**
   * Column id = Creator
   */
  Integer COLUMN_CREATOR = 13;

  /**
   * Column id = CreatedDate
   */
  Integer COLUMN_CREATED_TIMESTAMP = 14;

  /**
   * Column id = UpdatedDate
   */
  Integer COLUMN_UPDATED_TIMESTAMP = 15;

  /**
   * Column id = ExpDate
   */
  Integer COLUMN_EXPIRATION_TIMESTAMP = 16;

  /**
   * Column id = Metadata ids
   * @deprecated
   */
  @Deprecated
  Integer COLUMN_METADATA_IDS = 17;

  /**
   * Column id = Partition
   */
  Integer COLUMN_PARTITION = 18;

  /**
   * Column id = Partition Name
   */
  Integer COLUMN_PARTITION_NAME = 19;

  /**
   * Column id = File Serve Id
   */
  Integer COLUMN_FSID = 20;

  /**
   * Column id = Extension
   */
  Integer COLUMN_EXTENSION = 21;

  /**
   * Column id = Size
   */
  Integer COLUMN_SIZE = 22;

  /**
   * Column id = Versions
   */
  Integer COLUMN_VERSIONS = 23;

  /**
   * Column id = Forum
   */
  Integer COLUMN_FORUM = 24;

  /**
   * Column id = Locked by
   */
  Integer COLUMN_LOCKED_BY = 25;

  /**
   * Column id = Changes Require Approval
   */
  Integer COLUMN_CHANGES_REQUIRE_APPROVAL = 26;

  /**
   * Column id = Expiration Days
   */
  Integer COLUMN_EXPIRATION_DAYS = 27;

  /**
   * Column id = Number of Versions
   */
  Integer COLUMN_NUMBER_OF_VERSIONS = 28;

  /**
   * Column id = File Serve Id Count
   */
  Integer COLUMN_FSID_COUNT = 29;

  /**
   * Column id = Subtype
   */
  Integer COLUMN_SUBTYPE = 30;

  /**
   * Column id = Attributes
   */
  Integer COLUMN_ATTRIBUTES = 31;

  /**
   * Column id = uuid
   */
  Integer COLUMN_UUID = 32;

  /**
   * Column ids jump from COLUMN_UUID (32) to 37, and no column constant here uses 33 to 36. Each
   * id must stay distinct from every other COLUMN_ value, because columns are identified by these
   * numbers alone.
   */
  Integer COLUMN_ACTION_REQUESTED = 37;

  /**
   * Column id paired with COLUMN_ACTION_REQUESTED. It shares the same requirement to stay distinct
   * from all other COLUMN_ ids.
   */
  Integer COLUMN_ACTION_REQUESTER = 38;

  /*******************************************************************************************
   * Content Types
   *******************************************************************************************/

  /**
   * Type = All not Communities
   */
  int TYPE_ALL = 0xEF;

  /**
   * Type = Document
   *
   */
  int TYPE_DOCUMENT = 0x01;

  /**
   * Type = Folder
   */
  int TYPE_FOLDER = 0x02;

  /**
   * Type = Any (File or Document or Folder)
   */
  int TYPE_CONTENT = TYPE_FOLDER | TYPE_DOCUMENT;

  /**
   * Type = Community Knowledge Center
   */
  int TYPE_COMMUNITY_KC = 0x08;

  /**
   * Type = Personal Knowledge Center
   */
  int TYPE_PERSONAL_KC = 0x04;

  /**
   * Type = Any Knowledge Center
   */
  int TYPE_ANY_KC = TYPE_COMMUNITY_KC | TYPE_PERSONAL_KC;

  /**
   * Type = Community
   */
  int TYPE_COMMUNITY = 0x10;

  /**
   * Type = Rule
   */
  int TYPE_RULE = 0x20;

  /**
   * Type = Any container type
   */
  int TYPE_CONTAINER = TYPE_FOLDER | TYPE_COMMUNITY | TYPE_ANY_KC;
  /**
   * Type = Everything but document
   */
  int TYPE_NON_DOCUMENT = 0xfe;
  /**
   * Type = Everything but container
   */
  int TYPE_NON_CONTAINER = 0xe1;

  /**
   * Type = Application
   */
  int TYPE_APPLICATION = 0x40;

  /**
   * Type = Custom
   */
  int TYPE_CUSTOM = 0x80;

  /**
   * Indicate that the type should be ignored in filtering.
   */
  int TYPE_IGNORE = 0xFF;

  /**
   * Default content filter that allows all objects types except objects of type Community.
   * 
   * @deprecated
   */
  @Deprecated
  ContentFilter FILTER_TYPE_ALL = new ContentFilter(TYPE_ALL);

  /*******************************************************************************************
   * Location Subtypes
   *******************************************************************************************/

  /**
   * Indicates a knowledge location
   */
  int SUBTYPE_FOLDER_KNOWLEDGE = 0;

  /**
   * Indicates a rules folder. There can be only one rules folder under the system root folder.
   */
  int SUBTYPE_FOLDER_RULES = 1;

  /**
   * Indicates an applications folder. There can be only one applications folder under the system
   * root folder.
   */
  int SUBTYPE_FOLDER_APPLICATIONS = 2;

  /**
   * Indicates a system data store configurations folder. There can be only one data store configs
   * folder under the system root folder.
   */
  int SUBTYPE_FOLDER_DATA_STORE_CONFIGS = 3;

  /**
   * Indicates a migration flags folder. There can be only one migration flags folder under the
   * system root folder.
   */
  int SUBTYPE_FOLDER_MIGRATION_FLAGS = 4;

  /**
   * Indicates a connected systems folder. There can be only one connected systems folder under the
   * system root folder.
   */
  int SUBTYPE_FOLDER_CONNECTED_SYSTEMS = 5;

  /*******************************************************************************************
   * Object subtypes
   * Extend this with caution; Unique UUIDs and objects depend on subtypes.
   * ALWAYS store packages with a subtype range relevant to the respective artifacts.
   *******************************************************************************************/

  /**
   * Indicates this object is a freeform rule.
   */
  int SUBTYPE_RULE_FREEFORM = 1;

  /**
   * Indicates this object is a constant rule.
   */
  int SUBTYPE_RULE_CONSTANT = 0;

  /**
   * Indicates this object is a decision table rule.
   * @deprecated
   */
  @Deprecated
  int SUBTYPE_RULE_DECISION_TABLE = 2;

  /**
   * Indicates this object is a decision rule.
   */
  int SUBTYPE_RULE_DECISION = 4;

  /**
   * Indicates this object is a query rule.
   */
  int SUBTYPE_RULE_QUERY = 3;

  /**
   * Indicates this object is an outbound integration.
   */
  int SUBTYPE_RULE_OUTBOUND_INTEGRATION = 5;

  /**
   * Indicates this object is an interface definition.
   */
  int SUBTYPE_RULE_INTERFACE = 6;

  /**
   * Indicates this document is a migration flag.
   */
  int SUBTYPE_MIGRATION_FLAG = 300000;

  /**
   * Indicates this document is a data store.
   */
  int SUBTYPE_DATA_STORE_CONFIG = 100000;

  /**
   * Indicates this document is a connected system.
   */
  int SUBTYPE_CONNECTED_SYSTEM = 200000;

  /*******************************************************************************************
   * Garbage collection modes.
   *******************************************************************************************/

  /**
   * Default level of archival of older incidents.
   */
  int GC_MOD_NORMAL = 0;

  /**
   * Controls garbage collection of draft objects.
   */
  int GC_MOD_DRAFT = 1;

  /**
   * Controls garbage collection of links.
   */
  int GC_MOD_LINKS = 2;

  /**
   * GC mode values are 0 or a single bit (1, 2, 4, 8), so this one can be ORed with the others
   * without overlap. GC_MOD_NORMAL is 0 and sets no bit. A new mode that has to combine with these
   * needs the next unused bit, 16.
   */
  int GC_MOD_POPULATE_TYPES_OF_CHILDREN = 4;

  /**
   * Treat versions as folders.
   */
  int GC_VERSIONS_AS_FOLDERS = 8;

  /*******************************************************************************************
   * Content System UUIDs
   * 
   * The UUID_ prefix is for system data objects composed outside of data packages
   * Those that are exposed in data packages should use the APP_ prefix
   *******************************************************************************************/

  /**
   * Root needed for Community UUID.
   */
  String UUID_COMMUNITY_ROOT = "SYSTEM_COMMUNITY_ROOT";

  /**
   * Default Community UUID.
   */
  String UUID_DEFAULT_COMMUNITY = "SYSTEM_COMMUNITY_DEFAULT_COMMUNITY";

  /**
   * Security content type for knowledge centers.
   */
  String KM_SECURITY_CONTENT_KC = "knowledge center";

  /**
   * Security content type for communities.
   */
  String KM_SECURITY_CONTENT_COMMUNITY = "community";

  /**
   * Security content type for knowledge folders.
   */
  String KM_SECURITY_CONTENT_FOLDER = "knowledge folder";

  /**
   * Default security role type for community.
   */
  String KM_SECURITY_COMMUNITY = "communitySecurity";

  /**
   * Default security role type for default knowledge center.
   */
  String KM_SECURITY_KNOWLEDGE_CENTER = "knowledgeCenterSecurity";

  /**
   * Default security role type for folder.
   */
  String KM_SECURITY_FOLDER = "folderSecurity";
  
  /**
   * UUID for the IX Folder
   */
  String UUID_IX_FOLDER = "SYSTEM_FOLDER_IX";

  /**
   * UUID for the Reports Folder
   */
  String UUID_SYSTEM_REPORTS_FOLDER = "SYSTEM_FOLDER_SYSTEM_REPORTS";

  /**
   * UUID for the Process Model Reports Folder
   */
  String UUID_PROCESS_MODEL_REPORT_FOLDER = "SYSTEM_FOLDER_PROCESS_MODEL_REPORTS";

  /**
   * UUID for the Process Reports Folder
   */
  String UUID_PROCESS_REPORTS_FOLDER = "SYSTEM_FOLDER_PROCESS_REPORTS";

  /**
   * UUID for the Task Reports Folder
   */
  String UUID_TASK_REPORTS_FOLDER = "SYSTEM_FOLDER_TASK_REPORTS";

  /**
   * UUID for the Temporary Documents Folder
   */
  String UUID_TEMPORARY_DOCS_FOLDER = "SYSTEM_FOLDER_TEMPORARY_DOCS";

  /**
   * UUID for the Temporary Documents Knowledge Center
   */
  String UUID_TEMPORARY_DOCS_KC = "SYSTEM_KC_TEMPORARY_DOCS_KC";

  /**
   * UUID for the User Cover Photos Attachments Folder
   */
  String UUID_USER_COVER_PHOTOS_FOLDER = "SYSTEM_FOLDER_COVER_PHOTOS";

  /**
   * UUID for the User Pictures Attachments Folder
   */
  String UUID_USER_PICTURES_FOLDER = "SYSTEM_FOLDER_USER_PICTURES";

  /**
   * UUID for the User Thumbnails Attachments Folder
   */
  String UUID_USER_THUMBNAILS_FOLDER = "SYSTEM_FOLDER_USER_THUMBNAILS";

  /**
   * UUID for the Leader Message Pictures Attachments Folder
   */
  String UUID_LEADER_MESSAGE_PICTURES_FOLDER = "SYSTEM_FOLDER_LEADER_MESSAGE_PICTURES";

  /**
   * UUID for the Offline Rule Bundles Folder
   */
  String UUID_OFFLINE_RULE_BUNDLES_FOLDER = "SYSTEM_FOLDER_OFFLINE_RULE_BUNDLES";

  /**
   * UUID for the Object Templates Folder
   */
  String UUID_OBJECT_TEMPLATES_FOLDER = "SYSTEM_FOLDER_OBJECT_TEMPLATES";

  /**
   * UUID for the Async Inspect Folder
   */
  String UUID_ASYNC_INSPECT_FOLDER = "SYSTEM_FOLDER_ASYNC_INSPECT";

  /**
   * UUID for the COPILOT bindings Folder
   */
  String UUID_COPILOT_FOLDER = "SYSTEM_FOLDER_COPILOT";

  /**
   * UUID for the OpenApi Documents Folder
   */
  String UUID_OPENAPI_FOLDER = "SYSTEM_FOLDER_OPENAPI";

  /**
   * UUID for the Packages Folder
   */
  String UUID_PACKAGES_FOLDER = "SYSTEM_FOLDER_PACKAGES";

  /**
   * UUID for the Migration Flags Root Folder
   */
  String UUID_MIGRATION_FLAGS_ROOT_FOLDER = "MIGRATION_FLAGS_ROOT_FOLDER";

  /**
   * UUID for the Data Store Configs Root Folder
   */
  String UUID_DATA_STORE_CONFIGS_ROOT_FOLDER = "SYSTEM_DATA_STORE_CONFIGS_ROOT";

  /**
   * UUID for the System Knowledge Center
   */
  String UUID_SYSTEM_KNOWLEDGE_CENTER = "SYSTEM_KC_SYSTEM_KNOWLEDGE_CENTER";

  /**
   * UUID for favorite process models report
   */
  String UUID_FAVORITE_PROCESS_MODELS_REPORT = "SYSTEM_REPORT_FAVORITE_PROCESS_MODELS";

  /**
   * UUID for process optimization reports
   */
  String UUID_PROCESS_OPTIMIZATION_REPORTS_FOLDER = "SYSTEM_FOLDER_PROCESS_OPTIMIZATION_REPORTS";

  /**
   * UUID for all process models reports
   */
  String UUID_ALL_PROCESS_MODELS_REPORT = "SYSTEM_REPORT_ALL_PROCESS_MODELS";

  /**
   * UUID for favorite process reports
   */
  String UUID_FAVORITE_PROCESSES_REPORT = "SYSTEM_REPORT_FAVORITE_PROCESSES";

  /**
   * UUID for most active process model reports
   */
  String UUID_MOST_ACTIVE_PROCESS_MODELS_REPORT = "SYSTEM_REPORT_MOST_ACTIVE_PROCESS_MODELS";

  /**
   * UUID for active processes reports
   */
  String UUID_ACTIVE_PROCESSES_REPORT = "SYSTEM_REPORT_ACTIVE_PROCESSES";

  /**
   * UUID for all processes reports
   */
  String UUID_ALL_PROCESSES_REPORT = "SYSTEM_REPORT_ALL_PROCESSES";

  /**
   * UUID for completed processes reports
   */
  String UUID_COMPLETED_PROCESSES_REPORT = "SYSTEM_REPORT_COMPLETED_PROCESSES";

  /**
   * UUID for canceled processes reports
   */
  String UUID_CANCELED_PROCESSES_REPORT = "SYSTEM_REPORT_CANCELED_PROCESSES";

  /**
   * UUID for paused processes reports
   */
  String UUID_PAUSED_PROCESSES_REPORT = "SYSTEM_REPORT_PAUSED_PROCESSES";

  /**
   * UUID for process with problems reports
   */
  String UUID_PROCESSES_WITH_PROBLEMS_REPORT = "SYSTEM_REPORT_PROCESSES_WITH_PROBLEMS";

  /**
   * UUID for processes started by user reports
   */
  String UUID_PROCESSES_STARTED_BY_ME_REPORT = "SYSTEM_REPORT_PROCESSES_STARTED_BY_ME";

  /**
   * UUID for given running process information report
   */
  String UUID_CURRENT_TASKS_PER_PROCESS_REPORT = "SYSTEM_REPORT_CURRENT_TASKS_PER_PROCESS";

  /**
   * UUID for given process information report
   */
  String UUID_NODE_STATS_PER_PROCESS_REPORT = "SYSTEM_REPORT_NODE_STATS_PER_PROCESS";

  /**
   * UUID for given process information report
   */
  String UUID_SUBPROCESSES_PER_PROCESS_REPORT = "SYSTEM_REPORT_SUBPROCESSES_PER_PROCESS";

  /**
   * UUID for process instances per process model report
   */
  String UUID_PROCESS_INSTANCES_PER_MODEL_REPORT = "SYSTEM_REPORT_PROCESS_INSTANCES_PER_PROCESS_MODEL";

  /**
   * UUID for node stats per model report
   */
  String UUID_NODE_STATS_PER_PROCESS_MODEL_REPORT = "SYSTEM_REPORT_NODE_STATS_PER_PROCESS_MODEL";

  /**
   * UUID for versions per model report
   */
  String UUID_VERSIONS_PER_PROCESS_MODEL_REPORT = "SYSTEM_REPORT_VERSIONS_PER_PROCESS_MODEL";

  /**
   * UUID for running processes per model report
   */
  String UUID_RUNNING_PROCESSES_PER_MODEL_REPORT = "SYSTEM_REPORT_RUNNING_PROCESSES_PER_PROCESS_MODEL";

  /**
   * UUID for process details per model report
   */
  String UUID_PROCESS_DETAILS_PER_PROCESS_MODEL_REPORT = "SYSTEM_REPORT_PROCESS_DETAILS_PER_PROCESS_MODEL";

  /**
   * UUID for tasks per process model report
   */
  String UUID_TASKS_PER_PROCESS_MODEL_REPORT = "SYSTEM_REPORT_TASKS_PER_PROCESS_MODEL";

  /**
   * UUID for active tasks report
   */
  String UUID_ACTIVE_TASKS_REPORT = "SYSTEM_REPORT_ACTIVE_TASKS";

  /**
   * UUID for all tasks report
   */
  String UUID_ALL_TASKS_REPORT = "SYSTEM_REPORT_ALL_TASKS";

  /**
   * UUID for completed tasks report
   */
  String UUID_COMPLETED_TASKS_REPORT = "SYSTEM_REPORT_COMPLETED_TASKS";

  /**
   * UUID for tasks assigned to group report
   */
  String UUID_ACTIVE_TASKS_GROUP_REPORT = "SYSTEM_REPORT_ACTIVE_TASKS_GROUP";

  /**
   * UUID for tasks owned by group members report
   */
  String UUID_ACTIVE_TASKS_GROUP_MEMBERS_REPORT = "SYSTEM_REPORT_ACTIVE_TASKS_GROUP_MEMBERS";

  /**
   * UUID for tasks assigned to logged in user report
   */
  String UUID_TASKS_FOR_USER_REPORT = "SYSTEM_REPORT_TASKS_FOR_USER";

  /**
   * UUID for tasks due today that are assigned to logged in user
   */
  String UUID_TASKS_DUE_TODAY_REPORT = "SYSTEM_REPORT_TASKS_DUE_TODAY";

  /**
   * UUID for tasks due today or overdue that are assigned to logged in user
   */
  String UUID_OVERDUE_TASKS_REPORT = "SYSTEM_REPORT_OVERDUE_TASKS";

  /**
   * UUID for logged in user's favorite tasks report
   */
  String UUID_FAVORITE_TASKS_REPORT = "SYSTEM_REPORT_FAVORITE_TASKS";

  /**
   * UUID for high priority tasks report
   */
  String UUID_HIGH_PRIORITY_TASKS_REPORT = "SYSTEM_REPORT_HIGH_PRIORITY_TASKS";

  /**
   * UUID for summary report folder
   */
  String UUID_SUMMARY_REPORTS_FOLDER = "SYSTEM_FOLDER_SUMMARY_REPORTS";

  /**
   * UUID for process summary information report
   */
  String UUID_STATISTICS_ACROSS_PROCESSES_REPORT = "SYSTEM_REPORT_STATISTICS_ACROSS_PROCESSES";

  /**
   * UUID for high priority document
   */
  String UUID_SYSTEM_DOC_PRIORITY_HIGH = "SYSTEM_DOC_PRIORITY_HIGH";

  /**
   * UUID for low priority document
   */
  String UUID_SYSTEM_DOC_PRIORITY_LOW = "SYSTEM_DOC_PRIORITY_LOW";

  /**
   * UUID for normal priority document
   */
  String UUID_SYSTEM_DOC_PRIORITY_NORMAL = "SYSTEM_DOC_PRIORITY_NORMAL";

  /**
   * UUID for email header template
   */
  String UUID_EMAIL_HEADER_TEMPLATE = "SYSTEM_DOC_EMAIL_HEADER";

  /**
   * UUID for email footer template
   */
  String UUID_EMAIL_FOOTER_TEMPLATE = "SYSTEM_DOC_EMAIL_FOOTER";

  /**
   * UUID for navigation config document
   */
  String UUID_NAVIGATION_CONFIG = "SYSTEM_DOC_NAVIGATION_CONFIG";

  /**
   * UUID for email templates folder
   */
  String UUID_EMAIL_TEMPLATE_FOLDER = "SYSTEM_FOLDER_EMAIL_TEMPLATES";

  /**
   * UUID for priority icons folder
   */
  String UUID_PRIORITY_ICONS_FOLDER = "SYSTEM_FOLDER_PRIORITY_ICONS";

  /**
   * UUID for green performance indicator
   */
  String UUID_PERFORMANCE_INDICATOR_GREEN = "SYSTEM_DOC_PERFORMANCE_INDICATOR_GREEN";

  /**
   * UUID for yellow performance indicator
   */
  String UUID_PERFORMANCE_INDICATOR_YELLOW = "SYSTEM_DOC_PERFORMANCE_INDICATOR_YELLOW";

  /**
   * UUID for red performance indicator
   */
  String UUID_PERFORMANCE_INDICATOR_RED = "SYSTEM_DOC_PERFORMANCE_INDICATOR_RED";

  /**
   * Old system id for the knowledge location.
   * 
   * @deprecated this is the old system id for knowledge root
   */
  @Deprecated
  String KNOWLEDGE_ROOT_SYSTEM_ID = "knowledgeRoot";

  /**
   * Old System id for the system rules location.
   * 
   * @deprecated this is the old system id for the system rules folder
   */
  @Deprecated
  String RULES_ROOT_SYSTEM_ID = "rulesRoot";

  /**
   * UUID for the Applications Root Folder
   */
  String UUID_APPLICATIONS_ROOT = "SYSTEM_APPLICATIONS_ROOT";

  /**
   * UUID for the Applications Home
   */
  String UUID_APPLICATIONS_HOME = "SYSTEM_APPLICATIONS_HOME";

  /**
   * UUID for the System Rules Root Folder
   */
  String UUID_RULES_ROOT_FOLDER = "SYSTEM_RULES_ROOT";

  /**
   * UUID for the SysRules Internal Root Folder
   */
  String UUID_SYSTEM_SYSRULES_INTERNAL_ROOT = "SYSTEM_SYSRULES_INTERNAL_ROOT";
  
  /**
   * UUID for the newest design of a system rule not marked as successor
   */
  String UUID_SYSTEM_SYSRULES_FOLDER_HOME = "SYSTEM_SYSRULES_FOLDER_HOME";

  /**
   * UUID for the newest design of a system rule marked as a successor
   */
  String UUID_SYSTEM_SYSRULES_FOLDER_EVOLVED_PREVIOUS_VERSIONS = "SYSTEM_SYSRULES_FOLDER_EVOLVED_PREVIOUS_VERSIONS";

  /**
   * UUID for the newest design of a system rule not marked as successor that has migration plans
   */
  String UUID_SYSTEM_SYSRULES_FOLDER_ENGINEERING = "SYSTEM_SYSRULES_FOLDER_ENGINEERING";

  /**
   * UUID for the newest design of a system rule not marked as successor in development
   */
  String UUID_SYSTEM_SYSRULES_FOLDER_DESIGNER = "SYSTEM_SYSRULES_FOLDER_DESIGNER";

  /**
   * UUID for the System Rules Designer Root Folder
   */
  String UUID_SYSTEM_SYSRULES_DESIGNER_ROOT = "SYSTEM_SYSRULES_DESIGNER_ROOT";

  /**
   * UUID for the Tempo attachments folder
   */
  String UUID_SYSTEM_FOLDER_TEMPO_ATTACHMENTS = "SYSTEM_FOLDER_TEMPO_ATTACHMENTS";

  /**
   * UUID for the record types folder
   */
  String UUID_SYSTEM_RECORD_TYPES_FOLDER = "SYSTEM_FOLDER_RECORD_TYPES";

  /**
   * Prefix for all system-owned record types, used only for the generation of UUIDs.
   */
  public static final String SYSTEM_RECORD_TYPE_NAME_PREFIX = "SYSTEM_RECORD_";

  /*******************************************************************************************
   * Root ids
   *******************************************************************************************/

  /**
   * Id of the community root.
   */
  Long COMMUNITY_ROOT = -1L;

  /**
   * Id of the knowledge root.
   */
  Long KNOWLEDGE_ROOT = 0L;

  /*******************************************************************************************
   * Quotas and Threshold
   *******************************************************************************************/

  public static final Integer KM_EXPIRATION_DURATION_CHECK = COLUMN_CREATED_TIMESTAMP;
  /*******************************************************************************************
   * Community Access Levels (these might be grouped 1, 2, and 3)
   *******************************************************************************************/

  /**
   * Indicate that the Community is private
   */
  int AL_NONE = 0;

  /**
   * Indicate a viewer level access
   */
  int AL_VIEWER = 1;

  /**
   * Indicate an editor level access
   */
  int AL_EDITOR = 2;

  /**
   * Indicate an administrator level access
   */
  int AL_ADMIN = 3;

  /*******************************************************************************************
   * User Types
   *******************************************************************************************/

  /**
   * System administrator user type
   */
  int SYSADMIN_UTYPE = 1;

  /*******************************************************************************************
   * User Support Groups
   *******************************************************************************************/

  /**
   * Root user group
   */
  int SYSADMIN_GRP = -1;



}
