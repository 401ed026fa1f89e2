package com.talsatra.android.ui.forms;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.R;
import com.talsatra.android.TalsatraApplication;

import javax.inject.Inject;

/**
 * The button of a SAIL button widget: its label, its style (primary or standard) and the action
 * run when tapped. On a large device the button takes its own width; on a phone it fills the row.
 */
public class ButtonView extends AppCompatButton {

  @Inject
  DeviceAttributes attributes;

  public ButtonView(Context context, String label, boolean primary, boolean disabled, final Runnable onClick) {
    super(context);
    ((TalsatraApplication) context.getApplicationContext()).getApplicationComponent().inject(this);
    setText(label);
    setAllCaps(false);
    setStyle(primary);
    setEnabled(!disabled);
    setOnClickListener(v -> onClick.run());
    setLayoutParams(new LinearLayout.LayoutParams(attributes.isLargeDevice()
        ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  public void setStyle(boolean primary) {
    setBackgroundColor(ContextCompat.getColor(getContext(),
        primary ? R.color.app_accent_color : R.color.button_material_standard));
    setTextColor(ContextCompat.getColor(getContext(),
        primary ? R.color.button_material_primary_text_color : R.color.app_primary_color));
  }
}
