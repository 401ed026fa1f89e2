/*
 * Shows a dynamic link as one cell of a table grid. A tap is passed to the field helper together
 * with the link, the re-evaluation engine and the context. The cell returns its component id to
 * the base class and reads its text from the title view.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.view.View;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.forms.PagingGridData;
import com.talsatra.android.ui.FieldHelper;
import com.torneno.type.cdt.DynamicLink;

public class GridDynamicLinkView extends AbstractGridLinkView implements TableGridView.TableGridViewCell {

    final String componentId;

    public GridDynamicLinkView(Context context, String title, DynamicLink linkObject, String componentId, final ReevaluationEngine engine,
                               final FieldHelper<?> helper, OnTouchListener touchListener) {
        super(context, linkObject, helper);
        this.componentId = componentId;
        inflateDefaultView(context);
        setOnTouchListener(touchListener);
        getTitleView().setText(title);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper receives the engine, so it decides how the dynamic link is evaluated;
                // this view only passes the tap on.
                helper.onDynamicLinkClicked(linkObject, engine, context);
            }
        });
    }

    @Override
    public String getText() {
        // The cast assumes the title view's text is a String.
        return (String) getTitleView().getText();
    }

    @Override
    protected String getComponentId() {
        return componentId;
    }

    /**
     * Alignment is ignored, so the title keeps the default link layout's gravity whatever the
     * column alignment is.
     */
    @Override
    public void setAlignment(PagingGridData.Alignment alignment) {
    }
}
