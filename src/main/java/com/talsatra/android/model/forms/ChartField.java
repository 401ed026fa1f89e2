package com.talsatra.android.model.forms;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.Json;
import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.ui.ChartDrilldownActivity;
import com.talsatra.android.ui.forms.ChartView;
import com.talsatra.android.ui.forms.ChartViewConfigurations;
import com.talsatra.android.widget.ChartWebViewProvider;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.BarChart;
import com.torneno.type.cdt.ColumnChart;
import com.torneno.type.cdt.Component;
import com.torneno.type.cdt.LineChart;
import com.torneno.type.cdt.PieChart;
import com.torneno.type.cdt.PieChartSeries;
import com.torneno.type.cdt.StackedBarChart;
import com.torneno.type.cdt.StackedBarChartSeries;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A chart field of each kind that has a config resource: pie, bar, column, line and stacked bar. Its series fill
 * the chart data, its height (SHORT, MEDIUM or TALL) sets its size, and a ChartView draws it from the kind's config
 * and the field's configs (series, categories, axis titles, what it shows); where no series holds a value it shows
 * the no-data view. In the form a tap on the chart opens the drill-down; in ChartDrilldownActivity the chart fills
 * the screen and a tapped point opens its link.
 */
public class ChartField extends AbstractChartField {
  private static final Map<String, Integer> HEIGHTS_DP = Map.of("SHORT", 200, "MEDIUM", 300, "TALL", 400);

  private final int configResourceId;
  private final boolean reversed;
  private final Map<String, AbstractCdt> links = new HashMap<>();
  private List<String> categories;
  private String xAxisTitle;
  private String yAxisTitle;
  private boolean allowDecimalAxisLabels;
  private boolean showLegend;
  private boolean showDataLabels;
  private boolean showTooltips;

  private ChartField(Component chart, String label, String height, int configResourceId, boolean reversed) {
    initializeFromComponentConfiguration(chart);
    this.label = label;
    chartComponent = chart;
    chartData = new ChartData();
    chartHeightDp = HEIGHTS_DP.getOrDefault(height == null ? "MEDIUM" : height, HEIGHTS_DP.get("MEDIUM"));
    this.configResourceId = configResourceId;
    this.reversed = reversed;
  }

  public static ChartField createPieField(PieChart chart) {
    final ChartField field = new ChartField(chart, chart.getLabel(), chart.getHeight(), R.raw.pie_config, false);
    for (PieChartSeries series : chart.getSeries()) {
      field.addSeries(field.new SeriesData(series.getLabel(), series.getData(), series.getLinks(), series.getColor()));
    }
    field.setShown(chart.isShowLegend(), chart.isShowDataLabels(), chart.isShowTooltips());
    return field;
  }

  /** A bar, column or line chart (each a kind of stacked bar chart's type), or a stacked bar chart. */
  public static ChartField createField(StackedBarChart chart) {
    final int config = chart instanceof BarChart ? R.raw.bar_config : chart instanceof ColumnChart ? R.raw.column_config
        : chart instanceof LineChart ? R.raw.line_config : R.raw.stacked_bar_config;
    // a stack lists its first series first, as the legend does
    final ChartField field = new ChartField(chart, chart.getLabel(), chart.getHeight(), config,
        config == R.raw.stacked_bar_config);
    for (StackedBarChartSeries series : chart.getSeries()) {
      field.addSeries(field.new SeriesData(series.getLabel(), series.getData(), series.getLinks(), series.getColor()));
    }
    field.categories = chart.getCategories();
    field.xAxisTitle = chart.getxAxisTitle();
    field.yAxisTitle = chart.getyAxisTitle();
    field.allowDecimalAxisLabels = chart.isAllowDecimalAxisLabels();
    field.setShown(chart.isShowLegend(), chart.isShowDataLabels(), chart.isShowTooltips());
    return field;
  }

  private void setShown(boolean legend, boolean dataLabels, boolean tooltips) {
    showLegend = legend;
    showDataLabels = dataLabels;
    showTooltips = tooltips;
  }

  /** Adds the series; the links of its points are kept by their id, which a tapped point names. */
  private void addSeries(SeriesData series) {
    chartData.addSeries(series);
    for (Object link : series.getLinks()) {
      if (link instanceof AbstractCdt) {
        links.put(getLinkId(link), (AbstractCdt) link);
      }
    }
  }

  @Override
  public View getChartView(LayoutInflater inflater, ViewGroup parent, Activity activity,
      ChartWebViewProvider webViewProvider, boolean invisibleChart) {
    initializeWithContext(activity);
    if (chartData.isEmpty()) {
      return getNoDataView(inflater, parent);
    }
    final boolean maximized = activity instanceof ChartDrilldownActivity;
    chartWidthDp = getChartWidth(maximized, activity, parent);
    chartViewConfig = new ChartViewConfigurations(getChartHeight(maximized, activity, parent), chartWidthDp,
        getActivityHeight(maximized, activity, parent), configResourceId, getChartConfig(maximized),
        maximized ? null : summaryViewTouchListener, maximized, links);
    chartView = new ChartView(activity, webViewProvider, chartViewConfig);
    chartView.setVisibility(invisibleChart ? View.INVISIBLE : View.VISIBLE);
    return chartView;
  }

  @Override
  List<String> getChartConfig(boolean maximized) {
    final List<String> configs = Lists.newArrayList(
        "chartDefinition.legend.enabled = " + showLegend + ";",
        "chartDefinition.plotOptions.series.dataLabels.enabled = " + showDataLabels + ";",
        "chartDefinition.tooltip.enabled = " + showTooltips + ";");
    if (configResourceId == R.raw.pie_config) {
      configs.add("chartDefinition.series[0].data = " + getPieDataJson() + ";");
      return configs;
    }
    configs.add("chartDefinition.series = " + getChartDataJson() + ";");
    configs.add("chartDefinition.xAxis.categories = " + getCleanCategories(categories) + ";");
    configs.add("chartDefinition.xAxis.title.text = " + title(xAxisTitle) + ";");
    configs.add("chartDefinition.yAxis.title.text = " + title(yAxisTitle) + ";");
    configs.add("chartDefinition.yAxis.allowDecimals = " + allowDecimalAxisLabels + ";");
    return configs;
  }

  /** An axis title as a JavaScript string; null (no title) where it has none. */
  private static String title(String title) {
    try {
      return Json.m().writeValueAsString(Utils.isStringBlank(title) ? null : Utils.highchartsEncodePreJson(title));
    } catch (Exception e) {
      return "null";
    }
  }

  @Override
  protected boolean isReversed() {
    return reversed;
  }

  /** The container's width (the screen's in the drill-down). */
  @Override
  protected int getChartWidth(boolean maximize, Activity activity, View container) {
    return fitChartWidthToContainer(0, container);
  }

  /** The field's height; in the drill-down at least the container's. */
  @Override
  protected int getChartHeight(boolean maximize, Activity activity, View container) {
    return maximize ? fitChartHeightToContainer(chartHeightDp, container) : chartHeightDp;
  }
}
