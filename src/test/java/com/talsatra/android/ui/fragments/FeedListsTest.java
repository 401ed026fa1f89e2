package com.talsatra.android.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.actions.ActionFacade;
import com.talsatra.android.model.reports.Report;
import com.talsatra.android.ui.HomeActivity;
import com.talsatra.standin.ServerStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job A3 through the home screen as the app starts it: signed in to the server stand-in, the
 * tasks tab lists the user's tasks as the server's feed gives them, the reports tab the server's
 * reports and the actions tab its applications with their actions.
 */
@RunWith(AppHostTestRunner.class)
public class FeedListsTest {

  @Test
  public void theTasksTabListsTheUsersTasksFromTheServer() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.addTask("ana", "Approve the budget", false);
      server.addTask("ana", "Review the contract", true);
      server.addTask("bo", "Not for ana", false);
      StandInSignIn.signIn(server, "ana", "secret");

      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      ListView list = waitForRows(home, "tasks", 2);
      List<String> titles = new ArrayList<>();
      ListAdapter adapter = list.getAdapter();
      for (int i = 0; i < adapter.getCount(); i++) {
        if (adapter.getItem(i) instanceof FeedEntry) {
          titles.add(((FeedEntry) adapter.getItem(i)).getContent());
        }
      }
      assertEquals(List.of("Approve the budget", "Review the contract"), titles);
    }
  }

  @Test
  public void theActionsTabListsTheServersApplicationsAndActions() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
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
      assertEquals(server.getBaseUrl() + "/rest/a/reports/open-cases/ui", ((Report) rows.getItem(0)).getEditUrl().toString());
    }
  }

  private static ListView waitForRows(HomeActivity home, String tabTag, int rows) throws InterruptedException {
    ListView list = null;
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Fragment tab = home.getSupportFragmentManager().findFragmentByTag(tabTag);
      list = tab != null && tab.getView() != null ? tab.getView().findViewById(android.R.id.list) : null;
      if (list != null && list.getAdapter() != null && list.getAdapter().getCount() >= rows) {
        break;
      }
      Thread.sleep(20);
    }
    assertNotNull(list);
    return list;
  }
}
