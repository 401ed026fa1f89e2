package com.talsatra.android.model.forms.interfaces;

import com.talsatra.android.model.forms.ComponentCreator;

import java.util.Collection;

/**
 * A layout component that can look up the components it holds.
 */
public interface CanFindChildComponents {
    Collection<ComponentCreator> getChildComponents();

    ComponentCreator findComponent(String componentId);
}
