/*
 * Binds the views of the error_details_activity layout: inflate builds the layout and hands its
 * root to bind, which looks up six required text views by ID and wraps them with the root
 * ScrollView in one immutable holder. A caller either inflates through this class or passes an
 * already inflated root to bind; either way a missing view ends in an exception rather than a
 * holder with null fields.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class ErrorDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView errorDetails;

  @NonNull
  public final AppCompatTextView errorDetailsTitle;

  @NonNull
  public final AppCompatTextView errorStackTrace;

  @NonNull
  public final AppCompatTextView errorStacktraceTitle;

  @NonNull
  public final AppCompatTextView errorSummary;

  @NonNull
  public final AppCompatTextView errorSummaryTitle;

  private ErrorDetailsActivityBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView errorDetails, @NonNull AppCompatTextView errorDetailsTitle,
      @NonNull AppCompatTextView errorStackTrace, @NonNull AppCompatTextView errorStacktraceTitle,
      @NonNull AppCompatTextView errorSummary, @NonNull AppCompatTextView errorSummaryTitle) {
    this.rootView = rootView;
    this.errorDetails = errorDetails;
    this.errorDetailsTitle = errorDetailsTitle;
    this.errorStackTrace = errorStackTrace;
    this.errorStacktraceTitle = errorStacktraceTitle;
    this.errorSummary = errorSummary;
    this.errorSummaryTitle = errorSummaryTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned root is the inflated
    // ScrollView itself, while a given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.error_details_activity, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorDetailsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a miss the break leaves id holding that view's
    // ID; only the first missing view, in the order written here, is reported.
    missingId: {
      id = R.id.error_details;
      AppCompatTextView errorDetails = rootView.findViewById(id);
      if (errorDetails == null) {
        break missingId;
      }

      id = R.id.error_details_title;
      AppCompatTextView errorDetailsTitle = rootView.findViewById(id);
      if (errorDetailsTitle == null) {
        break missingId;
      }

      id = R.id.error_stack_trace;
      AppCompatTextView errorStackTrace = rootView.findViewById(id);
      if (errorStackTrace == null) {
        break missingId;
      }

      id = R.id.error_stacktrace_title;
      AppCompatTextView errorStacktraceTitle = rootView.findViewById(id);
      if (errorStacktraceTitle == null) {
        break missingId;
      }

      id = R.id.error_summary;
      AppCompatTextView errorSummary = rootView.findViewById(id);
      if (errorSummary == null) {
        break missingId;
      }

      id = R.id.error_summary_title;
      AppCompatTextView errorSummaryTitle = rootView.findViewById(id);
      if (errorSummaryTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView.
      return new ErrorDetailsActivityBinding((ScrollView) rootView, errorDetails, errorDetailsTitle,
          errorStackTrace, errorStacktraceTitle, errorSummary, errorSummaryTitle);
    }
    // Example: with error_stack_trace absent, id is R.id.error_stack_trace here and the message
    // ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
