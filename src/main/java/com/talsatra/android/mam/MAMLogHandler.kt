package com.talsatra.android.mam

import java.util.logging.Handler
import java.util.logging.LogRecord
import timber.log.Timber

class MAMLogHandler : Handler() {

    /**
     * Supports the plugin conventions of MAM of using java.util.logging.Logger as its logging library,
     * forwarding its log messages to Timber.
     */
    override fun publish(record: LogRecord?) {
        // Null records and null messages are dropped. Every message goes to Timber at info,
        // whatever its level.
        record?.message?.let {
            Timber.i("MAM Logs: $it")
        }
    }

    override fun flush() {}
    override fun close() {}
}
