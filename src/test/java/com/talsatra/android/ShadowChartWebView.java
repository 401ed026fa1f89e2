package com.talsatra.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.talsatra.android.ui.forms.ChartView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's web view runs no JavaScript: this one keeps every script the app runs in it, in order, besides the page
 * it loaded last. A test finds the charts a screen shows, loads a chart's page as a device's web view does, and plays
 * the page's calls into the app's "Talsatra" interface.
 */
@Implements(WebView.class)
public class ShadowChartWebView extends ShadowWebView {
  private final List<String> scripts = new ArrayList<>();

  @Implementation
  @Override
  protected void evaluateJavascript(String script, ValueCallback<String> callback) {
    scripts.add(script);
    super.evaluateJavascript(script, callback);
  }

  /** The web views of the charts under the view, in order. */
  public static List<WebView> charts(View view) {
    final List<WebView> charts = new ArrayList<>();
    if (view instanceof ChartView) {
      for (int i = 0; i < ((ChartView) view).getChildCount(); i++) {
        if (((ChartView) view).getChildAt(i) instanceof WebView) {
          charts.add((WebView) ((ChartView) view).getChildAt(i));
        }
      }
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        charts.addAll(charts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return charts;
  }

  /** The chart's page once it is on the screen and has loaded (as the web view tells): the scripts the app ran on it. */
  public static List<String> loadPage(WebView chart) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    final ShadowChartWebView shadow = Shadow.extract(chart);
    shadow.getWebViewClient().onPageFinished(chart, shadow.getLastLoadDataWithBaseURL().baseUrl);
    return shadow.scripts;
  }

  /** The app's interface that the chart's page calls. */
  public static ChartView.TalsatraChartWebAppInterface talsatra(WebView chart) {
    return (ChartView.TalsatraChartWebAppInterface) shadowOf(chart).getJavascriptInterface("Talsatra");
  }

  /** A finger's tap on the chart. */
  public static void tap(WebView chart) {
    final long now = SystemClock.uptimeMillis();
    chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
    chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 52, 50, 0));
  }

  /** The script that starts with the prefix, less the prefix and its closing ";". */
  public static String config(List<String> scripts, String prefix) {
    for (String script : scripts) {
      if (script.startsWith(prefix)) {
        return script.substring(prefix.length(), script.length() - 1);
      }
    }
    throw new AssertionError("no " + prefix + " in " + scripts);
  }
}
