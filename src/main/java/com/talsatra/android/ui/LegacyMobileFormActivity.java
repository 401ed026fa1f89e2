/*
 * Loads a stored legacy form in onCreate, hands it to the CustomInterfaceFragment along with a
 * FieldHelper that looks fields up by id, and submits it from the Accept menu item. The submission
 * runs as a SubmitTaskFormTask held by taskHolder. Its callback processes any next form the server
 * returns and then finishes with the entry id. taskHolder is attached in onCreate and detached in
 * onDestroy, and form stays null when nothing was stored, which disables Accept.
 */
package com.talsatra.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.talsatra.android.R;
import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.forms.ComponentCreator;
import com.talsatra.android.model.forms.TaskForm;

import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.fragments.CustomInterfaceFragment;
import com.talsatra.android.ui.tasks.ComponentActivityHolder;
import com.talsatra.android.ui.tasks.InjectingAsyncTask;
import com.talsatra.android.ui.tasks.SubmitTaskFormTask;
import com.talsatra.android.ui.tasks.TaskHolder;
import com.talsatra.android.utils.SailActivityUtilsKt;

import javax.inject.Inject;

/**
 * A legacy (pre-SAIL) form: it shows the form that the form service stored for FORM_URL, titled with
 * FORM_NAME; Accept submits the user's values to FORM_URL and returns RESULT_OK with the ENTRY_ID it
 * was given, or opens the next form the server gives.
 */
public class LegacyMobileFormActivity extends AbstractLinkHandlingActivity {
  @Inject
  SessionManager session;

  @Inject
  FeedService feedService;

  @Inject
  FormService formService;

  @Inject
  AnalyticsService analyticsService;

  @Inject
  FileManager fileManager;

  /**
   * This holder is attached in onCreate, detached in onDestroy, and returned by getTaskHolder.
   */
  private final ComponentActivityHolder<LegacyMobileFormActivity> taskHolder = new ComponentActivityHolder<>(this);

  /**
   * form is null until onCreate, and it stays null when no form was stored for the url.
   */
  private TaskForm form;

  private final FieldHelper<LegacyMobileFormActivity> fieldHelper = new FieldHelper<LegacyMobileFormActivity>() {
    @Override
    public LegacyMobileFormActivity getActivity() {
      return LegacyMobileFormActivity.this;
    }

    @Override
    public ComponentCreator getFieldForId(String id) {
      // This is a linear search by id: the first component whose id equals the given one wins, and
      // null means there is no such field. The id must not be null, because equals is called on
      // it.
      for (ComponentCreator component : form.getComponents()) {
        if (id.equals(component.getId())) {
          return component;
        }
      }
      return null;
    }

    @Override
    public ComponentActivityHolder<LegacyMobileFormActivity> getTaskHolder() {
      return taskHolder;
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    taskHolder.attach(this);
    setContentView(R.layout.task_form);
    setTitle(getIntent().getStringExtra("FORM_NAME"));
    // The form comes from the form service's store for this url, not from the intent.
    form = formService.popStoredLegacyForm(getFormUrl());
    // Without a form, the error dialog is shown and the fragment is never given a container.
    if (form == null) {
      showErrorDialog(getString(R.string.form_not_available_title), getString(R.string.form_not_available_message));
      return;
    }
    CustomInterfaceFragment fragment = (CustomInterfaceFragment) getSupportFragmentManager()
        .findFragmentById(R.id.detail_fields_fragment);
    // From here on, the fragment's field lookups go through fieldHelper's search of form.
    fragment.setFieldHelper(fieldHelper);
    fragment.setFieldContainer(form, null);
  }

  private Uri getFormUrl() {
    return getIntent().getParcelableExtra("FORM_URL");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.task_form_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // When no form was loaded, Accept falls through to the base menu handling.
    if (item.getItemId() == R.id.menu_accept && form != null) {
      // The form is submitted as a fixed "submit" button that carries the Accept text.
      submit(LabelValue.string("submit", getString(R.string.accept)));
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void submit(LabelValue button) {
    // The submission posts to the same FORM_URL the form was loaded for, together with the
    // caller's ENTRY_ID.
    final SubmitTaskFormTask task = new SubmitTaskFormTask(this, getFormUrl(), form, button,
        getIntent().getStringExtra("ENTRY_ID"));
    taskHolder.addTaskHolder(new TaskHolder.TaskInstance<FormService.FormResult, SubmitTaskFormTask, LegacyMobileFormActivity>(task) {
      @Override
      protected SimpleTaskCallback<FormService.FormResult> getTaskCallback(LegacyMobileFormActivity activity) {
        // The callback is built on whichever activity holds the task when it ends, so it reads
        // that activity's intent and finishes that activity.
        return activity.new SubmitCallback();
      }
    }, this);
    task.execute();
  }

  private class SubmitCallback implements SimpleTaskCallback<FormService.FormResult> {
    @Override
    public void onTaskSuccess(FormService.FormResult result) {
      // A NO_FORM result skips processFormResult, but every successful result still ends below
      // with RESULT_OK.
      if (result != FormService.FormResult.NO_FORM) {
        SailActivityUtilsKt.processFormResult(result, getFormUrl(), getIntent().getStringExtra("ENTRY_ID"),
            getIntent().getBooleanExtra("IS_ACTION", false), true, false, reactFeatures.isModernUiEnabled(),
            LegacyMobileFormActivity.this);
      }
      // The caller gets back the same ENTRY_ID it passed in.
      Intent data = new Intent();
      data.putExtra("ENTRY_ID", getIntent().getStringExtra("ENTRY_ID"));
      setResult(RESULT_OK, data);
      finish();
    }

    @Override
    public void onTaskException(Exception exception) {
      // The activity is not finished here on failure, so the form stays available to submit again.
      handleServerError(exception);
    }

    @Override
    public void onTaskFinally(InjectingAsyncTask<?> task) {
      // Completes the finished task in taskHolder for both outcomes.
      taskHolder.completeTask(task);
    }
  }

  @Override
  protected void onDestroy() {
    // The holder is detached before the base teardown runs.
    taskHolder.detach();
    super.onDestroy();
  }

  @Override
  public TaskHolder<?> getTaskHolder() {
    return taskHolder;
  }
}
