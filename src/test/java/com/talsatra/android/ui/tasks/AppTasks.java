package com.talsatra.android.ui.tasks;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Collectors;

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

  /**
   * Runs the main looper until no task of SafeAsyncTask's or AsyncTask's pool runs or waits, for at most a minute. A
   * pool's thread that has just taken a task counts as idle until it starts it, so the pools must stay idle over a few
   * checks: a task that a callback started in the last idle() is seen running by then.
   */
  public static void awaitEnd() throws InterruptedException {
    ThreadPoolExecutor tasks = (ThreadPoolExecutor) SafeAsyncTask.DEFAULT_EXECUTOR;
    ThreadPoolExecutor asyncTasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
    int idleChecks = 0;
    for (int i = 0; i < 3000; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      idleChecks = idle(tasks) && idle(asyncTasks) ? idleChecks + 1 : 0;
      if (idleChecks == 5) {
        return;
      }
      Thread.sleep(20);
    }
    StringBuilder running = new StringBuilder();
    for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
      if (thread.getKey() != Thread.currentThread()
          && Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().startsWith("com.talsatra"))) {
        running.append("\n").append(thread.getKey()).append(Arrays.stream(thread.getValue())
            .map(frame -> "\n  at " + frame).collect(Collectors.joining()));
      }
    }
    throw new AssertionError("the app's tasks did not end: " + tasks + ", " + asyncTasks + running);
  }

  private static boolean idle(ThreadPoolExecutor pool) {
    return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
  }
}
