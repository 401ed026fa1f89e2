/*
 * Defines, as static constants, the qualified type name of the DesignerDtoRecordType expression
 * type and the string key of each of its fields. The class holds no state and needs no call order,
 * because every member is a constant and the private constructor stops instances. Each key's text
 * is the camel-case form of its constant's name, such as IS_VISIBLE_IN_DATA_FABRIC for
 * isVisibleInDataFabric. The keys are listed in alphabetical order of that text.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/** Java Constants Class for Expression Type DesignerDtoRecordType */
public final class DesignerDtoRecordTypeConstants {

   public static final String LOCAL_PART = "DesignerDtoRecordType";
   /**
    * LOCAL_PART is a compile-time constant, so it is set before QNAME is built and the two always
    * agree. QName equality compares only the namespace URI and the local part, so a name matches
    * this one only when both are exactly equal.
    */
   public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

   /**
    * Each key is a compile-time constant, so classes that read it copy its text into their own
    * class files. If you change a value, recompile every such class, or it keeps the old text.
    */
   public static final String DATA_SRC_EXPR = "dataSrcExpr";
   public static final String DEFAULT_FILTER = "defaultFilter";
   public static final String DEFAULT_FILTERS_EXPR = "defaultFiltersExpr";
   public static final String DEFAULT_SORT_INFO = "defaultSortInfo";
   public static final String DESCRIPTION = "description";
   public static final String DETAIL_VIEW_CFG = "detailViewCfg";
   public static final String ENABLED_FEATURES = "enabledFeatures";
   public static final String EVALUATED_DEFAULT_FILTERS = "evaluatedDefaultFilters";
   public static final String FACETS = "facets";
   public static final String FACETS_LIST_EXPR = "facetsListExpr";
   public static final String HIDE_NEWS_VIEW = "hideNewsView";
   public static final String HIDE_RELATED_ACTIONS_VIEW = "hideRelatedActionsView";
   public static final String ICON_COLOR = "iconColor";
   public static final String ICON_COLOR_SOURCE = "iconColorSource";
   public static final String ICON_ID = "iconId";
   public static final String ICON_ID_SOURCE = "iconIdSource";
   public static final String ID = "id";
   public static final String IS_EXPORTABLE = "isExportable";
   public static final String IS_REPLICA_ENABLED = "isReplicaEnabled";
   public static final String IS_REPLICA_VALID = "isReplicaValid";
   public static final String IS_SYSTEM = "isSystem";
   public static final String IS_VISIBLE_IN_DATA_FABRIC = "isVisibleInDataFabric";
   public static final String IS_VISIBLE_IN_RECORD_TYPE_LIST = "isVisibleInRecordTypeList";
   public static final String LAYOUT_CONFIG = "layoutConfig";
   public static final String LIST_AUTO_REFRESH_INTERVAL = "listAutoRefreshInterval";
   public static final String LIST_VIEW_SRC_EXPR = "listViewSrcExpr";
   public static final String LIST_VIEW_SRC_EXPR_IS_EVALUABLE = "listViewSrcExprIsEvaluable";
   public static final String LIST_VIEW_TEMPLATE_EXPR = "listViewTemplateExpr";
   public static final String NAME = "name";
   public static final String OPAQUE_ID = "opaqueId";
   public static final String OTHER_EXPRS_ARE_EVALUABLE = "otherExprsAreEvaluable";
   public static final String PLURAL_NAME = "pluralName";
   public static final String RECORD_ACTION_LAUNCH_TYPE = "recordActionLaunchType";
   public static final String RECORD_EVENTS_CFG = "recordEventsCfg";
   public static final String RECORD_LIST_ACTION_CFG = "recordListActionCfg";
   public static final String RECORD_RELATIONSHIP_CFG = "recordRelationshipCfg";
   public static final String RECORD_ROW_LEVEL_SECURITY_CFG = "recordRowLevelSecurityCfg";
   public static final String RECORD_TYPE_SEARCH_CFG = "recordTypeSearchCfg";
   public static final String RECORD_VIEW_SRC_EXPR = "recordViewSrcExpr";
   public static final String RELATED_ACTION_CFG = "relatedActionCfg";
   public static final String SHOW_SEARCH_BOX = "showSearchBox";
   public static final String SOURCE = "source";
   public static final String SOURCE_CFG = "sourceCfg";
   public static final String TITLE_EXPR = "titleExpr";
   public static final String URL_STUB = "urlStub";
   public static final String USER_FILTER = "userFilter";
   public static final String USES_RECOVERY_SYNC = "usesRecoverySync";
   public static final String USES_ROLLING_SYNC_LIMIT = "usesRollingSyncLimit";
   /**
    * UUID and VERSION_UUID are separate keys, uuid and versionUuid, so one cannot be used in place
    * of the other.
    */
   public static final String UUID = "uuid";
   public static final String VERSION_UUID = "versionUuid";

   /**
    * The constructor is private and empty, so the class cannot be instantiated and exists only to
    * group its constants.
    */
   private DesignerDtoRecordTypeConstants() {}

}
