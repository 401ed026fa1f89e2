package com.talsatra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talsatra.android.ActionBarMenu;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.ui.fragments.BroadcastMessageFragment;
import com.talsatra.android.ui.fragments.FollowersPostFragment;
import com.talsatra.android.ui.fragments.MessagePostingFragment;
import com.talsatra.android.ui.fragments.SocialTaskFragment;
import com.talsatra.standin.ServerStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Messages: the feeds open the compose screen with a broadcast and a followers tab, or a
 * social task alone; each tab is a message posting fragment whose text decides whether it posts,
 * and the menu offers only what the visible tab can do; the followers tab's "Add participant" adds a
 * person the server suggests, whom the message posted names.
 */
@RunWith(AppHostTestRunner.class)
public class ComposeMessageActivityTest {

  /**
   * Starts the compose screen with only the send type as its extra, taking it through create,
   * start and resume with `setup()`.
   */
  private static ComposeMessageActivity open(ComposeMessageActivity.SendMessageType type) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComposeMessageActivity.class)
        .putExtra("SEND_MESSAGE_TYPE", type);
    ComposeMessageActivity activity = Robolectric.buildActivity(ComposeMessageActivity.class, intent).setup().get();
    // Runs the work that setup posted to the main looper, so callers read the tab fragment once it
    // is in place.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  @Test
  public void broadcastAndFollowersTabsPostOnlyWrittenText() {
    // With ALL, the broadcast tab is the one shown first and the followers tab sits at index 1.
    ComposeMessageActivity activity = open(ComposeMessageActivity.SendMessageType.ALL);
    MessagePostingFragment broadcast = (MessagePostingFragment) activity.getCurrentVisibleTabFragment();
    assertEquals(BroadcastMessageFragment.class, broadcast.getClass());
    assertFalse(broadcast.canPostMessage());
    ((EditText) broadcast.getView().findViewById(R.id.input_message)).setText("  ");
    // Two spaces still cannot post, so a field holding only whitespace counts as empty, not just a
    // zero-length one.
    assertFalse(broadcast.canPostMessage());
    ((EditText) broadcast.getView().findViewById(R.id.input_message)).setText("Lunch at noon");
    assertTrue(broadcast.canPostMessage());

    // `ActionBarMenu.shown` gives null for an item the menu does not show. The broadcast tab
    // offers Send but neither the task nor the participant item.
    assertNotNull(ActionBarMenu.shown(activity, "Send"));
    assertNull(ActionBarMenu.shown(activity, "Close task"));
    assertNull(ActionBarMenu.shown(activity, "Add participant"));

    ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
    // Idling lets the tab switch finish before the visible fragment is read.
    shadowOf(Looper.getMainLooper()).idle();
    MessagePostingFragment followers = (MessagePostingFragment) activity.getCurrentVisibleTabFragment();
    assertTrue(followers instanceof FollowersPostFragment);
    // The followers tab starts empty even though the broadcast tab already holds text.
    assertTrue(followers.isEmpty());
  }

  /**
   * From the news tab's button, the followers tab's empty recipients field or its "Add participant" asks for a
   * person, and the one the server suggests is added; the message posted names the person.
   */
  @Test
  public void theFollowersTabAddsAParticipantTheServerSuggests() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      // Bea is given a first and last name so the picker and the chip can show "Bea Costa"; Ana
      // needs none.
      server.addUser("bea", "secret", "Bea", "Costa", Map.of());
      StandInSignIn.signIn(server, "ana", "secret");
      ComposeMessageActivity activity = composeFrom(Robolectric.buildActivity(HomeActivity.class).setup().get());
      ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
      shadowOf(Looper.getMainLooper()).idle();

      View followers = activity.getCurrentVisibleTabFragment().getView();
      // with no one picked, the field says what a tap does and a tap asks for a name, which Cancel leaves
      ArrayList<View> hint = new ArrayList<>();
      followers.findViewsWithText(hint, "Tap to add a person", View.FIND_VIEWS_WITH_TEXT);
      // The hint's parent is the recipients field itself, which is measured at an exact width of
      // 400 and any height.
      View field = (View) hint.get(0).getParent();
      field.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
      // A height above zero shows the empty field still takes room and can be tapped.
      assertTrue(field.getMeasuredHeight() > 0);
      field.performClick();
      AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
      assertEquals("Type a name", String.valueOf(((AutoCompleteTextView) shadowOf(picker).getView()).getHint()));
      assertEquals("Cancel", picker.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
      picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
      // Idling lets the dismissal run before `isShowing` is checked.
      shadowOf(Looper.getMainLooper()).idle();
      assertFalse(picker.isShowing());

      ActionBarMenu.tap(activity, "Add participant");
      // `pickPerson` types "bea", waits for exactly one suggestion shown as "Bea Costa", picks it,
      // and checks the dialog has closed.
      FormScreensTest.pickPerson("bea", "Bea Costa");
      ArrayList<View> chips = new ArrayList<>();
      followers.findViewsWithText(chips, "Bea Costa", View.FIND_VIEWS_WITH_TEXT);
      // Exactly one chip names her, so picking once adds her once.
      assertEquals(1, chips.size());
      // the message posted names her
      ((EditText) followers.findViewById(R.id.input_message)).setText("Crane 2 is back");
      ActionBarMenu.tap(activity, "Send");
      // The screen finishes once the post has gone through, and only then does the server hold it.
      StandInSignIn.waitFor(activity::isFinishing);
      assertEquals(List.of("Crane 2 is back"), server.getMessages());
      // Participants are recorded by user name, one list per message.
      assertEquals(List.of(List.of("bea")), server.getMessageParticipants());
    }
  }

  /** The compose screen the home's news tab button opens. */
  public static ComposeMessageActivity composeFrom(HomeActivity home) throws Exception {
    // A one-slot array lets the lambda hand back the intent it finds.
    Intent[] compose = new Intent[1];
    // Each try taps the button again and reads the next started activity, until one is recorded.
    StandInSignIn.waitFor(() -> {
      home.findViewById(R.id.floating_action_button).performClick();
      compose[0] = shadowOf(home).getNextStartedActivity();
      return compose[0] != null;
    });
    // The screen is built from the intent the home started, so it carries whatever extras the home
    // chose.
    return Robolectric.buildActivity(ComposeMessageActivity.class, compose[0]).setup().get();
  }

  @Test
  public void aSocialTaskHasItsOwnScreen() {
    ComposeMessageActivity activity = open(ComposeMessageActivity.SendMessageType.SOCIAL_TASK);
    MessagePostingFragment task = (MessagePostingFragment) activity.getCurrentVisibleTabFragment();
    assertTrue(task instanceof SocialTaskFragment);
    // The social task screen has its own participants picker container, which the posting
    // fragment's view holds.
    assertNotNull(task.getView().findViewById(R.id.participants_picker_container));
  }

  /** The broadcast's "Send to" lists the server's groups; the message posted goes to the group picked, locked. */
  @Test
  public void aBroadcastGoesToTheGroupPickedWithItsLock() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.addGroup("Site crew");
      server.addGroup("Night shift");
      StandInSignIn.signIn(server, "ana", "secret");
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      ComposeMessageActivity activity = composeFrom(home);
      View broadcast = activity.getCurrentVisibleTabFragment().getView();
      assertEquals("Send to", ((TextView) broadcast.findViewById(R.id.groups_spinner_label)).getText().toString());
      Spinner groups = broadcast.findViewById(R.id.groups_spinner);
      List<String> names = new ArrayList<>();
      for (int i = 0; i < groups.getCount(); i++) {
        names.add(String.valueOf(groups.getItemAtPosition(i)));
      }
      // The spinner lists the groups in the order they were added to the server.
      assertEquals(List.of("Site crew", "Night shift"), names);
      // Index 1 selects "Night shift", and the lock toggle tap marks the message as restricted.
      groups.setSelection(1);
      broadcast.findViewById(R.id.lock_toggle).performClick();
      ((EditText) broadcast.findViewById(R.id.input_message)).setText("Gate 3 closes at six");
      ActionBarMenu.tap(activity, "Send");
      StandInSignIn.waitFor(activity::isFinishing);
      assertEquals(List.of("Gate 3 closes at six"), server.getMessages());
      // One group is recorded per message, and one restricted flag beside it.
      assertEquals(List.of("Night shift"), server.getMessageGroups());
      assertEquals(List.of(true), server.getMessageRestricted());
      // back on the home, the news card of the message names its group beside the lock
      shadowOf(home).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
          shadowOf(activity).getResultIntent());
      // A one-slot array holds the card the wait builds.
      View[] card = new View[1];
      StandInSignIn.waitFor(() -> {
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("news");
        ListView news = tab == null || tab.getView() == null ? null : tab.getView().findViewById(android.R.id.list);
        // Every null check must pass on each try, because the news tab, its view and its adapter
        // may not exist yet. The view of the last `FeedEntry` row is kept.
        for (int i = 0; news != null && news.getAdapter() != null && i < news.getAdapter().getCount(); i++) {
          if (news.getAdapter().getItem(i) instanceof FeedEntry) {
            card[0] = news.getAdapter().getView(i, null, news);
          }
        }
        return card[0] != null;
      });
      assertEquals("Gate 3 closes at six", ((TextView) card[0].findViewById(R.id.entry_content)).getText().toString());
      assertEquals("Night shift", ((TextView) card[0].findViewById(R.id.entry_header_recipients)).getText().toString());
      // The lock picked on the message shows on the card as the secured icon.
      assertEquals(View.VISIBLE, card[0].findViewById(R.id.participants_secured_icon).getVisibility());
    }
  }
}
