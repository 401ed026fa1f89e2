package com.talsatra.android.model.forms.interfaces;

import com.talsatra.android.model.forms.focus.FocusData;

/**
 * An input view that can describe its focus (e.g. the cursor) so it can be restored.
 */
public interface FocusableView {
    FocusData getFocusData();

    /**
     * Keeps the current focus data before the view is replaced.
     */
    void preserveFocusData();
}
