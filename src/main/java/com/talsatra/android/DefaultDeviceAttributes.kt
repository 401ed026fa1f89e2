/*
 * Answers device questions for the app from Android resources and system services. The
 * large-screen flag is read once at construction and drives the column layout. Camera presence
 * comes from the package manager, and the form factor is worked out from the current display size
 * converted to dp.
 */
package com.talsatra.android

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.talsatra.android.service.ColumnFormat
import javax.inject.Inject

/**
 * Default implementation of [DeviceAttributes]
 */
class DefaultDeviceAttributes @Inject constructor(context: Application) : DeviceAttributes {
    private val application: Application = context
    private val largeDevice: Boolean = context.resources.getBoolean(R.bool.large_screen)
    override fun isLargeDevice() = largeDevice

    /**
     * Large devices get two columns and every other device gets one.
     */
    override fun getColumnFormat(): ColumnFormat {
        return if (isLargeDevice()) ColumnFormat.TWO_COLUMNS else ColumnFormat.ONE_COLUMN
    }

    override fun hasCamera(context: Context?): Boolean {
        val packageManager = context!!.packageManager
        // Either a back or a front camera is enough for true.
        return (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) ||
                packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT))
    }

    override fun getFormFactor() = with(application.resources.displayMetrics) {
        val heightDp = Utils.pxToDp(this, heightPixels)
        val widthDp = Utils.pxToDp(this, widthPixels)
        FormFactor.getFormFactor(heightDp, widthDp)
    }
}
