/*
 * Gives the SelfServiceAnalyticsSupportedComponent type its XML qualified name and the string keys
 * of its fields as compile-time constants. The class keeps no state and cannot be instantiated.
 * Each key string is the constant's name in camel case, for example SUPPORTS_EXPORT_TO_EXCEL gives
 * supportsExportToExcel.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for SelfServiceAnalyticsSupportedComponent
 */
public final class SelfServiceAnalyticsSupportedComponentConstants {

  public static final String LOCAL_PART = "SelfServiceAnalyticsSupportedComponent";
  /**
   * Built from LOCAL_PART, so renaming LOCAL_PART renames this qualified name too.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String COMPONENT_TYPE_KEY
      = "componentTypeKey";
  public static final String COMPONENT_LABEL = "componentLabel";
  /**
   * The measure and grouping keys come in minimum and maximum pairs, but this class only names the
   * fields and checks no bound between them.
   */
  public static final String MIN_NUM_REQUIRED_MEASURES = "minNumRequiredMeasures";
  public static final String MAX_ALLOWED_MEASURES = "maxAllowedMeasures";
  public static final String MUST_BE_AGGREGATED = "mustBeAggregated";
  public static final String CAN_MODIFY_SORTS = "canModifySorts";
  public static final String MIN_NUM_REQUIRED_GROUPINGS = "minNumRequiredGroupings";
  public static final String MAX_ALLOWED_GROUPINGS = "maxAllowedGroupings";
  public static final String SHOULD_AUTO_FORMAT_DECIMAL_NUMBERS = "shouldAutoFormatDecimalNumbers";
  public static final String DISPLAY_FUNCTION = "displayFunction";
  public static final String MEASURE_DROPDOWN_LABELS = "measureDropdownLabels";
  public static final String GROUPING_DROPDOWN_LABEL =
      "groupingDropdownLabel";
  public static final String ICON = "icon";
  public static final String SUPPORTED_STACKING_OPTIONS =
      "supportedStackingOptions";
  public static final String SUPPORTED_STYLING_OPTIONS =
      "supportedStylingOptions";
  /**
   * The longest key here, but it follows the same camel case rule as every other key.
   */
  public static final String SUPPORTS_MULTIPLE_GROUPINGS_AND_MULTIPLE_MEASURES_CONCURRENTLY =
      "supportsMultipleGroupingsAndMultipleMeasuresConcurrently";
  public static final String SUPPORTS_CHART_DATA_LIMIT = "supportsChartDataLimit";
  public static final String SUPPORTS_GRID_UNDERNEATH = "supportsGridUnderneath";
  public static final String SUPPORTS_EXPORT_TO_EXCEL = "supportsExportToExcel";
  public static final String SUPPORTS_CHART_IMAGE_DOWNLOAD = "supportsChartImageDownload";
  public static final String SUPPORTS_COLOR_SCHEME_SELECTION = "supportsColorSchemeSelection";
  public static final String SUPPORTS_MIN_MAX_DATE_MEASURE = "supportsMinMaxDateMeasure";
  /**
   * Private constructor below means these fields are only read statically.
   */
  public static final String HEIGHT = "height";

  /**
   * Private so no instance can be made.
   */
  private SelfServiceAnalyticsSupportedComponentConstants() {

  }
}
