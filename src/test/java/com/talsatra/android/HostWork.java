package com.talsatra.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Waits, as a device's user would, for WorkManager to run the work the app enqueues; the main
 * looper runs meanwhile (WorkManager starts each worker from it), so what the work posts arrives.
 */
public final class HostWork {

  private HostWork() {
  }

  /**
   * Does what enqueues work of the worker class, then waits until each request it added has
   * finished or waits for its retry, and no work of the class (such as periodic work the app
   * scheduled as it started) still runs; the added requests' states are returned.
   */
  public static List<WorkInfo.State> run(Class<?> worker, Runnable enqueue) throws Exception {
    final WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
    final Set<UUID> before = workManager.getWorkInfosByTag(worker.getName()).get().stream()
        .map(WorkInfo::getId).collect(Collectors.toSet());
    enqueue.run();
    final long end = System.currentTimeMillis() + 60_000;
    while (true) {
      // a frame at a time: a screen's pending frame holds back the messages posted after it
      shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
      final List<WorkInfo> all = workManager.getWorkInfosByTag(worker.getName()).get();
      final List<WorkInfo> added = all.stream().filter(info -> !before.contains(info.getId())).collect(Collectors.toList());
      if (!added.isEmpty() && added.stream().allMatch(info -> info.getState().isFinished()
          || info.getState() == WorkInfo.State.ENQUEUED && info.getRunAttemptCount() > 0)
          && all.stream().noneMatch(info -> info.getState() == WorkInfo.State.RUNNING)) {
        return added.stream().map(WorkInfo::getState).collect(Collectors.toList());
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("WorkManager did not run " + worker.getSimpleName() + ": " + added);
      }
      Thread.sleep(20);
    }
  }
}
