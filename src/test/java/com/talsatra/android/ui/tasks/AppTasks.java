package com.talsatra.android.ui.tasks;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The host's side of the app's task pools: a task's thread hands each callback to the main looper and waits for it,
 * and the host clears that looper's queue between tests, so a task still running as its test ends would wait for the
 * rest of the JVM and keep one of the pool's threads; a loader's or download's AsyncTask that ends after the clear
 * leaves its result in the queue, to be run in the next test's setup. AppHostTestRunner lets them end first; a
 * screen test waits for them too where the home's loading (whose bootstrap resets the session as it ends) must be over.
 */
public final class AppTasks {

  private AppTasks() {
  }

  /** Runs the main looper until no task of SafeAsyncTask's or AsyncTask's pool runs or waits, for at most a minute. */
  public static void awaitEnd() throws InterruptedException {
    ThreadPoolExecutor tasks = (ThreadPoolExecutor) SafeAsyncTask.DEFAULT_EXECUTOR;
    ThreadPoolExecutor asyncTasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
    for (int i = 0; i < 3000; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (idle(tasks) && idle(asyncTasks)) {
        return;
      }
      Thread.sleep(20);
    }
    throw new AssertionError("the app's tasks did not end: " + tasks + ", " + asyncTasks);
  }

  private static boolean idle(ThreadPoolExecutor pool) {
    return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
  }
}
