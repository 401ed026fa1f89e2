package com.talsatra.android.model.forms;

/**
 * Remembers which form component started an activity (camera, file picker, barcode scanner...) so
 * the activity's result goes back to it.
 */
public class FieldActivityCallbackMetadata {
    private final String id;

    public FieldActivityCallbackMetadata(String componentId) {
        this.id = componentId;
    }

    /**
     * The id of the component waiting for the result.
     */
    public String getId() {
        return id;
    }
}
