/*
 * Declares what an editable grid needs from a cell field: injection from the application
 * component, a view built from the inflater, helper and reevaluation engine that form fields
 * receive, validity with its messages as one string, and Android Resources.
 */
package com.talsatra.android.model.forms;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.ui.FieldHelper;

/**
 * A field that can be shown in a cell of an editable grid.
 */
public interface GridLayoutComponent {
    void inject(ApplicationComponent applicationComponent);

    View buildViewForGridLayout(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine);

    boolean isValid();

    String getValidationMessages();

    void setResources(Resources resources);
}
