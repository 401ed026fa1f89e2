package com.talsatra.android.background.events

/**
 * Posted on the bus when the stored pending forms changed, so lists and counters reload them.
 */
class PendingFormsChanged
