package com.talsatra.android.background;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.talsatra.android.TalsatraApplication;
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
 * Job A6: the offline submission worker runs through the app's graph: without an account it gives
 * up, with an account and no pending forms it is done.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineSubmissionWorkerTest {

  private static ListenableWorker.Result runWorker(Application app) {
    final Executor direct = Runnable::run;
    final WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
        new WorkerParameters.RuntimeExtras(), 1, 0, direct, new WorkManagerTaskExecutor(direct),
        WorkerFactory.getDefaultWorkerFactory(), null, null);
    return new OfflineSubmissionWorker(app, parameters).doWork();
  }

  @Test
  public void withoutAnAccountTheRunFailsAndWithNothingPendingItSucceeds() {
    final Application app = RuntimeEnvironment.getApplication();
    assertEquals(ListenableWorker.Result.failure(), runWorker(app));

    final AccountsProvider accounts = ((TalsatraApplication) app).getApplicationComponent().getAccountsProvider();
    final Long id = accounts.addAccount(new Account.AccountBuilder().server("http://localhost/suite")
        .serverDisplay("http://localhost/suite").identity("ana").build());
    accounts.setCurrentAccountId(id);
    assertEquals(ListenableWorker.Result.success(), runWorker(app));
  }
}
