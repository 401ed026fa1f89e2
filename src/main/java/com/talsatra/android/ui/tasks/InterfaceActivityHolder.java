package com.talsatra.android.ui.tasks;

import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.model.forms.FieldContainer;

/**
 * A ComponentActivityHolder that also keeps the form (field container) the screen shows, so it
 * survives the screen's recreation.
 */
public class InterfaceActivityHolder<ActivityType extends FragmentActivity, ContainerType extends FieldContainer>
    extends ComponentActivityHolder<ActivityType> {
    private ContainerType currentFieldContainer;

    public InterfaceActivityHolder(ActivityType activity, ContainerType fieldContainer) {
        super(activity);
        this.currentFieldContainer = fieldContainer;
    }

    public ContainerType getCurrentFieldContainer() {
        return currentFieldContainer;
    }

    public void setCurrentFieldContainer(ContainerType currentFieldContainer) {
        this.currentFieldContainer = currentFieldContainer;
    }
}
