package com.talsatra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.ui.adapters.NavigationDrawerListAdapter;
import com.talsatra.android.ui.fragments.CustomInterfaceFragment;
import com.talsatra.standin.ServerStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Jobs A16, A17, A18 and A23 as a new user reaches them from the home screen: the drawer's My profile (the
 * native one shows the user's summary card: details, blurb and scores),
 * the records tab to a record type's records (or the words that it has none) and a record with its fields' labels,
 * the reports tab to a report (the native screen
 * before the modern UI, the React one with it), a news entry tapped with its comments and a case opened
 * from its card's menu with a note.
 */
@RunWith(AppHostTestRunner.class)
public class RecordsReportsEntriesTest {

  @Test
  public void myProfileShowsTheUsersNameAndDetails() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret", "Ana", "Lima", Map.of("Email", "ana@example.com"));
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home(null);
      tapMyProfile(home);
      // the stand-in's version has the modern UI: the profile is a React record view of the user's summary
      ReactRecordDetailsActivity profile = started(home, ReactRecordDetailsActivity.class);
      Bundle props = null;
      for (int i = 0; i < 500 && (props = ReactSailActivityTest.appProperties(profile.getWindow().getDecorView())) == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals("My profile", profile.getTitle().toString());
      assertTrue(props.getBoolean("isRecordView"));
      assertEquals(server.getBaseUrl() + "/api/users/ana/summary", props.getString("url"));
      for (String shown : List.of("Ana Lima", "Ana", "Lima", "ana@example.com")) {
        assertTrue(props.getString("payload"), props.getString("payload").contains("\"" + shown + "\""));
      }
    }
  }

  @Test
  public void theRecordsTabOpensARecordTypesRecordsAndARecord() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.setVersion("18.0.0"); // before the modern UI: the native record screens
      String customers = server.addRecordType("Customers");
      server.addRecordType("Suppliers");
      server.addRecord(customers, "Acme", Map.of("City", "Porto"));
      server.addRecord(server.addRecordType("Orders"), "Order 7", Map.of("Total", 70));
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home("records");

      ListView types = waitForRows(() -> listOf(home.getSupportFragmentManager().findFragmentByTag("records")), 3);
      assertEquals(List.of("Customers", "Suppliers", "Orders"), rowTexts(types));
      tapRow(types, 0);
      RecordsListActivity list = started(home, RecordsListActivity.class);
      assertEquals("Customers", list.getTitle().toString());
      ListView records = waitForRows(() -> listOf(list.getSupportFragmentManager().findFragmentByTag("records")), 1);
      assertEquals(List.of("Acme"), rowTexts(records));
      assertFalse(texts(list.findViewById(android.R.id.content)).contains("No records available"));

      tapRow(records, 0);
      RecordDetailsActivity record = started(list, RecordDetailsActivity.class);
      List<String> shown = waitForTexts(() -> record.findViewById(R.id.record_details_fragment_container), "Porto");
      assertEquals("Acme", record.getTitle().toString());
      assertTrue(shown.toString(), shown.containsAll(List.of("Acme", "City")));
      assertTrue(texts(record.findViewById(R.id.tabs)).contains("Summary"));

      // a record type without records says so
      tapRow(types, 1);
      RecordsListActivity none = started(home, RecordsListActivity.class);
      assertEquals("Suppliers", none.getTitle().toString());
      waitForTexts(() -> none.findViewById(android.R.id.content), "No records available");
    }
  }

  @Test
  public void aReportFromTheReportsTabShowsItsContentUnderItsName() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.setVersion("18.0.0"); // before the modern UI: the native report screen
      server.addReport("Open cases");
      server.addReport("Budget by region", Map.of("North", 120, "South", 80));
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home("reports");
      ListView reports = waitForRows(() -> listOf(home.getSupportFragmentManager().findFragmentByTag("reports")), 2);
      tapRow(reports, 1);
      ReportDetailsActivity report = started(home, ReportDetailsActivity.class);
      List<String> shown = waitForTexts(() -> report.findViewById(android.R.id.content), "80");
      assertEquals("Budget by region", report.getTitle().toString());
      assertTrue(shown.toString(), shown.containsAll(List.of("Budget by region", "North", "120", "South")));
      // one interface, in the layout's place
      assertEquals(1, report.getSupportFragmentManager().getFragments().stream()
          .filter(f -> f instanceof CustomInterfaceFragment).count());
    }
  }

  @Test
  public void aReportFromTheReportsTabOpensInTheReactScreenUnderItsName() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.addReport("Budget by region", Map.of("North", 120));
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home("reports");
      tapRow(waitForRows(() -> listOf(home.getSupportFragmentManager().findFragmentByTag("reports")), 1), 0);
      // the stand-in's version has the modern UI: the report's details feed names the interface the React screen shows
      ReactSailActivity report = started(home, ReactSailActivity.class);
      Bundle props = null;
      for (int i = 0; i < 500 && (props = ReactSailActivityTest.appProperties(report.getWindow().getDecorView())) == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals("Budget by region", report.getSupportActionBar().getTitle().toString());
      assertEquals(server.getBaseUrl() + "/rest/a/reports/budget-by-region/ui", props.getString("url"));
      for (String shown : List.of("Budget by region", "North", "120")) {
        assertTrue(props.getString("payload"), props.getString("payload").contains("\"" + shown + "\""));
      }
    }
  }

  @Test
  public void aFeedEntryShowsWithItsCommentsAndACaseOpensFromItWithANote() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      String entryId = server.addEntry("bo", "The north road is closed", "ana");
      server.addComment(entryId, "Take the bridge");
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home(null);
      ListView news = waitForRows(() -> listOf(home.getSupportFragmentManager().findFragmentByTag("news")), 1);
      int row = news.getHeaderViewsCount();
      assertEquals(entryId, ((FeedEntry) news.getAdapter().getItem(row)).getId());
      news.performItemClick(null, row, row);
      EntryDetailsActivity details = started(home, EntryDetailsActivity.class);
      ListView rows = waitForRows(() -> details.findViewById(R.id.entry_details_list), 2);
      List<String> contents = new ArrayList<>();
      for (int i = 0; i < rows.getAdapter().getCount(); i++) {
        contents.add(((FeedEntry) rows.getAdapter().getItem(i)).getContent());
      }
      assertEquals(List.of("The north road is closed", "Take the bridge"), contents);
      assertEquals("comments", ((TabHost) details.findViewById(R.id.entry_details_list).getParent()).getCurrentTabTag());

      // the news card's menu: "Open a case"
      news.getAdapter().getView(row, null, news).findViewById(R.id.entry_overflow_image).performClick();
      PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
      MenuItem openACase = menu.getMenu().findItem(R.id.menu_open_a_case);
      assertEquals("Open a case", openACase.getTitle().toString());
      shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(openACase);
      OpenCaseActivity openCase = started(home, OpenCaseActivity.class);
      EditText note = openCase.findViewById(R.id.input_notes);
      // no note: the case is refused; a note keeps to its length
      openCase.findViewById(R.id.go_button).performClick();
      assertEquals("Write a note first", String.valueOf(note.getError()));
      note.setText("x".repeat(4001));
      assertEquals(4000, note.length());
      note.setText("Reopen the road by Friday");
      openCase.findViewById(R.id.go_button).performClick();
      for (int i = 0; i < 250 && !openCase.isFinishing(); i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals(List.of(Map.of("entry", entryId, "user", "ana", "note", "Reopen the road by Friday")), server.getCases());
      assertEquals(Activity.RESULT_OK, shadowOf(openCase).getResultCode());
      assertTrue(shadowOf(openCase).getResultIntent().getBooleanExtra("COMMENT_WAS_POSTED", false));
    }
  }

  @Test
  public void myProfileShowsTheUsersSummaryCardWithTheirScores() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret", "Ana", "Lima", Map.of("Email", "ana@example.com", "Title", "Inspector",
          "Office phone", "555-0100", "City", "Porto", "Country", "Portugal", "About", "Twelve years on site"));
      server.setVersion("18.0.0"); // before the modern UI: the native record screen
      server.addTask("ana", "Inspection", false);
      server.addTask("ana", "Report", false);
      server.addEntry("ana", "On site today");
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home(null);
      tapMyProfile(home);
      RecordDetailsActivity profile = started(home, RecordDetailsActivity.class);
      waitForTexts(() -> profile.findViewById(R.id.user_title), "Inspector");
      Map<Integer, String> shown = Map.of(R.id.email_view, "ana@example.com", R.id.phone_office_view, "555-0100",
          R.id.address_view, "Porto", R.id.country_view, "Portugal", R.id.blurb_view, "Twelve years on site");
      shown.forEach((id, text) -> assertEquals(text, ((TextView) profile.findViewById(id)).getText().toString()));
      assertEquals(View.GONE, profile.findViewById(R.id.phone_mobile_layout).getVisibility());
      // the scores: the tasks assigned to her and the entries she posted
      assertEquals(List.of("Tasks", "2", "Posts", "1"), texts(profile.findViewById(R.id.scoreboard_layout)));
    }
  }

  /** Taps the home drawer's My profile. */
  private static void tapMyProfile(HomeActivity home) {
    ListView items = home.findViewById(R.id.drawer_list);
    for (int i = 0; i < items.getAdapter().getCount(); i++) {
      if (((NavigationDrawerListAdapter.DrawerItem) items.getAdapter().getItem(i)).getId() == R.id.drawer_item_profile) {
        items.performItemClick(null, i, i);
      }
    }
  }

  /** The launcher's home, signed in and bootstrapped, showing the tab named (or its first). */
  private static HomeActivity home(String tab) throws InterruptedException {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    if (tab != null) {
      intent.putExtra(HomeActivity.EXTRA_TAB_TO_SELECT, tab);
    }
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    for (int i = 0; i < 500 && !home.session.isInitialized(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    shadowOf(Looper.getMainLooper()).idle();
    return home;
  }

  /** The screen the activity started last, built from the Intent that names it. */
  private static <T extends Activity> T started(Activity from, Class<T> screen) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  private static ListView listOf(Fragment fragment) {
    return fragment != null && fragment.getView() != null ? fragment.getView().findViewById(android.R.id.list) : null;
  }

  private static ListView waitForRows(Supplier<ListView> list, int rows) throws InterruptedException {
    ListView found = null;
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      found = list.get();
      if (found != null && found.getAdapter() != null && rowCount(found) >= rows) {
        return found;
      }
      Thread.sleep(20);
    }
    assertNotNull(found);
    assertNotNull(found.getAdapter());
    assertEquals(rows, rowCount(found));
    return found;
  }

  /** The rows the list shows, headers and footers aside. */
  private static int rowCount(ListView list) {
    return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
  }

  /** Taps the list's row (headers aside). */
  private static void tapRow(ListView list, int row) {
    int position = list.getHeaderViewsCount() + row;
    list.performItemClick(null, position, position);
  }

  private static List<String> waitForTexts(Supplier<View> view, String expected) throws InterruptedException {
    List<String> shown = new ArrayList<>();
    for (int i = 0; i < 500 && !shown.contains(expected); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
      shown = texts(view.get());
    }
    assertTrue(shown.toString(), shown.contains(expected));
    return shown;
  }

  private static List<String> rowTexts(ListView list) {
    List<String> texts = new ArrayList<>();
    ListAdapter adapter = list.getAdapter();
    for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
      texts.addAll(texts(adapter.getView(i, null, list)));
    }
    texts.removeIf(String::isEmpty);
    return texts;
  }

  /** The texts the view and its descendants show, in order. */
  private static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    if (view == null || view.getVisibility() != View.VISIBLE) {
      return texts;
    }
    if (view instanceof TextView) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return texts;
  }
}
