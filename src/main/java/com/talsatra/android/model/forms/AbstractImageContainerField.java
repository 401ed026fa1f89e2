package com.talsatra.android.model.forms;

import android.app.Activity;
import android.graphics.Point;

import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.forms.listeners.ScrollPositionChangeListener;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.FieldHelper;

import javax.inject.Inject;

/**
 * A field that shows images: it loads them through the file manager, sized to the screen of the
 * activity it is shown in, and is told of scrolling and of an imminent orientation change.
 */
public abstract class AbstractImageContainerField extends Field implements ScrollPositionChangeListener {
    @Inject
    FileManager fileManager;

    private FieldHelper<?> helper;

    public abstract void beforeOrientationChange();

    protected void setHelper(FieldHelper<?> helper) {
        this.helper = helper;
    }

    protected int getScreenWidth() {
        return getScreenSize().x;
    }

    protected int getScreenHeight() {
        return getScreenSize().y;
    }

    private Point getScreenSize() {
        final Activity activity = helper == null ? null : helper.getActivity();
        return activity == null ? new Point() : getActivitySize(activity);
    }

    @Override
    public void inject(ApplicationComponent applicationComponent) {
        applicationComponent.inject(this);
    }
}
