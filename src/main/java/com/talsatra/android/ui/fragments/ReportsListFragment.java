/*
 * Shows the user's reports as a tab list, opens a report on tap and offers search when the server
 * supplies a search link. onCreate seeds the list from the reports cached in the session. getItems
 * fetches a fresh ReportList from the session's reports URL and keeps its search link in
 * searchUrl. That link decides whether the search menu item exists, is passed to
 * ReportSearchResultsActivity and is saved with the instance state. Loading success and indicator
 * updates are forwarded to the host activity's listener.
 */
package com.talsatra.android.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.talsatra.android.R;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.model.Link;
import com.talsatra.android.model.reports.Report;
import com.talsatra.android.model.reports.ReportList;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SailService;
import com.talsatra.android.ui.ReactSailActivity;
import com.talsatra.android.ui.ReportDetailsActivity;
import com.talsatra.android.ui.ReportSearchResultsActivity;
import com.talsatra.android.ui.adapters.ReportsAdapterFactory;
import com.talsatra.android.ui.adapters.UpdatableAdapter;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ReportsListFragment extends TalsatraTabListFragment<Report> {

  private static final String SEARCH_URL = "search_url";
  /**
   * Callbacks the host activity receives; onAttach requires the host to implement them only when
   * the fragment is exactly this class.
   */
  public interface ReportsListFragmentListener {

    void onReportsLoadingSuccess(List<Report> items);

    void onIndicatorUpdate();

  }

  @Inject
  public SailService sailService;
  @Inject
  public ReportsAdapterFactory adapterFactory;
  @Inject
  ReactFeatures reactFeatures;
  @Inject
  IntentProvider intentProvider;

  /**
   * Stays null for subclasses, since onAttach assigns it only for this exact class.
   */
  private ReportsListFragmentListener listener;
  private ReportList reportList;
  /**
   * Null until a fetch or a restore supplies it; while it is null, search is hidden and disabled.
   */
  private Link searchUrl;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      searchUrl = (Link) savedInstanceState.getParcelable(SEARCH_URL);
    }
    // Shows the session's cached reports straight away; this runs on every create, including after
    // a restore.
    items = session.getReports();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Only this exact class requires the host Activity to implement the listener;
    // subclasses may be attached elsewhere.
    if(ReportsListFragment.class.equals(getClass())) {
      if (!(activity instanceof ReportsListFragmentListener)) {
        throw new IllegalStateException("This fragment can only be added to an Activity that implements " + ReportsListFragmentListener.class.getSimpleName());
      }
      listener = (ReportsListFragmentListener) activity;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = super.onCreateView(inflater, container, savedInstanceState);
    itemList.setDivider(null);
    return view;
  }

  @Override
  public List<AutoLoaderReattachFragment.LoaderThing> getLoaders() {
    return ImmutableList.of();
  }

  @Override
  public void onListItemClicked(Report item) {
    if (item == null) {
      return;
    }
    FragmentActivity activity = getActivity();
    // The modern path also passes the report's shareable link from the session; the classic path
    // needs only the URL and title.
    if (reactFeatures.isModernUiEnabled()) {
      ReactSailActivity.startReactReport(item.getEditUrl(), item.getTitle(), activity, intentProvider, item.getShareableLink(session));
    } else {
      ReportDetailsActivity.startSailReport(item.getEditUrl(), item.getTitle(), activity);
    }
  }

  @Override
  public void loadItemsInList(List<Report> items) {
    super.loadItemsInList(items);
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putParcelable(SEARCH_URL, searchUrl);
  }

  @Override
  public List<Report> getItems() {
    final Uri reportsUrl = session.getReportsUrl();
    // No reports URL means no fetch: an empty list is returned and searchUrl keeps its previous
    // value.
    if (reportsUrl == null) {
      return Collections.emptyList();
    }

    reportList = sailService.getReports(reportsUrl);
    // Replaced on every successful fetch, so a list without a search link turns search off.
    searchUrl = reportList.getSearchUrl();
    return reportList.getReports();
  }

  @Override
  public UpdatableAdapter<Report> getAdapter(List<Report> items) {
    return adapterFactory.create(items);
  }

  private boolean canSearch() {
    return searchUrl != null;
  }

  private boolean onSearchRequested() {
    if (!canSearch()) {
      return false;
    }
    Intent searchIntent = new Intent(getActivity(), ReportSearchResultsActivity.class);
    // The receiving activity gets the link as its href string under this key.
    searchIntent.putExtra("REPORT_SEARCH_URL", searchUrl.getHref());
    startActivity(searchIntent);
    return true;
  }

  @Override
  public void onIndicatorUpdate() {
    listener.onIndicatorUpdate();
  }

  @Override
  public void onLoadingSuccess(List<Report> items) {
    listener.onReportsLoadingSuccess(items);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.reports_list_menu, menu);
    // Example: when a fetch returned no search link, the inflated menu is left without the search
    // item.
    if (!canSearch()) {
      menu.removeItem(R.id.menu_search);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case R.id.menu_search:
        // Reported as handled even when onSearchRequested found no search link and did nothing.
        onSearchRequested();
        return true;
      default:
        return false;
    }
  }

  @Override
  public String getDefaultDialogErrorTitle() {
    return getString(R.string.reports_error_title);
  }

  @Override
  protected Boolean hasCachedItems() {
    // A null cache and an empty cache both count as having nothing cached.
    return session.getReports() != null && !session.getReports().isEmpty();
  }

  @Override
  public LoaderManager.LoaderCallbacks<?> getNewLoaderCallback(int id) {
    // Returns null, which matches getLoaders declaring no loaders.
    return null;
  }

  @Override
  public int getNoItemsResourceId() {
    return R.string.no_reports_available;
  }

}
