/*
 * Shows a list of feed entries from the session and keeps it current with two loaders that share
 * one callbacks object: a refresh loader that refetches the feed, and a load-more loader started
 * when the list is scrolled to its bottom. A successful refresh replaces the hidden entry ids and
 * hands the feed to the subclass. Every success then rebuilds the adapter in loadFeed, and every
 * finish destroys the loader and stops the indicators. On resume the fragment redraws the cached
 * feed, fading a just-changed row first, and refreshes when no feed exists or twenty idle minutes
 * have passed.
 */
package com.talsatra.android.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsatra.android.R;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.database.AccountDataDb;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.model.EntryComment;
import com.talsatra.android.model.Feed;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.FeedListLoaderResult;
import com.talsatra.android.model.Participant;
import com.talsatra.android.model.TempoFilter;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.AddCommentActivity;
import com.talsatra.android.ui.BaseTalsatraActivity;
import com.talsatra.android.ui.ComposeMessageActivity;
import com.talsatra.android.ui.EntryDetailsActivity;
import com.talsatra.android.ui.FeedSearchResultsActivity;
import com.talsatra.android.ui.HomeActivity;
import com.talsatra.android.ui.RecordDetailsActivity;
import com.talsatra.android.ui.adapters.FeedAdapter;
import com.talsatra.android.ui.adapters.FeedAdapterFactory;
import com.talsatra.android.ui.adapters.FeedEntryHolder;
import com.talsatra.android.ui.presenters.FacetPresenter;
import com.talsatra.android.ui.tasks.AddFavoriteTask;
import com.talsatra.android.ui.tasks.FeedRefreshLoader;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;
import com.talsatra.android.ui.tasks.RemoveFavoriteTask;
import com.talsatra.android.ui.tasks.SafeAsyncTaskLoader;
import com.talsatra.android.ui.tasks.SafeLoaderResult;
import com.talsatra.android.ui.tasks.framework.SafeLoaderCallbacks;
import com.talsatra.android.widget.FeedCardHeaderView;
import com.talsatra.android.widget.FloatingActionButton;
import com.talsatra.android.widget.ScrollStopEventListView;
import com.talsatra.android.widget.TempoFilterHeaderView;
import com.talsatra.android.widget.animations.AnimationListenerAdapter;
import com.talsatra.android.widget.animations.Animations;
import com.talsatra.android.widget.helper.ListViewPositionRestorer;
import com.talsatra.android.widget.helper.PullToRefreshLayout;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

/**
 * Subclasses supply the session feed, the empty-list texts, the default filter, the popup menu and
 * entry clicks. This class handles stars, comments, avatars, sharing, filter picks and activity
 * results.
 */
public abstract class FeedListFragment extends OfflineAwareListFragment implements HomeFragment,
    PullToRefreshLayout.OnPullToRefreshListener, TempoFilterDialogFragment.TempoFilterDialogListener,
    FeedAdapter.FeedActionsListener {
  /**
   * Request codes for startActivityForResult. In onActivityResult, code 1 (a new message) falls
   * through to the comment check that codes 2 and 3 share.
   */
  private static final int INTENT_SEND_MESSAGE = 1;
  private static final int INTENT_VIEW_ENTRY_DETAILS = 2;
  protected static final int INTENT_OPEN_A_CASE = 3;
  /**
   * Idle time after which displayUpdatedList forces a refresh; isRefreshNeeded turns it into 20 *
   * 60 * 1000 = 1,200,000 ms.
   */
  private static final int MAX_MINUTES_BETWEEN_REFRESHES = 20;
  /**
   * Keys for state written in onSaveInstanceState and read back in initializeFromSavedState and
   * onActivityCreated. The manual-refresh key instead travels in the loader arguments to
   * onCreateLoader.
   */
  private static final String BUNDLE_KEY_CURRENT_FILTER = "currentFilter";
  private static final String BUNDLE_KEY_LAST_ACTIVE_TIME = "lastActiveTime";
  private static final String BUNDLE_KEY_LIST_POSITION = "listPosition";
  private static final String BUNDLE_KEY_INVALID_FEED_ENTRY_IDS = "invalidFeedEntryIds";
  private static final String BUNDLE_KEY_IS_MANUAL_REFRESH = "isManualRefresh";
  /**
   * Resource ids used as loader ids. onCreateLoader chooses the loader type by comparing against
   * these and throws for any other id.
   */
  protected static final int LOADER_FEED_LOAD_MORE = R.id.feed_load_more_loader;
  protected static final int LOADER_FEED_REFRESH = R.id.feed_refresh_loader;
  /**
   * Scroll position read from saved state; loadFeed applies it once and then clears it.
   */
  private ListViewPositionRestorer listViewPosition = null;
  protected boolean showLoading = false;
  private PullToRefreshLayout<FeedListFragment> pullToRefreshHelper;
  /**
   * String resource ids from the subclass, -1 until onCreate fills them. updateEmptyText uses the
   * starred text only when its id is above zero.
   */
  private int emptyStarredText = -1;
  private int emptyListText = -1;
  /**
   * Id of an entry whose row onResume fades out before redrawing the list; it is cleared after one
   * use.
   */
  private String affectedEntryId = null;
  protected TextView loadingFooterText;
  /**
   * True while a load-more request is outstanding, so onScrollBottom does not start another;
   * onLoadFinally resets it.
   */
  protected boolean isLoadingFooterShowing;

  protected TempoFilter filter;
  /**
   * Time of the last redraw or state save, which isRefreshNeeded compares against the refresh
   * interval.
   */
  protected long lastActiveTime = System.currentTimeMillis();
  protected View loadingFooterView;
  private FloatingActionButton fab;
  /**
   * Feed currently shown. The load-more loader pages from it and onScrollBottom reads its next
   * link.
   */
  protected Feed currentFeed;
  private ProgressBar loadingFooterProgressBar;
  private LoaderManager loaderManager;
  private FeedUpdateListener feedUpdateListener;
  private View loadingView;
  private TextView noEntriesText;
  @Inject AccountsProvider accounts;
  @Inject FeedService feedService;
  @Inject SessionManager session;
  @Inject AccountDataDbProvider accountDataDbProvider;
  @Inject AnalyticsService analyticsService;
  @Inject Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;
  @Inject FeedAdapterFactory feedAdapterFactory;
  @Inject IntentProvider intentProvider;
  @Inject ReactFeatures reactFeatures;
  ScrollStopEventListView entriesList;
  protected FeedAdapter feedEntryAdapter;
  /**
   * One instance is shared by both loaders and by reattachLoader, so results from either loader
   * arrive in the same place.
   */
  private FeedLoaderCallbacks callbacks = new FeedLoaderCallbacks();
  /**
   * Ids of entries to hide from the list. They are replaced on each successful refresh and saved
   * across recreation; the set starts empty, so the filter keeps every entry.
   */
  private Set<String> invalidFeedEntryIds = Collections.emptySet();
  protected FeedCardHeaderView cardListHeaderView;
  protected FeedCardHeaderView emptyHeaderView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // Fetched once here and reused by updateEmptyText on every load.
    this.emptyStarredText = getEmptyStarredText();
    this.emptyListText = getEmptyListText();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.feed_list_fragment, container, false);

    entriesList = (ScrollStopEventListView) view.findViewById(android.R.id.list);

    // The footer and card header are inflated against the list so they get its layout params, but
    // they are not attached here. reattachLoadingFooterView and addFeedCardHeaderWidget add them
    // later.
    loadingFooterView = inflater.inflate(R.layout.loading_feed_footer, entriesList, false);
    loadingFooterProgressBar = (ProgressBar) loadingFooterView.findViewById(R.id.loading_feed_footer_progress_bar);
    loadingFooterText = (TextView) loadingFooterView.findViewById(R.id.loading_feed_footer_text);

    loadingView = view.findViewById(R.id.content_loading_view);
    noEntriesText = (TextView) view.findViewById(R.id.empty_message_view);
    cardListHeaderView = (FeedCardHeaderView) inflater.inflate(R.layout.feed_card_header_container, entriesList, false);
    emptyHeaderView = (FeedCardHeaderView) view.findViewById(R.id.empty_card_header);

    return view;
  }

  /**
   * Sets the button's spoken description according to the concrete subclass; any other subclass
   * leaves the description as it is.
   */
  private void labelFabForAccessibility(FloatingActionButton fab) {
    if (this instanceof NewsFeedListFragment) {
      fab.setContentDescription(getString(R.string.create_news_post_fab_description));
    }
    if (this instanceof TasksFeedListFragment) {
      fab.setContentDescription(getString(R.string.send_new_task_fab_description));
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Restores the filter, last active time and hidden ids before the null check below, so a saved
    // filter wins over the subclass default.
    initializeFromSavedState(savedInstanceState);

    // The floating button is looked up in the host activity's layout rather than this fragment's,
    // so it may be absent; each use checks for null.
    if(fab == null) {
      fab = (FloatingActionButton) getActivity().findViewById(R.id.floating_action_button);
    }
    if(fab != null) {
      labelFabForAccessibility(fab);
    }

    if(filter == null) {
      filter = getCurrentFeedFilter();
    }

    pullToRefreshHelper = new PullToRefreshLayout<>(this, getResources(),
        (SwipeRefreshLayout) getActivity().findViewById(R.id.swipe_refresh_layout));

    // Hides the floating button while scrolling down and brings it back on scrolling up.
    entriesList.setOnScrollDirectionListener(new ScrollStopEventListView.OnScrollDirectionListener() {
      @Override
      public void onScrollUp() {
        if(fab != null) {
          fab.show(FloatingActionButton.Animations.SLIDE_IN);
        }
      }

      @Override
      public void onScrollDown() {
        if(fab != null) {
          fab.hide(FloatingActionButton.Animations.SLIDE_OUT);
        }
      }
    });
    entriesList.setOnScrollStopListener(new ScrollStopEventListView.OnScrollStopListener() {
      @Override
      public void onScrollStop() {
        // Avatars load only after scrolling settles, and only while the fragment is attached.
        if (getActivity() != null) {
          loadEntryAvatarTaskProvider.get().updateListAvatars(entriesList);
        }
      }
    });
    entriesList.setOnScrollBottomListener(new ScrollStopEventListView.OnScrollBottomListener() {
      @Override
      public void onScrollBottom() {
        // At the bottom of the list: with no next link, the footer swaps its spinner for its text;
        // otherwise it shows the spinner and starts the load-more loader. The flag blocks repeat
        // requests until onLoadFinally clears it.
        if(!isLoadingFooterShowing && currentFeed != null) {
          if(currentFeed.getNextLink() == null) {
            loadingFooterProgressBar.setVisibility(View.INVISIBLE);
            loadingFooterText.setVisibility(View.VISIBLE);
          } else {
            loadingFooterText.setVisibility(View.GONE);
            loadingFooterProgressBar.setVisibility(View.VISIBLE);
            loadMoreEntries(0);
          }

        }
      }
    });
    entriesList.setOnPullRefreshHelper(pullToRefreshHelper);
    entriesList.setHeaderDividersEnabled(false);

    // must be set before restoring loaders (reattachLoader())
    loaderManager = getLoaderManager();

    // Allow a callback to update the UI if an operation is running
    reattachLoader(R.id.feed_load_more_loader);
    reattachLoader(R.id.feed_refresh_loader);

    // The saved scroll position is kept until the next loadFeed, which applies it after the rows
    // exist.
    if ( savedInstanceState != null ) {
      listViewPosition = (ListViewPositionRestorer) savedInstanceState.getParcelable(BUNDLE_KEY_LIST_POSITION);
    }

    // The full-screen loading view is shown only when a load was flagged and no feed has been
    // drawn yet.
    if ( showLoading && currentFeed == null ) {
      showLoadingView();
    }
    // Adds the footer only when the list has none yet, so repeated activity creation does not
    // stack footers.
    reattachLoadingFooterView();
    // A filter dialog left open across recreation gets this fragment as its listener again, so
    // later picks still reach onFilterPicked.
    TempoFilterDialogFragment fragment = (TempoFilterDialogFragment) getFragmentManager().findFragmentByTag(TempoFilterDialogFragment.TAG);
    if ( fragment != null ) {
      fragment.setListener(this);
    }
  }

  /**
   * Writes the display name of the filter matching currentFilter into both filter headers. It
   * returns early without a current filter or filter list. If no filter matches,
   * getSelectedFilterPosition yields 0, so the first filter's name is shown.
   */
  private void updateTempoFilterView(TempoFilter currentFilter, List<TempoFilter> filters) {
    if (currentFilter == null || filters == null || filters.isEmpty()) {
      return;
    }

    int currentFilterIndex = getSelectedFilterPosition(currentFilter, filters);
    String filterDisplayName = filters.get(currentFilterIndex).getDisplayName();

    if (cardListHeaderView != null) {
      final TempoFilterHeaderView tempoFilterHeaderView = (TempoFilterHeaderView) cardListHeaderView.findViewById(R.id.tempo_filter_container);
      tempoFilterHeaderView.updateHeaderText(filterDisplayName);
    }

    if (emptyHeaderView != null) {
      final TempoFilterHeaderView tempoFilterHeaderView = (TempoFilterHeaderView) emptyHeaderView.findViewById(R.id.tempo_filter_container);
      tempoFilterHeaderView.updateHeaderText(filterDisplayName);
    }
  }

  /**
   * Saved state is used only when the subclass still has a session feed. Otherwise the fragment
   * keeps its default filter and the current time.
   */
  protected void initializeFromSavedState(Bundle savedInstanceState) {
    if (getSessionFeed() == null || savedInstanceState == null) {
      return;
    }
    filter = savedInstanceState.getParcelable(BUNDLE_KEY_CURRENT_FILTER);
    // A missing time falls back to now, so the restored fragment is not treated as stale.
    lastActiveTime = savedInstanceState.getLong(BUNDLE_KEY_LAST_ACTIVE_TIME, System.currentTimeMillis());
    String[] invalidFeedEntryIds = savedInstanceState.getStringArray(BUNDLE_KEY_INVALID_FEED_ENTRY_IDS);
    if (invalidFeedEntryIds != null) {
      this.invalidFeedEntryIds = Sets.newHashSet(invalidFeedEntryIds);
    }
  }

  // Executes on UI thread
  void onFeedRetrievedFromRemote(FeedListLoaderResult result) {
    // Stores the refreshed feed with the subclass, notifies the listener, updates the filter
    // headers and rebuilds the options menu. It then copies the avatar and cover photo links into
    // the session, passing null when a link is absent.
    final Feed refreshedFeed = result.getFeed();
    updateSessionFeed(refreshedFeed);
    if (feedUpdateListener != null) {
      feedUpdateListener.onFeedUpdated();
    }
    updateTempoFilterView(refreshedFeed.getCurrentFeedFilter(), refreshedFeed.getFilters());
    getActivity().invalidateOptionsMenu();
    session.updateUserAvatarUrl(refreshedFeed.getAvatarLink() != null ? refreshedFeed.getAvatarLink().getHref() : null);
    session.updateUserCoverPhotoUrl(refreshedFeed.getCoverPhotoLink() != null ? refreshedFeed.getCoverPhotoLink().getHref() : null);
  }

  public void setFeedUpdatedListener(FeedUpdateListener feedUpdateListener) {
    this.feedUpdateListener = feedUpdateListener;
  }

  /**
   * Returns the index of the first filter with the same rel as filter, or of the first
   * "everything" filter when filter is null. It returns 0 when there is no list or no match. For
   * example, a filter whose rel matches only the third entry of the list gives 2.
   */
  protected static int getSelectedFilterPosition(TempoFilter filter, List<TempoFilter> filters) {
    if (filters == null) {
      return 0;
    }
    int iterationIndex = 0;
    for (TempoFilter thisFilter : filters) {
      if ( (filter == null && thisFilter.isEverything()) || thisFilter.hasSameRelAs(filter) ) {
        return iterationIndex;
      }
      iterationIndex++;
    }
    return 0;
  }

  /**
   * Checks staleness before stamping the new active time, since the stamp would reset the
   * interval. With a session feed, it redraws that feed and stops unless the feed is stale.
   * Without one, it starts a refresh loader unless a load is already running. In that case it
   * falls through to the posted refresh, which refresh itself skips if a refresh is the load in
   * progress.
   */
  public void displayUpdatedList() {
    boolean refreshNeeded = isRefreshNeeded();
    lastActiveTime = System.currentTimeMillis();

    Feed sessionFeed = getSessionFeed();
    if (sessionFeed != null) {
      loadFeed(sessionFeed);
      updateTempoFilterView(sessionFeed.getCurrentFeedFilter(), sessionFeed.getFilters());
      if (!refreshNeeded) {
        return;
      }
    } else {
      if (!isLoadDataRunning()) {
        createOrRestartLoader(LOADER_FEED_REFRESH);
        return;
      }

    }

    // No refresh is posted while the host shows an error dialog. Posting defers the refresh to a
    // later message on the UI thread.
    if ( !((BaseTalsatraActivity) getActivity()).isErrorDialogShowing() ) {
      entriesList.post(new Runnable() {
        @Override
        public void run() {
          refresh();
        }
      });
    }
  }

  protected boolean isRefreshNeeded() {
    // Twenty-one idle minutes give 1,260,000 ms, above 1,200,000, so a refresh is needed. Exactly
    // twenty minutes does not trigger one, since the test is strict.
    return System.currentTimeMillis() - lastActiveTime > MAX_MINUTES_BETWEEN_REFRESHES * 60 * 1000;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Returns before any redraw or refresh while the inherited lock is locked.
    if (lock.isLocked()) {
      return;
    }

    // Redraws only when there is a current account and the host is not the search-results screen.
    if ( accounts != null && accounts.getCurrentAccount() != null && !(getActivity() instanceof FeedSearchResultsActivity) ) {
      // don't display updated list but animate affectedEntry instead (still call displayUpdatedList once animation ends)
      if (getAffectedEntryId() != null && getSessionFeed() != null) {
        animateEntryAndUpdateList(getAffectedEntryId());
        setAffectedEntryId(null);
        return;
      }

      displayUpdatedList();
    }
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    // The footer is a list item too, so clicks on it are ignored.
    if (v == loadingFooterView) {
      return;
    }

    // Any failure while reading or opening the clicked entry is logged rather than thrown.
    try {
      FeedEntry entry = (FeedEntry) l.getItemAtPosition(position);
      Timber.i("Handling click for " + entry.getCategory().getText() + " in " + this.getClass().getName());
      onFeedEntryClicked(entry);
    } catch (Exception e) {
      Timber.e(e, "Error when trying to start Entry Details Activity.");
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Saving stamps the active time, so a fragment restored soon afterwards does not refresh at
    // once.
    lastActiveTime = System.currentTimeMillis();
    outState.putLong(BUNDLE_KEY_LAST_ACTIVE_TIME, lastActiveTime);
    outState.putParcelable(BUNDLE_KEY_LIST_POSITION, new ListViewPositionRestorer(entriesList));
    outState.putParcelable(BUNDLE_KEY_CURRENT_FILTER, filter);
    outState.putStringArray(BUNDLE_KEY_INVALID_FEED_ENTRY_IDS, invalidFeedEntryIds.toArray(new String[0]));
  }

  @Override
  public void setEmptyText(CharSequence text) {
    // Hides the loading view. The message is shown only when there is no adapter or the adapter
    // has no entries.
    noEntriesText.setText(text);
    loadingView.setVisibility(View.GONE);

    if ( feedEntryAdapter == null || feedEntryAdapter.isEmpty() ) {
      noEntriesText.setVisibility(View.VISIBLE);
    } else {
      noEntriesText.setVisibility(View.GONE);
    }
  }

  protected void showLoadingView() {
    loadingView.setVisibility(View.VISIBLE);
  }

  /**
   * True if either loader is started.
   */
  @Override
  public boolean isLoadDataRunning() {
    return isLoadMoreRunning() || isRefreshRunning();
  }

  @Override
  public void refresh() {
    if (!isRefreshRunning()) {
      createOrRestartLoader(LOADER_FEED_REFRESH);
    }
  }

  public boolean isLoadMoreRunning() {
    return isLoaderRunning(LOADER_FEED_LOAD_MORE);
  }

  public boolean isRefreshRunning() {
    return isLoaderRunning(LOADER_FEED_REFRESH);
  }

  /**
   * Before onActivityCreated sets loaderManager, no loader counts as running.
   */
  private boolean isLoaderRunning(int id) {
    if (loaderManager == null) {
      return false;
    }

    Loader<?> loader = loaderManager.getLoader(id);
    return loader != null && loader.isStarted();
  }

  /**
   * Rebuilds the list from nextFeed. It copies the feed's entries, drops hidden ids and lets the
   * subclass transform the rest. It then creates the adapter the first time and updates it
   * afterwards. A null feed leaves the list untouched.
   */
  public void loadFeed(Feed nextFeed) {
    if (nextFeed == null) {
      return;
    }
    currentFeed = nextFeed;

    // Iterables.filter returns a lazy view over the copied values; Lists.newArrayList below reads
    // it once into the list the adapter receives.
    final Iterable<FeedEntry> feedEntries = getTransformedEntries(Iterables.filter(new ArrayList<>(currentFeed.getEntries().values()),
        new InvalidEntriesFilter(invalidFeedEntryIds)));

    ArrayList<FeedEntry> entries = Lists.newArrayList(feedEntries);

    if (feedEntryAdapter == null) {
      feedEntryAdapter = feedAdapterFactory.create(getContext(), entries, this);
      setListAdapter(feedEntryAdapter);
    } else {
      feedEntryAdapter.updateEntries(entries);
    }

    updateEmptyText(currentFeed);

    // The saved position is applied once, on the first loadFeed after it is restored.
    if ( listViewPosition != null ) {
      listViewPosition.apply(entriesList);
      listViewPosition = null;
    }

    // Avatar loading needs an attached activity. It is posted, so it runs on the UI thread after
    // this call returns.
    if (getActivity() == null) {
      return;
    }
    entriesList.post(loadEntryAvatarTaskProvider.get().asRunnable(entriesList));
  }

  /**
   * The empty header shows only when the adapter exists and is empty.
   */
  protected void updateEmptyText(Feed feed) {
    TempoFilter tempoFilter = feed.getCurrentFeedFilter();
    if (feedEntryAdapter != null && feedEntryAdapter.isEmpty()) {
      emptyHeaderView.setVisibility(View.VISIBLE);
    } else {
      emptyHeaderView.setVisibility(View.GONE);
    }
    // The starred message is used only when the subclass gave one and the feed's current filter is
    // starred; otherwise the plain empty text is used.
    if ( emptyStarredText > 0 && tempoFilter != null &&  tempoFilter.isStarred() ) {
      setEmptyText(getString(emptyStarredText));
    } else {
      setEmptyText(getString(emptyListText));
    }
  }

  public void moveSelectionToTop() {
    this.getListView().setSelectionAfterHeaderView();
  }

  /**
   * Looks among the on-screen rows for one whose holder carries entryId. It fades that row from
   * full to 5% opacity over a long duration and redraws the list when the fade ends. Only visible
   * child views are searched, so if the row is off screen, the list is redrawn at once.
   */
  public void animateEntryAndUpdateList(String entryId) {
    for (int i = 0; i < entriesList.getChildCount(); i++) {
      View childView = entriesList.getChildAt(i);
      Object entryTag = childView.getTag();
      if (entryTag instanceof FeedEntryHolder && entryId.equals(((FeedEntryHolder) entryTag).getEntryId())) {
        Animation entryFade = Animations.alpha(1f, 0.05f, Animations.Duration.LONG, new AnimationListenerAdapter() {
          @Override
          public void onAnimationEnd(Animation animation) {

            // The redraw is posted, so it runs after the animation callback has returned.
            getListView().post(new Runnable() {
              @Override
              public void run() {
                displayUpdatedList();
              }
            });
          }
        });
        childView.startAnimation(entryFade);
        return;
      }
    }

    displayUpdatedList();
  }

  /**
   * Marks the footer busy before starting the loader, so onScrollBottom does not fire a second
   * request while this one runs.
   */
  private void loadMoreEntries(int currentPosition) {
    this.isLoadingFooterShowing = true;
    entriesList.setSelection(currentPosition - 1);
    createOrRestartLoader(R.id.feed_load_more_loader);
  }

  protected void createOrRestartLoader(int id) {
    createOrRestartLoader(id, null);
  }

  /**
   * Creates the loader when none exists under this id, or restarts it with the new args when one
   * does, then shows the refresh animation. getLoaderManager throws IllegalStateException when the
   * fragment is not attached; that case is logged and nothing starts.
   */
  private void createOrRestartLoader(int id, Bundle args) {
    try {
      LoaderManager loaderManager = getLoaderManager();
      Loader<SafeLoaderResult<FeedListLoaderResult>> loader = loaderManager.getLoader(id);
      if (loader == null) {
        loaderManager.initLoader(id, args, getCallbacks());
      } else {
        loaderManager.restartLoader(id, args, getCallbacks());
      }
      onStartLoading();
    } catch (IllegalStateException ex) {
      Timber.w(ex, "Tried to start loader when the fragment is no longer valid.");
    }
  }

  /**
   * Reconnects a loader that survived recreation to the shared callbacks. initLoader with an
   * existing id keeps that loader instead of creating a new one, and the refresh animation is
   * shown again. It reads the loaderManager field, so that field must be set first.
   */
  private void reattachLoader(int id) {
    Loader<SafeLoaderResult<FeedListLoaderResult>> loader = loaderManager.getLoader(id);
    if (loader != null) {
      loaderManager.initLoader(id, null, getCallbacks());
      onStartLoading();
    }
  }

  protected FeedLoaderCallbacks getCallbacks() {
    return callbacks;
  }

  /**
   * Offline errors go to the host activity's server-error handling, provided the fragment is still
   * attached.
   */
  protected void onFeedLoadOfflineException(Throwable e) {
    BaseTalsatraActivity activity = (BaseTalsatraActivity) this.getActivity();
    if (activity != null) {
      activity.handleServerError(e);
    }
  }

  @Override
  public void forceRefresh(com.facebook.react.bridge.Callback callback) {
    // The manual flag travels in the loader args to onCreateLoader, which passes it to
    // FeedRefreshLoader.
    Bundle bundle = new Bundle();
    bundle.putBoolean(BUNDLE_KEY_IS_MANUAL_REFRESH, true);
    // We need to make sure the loader isn't already running, otherwise
    // we may cause some weird issues
    if (!isRefreshRunning()) {
      createOrRestartLoader(LOADER_FEED_REFRESH, bundle);
    }
  }

  @Override
  public void disablePullToRefresh() {
    this.pullToRefreshHelper.setDisabledAndToggleOff();
  }

  @Override
  public void stopRefreshingAnimation() {
    this.pullToRefreshHelper.stopRefreshingAnimation();
  }

  @Override
  public void startRefreshingAnimation() {
    this.pullToRefreshHelper.startRefreshingAnimation();
  }

  /**
   * The result returns to onActivityResult under INTENT_SEND_MESSAGE, where a posted message
   * triggers a refresh and a jump to the top.
   */
  protected void startSendMessageActivity(ComposeMessageActivity.SendMessageType messageType) {
    Intent intent = new Intent(getActivity(), ComposeMessageActivity.class);
    intent.putExtra("SEND_MESSAGE_TYPE", messageType);
    startActivityForResult(intent, INTENT_SEND_MESSAGE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only the extras decide what happens: resultCode is not checked, and a result with no intent
    // is ignored.
    if (data == null) {
      return;
    }

    switch (requestCode) {
      case INTENT_SEND_MESSAGE: // User posted a new Message; falls through to the comment check
        if ( data.getBooleanExtra("MESSAGE_WAS_POSTED", false) ) {
          refresh();
          moveSelectionToTop();
        }
      case INTENT_VIEW_ENTRY_DETAILS: // User posted a comment
      case INTENT_OPEN_A_CASE:
        if ( data.getBooleanExtra("COMMENT_WAS_POSTED", false) ) {
          displayUpdatedList();
        }
    }
  }

  /**
   * Protected and final, so subclasses can store the id that onResume fades out, but cannot change
   * how it is kept.
   */
  protected final String getAffectedEntryId() {
    return affectedEntryId;
  }

  protected final void setAffectedEntryId(String affectedEntryId) {
    this.affectedEntryId = affectedEntryId;
  }

  /**
   * Every loader start or reattach shows the pull-to-refresh animation; onLoadFinally hides it
   * again through onFinishLoading.
   */
  private void onStartLoading() {
    pullToRefreshHelper.startRefreshingAnimation();
  }

  private void onFinishLoading() {
    pullToRefreshHelper.stopRefreshingAnimation();
  }

  @Override
  public void onStart() {
    super.onStart();
    // On the home screen, the loading view covers the list until the first feed arrives.
    if (currentFeed == null && getActivity() instanceof HomeActivity) {
      showLoadingView();
    }
  }

  public void setDefaultFilter(TempoFilter tempoFilter) {
    this.filter = tempoFilter;
  }

  abstract int getEmptyStarredText();

  abstract int getEmptyListText();

  abstract TempoFilter getCurrentFeedFilter();

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops the animation while the views are torn down; the helper itself is dropped in
    // onDestroy.
    pullToRefreshHelper.stopRefreshingAnimation();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops view, adapter and feed references so the destroyed fragment no longer holds them.
    pullToRefreshHelper = null;
    cardListHeaderView = null;
    feedUpdateListener = null;
    feedEntryAdapter = null;
    emptyHeaderView = null;
    currentFeed = null;
    entriesList = null;
    fab = null;
  }

  /**
   * The comment is written on a separate screen. Its result returns under
   * INTENT_VIEW_ENTRY_DETAILS, and a posted comment redraws the list.
   */
  final void startAddCommentActivity(String entryId, Uri postCommentUrl, EntryComment.CommentType commentType) {
    Intent addCommentIntent = new Intent(getActivity(), AddCommentActivity.class);
    addCommentIntent.putExtra("ENTRY_ID", entryId);
    addCommentIntent.putExtra("ENTRY_COMMENT_URL", postCommentUrl);
    addCommentIntent.putExtra("ENTRY_COMMENT_TYPE", commentType);
    startActivityForResult(addCommentIntent, INTENT_VIEW_ENTRY_DETAILS);
  }

  /**
   * Started without a result, so the list picks up changes only in the next onResume.
   */
  protected final void startViewEntryDetailsActivity(String entryId, String defaultTab) {
    Intent intent = new Intent(getActivity(), EntryDetailsActivity.class);
    intent.putExtra("ENTRY_ID", entryId);
    intent.putExtra("ENTRY_DEFAULT_TAB", defaultTab);
    startActivity(intent);
  }

  /**
   * Opens the details screen on the comments tab.
   */
  protected final void startViewEntryDetailsActivity(String entryId) {
    startViewEntryDetailsActivity(entryId, "comments");
  }

  /**
   * Marks the entry as a favorite in the session's valid feeds, then starts the background request
   * to the session's add-favorite url.
   */
  private void doAddFavorite(String entryId) {
    BaseTalsatraActivity activity = (BaseTalsatraActivity) this.getActivity();
    feedService.addFavoriteToFeeds(entryId, session.getValidFeeds());
    new AddFavoriteTask(entryId, session.getAddFavoriteUrl(), activity).execute();
  }

  private void doRemoveFavorite(String entryId, Uri removeFavoriteUrl) {
    BaseTalsatraActivity activity = (BaseTalsatraActivity) this.getActivity();
    feedService.removeFavoriteFromFeeds(entryId, session.getValidFeeds());
    new RemoveFavoriteTask(removeFavoriteUrl, activity).execute();
  }

  private void reattachLoadingFooterView() {
    if (this.entriesList.getFooterViewsCount() == 1) {
      return;
    }
    this.entriesList.addFooterView(this.loadingFooterView);
  }

  @Override
  public void onStarredClicked(FeedEntry entry) {
    // Toggles the star. A starred entry is removed through its own remove url; an unstarred one is
    // added through the session's url.
    if (entry.isFavorite()) {
      doRemoveFavorite(entry.getId(), entry.getRemoveStarUrl());
    } else {
      doAddFavorite(entry.getId());
    }
  }

  @Override
  public void onAvatarClicked(FeedEntry entry) {
    Uri recordUri;
    String userDisplayName;
    // For kudos entries with recipients, the avatar opens the first recipient's record; otherwise
    // it opens the author's. Nothing opens when no record url exists.
    if (entry.isKudos() && entry.getRecipients() != null && entry.getRecipients().size() > 0) {
      Participant firstRecipient = entry.getRecipients().get(0);
      recordUri = firstRecipient.getUserRecordUrl();
      userDisplayName = firstRecipient.getDisplay();
    } else {
      recordUri = entry.getUserRecordUri();
      userDisplayName = entry.getAuthor();
    }
    if (recordUri != null) {
      RecordDetailsActivity.startUserRecordActivity(getActivity(), recordUri, userDisplayName, reactFeatures.isModernUiEnabled());
    }
  }

  @Override
  public void onCommentClicked(FeedEntry entry) {
    startAddCommentActivity(entry.getId(), entry.getPostCommentUrl(), EntryComment.CommentType.TYPE_COMMENT);
  }

  /**
   * Builds a popup from the subclass's menu layout and lets the subclass adjust the items for this
   * entry. Each click goes to onPopupMenuItemClick together with the same entry.
   */
  @Override
  public final void onOverFlowMenuClicked(final FeedEntry entry, View popupView) {
    PopupMenu popupMenu = new PopupMenu(getActivity(), popupView);
    Menu menu = popupMenu.getMenu();
    MenuInflater menuInflater = popupMenu.getMenuInflater();
    menuInflater.inflate(getPopupMenuLayout(), menu);
    onPreparePopupMenuOptions(menu, entry);
    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        return onPopupMenuItemClick(item, entry);
      }
    });
    popupMenu.show();
  }

  /**
   * The dialog reports the pick through onFilterPicked, because this fragment is set as its
   * listener.
   */
  protected void showTempoFilterDialog(ArrayList<TempoFilter> filters, int defaultIndex) {
    TempoFilterDialogFragment dialog = new TempoFilterDialogFragment();
    dialog.setFilters(filters);
    dialog.setSelectedIndex(defaultIndex);
    dialog.setListener(this);
    dialog.show(getFragmentManager(), TempoFilterDialogFragment.TAG);
  }

  @Override
  public void onFilterPicked(TempoFilter filter) {
    // Don't do anything if there is no feed or the same filter was selected
    if (getSessionFeed() == null || filter.hasSameRelAs(getSessionFeed().getCurrentFeedFilter())) {
      return;
    }
    // The new filter becomes the default and a refresh starts. The list jumps to the top, and the
    // headers show the new name before the refresh completes.
    setDefaultFilter(filter);
    refresh();
    moveSelectionToTop();
    updateTempoFilterView(filter, getSessionFeed().getFilters());
  }

  /**
   * Adds the card header at most once; a second call finds one header and returns.
   */
  protected void addFeedCardHeaderWidget() {
    if (this.entriesList.getHeaderViewsCount() == 1) {
      return;
    }
    this.entriesList.addHeaderView(this.cardListHeaderView);
  }

  /**
   * Builds the shared link by rewriting the API path segment of the details url into the entry
   * page path.
   */
  final void startShareActivity(FeedEntry feedEntry) {
    String shareText = feedEntry.getEntryDetailsUrl().toString().replace("api/feed/tempo/", "tempo/entry/");
    startActivity(intentProvider.createLinkShareIntent(getContext(), shareText));
  }

  @Override public void scrollToTop() { BaseTalsatraActivity.scrollToTop(getListView()); }

  public abstract Feed getSessionFeed();

  abstract void updateSessionFeed(Feed refreshedFeed);

  abstract void onFeedEntryClicked(FeedEntry entry);

  /**
   * Hook for subclasses to reshape the already filtered entries; by default they pass through
   * unchanged.
   */
  protected Iterable<FeedEntry> getTransformedEntries(Iterable<FeedEntry> entries) {
    return entries;
  }

  abstract boolean onPopupMenuItemClick(MenuItem item, FeedEntry entry);

  abstract void onPreparePopupMenuOptions(Menu menu, FeedEntry entry);

  abstract int getPopupMenuLayout();

  public interface FeedUpdateListener {
    void onFeedUpdated();
  }

  /**
   * Runs the service's getMoreEntries on the feed it was given, in the background. It returns a
   * result wrapping that same Feed object, which loadFeed then redraws.
   */
  public static class LoadMoreLoader extends SafeAsyncTaskLoader<FeedListLoaderResult> {
    final FeedService service;
    final Feed currentFeed;

    LoadMoreLoader(Context context, FeedService feedService, Feed feed) {
      super(context);
      this.service = feedService;
      this.currentFeed = feed;
    }

    @Override
    public FeedListLoaderResult safeLoadInBackground() {
      service.getMoreEntries(currentFeed);
      return new FeedListLoaderResult(currentFeed);
    }
  }

  /**
   * Keeps an entry unless its id is in the hidden set; a null or empty set keeps every entry.
   */
  private static class InvalidEntriesFilter implements Predicate<FeedEntry> {
    private Set<String> invalidEntryIds;

    InvalidEntriesFilter(Set<String> invalidEntryIds) {
      this.invalidEntryIds = invalidEntryIds;
    }

    /**
     * Returns true to keep the entry.
     */
    @Override
    public boolean apply(FeedEntry feedEntry) {
      //return true if the entry is valid else return false if the entry is not
      return invalidEntryIds == null || invalidEntryIds.isEmpty() || !invalidEntryIds.contains(feedEntry.getId());
    }
  }

  protected class FeedLoaderCallbacks extends SafeLoaderCallbacks<FeedListLoaderResult> {

    @Override
    public Loader<SafeLoaderResult<FeedListLoaderResult>> onCreateLoader(int id, Bundle args) {
      // Only the refresh started by forceRefresh passes args, so every other start counts as not
      // manual.
      boolean isManualRefresh = args != null && args.getBoolean(BUNDLE_KEY_IS_MANUAL_REFRESH);
      Loader<SafeLoaderResult<FeedListLoaderResult>> loader;

      // The load-more loader captures currentFeed when it is created, so it pages from the feed
      // shown at that moment.
      if (id == R.id.feed_load_more_loader) {
        loader = new LoadMoreLoader(getActivity(), feedService, currentFeed);
      } else if (id == R.id.feed_refresh_loader) {

        // Facets are sent only when the concrete fragment also presents facets.
        ArrayList facetsForQuery = null;
        if (FeedListFragment.this instanceof FacetPresenter) {
          facetsForQuery = ((FacetPresenter) FeedListFragment.this).getCurrentFacets();
        }

        AccountDataDb accountDataDb = accountDataDbProvider.get(accounts.getCurrentAccount());
        boolean isLoadingTasksFeed = FeedListFragment.this instanceof TasksFeedListFragment;

        loader = new FeedRefreshLoader(getActivity(), feedService, accountDataDb, session,
                getCurrentFeedFilter(), facetsForQuery, isManualRefresh, isLoadingTasksFeed, analyticsService);
      } else {
        // Any id other than the two loader ids is rejected.
        throw new RuntimeException("Invalid loader: " + id);
      }

      return loader;
    }

    // Executes on UI thread
    @Override
    public void onLoadSuccess(FeedListLoaderResult result, Loader<?> loader) {
      // Only a refresh replaces the hidden ids, updates the session and stops the animation. Both
      // loaders then end by redrawing through loadFeed.
      if (R.id.feed_refresh_loader == loader.getId()) {
        FeedListFragment.this.invalidFeedEntryIds = result.getInvalidEntryIds();
        onFeedRetrievedFromRemote(result);
        pullToRefreshHelper.stopRefreshingAnimation();
      }
      // We need to perform this on the UI thread
      loadFeed(result.getFeed());
    }

    // Executes on UI thread
    @Override
    public void onLoadFailure(Exception e, Loader<?> loader) {
      // The error goes to the host activity if it is still attached.
      Timber.e("Error during background processing. %s", e.getMessage());

      BaseTalsatraActivity activity = (BaseTalsatraActivity) getActivity();
      if (activity != null) {
        activity.handleServerError(e);
      }

      // Only a failed refresh replaces the empty message with the generic error text; a failed
      // load-more leaves the list as it was.
      if(R.id.feed_refresh_loader == loader.getId()) {
        FeedListFragment.this.setEmptyText(FeedListFragment.this.getString(R.string.generic_feed_fragment_empty_error));
      }
    }

    // Executes on UI thread
    @Override
    public void onLoadFinally(Loader<?> loader) {
      // Destroying the finished loader makes isLoaderRunning false for its id. It also keeps
      // reattachLoader from picking up the same result again after recreation.
      loaderManager.destroyLoader(loader.getId());
      onFinishLoading();
      // Resets the footer to its text and clears the busy flag after every load, whether it
      // succeeded or failed.
      loadingFooterProgressBar.setVisibility(View.INVISIBLE);
      FeedListFragment.this.loadingFooterText.setVisibility(View.VISIBLE);
      isLoadingFooterShowing = false;
    }

    @Override
    protected void onOfflineException(Throwable e) {
      onFeedLoadOfflineException(e);
    }
  }

}
