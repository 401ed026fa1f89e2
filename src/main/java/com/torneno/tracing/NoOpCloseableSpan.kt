package com.torneno.tracing

/**
 * The span handed out when nothing is traced: closing it records nothing.
 */
object NoOpCloseableSpan : CloseableSpan {
    override fun close() {
    }

    override fun isNoOp() = true
}
