/*
 * Binds the chart_view layout's only required view, a FrameLayout indicator; inflate attaches the
 * layout's views to the caller's parent and uses that parent as the root.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class ChartViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout chartIndicator;

  private ChartViewBinding(@NonNull View rootView, @NonNull FrameLayout chartIndicator) {
    this.rootView = rootView;
    this.chartIndicator = chartIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check with the message parent, because the annotation is not enforced at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chart_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ChartViewBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block, so a failed lookup goes straight to the
    // exception below.
    int id = R.id.chart_indicator;
    FrameLayout chartIndicator = ViewBindings.findChildViewById(rootView, id);
    if (chartIndicator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView is kept without a cast, so any View can be the root.
    return new ChartViewBinding(rootView, chartIndicator);
  }
}
