/*
 * Binds one list row: an avatar flipper, name and description text, a remove icon and an image
 * view, all under a LinearLayout root. inflate creates the row unattached, optionally adds it to a
 * parent, and hands it to bind. bind checks the five views below the root in a fixed order and
 * throws naming the first one absent. Otherwise it builds a binding whose fields are final.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;
import com.talsatra.android.ui.forms.SafeImageView;
import com.talsatra.android.widget.CircularImageLoaderFlipper;

public final class PickerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageLoaderFlipper peoplePickerAvatarFlipper;

  @NonNull
  public final TextView pickerItemDescription;

  @NonNull
  public final TextView pickerItemName;

  @NonNull
  public final ImageView pickerRemoveItem;

  @NonNull
  public final SafeImageView sailPickerImageView;

  private PickerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageLoaderFlipper peoplePickerAvatarFlipper,
      @NonNull TextView pickerItemDescription, @NonNull TextView pickerItemName,
      @NonNull ImageView pickerRemoveItem, @NonNull SafeImageView sailPickerImageView) {
    this.rootView = rootView;
    this.peoplePickerAvatarFlipper = peoplePickerAvatarFlipper;
    this.pickerItemDescription = pickerItemDescription;
    this.pickerItemName = pickerItemName;
    this.pickerRemoveItem = pickerRemoveItem;
    this.sailPickerImageView = sailPickerImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only provides layout parameters; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.picker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The row uses the same ids as the grid cell binding plus picker_remove_item, so the same
      // lookups run here with one extra step before the image view.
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

      // The remove icon is looked up as a plain ImageView; if it is absent, picker_remove_item is
      // the name reported, even when the image view after it is also absent.
      id = R.id.picker_remove_item;
      ImageView pickerRemoveItem = ViewBindings.findChildViewById(rootView, id);
      if (pickerRemoveItem == null) {
        break missingId;
      }

      id = R.id.sail_picker_image_view;
      SafeImageView sailPickerImageView = ViewBindings.findChildViewById(rootView, id);
      if (sailPickerImageView == null) {
        break missingId;
      }

      // The root cast happens only here, after all five lookups, so a root of another type fails
      // with ClassCastException rather than a missing-view error.
      return new PickerListItemBinding((LinearLayout) rootView, peoplePickerAvatarFlipper,
          pickerItemDescription, pickerItemName, pickerRemoveItem, sailPickerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
