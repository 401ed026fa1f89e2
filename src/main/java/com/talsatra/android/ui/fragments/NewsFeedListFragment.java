/*
 * News-feed version of the feed list fragment. It reads its feed and default filter from the
 * session's news feed, opens entry details on tap, and builds per-entry popup menus for opening a
 * case, sharing, unsubscribing and viewing. Unsubscribing asks for confirmation first, then runs
 * an UnsubscribeTask whose success callback animates the entry out of the list. The search option
 * appears only while the session has a search URL. Picking a filter updates both the superclass
 * state and the accounts' current account filter.
 */
package com.talsatra.android.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.talsatra.android.R;
import com.talsatra.android.model.Feed;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.TempoFilter;
import com.talsatra.android.ui.BaseTalsatraActivity;
import com.talsatra.android.ui.ComposeMessageActivity;
import com.talsatra.android.ui.FeedSearchResultsActivity;
import com.talsatra.android.ui.OpenCaseActivity;
import com.talsatra.android.ui.tasks.UnsubscribeTask;

public abstract class NewsFeedListFragment extends FeedListFragment {

    /**
     * A filter held by this fragment wins; otherwise the news feed's own current filter is used,
     * or null when the session has no news feed.
     */
    @Override
    protected TempoFilter getCurrentFeedFilter() {
        if (filter != null) {
            return filter;
        }
        return session.getNewsFeed() != null ? session.getNewsFeed().getCurrentFeedFilter() : null;
    }

    @Override
    public Feed getSessionFeed() {
        return session.getNewsFeed();
    }

    @Override
    protected void onFeedEntryClicked(FeedEntry entry) {
        startViewEntryDetailsActivity(entry.getId());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.news_list_menu, menu);
        // The search item is removed when there is no session or no search URL, so it can only be
        // chosen when searching is possible.
        if (session == null || session.getSearchUrl() == null) {
            menu.removeItem(R.id.menu_search);
        }
    }

    /**
     * Checks the search URL again before navigating and returns false without starting anything
     * when it is missing; the caller ignores the result.
     */
    private boolean onSearchRequested() {
        if (session.getSearchUrl() == null) {
            return false;
        }
        startActivity(new Intent(getActivity(), FeedSearchResultsActivity.class));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so disabled items and ids other than search are reported as
        // handled without further action.
        if (!item.isEnabled()) {
            return true;
        }

        if (item.getItemId() == R.id.menu_search) {
            onSearchRequested();
        }

        return true;
    }

    @Override
    public void onFilterPicked(final TempoFilter filter) {
        // The superclass handles the pick first, then the choice is stored as the current
        // account's filter on the accounts provider.
        super.onFilterPicked(filter);
        accounts.setCurrentAccountFilter(filter);
    }

    @Override
    public void onFloatingActionButtonClickListener() {
        startSendMessageActivity(ComposeMessageActivity.SendMessageType.ALL);
    }

    @Override
    public String getDefaultDialogErrorTitle() {
        return getString(R.string.news_error_title);
    }

    /**
     * The feed name is both the dialog title and the value inserted into the confirmation message;
     * entryId is carried through so the matching row can be animated away after a successful
     * unsubscribe.
     */
    private final void confirmUnsubscribe(final String feedName, final String feedId, final Uri unsubscribeUrl, final String entryId) {
        final String confirmMessage = getString(R.string.unsubscribe_confirm_message, feedName);
        final GenericAlertDialogFragment dialog = new GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder(feedName, confirmMessage)
                .positiveLabelButton(getString(R.string.unsubscribe_ok))
                .negativeButton(getString(R.string.cancel))
                .listener(new GenericAlertDialogFragment.DialogActions() {
                    @Override
                    public void onPositiveButtonClick(final Activity activity) {
                        // Only the positive button does anything; cancelling leaves the
                        // subscription untouched.
                        doUnsubscribe(feedId, unsubscribeUrl, entryId);
                    }

                    @Override
                    public void onNegativeButtonClick(final Activity activity) {
                        // no-op
                    }

                    @Override
                    public void onNeutralButtonClick() {
                        // no-op
                    }
                }).create();
        dialog.show(getFragmentManager(), "genericDialogFragmentTag");
    }

    private final void doUnsubscribe(final String feedId, final Uri unsubscribeUrl, final String entryId) {
        // The cast requires the hosting activity to be a BaseTalsatraActivity.
        BaseTalsatraActivity activity = (BaseTalsatraActivity) getActivity();
        new UnsubscribeTask(feedId, unsubscribeUrl, activity) {
            @Override
            protected void onSuccess(Void result) {
                // The list changes only in the success callback, so the entry stays in the list if
                // the task does not succeed.
                animateEntryAndUpdateList(entryId);
            }
        }.execute();
    }

    @Override
    boolean onPopupMenuItemClick(MenuItem item, FeedEntry entry) {
        switch (item.getItemId()) {
            case R.id.menu_open_a_case:
                OpenCaseActivity.startOpenCaseActivity(entry.getId(),
                        entry.getOpenCaseUrl(),
                        entry.getEntryDetailsUrl(),
                        INTENT_OPEN_A_CASE,
                        getActivity());
                return true;
            case R.id.menu_share:
                startShareActivity(entry);
                analyticsService.logShareInvoked(0);
                return true;
            case R.id.menu_unsubscribe:
                // Unsubscribe goes through the confirmation dialog rather than starting the task
                // directly.
                confirmUnsubscribe(entry.getFeedName(), entry.getFeedId(), entry.getUnsubscribeUrl(), entry.getId());
                return true;
            case R.id.menu_view_entry:
                startViewEntryDetailsActivity(entry.getId());
                return true;
        }
        // Ids not handled above return false.
        return false;
    }

    @Override
    int getPopupMenuLayout() {
        return R.menu.news_card_menu;
    }

    @Override
    void onPreparePopupMenuOptions(Menu menu, FeedEntry entry) {
        if (!entry.supportsOpenCase()) {
            menu.removeItem(R.id.menu_open_a_case);
        }

        // Reads the filter from currentFeed rather than the getCurrentFeedFilter override, so a
        // filter held by this fragment does not decide this.
        TempoFilter currentFeedFilter = currentFeed.getCurrentFeedFilter();
        // Unsubscribe stays only when a filter exists, that filter supports unsubscribing, and the
        // entry is subscribed; any one failing removes it.
        if (currentFeedFilter == null
                || !currentFeedFilter.supportsUnsubscribe()
                || !entry.isSubscribed()) {
            menu.removeItem(R.id.menu_unsubscribe);
        }
    }

    @Override
    public void onParticipantsClicked(FeedEntry entry) {
        // Opens the same details screen as a tap, but with "participants" passed as the extra
        // argument.
        startViewEntryDetailsActivity(entry.getId(), "participants");
    }

    @Override
    int getEmptyListText() {
        return R.string.no_entries_available;
    }

    @Override
    int getEmptyStarredText() {
        return R.string.no_starred_entries;
    }

    @Override
    public void onApproveTaskClicked(FeedEntry entry) {
        // no-op
    }
}
