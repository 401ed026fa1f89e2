package com.talsatra.android.utils

import android.content.res.Resources
import com.talsatra.android.R
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The time from now until date in its largest whole unit, abbreviated ("3d", "5h", "20m"), or
 * "a moment ago" text when under a minute. Without resources the number of minutes is given.
 */
fun humanizeTimeDifference(now: Date, resources: Resources?, date: Date): String {
    val minutes = TimeUnit.MILLISECONDS.toMinutes(Math.abs(date.time - now.time))
    if (resources == null) return minutes.toString()
    val days = TimeUnit.MINUTES.toDays(minutes)
    return when {
        days >= 365 -> resources.getString(R.string.year_abv, days / 365)
        days >= 1 -> resources.getString(R.string.day_abv, days)
        minutes >= 60 -> resources.getString(R.string.hour_abv, minutes / 60)
        minutes >= 1 -> resources.getString(R.string.minute_abv, minutes)
        else -> resources.getString(R.string.a_moment_ago)
    }
}
