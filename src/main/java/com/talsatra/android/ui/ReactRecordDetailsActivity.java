package com.talsatra.android.ui;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.model.NavigationItem;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.ui.fragments.ReactSailFragment;
import com.talsatra.android.ui.tasks.LoadRecordDetailsTask;
import com.talsatra.android.ui.tasks.LoadUiTask;
import com.talsatra.android.ui.tasks.TaskHolder;
import com.talsatra.android.utils.ReactInstanceHandler;

import java.util.List;

import javax.inject.Inject;

/**
 * A record's details in the modern UI: the dashboard at the READONLY_DETAIL_URL extra, titled with the
 * READONLY_NAME extra or else the record's title; the view that the RECORD_DASHBOARD_URL_STUB extra names
 * (else the first) is shown as a React SAIL record view.
 */
public class ReactRecordDetailsActivity extends AbstractLinkHandlingActivity
    implements DefaultHardwareBackBtnHandler {
  @Inject
  AccountsProvider accountsProvider;

  @Inject
  Resources resources;

  @Inject
  ReactInstanceHandler reactInstanceHandler;

  @Inject
  AnalyticsService analyticsService;

  private final TaskHolder<ReactRecordDetailsActivity> taskHolder = new TaskHolder<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    taskHolder.attach(this);
    setContentView(R.layout.react_activity);
    setTitle(getIntent().getStringExtra("READONLY_NAME"));
    ReactSailFragment.updateReactCookies(accountsProvider);
    analyticsService.dropBreadCrumb("ReactRecordDetailsActivity", "onCreate", "");
    final Uri recordUri = getIntent().getParcelableExtra("READONLY_DETAIL_URL");
    if (getSupportFragmentManager().findFragmentById(R.id.sail_fragment) != null) {
      return;
    }
    final ReactSailFragment fragment = ReactSailFragment.newInstance(recordUri, ReactSailFragment.ReactType.RECORD_VIEW,
        false, accountsProvider.getCurrentAccount().isSites(), null, null);
    getSupportFragmentManager().beginTransaction().add(R.id.sail_fragment, fragment).commitNow();
    final LoadRecordDetailsTask task = new LoadRecordDetailsTask(this, recordUri);
    task.attachCallback(showingServerErrors(record -> {
      if (Utils.isStringBlank(getIntent().getStringExtra("READONLY_NAME"))) {
        setTitle(record.getTitle());
      }
      final List<NavigationItem> views = record.getFilters();
      if (views.isEmpty()) {
        return;
      }
      final Uri view = views.get(record.getSelectedRecordViewIndex(
          getIntent().getStringExtra("RECORD_DASHBOARD_URL_STUB"))).getHref();
      final LoadUiTask ui = new LoadUiTask(this, view);
      ui.attachCallback(showingServerErrors(json -> fragment.startApplication(view.toString(), json,
          record.getEmbeddedHeaderUiString(), record.isHeaderFixed(), ReactSailFragment.ReactType.RECORD_VIEW,
          null, null, null, false)));
      ui.execute();
    }));
    task.execute();
  }

  @Override
  protected void onResume() {
    super.onResume();
    reactInstanceHandler.onHostResume(this, this);
  }

  @Override
  public void onPause() {
    super.onPause();
    reactInstanceHandler.onHostPause(this);
  }

  @Override
  protected void onDestroy() {
    taskHolder.detach();
    reactInstanceHandler.onHostDestroy(this);
    super.onDestroy();
  }

  @Override
  public void invokeDefaultOnBackPressed() {
    super.onBackPressed();
  }

  @Override
  public TaskHolder<?> getTaskHolder() {
    return taskHolder;
  }
}
