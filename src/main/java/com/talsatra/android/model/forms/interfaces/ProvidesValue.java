package com.talsatra.android.model.forms.interfaces;

import com.talsatra.android.model.LabelValue;
import com.talsatra.android.service.TypeService;
import com.torneno.suiteapi.type.TypedValue;

/**
 * A component whose value is saved into its save-into expression.
 */
public interface ProvidesValue<T> {
    LabelValue getValue();

    T getInternalValue();

    TypedValue getTypedValue(TypeService typeService);

    String getSaveInto();
}
