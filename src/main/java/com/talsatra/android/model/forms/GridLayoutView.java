/*
 * Vertical LinearLayout that holds a grid's rows. It keeps the grid's component id and which
 * component inside the grid last had focus, with its FocusData. It also finds the horizontal
 * scroll view placed inside its layout.
 */
package com.talsatra.android.model.forms;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsatra.android.R;
import com.talsatra.android.model.forms.focus.FocusData;
import com.talsatra.android.model.forms.interfaces.HasComponentId;
import com.talsatra.android.widget.NonFocusingHorizontalScrollView;

public class GridLayoutView extends LinearLayout implements HasComponentId {

  private String componentId;
  private String focusedGridComponent;
  private FocusData focusData;

  public GridLayoutView(Context context, String componentId) {
    super(context);
    this.componentId = componentId;
    setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    setVerticalFadingEdgeEnabled(false);

    setOrientation(VERTICAL);
    // The divider-colored background shows only through the 1-pixel padding below, which frames
    // the child rows in that color.
    setBackgroundColor(context.getResources().getColor(R.color.list_divider));
    setPadding(1, 1, 1, 1);
  }

  @Override
  public String getComponentId() {
    return componentId;
  }

  public void setFocusedGridComponent(String focusedGridComponent) {
    this.focusedGridComponent = focusedGridComponent;
  }

  public String getFocusedGridComponent() {
    return focusedGridComponent;
  }

  public void setFocusData(FocusData focusData) {
    this.focusData = focusData;
  }

  public FocusData getFocusData() {
    return focusData;
  }

  /**
   * Resets the focused component id and its FocusData together, so neither is left pointing at a
   * focus that was cleared.
   */
  public void clearFocusedComponentId() {
    this.focusedGridComponent = null;
    this.focusData = null;
  }

  /**
   *
   * @return the horizontal scroll view found in this grid's layout
   */
  public NonFocusingHorizontalScrollView getScrollView() {
    // findViewById searches this view and its descendants. It returns null if the id is missing,
    // and the cast fails if that id is on a view of another type.
    return (NonFocusingHorizontalScrollView) this.findViewById(R.id.grid_layout_horizontal_scroll_view);
  }
}
