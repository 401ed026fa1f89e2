package com.talsatra.android

import kotlin.jvm.JvmStatic

object TimberUtils {

    /**
     * With no trees planted, Timber calls elsewhere produce no output.
     */
    @JvmStatic
    fun configTimber() {
        // No trees are planted.
    }
}
