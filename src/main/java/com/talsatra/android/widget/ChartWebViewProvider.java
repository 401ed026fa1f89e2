package com.talsatra.android.widget;

import android.content.Context;
import android.webkit.WebView;

/**
 * Makes the web views that draw chart fields.
 */
public interface ChartWebViewProvider {
    WebView newChartWebView(Context context);
}
