/*
 * Renders a link object as a titled, tappable row and passes each tap to the hosting activity
 * together with a label taken from the link. The default link layout comes from the superclass,
 * and this view reports no component id.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.model.forms.HasLabel;
import com.talsatra.android.ui.AbstractLinkHandlingActivity;
import com.talsatra.android.ui.FieldHelper;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.GridLink;

public class GenericLinkView extends AbstractLinkView {

    final AbstractCdt linkObject;

    /**
     * Generic view for a link object.
     * Relies on the attached link handling activity to handle the link by implementing {@link com.talsatra.android.ui.AbstractLinkHandlingActivity#onLinkTapped(AbstractCdt, String)}
     */
    public GenericLinkView(Context context, String title, FieldHelper<?> helper, AbstractCdt linkObject) {
        // No third argument is passed to the superclass; this view sets its own click listener
        // below and does not use the superclass's link handling.
        super(context, helper, null);
        inflateDefaultView(context);
        this.linkObject = linkObject;
        getTitleView().setText(title);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = helper.getActivity();
                // Activities that are not AbstractLinkHandlingActivity get no callback, so for
                // them a tap does nothing.
                if (activity instanceof AbstractLinkHandlingActivity) {
                    ((AbstractLinkHandlingActivity) activity).onLinkTapped(linkObject, getLinkLabel(linkObject));
                }
            }
        });
    }

    private String getLinkLabel(AbstractCdt linkObject) {
        // GridLink is tested before the HasLabel interface, so a GridLink's own label is used even
        // when it also implements HasLabel.
        if (linkObject instanceof GridLink) {
            return ((GridLink) linkObject).getLabel();
        } else if (linkObject instanceof HasLabel) {
            return ((HasLabel) linkObject).getLabel();
        }
        //if there's no label, just give it an empty string
        return "";
    }

    @Override
    protected String getComponentId() {
        return null;
    }
}
