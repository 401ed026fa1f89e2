/*
 * Shows one record's details: onCreate either reloads the record for a sail fragment that survived
 * recreation, or adds a new ReactSailFragment, loads the record and starts the chosen view in it.
 * The loaded record sits in a field that the options menu reads, so each successful load ends with
 * invalidateOptionsMenu. React host lifecycle calls go to ReactInstanceHandler, and the TaskHolder
 * is attached in onCreate and detached in onDestroy.
 */
package com.talsatra.android.ui;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.talsatra.android.R;
import com.talsatra.android.model.NavigationItem;
import com.talsatra.android.model.records.RecordDetailsFeed;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.ui.fragments.ReactSailFragment;
import com.talsatra.android.ui.tasks.LoadRecordDetailsTask;
import com.talsatra.android.ui.tasks.LoadUiTask;
import com.talsatra.android.ui.tasks.TaskHolder;
import com.talsatra.android.utils.ReactInstanceHandler;

import java.util.List;
import java.util.function.Consumer;

import javax.inject.Inject;

/**
 * A record's details in the modern UI: the dashboard at the READONLY_DETAIL_URL extra, titled with the
 * READONLY_NAME extra or else the record's title; the view that the RECORD_DASHBOARD_URL_STUB extra names
 * (else the first; the summary as the dashboard embeds it; the news as the record's news feed) is shown as a React SAIL
 * record view under the record's embedded header, whose related actions the menu offers. A record that the server refuses shows the server's title and
 * message.
 */
public class ReactRecordDetailsActivity extends AbstractLinkHandlingActivity
    implements DefaultHardwareBackBtnHandler {
  @Inject
  AccountsProvider accountsProvider;

  @Inject
  Resources resources;

  @Inject
  ReactInstanceHandler reactInstanceHandler;

  @Inject
  AnalyticsService analyticsService;

  private final TaskHolder<ReactRecordDetailsActivity> taskHolder = new TaskHolder<>();
  private RecordDetailsFeed record;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Attached before the record tasks below are held and run.
    taskHolder.attach(this);
    setContentView(R.layout.react_activity);
    setTitle(getIntent().getStringExtra("READONLY_NAME"));
    ReactSailFragment.updateReactCookies(accountsProvider);
    analyticsService.dropBreadCrumb("ReactRecordDetailsActivity", "onCreate", "");
    final Uri recordUri = getIntent().getParcelableExtra("READONLY_DETAIL_URL");
    // A fragment already in the container means the fragment manager restored it; only the record
    // is reloaded, to fill the menu, and no view is started again.
    if (getSupportFragmentManager().findFragmentById(R.id.sail_fragment) != null) {
      final LoadRecordDetailsTask reload = new LoadRecordDetailsTask(this, recordUri, true);
      RecordDetailsActivity.hold(this, reload, showingServerErrors(record -> {
        if (RecordDetailsActivity.shownRecord(this, record)) {
          this.record = record;
          invalidateOptionsMenu();
        }
      }));
      reload.execute();
      return;
    }
    final ReactSailFragment fragment = ReactSailFragment.newInstance(recordUri, ReactSailFragment.ReactType.RECORD_VIEW,
        false, accountsProvider.getCurrentAccount().isSites(), null, null);
    // commitNow attaches the fragment at once, so it exists before the load callback calls
    // startApplication on it.
    getSupportFragmentManager().beginTransaction().add(R.id.sail_fragment, fragment).commitNow();
    final LoadRecordDetailsTask task = new LoadRecordDetailsTask(this, recordUri, true);
    RecordDetailsActivity.hold(this, task, showingServerErrors(record -> {
      // Records that shownRecord rejects are dropped, leaving the field and the menu as they were.
      if (!RecordDetailsActivity.shownRecord(this, record)) {
        return;
      }
      this.record = record;
      invalidateOptionsMenu();
      final List<NavigationItem> views = record.getFilters();
      // With no views, selected is null and the record's own uri is used; otherwise selectedView
      // picks the index, e.g. three views and index 1 give the second view's href.
      final NavigationItem selected = views.isEmpty() ? null : views.get(RecordDetailsActivity.selectedView(this, record));
      final Uri view = selected == null ? recordUri : selected.getHref();
      // Header and its fixed flag come from the record, so an embedded summary and a loaded view
      // both start under the same header.
      final Consumer<String> start = json -> fragment.startApplication(view.toString(), json,
          record.getEmbeddedHeaderUiString(), record.isHeaderFixed(), ReactSailFragment.ReactType.RECORD_VIEW,
          null, null, null, false);
      // When the embedded summary applies, no further request is made.
      if (record.getEmbeddedSummaryUiString() != null
          && (selected == null || RecordDetailsActivity.isSummary(selected))) {
        // the summary as the dashboard embeds it
        start.accept(record.getEmbeddedSummaryUiString());
      } else if (selected != null && !RecordDetailsActivity.showNews(this, record, selected, R.id.sail_fragment)) {
        // Any other view fetches its UI through LoadUiTask, unless showNews has already taken the
        // selection; the result goes to the same start consumer.
        final LoadUiTask ui = new LoadUiTask(this, view);
        ui.attachCallback(showingServerErrors(start));
        ui.execute();
      }
    }));
    task.execute();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.react_record_details_menu, menu);
    RecordDetailsActivity.showRelatedActionsItem(menu, record);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The helper sees the item with the current record first; only when it does not handle the
    // item does the base class.
    return RecordDetailsActivity.showRelatedActions(this, item, record) || super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // This activity is passed as the back button handler, so React's default back reaches
    // invokeDefaultOnBackPressed.
    reactInstanceHandler.onHostResume(this, this);
  }

  @Override
  public void onPause() {
    super.onPause();
    reactInstanceHandler.onHostPause(this);
  }

  @Override
  protected void onDestroy() {
    // Detached first, so the holder no longer refers to this instance when the React host is torn
    // down.
    taskHolder.detach();
    reactInstanceHandler.onHostDestroy(this);
    super.onDestroy();
  }

  @Override
  public void invokeDefaultOnBackPressed() {
    // React calls this when its own handler does not consume back, so the normal activity back
    // runs.
    super.onBackPressed();
  }

  @Override
  public TaskHolder<?> getTaskHolder() {
    return taskHolder;
  }
}
