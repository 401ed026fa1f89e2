/*
 * Extends SearchResultsActivity for a report search. onCreate reads the search address once into
 * searchUrl. showResults gets the results list from getResultsList, makes this screen its handler
 * and refreshes it when it is resumed. The list's getItems call searches with the current query
 * and stores the reports on the session. A tap opens the report in the modern or the legacy UI, as
 * reactFeatures decides.
 */
package com.talsatra.android.ui;

import android.net.Uri;
import android.os.Bundle;

import com.talsatra.android.R;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.model.reports.Report;
import com.talsatra.android.ui.adapters.ReportsAdapterFactory;
import com.talsatra.android.ui.adapters.UpdatableAdapter;
import com.talsatra.android.ui.fragments.ReportSearchListFragment;
import com.talsatra.android.ui.fragments.TalsatraListFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows reports found by a search (extra REPORT_SEARCH_URL, the search address as a Uri or a
 * String); a tapped report opens as in the reports tab.
 */
public class ReportSearchResultsActivity extends SearchResultsActivity
    implements TalsatraListFragment.ListFragmentEventHandler<Report> {
  @Inject
  ReportsAdapterFactory adapterFactory;

  @Inject
  ReactFeatures reactFeatures;

  /**
   * Set only in onCreate; getItems relies on it, so the list must not load before onCreate has
   * run.
   */
  private Uri searchUrl;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.search_report_results);
    // A missing extras bundle makes url null.
    final Object url = getIntent().getExtras() == null ? null : getIntent().getExtras().get("REPORT_SEARCH_URL");
    // A Uri extra is used as it is; any other value is first turned into text by String.valueOf
    // and then parsed.
    searchUrl = url instanceof Uri ? (Uri) url : Uri.parse(String.valueOf(url));
  }

  @Override
  protected int getSearchHint() {
    return R.string.search_report_hint;
  }

  @Override
  protected void showResults(String query) {
    // The cast requires getResultsList to return a ReportSearchListFragment.
    final ReportSearchListFragment list = (ReportSearchListFragment) getResultsList(new ReportSearchListFragment());
    list.setEventHandler(this);
    if (list.isResumed()) {
      list.refresh();
    }
  }

  @Override
  public List<Report> getItems() {
    final List<Report> reports = service.searchReports(searchUrl, searchQuery);
    session.setSearchResultsReports(reports);
    return reports;
  }

  @Override
  public UpdatableAdapter<Report> getAdapter(List<Report> items) {
    return adapterFactory.create(items);
  }

  @Override
  public void onItemClicked(Report item) {
    // The modern path also hands over intentProvider and the report's shareable link. The legacy
    // path turns a blank title into "".
    if (reactFeatures.isModernUiEnabled()) {
      ReactSailActivity.startReactReport(item.getEditUrl(), item.getTitle(), this, intentProvider, item.getShareableLink(session));
    } else {
      ReportDetailsActivity.startSailReport(item.getEditUrl(), item.getTitle(), this);
    }
  }
}
