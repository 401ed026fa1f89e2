/*
 * Each test fills a fresh ServerStandIn with users, entries, tasks, actions or reports, signs a
 * user in and builds HomeActivity with Robolectric. It then reads what a tab's list shows through
 * the list's adapter. Lists fill off the main thread, so waitForRows, waitForMessage and tapTab
 * idle the main looper in rounds of 20 ms, up to 3000 rounds, until the tab's fragment, found by
 * its tag, shows enough rows or a message. contents, card and closeTaskOn count only FeedEntry
 * items, and cards are built with the adapter's getView and searched for their text. A tab other
 * than news is chosen either with EXTRA_TAB_TO_SELECT at start or with tapTab afterwards.
 */
package com.talsatra.android.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.talsatra.android.ActionBarMenu;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.actions.ActionFacade;
import com.talsatra.android.model.reports.Report;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.AddCommentActivity;
import com.talsatra.android.ui.ComposeMessageActivity;
import com.talsatra.android.ui.ComposeMessageActivityTest;
import com.talsatra.android.ui.FormScreensTest;
import com.talsatra.android.ui.HomeActivity;
import com.talsatra.android.ui.tasks.AppTasks;
import com.talsatra.standin.ServerStandIn;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The feed lists through the home screen as the app starts it: signed in to the server stand-in, the
 * news tab lists the entries posted to the user, the tasks tab the user's tasks as the server's
 * feed gives them, the reports tab the server's reports and the actions tab its applications with
 * their actions.
 */
@RunWith(AppHostTestRunner.class)
public class FeedListsTest {

  @Test
  public void theTasksTabListsTheUsersTasksFromTheServer() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.addTask("ana", "Approve the budget", false);
      server.addTask("ana", "Review the contract", true);
      // This task belongs to another user, so the list must show exactly the two tasks of the
      // signed-in user.
      server.addTask("bo", "Not for ana", false);
      StandInSignIn.signIn(server, "ana", "secret");

      // The home opens on news, so the tasks tab is picked after it loads.
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      tapTab(home, "tasks");
      // The tasks are expected in the order they were added.
      assertEquals(List.of("Approve the budget", "Review the contract"), contents(waitForRows(home, "tasks", 2)));
    }
  }

  @Test
  public void theNewsTabListsTheEntriesPostedToTheUserOrToEveryone() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      // The budget entry gets three comments, the second one marked as a hazard; the last entry,
      // for another user, must not appear.
      String budget = server.addEntry("bo", "The budget is approved");
      server.addComment(budget, "carla", "Which budget?", false);
      server.addComment(budget, "dan", "Mind the wet floor by the safe", true);
      server.addComment(budget, "erin", "The site budget", false);
      server.addEntry("carla", "Welcome, ana", "ana");
      server.addEntry("carla", "Only for bo", "bo");
      server.addTask("ana", "Approve the budget", false);
      StandInSignIn.signIn(server, "ana", "secret");

      // A new user lands on the news tab.
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      ListView news = waitForRows(home, "news", 2);
      // The two entries are listed in the reverse of the order they were added.
      assertEquals(List.of("Welcome, ana", "The budget is approved"), contents(news));
      assertEquals(View.GONE, home.findViewById(R.id.empty_message_view).getVisibility());
      // a card shows its latest comment, by whom, how many more there are, and the hazard a comment is
      View card = news.getAdapter().getView(1, null, news);
      // Card 1 is the budget entry: its latest comment is shown with its author, the other 2 of
      // its 3 comments are counted, and the hazard comment is shown as well.
      for (String shown : List.of("erin", "The site budget", "2 more", "Mind the wet floor by the safe")) {
        assertTrue(shown, shows(card, shown));
      }
      // The first comment is neither the latest nor a hazard, so it is not shown.
      assertFalse(shows(card, "Which budget?"));
      // findViewsWithText matches any text that contains the string, so this also rules out a
      // longer count label on the entry with no comments.
      assertFalse(shows(news.getAdapter().getView(0, null, news), "more"));
    }
  }

  @Test
  public void theNewsTabSaysWhenItHasNoEntries() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      // The only entry is addressed to someone else, so the signed-in user's news is empty.
      server.addEntry("carla", "Only for carla", "carla");
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      assertEquals("No entries available", waitForMessage(home));
    }
  }

  @Test
  public void theNewsTabSaysWhenTheServerRefusesItsSession() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      StandInSignIn.signIn(server, "ana", "secret");
      // Ending the sessions after sign-in makes the server refuse the home's requests.
      server.endSessions("ana");
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      assertEquals("This list could not be loaded. Pull down to try again.", waitForMessage(home));
    }
  }

  @Test
  public void theActionsTabListsTheServersApplicationsAndActions() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      // One application with one action gives two rows: the application, then its action.
      server.addAction("Requests", "New request", true, Map.of("reason", ""));
      StandInSignIn.signIn(server, "ana", "secret");

      HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
          new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra(HomeActivity.EXTRA_TAB_TO_SELECT, "actions"))
          .setup().get();
      ListAdapter rows = waitForRows(home, "actions", 2).getAdapter();
      List<String> labels = new ArrayList<>();
      for (int i = 0; i < rows.getCount(); i++) {
        ActionFacade row = (ActionFacade) rows.getItem(i);
        labels.add(row.getType() + " " + row.getDisplayLabel());
      }
      // Each row's type is printed with its label, so the expected list shows the application row
      // first, then its action.
      assertEquals(List.of("APPLICATION Requests", "ACTION New request"), labels);
    }
  }

  @Test
  public void theReportsTabListsTheServersReports() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.addReport("Open cases");
      server.addReport("Budget by region");
      StandInSignIn.signIn(server, "ana", "secret");

      HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
          new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra(HomeActivity.EXTRA_TAB_TO_SELECT, "reports"))
          .setup().get();
      ListAdapter rows = waitForRows(home, "reports", 2).getAdapter();
      List<String> titles = new ArrayList<>();
      for (int i = 0; i < rows.getCount(); i++) {
        titles.add(((Report) rows.getItem(i)).getTitle());
      }
      assertEquals(List.of("Open cases", "Budget by region"), titles);
      // The expected address carries the title in lower case, with a hyphen in place of its space.
      assertEquals(server.getBaseUrl() + "/rest/a/reports/open-cases/ui", ((Report) rows.getItem(0)).getEditUrl().toString());
      assertEquals(View.GONE, home.findViewById(R.id.list_fragment_no_items).getVisibility());
    }
  }

  @Test
  public void aNewsCardNamesWhoItIsForCountsItsParticipantsAndLocksASecuredEntry() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      // The first entry has no recipients, the second has one recipient and two participants, and
      // the third has three recipients.
      server.addEntry("bo", "The budget is approved");
      String welcome = server.addEntry("carla", "Welcome, ana", "ana");
      server.addParticipant(welcome, "bea");
      server.addParticipant(welcome, "dee");
      server.addEntry("carla", "Crane 2 is back", "ana", "bo", "dee");
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      // waitForRows counts every adapter row, so the loop below skips anything that is not a
      // FeedEntry.
      ListView news = waitForRows(home, "news", 3);
      List<String> cards = new ArrayList<>();
      for (int i = 0; i < news.getAdapter().getCount(); i++) {
        if (news.getAdapter().getItem(i) instanceof FeedEntry) {
          View card = news.getAdapter().getView(i, null, news);
          cards.add(((TextView) card.findViewById(R.id.entry_content)).getText() + ": "
              + ((TextView) card.findViewById(R.id.entry_header_recipients)).getText() + ", "
              + ((TextView) card.findViewById(R.id.entry_participants_count)).getText() + " taking part"
              + (card.findViewById(R.id.participants_avatar_container).getVisibility() == View.VISIBLE ? " (avatars)" : "")
              + (card.findViewById(R.id.participants_secured_icon).getVisibility() == View.VISIBLE ? ", locked" : ""));
        }
      }
      // A single recipient is named, and three are shown as the first one and "2 others". The
      // avatars show only where there are participants, and the lock shows on each entry that has
      // recipients.
      assertEquals(List.of("Crane 2 is back: ana and 2 others, 0 taking part, locked",
          "Welcome, ana: ana, 2 taking part (avatars), locked", "The budget is approved: , 0 taking part"), cards);
    }
  }

  /**
   * Waits for the session and for the home's progress to go (the bootstrap's end shows the start page's tab), then
   * picks the tab as a tap on it does (the host's shadow draws no tab views).
   */
  private static void tapTab(HomeActivity home, String tabTag) throws InterruptedException {
    // Up to 3000 rounds of 20 ms: the loop ends once the session is initialized and the progress
    // view is gone.
    SessionManager session = ((TalsatraApplication) home.getApplication()).getApplicationComponent().getSessionManager();
    for (int i = 0; i < 3000 && (!session.isInitialized()
        || home.findViewById(R.id.progress_view).getVisibility() == View.VISIBLE); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // the home's own bootstrap, which resets the session as it ends, has ended too
    AppTasks.awaitEnd();
    ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tabTag);
    // Runs the tab switch's fragment work, so the tab's fragment and list exist for the caller.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Whether the view shows that text (in a view it and its parents show). */
  private static boolean shows(View view, String text) {
    // The views are collected only from the parts of the view that are visible, matching a
    // contained string regardless of case.
    ArrayList<View> found = new ArrayList<>();
    view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    return !found.isEmpty();
  }

  /**
   * Only FeedEntry items count, in adapter order; any other rows the adapter holds are left out.
   */
  private static List<String> contents(ListView list) {
    List<String> contents = new ArrayList<>();
    ListAdapter adapter = list.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      if (adapter.getItem(i) instanceof FeedEntry) {
        contents.add(((FeedEntry) adapter.getItem(i)).getContent());
      }
    }
    return contents;
  }

  /** The news tab's message once it shows one. */
  private static String waitForMessage(HomeActivity home) throws InterruptedException {
    // Up to 3000 rounds; if no message ever shows, the last text read is returned, and the
    // caller's comparison fails on it.
    TextView message = null;
    for (int i = 0; i < 3000; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      message = home.findViewById(R.id.empty_message_view);
      if (message != null && message.getVisibility() == View.VISIBLE && message.getText().length() > 0) {
        break;
      }
      Thread.sleep(20);
    }
    return message.getText().toString();
  }

  private static ListView waitForRows(HomeActivity home, String tabTag, int rows) throws InterruptedException {
    ListView list = null;
    for (int i = 0; i < 3000; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Fragment tab = home.getSupportFragmentManager().findFragmentByTag(tabTag);
      list = tab != null && tab.getView() != null ? tab.getView().findViewById(android.R.id.list) : null;
      // The threshold is a minimum, so a list that has more rows than asked for also ends the
      // wait.
      if (list != null && list.getAdapter() != null && list.getAdapter().getCount() >= rows) {
        break;
      }
      Thread.sleep(20);
    }
    // After 3000 rounds the list is returned even if it has too few rows, so the caller's own
    // assertion reports what it shows.
    assertNotNull(list);
    return list;
  }

  @Test
  public void aTaskCardShowsItsDeadlineAndAnOverdueOneTheOverdueIcon() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      // One deadline is a day in the past and the other three days ahead, so exactly one card is
      // overdue.
      server.setTaskDeadline("ana", server.addTask("ana", "Renew the permit", false), Instant.now().minus(Duration.ofDays(1)));
      server.setTaskDeadline("ana", server.addTask("ana", "File the report", false), Instant.now().plus(Duration.ofDays(3)));
      StandInSignIn.signIn(server, "ana", "secret");

      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      tapTab(home, "tasks");
      ListView list = waitForRows(home, "tasks", 2);
      View overdue = card(list, "Renew the permit");
      assertEquals(View.VISIBLE, overdue.findViewById(R.id.entry_deadline_container).getVisibility());
      // The overdue card reads Overdue and uses the overdue icon; the due card is checked only for
      // its container and icon.
      assertEquals("Overdue", ((TextView) overdue.findViewById(R.id.entry_deadline_time)).getText().toString());
      assertEquals(R.drawable.task_deadline_overdue, shadowOf(((ImageView) overdue.findViewById(R.id.entry_deadline_icon))
          .getDrawable()).getCreatedFromResId());
      View due = card(list, "File the report");
      assertEquals(View.VISIBLE, due.findViewById(R.id.entry_deadline_container).getVisibility());
      assertEquals(R.drawable.task_deadline, shadowOf(((ImageView) due.findViewById(R.id.entry_deadline_icon))
          .getDrawable()).getCreatedFromResId());
    }
  }

  @Test
  public void onlyAnApprovalTasksCardOffersApproveAndItsTapApprovesTheTaskOnTheServer() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.addEntry("bo", "The budget is approved");
      String approval = server.addApprovalTask("ana", "Approve the travel request");
      server.addTask("ana", "Review the contract", false);
      StandInSignIn.signIn(server, "ana", "secret");

      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      // shown matches exact, visible text, so a card passes here only if it has no visible Approve
      // button at all.
      assertNull(shown(card(waitForRows(home, "news", 1), "The budget is approved"), "Approve"));
      tapTab(home, "tasks");
      ListView tasks = waitForRows(home, "tasks", 2);
      assertNull(shown(card(tasks, "Review the contract"), "Approve"));
      View approve = shown(card(tasks, "Approve the travel request"), "Approve");
      assertNotNull(approve);
      // Tapping Approve is enough; no screen opens, and the approval reaches the server in the
      // background.
      approve.performClick();
      // StandInSignIn.waitFor polls until the server has recorded an approval.
      StandInSignIn.waitFor(() -> !server.getApprovedTasks().isEmpty());
      assertEquals(List.of(approval), server.getApprovedTasks());
    }
  }

  /**
   * The tasks tab's button sends a task to the person picked (the user herself), whose tasks tab then lists it with
   * Close task; that opens the comment screen, whose Close task closes it on the server, and the card offers it no more.
   */
  @Test
  public void aSocialTaskSentFromTheTasksTabIsClosedFromItsCard() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret", "Ana", "Lima", Map.of());
      server.addUser("bo", "secret", "Bo", "Reis", Map.of());
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      tapTab(home, "tasks");
      // The compose screen is started from the home's tasks tab and returned already built.
      ComposeMessageActivity compose = ComposeMessageActivityTest.composeFrom(home);
      View task = compose.getCurrentVisibleTabFragment().getView();
      ArrayList<View> hint = new ArrayList<>();
      task.findViewsWithText(hint, "Tap to add a person", View.FIND_VIEWS_WITH_TEXT);
      ((View) hint.get(0).getParent()).performClick();
      // The person picker is searched with part of the user's own surname, so the task is sent to
      // her.
      FormScreensTest.pickPerson("lim", "Ana Lima");
      ((EditText) task.findViewById(R.id.input_message)).setText("Check the crane's brakes");
      ActionBarMenu.tap(compose, "Send");
      StandInSignIn.waitFor(compose::isFinishing);
      // Feeding the compose screen's result to the home is what prompts its tasks tab to take in
      // the new task.
      shadowOf(home).receiveResult(compose.getIntent(), shadowOf(compose).getResultCode(), shadowOf(compose).getResultIntent());

      // her tasks tab lists it with Close task, which opens the comment screen
      View[] close = new View[1];
      // The one-element array carries the found view out of the lambda, which can only capture
      // effectively final locals.
      StandInSignIn.waitFor(() -> (close[0] = closeTaskOn(home, "Check the crane's brakes")) != null);
      close[0].performClick();
      // Close task starts AddCommentActivity, whose intent carries the entry's id under ENTRY_ID.
      Intent closing = shadowOf(home).getNextStartedActivity();
      AddCommentActivity comment = Robolectric.buildActivity(AddCommentActivity.class, closing).setup().get();
      ((EditText) comment.findViewById(R.id.input_comment)).setText("Brakes checked");
      ActionBarMenu.tap(comment, "Close task");
      StandInSignIn.waitFor(comment::isFinishing);
      // The server records the comment under that entry id, showing that Close task sent it with
      // the closing.
      assertEquals(List.of("Brakes checked"), server.getComments(closing.getStringExtra("ENTRY_ID")));

      // back on the home, the card offers Close task no more
      shadowOf(home).receiveResult(closing, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
      // Runs the reload the result prompted before the card is looked up again.
      shadowOf(Looper.getMainLooper()).idle();
      assertNull(closeTaskOn(home, "Check the crane's brakes"));
    }
  }

  /** The Close task that the tasks tab's card of the entry of that content shows; null when none shows (or no card). */
  private static View closeTaskOn(HomeActivity home, String content) {
    // Returns null while the tab, its view or its adapter is missing, so waitFor can call this
    // before the tab exists.
    Fragment tab = home.getSupportFragmentManager().findFragmentByTag("tasks");
    ListView list = tab == null || tab.getView() == null ? null : tab.getView().findViewById(android.R.id.list);
    for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
      if (list.getAdapter().getItem(i) instanceof FeedEntry
          && content.equals(((FeedEntry) list.getAdapter().getItem(i)).getContent())) {
        // Only the first FeedEntry with that content is checked; the result is null if its card
        // shows no Close task.
        return shown(list.getAdapter().getView(i, null, list), "Close task");
      }
    }
    return null;
  }

  /** The card the list shows for the entry of that content. */
  private static View card(ListView list, String content) {
    ListAdapter adapter = list.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      if (adapter.getItem(i) instanceof FeedEntry && content.equals(((FeedEntry) adapter.getItem(i)).getContent())) {
        return adapter.getView(i, null, list);
      }
    }
    // Fails the test with the content named, rather than returning null to the caller.
    throw new AssertionError("No card of " + content);
  }

  /** The view in the card, shown (it and the views holding it visible), whose words are the text; else null. */
  private static View shown(View view, String text) {
    // Invisible at any level means not shown, so a hidden parent hides everything inside it.
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    // The text must equal the string exactly; a longer label that contains it does not match,
    // unlike shows.
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = shown(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
