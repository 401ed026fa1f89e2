package com.talsatra.android.service.offline

import com.ibm.icu.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

/**
 * Retrieves ICU TimeZone objects by ID, caching them.
 */
object TimeZoneUtilsICU {
    // Cache of time zones by ID; null or empty IDs are stored under NULL_SENTINEL.
    private val idToTimeZoneMap: ConcurrentMap<String, TimeZone> = ConcurrentHashMap()
    private const val NULL_SENTINEL = "***"
    fun getTimeZoneOrGMT(timeZoneId: String?): TimeZone {
        // Null and empty IDs share one cache entry.
        val sentinelKey = timeZoneId?.takeIf { it.isNotEmpty() } ?: NULL_SENTINEL
        var cachedAnswer = idToTimeZoneMap[sentinelKey]
        if (cachedAnswer != null) {
            return cachedAnswer
        }
        val newAnswer = TimeZone.getTimeZone(timeZoneId?.takeIf { it.isNotEmpty() } ?: "GMT")
        // When two threads race, the first stored instance wins and both callers return it.
        cachedAnswer = idToTimeZoneMap.putIfAbsent(sentinelKey, newAnswer)
        return cachedAnswer ?: newAnswer
    }

    /**
     * Must stay below the map declaration, because initializers run in order and the map would
     * still be null.
     */
    val GMT: TimeZone = getTimeZoneOrGMT("GMT")
}
