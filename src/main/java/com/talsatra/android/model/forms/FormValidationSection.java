package com.talsatra.android.model.forms;

/**
 * The section that shows the form-level validation messages above the form's buttons.
 */
public class FormValidationSection extends ComponentSection {
    public FormValidationSection(String id, String label, boolean multiColumn, String[] validations) {
        super(id, label, multiColumn, validations);
    }
}
