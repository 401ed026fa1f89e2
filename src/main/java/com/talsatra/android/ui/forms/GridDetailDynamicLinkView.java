/*
 * Makes a grid detail link return a dynamic-link choice to the screen that opened it. A tap puts
 * the component id into the hosting activity's own intent, sets RESULT_OK and finishes that
 * activity, so the caller receives the id through its activity result.
 */
package com.talsatra.android.ui.forms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.model.forms.ParcelableColumnValue;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.FieldHelper;
import com.torneno.type.cdt.AbstractCdt;

import javax.xml.namespace.QName;

public class GridDetailDynamicLinkView extends GridDetailLinkView implements AbstractGridLinkView.GridDetailView {
    /**
     * The listener is a field initializer, so it exists before the constructor body runs;
     * componentId is read when the listener runs, so it sees the value assigned later.
     */
    private final OnClickListener dynamicLinkListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Activity activity = helper.getActivity();
            Intent data = activity.getIntent();
            // The activity's launching intent is reused as the result data, so every extra it
            // already had is returned along with DYNAMIC_LINK.
            data.putExtra("DYNAMIC_LINK", componentId);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    };

    private String componentId;

    public GridDetailDynamicLinkView(Context context, String title, AbstractCdt element, FieldHelper<?> helper,
                                     ParcelableColumnValue value) {
        super(context, title, element, helper);

        SessionManager sessionManager = ((TalsatraApplication) context.getApplicationContext()).getApplicationComponent().getSessionManager();
        // The component id comes from the "_cId" foreign attribute of the data object resolved
        // through the session manager, and this listener is set only when element is not null.
        if (element != null) {
            componentId = value.getDataObj(sessionManager).getForeignAttributes().get(QName.valueOf("_cId"));
            setOnClickListener(dynamicLinkListener);
        }
    }
}
