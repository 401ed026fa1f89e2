package com.talsatra.android.ui.tasks;

import com.talsatra.android.ui.SimpleTaskCallback;

/**
 * A task whose callback belongs to an activity and is swapped when the activity is recreated.
 */
public interface ActivityBackedTask<ReturnType> {
    void attachCallback(SimpleTaskCallback<ReturnType> callback);

    void detachCallback();
}
