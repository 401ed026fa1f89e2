package com.talsatra.android.ui;

import static com.talsatra.android.StandInSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.records.Record;
import com.talsatra.android.model.reports.Report;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TempoSearchSuggestionProvider;
import com.talsatra.android.widget.CheckableLinearLayout;
import com.talsatra.standin.ServerStandIn;
import com.talsatra.uri.UriTemplateKey;
import com.torneno.core.expr.portable.cdt.TempoRecordTypeLinkConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

/**
 * Jobs A14 and A15 as a signed-in user meets them: the news feed, the reports and a record type
 * searched (the query typed in the screen's own box where the caller gives none; "No results found" only
 * when nothing matches), an empty search,
 * a past query offered again as a suggestion, and the task list filtered through the filters screen.
 */
@RunWith(AppHostTestRunner.class)
public class SearchAndFiltersTest {

  @Test
  public void theNewsFeedSearchListsOnlyMatchingEntriesSaysWhenNoneMatchAndSuggestsPastQueries() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.addEntry("bo", "The budget for next year is out");
      server.addEntry("bo", "Lunch is at noon");
      server.addEntry("bo", "The budget of another team", "cy");
      StandInSignIn.signIn(server, "ana", "secret");
      Robolectric.buildActivity(HomeActivity.class).setup();
      SessionManager session = ((TalsatraApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getSessionManager();
      waitFor(() -> session.getSearchUrl() != null);

      // The news list's search item starts the screen with no query: the user types it.
      FeedSearchResultsActivity search = Robolectric.buildActivity(FeedSearchResultsActivity.class,
          new Intent(RuntimeEnvironment.getApplication(), FeedSearchResultsActivity.class)).setup().get();
      type(search, "budget");
      waitFor(() -> rows(search).size() == 1);
      assertEquals(List.of("The budget for next year is out"), titles(rows(search)));
      assertEquals("Results for \"budget\"", ((TextView) search.findViewById(R.id.search_title)).getText().toString());

      type(search, "holiday");
      TextView empty = search.findViewById(R.id.empty_message_view);
      waitFor(() -> rows(search).isEmpty() && empty.getVisibility() == View.VISIBLE);
      assertEquals("No results found", empty.getText().toString());

      Uri suggestions = Uri.parse("content://" + TempoSearchSuggestionProvider.getAuthority(search) + "/"
          + SearchManager.SUGGEST_URI_PATH_QUERY);
      List<String> offered = new ArrayList<>();
      waitFor(() -> {
        offered.clear();
        try (Cursor cursor = search.getContentResolver().query(suggestions, null, null, new String[] {"bud"}, null)) {
          while (cursor != null && cursor.moveToNext()) {
            offered.add(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
          }
        }
        return !offered.isEmpty();
      });
      assertEquals(List.of("budget"), offered);
    }
  }

  @Test
  public void theReportsTabsSearchListsOnlyTheMatchingReports() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.addReport("Budget by region");
      server.addReport("Open cases");
      server.addReport("Staff on leave");
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
          new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra(HomeActivity.EXTRA_TAB_TO_SELECT, "reports"))
          .setup().get();
      waitFor(() -> tabList(home, "reports") != null && tabList(home, "reports").getAdapter() != null
          && tabList(home, "reports").getAdapter().getCount() == 3);

      shadowOf(home).clickMenuItem(R.id.menu_search);
      Intent started = nextStarted(home, ReportSearchResultsActivity.class);
      ReportSearchResultsActivity search = Robolectric.buildActivity(ReportSearchResultsActivity.class, started).setup().get();
      type(search, "Budget");
      waitFor(() -> rows(search).size() == 1);
      assertEquals("Budget by region", ((Report) rows(search).get(0)).getTitle());
      assertFalse(shows(search, "No results found"));

      type(search, "holiday");
      waitFor(() -> rows(search).isEmpty() && shows(search, "No results found"));
    }
  }

  @Test
  public void aRecordTypesSearchListsOnlyItsMatchingRecords() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      String cases = server.addRecordType("Cases");
      String orders = server.addRecordType("Orders");
      server.addRecord(cases, "Roof repair", Map.of("note", "over budget"));
      server.addRecord(cases, "Window", Map.of("note", "done"));
      server.addRecord(orders, "Budget paper", Map.of());
      StandInSignIn.signIn(server, "ana", "secret");
      Robolectric.buildActivity(HomeActivity.class).setup();
      SessionManager session = ((TalsatraApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getSessionManager();
      UriTemplateKey searchKey = UriTemplateKey.builder(TempoRecordTypeLinkConstants.QNAME).setRel("x-search").build();
      waitFor(() -> session.getUriTemplateProvider() != null && session.getUriTemplateProvider().getUriTemplate(searchKey) != null);

      // A tapped record type link with a search term, as the link handling builds its intent.
      Uri searchUri = Uri.parse(session.getUriTemplateProvider().getUriTemplate(searchKey)
          .expand(TempoRecordTypeLinkConstants.URLSTUB, cases, "searchQuery", "budget"));
      RecordSearchResultsActivity search = Robolectric.buildActivity(RecordSearchResultsActivity.class,
          new Intent(RuntimeEnvironment.getApplication(), RecordSearchResultsActivity.class)
              .putExtra("RECORD_SEARCH", searchUri).putExtra("searchQuery", "budget")).setup().get();
      waitFor(() -> rows(search).size() == 1);
      assertEquals("Roof repair", ((Record) rows(search).get(0)).title);
      assertFalse(shows(search, "No results found"));
    }
  }

  @Test
  public void theTaskListsFiltersNarrowTheListToTheChosenOption() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.addTask("ana", "Approve the budget", false);
      server.addTask("ana", "Review the contract", true);
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
          new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra(HomeActivity.EXTRA_TAB_TO_SELECT, "tasks"))
          .setup().get();
      waitFor(() -> entryTitles(tabList(home, "tasks")).size() == 2);

      Fragment tasks = home.getSupportFragmentManager().findFragmentByTag("tasks");
      Menu menu = new RoboMenu(home);
      tasks.onCreateOptionsMenu(menu, home.getMenuInflater());
      assertNotNull(menu.findItem(R.id.menu_open_filters));
      shadowOf(home).clickMenuItem(R.id.menu_open_filters);
      ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
      assertEquals(FiltersActivity.class.getName(), started.intent.getComponent().getClassName());

      FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, started.intent).setup().get();
      RecyclerView rows = filters.findViewById(R.id.recycler_view);
      List<String> shown = new ArrayList<>();
      CheckableLinearLayout offline = null;
      for (int i = 0; i < rows.getChildCount(); i++) {
        View row = rows.getChildAt(i);
        if (row instanceof CheckableLinearLayout) {
          shown.add(((CheckableLinearLayout) row).getText());
          offline = "Available offline".equals(((CheckableLinearLayout) row).getText()) ? (CheckableLinearLayout) row : offline;
        } else {
          shown.add(((TextView) row.findViewById(R.id.filter_name)).getText() + ": "
              + ((TextView) row.findViewById(R.id.filter_option)).getText());
        }
      }
      assertEquals(List.of("Availability: Any", "Available offline", "Online only"), shown);
      offline.performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(((CheckableLinearLayout) rows.getChildAt(1)).isChecked());
      filters.onBackPressed();
      assertEquals(Activity.RESULT_OK, shadowOf(filters).getResultCode());

      shadowOf(home).receiveResult(started.intent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
      waitFor(() -> entryTitles(tabList(home, "tasks")).size() == 1);
      assertEquals(List.of("Review the contract"), entryTitles(tabList(home, "tasks")));
    }
  }

  private static void type(SearchResultsActivity screen, String query) {
    Menu menu = new RoboMenu(screen);
    screen.onCreateOptionsMenu(menu);
    ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setQuery(query, true);
  }

  private static List<Object> rows(Activity screen) {
    shadowOf(Looper.getMainLooper()).idle();
    Fragment list = ((SearchResultsActivity) screen).getSupportFragmentManager().findFragmentById(R.id.swipe_refresh_layout);
    List<Object> rows = new ArrayList<>();
    ListView view = list == null || list.getView() == null ? null : list.getView().findViewById(android.R.id.list);
    ListAdapter adapter = view == null ? null : view.getAdapter();
    for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
      if (adapter.getItem(i) instanceof FeedEntry || adapter.getItem(i) instanceof Report || adapter.getItem(i) instanceof Record) {
        rows.add(adapter.getItem(i));
      }
    }
    return rows;
  }

  /** Whether the screen shows the text. */
  private static boolean shows(Activity screen, String text) {
    ArrayList<View> found = new ArrayList<>();
    screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    return !found.isEmpty();
  }

  private static List<String> titles(List<Object> entries) {
    List<String> titles = new ArrayList<>();
    for (Object entry : entries) {
      titles.add(((FeedEntry) entry).getContent());
    }
    return titles;
  }

  private static ListView tabList(HomeActivity home, String tag) {
    Fragment tab = home.getSupportFragmentManager().findFragmentByTag(tag);
    return tab == null || tab.getView() == null ? null : tab.getView().findViewById(android.R.id.list);
  }

  private static List<String> entryTitles(ListView list) {
    List<String> titles = new ArrayList<>();
    for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
      if (list.getAdapter().getItem(i) instanceof FeedEntry) {
        titles.add(((FeedEntry) list.getAdapter().getItem(i)).getContent());
      }
    }
    return titles;
  }

  private static Intent nextStarted(Activity from, Class<?> screen) {
    for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
      if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
        return intent;
      }
    }
    throw new AssertionError("Not started: " + screen.getSimpleName());
  }
}
