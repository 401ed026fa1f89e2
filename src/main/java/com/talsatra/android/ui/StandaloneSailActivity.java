/*
 * Shows one server-defined interface as a screen of its own. On create it starts a LoadUiTask for
 * the address in the intent, unless the holder already has one. The task's JSON result becomes a
 * dynamic UI, and its exception becomes an error dialog. The task is kept in a SailActivityHolder
 * that is attached on create and detached on destroy. The callback is built for whichever activity
 * the holder passes in, not captured from the one that started the task.
 */
package com.talsatra.android.ui;

import android.net.Uri;
import android.os.Bundle;

import com.talsatra.android.R;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.model.forms.ComponentCreatorFactory;
import com.talsatra.android.model.forms.FieldContainerWrapper;
import com.talsatra.android.ui.fragments.CustomInterfaceFragment;
import com.talsatra.android.ui.tasks.LoadUiTask;
import com.talsatra.android.ui.tasks.SailActivityHolder;
import com.talsatra.android.ui.tasks.TaskHolder;

/**
 * A SAIL interface on its own (e.g. a record list): it loads the interface at READONLY_DETAIL_URL,
 * titled with READONLY_NAME, and shows a failure to load under ERROR_DIALOG_TITLE.
 */
public class StandaloneSailActivity extends AbstractSailActivity<StandaloneSailActivity> {
  private final SailActivityHolder<StandaloneSailActivity> taskHolder = new SailActivityHolder<>(this, null);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Attached first, because the running-task check and the new task below both go through the
    // holder.
    taskHolder.attach(this);
    setContentView(R.layout.sail_ui_activity);
    setTitle(getIntent().getStringExtra("READONLY_NAME"));
    // A load starts only when the holder has no LoadUiTask, so the interface is not fetched twice.
    if (!isLoadUiTaskRunning()) {
      fetchSailUi(getSailFragment());
    }
  }

  @Override
  protected void onDestroy() {
    taskHolder.detach();
    // The holder lets go of this activity before the base class tears it down.
    super.onDestroy();
  }

  @Override
  public TaskHolder<?> getTaskHolder() {
    return taskHolder;
  }

  @Override
  protected boolean isLoadUiTaskRunning() {
    return taskHolder.containsTasksOfType(LoadUiTask.class);
  }

  @Override
  protected void fetchSailUi(CustomInterfaceFragment fragment) {
    // The extra is read as a Uri; when it is missing, the task gets null.
    final LoadUiTask task = new LoadUiTask(this, getIntent().<Uri>getParcelableExtra("READONLY_DETAIL_URL"));
    taskHolder.addTaskHolder(new TaskHolder.TaskInstance<String, LoadUiTask, StandaloneSailActivity>(task) {
      @Override
      protected SimpleTaskCallback<String> getTaskCallback(StandaloneSailActivity activity) {
        // The callback is an inner instance of the activity the holder hands over, so its session,
        // intent and dialogs belong to that activity.
        return activity.new LoadUiCallback();
      }
    }, this);
    // The task is registered before execute, so the holder already holds it while it runs.
    task.execute();
  }

  private class LoadUiCallback extends AbstractLoadUiCallback<String> {
    @Override
    public void onTaskSuccess(String json) {
      showUi(FieldContainerWrapper.create(json, new ComponentCreatorFactory(),
          session.getUriTemplateProvider(), session.getTypeService(),
          ((TalsatraApplication) getApplication()).getApplicationComponent().getDeviceAttributes()).getDynamicUi());
    }

    @Override
    public void onTaskException(Exception exception) {
      // The title comes from the intent and the body from the exception's message; either may be
      // null.
      showErrorDialog(getIntent().getStringExtra("ERROR_DIALOG_TITLE"), exception.getMessage());
    }
  }
}
