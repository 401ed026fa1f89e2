package com.talsatra.android.react

import com.facebook.react.bridge.ReactContext

/**
 * Native events sent to the React Native application.
 */
interface ReactEvents {
    fun emitOfflineStateEvent(context: ReactContext, isOffline: Boolean)
}
