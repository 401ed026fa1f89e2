package com.talsatra.android.widget;

import android.content.Context;

import com.talsatra.android.dui.ReevaluationEngine;

/**
 * A list inside a form that keeps its scroll position in the form's engine, so the list comes
 * back at the same place when the form is rendered again after a reevaluation.
 */
public class PositionSavingListView extends ScrollStopEventListView {
    private final ReevaluationEngine engine;
    private final String positionKey;
    private boolean restored;

    public PositionSavingListView(Context context, ReevaluationEngine engine, String componentId) {
        super(context);
        this.engine = engine;
        this.positionKey = "listPosition:" + componentId;
        setOnScrollStopListener(new OnScrollStopListener() {
            @Override
            public void onScrollStop() {
                savePosition();
            }
        });
    }

    private void savePosition() {
        if (engine != null) {
            engine.cacheComponentData(positionKey, getFirstVisiblePosition());
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (!restored && engine != null && getAdapter() != null && getCount() > 0) {
            restored = true;
            Object position = engine.getCachedComponentData(positionKey);
            if (position instanceof Integer && (Integer) position < getCount()) {
                setSelection((Integer) position);
            }
        }
    }
}
