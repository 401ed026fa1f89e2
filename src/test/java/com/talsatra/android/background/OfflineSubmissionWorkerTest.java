package com.talsatra.android.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.HostWork;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.database.OfflineFormTable;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.Account;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.http.InAppBrowserAuthResponseException;
import com.talsatra.standin.ServerStandIn;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import timber.log.Timber;

/**
 * The offline submission worker, queued as the app queues it and run by WorkManager:
 * without an account it gives up, with an account and no pending forms it is done; a pending form
 * the server refuses keeps its error and the run is retried, and so is a run whose sign-in the server
 * refuses (a form sent: OfflineSyncTest).
 */
@RunWith(AppHostTestRunner.class)
public class OfflineSubmissionWorkerTest {

  private static List<WorkInfo.State> queuedRun() throws Exception {
    // the periodic submission work that the app scheduled as it started runs once first: a queued run
    // beside it would find it running and leave the forms to it
    final WorkManagerImpl work = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
    final String periodic = work.getWorkInfosForUniqueWork("BackgroundOfflineSubmitter").get().get(0).getId().toString();
    for (int i = 0; i < 3000 && CompletableFuture.supplyAsync(() -> work.getWorkDatabase().workSpecDao()
        .getWorkSpec(periodic)).get().getPeriodCount() == 0; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
      Thread.sleep(20);
    }
    return HostWork.run(OfflineSubmissionWorker.class, OfflineSubmissionWorker.Companion::queueOfflineSubmissionWorker);
  }

  @Test
  public void withoutAnAccountTheRunFailsAndWithNothingPendingItSucceeds() throws Exception {
    final Application app = RuntimeEnvironment.getApplication();
    assertEquals(List.of(WorkInfo.State.FAILED), queuedRun());

    final AccountsProvider accounts = ((TalsatraApplication) app).getApplicationComponent().getAccountsProvider();
    final Long id = accounts.addAccount(new Account.AccountBuilder().server("http://localhost/suite")
        .serverDisplay("http://localhost/suite").identity("ana").build());
    accounts.setCurrentAccountId(id);
    assertEquals(List.of(WorkInfo.State.SUCCEEDED), queuedRun());
  }

  @Test
  public void aRefusedPendingFormKeepsTheServersError() throws Exception {
    final Application app = RuntimeEnvironment.getApplication();
    try (ServerStandIn server = new ServerStandIn()) {
      server.addUser("ana", "secret");
      final ApplicationComponent component = ((TalsatraApplication) app).getApplicationComponent();
      final AccountsProvider accounts = component.getAccountsProvider();
      StandInSignIn.signIn(server, "ana", "secret");
      final OfflineFormTable table = new AccountDataDbProvider(app, component.getTalsatraPreferences())
          .get(accounts.getCurrentAccount()).getOfflineFormTable();
      submitted(table, "gone", server.getBaseUrl() + "/rest/a/task/latest/999/form");

      // the refused form is tried again later
      assertEquals(List.of(WorkInfo.State.ENQUEUED), queuedRun());
      assertEquals(List.of(), server.getSubmissions());
      final OfflineForm refused = table.getOfflineForm("gone");
      assertEquals(OfflineForm.OfflineFormStatus.REQUEST_FAILED, refused.getStatus());
      assertEquals("No task 999", refused.getSubmissionError());

      // the session expires before the next run: the server asks for the sign-in again, and
      // announcing that is the run's only fault
      server.endSessions("ana");
      final List<Throwable> logged = new CopyOnWriteArrayList<>();
      final Timber.Tree tree = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
          if (t != null) {
            logged.add(t);
          }
        }
      };
      Timber.plant(tree);
      try {
        assertEquals(List.of(WorkInfo.State.ENQUEUED), queuedRun());
      } finally {
        Timber.uproot(tree);
      }
      assertEquals(1, logged.size());
      assertTrue(logged.get(0).toString(), logged.get(0) instanceof InAppBrowserAuthResponseException);
    }
  }

  private static void submitted(OfflineFormTable table, String uuid, String formUrl) {
    table.createForm(OfflineForm.createTask(uuid, uuid, formUrl, "hash-" + uuid, "{\"ui\":\"" + uuid + "\"}", true,
        "bundle-1", "calendar-1"));
    table.updateFormStatus(uuid, OfflineForm.OfflineFormStatus.SUBMITTED, true);
  }
}
