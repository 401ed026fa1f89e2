/*
 * Binds one grid cell: an avatar flipper, a name, a description and an image view under a
 * LinearLayout root. inflate creates the cell without attaching it, optionally adds it to a
 * parent, and passes it to bind. bind looks up the four views below the root in a fixed order,
 * stops at the first one missing, and builds the binding only when all four are found.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.ui.forms.SafeImageView;
import com.talsatra.android.widget.CircularImageLoaderFlipper;

public final class PickerGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageLoaderFlipper peoplePickerAvatarFlipper;

  @NonNull
  public final TextView pickerItemDescription;

  @NonNull
  public final TextView pickerItemName;

  @NonNull
  public final SafeImageView sailPickerImageView;

  private PickerGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageLoaderFlipper peoplePickerAvatarFlipper,
      @NonNull TextView pickerItemDescription, @NonNull TextView pickerItemName,
      @NonNull SafeImageView sailPickerImageView) {
    this.rootView = rootView;
    this.peoplePickerAvatarFlipper = peoplePickerAvatarFlipper;
    this.pickerItemDescription = pickerItemDescription;
    this.pickerItemName = pickerItemName;
    this.sailPickerImageView = sailPickerImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the parent only lends layout parameters, so attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.picker_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerGridItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookup order decides which id an error names: if both the name and the image view are
    // absent, the name's id is reported because it is tried first.
    missingId: {
      id = R.id.people_picker_avatar_flipper;
      CircularImageLoaderFlipper peoplePickerAvatarFlipper = ViewBindings.findChildViewById(rootView, id);
      if (peoplePickerAvatarFlipper == null) {
        break missingId;
      }

      id = R.id.picker_item_description;
      TextView pickerItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (pickerItemDescription == null) {
        break missingId;
      }

      id = R.id.picker_item_name;
      TextView pickerItemName = ViewBindings.findChildViewById(rootView, id);
      if (pickerItemName == null) {
        break missingId;
      }

      id = R.id.sail_picker_image_view;
      SafeImageView sailPickerImageView = ViewBindings.findChildViewById(rootView, id);
      if (sailPickerImageView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // root of the wrong type can fail the cast.
      return new PickerGridItemBinding((LinearLayout) rootView, peoplePickerAvatarFlipper,
          pickerItemDescription, pickerItemName, sailPickerImageView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
