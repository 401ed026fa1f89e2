/*
 * Robolectric UI tests that seed a ServerStandIn per test, sign in, build the home screen and
 * follow taps into profile, record, report, news entry, case and chart screens, checking what each
 * one shows. Navigation is chained: a tap makes the current activity record an Intent, and
 * started() pulls that Intent from the activity's shadow, checks its class and builds the next
 * screen from it. Loading is asynchronous, so the helpers poll: each round idles the main looper
 * and sleeps 20 ms, for up to 3000 rounds (about a minute). They stop once a list has enough rows,
 * a text appears or a property bundle exists. texts() and rowTexts() flatten visible TextViews
 * depth-first, so assertions on order follow layout order. setVersion("18.0.0") selects the native
 * screens; without it the React screens open.
 */
package com.talsatra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.talsatra.android.ShadowChartWebView.charts;
import static com.talsatra.android.ShadowChartWebView.config;
import static com.talsatra.android.ShadowChartWebView.loadPage;
import static com.talsatra.android.ShadowChartWebView.talsatra;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talsatra.android.ActionBarMenu;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.ShadowChartWebView;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.ui.adapters.NavigationDrawerListAdapter;
import com.talsatra.android.ui.fragments.CustomInterfaceFragment;
import com.talsatra.android.ui.tasks.AppTasks;
import com.talsatra.android.widget.ImageLoaderFlipper;
import com.talsatra.standin.ServerStandIn;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Profiles, records, reports and news entries as a new user reaches them from the home screen: the drawer's My profile (the
 * native one shows the user's summary card: details, blurb and scores),
 * the records tab (each type's row with its description and icon) to a record type's records (each row with its
 * field and date, or the words that it has none) and a record with its fields' labels (its
 * header, news, related actions and the menu's, or the server's refusal),
 * the reports tab to a report (the native screen
 * before the modern UI, the React one with it), a news entry tapped with its comments and a case opened
 * from its card's menu with a note.
 */
@RunWith(AppHostTestRunner.class)
public class RecordsReportsEntriesTest {

  @Test
  public void myProfileShowsTheUsersNameAndDetails() throws Exception {
    // The server is a resource of the try block, so it is closed when the test ends, whether the
    // test passes or an assertion fails.
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret", "Ana", "Lima", Map.of("Email", "ana@example.com"));
      StandInSignIn.signIn(server, "ana", "secret");
      // Passing null puts no EXTRA_TAB_TO_SELECT on the Intent, so the home screen opens on its
      // default tab.
      HomeActivity home = home(null);
      tapMyProfile(home);
      // the stand-in's version has the modern UI: the profile is a React record view of the user's summary
      ReactRecordDetailsActivity profile = started(home, ReactRecordDetailsActivity.class);
      Bundle props = null;
      // Each round idles the main looper so that posted work can run, then reads the React view's
      // properties. The loop ends on the first non-null bundle. If none arrives within about a
      // minute, props stays null and the assertions below cannot pass.
      for (int i = 0; i < 3000 && (props = ReactSailActivityTest.appProperties(profile.getWindow().getDecorView())) == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals("My profile", profile.getTitle().toString());
      assertTrue(props.getBoolean("isRecordView"));
      // The expected URL is the server's base URL followed by the summary path of the signed-in
      // user name, so the profile is loaded for "ana".
      assertEquals(server.getBaseUrl() + "/api/users/ana/summary", props.getString("url"));
      for (String shown : List.of("Ana Lima", "Ana", "Lima", "ana@example.com")) {
        // Each value is matched with its quotes, so "Ana" must be a whole JSON string and is not
        // satisfied by the substring inside "Ana Lima". The first argument prints the full payload
        // if the check fails.
        assertTrue(props.getString("payload"), props.getString("payload").contains("\"" + shown + "\""));
      }
    }
  }

  @Test
  public void theRecordsTabOpensARecordTypesRecordsAndARecord() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.setVersion("18.0.0"); // before the modern UI: the native record screens
      // An 8x8 ARGB bitmap compressed as PNG gives real image bytes, so the record type's icon
      // document can be decoded and shown.
      ByteArrayOutputStream png = new ByteArrayOutputStream();
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
      // addRecordType returns the identifier that later addRecord calls use to place records under
      // this type.
      String customers = server.addRecordType("Customers", "People who buy from us",
          server.addDocument("customers.png", "image/png", png.toByteArray()));
      server.addRecordType("Suppliers");
      server.addRecord(customers, "Acme", Map.of("City", "Porto", "Since", "2024-05-01T12:00:00Z"));
      server.addRecord(server.addRecordType("Orders"), "Order 7", Map.of("Total", 70));
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home("records");

      // listOf yields null until the "records" fragment exists and has a view. waitForRows treats
      // that as not ready and keeps polling until at least three rows are listed.
      ListView types = waitForRows(() -> listOf(home.getSupportFragmentManager().findFragmentByTag("records")), 3);
      // rowTexts drops empty strings, so the two types without a description add only their names:
      // four texts for three rows.
      assertEquals(List.of("Customers", "People who buy from us", "Suppliers", "Orders"), rowTexts(types));
      // a type's icon shows once the list's scrolling stops after it arrived; a type without one, a placeholder
      assertTrue(shownIcon(types, 0, R.id.list_item_icon_flipper).isImageShown());
      assertFalse(iconOf(types, 1, R.id.list_item_icon_flipper).isImageShown());
      // tapRow adds the header count, so row 0 is the first data row, Customers.
      tapRow(types, 0);
      // started reads the next Intent recorded on the home screen and fails unless it names the
      // records list activity.
      RecordsListActivity list = started(home, RecordsListActivity.class);
      assertEquals("Customers", list.getTitle().toString());
      ListView records = waitForRows(() -> listOf(list.getSupportFragmentManager().findFragmentByTag("records")), 1);
      // The row shows City first, then the Since timestamp rendered as a formatted date rather
      // than its raw ISO text.
      assertEquals(List.of("Acme", "Porto", "May 1, 2024"), rowTexts(records));
      // texts() skips views that are not VISIBLE, so a hidden empty-list message does not make
      // this fail.
      assertFalse(texts(list.findViewById(android.R.id.content)).contains("No records available"));

      tapRow(records, 0);
      RecordDetailsActivity record = started(list, RecordDetailsActivity.class);
      // "Porto" appearing is taken as the sign that the record's fields have loaded. The call
      // returns every text shown at that moment.
      List<String> shown = waitForTexts(() -> record.findViewById(R.id.record_details_fragment_container), "Porto");
      assertEquals("Acme", record.getTitle().toString());
      assertTrue(shown.toString(), shown.containsAll(List.of("Acme", "City")));
      assertTrue(texts(record.findViewById(R.id.tabs)).contains("Summary"));

      // a record type without records says so
      tapRow(types, 1);
      // Robolectric's getNextStartedActivity removes the Intent it returns, so this call gets the
      // Intent from the Suppliers tap, not the earlier Customers one.
      RecordsListActivity none = started(home, RecordsListActivity.class);
      assertEquals("Suppliers", none.getTitle().toString());
      // waitForTexts asserts the message itself once it stops polling, so no further check is
      // needed.
      waitForTexts(() -> none.findViewById(android.R.id.content), "No records available");
    }
  }

  @Test
  public void aReportFromTheReportsTabShowsItsContentUnderItsName() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.setVersion("18.0.0"); // before the modern UI: the native report screen
      server.addReport("Open cases", "Cases not yet closed");
      // This report carries a region-to-value map, while the first report carries only a
      // description.
      server.addReport("Budget by region", Map.of("North", 120, "South", 80));
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home("reports");
      ListView reports = waitForRows(() -> listOf(home.getSupportFragmentManager().findFragmentByTag("reports")), 2);
      // Only "Open cases" has a description, so two rows give three texts.
      assertEquals(List.of("Open cases", "Cases not yet closed", "Budget by region"), rowTexts(reports));
      tapRow(reports, 1);
      ReportDetailsActivity report = started(home, ReportDetailsActivity.class);
      // The wait ends when South's value, 80, has been rendered. The returned texts are then
      // checked against the report's name and its other entries.
      List<String> shown = waitForTexts(() -> report.findViewById(android.R.id.content), "80");
      assertEquals("Budget by region", report.getTitle().toString());
      // containsAll ignores order, because Map.of gives no fixed order for the seeded regions.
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
      // No setVersion call here, so the server's default version applies and the report opens in
      // the React screen.
      server.addReport("Budget by region", Map.of("North", 120));
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home("reports");
      tapRow(waitForRows(() -> listOf(home.getSupportFragmentManager().findFragmentByTag("reports")), 1), 0);
      // the stand-in's version has the modern UI: the report's details feed names the interface the React screen shows
      ReactSailActivity report = started(home, ReactSailActivity.class);
      Bundle props = null;
      // Same polling as in the profile test, on this screen's decor view.
      for (int i = 0; i < 3000 && (props = ReactSailActivityTest.appProperties(report.getWindow().getDecorView())) == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      // The title is read from the support action bar, which is where this screen puts the
      // report's name.
      assertEquals("Budget by region", report.getSupportActionBar().getTitle().toString());
      // The report's name becomes the path segment: "Budget by region" is lowercased and its
      // spaces become hyphens, giving "budget-by-region".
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
      // The entry added first keeps its id. Because news lists the newest entry first, this entry
      // is expected one row below the later one.
      String uncommented = server.addEntry("bo", "The bridge is open", "ana");
      String entryId = server.addEntry("bo", "The north road is closed", "ana");
      // This comment's author and text are what the details screen must show under the entry.
      server.addComment(entryId, "cy", "Take the bridge", false);
      // The event data pair is checked later on its own list, separate from the comments.
      server.addEventData(entryId, "Road", "North road");
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home(null);
      ListView news = waitForRows(() -> listOf(home.getSupportFragmentManager().findFragmentByTag("news")), 1);
      // The header count is the adapter position of the first data row, where the entry added last
      // is expected.
      int row = news.getHeaderViewsCount();
      assertEquals(entryId, ((FeedEntry) news.getAdapter().getItem(row)).getId());
      // The click passes no view and uses the position as the id too.
      news.performItemClick(null, row, row);
      EntryDetailsActivity details = started(home, EntryDetailsActivity.class);
      // the entry above its comment (its author and text, no Approve button), and the event's data
      List<String> shown = waitForTexts(() -> details.findViewById(R.id.entry_list_and_comment_box), "Take the bridge");
      assertTrue(shown.toString(), shown.containsAll(List.of("bo", "The north road is closed", "cy", "Take the bridge")));
      assertFalse(shown.toString(), shown.contains("Approve"));
      // The event data list shows exactly the key and then its value.
      assertEquals(List.of("Road", "North road"), waitForTexts(() -> details.findViewById(R.id.event_data_list), "Road"));
      // The first child of the content view is a TabHost. Its current tag shows that the entry
      // opens on its comments tab.
      assertEquals("comments", ((TabHost) ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0)).getCurrentTabTag());

      // the news card's menu: "Open a case"
      news.getAdapter().getView(row, null, news).findViewById(R.id.entry_overflow_image).performClick();
      // ShadowPopupMenu returns the popup shown most recently, here the card's menu.
      PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
      MenuItem openACase = menu.getMenu().findItem(R.id.menu_open_a_case);
      assertEquals("Open a case", openACase.getTitle().toString());
      // The listener from the shadow is called directly with the item, because no popup is drawn
      // in this test.
      shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(openACase);
      // The case screen's Intent is recorded on the home activity, which hosts the news list.
      OpenCaseActivity openCase = started(home, OpenCaseActivity.class);
      EditText note = openCase.findViewById(R.id.input_notes);
      // no note: the case is refused; a note keeps to its length
      openCase.findViewById(R.id.go_button).performClick();
      // An empty note sets an error on the field instead of sending the case.
      assertEquals("Write a note first", String.valueOf(note.getError()));
      // setText passes the text through the field's input filters, so 4001 characters are cut to
      // 4000.
      note.setText("x".repeat(4001));
      assertEquals(4000, note.length());
      note.setText("Reopen the road by Friday");
      openCase.findViewById(R.id.go_button).performClick();
      // The case is posted in the background. The test waits, for up to about a minute, for the
      // screen to finish itself.
      for (int i = 0; i < 3000 && !openCase.isFinishing(); i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      // getCases lists every case the server received. Exactly one is expected, with its entry id,
      // the signed-in user and the note.
      assertEquals(List.of(Map.of("entry", entryId, "user", "ana", "note", "Reopen the road by Friday")), server.getCases());
      assertEquals(Activity.RESULT_OK, shadowOf(openCase).getResultCode());
      // The screen reports success to its caller with RESULT_OK and a COMMENT_WAS_POSTED extra set
      // to true.
      assertTrue(shadowOf(openCase).getResultIntent().getBooleanExtra("COMMENT_WAS_POSTED", false));

      // an entry without comments says so
      assertEquals(uncommented, ((FeedEntry) news.getAdapter().getItem(row + 1)).getId());
      // row + 1 is the older entry, the one with no comments. It opens a second details screen
      // from home.
      news.performItemClick(null, row + 1, row + 1);
      EntryDetailsActivity other = started(home, EntryDetailsActivity.class);
      waitForTexts(() -> other.findViewById(R.id.entry_details_list), "No comments yet");
    }
  }

  @Test
  public void aRecordShowsItsHeaderAndSummaryAndItsMenuStartsTheHeadersRelatedActions() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      String customers = server.addRecordType("Customers");
      server.addRecord(customers, "Acme", Map.of("City", "Porto"));
      // The map gives the action form's field and value that assertActionFormShows looks for
      // later.
      String call = server.addAction("Sales", "Call customer", false, Map.of("Topic", "Renewal"));
      // Linking the action to the record type makes it appear among the related actions of every
      // Customers record.
      server.addRelatedAction(customers, call);
      StandInSignIn.signIn(server, "ana", "secret");
      // openRecord taps the first record type and then its first record. With the modern UI the
      // record opens in the React details activity.
      ReactRecordDetailsActivity record = openRecord(home("records"), ReactRecordDetailsActivity.class);
      // the stand-in's version has the modern UI: the summary under the record's header, as the dashboard embeds them
      Bundle props = null;
      for (int i = 0; i < 3000 && (props = ReactSailActivityTest.appProperties(record.getWindow().getDecorView())) == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals("Acme", record.getTitle().toString());
      // headerPayload holds the record's header, which carries its name. The payload checked below
      // holds its summary fields.
      assertTrue(props.getString("headerPayload"), props.getString("headerPayload").contains("\"Acme\""));
      assertTrue(props.getBoolean("isRecordHeaderFixed"));
      assertTrue(props.getString("payload"), props.getString("payload").contains("\"Porto\""));

      // ActionBarMenu.tap selects the action bar item with this title, which opens a dialog
      // listing the related actions.
      ActionBarMenu.tap(record, "Related actions");
      AlertDialog actions = ShadowAlertDialog.getLatestAlertDialog();
      // getItems returns CharSequences. They are turned into Strings so that the list equality
      // holds.
      assertEquals(List.of("Call customer"), List.of(shadowOf(actions).getItems()).stream().map(String::valueOf).toList());
      shadowOf(actions).clickOnItem(0);
      // Picking the action makes the record screen start the action's form, and the helper checks
      // that form.
      assertActionFormShows(record, "Topic", "Renewal");
    }
  }

  @Test
  public void theRecordsRelatedActionsDialogStillOffersTheActionsWhenTheScreenIsRecreated() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      String customers = server.addRecordType("Customers");
      server.addRecord(customers, "Acme", Map.of("City", "Porto"));
      server.addRelatedAction(customers, server.addAction("Sales", "Call customer", false, Map.of("Topic", "Renewal")));
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home("records");
      tapRow(waitForRows(() -> listOf(home.getSupportFragmentManager().findFragmentByTag("records")), 1), 0);
      RecordsListActivity list = started(home, RecordsListActivity.class);
      tapRow(waitForRows(() -> listOf(list.getSupportFragmentManager().findFragmentByTag("records")), 1), 0);
      // The Intent is taken raw, not through started(), so the activity can be built with a
      // controller that the test keeps in order to recreate it.
      Intent opened = shadowOf(list).getNextStartedActivity();
      ActivityController<ReactRecordDetailsActivity> record =
          Robolectric.buildActivity(ReactRecordDetailsActivity.class, opened).setup();
      // The test waits until the action bar offers "Related actions", since tapping before the
      // item exists would find nothing.
      for (int i = 0; i < 3000 && ActionBarMenu.shown(record.get(), "Related actions") == null; i++) {
        Thread.sleep(20);
      }

      ActionBarMenu.tap(record.get(), "Related actions");
      // the screen turns while the dialog shows: the system recreates both
      record.recreate();
      shadowOf(Looper.getMainLooper()).idle();
      // After recreation, the latest dialog must be one the new instance shows. isShowing proves
      // the dialog was restored with its items, not just left over.
      AlertDialog actions = ShadowAlertDialog.getLatestAlertDialog();
      assertTrue(actions.isShowing());
      assertEquals(List.of("Call customer"), List.of(shadowOf(actions).getItems()).stream().map(String::valueOf).toList());
      shadowOf(actions).clickOnItem(0);
      // record.get() now returns the recreated instance, which is the one that must start the
      // form.
      assertActionFormShows(record.get(), "Topic", "Renewal");
    }
  }

  @Test
  public void aRecordsNewsTabListsItsEntriesAndARelatedActionOpensItsForm() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.setVersion("18.0.0"); // before the modern UI: the native record screen
      String customers = server.addRecordType("Customers");
      String acme = server.addRecord(customers, "Acme", Map.of("City", "Porto"));
      String globex = server.addRecord(customers, "Globex", Map.of("City", "Faro"));
      server.addRelatedAction(customers, server.addAction("Sales", "Call customer", false, Map.of("Topic", "Renewal")));
      // This action is not linked to Customers, so it must not appear under Related actions.
      server.addAction("Sales", "Order paper", false, Map.of("Reams", "3"));
      // Each record gets its own entry. Only Acme's entry id is expected in Acme's News tab.
      String paid = server.addRecordEntry(customers, acme, "bo", "Acme paid the invoice");
      server.addRecordEntry(customers, globex, "bo", "Globex moved");
      // A general news entry tied to no record, which the record's News tab must leave out.
      server.addEntry("bo", "The north road is closed");
      StandInSignIn.signIn(server, "ana", "secret");
      // The first Customers row is opened. The News check below expects Acme's entry, so this is
      // Acme.
      RecordDetailsActivity record = openRecord(home("records"), RecordDetailsActivity.class);
      waitForTexts(() -> record.findViewById(R.id.record_details_fragment_container), "Porto");
      // The tabs are read in layout order: Summary, then News, then Related actions.
      assertEquals(List.of("Summary", "News", "Related actions"), texts(record.findViewById(R.id.tabs)));

      tapTab(record, "News");
      // The list is looked up again inside the fragment container on every poll, because switching
      // tabs replaces the container's content.
      ListView news = waitForRows(() -> record.findViewById(R.id.record_details_fragment_container)
          .findViewById(android.R.id.list), 1);
      // rowCount leaves out headers and footers, so exactly one entry is listed: Globex's entry
      // and the general entry are excluded.
      assertEquals(1, rowCount(news));
      assertEquals(paid, ((FeedEntry) news.getAdapter().getItem(news.getHeaderViewsCount())).getId());

      tapTab(record, "Related actions");
      ListView actions = waitForRows(() -> record.findViewById(R.id.record_details_fragment_container)
          .findViewById(android.R.id.list), 1);
      assertEquals(List.of("Call customer"), rowTexts(actions));
      tapRow(actions, 0);
      assertActionFormShows(record, "Topic", "Renewal");
    }
  }

  @Test
  public void aRefusedRecordShowsTheServersTitleAndMessage() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.setVersion("18.0.0"); // before the modern UI: the native record screen
      String customers = server.addRecordType("Customers");
      // The server answers requests for this record with a refusal that carries this title and
      // message.
      server.refuseRecord(customers, server.addRecord(customers, "Acme", Map.of("City", "Porto")), "No access",
          "You may not see this customer");
      StandInSignIn.signIn(server, "ana", "secret");
      RecordDetailsActivity record = openRecord(home("records"), RecordDetailsActivity.class);
      Dialog error = null;
      // The test polls until any dialog has been shown, which here is the refusal.
      for (int i = 0; i < 3000 && (error = ShadowDialog.getLatestDialog()) == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      // The screen's title changes to a generic unavailable title instead of the record's name.
      assertEquals("Record unavailable", record.getTitle().toString());
      assertTrue(texts(error.getWindow().getDecorView()).containsAll(List.of("No access", "You may not see this customer")));
      // texts() returns an empty list both when the tabs view is absent and when it is hidden, so
      // either case means no tabs are offered.
      assertTrue(texts(record.findViewById(R.id.tabs)).isEmpty());
    }
  }

  @Test
  public void aRecordScreenTurnedWhileItsRecordLoadsShowsTheRecordWithoutAnError() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.setVersion("18.0.0"); // before the modern UI: the native record screen
      server.addRecord(server.addRecordType("Customers"), "Acme", Map.of("City", "Porto"));
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home("records");
      tapRow(waitForRows(() -> listOf(home.getSupportFragmentManager().findFragmentByTag("records")), 1), 0);
      RecordsListActivity list = started(home, RecordsListActivity.class);
      tapRow(waitForRows(() -> listOf(list.getSupportFragmentManager().findFragmentByTag("records")), 1), 0);
      ActivityController<RecordDetailsActivity> record =
          Robolectric.buildActivity(RecordDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup();
      // the screen turns before the record arrives: the first screen's load ends after it is destroyed
      record.recreate();
      // The supplier calls record.get() on every poll, so it reads the recreated instance.
      waitForTexts(() -> record.get().findViewById(R.id.record_details_fragment_container), "Porto");
      // Waiting for the app's tasks to end lets the first instance's load finish before the test
      // checks that no error dialog was shown.
      AppTasks.awaitEnd();
      assertNull(ShadowDialog.getLatestDialog());
    }
  }

  /** The first record of the records tab's first record type, opened in the record screen given. */
  private static <T extends Activity> T openRecord(HomeActivity home, Class<T> screen) throws InterruptedException {
    // The first row of the first record type is opened, then the first row of its records list.
    tapRow(waitForRows(() -> listOf(home.getSupportFragmentManager().findFragmentByTag("records")), 1), 0);
    RecordsListActivity list = started(home, RecordsListActivity.class);
    tapRow(waitForRows(() -> listOf(list.getSupportFragmentManager().findFragmentByTag("records")), 1), 0);
    // The caller names the expected screen class, native or React. started() fails if the list
    // started a different one.
    return started(list, screen);
  }

  /**
   * Finds the tab with the given label inside the record's tabs and clicks it.
   */
  private static void tapTab(RecordDetailsActivity record, String title) {
    ArrayList<View> found = new ArrayList<>();
    // findViewsWithText matches text as a case-insensitive substring, and the first match is used.
    record.findViewById(R.id.tabs).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
    View tab = found.get(0);
    // The label may sit inside a clickable tab container, so the loop climbs parents to the first
    // view that has a click listener.
    while (!tab.hasOnClickListeners()) {
      tab = (View) tab.getParent();
    }
    tab.performClick();
    // Idling runs the work that the tab switch posted before the caller looks for the new content.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The action form that the record screen started: it shows the action's field with its value. */
  private static void assertActionFormShows(Activity record, String field, String value) throws InterruptedException {
    Intent started = null;
    // Polls for the Intent of the form that the record screen starts after an action is picked.
    for (int i = 0; i < 3000 && (started = shadowOf(record).getNextStartedActivity()) == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(SailFormActivity.class.getName(), started.getComponent().getClassName());
    // The form is built from that Intent, as the system would build it.
    SailFormActivity form = Robolectric.buildActivity(SailFormActivity.class, started).setup().get();
    // The field's value is waited for, and then the field's label must be among the same texts.
    assertTrue(waitForTexts(() -> form.findViewById(android.R.id.content), value).contains(field));
  }

  @Test
  public void myProfileShowsTheUsersSummaryCardWithTheirScores() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      // The details map supplies the values that the native profile card shows in its own views.
      server.addUser("ana", "secret", "Ana", "Lima", Map.of("Email", "ana@example.com", "Title", "Inspector",
          "Office phone", "555-0100", "City", "Porto", "Country", "Portugal", "About", "Twelve years on site"));
      server.setVersion("18.0.0"); // before the modern UI: the native record screen
      // Two tasks assigned to her and one entry she posted make the scores 2 and 1.
      server.addTask("ana", "Inspection", false);
      server.addTask("ana", "Report", false);
      server.addEntry("ana", "On site today");
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home(null);
      tapMyProfile(home);
      // With the native screens, My profile opens in the ordinary record details activity.
      RecordDetailsActivity profile = started(home, RecordDetailsActivity.class);
      // The Title detail shows in the user_title view, and waiting for it means the card has
      // loaded.
      waitForTexts(() -> profile.findViewById(R.id.user_title), "Inspector");
      // Each view id is mapped to the detail it must show. For example, the City detail "Porto"
      // goes to address_view.
      Map<Integer, String> shown = Map.of(R.id.email_view, "ana@example.com", R.id.phone_office_view, "555-0100",
          R.id.address_view, "Porto", R.id.country_view, "Portugal", R.id.blurb_view, "Twelve years on site");
      shown.forEach((id, text) -> assertEquals(text, ((TextView) profile.findViewById(id)).getText().toString()));
      // No mobile phone detail was given, so its whole row is GONE rather than shown empty.
      assertEquals(View.GONE, profile.findViewById(R.id.phone_mobile_layout).getVisibility());
      // the scores: the tasks assigned to her and the entries she posted
      assertEquals(List.of("Tasks", "2", "Posts", "1"), texts(profile.findViewById(R.id.scoreboard_layout)));
    }
  }

  /** Taps the home drawer's My profile. */
  private static void tapMyProfile(HomeActivity home) {
    // Walks the drawer's adapter and clicks each item whose id is the profile item. With one such
    // item, exactly one click happens.
    ListView items = home.findViewById(R.id.drawer_list);
    for (int i = 0; i < items.getAdapter().getCount(); i++) {
      if (((NavigationDrawerListAdapter.DrawerItem) items.getAdapter().getItem(i)).getId() == R.id.drawer_item_profile) {
        items.performItemClick(null, i, i);
      }
    }
  }

  /** The launcher's home, signed in and bootstrapped, showing the tab named (or its first). */
  private static HomeActivity home(String tab) throws InterruptedException {
    // An explicit Intent for HomeActivity. The tab extra is added only when a tab is named.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    if (tab != null) {
      intent.putExtra(HomeActivity.EXTRA_TAB_TO_SELECT, tab);
    }
    // setup() drives the activity through create, start and resume.
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    // The test waits until the session is initialized and the progress view is no longer visible.
    // Either condition alone could end the wait too early.
    for (int i = 0; i < 3000 && (!home.session.isInitialized()
        || home.findViewById(R.id.progress_view).getVisibility() == View.VISIBLE); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // the home's own bootstrap, which resets the session as it ends, has ended too
    AppTasks.awaitEnd();
    return home;
  }

  /** The screen the activity started last, built from the Intent that names it. */
  private static <T extends Activity> T started(Activity from, Class<T> screen) {
    // The shadow's next started Intent is removed as it is read, so consecutive calls see
    // consecutive launches.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  private static ListView listOf(Fragment fragment) {
    // Returns null until the fragment is attached and has created its view, which lets callers
    // keep polling.
    return fragment != null && fragment.getView() != null ? fragment.getView().findViewById(android.R.id.list) : null;
  }

  /**
   * Each round idles first, then checks. It returns once the list has at least the requested
   * number of rows, not exactly that number.
   */
  private static ListView waitForRows(Supplier<ListView> list, int rows) throws InterruptedException {
    ListView found = null;
    for (int i = 0; i < 3000; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      found = list.get();
      if (found != null && found.getAdapter() != null && rowCount(found) >= rows) {
        return found;
      }
      Thread.sleep(20);
    }
    // After a timeout, these asserts say which step failed: no list, no adapter, or a wrong count.
    // For example, 2 rows found when 3 were asked for fails as expected 3 but was 2.
    assertNotNull(found);
    assertNotNull(found.getAdapter());
    assertEquals(rows, rowCount(found));
    return found;
  }

  /** The rows the list shows, headers and footers aside. */
  private static int rowCount(ListView list) {
    // For example, an adapter count of 5 with one header and one footer gives 3 data rows.
    return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
  }

  /**
   * The icon of the list's row as shown after its scrolling stops (the list fills icons then), once it shows an
   * image or after some tens of seconds.
   */
  private static ImageLoaderFlipper shownIcon(ListView list, int row, int icon) throws InterruptedException {
    ImageLoaderFlipper shown = null;
    // Each round tells the list that scrolling went idle, which makes it load icons for its
    // visible rows. The loop stops once the row's icon shows an image.
    for (int i = 0; i < 3000 && (shown == null || !shown.isImageShown()); i++) {
      ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
      shown = iconOf(list, row, icon);
    }
    // The last icon found is returned even if it never showed an image, so the caller's assertion
    // reports the failure.
    return shown;
  }

  private static ImageLoaderFlipper iconOf(ListView list, int row, int icon) {
    // getChildAt counts only attached children, so the index is the header count plus the row,
    // minus the first visible position. For example, with 1 header, row 0 and first visible
    // position 0, the child index is 1.
    return list.getChildAt(list.getHeaderViewsCount() + row - list.getFirstVisiblePosition()).findViewById(icon);
  }

  /** Taps the list's row (headers aside). */
  private static void tapRow(ListView list, int row) {
    // Headers take the first adapter positions, so data row 0 is clicked at position
    // getHeaderViewsCount().
    int position = list.getHeaderViewsCount() + row;
    list.performItemClick(null, position, position);
  }

  private static List<String> waitForTexts(Supplier<View> view, String expected) throws InterruptedException {
    List<String> shown = new ArrayList<>();
    // Starting from an empty list makes the loop run at least once. It sleeps and idles before
    // each read of the view's texts.
    for (int i = 0; i < 3000 && !shown.contains(expected); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
      shown = texts(view.get());
    }
    // The collected texts are the failure message, so a timeout shows what the screen did show
    // instead.
    assertTrue(shown.toString(), shown.contains(expected));
    return shown;
  }

  private static List<String> rowTexts(ListView list) {
    List<String> texts = new ArrayList<>();
    ListAdapter adapter = list.getAdapter();
    // Each data row is inflated fresh, with no view to recycle, from the first position after the
    // headers to the last before the footers.
    for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
      texts.addAll(texts(adapter.getView(i, null, list)));
    }
    // Empty TextViews, such as a missing description, are dropped so that they do not shift the
    // expected lists.
    texts.removeIf(String::isEmpty);
    return texts;
  }

  /** The texts the view and its descendants show, in order. */
  private static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    // A view that is GONE or INVISIBLE hides its whole subtree, so none of its texts are
    // collected.
    if (view == null || view.getVisibility() != View.VISIBLE) {
      return texts;
    }
    // Buttons and EditTexts are TextViews too, so their texts count.
    if (view instanceof TextView) {
      texts.add(((TextView) view).getText().toString());
    }
    // Children are visited in order after their parent, which gives depth-first pre-order.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return texts;
  }

  /**
   * The test runs with ShadowChartWebView installed, so the charts' WebViews can be found, their
   * pages and scripts read, and their JavaScript callbacks called from the test.
   */
  @Test
  @Config(shadows = ShadowChartWebView.class)
  public void aReportsChartsShowItsDataAndAPointOpensItsRecordFromTheDrillDown() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.setVersion("18.0.0"); // before the modern UI: the native report screen
      String offices = server.addRecordType("Offices");
      // Each record is named as "type/record", and that form reappears in the drill-down's record
      // URL.
      List<String> records = List.of(offices + "/" + server.addRecord(offices, "North office", Map.of()),
          offices + "/" + server.addRecord(offices, "South office", Map.of()));
      server.addReport("Cases by region", Map.of());
      // A LinkedHashMap keeps North before South, so the slices get the fixed indexes 0 and 1 in
      // their link ids.
      Map<String, List<Number>> slices = new LinkedHashMap<>();
      slices.put("North", List.of(3));
      slices.put("South", List.of(2));
      server.addChart(null, "Cases by region", "PieChart", "Share", null, slices, records, null);
      server.addChart(null, "Cases by region", "BarChart", "Opened", List.of("North", "South"),
          Map.of("2026", List.of(4, 6)), records, null);
      server.addChart(null, "Cases by region", "LineChart", "Trend", List.of("Jan", "Feb"),
          Map.of("Opened", List.of(1, 5)), null, null);
      server.addChart(null, "Cases by region", "StackedBarChart", "Stages", List.of("North", "South"),
          Map.of("Open", List.of(2, 1)), null, null);
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home("reports");
      tapRow(waitForRows(() -> listOf(home.getSupportFragmentManager().findFragmentByTag("reports")), 1), 0);
      ReportDetailsActivity report = started(home, ReportDetailsActivity.class);
      // with its line and stacked bar charts after these two
      StandInSignIn.waitFor(() -> charts(report.findViewById(android.R.id.content)).size() == 4);
      WebView pie = charts(report.findViewById(android.R.id.content)).get(0);
      WebView bar = charts(report.findViewById(android.R.id.content)).get(1);

      // the page, sized, with the scripts that the build put into the app's assets
      List<String> pieScripts = loadPage(pie);
      // The page loads with the app's asset folder as its base URL, so relative script sources
      // such as highcharts.js resolve to the bundled assets.
      assertEquals("file:///android_asset/", shadowOf(pie).getLastLoadDataWithBaseURL().baseUrl);
      String page = shadowOf(pie).getLastLoadDataWithBaseURL().data;
      assertTrue(page, page.contains("height: 300px") && page.contains("<script src=\"highcharts.js\">"));
      assertTrue(report.getAssets().open("highcharts.js").available() > 0);
      assertTrue(report.getAssets().open("jquery.min.js").available() > 0);
      // the type's config first, the server's data in the field's configs, the chart made last
      assertTrue(pieScripts.get(0).contains("TalsatraUtils.chartDefinition('pie')"));
      assertTrue(pieScripts.get(pieScripts.size() - 1).contains("new Highcharts.Chart(chartDefinition"));
      String pieData = config(pieScripts, "chartDefinition.series[0].data = ");
      // Each slice's linkId is the chart title, the slice name and its index: "Share/South/1" is
      // South, the second slice. Counts are written as decimals, so 3 becomes 3.0 when Jackson
      // reads it.
      assertEquals(List.of(Map.of("name", "North", "y", 3.0, "rawValue", 3.0, "linkId", "Share/North/0"),
          Map.of("name", "South", "y", 2.0, "rawValue", 2.0, "linkId", "Share/South/1")),
          new ObjectMapper().readValue(pieData, List.class));
      List<String> barScripts = loadPage(bar);
      assertTrue(barScripts.get(0).contains("TalsatraUtils.chartDefinition('bar')"));
      // The categories are written as a JSON array in the given order.
      assertEquals("[\"North\",\"South\"]", config(barScripts, "chartDefinition.xAxis.categories = "));
      // Each series key becomes a series with one point per category, linked as
      // title/series/index. For example, the second category's value 6 gets index 1.
      assertEquals(List.of(Map.of("name", "2026", "data", List.of(Map.of("y", 4.0, "linkId", "Opened/2026/0"),
          Map.of("y", 6.0, "linkId", "Opened/2026/1")))),
          new ObjectMapper().readValue(config(barScripts, "chartDefinition.series = "), List.class));

      // the page says it has drawn the chart: it shows in place of its loading indicator
      View loading = ((View) pie.getParent()).findViewById(R.id.chart_indicator);
      assertTrue(loading.getHeight() > 0);
      assertEquals(View.INVISIBLE, pie.getVisibility());
      // This calls the JavaScript bridge method the page would call once drawing has finished, and
      // it swaps the indicator for the chart.
      talsatra(pie).onChartFinishedLoading();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(View.VISIBLE, pie.getVisibility());
      assertEquals(View.GONE, loading.getVisibility());
      // in the report a point opens nothing; a tap on the chart opens the drill-down with the same data
      talsatra(pie).onChartViewClick("Share/South/1");
      // In the report a point click starts no activity, so nothing is recorded.
      assertNull(shadowOf(report).getNextStartedActivity());
      ShadowChartWebView.tap(pie);
      ChartDrilldownActivity drillDown = started(report, ChartDrilldownActivity.class);
      // The drill-down screen takes the chart's title as its own.
      assertEquals("Share", drillDown.getTitle().toString());
      StandInSignIn.waitFor(() -> charts(drillDown.findViewById(android.R.id.content)).size() == 1);
      WebView full = charts(drillDown.findViewById(android.R.id.content)).get(0);
      // The full-size chart gets the same slice data string as the report's pie.
      assertEquals(pieData, config(loadPage(full), "chartDefinition.series[0].data = "));
      talsatra(full).onChartViewClick("Share/South/1");
      Intent record = shadowOf(drillDown).getNextStartedActivity();
      assertEquals(RecordDetailsActivity.class.getName(), record.getComponent().getClassName());
      // The index in "Share/South/1" selects records.get(1), the South office. Its "type/record"
      // id follows /api/records/ in the read-only detail URL.
      assertEquals(server.getBaseUrl() + "/api/records/" + records.get(1),
          String.valueOf(record.getParcelableExtra("READONLY_DETAIL_URL")));
    }
  }

  @Test
  @Config(shadows = ShadowChartWebView.class)
  public void chartsWithoutValuesBlankLabelsOrNegativeSlicesShowAsTheirRulesSay() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.setVersion("18.0.0");
      server.addReport("Budget", Map.of());
      // A chart with no series has no values, which is the "No data" case.
      server.addChart(null, "Budget", "BarChart", "Nothing yet", List.of("Jan"), Map.of(), null, null);
      // One category but two values, under a series with a blank name.
      server.addChart(null, "Budget", "ColumnChart", "Spent", List.of("Jan"), Map.of("", List.of(4, 0)), null, null);
      Map<String, List<Number>> slices = new LinkedHashMap<>();
      slices.put("Sales", List.of(7));
      slices.put("Refunds", List.of(-5));
      server.addChart(null, "Budget", "PieChart", "Balance", null, slices, null, null);
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home("reports");
      tapRow(waitForRows(() -> listOf(home.getSupportFragmentManager().findFragmentByTag("reports")), 1), 0);
      ReportDetailsActivity report = started(home, ReportDetailsActivity.class);

      // a chart without values shows the words that it has none in its place
      List<String> shown = waitForTexts(() -> report.findViewById(android.R.id.content), "No data");
      // "No data" comes right after "Nothing yet" in text order, so the message sits in that
      // chart's place, under its title.
      assertTrue(shown.toString(), shown.indexOf("No data") == shown.indexOf("Nothing yet") + 1);
      List<WebView> charts = charts(report.findViewById(android.R.id.content));
      // Only the two charts that have values get a WebView.
      assertEquals(2, charts.size());
      // a blank series and a missing category get numbered labels; a zero is no point
      List<String> columns = loadPage(charts.get(0));
      // The value without a category gets a label numbered from 1 by its position: the second
      // value is "Category 2".
      assertEquals("[\"Jan\",\"Category 2\"]", config(columns, "chartDefinition.xAxis.categories = "));
      List<?> series = new ObjectMapper().readValue(config(columns, "chartDefinition.series = "), List.class);
      // The blank series name becomes "Series 1", numbered by its position.
      assertEquals("Series 1", ((Map<?, ?>) series.get(0)).get("name"));
      assertEquals(4.0, ((Map<?, ?>) ((List<?>) ((Map<?, ?>) series.get(0)).get("data")).get(0)).get("y"));
      // The zero value becomes a point with no y, so nothing is drawn for it.
      assertNull(((Map<?, ?>) ((List<?>) ((Map<?, ?>) series.get(0)).get("data")).get(1)).get("y"));
      // a negative slice is drawn by its size and labelled with its value
      List<?> pie = new ObjectMapper().readValue(config(loadPage(charts.get(1)), "chartDefinition.series[0].data = "),
          List.class);
      // Refunds, index 1 in insertion order, is drawn with size 5.0 while rawValue keeps -5.0 for
      // its label.
      assertEquals(List.of("Refunds", 5.0, -5.0), List.of(((Map<?, ?>) pie.get(1)).get("name"),
          ((Map<?, ?>) pie.get(1)).get("y"), ((Map<?, ?>) pie.get(1)).get("rawValue")));
    }
  }

  @Test
  public void anEntrysParticipantsTabListsAPersonAddedWithAddParticipant() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.addUser("bea", "secret", "Bea", "Costa", Map.of());
      server.addEntry("bo", "The north road is closed", "ana");
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home(null);
      ListView news = waitForRows(() -> listOf(home.getSupportFragmentManager().findFragmentByTag("news")), 1);
      // the card's participants icon opens the entry on its participants tab, where no one takes part yet
      news.getAdapter().getView(news.getHeaderViewsCount(), null, news).findViewById(R.id.entry_participants_container)
          .performClick();
      EntryDetailsActivity details = started(home, EntryDetailsActivity.class);
      ListView participants = details.findViewById(R.id.participants_list);
      StandInSignIn.waitFor(() -> participants.getAdapter() != null);
      // The empty message is itself a row of the participants adapter.
      assertEquals(List.of("No participants yet"), rowTexts(participants));

      ArrayList<View> found = new ArrayList<>();
      details.findViewById(R.id.participants_picker_container).findViewsWithText(found, "Tap to add a person",
          View.FIND_VIEWS_WITH_TEXT);
      ((View) found.get(0).getParent()).performClick();
      // FormScreensTest.pickPerson is given bea's user name and display name.
      FormScreensTest.pickPerson("bea", "Bea Costa");
      found.clear();
      // The whole window is searched, because the "Add participant" button is not looked for
      // inside the participants list.
      details.getWindow().getDecorView().findViewsWithText(found, "Add participant", View.FIND_VIEWS_WITH_TEXT);
      found.get(0).performClick();
      // The list then shows the added person by user name.
      StandInSignIn.waitFor(() -> rowTexts(participants).equals(List.of("bea")));
    }
  }

  @Test
  public void anEntrysRelatedRecordsShowOnItsCardAndInItsDetailsWhereATapOpensTheRecord() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.setVersion("18.0.0"); // before the modern UI: the native record screen
      String customers = server.addRecordType("Customers");
      String acme = server.addRecord(customers, "Acme", Map.of("City", "Porto"));
      server.addRelatedRecord(server.addEntry("bo", "Globex wants a quote"), customers, "99"); // no such record
      server.addRelatedRecord(server.addEntry("bo", "Acme paid the invoice"), customers, acme);
      server.addEntry("bo", "The north road is closed");
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = home(null);
      // Three rows are waited for, one per entry.
      ListView news = waitForRows(() -> listOf(home.getSupportFragmentManager().findFragmentByTag("news")), 3);
      List<Integer> icons = new ArrayList<>();
      // Each card is inflated and its related-records icon visibility collected, in row order.
      for (int row = news.getHeaderViewsCount(); row < news.getHeaderViewsCount() + rowCount(news); row++) {
        icons.add(news.getAdapter().getView(row, null, news).findViewById(R.id.entry_related_records_icon).getVisibility());
      }
      // newest first: the closed road has no related records
      assertEquals(List.of(View.GONE, View.VISIBLE, View.VISIBLE), icons);

      // With the newest first, row 1 is "Acme paid the invoice".
      tapRow(news, 1);
      EntryDetailsActivity details = started(home, EntryDetailsActivity.class);
      List<String> shown = waitForTexts(() -> details.findViewById(R.id.entry_details_list), "Acme");
      assertTrue(shown.toString(), shown.contains("Customers"));
      ArrayList<View> found = new ArrayList<>();
      details.findViewById(R.id.entry_details_list).findViewsWithText(found, "Acme", View.FIND_VIEWS_WITH_TEXT);
      found.removeIf(view -> !"Acme".contentEquals(((TextView) view).getText())); // the entry's text names it too
      View item = found.get(0);
      // The loop climbs from the "Acme" text to its first clickable ancestor, and stops at the top
      // of the hierarchy if there is none.
      while (!item.hasOnClickListeners() && item.getParent() instanceof View) {
        item = (View) item.getParent();
      }
      // performClick returns true only when a click listener handled it, which proves the related
      // record is tappable.
      assertTrue(item.performClick());
      RecordDetailsActivity record = started(details, RecordDetailsActivity.class);
      waitForTexts(() -> record.findViewById(R.id.record_details_fragment_container), "Porto");
      assertEquals("Acme", record.getTitle().toString());

      // a related record the server no longer has: the load fails with its message
      tapRow(news, 2);
      // Row 2 is the entry linked to record id "99", which the server does not have.
      EntryDetailsActivity failed = started(home, EntryDetailsActivity.class);
      // Loading the missing related record ends with a message shown in the entry's details list.
      waitForTexts(() -> failed.findViewById(R.id.entry_details_list), "No record");
    }
  }
}
