/*
 * Turns chart data into JSON series for a chart view, and opens a drill-down screen when the user
 * taps the chart. Subclasses fill chartData with SeriesData rows and build the view in
 * getChartView. They read back the JSON through getChartDataJson or getPieDataJson and the
 * category labels through getCleanCategories. initializeWithContext must run before the label and
 * sizing helpers, because it sets the default label formats and densityMultiplier. buildInput must
 * run before a tap or an activity result, because it stores helper, engine and the tap threshold.
 * A result from the drill-down activity comes back through onActivityResult and is resolved
 * against chartViewConfig.
 */
package com.talsatra.android.model.forms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsatra.android.Json;
import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.forms.listeners.ScrollPositionChangeListener;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.type.ParcelableComponent;
import com.talsatra.android.ui.ChartDrilldownActivity;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.ChartView;
import com.talsatra.android.ui.forms.ChartViewConfigurations;
import com.talsatra.android.widget.ChartWebViewProvider;
import com.torneno.type.cdt.Component;
import com.torneno.type.cdt.DynamicLink;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class AbstractChartField extends Field implements ScrollPositionChangeListener, SupportsActivityCreation {

  protected static final String KEY_SERIES_NAME = "name";
  protected static final String KEY_SERIES_PIE_RAW_VALUE = "rawValue";
  protected static final String KEY_SERIES_COLOR = "color";
  protected static final String KEY_SERIES_DATA = "data";
  protected static final String KEY_SERIES_Y = "y";
  private static final String KEY_SERIES_LINK_ID = "linkId";
  /**
   * Baseline density: densityDpi divided by this gives pixels per dp, for example 480 / 160 = 3.0.
   */
  private static final float DPI_MDPI = 160;
  /**
   * Largest finger movement, in dip, between down and up that still counts as a tap.
   */
  private static final float DELTA_DIP = 10f;

  @Inject
  SessionManager session;
  @Inject
  ChartWebViewProvider webViewProvider;
  protected Component chartComponent;
  protected   int chartWidthDp;
  protected   int chartHeightDp;
  private String defaultCategory = null;
  private String defaultSeries = null;
  protected ChartView chartView;
  protected ChartData chartData;
  protected ChartViewConfigurations chartViewConfig;
  protected ReevaluationEngine engine;
  private Context context;
  protected FieldHelper<?> helper;
  protected static final String EMPTY_STR = "";

  /**
   * Converted from DELTA_DIP in buildInput, for example 10 dip at density 3.0 gives 30 px.
   */
  private float tapDeltaPixels;
  /**
   * Pixels per dp, set in initializeWithContext; the fit and height helpers divide by it, so they
   * need that call first.
   */
  private float densityMultiplier;

  /**
   * Treats a short press-and-release as a tap that opens the drill-down. Scrolls and drags are
   * left to other handlers.
   */
  protected View.OnTouchListener summaryViewTouchListener = new View.OnTouchListener() {

    private double xCor = 0;
    private double yCor = 0;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
      // Returns false on down so the gesture is not consumed and the view can still scroll.
      if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
        xCor = motionEvent.getX();
        yCor = motionEvent.getY();
        return false;
      } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
        // Example: down at (100, 100) and up at (110, 120) gives sqrt(100 + 400) ≈ 22.4, which is
        // below a 30 px threshold, so it drills down.
        double distance = distance(xCor - motionEvent.getX(), yCor - motionEvent.getY());
        if (distance < tapDeltaPixels) {
          drillDown();
          return true;
        }
      }
      return false;
    }

    private double distance(double x, double y) {
      return Math.sqrt(x * x + y * y);
    }

  };

  /**
   * One chart series: a name, its numeric values, optional per-point link objects and an optional
   * color.
   */
  public class SeriesData {
    private String name;
    private List<Double> values;
    private String color;
    private List<Object> links;

    /**
     * Single-point form, used for instance by pie slices; a null value or link becomes an empty
     * list.
     */
    public SeriesData(String name, Double value, Object link, String color) {
      this(name,
          value == null ? null : Lists.newArrayList(value),
          link == null ? null : Lists.newArrayList(link),
          color);
    }

    /**
     * Copies both lists, so later edits such as replaceZeroesWithNulls do not touch the caller's
     * lists; null becomes an empty list.
     */
    public SeriesData(String name, List<Double> values, List<Object> links, String color) {
      this.name = name;

      if (values == null) {
        this.values = Lists.newArrayList();
      } else {
        this.values = Lists.newArrayList(values);
      }

      this.color = color;

      if (links == null) {
        this.links = Lists.newArrayList();
      } else {
        this.links = Lists.newArrayList(links);
      }

    }

    public List<Object> getLinks() {
      return links;
    }

    public String getName() {
      return name;
    }

    public List<Double> getValues() {
      return values;
    }

    public String getColor() {
      return color;
    }

    public boolean hasColor() {
      // An empty color string counts as no color, so toJson and toPieJson leave out the color key.
      return this.color != null && !this.color.equals(EMPTY_STR);
    }

    /**
     * Rewrites the name in place; a blank name becomes the default series label numbered index +
     * 1.
     */
    public void updateEmptyLabel(int index) {
      this.name = getSeriesLabel(this.name, index);
    }

    /**
     * True as soon as any value is non-null; a series with no values or only nulls is invalid.
     */
    public boolean isValid() {
      for (Double doubleValue : values) {
          if (doubleValue != null) {
              return true;
          }
      }
      return false;
    }

    /**
     * Uses Double.equals, so only positive 0.0 matches; -0.0 is not equal to it and is kept.
     */
    public void replaceZeroesWithNulls() {
      Double zero = 0.0d;
      for (int i = 0; i < values.size(); i++) {
        if (zero.equals(values.get(i))) {
          values.set(i, null);
        }
      }
    }
  }

  /**
   * Ordered list of series, plus the length of the longest series, which getCleanCategories uses
   * as the category count.
   */
  public class ChartData {

    protected List<SeriesData> data = Lists.newArrayList();
    private int valuesPerSeries;

    public ChartData () {
      valuesPerSeries = 0;
    }

    /**
     * Example: adding series with 3 and then 5 values makes valuesPerSeries 5; it never shrinks.
     */
    public void addSeries(SeriesData series) {
      data.add(series);
      if (series.getValues().size() > valuesPerSeries) {
        valuesPerSeries = series.getValues().size();
      }
    }

    public int count() {
      return data.size();
    }

    public int getValuesPerSeries() {
      return valuesPerSeries;
    }

    public SeriesData get(int i) {
      return data.get(i);
    }

    /**
     * Empty when there are no series or when every series holds only nulls.
     */
    public boolean isEmpty() {
      if (data.isEmpty()) {
        return true;
      }
      for (SeriesData s : data) {
        if (s.isValid()) {
          return false;
        }
      }
      return true;
    }

    public void replaceEmptyLabels() {
      for (int i = 0; i < count(); i++) {
        get(i).updateEmptyLabel(i);
      }
    }

    public void replaceZeroValues() {
      for (int i = 0; i < count(); i++) {
        get(i).replaceZeroesWithNulls();
      }
    }

    /**
     * One point map per value. When links is shorter than values, the later points get no linkId:
     * 3 values and 1 link put a linkId on the first point only.
     */
    private List<Map<String, Object>> getSeriesData(SeriesData series) {
      List<Map<String, Object>> seriesData = new LinkedList<>();
      List<Double> values = series.getValues();
      List<Object> links = series.getLinks();
      for (int i = 0; i < values.size(); i++) {
        Map<String, Object> point = Maps.newHashMap();

        point.put(KEY_SERIES_Y, values.get(i));
        if (i < links.size()) {
          point.put(KEY_SERIES_LINK_ID, getLinkId(links.get(i)));
        }

        seriesData.add(point);
      }
      return seriesData;
    }

    /**
     * Series in insertion order, each with an encoded name, a point list and a color when one is
     * set.
     */
    public List<Map<String, Object>> toJson() {
      List<Map<String, Object>> result = Lists.newArrayList();
      for (SeriesData series : data) {
        Map<String, Object> seriesJson = Maps.newHashMap();
        seriesJson.put(KEY_SERIES_NAME, Utils.highchartsEncodePreJson(series.getName()));
        seriesJson.put(KEY_SERIES_DATA, getSeriesData(series));
        if (series.hasColor())
          seriesJson.put(KEY_SERIES_COLOR, series.getColor());
        result.add(seriesJson);
      }
      return result;
    }

    /**
     * One slice per series, built from its first value and first link. An empty value list becomes
     * 0. y holds the absolute value for the slice size and rawValue keeps the sign: -5 gives y 5
     * and rawValue -5. A null value stays null in both.
     */
    public List<Map<String, Object>> toPieJson() {
      List<Map<String, Object>> result = Lists.newArrayList();
      for (SeriesData series : data) {
        Map<String, Object> seriesJson = Maps.newHashMap();
        seriesJson.put(KEY_SERIES_NAME, Utils.highchartsEncodePreJson(series.getName()));
        Double rawValue = series.getValues().isEmpty() ? Double.valueOf(0) : series.getValues().get(0);
        seriesJson.put(KEY_SERIES_Y, rawValue == null ? null : Double.valueOf(Math.abs(rawValue)));
        seriesJson.put(KEY_SERIES_PIE_RAW_VALUE, rawValue);
        seriesJson.put(KEY_SERIES_LINK_ID, series.getLinks().isEmpty() ? null : getLinkId(series.getLinks().get(0)));
        if (series.hasColor())
          seriesJson.put(KEY_SERIES_COLOR, series.getColor());
        result.add(seriesJson);
      }
      return result;
    }

  }

  public abstract View getChartView(LayoutInflater inflater, ViewGroup parent, Activity activity, ChartWebViewProvider webViewProvider,
                                    boolean invisibleChart);

  abstract List<String> getChartConfig(boolean maximized);

  @Override
  public boolean showInstructionsAbove() {
      return true;
  }

  @Override
  public View buildInput(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
    this.engine = engine;
    this.helper = helper;
    DisplayMetrics metrics = parent.getResources().getDisplayMetrics();
    tapDeltaPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DELTA_DIP, metrics);
    return getChartView(inflater, parent, helper.getActivity(), webViewProvider, false);
  }

  /**
   * Sends the field label and the chart component to ChartDrilldownActivity, and tags the launch
   * with this field's id through the callback metadata.
   */
  private void drillDown() {
    Intent intent = new Intent(helper.getActivity(), ChartDrilldownActivity.class);
    FieldActivityCallbackMetadata callbackMetadata = new FieldActivityCallbackMetadata(id);
    intent.putExtra("TITLE", label);
    intent.putExtra("CHART_COMPONENT", new ParcelableComponent(chartComponent, session.getTypeService()));
    helper.startActivityForField(intent, callbackMetadata);
  }

  /**
   * Converts the container's pixel width to dp and uses it as a minimum: at density 3.0, a 1080 px
   * container gives 360, so a 300 dp chart grows to 360.
   */
  protected int fitChartWidthToContainer(int chartWidth, View container) {
    int cdtMinWidth = (int) (container.getWidth() / densityMultiplier);
    return chartWidth < cdtMinWidth ? cdtMinWidth : chartWidth;
  }

  protected int fitChartHeightToContainer(int chartHeight, View container) {
    int cdtMinHeight = (int) (container.getHeight() / densityMultiplier);
    return chartHeight < cdtMinHeight ? cdtMinHeight : chartHeight;
  }

  protected abstract int getChartWidth(boolean maximize, Activity activity, View container);

  protected abstract int getChartHeight(boolean maximize, Activity activity, View container);

  /**
   * Returns the container height in dp when maximize is true, otherwise the raw screen height from
   * the display.
   */
  protected int getActivityHeight(boolean maximize, Activity activity, View container) {
    int cdtMinHeight = (int) (container.getHeight() / densityMultiplier);
    return maximize ? cdtMinHeight : getScreenHeight(activity);
  }

  protected void initializeWithContext(Context context) {
    this.context =  context;
    defaultCategory = context.getString(R.string.default_category_label);
    defaultSeries = context.getString(R.string.default_series_label);
    densityMultiplier = context.getResources().getDisplayMetrics().densityDpi / DPI_MDPI;
  }

  /**
   * Casts link to Component, so any other type throws ClassCastException. Uses the component id
   * attribute, or the document download link id when that is absent; returns null if both are
   * missing.
   */
  public static String getLinkId(Object link) {
    String componentId = ((Component) link).getForeignAttributes().get(ComponentCreator.COMPONENT_ID);
    if (componentId == null) {
       componentId =
           ((Component) link).getForeignAttributes().get(ComponentCreator.DOCUMENT_DOWNLOAD_LINK_ID);
    }

    return componentId;
  }

  @Override
  public void inject(ApplicationComponent component) {
    component.inject(this);
  }

  protected View getNoDataView(LayoutInflater inflater, ViewGroup parent) {
    TextView noDataView = (TextView) inflater.inflate(R.layout.form_element_info, parent, false);
    noDataView.setText(inflater.getContext().getString(R.string.chart_no_data));
    return noDataView;
  }

  /**
   * Builds exactly valuesPerSeries labels. Missing entries, including a null list, and blank
   * entries get default labels numbered from 1. Returns a JSON array string, or null when
   * serialization fails.
   */
  protected String getCleanCategories(List<String> categories) {
    List<String> cleanCategories = Lists.newArrayList();
    for (int i = 0; i < chartData.getValuesPerSeries(); i++) {
        String category = null;
      if (categories != null && categories.size() > i) {
        category = categories.get(i);
      }
      cleanCategories.add(getCategoryLabel(category, i));
    }
    try {
      return Json.m().writeValueAsString(cleanCategories);
    } catch (Exception e) {
      Timber.e("Could not get categories.");
    }
    return null;
  }

  protected boolean isLandscape(Activity activity) {
    Display display = activity.getWindowManager().getDefaultDisplay();
    return display.getWidth() > display.getHeight();
  }

  protected int getScreenHeight(Activity activity) {
    return activity.getWindowManager().getDefaultDisplay().getHeight();
  }

  protected boolean isReversed() {
    return false;
  }

  protected String getChartDataJson() {
    return getJson(false);
  }

  protected String getPieDataJson() {
    return getJson(true);
  }

  /**
   * Mutates chartData before serializing. Blank series names are replaced for both kinds. Non-pie
   * charts also turn zeros into nulls and may be reversed. Returns null if serialization fails.
   */
  private String getJson(boolean isPie) {
    chartData.replaceEmptyLabels();
    if (!isPie) {
      applyNullTransformation(chartData);
    }
    List<Map<String, Object>> seriesData = isPie ? chartData.toPieJson() : chartData.toJson();

    if (!isPie && isReversed()) {
      Collections.reverse(seriesData);
    }

    try {
      return Json.m().writeValueAsString(seriesData);
    } catch (Exception e) {
      Timber.e(e, "Could not serialize chart data.");
    }
    return null;
  }

  /**
   * Hook for subclasses; by default, zero values become nulls in every series.
   */
  protected void applyNullTransformation(ChartData data){
    data.replaceZeroValues();
  }

  protected String getSeriesLabel(String series, int index) {
    // defaultSeries is a format string; index 0 yields label number 1.
    return Utils.isStringBlank(series) ? String.format(defaultSeries, index + 1) : series;
  }

  /**
   * Non-blank categories are encoded; blank ones fall back to the numbered default format.
   */
  protected String getCategoryLabel(String category, int index) {
    return Utils.isStringBlank(category) ? String.format(defaultCategory, index + 1) :
        Utils.highchartsEncodePreJson(category);
  }

  @Override
  public void onActivityResult(Intent result, FieldActivityCallbackMetadata callbackMetadata) {
    // Without a chart configuration there is nothing to look up the returned link key against.
    if (chartViewConfig == null) {
      return;
    }

    // The drill-down result carries the key of the tapped link; it is looked up in chartViewConfig
    // and cast to DynamicLink.
    String linkKey = result.getStringExtra("DYNAMIC_LINK_IN_CHART");
    DynamicLink dynamicLink = (DynamicLink) chartViewConfig.getLink(linkKey);

    helper.onDynamicLinkClicked(dynamicLink, engine, context);
  }

  @Override
  public void onActivityClosed(FieldActivityCallbackMetadata callbackMetadata) {

  }

  @Override
  public void onScrollPositionChanged() {
    // chartView is null until a subclass builds it, so scroll events before that are ignored.
    if (chartView != null) {
      chartView.loadChartIfVisible();
    }
  }

}
