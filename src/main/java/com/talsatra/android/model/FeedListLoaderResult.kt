package com.talsatra.android.model

/**
 * What a feed loader hands back: the feed, whether the user asked for the refresh, and the ids of
 * entries whose offline submission is still pending (invalid to act on until it goes through).
 */
class FeedListLoaderResult @JvmOverloads constructor(
    val feed: Feed,
    val isManualRefresh: Boolean = false,
    val invalidEntryIds: Set<String> = emptySet()
)
