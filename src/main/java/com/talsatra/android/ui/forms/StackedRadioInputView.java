package com.talsatra.android.ui.forms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talsatra.android.R;
import com.talsatra.android.model.forms.interfaces.HasComponentId;

import java.util.List;

/**
 * The UI for a radio button input, one option a line; the value is the index of the checked one.
 */
public class StackedRadioInputView extends RadioGroup implements HasComponentId {
  private final String componentId;
  private List<String> options;
  private Integer selectedOption;

  public StackedRadioInputView(Context context, String componentId) {
    super(context);
    this.componentId = componentId;
    setOrientation(VERTICAL);
  }

  public void setOptions(List<String> options) {
    this.options = options;
  }

  public void setValue(Integer value) {
    selectedOption = value;
  }

  @Override
  public String getComponentId() {
    return componentId;
  }

  /**
   * setOptions and setValue must be called before this. A tap on an option hands its index to the
   * setter.
   */
  public void initialize(boolean readOnly, final ValueSetter<Integer> setter) {
    final LayoutInflater inflater = LayoutInflater.from(getContext());
    for (int index = 0; index < options.size(); ++index) {
      final int optionIndex = index;
      final RadioButton button = (RadioButton) inflater.inflate(R.layout.form_element_radio_stacked, this, false);
      button.setId(View.generateViewId());
      button.setText(options.get(index));
      button.setEnabled(!readOnly);
      addView(button);
      if (selectedOption != null && selectedOption == index) {
        check(button.getId());
      }
      button.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          selectedOption = optionIndex;
          setter.setValue(optionIndex);
        }
      });
    }
  }
}
