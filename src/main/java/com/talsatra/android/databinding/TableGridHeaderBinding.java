/*
 * Inflates or binds the table grid header layout and exposes its views as typed final fields: the
 * root row, a text view, two tooltips and two sort arrow images. Both inflate overloads end in
 * bind, which looks up each child by ID in a fixed order. It builds the instance only when all
 * five are found, and otherwise throws with the first missing ID. Instances hold nothing beyond
 * these references.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.Tooltip;
import com.talsatra.android.widget.TypefaceTextView;

public final class TableGridHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout columnHeader;

  @NonNull
  public final TypefaceTextView gridHeaderText;

  @NonNull
  public final Tooltip helpTooltipLeft;

  @NonNull
  public final Tooltip helpTooltipRight;

  @NonNull
  public final ImageView sortArrowLeft;

  @NonNull
  public final ImageView sortArrowRight;

  private TableGridHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout columnHeader,
      @NonNull TypefaceTextView gridHeaderText, @NonNull Tooltip helpTooltipLeft,
      @NonNull Tooltip helpTooltipRight, @NonNull ImageView sortArrowLeft,
      @NonNull ImageView sortArrowRight) {
    this.rootView = rootView;
    this.columnHeader = columnHeader;
    this.gridHeaderText = gridHeaderText;
    this.helpTooltipLeft = helpTooltipLeft;
    this.helpTooltipRight = helpTooltipRight;
    this.sortArrowLeft = sortArrowLeft;
    this.sortArrowRight = sortArrowRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableGridHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableGridHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind gets the right view. The parent still supplies layout params. Attaching happens just
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.table_grid_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableGridHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the missing view. For
    // example, if the text view is found but the left tooltip is not, the message uses
    // help_tooltip_left's resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing ID message.
      LinearLayout columnHeader = (LinearLayout) rootView;

      id = R.id.grid_header_text;
      TypefaceTextView gridHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (gridHeaderText == null) {
        break missingId;
      }

      id = R.id.help_tooltip_left;
      Tooltip helpTooltipLeft = ViewBindings.findChildViewById(rootView, id);
      if (helpTooltipLeft == null) {
        break missingId;
      }

      id = R.id.help_tooltip_right;
      Tooltip helpTooltipRight = ViewBindings.findChildViewById(rootView, id);
      if (helpTooltipRight == null) {
        break missingId;
      }

      id = R.id.sort_arrow_left;
      ImageView sortArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (sortArrowLeft == null) {
        break missingId;
      }

      id = R.id.sort_arrow_right;
      ImageView sortArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (sortArrowRight == null) {
        break missingId;
      }

      return new TableGridHeaderBinding((LinearLayout) rootView, columnHeader, gridHeaderText,
          helpTooltipLeft, helpTooltipRight, sortArrowLeft, sortArrowRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
