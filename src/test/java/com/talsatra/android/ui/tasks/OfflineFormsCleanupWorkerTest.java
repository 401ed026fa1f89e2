package com.talsatra.android.ui.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.database.OfflineFormTable;
import com.talsatra.android.model.Account;
import com.talsatra.android.service.AccountsProvider;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job A6, the cleanup worker: run through the app's graph, a submitted form left in editing is put
 * back from its backup, and an unsent form of a started action that nobody has open is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineFormsCleanupWorkerTest {

  @Test
  public void restoresBackupsAndDropsUnsentActionForms() throws Exception {
    final Application app = RuntimeEnvironment.getApplication();
    final AccountsProvider accounts = ((TalsatraApplication) app).getApplicationComponent().getAccountsProvider();
    accounts.setCurrentAccountId(accounts.addAccount(new Account.AccountBuilder().server("http://localhost/suite")
        .serverDisplay("http://localhost/suite").identity("ana").build()));
    final Executor direct = Runnable::run;
    final OfflineFormsCleanupWorker worker = new OfflineFormsCleanupWorker(app, new WorkerParameters(UUID.randomUUID(),
        Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 1, 0, direct,
        new WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(), null, null));
    ((TalsatraApplication) app).getApplicationComponent().inject(worker);
    final OfflineFormTable table = worker.accountDataDbProvider.get(accounts.getCurrentAccount()).getOfflineFormTable();

    table.createForm(OfflineForm.createTask("sent", "Expense", "http://localhost/suite/form/sent", "hash-1",
        "{\"ui\":\"sent\"}", true, "bundle-1", "calendar-1"));
    table.updateFormStatus("sent", OfflineForm.OfflineFormStatus.SUBMITTED, true);
    table.createBackupForm(table.getOfflineForm("sent"), 2);
    table.updateFormStatus("sent", OfflineForm.OfflineFormStatus.EDITING_SAVED_FORM, false);
    table.createForm(OfflineForm.createAction("http://localhost/suite/form/start", "hash-2", "{\"ui\":\"start\"}",
        true, "bundle-1", "calendar-1", "start"));
    table.updateOfflineFormType("start", OfflineForm.PersistedOfflineFormType.TEMPO_ACTION);

    assertEquals(ListenableWorker.Result.success(), worker.doWork());
    assertEquals(OfflineForm.OfflineFormStatus.SUBMITTED, table.getOfflineForm("sent").getStatus());
    assertNull(table.getOfflineForm(OfflineForm.getBackupFormUuid("sent")));
    assertNull(table.getOfflineForm("start"));
    assertEquals(Collections.emptyList(), table.getRecoverableForms());
  }
}
