/*
 * onCreate takes back any restored pages and then always starts a LoadPendingFormTask through
 * fetchSailUi. The result comes to LoadPendingFormCallback, which sets up a reevaluation engine on
 * the current form, hooks page 0 up for offline submit, builds the pager with one page or two, and
 * fills them. Page 0 is the form fragment the base class works with; page 1 shows the previous
 * form only when there is a conflict. taskHolder is attached in onCreate and detached in
 * onDestroy, and the callback is built from whichever activity the holder passes in.
 */
package com.talsatra.android.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.squareup.otto.Bus;
import com.talsatra.android.R;
import com.talsatra.android.background.OfflineSubmissionWorker;
import com.talsatra.android.databinding.EditPendingActionBinding;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.forms.DynamicUserInterface;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TaskManager;
import com.talsatra.android.ui.fragments.CustomInterfaceFragment;
import com.talsatra.android.ui.tasks.InjectingAsyncTask;
import com.talsatra.android.ui.tasks.LoadPendingFormTask;
import com.talsatra.android.ui.tasks.SailActivityHolder;
import com.talsatra.android.ui.tasks.TaskHolder;

import javax.inject.Inject;

/**
 * Edits a pending (offline) form, FORM_UUID, titled FORM_NAME: it loads the form with the user's
 * pending values, shows it and, when the server's form changed meanwhile, the conflict and the
 * previous form in a second tab; the form's submit queues it again for submission and the screen
 * returns RESULT_OK.
 */
public class EditPendingFormActivity extends AbstractSailActivity<EditPendingFormActivity>
    implements CustomInterfaceFragment.OfflineActionListener {
  @Inject
  SessionManager session;

  @Inject
  TaskManager taskManager;

  @Inject
  FileManager fileManager;

  @Inject
  AccountsProvider accounts;

  @Inject
  Bus bus;

  @Inject
  AnalyticsService analyticsService;

  @Inject
  SitesTaskRepository sitesTaskRepository;

  private final SailActivityHolder<EditPendingFormActivity> taskHolder = new SailActivityHolder<>(this, null);

  private EditPendingActionBinding binding;

  /**
   * Index 0 holds the current form and index 1 the previous one; restored fragments replace these
   * fresh ones below.
   */
  private final CustomInterfaceFragment[] pages = {new CustomInterfaceFragment(), new CustomInterfaceFragment()};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    taskHolder.attach(this);
    binding = EditPendingActionBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    if (savedInstanceState != null) {
      // The pager adapter reuses the fragments the FragmentManager restored; they are the pages.
      for (int i = 0; i < pages.length; i++) {
        final Fragment restored = getSupportFragmentManager()
            .findFragmentByTag("android:switcher:" + binding.pager.getId() + ":" + i);
        if (restored instanceof CustomInterfaceFragment) {
          pages[i] = (CustomInterfaceFragment) restored;
        }
      }
    }
    setTitle(getIntent().getStringExtra("FORM_NAME"));
    binding.viewConflicts.setOnClickListener(v -> binding.pager.setCurrentItem(1));
    // This runs on every create, recreation included, so restored pages get freshly loaded
    // content.
    fetchSailUi(null);
  }

  @Override
  protected CustomInterfaceFragment getSailFragment() {
    return pages[0];
  }

  @Override
  protected boolean isLoadUiTaskRunning() {
    // Lets the base class tell whether a load is still in progress.
    return taskHolder.containsTasksOfType(LoadPendingFormTask.class);
  }

  @Override
  protected void fetchSailUi(CustomInterfaceFragment fragment) {
    final LoadPendingFormTask task = new LoadPendingFormTask(this, getIntent().getStringExtra("FORM_UUID"));
    taskHolder.addTaskHolder(new TaskHolder.TaskInstance<FormService.PendingFormUiResult, LoadPendingFormTask,
        EditPendingFormActivity>(task) {
      @Override
      protected SimpleTaskCallback<FormService.PendingFormUiResult> getTaskCallback(EditPendingFormActivity activity) {
        // The inner callback is bound to the activity the holder supplies, not to the one that
        // started the task.
        return activity.new LoadPendingFormCallback();
      }
    }, this);
    // The task is registered with the holder before it runs, so the holder already tracks it when
    // it finishes.
    task.execute();
  }

  private void showPendingForm(FormService.PendingFormUiResult result) {
    final boolean conflict = result.isFormConflict();
    final int conflictVisibility = conflict ? View.VISIBLE : View.GONE;
    binding.conflictTitle.setVisibility(conflictVisibility);
    binding.conflictMessage.setVisibility(conflictVisibility);
    binding.conflictWarning.setVisibility(conflictVisibility);
    binding.viewConflicts.setVisibility(conflictVisibility);
    binding.tabs.setVisibility(conflictVisibility);
    taskHolder.setEngine(new ReevaluationEngine(result.getCurrent(), result.getOfflineFormEditManager()));
    taskHolder.setCurrentFieldContainer(result.getCurrent());
    // Only page 0 can submit offline; its submit reaches onOfflineFormSubmitted.
    pages[0].enableOffline(getIntent().getStringExtra("FORM_UUID"), this);
    binding.pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
      @NonNull
      @Override
      public Fragment getItem(int position) {
        return pages[position];
      }

      @Override
      public int getCount() {
        // With a conflict there are two tabs, the form title and the conflict title; without one
        // there is a single page and the tabs are hidden.
        return conflict ? 2 : 1;
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return position == 0 ? getTitle() : getString(R.string.pending_action_conflict_title);
      }
    });
    binding.tabs.setViewPager(binding.pager);
    // Runs the fragment transactions queued so far, so that pages the pager has added are attached
    // before they are configured below.
    getSupportFragmentManager().executePendingTransactions();
    configureSailFragment(pages[0], result.getCurrent());
    if (conflict) {
      // The previous form is loaded into page 1 only when there is a conflict, the one case in
      // which that page is shown.
      pages[1].setFieldContainer(result.getPrevious(), null);
    }
  }

  private class LoadPendingFormCallback extends AbstractLoadUiCallback<FormService.PendingFormUiResult> {
    @Override
    public void onTaskSuccess(FormService.PendingFormUiResult result) {
      showPendingForm(result);
    }
  }

  /**
   * The edited form is queued again; the submission worker sends it.
   */
  @Override
  public void onOfflineFormSubmitted() {
    // Queues the worker that sends pending forms; the screen then closes with RESULT_OK and no
    // data.
    OfflineSubmissionWorker.Companion.queueOfflineSubmissionWorker();
    setResult(RESULT_OK);
    finish();
  }

  @Override
  protected void onDestroy() {
    // The holder is detached before the activity is torn down.
    taskHolder.detach();
    super.onDestroy();
  }

  @Override
  public TaskHolder<?> getTaskHolder() {
    return taskHolder;
  }
}
