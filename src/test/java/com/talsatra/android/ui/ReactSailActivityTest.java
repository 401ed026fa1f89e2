package com.talsatra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.background.OfflineSyncTest;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.HttpAuth;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.react.TalsatraReactPackage;
import com.talsatra.android.react.modules.OfflineFormModule;
import com.talsatra.android.ui.adapters.sitetask.SiteTaskAdapter;
import com.talsatra.android.ui.fragments.ReactSailFragment;
import com.talsatra.standin.ServerStandIn;
import com.torneno.environments.client.sail.OfflineFormEvaluator;

import java.lang.reflect.Field;
import java.util.Map;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A record list opened as the app opens it reads its extras and hosts the React SAIL
 * fragment in its container; a task tapped in the drawer's task list opens its form from the server in the React
 * screen, whose React instance the app starts with its own package's modules, and which shows a JavaScript error
 * in the form's place.
 */
@RunWith(AppHostTestRunner.class)
public class ReactSailActivityTest {

  /** The offline evaluator's environment is shared by the process's forms. */
  @After
  public void reset() {
    OfflineFormEvaluator.resetEvaluationEnvironment();
  }

  @Test
  public void aRecordListOpensWithItsExtrasAndHostsTheFragment() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      AccountsProvider accounts = ((TalsatraApplication) RuntimeEnvironment.getApplication())
          .getApplicationComponent().getAccountsProvider();
      accounts.setCurrentAccountId(accounts.addAccount(new Account.AccountBuilder().server(server.getBaseUrl())
          .serverDisplay(server.getBaseUrl()).identity("ana").httpAuth(new HttpAuth(null, "ana", null)).build()));

      Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
      Uri uri = Uri.parse(server.getBaseUrl() + "/records/orders");
      ReactSailActivity.startReactRecordList(uri, "Orders", caller, "https://share/orders");
      Intent started = shadowOf(caller).getNextStartedActivity();
      assertEquals(ReactSailActivity.class.getName(), started.getComponent().getClassName());
      ReactSailActivity activity = Robolectric.buildActivity(ReactSailActivity.class, started).setup().get();
      shadowOf(Looper.getMainLooper()).idle();

      assertEquals(uri, activity.uri);
      assertEquals(ReactSailFragment.ReactType.RECORD_LIST, activity.type);
      assertEquals("Orders", activity.title);
      assertEquals("https://share/orders", activity.shareableLink);
      assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.sail_fragment)
          instanceof ReactSailFragment);
    }
  }

  @Test
  public void aTaskFromTheListOpensItsFormInTheReactScreen() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      String task = server.addTask("ana", "Expense", false, Map.of("amount", "12.50"));
      ReactSailActivity activity = Robolectric.buildActivity(ReactSailActivity.class, openFirstTask(server)).setup().get();
      startedReact();
      assertEquals(Uri.parse(server.getBaseUrl() + "/rest/a/task/latest/" + task + "/form"), activity.uri);
      // The app's package built its modules on the React context, which follows the form's screen.
      assertSame(activity, TalsatraReactPackage.getReactFieldHelper().getActivity());
      // The form fills the screen below the bar; a JavaScript error shows in its place.
      View form = activity.findViewById(R.id.sail_fragment);
      View error = activity.findViewById(R.id.inline_error);
      assertTrue(form.getHeight() > activity.findViewById(android.R.id.content).getHeight() * 9 / 10);
      assertEquals(View.GONE, error.getVisibility());
      activity.displayJsError();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(View.VISIBLE, error.getVisibility());
      assertEquals(activity.getString(R.string.js_error_dialog_title),
          ((TextView) error.findViewById(R.id.inline_error_title)).getText().toString());
    }
  }

  /**
   * An offline user's offline task opens in the React screen with the form's offline evaluator; its
   * reevaluation, asked for as the form's JavaScript asks, fails on an expression, which shows the expression error,
   * and its details open the error details screen with the error.
   */
  @Test
  public void anExpressionErrorInAnOfflineFormLeadsToErrorDetails() throws Exception {
    try (ServerStandIn server = OfflineSyncTest.offlineServer()) {
      server.addTask("ana", "Expense", true, Map.of("amount", "12.50"));
      ReactSailActivity activity = Robolectric.buildActivity(ReactSailActivity.class, openFirstTask(server)).setup().get();
      startedReact();
      Bundle props = null;
      for (int i = 0; i < 3000 && (props = appProperties(activity.getWindow().getDecorView())) == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      String uuid = props.getBundle("offlineFormData").getString("platformFormId");

      Field field = TalsatraApplication.class.getDeclaredField("talsatraReactPackage");
      field.setAccessible(true);
      OfflineFormModule module = (OfflineFormModule) ((TalsatraReactPackage) field.get(RuntimeEnvironment.getApplication()))
          .getNativeModules().stream().filter(m -> m instanceof OfflineFormModule).findFirst().get();
      module.reevaluate(uuid, null, props.getString("payload"), args -> { });
      AlertDialog dialog = null;
      for (int i = 0; i < 3000 && dialog == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
      }
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();

      Intent details = shadowOf(activity).getNextStartedActivity();
      assertEquals(ErrorDetailsComposeActivity.class.getName(), details.getComponent().getClassName());
      // the offline bundle has no a!formLayout, which the form's interface calls
      assertTrue(details.getStringExtra("ERROR_SUMMARY"), details.getStringExtra("ERROR_SUMMARY").contains("a!formLayout"));
    }
  }

  /** Signs ana in, opens the drawer's task list and taps its first task: the screen the app starts for it. */
  private static Intent openFirstTask(ServerStandIn server) throws Exception {
    SitesTaskListActivity list = SitesTaskListActivityTest.openTaskList(server);
    RecyclerView rows = list.findViewById(R.id.task_list);
    Intent form = null;
    for (int i = 0; i < 3000 && form == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
      if (((SiteTaskAdapter) rows.getAdapter()).getItemCount() == 1 && i % 50 == 0) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_item).performClick();
      }
      form = shadowOf(list).getNextStartedActivity();
    }
    assertEquals(ReactSailActivity.class.getName(), form.getComponent().getClassName());
    return form;
  }

  /** The app's React instance, once the screen has started it. */
  private static ReactInstanceManager startedReact() throws InterruptedException {
    ReactInstanceManager react = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
        .getReactInstanceManager();
    for (int i = 0; i < 3000 && react.getCurrentReactContext() == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return react;
  }

  /** The properties the React application in the view was started with, or null. */
  static Bundle appProperties(View view) {
    if (view instanceof ReactRootView) {
      return ((ReactRootView) view).getAppProperties();
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      Bundle found = appProperties(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
