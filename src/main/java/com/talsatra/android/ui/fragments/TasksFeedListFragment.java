/*
 * Shows the user's task feed on top of FeedListFragment and keeps that feed in SessionManager.
 * Clicking an entry sends it down one of three paths: offline form recovery, a task acceptance
 * check through TaskManager, or an entry details screen. Facets live in two lists. currentFacets
 * is filled from the session, from saved state, from each remote result or from FiltersActivity,
 * and facetsToRequest is copied from it just before a refresh. Entries are merged with the
 * session's offline feed as they are shown, and an offline tip in the footer follows the network
 * state. The fragment listens on the Otto bus from onActivityCreated until onDestroyView, and it
 * reloads the feed when an offline form's state changes.
 */
package com.talsatra.android.ui.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.talsatra.android.R;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.TaskUtilsKt;
import com.talsatra.android.background.OfflineFormType;
import com.talsatra.android.background.OfflineFormsDownloadWorker;
import com.talsatra.android.database.CacheController;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.CachedResponseTable;
import com.talsatra.android.database.FormsRepository;
import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.database.OfflineFormManager;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.model.EntryComment;
import com.talsatra.android.model.Feed;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.FeedListLoaderResult;
import com.talsatra.android.model.TempoFilter;
import com.talsatra.android.model.records.Facet;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TaskManager;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl;
import com.talsatra.android.text.style.CenteredImageSpan;
import com.talsatra.android.ui.AbstractLinkHandlingActivity;
import com.talsatra.android.ui.ComposeMessageActivity;
import com.talsatra.android.ui.FiltersActivity;
import com.talsatra.android.ui.FormType;
import com.talsatra.android.ui.ReactSailActivity;
import com.talsatra.android.ui.ReportDetailsActivity;
import com.talsatra.android.ui.presenters.FacetPresenter;
import com.talsatra.android.utils.FormRecoveryActions;
import com.talsatra.android.utils.FormRecoveryHelper;
import com.talsatra.android.widget.FeedCardHeaderView;
import com.talsatra.android.widget.ScrollStopEventListView;
import com.talsatra.uri.TempoTasksReportLinkUriTemplate;
import com.talsatra.uri.UriTemplateProvider;
import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcels;

public class TasksFeedListFragment extends FeedListFragment implements FeedCardHeaderView.FeedCardHeaderListener, FacetPresenter {

  /**
   * Request code used when starting FiltersActivity, and checked again in onActivityResult.
   */
  private static final int INTENT_VIEW_FILTERS = 4;
  /**
   * The bundle keys are written in onSaveInstanceState and read back in onActivityCreated.
   */
  private static final String KEY_FACET_LIST = "facetList";
  private static final String KEY_HAS_USER_UPDATED_FACETS = "hasUserUpdatedFacets";
  @Inject SessionManager session;
  @Inject IntentProvider intentProvider;
  @Inject AccountsProvider accountProvider;
  @Inject CacheControllerProvider cacheControllerProvider;
  @Inject Bus bus;
  @Inject TaskManager taskManager;
  @Inject FormService formService;
  @Inject OfflineFormManagerFactory offlineFormManagerFactory;
  @Inject AnalyticsService analyticsService;
  @Inject NetworkChangeReceiver networkChangeReceiver;
  @Inject OfflineEvaluatorController offlineEvaluatorController;
  @Inject ReactFeatures reactFeatures;
  /**
   * Becomes true only when FiltersActivity returns or the flag is restored from saved state. Until
   * then getCurrentFacets hands out an empty list.
   */
  private boolean hasUserUpdatedFacets = false;
  // facetsToRequest is the set of facets to be sent to the server.
  // currentFacets is the set of facets the user has currently set (and
  // may or may not be synced with what the server already has).
  private final ArrayList<Facet> facetsToRequest = Lists.newArrayList();
  /**
   * Not final, because setFacetsNoViewUpdate and onFilterPicked replace it with a new list. A list
   * obtained earlier from getCurrentFacets is not affected by that replacement.
   */
  private ArrayList<Facet> currentFacets = Lists.newArrayList();

  @Subscribe
  public void onOfflineFormStateChangedEvent(FormsRepository.OfflineFormStateChangedEvent event) {
    // Only delivered while the fragment is registered on the bus, so it runs between
    // onActivityCreated and onDestroyView.
    loadFeed(session.getTasksFeed());
  }

  @Override
  protected TempoFilter getCurrentFeedFilter() {
    // A filter already chosen on this fragment wins. Otherwise the session feed's filter is used,
    // or the session default when no tasks feed is stored yet.
    if (filter != null) {
      return filter;
    }
    return session.getTasksFeed() == null ? session.getDefaultTasksFilter() : session.getTasksFeed().getCurrentFeedFilter();
  }

  @Override
  public Feed getSessionFeed() {
    return session.getTasksFeed();
  }

  @Override
  protected void updateSessionFeed(Feed feed) {
    session.setTasksFeed(feed);
  }

  @Override
  protected void onFeedEntryClicked(FeedEntry entry) {
    // Tasks go either to offline recovery or to the acceptance check. Anything else opens the
    // details screen.
    if (entry.isTask()) {
      // An opaque id only adds an analytics event and does not change which path is taken.
      if (TaskUtilsKt.isOpaqueTaskId(entry.getId())) {
        analyticsService.logOpaqueTaskRequest();
      }
      // The offline path needs both flags. Its loading dialog carries the entry id, which the
      // fallback path also does for mobile tasks that have an attributes URL.
      if (entry.isTaskOfflineEnabled() && entry.isTaskAutoDownloadable()) {
        AbstractLinkHandlingActivity activity = (AbstractLinkHandlingActivity)getActivity();
        if (activity != null) {
          activity.showLoadingDialog(entry.getId());
        }
        recoverChangesAndLoadForm(entry);
      } else {
        checkIsAutoAcceptableAttribute(entry, false);
      }
    } else {
      startViewEntryDetailsActivity(entry.getId());
    }
  }

  private void recoverChangesAndLoadForm(final FeedEntry entry) {
    // Reads the stored offline form for this task and discards the evaluator state for the same
    // id. FormRecoveryHelper then picks one of the three actions below.
    final OfflineFormManager formManager = offlineFormManagerFactory.get(entry.getId());
    final OfflineForm offlineForm = formManager.getOfflineForm();
    offlineEvaluatorController.discard(entry.getId());

    FormRecoveryHelper.recoverChangesAndLoadForm(offlineForm, new FormRecoveryActions() {
      @Override
      public void displayFormWithoutRecoveredChanges() {
        // The boolean tells TaskManager whether the recovered changes should be applied when the
        // form is opened.
        taskManager.retrieveOfflineAutoDownloadableTaskForm(entry, false);
      }

      @Override
      public void applyRecoveredChangesAndDisplayForm() {
        taskManager.retrieveOfflineAutoDownloadableTaskForm(entry, true);
      }

      @Override
      public void performCleanup() {
        // Deletes the stored offline form through the same manager that read it.
        formManager.deleteOfflineForm();
      }
    }, analyticsService, FormType.TEMPO_TASK);
  }

  private void startAcceptOnlyTask(FeedEntry entry) {
    ((AbstractLinkHandlingActivity)getActivity()).showLoadingDialog();
    // Accepts the task through its accept URL. onPreparePopupMenuOptions removes the menu item
    // that leads here when that URL is null.
    taskManager.acceptTask(entry.getId(), entry.getTaskAcceptUrl());
    analyticsService.logAcceptGroupTask();
  }

  @Override
  protected void onFeedLoadOfflineException(Throwable e) {
    // Make sure a non-null Feed object exists even if no tasks could be loaded.
    if (currentFeed == null) {
      currentFeed = new Feed();
    }
    // Runs after the fallback Feed is created, so the connectivity handling never sees a null
    // currentFeed.
    handleOnConnectivityChange();
  }

  @Override
  protected void initializeFromSavedState(Bundle savedInstanceState) {
    super.initializeFromSavedState(savedInstanceState);
    // If savedInstanceState exists, the already saved currentFacets are
    // restored in onActivityCreated(). If it doesn't exist, try to retrieve
    // the facets from the session.
    if (savedInstanceState == null) {
      // Takes the session facets only if nothing is set yet and the session feed actually has
      // some.
      if (currentFacets.isEmpty()
          && getSessionFeed() != null
          && !getSessionFeed().getFacets().isEmpty()) {
        currentFacets.addAll(getSessionFeed().getFacets());
      }
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.tasks_list_menu, menu);
    // With no facets the filter menu entry is hidden. startFacetChooserActivity also returns early
    // on an empty list.
    if (currentFacets == null || currentFacets.isEmpty()) {
      menu.removeItem(R.id.menu_open_filters);
    }
  }

  @Override
  protected boolean isRefreshNeeded() {
    // approveTask, onTaskApproved and loadAndDisplayForm set the session flag, so the next check
    // asks for a refresh even when the base class would not.
    return super.isRefreshNeeded() || session.isTasksRefreshNeeded();
  }

  @Override
  public void onResume() {
    super.onResume();
    addFeedCardHeaderWidget();
  }

  @Override
  public void loadFeed(Feed feed) {
    super.loadFeed(feed);
    // Every feed load, including the one triggered by a bus event, re-runs the connectivity
    // handling.
    handleOnConnectivityChange();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A result without an Intent is ignored completely, and the base class does not see it either.
    if (data == null) {
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case INTENT_VIEW_FILTERS:
        // The facets returned by FiltersActivity replace the old ones, and setting the flag makes
        // getCurrentFacets expose them.
        hasUserUpdatedFacets = true;
        currentFacets.clear();

        ArrayList<Parcelable> pickedRecordFacets = data.getParcelableArrayListExtra("UPDATED_RECORD_FACETS");
        for (Parcelable facet : pickedRecordFacets) {
          currentFacets.add((Facet)facet);
        }

        // The list is copied into a new currentFacets. performRefresh then copies it into
        // facetsToRequest before refreshing.
        setFacetsNoViewUpdate(currentFacets);
        performRefresh();
        break;
      // When a form reports that it was dismissed and gives an entry id, that id is passed to
      // setAffectedEntryId. Other request codes fall through with no effect.
      case 77:
        boolean isDismissed = data.getBooleanExtra("FORM_DISMISSED", false);
        String entryId = data.getStringExtra("ENTRY_ID");
        if (isDismissed && entryId != null) {
          setAffectedEntryId(entryId);
        }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_open_filters) {
      startFacetChooserActivity();
    }
    // Returns true for every item, so the selection is treated as handled even for ids other than
    // the filter item.
    return true;
  }

  @Override
  public void onFloatingActionButtonClickListener() {
    startSendMessageActivity(ComposeMessageActivity.SendMessageType.SOCIAL_TASK);
  }

  /**
   * inspectFormType is true when the approve button is used and false for a plain entry click. For
   * example, a click on an entry with no mobile task support shows the error dialog. An approval
   * task tapped through the approve button with no attributes URL is approved directly, and any
   * other case without an attributes URL accepts the task and shows its form. When an attributes
   * URL exists, TaskManager checks acceptance against the approval URL (approve button on an
   * approval task) or the status URL (all other cases).
   */
  private void checkIsAutoAcceptableAttribute(final FeedEntry entry, final boolean inspectFormType) {
    AbstractLinkHandlingActivity activity = (AbstractLinkHandlingActivity)getActivity();

    if (inspectFormType || entry.supportsMobileTask()) {
      if (entry.getTaskAttributesUrl() == null) {
        if (inspectFormType && entry.isApprovalTask()) {
          approveTask(entry.getId(), entry.getApprovalTaskUrl());
        } else {
          loadAndDisplayForm(entry.getTaskStatusUrl(), entry.getId());
        }
      } else {
        Uri attemptedTaskStatusUrl = inspectFormType && entry.isApprovalTask() ? entry.getApprovalTaskUrl() : entry.getTaskStatusUrl();
        if (!inspectFormType) {
          // The loading dialog is only shown for entry clicks. The approve button path does not
          // show one here.
          activity.showLoadingDialog(entry.getId());
        }

        taskManager
            .getTaskAcceptanceStatus(entry.getId(), entry.getTaskAttributesUrl(), attemptedTaskStatusUrl, inspectFormType, false, entry.incompatibleOfflineServer());
      }
    } else {
      activity.showErrorDialog(getString(R.string.form_not_available_title), getString(R.string.form_not_available_message));
    }
  }

  private void approveTask(String taskId, Uri url) {
    // The refresh flag is set before the request, so isRefreshNeeded reports true afterwards
    // whatever the outcome.
    session.markTasksRefreshNeeded();
    taskManager.approveTask(taskId, url, session);
  }

  /**
   * Public callback for a finished approval. It marks the list for refresh and animates the entry
   * with this id.
   */
  public void onTaskApproved(String taskId) {
    session.markTasksRefreshNeeded();
    animateEntryAndUpdateList(taskId);
  }

  private void loadAndDisplayForm(Uri taskUrl, String taskId) {
    session.markTasksRefreshNeeded();
    AbstractLinkHandlingActivity activity = (AbstractLinkHandlingActivity)getActivity();
    activity.showLoadingDialog();
    taskManager.acceptAndDisplayTaskForm(taskId, taskUrl);
  }

  @Override
  public String getDefaultDialogErrorTitle() {
    return getString(R.string.tasks_error_title);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Both header views report back to this fragment. The list header is also tagged so the list
    // treats it as always enabled offline.
    cardListHeaderView.setListener(this);
    cardListHeaderView.setTag(ScrollStopEventListView.VIEW_ALWAYS_OFFLINE_ENABLED);
    emptyHeaderView.setListener(this);
    Feed taskFeed = session.getTasksFeed();
    if (taskFeed != null) {
      String filterRel = taskFeed.getCurrentFeedFilter().getRel();
      // Analytics are logged only when the current filter's rel is "filter-mytasks" or matches the
      // default filter's rel. A null rel skips logging.
      if (filterRel != null && (filterRel.equals("filter-mytasks") || filterRel.equals(taskFeed.getDefaultFilter().getRel()))) {
        boolean isOnline = NetworkChangeReceiverImpl.NetworkStatus.ONLINE.equals(networkChangeReceiver.getNetworkStatus());
        analyticsService.logTaskViewNetworkState(isOnline, true);
        analyticsService.logAllUserTasksRefreshed(taskFeed.getEntryCount(), true);

        Feed offlineFeed = session.getOfflineTasksFeed();
        if (offlineFeed != null) {
          analyticsService.logAllOfflineTasks(offlineFeed.getEntryCount());
        }
      }
    }
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Pairs with the unregister call in onDestroyView.
    bus.register(this);
    if (savedInstanceState != null) {
      // Restored facets are appended to whatever currentFacets holds, together with the flag
      // saying whether the user chose them.
      ArrayList<Parcelable> facets = savedInstanceState.getParcelableArrayList(KEY_FACET_LIST);
      for (Parcelable p : facets) {
        Facet f = (Facet)p;
        currentFacets.add(f);
      }

      hasUserUpdatedFacets = savedInstanceState.getBoolean(KEY_HAS_USER_UPDATED_FACETS, false);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelableArrayList(KEY_FACET_LIST, currentFacets);
    outState.putBoolean(KEY_HAS_USER_UPDATED_FACETS, hasUserUpdatedFacets);
  }

  /**
   * Called after the feed list has been retrieved from the remote server
   */
  @Override
  void onFeedRetrievedFromRemote(final FeedListLoaderResult result) {
    super.onFeedRetrievedFromRemote(result);
    // Each remote result replaces currentFacets with the server's facets but leaves
    // hasUserUpdatedFacets as it was.
    currentFacets.clear();
    currentFacets.addAll(result.getFeed().getFacets());
    // Queues a one-time download of offline task forms and passes along whether the user started
    // the refresh.
    OfflineFormsDownloadWorker.Companion.queueOneTimeWorker(OfflineFormType.TASK, result.isManualRefresh(), accountProvider);
  }

  @Override
  public void onFilterPicked(TempoFilter filter) {
    analyticsService.logSelectedTaskFilter(filter.getName(), true);
    // Report filters open a report screen and leave the feed's filter unchanged.
    if (filter.isTaskReport()) {
      Uri reportHref = filter.getHref();
      String reportDisplayName = filter.getDisplayName();
      if (reactFeatures.isModernUiEnabled()) {
        UriTemplateProvider uriTemplateProvider = session.getUriTemplateProvider();
        // Without a URI template provider the React report opens with no shareable link.
        if (uriTemplateProvider == null) {
          ReactSailActivity.startReactReport(reportHref, reportDisplayName, getActivity(), intentProvider, null);
          return;
        }
        TempoTasksReportLinkUriTemplate reportLinkUriTemplate = new TempoTasksReportLinkUriTemplate(session.getUriTemplateProvider());
        String rel = filter.getRel();
        String sharableReportLink = null;
        if (rel != null) {
          // The report id is the text after the last '-'. For rel "report-abc", lastIndexOf gives
          // 6, so the start is 7 and the id is "abc". For "report-" the start is 7, which equals
          // the length, so no link is built. A rel without '-' gives a start of 0, so the whole
          // rel becomes the id.
          int reportIdStartIndex = rel.lastIndexOf('-') + 1;
          if (rel.length() > reportIdStartIndex) {
            String reportId = rel.substring(reportIdStartIndex);
            sharableReportLink = reportLinkUriTemplate.getShareableLinkForTaskReport(reportId);
          }
        }
        ReactSailActivity.startReactReport(reportHref, reportDisplayName, getActivity(), intentProvider, sharableReportLink);
      } else {
        // Without the modern UI, the report href and display name are passed as extras to
        // ReportDetailsActivity.
        Intent intent = new Intent(getActivity(), ReportDetailsActivity.class);
        intent.putExtra("READONLY_DETAIL_URL", reportHref);
        intent.putExtra("READONLY_NAME", reportDisplayName);
        startActivity(intent);
      }
    } else {
      // Clear out the facets that the user selected so
      // that they won't be used to filter the new tab.
      currentFacets = new ArrayList<>();
      currentFacets.addAll(Collections.<Facet>emptyList());
      // The footer tip is recomputed before the base class switches to the new filter.
      updateOfflineTipText();
      super.onFilterPicked(filter);
    }
  }

  public void startFacetChooserActivity() {
    if (currentFacets.isEmpty()) {
      return;
    }
    Intent intent = new Intent(getActivity(), FiltersActivity.class);
    // The facets are wrapped with Parceler. The result comes back through onActivityResult under
    // INTENT_VIEW_FILTERS.
    intent.putExtra("RECORD_FACETS", Parcels.wrap(currentFacets));
    startActivityForResult(intent, INTENT_VIEW_FILTERS);
  }

  @Override
  protected Iterable<FeedEntry> getTransformedEntries(Iterable<FeedEntry> queryResults) {
    Feed sessionOfflineFeed = session.getOfflineTasksFeed();
    if (sessionOfflineFeed != null) {
      final LinkedHashMap<String, FeedEntry> entriesMap = sessionOfflineFeed.getEntries();
      // Iterables.transform returns a lazy view, so apply runs each time the result is iterated
      // and changes the entries in place.
      queryResults = Iterables.transform(queryResults, new OfflineEntryTransformer(entriesMap, session.isOfflineEnabled()));
    }
    return queryResults;
  }

  private static class OfflineEntryTransformer implements Function<FeedEntry, FeedEntry> {
    private Map<String, FeedEntry> sessionOfflineEntries;
    private boolean isOfflineEnabled;

    OfflineEntryTransformer(Map<String, FeedEntry> sessionOfflineEntries, boolean isOfflineEnabled) {
      this.sessionOfflineEntries = sessionOfflineEntries;
      this.isOfflineEnabled = isOfflineEnabled;
    }

    @Override
    public FeedEntry apply(FeedEntry entry) {
      // Entries are matched by id, and entries missing from the offline feed are returned
      // untouched. When offline is enabled the three offline attributes are copied over. Otherwise
      // the entry is marked as not an offline form and flagged as coming from an incompatible
      // server.
      FeedEntry sessionEntry = sessionOfflineEntries.get(entry.getId());
      if (sessionEntry != null) {
        if (isOfflineEnabled) {
          entry.updateOfflineFormState(sessionEntry.getOfflineFormState());
          entry.setTaskOfflineEnabled(sessionEntry.isTaskOfflineEnabled());
          entry.setTaskAutoDownloadable(sessionEntry.isTaskAutoDownloadable());
        } else {
          entry.updateOfflineFormState(CachedResponseTable.OfflineFormState.NOT_OFFLINE_FORM);
          entry.setIncompatibleOfflineServer(true);
        }
      }
      return entry;
    }
  }

  @Override
  public void onApproveTaskClicked(FeedEntry entry) {
    // Social tasks are closed through a comment of type TYPE_CLOSE_TASK. Other tasks go through
    // the acceptance check with inspectFormType set to true.
    if (entry.isSocialTask()) {
      startAddCommentActivity(entry.getId(), entry.getPostCommentUrl(), EntryComment.CommentType.TYPE_CLOSE_TASK);
    } else {
      checkIsAutoAcceptableAttribute(entry, true);
    }
  }

  @Override
  boolean onPopupMenuItemClick(MenuItem item, FeedEntry entry) {
    // Returns true only for the three handled items, so any other item is left for other handlers.
    // The view form item reuses the entry click routing.
    switch (item.getItemId()) {
      case R.id.menu_view_form:
        onFeedEntryClicked(entry);
        return true;
      case R.id.menu_view_social_task:
        startViewEntryDetailsActivity(entry.getId());
        return true;
      case R.id.menu_accept_task:
        startAcceptOnlyTask(entry);
        return true;
      default:
        return false;
    }
  }

  @Override
  void onPreparePopupMenuOptions(Menu menu, FeedEntry entry) {
    // Tasks keep the view form item and keep the accept item only when they have an accept URL.
    // Non-task entries keep only the social view item out of these three.
    if (entry.isTask()) {
      if (entry.getTaskAcceptUrl() == null) {
        menu.removeItem(R.id.menu_accept_task);
      }
      menu.removeItem(R.id.menu_view_social_task);
    } else {
      menu.removeItem(R.id.menu_view_form);
      menu.removeItem(R.id.menu_accept_task);
    }
  }

  @Override
  public void onParticipantsClicked(FeedEntry entry) {
    // Do nothing
  }

  @Override
  public void onTempoFiltersClicked() {
    ArrayList<TempoFilter> filters = currentFeed.getFilters();
    // Offline, only built-in filters with a cached response for their href string remain. The
    // selected position is then computed against this reduced list.
    if (hasGoneOffline()) {
      // Keep only the built-in filters that have a cached response
      CacheController cacheController = cacheControllerProvider.get(accountProvider.getCurrentAccount());
      ArrayList<TempoFilter> filtersWithCache = new ArrayList<>();
      for (TempoFilter f : filters) {
        if (f.isBuiltIn() && cacheController.hasCachedResponse(f.getHref().toString())) {
          filtersWithCache.add(f);
        }
      }
      filters = filtersWithCache;
    }
    showTempoFilterDialog(filters, getSelectedFilterPosition(getCurrentFeedFilter(), filters));
  }

  // FacetPresenter methods
  @Override
  public void setFacetsNoViewUpdate(List<Facet> newFacets) {
    // Called by onActivityResult(). This does not trigger a view update.
    currentFacets = new ArrayList<>();
    // Copies into a new list, so the caller's list is never used directly as currentFacets.
    currentFacets.addAll(newFacets);
  }

  @Override
  public void updateFacets(List<Facet> currentFacets) {
    // Unlike setFacetsNoViewUpdate, this clears and refills the existing field. The parameter has
    // the same name as the field, so this. is needed.
    this.currentFacets.clear();
    this.currentFacets.addAll(currentFacets);
  }

  // facetsToRequest is the set of facets to be sent to the server.
  // currentFacets is the set of facets the user has currently set (and
  // may or may not be synced with what the server already has).
  @Override
  public ArrayList<Facet> getFacetsToRequest() {
    // Returns the live list rather than a copy. performRefresh overwrites its contents.
    return facetsToRequest;
  }

  @Override
  public ArrayList<Facet> getCurrentFacets() {
    // Callers get a fresh empty list until the user has picked facets, even if the server has sent
    // some.
    return hasUserUpdatedFacets ? currentFacets : Lists.<Facet>newArrayList();
  }

  private void performRefresh() {
    // Copies the user's current facets into the request list before refresh, so the request uses
    // them.
    facetsToRequest.clear();
    facetsToRequest.addAll(currentFacets);
    refresh();
  }

  @Override
  public void onGainedConnectivity() {
    super.onGainedConnectivity();
    updateOfflineTipText();
  }

  @Override
  public void onLostConnectivity() {
    // Refreshes only when the fragment has not already gone offline. It then updates the tip and
    // finally lets the base class react.
    if (!hasGoneOffline()) {
      refresh();
    }
    updateOfflineTipText();
    super.onLostConnectivity();
  }

  private void updateOfflineTipText() {
    // Online means no tip. Offline, the tip appears only when the tasks feed and the current,
    // assigned-to-me and available-offline filters all exist, the offline feed is not empty, and
    // the current filter has the same href as assigned-to-me.
    if (NetworkChangeReceiverImpl.NetworkStatus.ONLINE.equals(networkChangeReceiver.getNetworkStatus())) {
      loadingFooterText.setText("");
    } else {
      Feed tasksFeed = session.getTasksFeed();
      if (tasksFeed == null) {
        loadingFooterText.setText("");
        return;
      }
      TempoFilter currentFilter = getCurrentFeedFilter();
      TempoFilter assignedToMeFilter = tasksFeed.getAssignedToMeFilter();
      TempoFilter availableOfflineFilter = tasksFeed.getAvailableOfflineTasksFilter();
      Feed offlineFeed = session.getOfflineTasksFeed();
      if (currentFilter == null
          || assignedToMeFilter == null
          || availableOfflineFilter == null
          || offlineFeed == null
          || offlineFeed.isEmpty()
          || !currentFilter.hasSameHrefAs(assignedToMeFilter)) {
        loadingFooterText.setText("");
        return;
      }

      // The icon's bounds are set to its own size because an image span needs bounds to draw.
      Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_view_carousel_black_24dp, null);
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      // The text starts with two spaces. The span over the first one (0 to 1) draws the centered
      // icon, followed by the message naming the available-offline filter.
      SpannableStringBuilder footerText = new SpannableStringBuilder("  ");
      footerText.append(getString(R.string.go_to_available_offline, availableOfflineFilter.getName()));
      footerText.setSpan(new CenteredImageSpan(drawable, "", 1), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      loadingFooterText.setText(footerText, TextView.BufferType.SPANNABLE);
    }
  }

  @Override
  protected boolean shouldShowOfflineScreen() {
    // The base class's offline screen is never shown for the tasks list.
    return false;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Balances the registration in onActivityCreated, so bus events stop once the view is gone.
    bus.unregister(this);
  }

  /**
   * These resource ids supply the empty-list text, the empty-starred text and the card popup menu
   * that the base class shows.
   */
  @Override
  int getEmptyListText() {
    return R.string.no_tasks_available;
  }

  @Override
  int getEmptyStarredText() {
    return R.string.no_starred_tasks;
  }

  @Override
  int getPopupMenuLayout() {
    return R.menu.tasks_card_menu;
  }
}
