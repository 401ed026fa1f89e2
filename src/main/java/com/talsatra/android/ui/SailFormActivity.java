package com.talsatra.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.squareup.otto.Bus;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.OfflineFormManager;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.background.events.PendingFormsChanged;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.forms.DynamicUserInterface;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.ui.fragments.CustomInterfaceFragment;
import com.talsatra.android.ui.tasks.SailActivityHolder;
import com.talsatra.android.ui.tasks.TaskHolder;

import javax.inject.Inject;

/**
 * A SAIL form (a task's, an action's start form or a chained form): it shows the interface that
 * the form service stored for FORM_URL, titled with FORM_NAME, and sends the user's changes to the
 * form's update link; once the server has no more form to show, or the offline form FORM_UUID is
 * submitted offline, the screen returns RESULT_OK with the ENTRY_ID it was given.
 */
public class SailFormActivity extends AbstractSailActivity<SailFormActivity>
    implements CustomInterfaceFragment.OfflineActionListener {
  @Inject
  AccountDataDbProvider dataProvider;

  @Inject
  Bus bus;

  @Inject
  CacheControllerProvider cacheControllerProvider;

  @Inject
  AnalyticsService analyticsService;

  @Inject
  OfflineFormManagerFactory formManagerFactory;

  private final SailActivityHolder<SailFormActivity> taskHolder = new SailActivityHolder<>(this, null);

  private DynamicUserInterface storedUi;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    taskHolder.attach(this);
    setContentView(R.layout.sail_ui_activity);
    setTitle(getIntent().getStringExtra("FORM_NAME"));
    storedUi = formService.popStoredSAILUi(getIntent().<Uri>getParcelableExtra("FORM_URL"));
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (storedUi != null) {
      showUi(storedUi);
      storedUi = null;
    } else if (getSailFragment().getFieldContainer() == null) {
      showErrorDialog(getString(R.string.form_not_available_title), getString(R.string.form_not_available_message));
    }
  }

  /**
   * An offline form (FORM_UUID) keeps its changes with its offline form manager, and is submitted offline.
   */
  @Override
  protected void initializeEngine(DynamicUserInterface ui) {
    final String formUuid = getIntent().getStringExtra("FORM_UUID");
    if (formUuid == null) {
      super.initializeEngine(ui);
      return;
    }
    final OfflineFormManager formManager = formManagerFactory.get(formUuid);
    // the pending form is titled as the screen: its name, else the form's own title
    final String title = Utils.isStringBlank(getIntent().getStringExtra("FORM_NAME")) ? ui.getFormTitle()
        : getIntent().getStringExtra("FORM_NAME");
    if (title != null) {
      formManager.updateFormName(title);
    }
    getSailHolder().setEngine(new ReevaluationEngine(ui, formManager));
    getSailHolder().setCurrentFieldContainer(ui);
    getSailFragment().enableOffline(formUuid, this);
  }

  @Override
  public void onOfflineFormSubmitted() {
    bus.post(new PendingFormsChanged());
    onNothingToReevaluate();
  }

  @Override
  protected boolean isLoadUiTaskRunning() {
    return false;
  }

  @Override
  protected void fetchSailUi(CustomInterfaceFragment fragment) {
    fragment.refresh();
  }

  /**
   * The form was submitted and the server gives no further form: back to the caller.
   */
  @Override
  public void onNothingToReevaluate() {
    Intent result = new Intent();
    result.putExtra("ENTRY_ID", getIntent().getStringExtra("ENTRY_ID"));
    setResult(RESULT_OK, result);
    finish();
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
