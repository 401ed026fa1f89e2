/*
 * Loads a task feed in the background for a filter and facets and logs an analytics event for
 * unfaceted default or assigned-to-me refreshes. For task refreshes it also updates the session's
 * offline-available tasks feed and collects the IDs of forms still pending server submission. The
 * feed, the manual-refresh flag and those IDs are returned together in one result.
 */
package com.talsatra.android.ui.tasks

import android.content.Context
import com.talsatra.android.database.AccountDataDb
import com.talsatra.android.database.OfflineFormTable
import com.talsatra.android.model.FeedEntryCategory
import com.talsatra.android.model.FeedListLoaderResult
import com.talsatra.android.model.TempoFilter
import com.talsatra.android.model.records.Facet
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.FeedService
import com.talsatra.android.service.SessionManager

class FeedRefreshLoader(
    context: Context?,
    private val feedService: FeedService,
    private val accountDataDb: AccountDataDb?,
    private val session: SessionManager,
    private val filter: TempoFilter?,
    private val facets: List<Facet>?,
    private val isManualRefresh: Boolean,
    private val isTasksRefresh: Boolean,
    private val analyticsService: AnalyticsService
) : SafeAsyncTaskLoader<FeedListLoaderResult>(context) {

    override fun safeLoadInBackground(): FeedListLoaderResult {
        val feed = feedService.fetchFeed(filter, facets)

        // Null and empty facets count the same here. For example, rel "filter-assignedtome" with
        // emptyList() facets logs the feed's entry count.
        if (isRelDefaultOrAssignedToMe() && (facets == null || facets.isEmpty())) {
            analyticsService.logAllUserTasksRefreshed(feed.entryCount, true)
        }

        val offlineUpdateRequests: Set<String> = if (isTasksRefresh) {
            // only fetch 'offline available tasks' if we need to
            if (filter?.href != session.offlineAvailableTasksFilter?.href) {
                session.offlineTasksFeed = feedService.fetchFeed(session.offlineAvailableTasksFilter, null)
            } else {
                session.offlineTasksFeed = feed
            }
            // The IDs go into a HashSet, so duplicates collapse, and each one passes through
            // TASK's addIdPrefix.
            OfflineFormTable(accountDataDb).getAllPendingServerSubmissionFormIds()
                .mapTo(HashSet(), FeedEntryCategory.TASK::addIdPrefix)
        } else {
            // A non-task refresh leaves session.offlineTasksFeed as it was.
            emptySet()
        }
        return FeedListLoaderResult(feed, isManualRefresh, offlineUpdateRequests)
    }

    private fun isRelDefaultOrAssignedToMe(): Boolean {
        val rel = filter?.rel
        // If both the filter rel and the default filter's rel are null, null == null makes this
        // true.
        return rel == session.defaultTasksFilter?.rel || rel == "filter-assignedtome"
    }
}
