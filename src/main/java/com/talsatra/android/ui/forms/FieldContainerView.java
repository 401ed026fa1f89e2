package com.talsatra.android.ui.forms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talsatra.android.Utils;
import com.talsatra.android.databinding.BaseFieldViewBinding;
import com.talsatra.android.model.forms.interfaces.HasComponentId;

/**
 * The frame around a form field's input: help tooltip, instructions, label, the input itself,
 * and the validation message with its indicator.
 */
public class FieldContainerView extends LinearLayout {
    private static final String REQUIRED_MARKER = " *";

    private final BaseFieldViewBinding binding;
    private View inputView;
    private boolean instructionsAbove = true;

    public FieldContainerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = BaseFieldViewBinding.inflate(LayoutInflater.from(context), this);
        binding.elementValidation.setVisibility(GONE);
        binding.validationIndicator.setVisibility(GONE);
    }

    /**
     * Places the input right below the label, replacing the one shown before.
     */
    public void setInputView(View view) {
        if (inputView != null) {
            removeView(inputView);
        }
        inputView = view;
        if (view != null) {
            addView(view, indexOfChild(binding.elementLabel) + 1);
        }
    }

    public View getInputView() {
        return inputView;
    }

    /**
     * The id of the component the input shows, or null when the input does not tell it.
     */
    public String getFieldId() {
        return inputView instanceof HasComponentId ? ((HasComponentId) inputView).getComponentId() : null;
    }

    /**
     * Moves the focus to the input, e.g. to the field that the server found invalid.
     */
    public void focusOnInputView() {
        if (inputView != null) {
            inputView.requestFocus();
        }
    }

    public void setLabel(String label, String helpTooltip, boolean required, boolean hideLabel) {
        final boolean showLabel = !hideLabel && !Utils.isStringBlank(label);
        binding.elementLabel.setText(showLabel ? (required ? label + REQUIRED_MARKER : label) : null);
        binding.elementLabel.setVisibility(showLabel ? VISIBLE : GONE);
        binding.elementHelpTooltipIcon.setMessage(helpTooltip);
        binding.elementHelpTooltipIcon.setVisibility(Utils.isStringBlank(helpTooltip) ? GONE : VISIBLE);
    }

    /**
     * Instructions show above the input by default; below it, after the validation message,
     * otherwise.
     */
    public void setInstructionsAbove(boolean above) {
        if (above == instructionsAbove) {
            return;
        }
        instructionsAbove = above;
        removeView(binding.elementInstructions);
        addView(binding.elementInstructions, above ? indexOfChild(binding.elementLabel) : indexOfChild(binding.elementValidation) + 1);
    }

    public void setInstructions(String instructions) {
        binding.elementInstructions.setText(instructions);
        binding.elementInstructions.setVisibility(Utils.isStringBlank(instructions) ? GONE : VISIBLE);
    }

    /**
     * Tells an input that loads its content when seen (an image gallery) that its section became
     * visible.
     */
    public void parentVisibilityChanged(int visibility) {
        if (visibility == VISIBLE && inputView instanceof ImageGalleryView) {
            ((ImageGalleryView) inputView).parentVisibilityChanged();
        }
    }

    /**
     * Shows the message with the indicator, or hides both when the field is valid and has no
     * message.
     */
    public void setValidation(boolean invalid, String message) {
        final boolean hasMessage = !Utils.isStringBlank(message);
        binding.validationIndicator.setVisibility(invalid || hasMessage ? VISIBLE : GONE);
        binding.elementValidation.setText(hasMessage ? message : null);
        binding.elementValidation.setVisibility(hasMessage ? VISIBLE : GONE);
    }
}
