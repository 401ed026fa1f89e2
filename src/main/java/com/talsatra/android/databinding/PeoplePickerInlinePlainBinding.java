/*
 * Binds a picker whose LinearLayout root serves as the picker container and which holds one
 * FlowLayout for the picked items. inflate builds the view detached, optionally adds it to a
 * parent, and passes it to bind. bind reuses the root as the container and must find the
 * FlowLayout below it, or it throws with that view's resource name.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.widget.FlowLayout;

public final class PeoplePickerInlinePlainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pickerContainer;

  @NonNull
  public final FlowLayout pickerItemsContainer;

  private PeoplePickerInlinePlainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pickerContainer, @NonNull FlowLayout pickerItemsContainer) {
    this.rootView = rootView;
    this.pickerContainer = pickerContainer;
    this.pickerItemsContainer = pickerItemsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeoplePickerInlinePlainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeoplePickerInlinePlainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the parent only supplies layout parameters, so a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.people_picker_inline_plain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeoplePickerInlinePlainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.

    LinearLayout pickerContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      // Only one child is required here, so id always names picker_items_container when the error
      // below is thrown.
      id = R.id.picker_items_container;
      FlowLayout pickerItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerItemsContainer == null) {
        break missingId;
      }

      // The root is cast a second time for the root field; pickerContainer and the root are the
      // same object.
      return new PeoplePickerInlinePlainBinding((LinearLayout) rootView, pickerContainer,
          pickerItemsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
