/*
 * Binds a layout with a RelativeLayout root holding a LinearLayout button bar, two Buttons and a
 * LinearLayout found under drawing_view. inflate produces the view, and bind resolves the four
 * children in order. bind throws with the first missing id's resource name, so every field of a
 * returned binding is non-null.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class DrawNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final Button clearButton;

  /**
   * Found under id drawing_view and cast to LinearLayout, so the layout must declare a
   * LinearLayout, or a subclass of it, at that id.
   */
  @NonNull
  public final LinearLayout drawingView;

  @NonNull
  public final Button saveButton;

  private DrawNoteBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonBar,
      @NonNull Button clearButton, @NonNull LinearLayout drawingView, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.clearButton = clearButton;
    this.drawingView = drawingView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params. The optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.draw_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawNoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The lookup order is button_bar, clear_button, drawing_view, save_button. For example, if
      // clear_button and save_button are both absent, only clear_button is reported.
      id = R.id.button_bar;
      LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.drawing_view;
      LinearLayout drawingView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has succeeded. A root that is not a
      // RelativeLayout therefore fails with ClassCastException only when all four children exist.
      return new DrawNoteBinding((RelativeLayout) rootView, buttonBar, clearButton, drawingView,
          saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
