package com.talsatra.android.model.forms.interfaces;

import com.talsatra.android.widget.PositionSavingListView;

/**
 * A component that shows its content in a list filling the form.
 */
public interface ContentViewComponent {
    PositionSavingListView getListView();
}
