/*
 * Each test seeds a ServerStandIn with a user and content, signs in through StandInSignIn, builds
 * the screens with Robolectric and drives them the way a user would: tapping action bar items,
 * submitting queries in the SearchView, and clicking links and rows. A screen that another screen
 * starts does not run until the test builds it from the intent that nextStarted takes off the
 * starting activity's shadow. Results arrive later, so checks go through waitFor with conditions
 * that read the live views. The rows helper idles the main looper before each read, so posted work
 * reaches the adapters.
 */
package com.talsatra.android.ui;

import static com.talsatra.android.StandInSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talsatra.android.ActionBarMenu;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.records.Record;
import com.talsatra.android.model.reports.Report;
import com.talsatra.android.service.TempoSearchSuggestionProvider;
import com.talsatra.android.widget.CheckableLinearLayout;
import com.talsatra.standin.ServerStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Search and filters as a signed-in user meets them: the news feed and the reports searched from their
 * lists' Search item, a record type's search from a task form's link (the query typed in the search
 * box of the screen's action bar where the caller gives none; "No results found" only when nothing
 * matches), an empty search,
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
      // This entry matches "budget" too, yet the test expects one result, so its extra "cy"
      // argument must keep it out of ana's feed search.
      server.addEntry("bo", "The budget of another team", "cy");
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      // The Search item may not be on the bar right after setup, so the test waits for it before
      // tapping.
      waitFor(() -> ActionBarMenu.shown(home, "Search") != null);

      // The news list's search item starts the screen with no query: the user types it.
      ActionBarMenu.tap(home, "Search");
      // The tap only records a start request on home's shadow; the results screen runs once it is
      // built from that intent.
      FeedSearchResultsActivity search = Robolectric.buildActivity(FeedSearchResultsActivity.class,
          nextStarted(home, FeedSearchResultsActivity.class)).setup().get();
      // The intent carries no query, so no search runs until type submits one.
      type(search, "budget");
      // The query reads on the dark bar: the search box takes the bar's light text.
      TextView query = ActionBarMenu.shown(search, "Search").getActionView().findViewById(androidx.appcompat.R.id.search_src_text);
      // Luminance above 0.5 means a light color, for example white text gives 1.0; dark text on
      // the dark bar would fail here.
      assertTrue(Color.luminance(query.getCurrentTextColor()) > 0.5f);
      // Each poll of rows idles the looper, so the results the search posts get to the adapter.
      waitFor(() -> rows(search).size() == 1);
      assertEquals(List.of("The budget for next year is out"), titles(rows(search)));
      assertEquals("Results for \"budget\"", ((TextView) search.findViewById(R.id.search_title)).getText().toString());

      // A second query in the same screen replaces the first one.
      type(search, "holiday");
      TextView empty = search.findViewById(R.id.empty_message_view);
      // The wait needs both an empty adapter and a visible empty view, so it passes only once the
      // new search has finished.
      waitFor(() -> rows(search).isEmpty() && empty.getVisibility() == View.VISIBLE);
      assertEquals("No results found", empty.getText().toString());

      // The suggestion provider's query URI is built from its authority and SearchManager's
      // standard suggest path, the form SearchManager itself would use.
      Uri suggestions = Uri.parse("content://" + TempoSearchSuggestionProvider.getAuthority(search) + "/"
          + SearchManager.SUGGEST_URI_PATH_QUERY);
      List<String> offered = new ArrayList<>();
      // The submitted query may be saved after its results show, so the lookup is retried until
      // the cursor returns something. Clearing offered each round stops an earlier poll's rows
      // from being counted twice.
      waitFor(() -> {
        offered.clear();
        // The prefix "bud" goes in selectionArgs. try-with-resources skips close on a null cursor,
        // and the loop condition treats a null cursor as no suggestions.
        try (Cursor cursor = search.getContentResolver().query(suggestions, null, null, new String[] {"bud"}, null)) {
          while (cursor != null && cursor.moveToNext()) {
            offered.add(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
          }
        }
        return !offered.isEmpty();
      });
      // "holiday" was submitted too, but it does not start with "bud", so exactly one suggestion
      // is expected.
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
      // EXTRA_TAB_TO_SELECT opens home on the reports tab, whose list tabList finds by the
      // fragment tag "reports".
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
          new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra(HomeActivity.EXTRA_TAB_TO_SELECT, "reports"))
          .setup().get();
      // tabList is called afresh on every poll because the tab's fragment and view may not exist
      // yet; a count of 3 means every seeded report has loaded.
      waitFor(() -> tabList(home, "reports") != null && tabList(home, "reports").getAdapter() != null
          && tabList(home, "reports").getAdapter().getCount() == 3);

      ActionBarMenu.tap(home, "Search");
      // nextStarted skips any other start requests home made before this one.
      Intent started = nextStarted(home, ReportSearchResultsActivity.class);
      ReportSearchResultsActivity search = Robolectric.buildActivity(ReportSearchResultsActivity.class, started).setup().get();
      type(search, "Budget");
      waitFor(() -> rows(search).size() == 1);
      assertEquals("Budget by region", ((Report) rows(search).get(0)).getTitle());
      assertFalse(shows(search, "No results found"));

      // a second search shows its own report in the list, not the first search's
      type(search, "Staff");
      waitFor(() -> rows(search).size() == 1 && "Staff on leave".equals(((Report) rows(search).get(0)).getTitle()));
      // The wait is satisfied by the adapter's data; idling once more lets the list draw its new
      // rows, so shows reads them on screen.
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(shows(search, "Staff on leave"));
      // The old title being gone shows the list replaced its rows rather than adding to them.
      assertFalse(shows(search, "Budget by region"));

      type(search, "holiday");
      // shows searches the whole window, so the message may be in any view.
      waitFor(() -> rows(search).isEmpty() && shows(search, "No results found"));
    }
  }

  @Test
  public void aRecordTypesSearchListsOnlyItsMatchingRecords() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      // addRecordType returns the type's id, which the records and the link below refer to.
      String cases = server.addRecordType("Cases");
      String orders = server.addRecordType("Orders");
      // Roof repair matches "budget" only through its note, and Budget paper matches by title but
      // belongs to Orders, so a search limited to Cases must yield only Roof repair.
      server.addRecord(cases, "Roof repair", Map.of("note", "over budget"));
      server.addRecord(cases, "Window", Map.of("note", "done"));
      server.addRecord(orders, "Budget paper", Map.of());
      // a SAIL task form links to the cases that "budget" finds, on a server that doesn't show records as SAIL
      server.setVersion("18.0.0");
      server.setSailRecords(false);
      server.addRecordTypeLink("ana", server.addTask("ana", "Review", false), "see", cases, "budget");
      StandInSignIn.signIn(server, "ana", "secret");
      // The FormScreensTest helpers open home on its tasks and tap the task, giving the intent for
      // the form screen.
      SailFormActivity form = Robolectric.buildActivity(SailFormActivity.class,
          FormScreensTest.tapTask(FormScreensTest.homeOnTasks().setup().get())).setup().get();
      // The link text holds a ClickableSpan; calling onClick on the first span fires the link as a
      // tap would.
      TextView link = (TextView) FormScreensTest.shown(form, "Cases");
      ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);

      RecordSearchResultsActivity search = Robolectric.buildActivity(RecordSearchResultsActivity.class,
          nextStarted(form, RecordSearchResultsActivity.class)).setup().get();
      waitFor(() -> rows(search).size() == 1);
      assertEquals("Roof repair", ((Record) rows(search).get(0)).title);
      assertFalse(shows(search, "No results found"));
      // The query the link carried shows in the action bar's search box.
      assertEquals("budget", ((SearchView) ActionBarMenu.shown(search, "Search").getActionView()).getQuery().toString());
      // "done" matches Window only through its note, so notes are searched in queries the user
      // types as well.
      type(search, "done");
      waitFor(() -> rows(search).size() == 1 && "Window".equals(((Record) rows(search).get(0)).title));
    }
  }

  @Test
  public void theTaskListsFiltersNarrowTheListToTheChosenOption() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      // Only the task added with true passes the "Available offline" filter chosen below.
      server.addTask("ana", "Approve the budget", false);
      server.addTask("ana", "Review the contract", true);
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
          new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra(HomeActivity.EXTRA_TAB_TO_SELECT, "tasks"))
          .setup().get();
      // entryTitles tolerates a missing list or adapter, so it can be polled before the tab
      // exists.
      waitFor(() -> entryTitles(tabList(home, "tasks")).size() == 2);

      ActionBarMenu.tap(home, "Filters");
      // Filters is started for a result; the request is kept so its result can later be handed
      // back to home.
      ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
      assertEquals(FiltersActivity.class.getName(), started.intent.getComponent().getClassName());

      FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, started.intent).setup().get();
      RecyclerView rows = filters.findViewById(R.id.recycler_view);
      List<String> shown = new ArrayList<>();
      CheckableLinearLayout offline = null;
      // There are two kinds of rows: a CheckableLinearLayout for each option, read by its own
      // text, and a header row with a filter's name and its current option, read as "name:
      // option".
      for (int i = 0; i < rows.getChildCount(); i++) {
        View row = rows.getChildAt(i);
        if (row instanceof CheckableLinearLayout) {
          shown.add(((CheckableLinearLayout) row).getText());
          // This keeps the row whose text is "Available offline" and leaves offline unchanged for
          // every other row.
          offline = "Available offline".equals(((CheckableLinearLayout) row).getText()) ? (CheckableLinearLayout) row : offline;
        } else {
          shown.add(((TextView) row.findViewById(R.id.filter_name)).getText() + ": "
              + ((TextView) row.findViewById(R.id.filter_option)).getText());
        }
      }
      assertEquals(List.of("Availability: Any", "Available offline", "Online only"), shown);
      offline.performClick();
      shadowOf(Looper.getMainLooper()).idle();
      // Child 1 is the "Available offline" row, by the order asserted above.
      assertTrue(((CheckableLinearLayout) rows.getChildAt(1)).isChecked());
      // Going back is what returns the choice, with RESULT_OK.
      filters.onBackPressed();
      assertEquals(Activity.RESULT_OK, shadowOf(filters).getResultCode());

      // home and filters are built separately, so the test hands filters' result code and data to
      // home itself, with the original request intent.
      shadowOf(home).receiveResult(started.intent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
      waitFor(() -> entryTitles(tabList(home, "tasks")).size() == 1);
      assertEquals(List.of("Review the contract"), entryTitles(tabList(home, "tasks")));
    }
  }

  /** Types the query into the search box that the screen's action bar shows, and submits it. */
  private static void type(SearchResultsActivity screen, String query) {
    // The box must be on screen, not just inflated. setQuery with submit set to true runs the
    // query listener as pressing search would.
    View box = ActionBarMenu.shown(screen, "Search").getActionView();
    assertTrue(box.isShown());
    ((SearchView) box).setQuery(query, true);
  }

  /**
   * Reads the result list's items. It idles the looper first, then finds the list fragment by the
   * swipe_refresh_layout id and its android.R.id.list ListView. It returns an empty list while the
   * fragment, view or adapter is missing, and keeps only FeedEntry, Report or Record items.
   */
  private static List<Object> rows(Activity screen) {
    shadowOf(Looper.getMainLooper()).idle();
    // Because of this cast, rows works only on SearchResultsActivity screens.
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
    // findViewsWithText matches substrings without regard to case and searches the whole decor
    // view, the action bar included.
    screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    return !found.isEmpty();
  }

  /**
   * Every item is cast to FeedEntry, so this is only for feed results.
   */
  private static List<String> titles(List<Object> entries) {
    List<String> titles = new ArrayList<>();
    for (Object entry : entries) {
      titles.add(((FeedEntry) entry).getContent());
    }
    return titles;
  }

  /**
   * Returns null until the tab's fragment and its view both exist.
   */
  private static ListView tabList(HomeActivity home, String tag) {
    Fragment tab = home.getSupportFragmentManager().findFragmentByTag(tag);
    return tab == null || tab.getView() == null ? null : tab.getView().findViewById(android.R.id.list);
  }

  /**
   * Reads the content of the FeedEntry items in a tab's list. It returns an empty list while the
   * list or adapter is missing, so it can be polled.
   */
  private static List<String> entryTitles(ListView list) {
    List<String> titles = new ArrayList<>();
    for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
      if (list.getAdapter().getItem(i) instanceof FeedEntry) {
        titles.add(((FeedEntry) list.getAdapter().getItem(i)).getContent());
      }
    }
    return titles;
  }

  /**
   * Takes home's started intents in order until one targets the given class. Intents passed over
   * are consumed, and when none matches an AssertionError names the screen.
   */
  private static Intent nextStarted(Activity from, Class<?> screen) {
    for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
      if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
        return intent;
      }
    }
    throw new AssertionError("Not started: " + screen.getSimpleName());
  }
}
