package com.talsatra.android.model.forms;

import android.app.Activity;
import android.content.res.Resources;

import com.talsatra.android.R;
import com.torneno.type.cdt.GridColumnConfiguration;

import java.util.List;

/**
 * Shares the width the form gives a grid layout among its component columns by their weights
 * (1 when unset), each at least the minimum column width. The selection column, when shown, and
 * the borders come off first; a grid inside a column of a two-column form gets half the width.
 */
class GridLayoutCalculator {
  private static final int SIZE_BORDERS_PX = 2;

  private final List<GridColumnConfiguration> columnConfigs;
  private final MinimumWidthConfig widthConfig;
  private final int numComponentColumns;
  private final boolean showSelection;
  private final boolean inColumn;

  GridLayoutCalculator(List<GridColumnConfiguration> columnConfigs, MinimumWidthConfig widthConfig,
      int numComponentColumns, boolean showSelection, boolean inColumn) {
    this.columnConfigs = columnConfigs;
    this.widthConfig = widthConfig;
    this.numComponentColumns = numComponentColumns;
    this.showSelection = showSelection;
    this.inColumn = inColumn;
  }

  int[] getColumnWidthsInPixels() {
    final int[] widths = new int[numComponentColumns];
    int available = widthConfig.getContainerWidth() - widthConfig.getFormMargin() * 2;
    if (inColumn) {
      available /= 2;
    }
    available -= SIZE_BORDERS_PX + (showSelection ? widthConfig.getSelectionColumnWidth() : 0);
    final int[] weights = new int[numComponentColumns];
    int totalWeight = 0;
    for (int i = 0; i < numComponentColumns; i++) {
      final Integer weight = columnConfigs != null && i < columnConfigs.size() && columnConfigs.get(i) != null
          ? columnConfigs.get(i).getWeight() : null;
      weights[i] = weight == null || weight < 1 ? 1 : weight;
      totalWeight += weights[i];
    }
    for (int i = 0; i < numComponentColumns; i++) {
      widths[i] = Math.max(widthConfig.getMinimumColumnWidth(), available * weights[i] / totalWeight);
    }
    return widths;
  }

  /**
   * The screen's width and the form's margins and minimum column widths, read from the activity.
   */
  static class MinimumWidthConfig {
    private final int containerWidth;
    private final int formMargin;
    private final int minimumColumnWidth;
    private final int selectionColumnWidth;

    MinimumWidthConfig(Activity activity) {
      final Resources res = activity.getResources();
      containerWidth = res.getDisplayMetrics().widthPixels;
      formMargin = res.getDimensionPixelSize(R.dimen.form_element_margin);
      minimumColumnWidth = res.getDimensionPixelSize(R.dimen.grid_minimum_col_width);
      selectionColumnWidth = res.getDimensionPixelSize(R.dimen.grid_layout_selection_column_width);
    }

    int getContainerWidth() {
      return containerWidth;
    }

    int getFormMargin() {
      return formMargin;
    }

    int getMinimumColumnWidth() {
      return minimumColumnWidth;
    }

    int getSelectionColumnWidth() {
      return selectionColumnWidth;
    }
  }
}
