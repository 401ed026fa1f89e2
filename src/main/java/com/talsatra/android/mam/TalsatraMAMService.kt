package com.talsatra.android.mam

import android.app.Activity
import android.content.Context
import android.os.Bundle
import java.util.logging.Handler

/**
 * Mobile app management (MAM) enrollment and policy checks. Only MAM variants enroll; the others
 * answer that they are not one.
 */
interface TalsatraMAMService {

    fun setup(context: Context, logHandler: Handler, callback: TalsatraMAMServiceCallback)

    fun isMAMVariant(): Boolean

    fun isMAMLoginBlocked(): Boolean

    fun showMAMBlockingAlert(activity: Activity)

    fun loginAndEnroll(activity: Activity, callback: (Boolean) -> Void)

    fun getAppConfig(): Bundle?

    fun isEnrolledAndCompliantWithCA(): Boolean

    fun isAppWipeRequired(): Boolean

    fun wipeOutMAMData(callback: () -> Unit)
}
