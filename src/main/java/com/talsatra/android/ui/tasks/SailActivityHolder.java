package com.talsatra.android.ui.tasks;

import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.forms.FieldContainer;

/**
 * The holder of a SAIL screen: besides the form it keeps the form's reevaluation engine.
 */
public class SailActivityHolder<ActivityType extends FragmentActivity> extends InterfaceActivityHolder<ActivityType, FieldContainer> {
    private ReevaluationEngine engine;

    public SailActivityHolder(ActivityType activity, ReevaluationEngine engine) {
        super(activity, null);
        this.engine = engine;
    }

    public ReevaluationEngine getEngine() {
        return engine;
    }

    public void setEngine(ReevaluationEngine engine) {
        this.engine = engine;
    }
}
