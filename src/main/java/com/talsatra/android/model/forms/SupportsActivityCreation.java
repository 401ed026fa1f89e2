package com.talsatra.android.model.forms;

import android.content.Intent;

/**
 * A component that starts an activity and takes its result.
 */
public interface SupportsActivityCreation {
    void onActivityResult(Intent data, FieldActivityCallbackMetadata metadata);

    /**
     * The activity ended without a result.
     */
    void onActivityClosed(FieldActivityCallbackMetadata metadata);
}
