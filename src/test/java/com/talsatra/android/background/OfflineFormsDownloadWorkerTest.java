package com.talsatra.android.background;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job A6, the download worker: run through the app's graph, a request that names no downloader
 * fails, and a manual sync with offline turned off is done at once.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineFormsDownloadWorkerTest {

  private static ListenableWorker.Result runWorker(Application app, Data input) {
    final Executor direct = Runnable::run;
    final WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
        new WorkerParameters.RuntimeExtras(), 1, 0, direct, new WorkManagerTaskExecutor(direct),
        WorkerFactory.getDefaultWorkerFactory(), null, null);
    return new OfflineFormsDownloadWorker(app, parameters).doWork();
  }

  @Test
  public void aRequestWithoutDownloaderFailsAndASyncWithOfflineOffSucceeds() {
    final Application app = RuntimeEnvironment.getApplication();
    assertEquals(ListenableWorker.Result.failure(), runWorker(app, Data.EMPTY));
    assertEquals(ListenableWorker.Result.success(),
        runWorker(app, OfflineFormsDownloadWorker.buildManualDataSyncData(System.currentTimeMillis(), 1L)));
  }
}
