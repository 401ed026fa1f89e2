/*
 * Plain Exception subclass that carries only the message passed by the caller.
 */
package com.talsatra.android.model

class SimultaneousSitePageLoadException(message: String) : Exception(message)
