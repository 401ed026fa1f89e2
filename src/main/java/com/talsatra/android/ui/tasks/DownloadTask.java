package com.talsatra.android.ui.tasks;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A download run in the background, queued so that only a few run at once: enqueue starts it when
 * a slot is free, and each task hands its slot to the next one through completeAndStart when it ends.
 */
public abstract class DownloadTask extends AsyncTask<Void, Integer, Void> {
  private static final int MAX_RUNNING = 3;
  private static final Queue<DownloadTask> WAITING = new ArrayDeque<>();
  private static int running;

  public static synchronized void enqueue(DownloadTask task) {
    if (running < MAX_RUNNING) {
      running++;
      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    } else {
      WAITING.add(task);
    }
  }

  protected static synchronized void completeAndStart(DownloadTask finished) {
    DownloadTask next = WAITING.poll();
    if (next != null) {
      next.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    } else if (running > 0) {
      running--;
    }
  }
}
