/*
 * Builds the header row for a form section and manages collapsing the column view groups under it.
 * The constructor inflates one of two layouts, depending on whether the section has its own
 * validations: one shows the validation messages, the other holds the expand arrow. Callers must
 * pass the columns through setColumnViewGroups and the child validation state through
 * setChildValidations before calling setInitialCollapsedState or setHeaderOnClick, because the
 * collapse logic reads both. The collapsed flag is stored in the task holder's cache under the
 * section id.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.model.forms.ComponentSection;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.widget.animations.Animations;

public class SectionHeaderView extends LinearLayout {
    private final boolean isInitiallyCollapsed;
    private boolean childrenHaveValidations;
    private boolean sectionHasValidations;
    /**
     * Stays false until setInitialCollapsedState sets it; after that, each header click flips it.
     */
    private boolean isCollapsed = false;
    private boolean isCollapsible;
    private String sectionId;
    private View expandArrow;
    private LinearLayout header;
    /**
     * Column containers that are hidden or shown together; null entries are skipped.
     */
    private ViewGroup[] columns;
    private TextView headerText;
    private FieldHelper<?> componentHelper;

    public SectionHeaderView(Context context, FieldHelper<?> componentHelper, ComponentSection section, ViewGroup parent,
            LayoutInflater inflater) {
        super(context);

        this.isCollapsible = section.getIsCollapsible();
        this.isInitiallyCollapsed = section.getIsInitiallyCollapsed();

        this.componentHelper = componentHelper;
        this.sectionId = section.getId();
        sectionHasValidations = section.getHasSectionValidations();

        String sectionHeaderText = section.getLabel();

        if (sectionHasValidations) {
            // This layout sets no expand arrow, so expandArrow stays null, and collapsing is then
            // never enabled for the section.
            header = (LinearLayout) inflater.inflate(R.layout.form_section_with_validations, this, true);
            headerText = (TextView) header.findViewById(R.id.section_heading);
            fillWithValidations((TextView) header.findViewById(R.id.validation_text),
                    section.getValidations());
        } else {
            header = (LinearLayout) inflater.inflate(R.layout.section_header, this, true);
            headerText = (TextView) header.findViewById(R.id.section_header_text);
            expandArrow = header.findViewById(R.id.expand_arrow);
        }

        // When the label is blank on a validation section, only the heading is hidden so the
        // validation text still shows; otherwise the whole header is hidden.
        if (Utils.isStringBlank(sectionHeaderText)) {
            if (sectionHasValidations) {
                headerText.setVisibility(GONE);
            } else {
                header.setVisibility(GONE);
            }
        } else {
            headerText.setText(sectionHeaderText);
        }
    }

    private void fillWithValidations(TextView textView, String[] validations) {
        // One message is shown as it is; several become bullet lines with no trailing newline, so
        // {"A","B"} gives "• A\n• B".
        if (validations.length == 1) {
            textView.setText(validations[0]);
        } else {
            String text = "";
            for (int i = 0; i < validations.length; i++) {
                text += "\u2022 " + validations[i];
                if (i != validations.length - 1) {
                    text += "\n";
                }
            }
            textView.setText(text);
        }
    }

    public void toggleSectionVisibility(boolean animate) {
        // Sections whose children have validations never hide their columns or write to the cache
        // here.
        if (!childrenHaveValidations) {
            for (ViewGroup column : columns) {
                if (column != null) {
                    // Callers flip isCollapsed before calling this method, so it applies the new
                    // state instead of inverting it.
                    column.setVisibility(isCollapsed ? GONE : VISIBLE);
                }
            }

            if (isCollapsed) {
                // The arrow turns 0→180 on collapse and 180→0 on expand; setFillAfter keeps the
                // final angle after the animation ends.
                Animation expand = Animations.rotateAroundCenter(0, 180,
                        animate ? Animations.Duration.MEDIUM : Animations.Duration.INSTANT, null);
                expand.setFillAfter(true);
                expandArrow.startAnimation(expand);
            } else {
                Animation expand = Animations.rotateAroundCenter(180, 0,
                        animate ? Animations.Duration.MEDIUM : Animations.Duration.INSTANT, null);
                expand.setFillAfter(true);
                expandArrow.startAnimation(expand);
            }

            // Records the current collapsed flag under the section id.
            componentHelper.getTaskHolder().addCacheData(sectionId, isCollapsed);
        }
    }

    public void setInitialCollapsedState(Boolean toggleForceOverride) {
        // don't set state for uncollapsible sections, or sections holding validations
        if (isCollapsible && !childrenHaveValidations && !sectionHasValidations) {
            // A null override falls back to the section's own default; true or false forces that
            // state.
            isCollapsed = (toggleForceOverride == null) ? isInitiallyCollapsed : toggleForceOverride;
            if (isCollapsed) {
                // Only a collapsed start needs applying, with no animation, so the section appears
                // already collapsed.
                toggleSectionVisibility(false);
            }
            expandArrow.setVisibility(VISIBLE);
        } else {
            // Sections that cannot collapse are recorded as expanded.
            componentHelper.getTaskHolder().addCacheData(sectionId, false);
        }
    }

    /**
     * After an expand, tells each FieldContainerView in every column that its parent became
     * visible; other child views are left alone.
     */
    private void rebuildChildComponents() {
        for (ViewGroup column : columns) {
            if (column != null) {
                int kids = column.getChildCount();
                for (int i = 0; i < kids; i++) {
                    View child = column.getChildAt(i);
                    if (child instanceof FieldContainerView) {
                        ((FieldContainerView) child).parentVisibilityChanged(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void setHeaderOnClick() {
        // don't add click listeners to header views that are not collapsible, or contain validations
        if (isCollapsible && !childrenHaveValidations && !sectionHasValidations) {
            header.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag must flip before the toggle, because toggleSectionVisibility reads
                    // it to decide the direction.
                    isCollapsed = !isCollapsed;
                    toggleSectionVisibility(true);
                    //If the section is EXPANDING, rebuild the child components.
                    if (!isCollapsed) {
                        rebuildChildComponents();
                    }
                }
            });
        }
    }

    public void setColumnViewGroups(ViewGroup[] groups) {
        this.columns = groups;
    }

    public void setChildValidations(boolean hasValidations) {
        childrenHaveValidations = hasValidations;
    }

    public TextView getHeaderTextView() {
        return headerText;
    }
}
