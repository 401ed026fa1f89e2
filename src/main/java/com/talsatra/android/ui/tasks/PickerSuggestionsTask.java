package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.dui.ReevaluationRequest;
import com.torneno.suiteapi.type.TypedValue;

import java.util.Collections;

import javax.inject.Inject;

/**
 * Asks the server for a picker field's suggestions: the picker's search text is sent as a
 * reevaluation of the form, whose response carries the suggestions.
 */
public class PickerSuggestionsTask extends InjectingAsyncTask<FormService.ReevaluationResponse> {
  @Inject
  FormService formService;

  @Inject
  SessionManager session;

  private final ReevaluationRequest request;
  private final TypedValue currentState;
  private final Uri url;

  public PickerSuggestionsTask(Context context, ReevaluationRequest request,
      TypedValue currentState, Uri url) {
    super(context);
    getApplicationComponent().inject(this);
    this.request = request;
    this.currentState = currentState;
    this.url = url;
  }

  @Override
  public FormService.ReevaluationResponse call() {
    return formService.reevaluate(Collections.singletonList(request), currentState, null, url);
  }
}
