/*
 * Robolectric tests of the passcode lock that move activities through their lifecycles with
 * ActivityController. The helpers sign in, open Settings from the drawer and tap the passcode row.
 * passcodeScreen builds PasscodeActivity between pausing and stopping the screen below it, and
 * backTo finishes the top screen and resumes the one beneath. startedPasscode drains the
 * application's queue of started activities, so each call sees only screens started since the
 * previous one. freshStartUnlocked swaps the static applicationComponent for a new graph, so a
 * start has only stored state to go on; the preferences are read through that field each time.
 */
package com.talsatra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.inject.component.DaggerApplicationComponent;
import com.talsatra.android.ui.adapters.NavigationDrawerListAdapter;
import com.talsatra.android.ui.compose.Semantics;
import com.talsatra.android.ui.compose.settings.SettingsComposeActivity;
import com.talsatra.standin.ServerStandIn;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The passcode lock, set and turned off from Settings (reached from the home screen's
 * drawer), asks for the passcode on a fresh start and after the background but not between the
 * app's own screens; the passcode keys only its own check, so the app's cached documents stay
 * readable; wrong codes are refused until the attempts run out and the app's data is erased.
 */
@RunWith(AppHostTestRunner.class)
@Config(qualifiers = "h4000dp")
public class PasscodeLockTest {
  /**
   * Plain text written encrypted into the cache before a passcode exists. It is read back later to
   * show the passcode doesn't change the data key.
   */
  private static final String DOCUMENT = "minutes of the meeting";

  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Looked up on every call, so after freshStartUnlocked replaces applicationComponent the
   * preferences come from the new graph.
   */
  private static TalsatraPreferences preferences() {
    return TalsatraApplication.applicationComponent.getTalsatraPreferences();
  }

  /** The passcode screen started since the last call, if any. */
  private Intent startedPasscode() {
    // Drains the whole queue and keeps the last PasscodeActivity intent. Other started activities
    // are dropped. It returns null when the lock wasn't asked.
    Intent passcode = null;
    for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
      if (PasscodeActivity.class.getName().equals(next.getComponent().getClassName())) {
        passcode = next;
      }
    }
    return passcode;
  }

  /** The passcode screen of the intent, shown over the screen below. */
  private static ActivityController<PasscodeActivity> passcodeScreen(ActivityController<? extends Activity> below, Intent intent, int mode) {
    // The -1 default makes a missing EXTRA_MODE fail the mode check instead of matching.
    assertNotNull("no passcode screen", intent);
    assertEquals(mode, intent.getIntExtra(PasscodeActivity.EXTRA_MODE, -1));
    // Pauses the screen below, sets up the passcode screen (create, start, resume), then stops the
    // screen below, the order Android uses when one activity covers another.
    below.pause();
    ActivityController<PasscodeActivity> screen = Robolectric.buildActivity(PasscodeActivity.class, intent).setup();
    below.stop();
    return screen;
  }

  private static void type(PasscodeActivity screen, String code) {
    // Fills the four digit fields one character each, so code needs at least four characters or
    // substring throws. The tests expect the screen to act once the fourth field is set, so
    // MODE_SET needs two calls: entry and confirmation.
    int[] digits = {R.id.passcode_1, R.id.passcode_2, R.id.passcode_3, R.id.passcode_4};
    for (int i = 0; i < digits.length; i++) {
      ((EditText) screen.findViewById(digits[i])).setText(code.substring(i, i + 1));
    }
  }

  private static ActivityController<HomeActivity> signedInHome(ServerStandIn server) throws Exception {
    server.addUser("ana", "secret");
    StandInSignIn.signIn(server, "ana", "secret");
    return Robolectric.buildActivity(HomeActivity.class).setup();
  }

  private static ActivityController<SettingsComposeActivity> openSettings(ActivityController<HomeActivity> home) throws InterruptedException {
    // Same wait as the drawer test: up to 3000 rounds of 20 ms for the session, then one more
    // idle.
    for (int i = 0; i < 3000 && !home.get().session.isInitialized(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    shadowOf(Looper.getMainLooper()).idle();
    ListView items = home.get().findViewById(R.id.drawer_list);
    // Clicks every item whose id is the settings item. The intent read afterwards is the first one
    // started.
    for (int i = 0; i < items.getAdapter().getCount(); i++) {
      if (((NavigationDrawerListAdapter.DrawerItem) items.getAdapter().getItem(i)).getId() == R.id.drawer_item_settings) {
        items.performItemClick(null, i, i);
      }
    }
    Intent settings = shadowOf(home.get()).getNextStartedActivity();
    assertEquals(SettingsComposeActivity.class.getName(), settings.getComponent().getClassName());
    // Same pause, set up, stop order as passcodeScreen, with Settings covering the home.
    home.pause();
    ActivityController<SettingsComposeActivity> controller = Robolectric.buildActivity(SettingsComposeActivity.class, settings).setup();
    home.stop();
    return controller;
  }

  /** Taps the "Passcode lock" row and gives the passcode screen it opens. */
  private ActivityController<PasscodeActivity> tapPasscodeLock(ActivityController<SettingsComposeActivity> settings, int mode) {
    SettingsComposeActivity activity = settings.get();
    // Clicks the Compose node that is clickable and carries the passcode_lock text. The passcode
    // screen it starts is then found through the application's queue.
    Semantics.click(Semantics.clickableWithText(activity, activity.getString(R.string.passcode_lock)));
    Intent intent = startedPasscode();
    return passcodeScreen(settings, intent, mode);
  }

  /** A fresh start (the graph the Application builds, with what is stored), unlocked with 1234. */
  private ActivityController<HomeActivity> freshStartUnlocked() {
    // A new graph built from the application replaces the static component and is injected into
    // it, so nothing held in memory by the old graph survives. This must come before HomeActivity
    // is built.
    TalsatraApplication.applicationComponent = DaggerApplicationComponent.builder().application(app).build();
    TalsatraApplication.applicationComponent.inject((TalsatraApplication) app);
    ActivityController<HomeActivity> started = Robolectric.buildActivity(HomeActivity.class).setup();
    // A fresh start with a passcode set must open the screen in MODE_UNLOCK, and 1234 unlocks it.
    ActivityController<PasscodeActivity> unlock = passcodeScreen(started, startedPasscode(), PasscodeActivity.MODE_UNLOCK);
    type(unlock.get(), "1234");
    backTo(unlock, started);
    return started;
  }

  private static void backTo(ActivityController<? extends Activity> from, ActivityController<? extends Activity> to) {
    // Finish, pause, then restart and resume the screen below, and only then stop and destroy the
    // finished one, as on a back press.
    from.get().finish();
    from.pause();
    to.restart().resume();
    from.stop().destroy();
  }

  private static String read(PasscodeActivity screen, File document) throws Exception {
    // Decrypts through the screen's crypto and reads the whole file as UTF-8. The stream is closed
    // by try-with-resources.
    try (InputStream in = screen.crypto.getDecryptedInputStream(new FileInputStream(document))) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  public void theLockAsksOnStartAndFromTheBackgroundOnly() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      ActivityController<HomeActivity> home = signedInHome(server);
      ActivityController<SettingsComposeActivity> settings = openSettings(home);

      // With no passcode stored, the row opens the screen in MODE_SET.
      ActivityController<PasscodeActivity> set = tapPasscodeLock(settings, PasscodeActivity.MODE_SET);
      // a document the app cached before the passcode, as FileManager stores it
      File document = set.get().fileManager.getCacheFile(Uri.parse("https://site/doc/1"));
      document.getParentFile().mkdirs();
      try (OutputStream out = set.get().crypto.getEncryptedOutputStream(new FileOutputStream(document))) {
        out.write(DOCUMENT.getBytes(StandardCharsets.UTF_8));
      }
      // Entry and then confirmation. Matching codes store the passcode and finish the screen.
      type(set.get(), "1234");
      type(set.get(), "1234");
      assertTrue(set.get().isFinishing());
      assertTrue(preferences().isPasscodeSet());
      backTo(set, settings);
      backTo(settings, home);
      // Going back through the app's own screens must start no passcode screen.
      assertNull("asked between the app's screens", startedPasscode());

      // Pause and stop, then restart and resume, stands for a trip through the background. This
      // time the lock must ask in MODE_UNLOCK.
      home.pause().stop();
      home.restart().resume();
      ActivityController<PasscodeActivity> unlock = passcodeScreen(home, startedPasscode(), PasscodeActivity.MODE_UNLOCK);
      type(unlock.get(), "1234");
      assertTrue(unlock.get().isFinishing());
      backTo(unlock, home);
      assertNull(startedPasscode());
      // The document written before the passcode still decrypts to the same text after unlocking,
      // so setting the code left the data key alone.
      assertEquals(DOCUMENT, read(unlock.get(), document));

      ActivityController<HomeActivity> started = freshStartUnlocked();

      settings = openSettings(started);
      // With a passcode stored, the same row opens MODE_DISABLE, and one correct entry turns the
      // lock off.
      ActivityController<PasscodeActivity> off = tapPasscodeLock(settings, PasscodeActivity.MODE_DISABLE);
      type(off.get(), "1234");
      assertFalse(preferences().isPasscodeSet());
      backTo(off, settings);
      backTo(settings, started);
      started.pause().stop();
      started.restart().resume();
      // The passcode is off, so a trip through the background must start nothing.
      assertNull("asked with the passcode off", startedPasscode());
    }
  }

  @Test
  public void wrongCodesAreRefusedUntilTheAttemptsRunOut() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      ActivityController<HomeActivity> home = signedInHome(server);
      ActivityController<PasscodeActivity> set = tapPasscodeLock(openSettings(home), PasscodeActivity.MODE_SET);
      PasscodeActivity screen = set.get();
      // 1234 then 4321 doesn't match: the error shows passcode_no_match and nothing is stored. The
      // next matching pair sets the code.
      type(screen, "1234");
      type(screen, "4321");
      assertEquals(screen.getString(R.string.passcode_no_match), ((TextView) screen.findViewById(R.id.passcode_error)).getText().toString());
      assertFalse(preferences().isPasscodeSet());
      type(screen, "1234");
      type(screen, "1234");
      assertTrue(preferences().isPasscodeSet());
      // Sealed before any wrong attempt, so each attempt below can check that decrypting it still
      // gives DOCUMENT.
      String sealed = screen.crypto.encrypt(DOCUMENT);

      Intent intent = new Intent(app, PasscodeActivity.class).putExtra(PasscodeActivity.EXTRA_MODE, PasscodeActivity.MODE_UNLOCK);
      PasscodeActivity unlock = Robolectric.buildActivity(PasscodeActivity.class, intent).setup().get();
      // Back must not dismiss the unlock screen.
      unlock.onBackPressed();
      assertFalse("the lock was skipped", unlock.isFinishing());
      TextView error = unlock.findViewById(R.id.passcode_error);
      // Four wrong codes leave 4, 3, 2 and then 1 attempt. The first shows the plural string with
      // 4, and the fourth shows the singular string with 1.
      for (int left = 4; left > 0; left--) {
        type(unlock, "9999");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(left == 1 ? unlock.getString(R.string.passcode_error_try_singular, 1)
            : unlock.getString(R.string.passcode_error_try_plural, left), error.getText().toString());
        assertFalse(unlock.isFinishing());
        assertEquals("a wrong code changed the app's key", DOCUMENT, unlock.crypto.decrypt(sealed));
      }
      // Empties the started-activity queue so the intent read after the fifth code is the one that
      // code started.
      startedPasscode();
      // The fifth wrong code uses up the attempts. The screen finishes, every account is removed,
      // the passcode is cleared and HomeActivity is started.
      type(unlock, "9999");
      assertTrue(unlock.isFinishing());
      assertTrue(TalsatraApplication.applicationComponent.getAccountsProvider().getAllAccounts().isEmpty());
      assertFalse(preferences().isPasscodeSet());
      Intent next = shadowOf(app).getNextStartedActivity();
      assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
  }

  @Test
  public void theScreenTurnedOffAsksOnlyAfterTheEnforcedIdleTimeout() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      ActivityController<HomeActivity> home = signedInHome(server);
      ActivityController<SettingsComposeActivity> settings = openSettings(home);
      ActivityController<PasscodeActivity> set = tapPasscodeLock(settings, PasscodeActivity.MODE_SET);
      type(set.get(), "1234");
      type(set.get(), "1234");
      backTo(set, settings);
      backTo(settings, home);

      // the device has been on for a while; the administrator enforces a 5 minute idle timeout
      ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
      Bundle restrictions = new Bundle();
      // The restriction is an integer under the key "promptPasscodeOnIdleTimeout", read through
      // RestrictionsManager.
      restrictions.putInt("promptPasscodeOnIdleTimeout", 5);
      shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(restrictions);
      // A fresh start with the restriction in place, already unlocked with 1234.
      ActivityController<HomeActivity> started = freshStartUnlocked();

      // the screen turns off and at once on again
      started.pause();
      // The screen-off broadcast comes between pause and stop and is delivered by the idle. The
      // clock doesn't move before the resume, so no idle time passes and the lock must not ask.
      app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
      shadowOf(Looper.getMainLooper()).idle();
      started.stop();
      started.restart().resume();
      assertNull("asked before the idle timeout", startedPasscode());
    }
  }
}
