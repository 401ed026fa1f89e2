/*
 * Binds four required views of a grid document link: a column container, its label and value text,
 * and a progress indicator. Unlike the other bindings, inflate attaches the layout straight into
 * the given parent and binds that parent, so the binding's root is the caller's container and the
 * children are found inside it. bind checks the children in a fixed order and throws on the first
 * one it cannot find.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.ProgressBar;

public final class GridDetailsDocumentLinkBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent was passed to inflate, not a view this
   * binding inflated.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout gridColumn;

  @NonNull
  public final TextView gridColumnLabel;

  @NonNull
  public final TextView gridColumnValue;

  @NonNull
  public final ProgressBar gridLinkProgress;

  private GridDetailsDocumentLinkBinding(@NonNull View rootView,
      @NonNull RelativeLayout gridColumn, @NonNull TextView gridColumnLabel,
      @NonNull TextView gridColumnValue, @NonNull ProgressBar gridLinkProgress) {
    this.rootView = rootView;
    this.gridColumn = gridColumn;
    this.gridColumnLabel = gridColumnLabel;
    this.gridColumnValue = gridColumnValue;
    this.gridLinkProgress = gridLinkProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GridDetailsDocumentLinkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // No detached form exists: the content cannot be inflated without a parent to receive it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload of inflate attaches the content to parent, so the lookups in bind search the
    // parent, which may also hold views other than these.
    inflater.inflate(R.layout.grid_details_document_link, parent);
    return bind(parent);
  }

  @NonNull
  public static GridDetailsDocumentLinkBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The order is grid_column, grid_column_label, grid_column_value, then grid_link_progress;
      // the first one absent is the one named in the exception.
      id = R.id.grid_column;
      RelativeLayout gridColumn = ViewBindings.findChildViewById(rootView, id);
      if (gridColumn == null) {
        break missingId;
      }

      id = R.id.grid_column_label;
      TextView gridColumnLabel = ViewBindings.findChildViewById(rootView, id);
      if (gridColumnLabel == null) {
        break missingId;
      }

      id = R.id.grid_column_value;
      TextView gridColumnValue = ViewBindings.findChildViewById(rootView, id);
      if (gridColumnValue == null) {
        break missingId;
      }

      id = R.id.grid_link_progress;
      // ProgressBar here is the app's own widget class, so the view with this id must be of that
      // class or the assignment throws a ClassCastException.
      ProgressBar gridLinkProgress = ViewBindings.findChildViewById(rootView, id);
      if (gridLinkProgress == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind accepts any View that holds all four children.
      return new GridDetailsDocumentLinkBinding(rootView, gridColumn, gridColumnLabel,
          gridColumnValue, gridLinkProgress);
    }
    // For example, with only the progress view missing, id is still grid_link_progress here and
    // the message names ":id/grid_link_progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
