package com.talsatra.android.background.events

/**
 * The list of sites the user can open changed; showTempoLink tells whether the main app's link is
 * shown beside them.
 */
class DiscoverableSitesUpdatedEvent(val showTempoLink: Boolean)
