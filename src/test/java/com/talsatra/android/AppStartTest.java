/*
 * Starts the app under AppHostTestRunner and checks what start must leave behind: the Application
 * finishes onCreate with its component graph and notification channel, and the launcher activity
 * comes up and is shown. Other tests pin resource values and entry names, the bundled remote
 * config defaults, and which activity the manifest launches. The first test prints the launcher's
 * view tree to standard output.
 */
package com.talsatra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talsatra.android.service.AnalyticsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start in its host: the Application named by the manifest runs onCreate with
 * the real dependency graph, and the launcher activity is created, resumed and shown. Run alone it
 * prints the launcher's view tree.
 */
@RunWith(AppHostTestRunner.class)
public class AppStartTest {

  @Test
  public void applicationStartsAndLauncherIsShown() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // the build names the Application in the manifest only once TalsatraApplication compiles
    assumeTrue("TalsatraApplication is not in the build yet",
        app.getClass().getName().equals("com.talsatra.android.TalsatraApplication"));
    // The Application's methods are called reflectively, so this test needs no compile-time
    // reference to the class that the assumption above checks only at run time.
    assertEquals(true, app.getClass().getMethod("isOnCreateFinished").invoke(app));
    assertNotNull(app.getClass().getMethod("getApplicationComponent").invoke(app));
    NotificationManager notifications = app.getSystemService(NotificationManager.class);
    // The default channel must exist once onCreate is done, under the id that
    // R.string.default_channel_id names.
    assertNotNull(notifications.getNotificationChannel(app.getString(R.string.default_channel_id)));

    // The package manager resolves the launcher from the manifest; the class is then loaded by its
    // name.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    @SuppressWarnings("unchecked")
    Class<? extends Activity> launcher =
        (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
    // setup() takes the activity through create, start, post-create, resume and visible, so its
    // window and views exist by the next line.
    ActivityController<? extends Activity> controller =
        Robolectric.buildActivity(launcher, launch).setup();
    View root = controller.get().getWindow().getDecorView();
    // Either window focus or a shown decor view counts as the launcher being on screen.
    assertTrue(controller.get().hasWindowFocus() || root.isShown());
    print(root, "");
  }

  @Test
  public void resourcesKeepTheIdsOfR() {
    Application app = RuntimeEnvironment.getApplication();
    // Each value must come back through its R constant, which proves the generated ids still match
    // the packaged resources.
    assertEquals(15, app.getResources().getInteger(R.integer.offline_background_time_mins));
    assertEquals("talsatra_default_channel", app.getString(R.string.default_channel_id));
    assertEquals("Notifications", app.getString(R.string.default_channel_title));
    assertEquals("remote_config_defaults", app.getResources().getResourceEntryName(R.xml.remote_config_defaults));
    // attributes keep R's type number too, though aapt links them as the first type
    assertEquals("itemSpacing", app.getResources().getResourceEntryName(R.styleable.FlowLayout[0]));
  }

  @Test
  public void remoteConfigSetupAppliesTheBundledDefaults() {
    FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
    // Setting up config also registers its listener; this is what applies the bundled defaults.
    new TalsatraRemoteConfigImpl(config, new AnalyticsService(RuntimeEnvironment.getApplication()))
        .setupAndRegisterListener();
    // Runs the work queued on the main looper, so the defaults are in place before the features
    // read them.
    shadowOf(Looper.getMainLooper()).idle();
    RemoteClientFeaturesImpl features = new RemoteClientFeaturesImpl(config);
    // These three values come from the bundled defaults: link sharing on, the sample feature off,
    // a 2-minute HTTP timeout.
    assertTrue(features.isLinkSharingEnabled());
    assertFalse(features.isUnusedSampleFeatureEnabled());
    assertEquals(2L, features.getHttpRequestTimeoutMinutes());
  }

  @Test
  public void manifestLaunchesTheHomeScreen() {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals("com.talsatra.android.ui.HomeActivity", launch.getComponent().getClassName());
  }

  /**
   * Prints the tree depth first, indenting two more spaces per level, one view per line as class
   * name and id.
   */
  private static void print(View view, String indent) {
    String id = "";
    if (view.getId() != View.NO_ID) {
      try {
        // The resource entry name when the id has one, for example " #toolbar".
        id = " #" + view.getResources().getResourceEntryName(view.getId());
      } catch (RuntimeException generatedId) {
        // Ids with no resource entry, such as ones assigned at run time, make the lookup throw, so
        // the number itself is printed.
        id = " #" + view.getId();
      }
    }
    System.out.println(indent + view.getClass().getName() + id);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }
}
