package com.talsatra.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.databinding.RecordDetailsActivityBinding;
import com.talsatra.android.model.NavigationItem;
import com.talsatra.android.model.records.RecordDetailsFeed;
import com.talsatra.android.ui.tasks.InjectingAsyncTask;
import com.talsatra.android.ui.tasks.LoadRecordDetailsTask;
import com.talsatra.android.ui.tasks.TaskHolder;

import java.util.List;

/**
 * A record's details in the legacy UI: the dashboard at the READONLY_DETAIL_URL extra, titled with the
 * READONLY_NAME extra or else the record's title, one tab a view of the record; the view that the
 * RECORD_DASHBOARD_URL_STUB extra names (else the first) shows first.
 */
public class RecordDetailsActivity extends AbstractLinkHandlingActivity {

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

  private final TaskHolder<RecordDetailsActivity> taskHolder = new TaskHolder<>();
  private RecordDetailsActivityBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    taskHolder.attach(this);
    binding = RecordDetailsActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setTitle(getIntent().getStringExtra("READONLY_NAME"));
    final LoadRecordDetailsTask task = new LoadRecordDetailsTask(this,
        (Uri) getIntent().getParcelableExtra("READONLY_DETAIL_URL"));
    task.attachCallback(new SimpleTaskCallback<RecordDetailsFeed>() {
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

  private void showRecord(RecordDetailsFeed record) {
    if (Utils.isStringBlank(getIntent().getStringExtra("READONLY_NAME"))) {
      setTitle(record.getTitle());
    }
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
    binding.pager.setCurrentItem(record.getSelectedRecordViewIndex(
        getIntent().getStringExtra("RECORD_DASHBOARD_URL_STUB")), false);
    binding.tabs.setViewPager(binding.pager);
    binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        showSailUi(views.get(position).getHref(), R.id.record_details_fragment_container);
      }
    });
    if (!views.isEmpty()) {
      showSailUi(views.get(binding.pager.getCurrentItem()).getHref(), R.id.record_details_fragment_container);
    }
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
