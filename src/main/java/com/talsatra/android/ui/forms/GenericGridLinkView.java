package com.talsatra.android.ui.forms;

import android.content.Context;
import android.view.Gravity;

import com.talsatra.android.model.forms.PagingGridData;
import com.talsatra.android.ui.FieldHelper;
import com.torneno.type.cdt.Component;

/**
 * A link cell in a table grid for the link kinds without a cell of their own; a tap follows the
 * link through the screen's link handling.
 */
public class GenericGridLinkView extends AbstractGridLinkView implements TableGridView.TableGridViewCell {

    public GenericGridLinkView(Context context, String title, Component linkObject, FieldHelper<?> helper,
                               PagingGridData.Alignment alignment, OnTouchListener touchListener) {
        super(context, linkObject, helper);
        setGravity(Gravity.CENTER_VERTICAL);
        inflateDefaultView(context);
        setOnTouchListener(touchListener);
        setAlignment(alignment);
        getTitleView().setText(title);
    }

    @Override
    public void setAlignment(PagingGridData.Alignment alignment) {
        if (alignment != null) {
            getTitleView().setGravity(alignment.asGravity() | Gravity.CENTER_VERTICAL);
        }
    }
}
