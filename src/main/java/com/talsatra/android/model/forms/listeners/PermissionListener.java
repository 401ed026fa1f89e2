package com.talsatra.android.model.forms.listeners;

/**
 * Told when a permission it asked for is granted.
 */
public interface PermissionListener {
    void onPermissionGranted(int requestCode);
}
