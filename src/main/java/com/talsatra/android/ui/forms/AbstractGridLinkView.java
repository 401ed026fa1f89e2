package com.talsatra.android.ui.forms;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.talsatra.android.ui.AbstractLinkHandlingActivity;
import com.talsatra.android.ui.FieldHelper;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.DynamicLink;

import javax.xml.namespace.QName;

/**
 * A link shown in a grid cell or on the grid detail screen. A tap follows the link through the
 * screen's link handling, unless a subclass sets its own click listener.
 */
public abstract class AbstractGridLinkView extends AbstractLinkView {

    /**
     * Marks the views shown on the grid detail screen.
     */
    public interface GridDetailView {
    }

    protected final AbstractCdt linkObject;

    public AbstractGridLinkView(final Context context, final AbstractCdt linkObject, FieldHelper<?> helper) {
        super(context, helper, hrefOf(linkObject));
        this.linkObject = linkObject;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity instanceof AbstractLinkHandlingActivity && AbstractGridLinkView.this.linkObject != null) {
                    CharSequence title = getText();
                    ((AbstractLinkHandlingActivity) activity).onLinkTapped(AbstractGridLinkView.this.linkObject,
                        title == null ? null : title.toString());
                }
            }
        });
    }

    private static Uri hrefOf(AbstractCdt linkObject) {
        if (linkObject instanceof DynamicLink && ((DynamicLink) linkObject).getHref() != null) {
            return Uri.parse(((DynamicLink) linkObject).getHref());
        }
        return null;
    }

    /**
     * The id of the component the link belongs to (its "_cId" attribute).
     */
    @Override
    protected String getComponentId() {
        return linkObject == null ? null : linkObject.getForeignAttributes().get(QName.valueOf("_cId"));
    }
}
