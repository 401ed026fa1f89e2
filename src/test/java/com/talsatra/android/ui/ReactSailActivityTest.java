package com.talsatra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.R;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.HttpAuth;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.react.TalsatraReactPackage;
import com.talsatra.android.ui.adapters.sitetask.SiteTaskAdapter;
import com.talsatra.android.ui.fragments.ReactSailFragment;
import com.talsatra.standin.ServerStandIn;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job A12: a record list opened as the app opens it reads its extras and hosts the React SAIL
 * fragment in its container; a task tapped in the drawer's task list opens its form from the server in the React
 * screen, whose React instance the app starts with its own package's modules.
 */
@RunWith(AppHostTestRunner.class)
public class ReactSailActivityTest {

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
      ReactSailActivity activity = Robolectric.buildActivity(ReactSailActivity.class,
          shadowOf(caller).getNextStartedActivity()).setup().get();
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
      SitesTaskListActivity list = SitesTaskListActivityTest.openTaskList(server);
      RecyclerView rows = list.findViewById(R.id.task_list);
      Intent form = null;
      for (int i = 0; i < 500 && form == null; i++) {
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

      ReactSailActivity activity = Robolectric.buildActivity(ReactSailActivity.class, form).setup().get();
      ReactInstanceManager react = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
          .getReactInstanceManager();
      for (int i = 0; i < 500 && react.getCurrentReactContext() == null; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals(Uri.parse(server.getBaseUrl() + "/rest/a/task/latest/" + task + "/form"), activity.uri);
      // The app's package built its modules on the React context, which follows the form's screen.
      assertSame(activity, TalsatraReactPackage.getReactFieldHelper().getActivity());
    }
  }
}
