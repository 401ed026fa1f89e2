package com.talsatra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.talsatra.android.R;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.HttpAuth;
import com.talsatra.android.model.SiteTaskListItem;
import com.talsatra.android.model.TaskListOption;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.ui.adapters.TaskOptionAdapter;
import com.talsatra.android.ui.adapters.sitetask.SiteTaskAdapter;
import com.talsatra.standin.ServerStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job A4: the home's drawer opens the sites task list, which shows the user's tasks of the
 * server's default task view; its options dialog offers the server's views and switches to one.
 */
@RunWith(AppHostTestRunner.class)
public class SitesTaskListActivityTest {

  @Test
  public void theDrawersTaskListShowsTheDefaultViewsTasks() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.addTask("ana", "Approve the budget", false);
      server.addTask("ana", "Review the contract", true);
      server.addTask("bo", "Not for ana", true);
      AccountsProvider accounts = ((TalsatraApplication) RuntimeEnvironment.getApplication())
          .getApplicationComponent().getAccountsProvider();
      accounts.setCurrentAccountId(accounts.addAccount(new Account.AccountBuilder().server(server.getBaseUrl())
          .serverDisplay(server.getBaseUrl()).identity("ana").httpAuth(new HttpAuth(null, "ana", null)).build()));
      accounts.getCurrentAccount().getHttpAuth().setPassword("secret");

      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      for (int i = 0; i < 500 && !home.session.isInitialized(); i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      home.onDrawerItemClick(R.id.drawer_item_tasks);
      SitesTaskListActivity list = Robolectric.buildActivity(SitesTaskListActivity.class,
          shadowOf(home).getNextStartedActivity()).setup().get();

      RecyclerView rows = list.findViewById(R.id.task_list);
      assertEquals(List.of("Approve the budget", "Review the contract"), waitForTasks(rows, 2));
      assertEquals("Assigned to me", ((TextView) list.findViewById(R.id.filter_title)).getText().toString());

      list.findViewById(R.id.filter_options).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      DialogFragment options = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("dialog");
      TaskOptionAdapter views = (TaskOptionAdapter) ((RecyclerView) options.requireDialog()
          .findViewById(R.id.options_list)).getAdapter();
      assertEquals(2, views.getCurrentList().size());
      TaskListOption offline = views.getCurrentList().get(1);
      assertEquals("Available offline", offline.getName());
      views.getFilterSelectionListener().invoke(offline, 1);
      assertEquals(List.of("Review the contract"), waitForTasks(rows, 1));
      assertEquals("Available offline", ((TextView) list.findViewById(R.id.filter_title)).getText().toString());
    }
  }

  /** The names of the tasks the list shows, once it shows that many. */
  private static List<String> waitForTasks(RecyclerView rows, int count) throws InterruptedException {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < 500; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
      names.clear();
      for (SiteTaskListItem item : ((SiteTaskAdapter) rows.getAdapter()).getCurrentList()) {
        names.add(item.getTask().getName());
      }
      if (names.size() == count) {
        break;
      }
    }
    return names;
  }
}
