package com.talsatra.android.model.forms;

import android.net.Uri;

import com.talsatra.android.service.TypeService;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.cdt.ButtonWidget;

import java.util.Collections;

/**
 * The secondary button a form's "previous" link adds: pressing it saves into PREVIOUS_BUTTON, which
 * the reevaluation engine hands to the screen to go back instead of sending it to the server.
 */
class PreviousButtonWidget extends ButtonWidget {
  static final String PREVIOUS_BUTTON_SAVE_INTO = "PREVIOUS_BUTTON";

  PreviousButtonWidget(String label, Uri previousHref, TypeService typeService) {
    super(typeService);
    setLabel(label);
    setSaveInto(Collections.singletonList(PREVIOUS_BUTTON_SAVE_INTO));
    setValue(new TypedValue(TalsatraTypeLong.STRING, previousHref.toString()));
  }
}
