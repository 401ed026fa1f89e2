package com.talsatra.android.ui.tasks;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The host's side of the app's task pool: a task's thread hands each callback to the main looper and waits for it,
 * and the host clears that looper's queue between tests, so a task still running as its test ends would wait for the
 * rest of the JVM and keep one of the pool's threads. AppHostTestRunner lets them end first.
 */
public final class AppTasks {

  private AppTasks() {
  }

  /** Runs the main looper until no task of SafeAsyncTask's pool runs or waits, for at most a minute. */
  public static void awaitEnd() throws InterruptedException {
    ThreadPoolExecutor pool = (ThreadPoolExecutor) SafeAsyncTask.DEFAULT_EXECUTOR;
    for (int i = 0; i < 3000; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (pool.getActiveCount() == 0 && pool.getQueue().isEmpty()) {
        return;
      }
      Thread.sleep(20);
    }
    throw new AssertionError("the app's tasks did not end: " + pool);
  }
}
