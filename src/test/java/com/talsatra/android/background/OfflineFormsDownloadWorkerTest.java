package com.talsatra.android.background;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.work.WorkInfo;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.HostWork;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.model.Account;
import com.talsatra.android.service.AccountsProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The offline forms download worker: a manual sync, queued as the data sync screen queues it and run by
 * WorkManager, is done at once while offline forms are off for the account.
 */
@RunWith(AppHostTestRunner.class)
public class OfflineFormsDownloadWorkerTest {

  @Test
  public void aManualSyncWithOfflineOffIsDoneAtOnce() throws Exception {
    final Application app = RuntimeEnvironment.getApplication();
    final AccountsProvider accounts = ((TalsatraApplication) app).getApplicationComponent().getAccountsProvider();
    accounts.setCurrentAccountId(accounts.addAccount(new Account.AccountBuilder().server("http://localhost/suite")
        .serverDisplay("http://localhost/suite").identity("ana").build()));
    assertEquals(List.of(WorkInfo.State.SUCCEEDED), HostWork.run(OfflineFormsDownloadWorker.class,
        () -> OfflineFormsDownloadWorker.Companion.startManualDataSync(accounts.getDataSyncStateRepository(), accounts, app)));
  }
}
