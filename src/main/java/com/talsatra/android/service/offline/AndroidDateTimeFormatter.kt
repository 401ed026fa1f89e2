/*
 * Formats dates and timestamps for the client expression environment with ICU SimpleDateFormat,
 * building a new formatter on each call.
 */
package com.talsatra.android.service.offline

import com.torneno.environments.client.expr.ClientDateTimeFormatter
import com.ibm.icu.text.SimpleDateFormat
import com.ibm.icu.util.TimeZone
import java.sql.Timestamp
import java.util.Date
import java.util.Locale

class AndroidDateTimeFormatter : ClientDateTimeFormatter() {

    override fun formatLocalDateTime(format: String, locale: Locale, date: Date): String {
        val sdf = SimpleDateFormat(format, locale)
        return sdf.format(date)
    }

    override fun formatLocalTimestamp(format: String, locale: Locale, timestamp: Timestamp): String {
        val sdf = SimpleDateFormat(format, locale)
        // Timestamps are rendered in GMT, while plain dates use the formatter's default ICU zone.
        sdf.timeZone = TimeZone.GMT_ZONE
        return sdf.format(timestamp)
    }
}
