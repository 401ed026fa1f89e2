/*
 * Shows a dynamic link as a tappable row. The constructor inflates the default layout, puts the
 * link's label in the title view and passes each tap to the field helper together with the link,
 * the reevaluation engine and the context.
 */
package com.talsatra.android.ui.forms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.ui.FieldHelper;
import com.torneno.type.cdt.DynamicLink;

@SuppressLint("ViewConstructor")
public class DynamicLinkView extends AbstractLinkView {

    final String componentId;

    @Override
    protected String getComponentId() {
        return componentId;
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // The title view gets the same enabled state, so its look follows the row's.
        super.setEnabled(enabled);
        getTitleView().setEnabled(enabled);
    }

    public DynamicLinkView(final Context context,
                           final DynamicLink link,
                           final String componentId,
                           final ReevaluationEngine reevaluationEngine,
                           final FieldHelper<?> helper) {
        super(context, helper, null);
        this.componentId = componentId;
        inflateDefaultView(context);
        getTitleView().setText(link.getLabel());
        setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View view) {
                helper.onDynamicLinkClicked(link, reevaluationEngine, context);
            }
        });
    }

}
