package com.talsatra.android.ui.forms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.talsatra.android.R;
import com.talsatra.android.ui.AbstractLinkHandlingActivity;
import com.talsatra.android.widget.ChartWebViewProvider;
import com.talsatra.android.widget.animations.Animations;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.DynamicLink;
import com.google.common.io.CharStreams;

import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.List;

import timber.log.Timber;

/**
 * Constructs a view for Charts.
 * This view includes a Webview that has Javascript paired with it that will
 * drive the HighCharts library to render the configured chart.
 * This view also depends on the 'chart_view.xml' layout file.
 * <p>
 * The chart is only loaded once the view is on or near the screen, and its width is fitted
 * to the measured width of the view.
 */
public class ChartView extends RelativeLayout {
  /**
   * MDPI is the baseline density: a dp value is scaled by densityDpi / 160 to get pixels.
   */
  private static final float MDPI = 160.f;
  private static final float DPI_MDPI = 160.f;

  public static final String TALSATRA_UTILS_DECIMAL_POINT = "TalsatraUtils.decimalPoint = '";
  public static final String SCRIPT = "" + "(function ($) {\n" + "  $(function () {\n"
      + "    $(document).ready(function () {\n" + "      new Highcharts.Chart(chartDefinition, function() { Talsatra.onChartFinishedLoading(); });\n"
      + "    });\n" + "  })\n" + "})(jQuery);";

  private boolean chartLoaded = false;
  private final WebView webView;

  private final List<String> chartConfigs;

  private final int activityHeight;
  private final int chartHeightDp;
  private int chartWidthDp;
  private final int chartConfigResId;
  private final DisplayMetrics metrics;
  private final DecimalFormat formatter;

  public ChartView(Context context, ChartWebViewProvider chartWebViewProvider, ChartViewConfigurations chartViewConfigurations) {
    super(context);

    webView = chartWebViewProvider.newChartWebView(context);
    chartHeightDp = chartViewConfigurations.getChartHeightDp();
    chartWidthDp = chartViewConfigurations.getChartWidthDp();
    activityHeight = chartViewConfigurations.getActivityHeight();
    chartConfigResId = chartViewConfigurations.getChartConfigResourceId();
    chartConfigs = chartViewConfigurations.getChartConfigs();
    metrics = context.getResources().getDisplayMetrics();
    // The division is done in float, so an uneven density scales correctly. For example, a 300 dp
    // chart at 480 dpi is 300 * 3 = 900 px.
    int chartHeightPx = (int) (chartHeightDp * (metrics.densityDpi / MDPI));
    
    setMinimumHeight(chartHeightPx);

    String infService = Context.LAYOUT_INFLATER_SERVICE;
    LayoutInflater li = (LayoutInflater) context.getSystemService(infService);
    li.inflate(R.layout.chart_view, this, true);

    formatter = (DecimalFormat) DecimalFormat.getInstance();

    // The WebView is held at the same pixel height as this view's minimum height, so the fade-in
    // from INVISIBLE does not change the layout.
    webView.getLayoutParams().height = chartHeightPx;
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    webView.setVerticalScrollBarEnabled(false);
    webView.getSettings().setLoadWithOverviewMode(false);
    webView.getSettings().setDisplayZoomControls(false);
    webView.setOnTouchListener(chartViewConfigurations.getOnTouch());

    // Hide by default, then fade in once chart is loaded.
    webView.setVisibility(View.INVISIBLE);
    addView(webView);

    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(final WebView view, String url) {
        super.onLoadResource(view, url);
        try {
          // The scripts run in this order on purpose. The config resource and the locale
          // separators come first, then every chart config, and SCRIPT comes last because it
          // builds the chart from chartDefinition.
          String chartJS;
          try (InputStreamReader reader = new InputStreamReader(getContext().getResources().openRawResource(chartConfigResId))) {
            chartJS = CharStreams.toString(reader);
          }
          // Both separators come from the default-locale DecimalFormat, so chart numbers match the
          // device's number format.
          char decimalPoint = formatter.getDecimalFormatSymbols().getDecimalSeparator();
          char thousandSeparator = formatter.getDecimalFormatSymbols().getGroupingSeparator();

          view.evaluateJavascript(chartJS, null);
          // The separator is placed inside a single-quoted JavaScript string literal.
          view.evaluateJavascript(TALSATRA_UTILS_DECIMAL_POINT + decimalPoint + "';", null);
          view.evaluateJavascript("Highcharts.setOptions({ lang: { decimalPoint: '"
              + decimalPoint + "', thousandsSep: '" + thousandSeparator + "' } });", null);

          for (String chartConfig : chartConfigs) {
            view.evaluateJavascript(chartConfig, null);
          }
          view.evaluateJavascript(SCRIPT, null);
        } catch (Exception e) {
          Timber.e(e, "Error while loading chart ");
        }
      }
    });

    // The name "Talsatra" must match the object that SCRIPT calls: Talsatra.onChartFinishedLoading().
    webView.addJavascriptInterface(new TalsatraChartWebAppInterface(context, findViewById(R.id.chart_indicator), webView, chartViewConfigurations), "Talsatra");
    
    // Check shortly after creation whether the chart is visible and should be loaded.
    webView.postDelayed(new Runnable() {
      @Override
      public void run() {
        loadChartIfVisible();
      }
    }, 100);
  }

  /**
   * Loads the chart template into the WebView once this view is on or near the screen.
   * Does nothing if the chart has already been loaded.
   */
  public void loadChartIfVisible() {
    if (chartLoaded) {
      return;
    }
    int[] loc = new int[]{0, 0};
    getLocationOnScreen(loc);
    int bottom = loc[1] + getHeight();

    // The chart loads when the view is within a quarter of the activity height above or below the
    // screen. With activityHeight 2000, it loads when bottom > -500 and the top is < 2500.
    if (bottom > -(activityHeight / 4) && loc[1] < activityHeight + activityHeight / 4) {
      // The flag is set before loading, so later calls return early even if reading the template
      // throws.
      chartLoaded = true;
    } else {
      return;
    }

    try {
      String chartHtml;
      try (InputStreamReader reader = new InputStreamReader(getContext().getResources().openRawResource(R.raw.chart_template))) {
        chartHtml = CharStreams.toString(reader);
      }
      // This converts the measured pixel width to dp, so 1080 px at 480 dpi gives 360 dp. Before
      // measurement the width is 0, and the configured width wins through Math.max.
      int currentWidthDp = (int) (webView.getMeasuredWidth() / (metrics.densityDpi / MDPI));
      chartHtml = chartHtml.replaceFirst("!!height!!", chartHeightDp + "");
      chartHtml = chartHtml.replaceFirst("!!width!!", Math.max(currentWidthDp, chartWidthDp) + "");
      // The base URL lets relative paths in the template resolve against the app's assets.
      webView.loadDataWithBaseURL("file:///android_asset/", chartHtml, "text/html", "utf-8", null);
    } catch (Exception e) {
      Timber.e(e, "Error when loading highcharts library.");
    }
  }
  
  /**
   * This class lets us have functions up here that will respond to javascript calls
   * from within the chart's JavaScript.
   */
  public static class TalsatraChartWebAppInterface {
    private WebView webView;
    private View loadIndicator;
    private ChartViewConfigurations chartViewConfig;
    private Context context;

    TalsatraChartWebAppInterface(Context c, View spinner, WebView view, ChartViewConfigurations configuration) {
      this.webView = view;
      this.loadIndicator = spinner;
      this.chartViewConfig = configuration;
      this.context = c;
    }

    /**
     * This is called from the chart's JavaScript to signal the chart is done
     * loading and should be made visible (over the loading indicator).
     */
    @JavascriptInterface
    public void onChartFinishedLoading() {
      // WebView calls JavascriptInterface methods off the UI thread, so the view changes are
      // posted to the main looper.
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(new Runnable() {
        @Override
        public void run() {

          // Hides the loading indicator.
          loadIndicator.setVisibility(View.GONE);

          // Make the chart seen and start a transition animation.
          webView.setVisibility(View.VISIBLE);
          webView.startAnimation(Animations.alpha(0.25f, 1.0f, Animations.Duration.INSTANT));
        }
      });
    }

    /**
     * This is called from the chart's JavaScript to signal that the chart has been tapped.
     * If the tap can be handled, then the configurations are used to handle.
     */
    @JavascriptInterface
    public void onChartViewClick(String index) {
      if (!chartViewConfig.shouldAllowLinkTaps()) {
        return;
      }
      // A tap does nothing when there is no link for the index or when the context is not an
      // AbstractLinkHandlingActivity.
      AbstractCdt abstractCdt = chartViewConfig.getLink(index);
      if (abstractCdt != null) {
        if (context instanceof AbstractLinkHandlingActivity) {
          AbstractLinkHandlingActivity activity = (AbstractLinkHandlingActivity) context;
          if (abstractCdt instanceof DynamicLink) {
            final Intent intent = activity.getIntent();
            // A DynamicLink is not handled here. The index is returned to the caller under
            // "DYNAMIC_LINK_IN_CHART", and the activity finishes.
            intent.putExtra("DYNAMIC_LINK_IN_CHART", index);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
          } else {
            activity.onLinkTapped(abstractCdt);
          }
        }
      }
    }
  }
}
