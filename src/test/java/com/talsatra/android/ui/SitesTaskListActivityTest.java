/*
 * The tests drive the sites screens against a ServerStandIn. openSite adds pages, signs ana in,
 * starts HomeActivity, taps a site in its drawer and builds ReactSitesHomeActivity from the intent
 * home started. openTaskList goes one step further, through the drawer's tasks item, to
 * SitesTaskListActivity. Most waits are loops of up to 3000 rounds that sleep 20 ms and idle the
 * main looper, about a minute at most. Touch helpers send MotionEvents to the RecyclerView. Site
 * pages are checked through the app properties ReactSailActivityTest reads from the fragment
 * container, the link given to the share sheet and the requests the server recorded.
 */
package com.talsatra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.talsatra.android.StandInSignIn.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.talsatra.android.R;
import com.talsatra.android.ActionBarMenu;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.database.SitesTaskRepositoryImpl;
import com.talsatra.android.model.Branding;
import com.talsatra.android.model.SiteTask;
import com.talsatra.android.model.SiteTaskListItem;
import com.talsatra.android.model.TaskListOption;
import com.talsatra.android.service.FormService;
import com.talsatra.android.ui.adapters.NavigationDrawerListAdapter;
import com.talsatra.android.ui.adapters.TaskOptionAdapter;
import com.talsatra.android.ui.adapters.sitetask.SiteTaskAdapter;
import com.talsatra.android.ui.fragments.SitesTaskListFragment;
import com.talsatra.android.ui.tasks.AppTasks;
import com.talsatra.android.ui.viewmodels.SitesTaskListViewModel;
import com.talsatra.android.ui.viewmodels.SitesTaskListViewModel.MultiSelectState;
import com.talsatra.standin.ServerStandIn;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Sites from the launcher: the home's drawer lists the server's sites and opens the one tapped as
 * the account's site home, with the site's pages as tabs; when the site shows its task list, the
 * drawer opens it, with the user's tasks of the server's default task view; its options dialog
 * offers the server's views and switches to one. The site opens on its first page; a page tapped in the tabs, or linked with its
 * group and context from a task's form, loads (with them, under its tab) and its share item shares the page's link.
 */
@RunWith(AppHostTestRunner.class)
public class SitesTaskListActivityTest {

  @Test
  public void aSiteTappedInTheDrawerBecomesTheAccountsHome() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      // The false argument makes this site hide its task list, where openTaskList passes true for
      // a site that shows one.
      ReactSitesHomeActivity siteHome = openSite(server, server.addSite("Field Ops", false), "Inspections", "Reports");

      List<String> tabs = new ArrayList<>();
      ViewGroup tabRow = siteHome.findViewById(R.id.sliding_tabs);
      for (int i = 0; i < tabRow.getChildCount(); i++) {
        // Each tab's title is read from its sites_tab_title view, in tab order.
        tabs.add(((TextView) tabRow.getChildAt(i).findViewById(R.id.sites_tab_title)).getText().toString());
      }
      assertEquals(List.of("Inspections", "Reports"), tabs);
      // This site hides its task list, so the drawer offers none.
      for (int i = 0; i < 50; i++) {
        // An item that must stay absent gives nothing to wait for, so the loop lets about a second
        // of work settle (50 rounds of 20 ms) before checking.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      // With site null, drawerItem looks up a non-site item by its id.
      assertNull(drawerItem(siteHome, R.id.drawer_item_tasks, null));

      // From now on the launcher opens the site.
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      // The first start request of the new home is checked, so the site opens during setup, before
      // any tap.
      assertEquals(ReactSitesHomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test
  public void theDrawersTaskListShowsTheDefaultViewsTasks() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.addTask("ana", "Approve the budget", false);
      server.addTask("ana", "Review the contract", true);
      // bo's task must not appear in ana's list.
      server.addTask("bo", "Not for ana", true);
      SitesTaskListActivity list = openTaskList(server);

      RecyclerView rows = list.findViewById(R.id.task_list);
      // waitForTasks returns the names once the count matches, or whatever shows when it times
      // out, so a failure shows the real list.
      assertEquals(List.of("Approve the budget", "Review the contract"), waitForTasks(rows, 2));
      // "Assigned to me" is the name of the default view.
      assertEquals("Assigned to me", ((TextView) list.findViewById(R.id.filter_title)).getText().toString());

      // The options button shows a DialogFragment tagged "dialog"; idling lets the fragment
      // transaction commit before the lookup.
      list.findViewById(R.id.filter_options).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      DialogFragment options = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("dialog");
      TaskOptionAdapter views = (TaskOptionAdapter) ((RecyclerView) options.requireDialog()
          .findViewById(R.id.options_list)).getAdapter();
      assertEquals(2, views.getCurrentList().size());
      TaskListOption offline = views.getCurrentList().get(1);
      assertEquals("Available offline", offline.getName());
      // Invoking the adapter's selection listener with the option and its position, 1, does what
      // tapping the second row does.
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
      // Measures and lays out the list at 1080 by 1920 so its children get bounds; longPress and
      // tap aim at each child's centre from those bounds.
      rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      rows.layout(0, 0, 1080, 1920);
      SitesTaskListFragment fragment = null;
      // The SitesTaskListFragment is kept for its view model, whose multi-select state is polled
      // after Accept.
      for (Object f : list.getSupportFragmentManager().getFragments()) {
        if (f instanceof SitesTaskListFragment) {
          fragment = (SitesTaskListFragment) f;
        }
      }
      // Nothing is selected yet, so the bar has no Accept item.
      assertNull(ActionBarMenu.shown(list, "Accept"));

      // A long press selects the first row; then a tap adds the second instead of opening it.
      longPress(rows, rows.getChildAt(0));
      tap(rows, rows.getChildAt(1));
      // This waitForTasks call only idles until the list settles; its result is not used.
      waitForTasks(rows, 2);
      List<SiteTaskListItem> items = ((SiteTaskAdapter) rows.getAdapter()).getCurrentList();
      assertTrue(items.get(0).isSelected() && items.get(1).isSelected());
      // No screen was started, so the tap added the row to the selection instead of opening it.
      assertNull(shadowOf(list).getNextStartedActivity());
      ActionBarMenu.tap(list, "Accept");
      // Polls until the view model's multi-select state equals a new MultiSelectState(false,
      // false), which means selection mode has ended after Accept.
      for (int i = 0; i < 3000 && !fragment.viewModel.getMultiSelectState().getValue().equals(
          new MultiSelectState(false, false)); i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertNull(ActionBarMenu.shown(list, "Accept"));
      // Once both accepts are answered, the list reloads at once and the server offers them no more.
      for (int i = 0; i < 3000; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        items = ((SiteTaskAdapter) rows.getAdapter()).getCurrentList();
        // Both rows must still be there and neither may carry an accept link.
        if (items.size() == 2 && items.get(0).getTask().getAcceptLink() == null
            && items.get(1).getTask().getAcceptLink() == null) {
          break;
        }
      }
      assertNull(items.get(0).getTask().getAcceptLink());
      assertNull(items.get(1).getTask().getAcceptLink());
    }
  }

  @Test
  public void anAcceptedTaskSetBackToAssignedThroughItsStatusLinkIsOfferedForAcceptingAgain() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      server.addTask("ana", "Approve the budget", false);
      SitesTaskListActivity list = openTaskList(server);
      RecyclerView rows = list.findViewById(R.id.task_list);
      assertEquals(1, waitForTasks(rows, 1).size());
      SiteTask task = ((SiteTaskAdapter) rows.getAdapter()).getCurrentList().get(0).getTask();
      SitesTaskListFragment fragment = null;
      for (Object f : list.getSupportFragmentManager().getFragments()) {
        if (f instanceof SitesTaskListFragment) {
          fragment = (SitesTaskListFragment) f;
        }
      }
      // The view model keeps its repository in a private field, read here by reflection so the
      // test can call the repository directly.
      Field field = SitesTaskListViewModel.class.getDeclaredField("sitesTaskRepository");
      field.setAccessible(true);
      SitesTaskRepository repository = (SitesTaskRepository) field.get(fragment.viewModel);
      // blockingGet waits for the repository's answer; the accept must succeed before the status
      // is set back.
      assertTrue(repository.acceptTask(task.getAcceptLink()).blockingGet());

      // The status update goes through the task's status link, and getUpdated confirms the server
      // applied it.
      SitesTaskRepositoryImpl.TaskResult result = repository.updateTaskFormStatus(task.getStatusLink(),
          FormService.TaskStatus.ASSIGNED, false, null).blockingGet();
      assertTrue(result.getUpdated());
      // A refresh of the default view returns the same accept link as before the accept, so the
      // task can be accepted again.
      assertEquals(task.getAcceptLink(),
          repository.refreshTasksForView(repository.getDefaultViewKey()).blockingGet().get(0).getAcceptLink());
    }
  }

  @Test
  public void aSitePageTappedInTheTabsSharesItsLink() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      String site = server.addSite("Field Ops", false);
      ReactSitesHomeActivity siteHome = openSite(server, site, "Inspections", "Reports");
      // the site opens on its first page
      assertEquals(server.getBaseUrl() + "/sites/" + site + "/page/inspections", sharedLink(siteHome));
      // the bar takes the branding's navigation bar color, against which the share icon (in the inactive color) shows
      Branding branding = ((TalsatraApplication) siteHome.getApplication()).getBranding();
      Drawable bar = siteHome.findViewById(R.id.toolbar).getBackground();
      assertTrue("the site's bar has no branding color", bar instanceof ColorDrawable
          && ((ColorDrawable) bar).getColor() == branding.getNavigationBarColor());
      // The status bar takes the branding's status bar color as well.
      assertEquals(branding.getStatusBarColor().intValue(), siteHome.getWindow().getStatusBarColor());
      ((ViewGroup) siteHome.findViewById(R.id.sliding_tabs)).getChildAt(1).performClick();
      // Clicking the second tab asks for the Reports page.
      String reports = "reports";
      Bundle page = null;
      // Polls until the shown page's payload names "Reports" in quotes; the first page's payload
      // does not, so this waits out the switch.
      for (int i = 0; i < 3000 && ((page = ReactSailActivityTest.appProperties(siteHome.findViewById(
          R.id.fragment_container))) == null || !page.getString("payload").contains("\"Reports\"")); i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertTrue(page.getBoolean("isSite"));
      assertTrue(page.getString("payload"), page.getString("payload").contains("\"Reports\""));
      assertEquals(server.getBaseUrl() + "/sites/" + site + "/page/" + reports, sharedLink(siteHome));
      // The server recorded both page loads in order, each with an empty context and no group.
      assertEquals(List.of(Map.of("site", site, "page", "inspections", "context", Map.of()), Map.of("site", site,
          "page", reports, "context", Map.of())), server.getSitePageRequests());
    }
  }

  @Test
  public void aSitePageLinkedFromAFormLoadsWithItsGroupAndContextUnderItsTab() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.setVersion("18.0.0");
      server.addUser("ana", "secret");
      String site = server.addSite("Field Ops", false);
      String inspections = server.addPage(site, "Inspections");
      // addPageGroup returns the group's id, "north" by the expected link below, with Reports as
      // its page.
      String north = server.addPageGroup(site, "North", "Reports");
      String reports = "reports";
      // The form's link names the group and the page and carries the context region=north.
      server.addSitePageLink("ana", server.addTask("ana", "Review", false), "North", site, north, reports,
          Map.of("region", "north"));
      StandInSignIn.signIn(server, "ana", "secret");
      SailFormActivity form = Robolectric.buildActivity(SailFormActivity.class,
          FormScreensTest.tapTask(FormScreensTest.homeOnTasks().setup().get())).setup().get();
      TextView link = (TextView) FormScreensTest.shown(form, "Reports");
      ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
      // The link starts the site home directly, without going through the drawer.
      Intent started = shadowOf(form).getNextStartedActivity();
      assertEquals(ReactSitesHomeActivity.class.getName(), started.getComponent().getClassName());
      ReactSitesHomeActivity siteHome = Robolectric.buildActivity(ReactSitesHomeActivity.class, started).setup().get();

      // The shared link holds the group as a path segment and the context as a query string:
      // /sites/<site>/north/page/reports?region=north.
      assertEquals(server.getBaseUrl() + "/sites/" + site + "/north/page/" + reports + "?region=north",
          sharedLink(siteHome));
      Bundle page = ReactSailActivityTest.appProperties(siteHome.findViewById(R.id.fragment_container));
      assertTrue(page.getString("payload"), page.getString("payload").contains("\"north\""));
      // the linked page's tab is the selected one, and the first tab loads its page
      ViewGroup tabs = siteHome.findViewById(R.id.sliding_tabs);
      // Tab 0 is Inspections and tab 1 the North group, so only the second tab is selected.
      assertEquals(List.of(false, true), List.of(tabs.getChildAt(0).isSelected(), tabs.getChildAt(1).isSelected()));
      // its group's tab, with the page selected in the group's row
      assertTrue(tab(tabs, "North").isSelected());
      assertTrue(tab(siteHome.findViewById(R.id.site_page_group_tab_layout), "Reports").isSelected());
      // Clicking the first tab asks for the Inspections page.
      tabs.getChildAt(0).performClick();
      for (int i = 0; i < 3000 && ((page = ReactSailActivityTest.appProperties(siteHome.findViewById(
          R.id.fragment_container))) == null || !page.getString("payload").contains("\"Inspections\"")); i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals(server.getBaseUrl() + "/sites/" + site + "/page/" + inspections, sharedLink(siteHome));
      // Two requests were recorded: first the linked page with its group and context, then the
      // plain first page.
      assertEquals(List.of(Map.of("site", site, "group", "north", "page", reports, "context",
          Map.of("region", "north")), Map.of("site", site, "page", inspections, "context", Map.of())),
          server.getSitePageRequests());
    }
  }

  @Test
  public void aPageGroupsTabShowsItsPagesInTheGroupRowAndAnEmptyGroupSaysSo() throws Exception {
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      String site = server.addSite("Field Ops", false);
      // Audits gets two pages and Archive none.
      String audits = server.addPageGroup(site, "Audits", "North audit", "South audit");
      server.addPageGroup(site, "Archive");
      ReactSitesHomeActivity siteHome = openSite(server, site, "Inspections");
      View tabs = siteHome.findViewById(R.id.sliding_tabs);
      View groupRow = siteHome.findViewById(R.id.site_page_group_tab_layout);
      // Archive is added last, so the wait looks for its tab.
      waitFor(() -> tab(tabs, "Archive") != null);
      tab(tabs, "Audits").performClick();
      // the group's tab shows as chosen, and its pages in the group row, the first one selected and loaded
      assertEquals(((TalsatraApplication) siteHome.getApplication()).getBranding().getActiveColor().intValue(),
          ((TextView) tab(tabs, "Audits").findViewById(R.id.sites_tab_title)).getCurrentTextColor());
      // The group row shows only while a group that has pages is chosen.
      assertTrue(groupRow.isShown());
      assertTrue(tab(groupRow, "North audit").isSelected());
      waitFor(() -> payload(siteHome).contains("\"North audit\""));
      tab(groupRow, "South audit").performClick();
      waitFor(() -> payload(siteHome).contains("\"South audit\""));
      // The last request is for South audit, whose name appears as "south-audit", under the Audits
      // group's id.
      List<Map<String, Object>> requests = server.getSitePageRequests();
      assertEquals(Map.of("site", site, "group", audits, "page", "south-audit", "context", Map.of()),
          requests.get(requests.size() - 1));
      // a group without pages says so
      tab(tabs, "Archive").performClick();
      ArrayList<View> message = new ArrayList<>();
      siteHome.getWindow().getDecorView().findViewsWithText(message, "This group has no pages.", View.FIND_VIEWS_WITH_TEXT);
      // The message must be on screen, not only present in the view tree.
      assertTrue("no empty-group message", !message.isEmpty() && message.get(0).isShown());
      assertTrue(!groupRow.isShown());
    }
  }

  /** The tab in that row (the page tabs or a group's row) that shows that text; null while none does. */
  private static View tab(View row, String text) {
    ArrayList<View> shown = new ArrayList<>();
    row.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
    View tab = shown.isEmpty() ? null : shown.get(0);
    // The match may be an inner TextView; climbing to the first clickable ancestor gives the view
    // that takes the tap and carries the selected state.
    while (tab != null && !tab.isClickable()) {
      tab = (View) tab.getParent();
    }
    return tab;
  }

  /** The payload of the site page shown, empty while none shows. */
  private static String payload(ReactSitesHomeActivity siteHome) {
    Bundle page = ReactSailActivityTest.appProperties(siteHome.findViewById(R.id.fragment_container));
    return page == null ? "" : page.getString("payload");
  }

  /** Waits for the site's share item to show on its bar, taps it and returns the link the share sheet is given. */
  private static String sharedLink(ReactSitesHomeActivity siteHome) throws Exception {
    // Registers an activity for ACTION_CHOOSER in the default category, so the package manager has
    // a target for the share intent.
    ComponentName sheet = new ComponentName("android", "com.android.internal.app.ChooserActivity");
    IntentFilter chooser = new IntentFilter(Intent.ACTION_CHOOSER);
    chooser.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(sheet);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(sheet, chooser);
    MenuItem share = null;
    // The share item is polled for, since the bar's menu may not be ready yet.
    for (int i = 0; i < 3000 && (share = ActionBarMenu.shown(siteHome, "Share link")) == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("the site's share item doesn't show", share != null);
    // The share item is an action view, so its view is clicked rather than the menu item.
    share.getActionView().performClick();
    Intent shared = shadowOf(siteHome).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
    // The chooser wraps the sending intent in EXTRA_INTENT, and the link is that intent's
    // EXTRA_TEXT.
    return ((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
  }

  /** Signs ana in against the server, opens a site that shows its task list and opens the list from the drawer. */
  static SitesTaskListActivity openTaskList(ServerStandIn server) throws Exception {
    // true makes the site show its task list; the site gets a single page.
    server.addPage(server.addSite("Field Ops", true), "Inspections");
    StandInSignIn.signIn(server, "ana", "secret");
    ReactSitesHomeActivity siteHome = openSite(server);
    ListView items = siteHome.findViewById(R.id.drawer_list);
    Integer tasks = null;
    // The tasks item appears in the drawer only after the site loads, so it is polled for.
    for (int i = 0; i < 3000 && (tasks = drawerItem(siteHome, R.id.drawer_item_tasks, null)) == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // The position serves as both position and id, and no row view is passed.
    items.performItemClick(null, tasks, tasks);
    Intent started = shadowOf(siteHome).getNextStartedActivity();
    assertEquals(SitesTaskListActivity.class.getName(), started.getComponent().getClassName());
    return Robolectric.buildActivity(SitesTaskListActivity.class, started).setup().get();
  }

  /** Starts the launcher's home and taps the site "Field Ops" in its drawer: the site's home opens. */
  private static ReactSitesHomeActivity openSite(ServerStandIn server) throws Exception {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    // the home's own bootstrap, which resets the session's site as it ends, ends before the site opens
    AppTasks.awaitEnd();
    Integer site = null;
    // The id argument, 0, is ignored when a site name is given.
    for (int i = 0; i < 3000 && (site = drawerItem(home, 0, "Field Ops")) == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    ((ListView) home.findViewById(R.id.drawer_list)).performItemClick(null, site, site);
    Intent started = shadowOf(home).getNextStartedActivity();
    assertEquals(ReactSitesHomeActivity.class.getName(), started.getComponent().getClassName());
    return Robolectric.buildActivity(ReactSitesHomeActivity.class, started).setup().get();
  }

  /** Gives the site those pages, signs ana in and opens the site from the drawer: its home, once its tabs show. */
  private static ReactSitesHomeActivity openSite(ServerStandIn server, String site, String... pages) throws Exception {
    // The pages are added before the site opens.
    for (String page : pages) {
      server.addPage(site, page);
    }
    StandInSignIn.signIn(server, "ana", "secret");
    ReactSitesHomeActivity siteHome = openSite(server);
    ViewGroup tabRow = siteHome.findViewById(R.id.sliding_tabs);
    // Waits until at least as many tabs as pages show; on timeout the home is returned anyway.
    for (int i = 0; i < 3000 && tabRow.getChildCount() < pages.length; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return siteHome;
  }

  /** The drawer's position of the item with that id, or of the site with that name; null when it has none. */
  private static Integer drawerItem(AbstractHomeActivity home, int id, String site) {
    ListView items = home.findViewById(R.id.drawer_list);
    // A missing adapter gives null, as does a drawer without the item.
    for (int i = 0; items.getAdapter() != null && i < items.getAdapter().getCount(); i++) {
      NavigationDrawerListAdapter.DrawerItem item = (NavigationDrawerListAdapter.DrawerItem) items.getAdapter().getItem(i);
      // With site null, a non-site item is matched by id; otherwise a site item is matched by
      // title and id is ignored.
      if (site == null ? !item.isSite() && item.getId() == id : item.isSite() && site.equals(item.getTitle())) {
        return i;
      }
    }
    return null;
  }

  /**
   * Presses at the row's centre, in the list's coordinates, then advances the main looper past the
   * long-press timeout plus 100 ms, so the long press registers before the finger lifts. The up
   * event keeps the same down time.
   */
  private static void longPress(RecyclerView rows, View row) {
    long down = SystemClock.uptimeMillis();
    float x = row.getLeft() + row.getWidth() / 2f;
    float y = row.getTop() + row.getHeight() / 2f;
    rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
    rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Down and up come 50 ms apart at the row's centre, well under the long-press timeout, so the
   * list reads them as a tap.
   */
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
    // Sleeps and idles before every read, for up to 3000 rounds; on timeout the last names read
    // are returned, so the caller's assertion shows what was there.
    for (int i = 0; i < 3000; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
      names.clear();
      // Each row is a SiteTaskListItem, and the name comes from its task.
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
