/*
 * Displays read-only rich text from a rich-text definition. `buildInput` runs the definition's
 * value through `FormattedTextHandler` and shows the resulting spans in a new `TextView`, or falls
 * back to an "unsupported" layout when the value uses styles the handler cannot render. The field
 * registers itself as the handler's text listener, so later span updates replace the text of the
 * most recently built view. Dependencies must be injected before `buildInput`, because it reads
 * the type service from `sessionManager`.
 */
package com.talsatra.android.model.forms;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TypeService;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.FieldHelper;
import com.torneno.core.expr.portable.cdt.ValueAlignment;
import com.torneno.suiteapi.type.TypedValue;

import javax.inject.Inject;

public class RichTextDisplayField extends Field implements
    GridLayoutComponent, FormattedTextHandler.TextUpdatedListener {

  @Inject
  public SessionManager sessionManager;

  @Inject
  public FileManager fileManager;

  @Inject
  NetworkChangeReceiver networkReceiver;

  /**
   * Set only by the factory; it stays null if the public constructor is used directly.
   */
  private FieldContainer fieldContainer;
  private final com.torneno.type.cdt.RichTextDisplayField config;
  private TextView view;

  public RichTextDisplayField(com.torneno.type.cdt.RichTextDisplayField config) {
    this.config = config;
  }

  /**
   * Factory method to create a field.
   */
  public static ComponentCreator createRichTextDisplayField(
      com.torneno.type.cdt.RichTextDisplayField config, final FieldContainer fieldContainer) {
    // The instance is configured from the definition first and then given its container, which
    // `buildInput` passes to the text handler.
    final RichTextDisplayField field = new RichTextDisplayField(config);
    field.initializeFromComponentConfiguration(config);
    field.fieldContainer = fieldContainer;
    return field;
  }

  @Override
  public void inject(ApplicationComponent component) {
    component.inject(this);
  }

  @Override
  public View buildInput(
      LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper,
      ReevaluationEngine engine) {
    // A null value still builds an empty `TextView`, so the field keeps its place and styling in
    // the form.
    TypedValue value = config.getValue();
    if (value != null) {
      // Requires `inject` to have run; otherwise `sessionManager` is null and this call throws.
      TypeService typeService = sessionManager.getTypeService();
      FormattedTextHandler.Result result = new FormattedTextHandler(
          value,
          this.disabled,
          engine,
          typeService, helper, fileManager, this,
          fieldContainer, networkReceiver).getResult();
      // On the unsupported-styles path, `view` is not assigned, so text updates are not applied to
      // the placeholder layout.
      if (!result.hasUnsupportedStyles()) {
        return buildView(inflater, result.getSpannableStringBuilder());
      } else {
        return inflater.inflate(R.layout.form_element_unsupported, parent, false);
      }
    } else {
      return buildView(inflater, null);
    }
  }

  private View buildView(LayoutInflater inflater, SpannableStringBuilder spanText) {
    // Each build replaces `view`, so `onTextUpdated` only affects the most recently built
    // `TextView`.
    view = new TextView(inflater.getContext());
    // `LinkMovementMethod` makes link spans in the text clickable.
    view.setMovementMethod(LinkMovementMethod.getInstance());
    view.setText(spanText, TextView.BufferType.SPANNABLE);
    // `COMPLEX_UNIT_PX` is used because `getDimension` already returns a pixel value.
    view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
        inflater.getContext().getResources().getDimension(R.dimen.form_text_input_size));

    final Resources resources = inflater.getContext().getResources();
    ViewGroup.MarginLayoutParams marginLayoutParams =
        new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    // Margins are applied only when no label is shown (a blank label or `hideLabel`); with a
    // visible label, no layout params are set here.
    if (Utils.isStringBlank(config.getLabel()) || hideLabel) {
      int verticalMargin = resources.getDimensionPixelSize(R.dimen.form_label_padding);
      marginLayoutParams.setMargins(
          resources.getDimensionPixelSize(R.dimen.edittext_built_in_padding),
          0,
          resources.getDimensionPixelSize(R.dimen.edittext_built_in_padding),
          verticalMargin);
      view.setLayoutParams(new LinearLayout.LayoutParams(marginLayoutParams));
    }

    // A missing alignment is treated as `DEFAULT`, which the switch maps to left.
    ValueAlignment valueAlignment = config.getValueAlignment();
    if (valueAlignment == null) {
      valueAlignment = ValueAlignment.DEFAULT;
    }
    view.setGravity(getGravityForValueAlignment(valueAlignment));
    return view;
  }

  /**
   * Only `RIGHT` and `CENTER` have their own gravity; every other value, including `DEFAULT`,
   * falls back to `Gravity.LEFT`.
   */
  private int getGravityForValueAlignment(ValueAlignment valueAlignment) {
    switch (valueAlignment) {
      case RIGHT:
        return Gravity.RIGHT;
      case CENTER:
        return Gravity.CENTER_HORIZONTAL;
      default:
        return Gravity.LEFT;
    }
  }

  @Override
  public View buildViewForGridLayout(LayoutInflater inflater, ViewGroup parent,
                                     FieldHelper<?> helper, ReevaluationEngine engine) {
    // The grid layout uses exactly the same view as the normal form layout.
    return buildInput(inflater, parent, helper, engine);
  }

  @Override
  public void onTextUpdated(SpannableStringBuilder spanText) {
    // Updates that arrive before a view exists, or after only the unsupported layout was built,
    // are ignored.
    if (view == null) {
      return;
    }
    view.setText(spanText);
  }
}
