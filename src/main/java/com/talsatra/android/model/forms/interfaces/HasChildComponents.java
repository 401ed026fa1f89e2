package com.talsatra.android.model.forms.interfaces;

import java.util.Collection;

/**
 * A layout component that holds other components.
 */
public interface HasChildComponents {
    Collection<String> getChildComponentIds();
}
