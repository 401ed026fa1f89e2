package com.talsatra.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.databinding.RecordDetailsActivityBinding;
import com.talsatra.android.model.Link;
import com.talsatra.android.model.NavigationItem;
import com.talsatra.android.model.ParcelableError;
import com.talsatra.android.model.TempoFilter;
import com.talsatra.android.model.records.RecordDetailsFeed;
import com.talsatra.android.model.relatedactions.RelatedAction;
import com.talsatra.android.ui.fragments.ContextualRelatedActionsDialogFragment;
import com.talsatra.android.ui.fragments.RecordNewsFeedListFragment;
import com.talsatra.android.ui.fragments.RelatedActionsListFragment;
import com.talsatra.android.ui.tasks.InjectingAsyncTask;
import com.talsatra.android.ui.tasks.LoadRecordDetailsTask;
import com.talsatra.android.ui.tasks.TaskHolder;

import java.util.List;

/**
 * A record's details in the legacy UI: the dashboard at the READONLY_DETAIL_URL extra, titled with the
 * READONLY_NAME extra or else the record's title, one tab a view of the record (the summary as the dashboard embeds
 * it); the view that the RECORD_DASHBOARD_URL_STUB extra names (else the first) shows first. A record that the server
 * refuses shows the server's title and message. Its news view is the record's news feed, its related actions view
 * lists actions that open their forms, and the menu offers the record header's related actions.
 */
public class RecordDetailsActivity extends AbstractLinkHandlingActivity
    implements RelatedActionsListFragment.RelatedActionsListInterface {

  /**
   * Opens a user's record (their profile) in the modern or the legacy record screen.
   */
  public static void startUserRecordActivity(Activity activity, Uri recordUri, String recordTypeName,
      boolean modernUi) {
    Intent intent = new Intent(activity,
        modernUi ? ReactRecordDetailsActivity.class : RecordDetailsActivity.class);
    intent.putExtra("READONLY_DETAIL_URL", recordUri);
    intent.putExtra("READONLY_NAME", recordTypeName);
    activity.startActivity(intent);
  }

  /** The dashboard name of a record's summary view. */
  private static final String SUMMARY = "summary";
  /** The rel of a record's related actions view. */
  private static final String RELATED_ACTIONS = "filter-actions";

  private final TaskHolder<RecordDetailsActivity> taskHolder = new TaskHolder<>();
  private RecordDetailsActivityBinding binding;
  private RecordDetailsFeed record;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    taskHolder.attach(this);
    binding = RecordDetailsActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setTitle(getIntent().getStringExtra("READONLY_NAME"));
    final LoadRecordDetailsTask task = new LoadRecordDetailsTask(this,
        (Uri) getIntent().getParcelableExtra("READONLY_DETAIL_URL"), false);
    hold(this, task, new SimpleTaskCallback<RecordDetailsFeed>() {
      @Override
      public void onTaskSuccess(RecordDetailsFeed record) {
        showRecord(record);
      }

      @Override
      public void onTaskException(Exception exception) {
        handleServerError(exception);
      }

      @Override
      public void onTaskFinally(InjectingAsyncTask<?> finished) {
        binding.progressIndicatorContainer.setVisibility(View.GONE);
      }
    });
    task.execute();
  }

  /** Gives the record's load to the screen's task holder, which drops its callback when the screen is destroyed. */
  static void hold(AbstractLinkHandlingActivity screen, LoadRecordDetailsTask task,
      SimpleTaskCallback<RecordDetailsFeed> callback) {
    screen.getTaskHolder().addTaskHolder(new TaskHolder.TaskInstance<RecordDetailsFeed, LoadRecordDetailsTask,
        AbstractLinkHandlingActivity>(task) {
      @Override
      protected SimpleTaskCallback<RecordDetailsFeed> getTaskCallback(AbstractLinkHandlingActivity activity) {
        return callback;
      }
    }, screen);
  }

  private void showRecord(RecordDetailsFeed record) {
    if (!shownRecord(this, record)) {
      return;
    }
    this.record = record;
    invalidateOptionsMenu();
    final List<NavigationItem> views = record.getFilters();
    binding.pager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return views.size();
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return views.get(position).getTitle();
      }

      @Override
      public boolean isViewFromObject(@NonNull View view, @NonNull Object page) {
        return view == page;
      }

      @NonNull
      @Override
      public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final View page = new View(container.getContext());
        container.addView(page);
        return page;
      }

      @Override
      public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object page) {
        container.removeView((View) page);
      }
    });
    binding.pager.setCurrentItem(selectedView(this, record), false);
    binding.tabs.setViewPager(binding.pager);
    binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        showView(views.get(position));
      }
    });
    if (!views.isEmpty()) {
      showView(views.get(binding.pager.getCurrentItem()));
    } else if (record.getEmbeddedSummaryUi() != null) {
      showSailUi(record.getEmbeddedSummaryUi(), R.id.record_details_fragment_container);
    }
  }

  /**
   * Shows the record's view: its summary as embedded in the dashboard, its news feed, its related actions, else the
   * interface at its address.
   */
  private void showView(NavigationItem view) {
    if (record.getEmbeddedSummaryUi() != null && isSummary(view)) {
      showSailUi(record.getEmbeddedSummaryUi(), R.id.record_details_fragment_container);
    } else if (RELATED_ACTIONS.equals(view.getRel())) {
      final RelatedActionsListFragment list = new RelatedActionsListFragment();
      list.setDetailsUrl(view.getHref());
      getSupportFragmentManager().beginTransaction().replace(R.id.record_details_fragment_container, list).commitNow();
    } else if (!showNews(this, record, view, R.id.record_details_fragment_container)) {
      showSailUi(view.getHref(), R.id.record_details_fragment_container);
    }
  }

  /** Whether the view is the record's summary (a "filter-summary" link's or a "summary" dashboard tab's). */
  static boolean isSummary(NavigationItem view) {
    return SUMMARY.equals(view.getRel().replace("filter-", ""));
  }

  /** For the record's news view, shows the record's news feed in the container: true then. */
  static boolean showNews(AbstractLinkHandlingActivity screen, RecordDetailsFeed record, NavigationItem view,
      int containerId) {
    final NavigationItem news = record.getNewsFilter();
    if (news == null || !news.getRel().equals(view.getRel())) {
      return false;
    }
    // the record's news feed, not the session's latest record news
    screen.session.setLatestRecordNewsFeed(null);
    final RecordNewsFeedListFragment list = new RecordNewsFeedListFragment();
    list.setDefaultFilter(new TempoFilter(news.getTitle(), news.getHref(), news.getRel(), false));
    screen.getSupportFragmentManager().beginTransaction().replace(containerId, list).commitNow();
    return true;
  }

  /**
   * Titles the record's screen, or for a record that the server refuses shows the server's title and message: false
   * then.
   */
  static boolean shownRecord(AbstractLinkHandlingActivity screen, RecordDetailsFeed record) {
    if (record.isHasEmbeddedError()) {
      screen.setTitle(R.string.record_details_error_title);
      screen.handleServerError(ParcelableError.custom(record.getErrorTitle(), record.getErrorMessage()));
      return false;
    }
    if (Utils.isStringBlank(screen.getIntent().getStringExtra("READONLY_NAME"))) {
      screen.setTitle(record.getTitle());
    }
    return true;
  }

  /**
   * The index of the view that the RECORD_DASHBOARD_URL_STUB extra names, else of the first; a view the record lacks
   * is told to the user.
   */
  static int selectedView(AbstractLinkHandlingActivity screen, RecordDetailsFeed record) {
    final String stub = screen.getIntent().getStringExtra("RECORD_DASHBOARD_URL_STUB");
    if (stub != null && !record.containsFilter(stub)) {
      showInvalidLinkMessage(screen);
    }
    return record.getSelectedRecordViewIndex(stub);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.record_details_menu, menu);
    showRelatedActionsItem(menu, record);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return showRelatedActions(this, item, record) || super.onOptionsItemSelected(item);
  }

  /** Offers the record header's contextual related actions in the menu when it has some. */
  static void showRelatedActionsItem(Menu menu, RecordDetailsFeed record) {
    menu.findItem(R.id.menu_contextual_related_actions).setVisible(
        record != null && !record.getContextualRelatedActionLinks().isEmpty());
  }

  /** For the related actions item, offers the record header's contextual related actions: true then. */
  static boolean showRelatedActions(AbstractLinkHandlingActivity screen, MenuItem item, RecordDetailsFeed record) {
    if (item.getItemId() != R.id.menu_contextual_related_actions) {
      return false;
    }
    ContextualRelatedActionsDialogFragment.newInstance(record.getContextualRelatedActionLinks(),
        screen.session.getTypeService())
        .show(screen.getSupportFragmentManager(), "contextualRelatedActions");
    return true;
  }

  @Override
  public List<RelatedAction> getRelatedActions() {
    return record.getCurrentActions();
  }

  @Override
  public void setRelatedActions(List<RelatedAction> actions) {
    record.setCurrentActions(actions);
  }

  @Override
  public void setTempoFilters(List<Link> filters) {
    record.updateFilters(filters);
  }

  @Override
  public void startRelatedAction(Uri processModelUrl, String title) {
    startAction(processModelUrl, processModelUrl, title, null);
  }

  @Override
  protected void onDestroy() {
    taskHolder.detach();
    super.onDestroy();
  }

  @Override
  public TaskHolder<?> getTaskHolder() {
    return taskHolder;
  }
}
