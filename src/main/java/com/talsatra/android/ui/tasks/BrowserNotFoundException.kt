package com.talsatra.android.ui.tasks

/**
 * The browser named in the app configuration is not one the app knows how to launch.
 */
class BrowserNotFoundException : RuntimeException()
