/*
 * Defines, as constants, the QNAME of the EndUserReportingCatalogConfigOptions expression type and
 * the string keys of its twenty fields. Each key's text is the camel-case form of its constant's
 * name, such as ONE_TO_MANY_PARENT_RTD_ID for oneToManyParentRtdId. The keys are listed
 * alphabetically. The class holds no state and cannot be instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/** Java Constants Class for Expression Type EndUserReportingCatalogConfigOptions */
public final class EndUserReportingCatalogConfigOptionsConstants {

   public static final String LOCAL_PART = "EndUserReportingCatalogConfigOptions";
   public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

   /**
    * The three ALTERNATE_EMPTY_*_FN keys differ only in their middle word, so check which one a
    * lookup needs before you use it.
    */
   public static final String ALTERNATE_EMPTY_FILTER_VIEW_FN = "alternateEmptyFilterViewFn";
   public static final String ALTERNATE_EMPTY_SEARCH_VIEW_FN = "alternateEmptySearchViewFn";
   public static final String ALTERNATE_EMPTY_VIEW_FN = "alternateEmptyViewFn";
   public static final String ALTERNATE_TEXT_OPTIONS = "alternateTextOptions";
   /**
    * These three dark-mode keys, along with FILTER_NON_SSA_RECORDS and IS_DARK_MODE, have the same
    * text as the constants of the same names in
    * EndUserReportingVisualizationConfigOptionsConstants. They are separate constants, though, so
    * changing one here does not change the other.
    */
   public static final String DARK_MODE_PRIMARY_BACKGROUND_COLOR = "darkModePrimaryBackgroundColor";
   public static final String DARK_MODE_SECONDARY_BACKGROUND_COLOR = "darkModeSecondaryBackgroundColor";
   public static final String DARK_MODE_TERTIARY_BACKGROUND_COLOR = "darkModeTertiaryBackgroundColor";
   public static final String FILTER_NON_SSA_RECORDS = "filterNonSsaRecords";
   public static final String HIDE_TOTAL_SOURCES_COUNT = "hideTotalSourcesCount";
   public static final String IS_DARK_MODE = "isDarkMode";
   public static final String IS_SELECTION_ENABLED = "isSelectionEnabled";
   public static final String METRIC_KEY_PREFIX_OVERRIDE = "metricKeyPrefixOverride";
   public static final String ONE_TO_MANY_PARENT_RTD_ID = "oneToManyParentRtdId";
   public static final String SHOULD_ELIMINATE_PADDING = "shouldEliminatePadding";
   public static final String SHOULD_ENABLE_RECORD_EVENTS_FILTERING = "shouldEnableRecordEventsFiltering";
   public static final String SHOULD_HIDE_DATASETS_HEADER = "shouldHideDatasetsHeader";
   public static final String SHOULD_HIDE_FILTER_COUNTS = "shouldHideFilterCounts";
   public static final String SHOULD_HIDE_SOURCES = "shouldHideSources";
   public static final String SHOULD_REQUIRE_DATA_STEWARD_ROLE = "shouldRequireDataStewardRole";
   public static final String SHOULD_SHOW_ALTERNATE_CATALOG_HEADER = "shouldShowAlternateCatalogHeader";

   /**
    * The constructor is private, so the class cannot be instantiated and is used only through its
    * static members.
    */
   private EndUserReportingCatalogConfigOptionsConstants() {}

}
