/*
 * Supplies chart views as new WebViews that fill the parent's width and take their height from
 * their content. Each call builds a fresh view for the given context and sets only its layout
 * params.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import javax.inject.Inject;

/**
 * Makes a plain full-width web view for each chart.
 */
public class TalsatraChartWebViewProvider implements ChartWebViewProvider {

    @Inject
    public TalsatraChartWebViewProvider() {
    }

    @Override
    public WebView newChartWebView(Context context) {
        WebView webView = new WebView(context);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return webView;
    }
}
