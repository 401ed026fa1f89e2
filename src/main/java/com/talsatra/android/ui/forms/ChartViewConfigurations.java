package com.talsatra.android.ui.forms;

import android.view.View;

import com.torneno.type.cdt.AbstractCdt;

import java.util.List;
import java.util.Map;

/**
 * How a ChartView draws a chart field: its size, the chart page and configurations the web view
 * loads, its touch handling, and the links its data points open, keyed by the index the chart's
 * script reports.
 */
public class ChartViewConfigurations {
    private final int chartHeightDp;
    private final int chartWidthDp;
    private final int activityHeight;
    private final int chartConfigResourceId;
    private final List<String> chartConfigs;
    private final View.OnTouchListener onTouch;
    private final boolean allowLinkTaps;
    private final Map<String, AbstractCdt> links;

    public ChartViewConfigurations(int chartHeightDp, int chartWidthDp, int activityHeight, int chartConfigResourceId,
                                   List<String> chartConfigs, View.OnTouchListener onTouch, boolean allowLinkTaps,
                                   Map<String, AbstractCdt> links) {
        this.chartHeightDp = chartHeightDp;
        this.chartWidthDp = chartWidthDp;
        this.activityHeight = activityHeight;
        this.chartConfigResourceId = chartConfigResourceId;
        this.chartConfigs = chartConfigs;
        this.onTouch = onTouch;
        this.allowLinkTaps = allowLinkTaps;
        this.links = links;
    }

    public int getChartHeightDp() {
        return chartHeightDp;
    }

    public int getChartWidthDp() {
        return chartWidthDp;
    }

    public int getActivityHeight() {
        return activityHeight;
    }

    public int getChartConfigResourceId() {
        return chartConfigResourceId;
    }

    public List<String> getChartConfigs() {
        return chartConfigs;
    }

    public View.OnTouchListener getOnTouch() {
        return onTouch;
    }

    public boolean shouldAllowLinkTaps() {
        return allowLinkTaps;
    }

    /**
     * The link of a data point, or null when it has none.
     */
    public AbstractCdt getLink(String key) {
        return links == null ? null : links.get(key);
    }
}
