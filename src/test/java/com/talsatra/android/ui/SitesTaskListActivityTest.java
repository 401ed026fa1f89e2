package com.talsatra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.talsatra.android.R;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.model.SiteTaskListItem;
import com.talsatra.android.model.TaskListOption;
import com.talsatra.android.ui.adapters.TaskOptionAdapter;
import com.talsatra.android.ui.adapters.sitetask.SiteTaskAdapter;
import com.talsatra.android.ui.fragments.SitesTaskListFragment;
import com.talsatra.android.ui.viewmodels.SitesTaskListViewModel.MultiSelectState;
import com.talsatra.standin.ServerStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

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
      SitesTaskListActivity list = openTaskList(server);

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

  @Test
  public void longPressedRowsAreSelectedAndTheMenuAcceptsThem() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.addTask("ana", "Approve the budget", false);
      server.addTask("ana", "Review the contract", true);
      SitesTaskListActivity list = openTaskList(server);
      RecyclerView rows = list.findViewById(R.id.task_list);
      assertEquals(2, waitForTasks(rows, 2).size());
      rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      rows.layout(0, 0, 1080, 1920);
      SitesTaskListFragment fragment = null;
      for (Object f : list.getSupportFragmentManager().getFragments()) {
        if (f instanceof SitesTaskListFragment) {
          fragment = (SitesTaskListFragment) f;
        }
      }
      Menu menu = new PopupMenu(list, rows).getMenu();
      fragment.onCreateOptionsMenu(menu, new MenuInflater(list));
      fragment.onPrepareOptionsMenu(menu);
      assertFalse(menu.findItem(R.id.menu_accept).isVisible());

      // A long press selects the first row; then a tap adds the second instead of opening it.
      longPress(rows, rows.getChildAt(0));
      tap(rows, rows.getChildAt(1));
      waitForTasks(rows, 2);
      List<SiteTaskListItem> items = ((SiteTaskAdapter) rows.getAdapter()).getCurrentList();
      assertTrue(items.get(0).isSelected() && items.get(1).isSelected());
      assertNull(shadowOf(list).getNextStartedActivity());
      fragment.onPrepareOptionsMenu(menu);
      assertTrue(menu.findItem(R.id.menu_accept).isVisible());
      assertTrue(menu.findItem(R.id.menu_accept).isEnabled());

      assertTrue(fragment.onOptionsItemSelected(menu.findItem(R.id.menu_accept)));
      for (int i = 0; i < 500 && !fragment.viewModel.getMultiSelectState().getValue().equals(
          new MultiSelectState(false, false)); i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      fragment.onPrepareOptionsMenu(menu);
      assertFalse(menu.findItem(R.id.menu_accept).isVisible());
      // Once both accepts are answered, the list reloads and the server offers them no more.
      for (int i = 0; i < 500; i++) {
        Thread.sleep(20);
        fragment.viewModel.refreshIfNecessary();
        shadowOf(Looper.getMainLooper()).idle();
        items = ((SiteTaskAdapter) rows.getAdapter()).getCurrentList();
        if (items.size() == 2 && items.get(0).getTask().getAcceptLink() == null
            && items.get(1).getTask().getAcceptLink() == null) {
          break;
        }
      }
      assertNull(items.get(0).getTask().getAcceptLink());
      assertNull(items.get(1).getTask().getAcceptLink());
    }
  }

  /** Signs ana in against the server and opens the task list from the home's drawer. */
  static SitesTaskListActivity openTaskList(ServerStandIn server) throws Exception {
    StandInSignIn.signIn(server, "ana", "secret");
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    for (int i = 0; i < 500 && !home.session.isInitialized(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    home.onDrawerItemClick(R.id.drawer_item_tasks);
    Intent started = shadowOf(home).getNextStartedActivity();
    assertEquals(SitesTaskListActivity.class.getName(), started.getComponent().getClassName());
    return Robolectric.buildActivity(SitesTaskListActivity.class, started).setup().get();
  }

  private static void longPress(RecyclerView rows, View row) {
    long down = SystemClock.uptimeMillis();
    float x = row.getLeft() + row.getWidth() / 2f;
    float y = row.getTop() + row.getHeight() / 2f;
    rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
    rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void tap(RecyclerView rows, View row) {
    long down = SystemClock.uptimeMillis();
    float x = row.getLeft() + row.getWidth() / 2f;
    float y = row.getTop() + row.getHeight() / 2f;
    rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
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
