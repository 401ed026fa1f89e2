/*
 * Shows a non-download link inside a grid detail screen, using the same layout as the grid detail
 * document link so both kinds of link look alike. It fills its parent, stacks its children
 * vertically, and relies on AbstractGridLinkView for link handling.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talsatra.android.R;
import com.talsatra.android.ui.FieldHelper;
import com.torneno.type.cdt.AbstractCdt;

public class GridDetailLinkView extends AbstractGridLinkView implements AbstractGridLinkView.GridDetailView {

    protected final TextView columnLabelView;

    /**
     * The progress view is registered with the superclass even though this link does not download,
     * because the shared layout contains one.
     */
    public GridDetailLinkView(Context context, String title, AbstractCdt linkObject, FieldHelper<?> helper) {
        super(context, linkObject, helper);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.grid_details_document_link, this, true);
        // The title text goes into grid_column_value through setTitleView. The grid_column_label
        // view kept in columnLabelView gets no text here.
        setTitleView((TextView) findViewById(R.id.grid_column_value));
        setProgressView((ProgressBar) findViewById(R.id.grid_link_progress));

        columnLabelView = (TextView) findViewById(R.id.grid_column_label);
        getTitleView().setText(title);
    }
}
