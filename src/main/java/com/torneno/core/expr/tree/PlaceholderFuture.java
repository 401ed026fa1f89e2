package com.torneno.core.expr.tree;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.UndeclaredExceptionFactory;
import com.torneno.core.monitoring.ReevaluationMetrics;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.LongConsumer;

/**
 * The value of a local variable whose definition may still be evaluating (possibly on another
 * thread). Reading it waits until the value is set, or rethrows what its evaluation threw.
 */
public final class PlaceholderFuture<V> implements Future<V> {

  private final Id id;
  private final LongConsumer waitRecorder;
  private final CountDownLatch done = new CountDownLatch(1);
  private volatile V value;
  private volatile Throwable failure;
  private volatile boolean setValueAllowed = true;
  private volatile Future<?> task;
  private volatile ReevaluationMetrics.Snapshot metricsSnapshot;

  /**
   * @param id the variable
   * @param waitRecorder told how many milliseconds a reader waited for the value
   */
  public PlaceholderFuture(Id id, LongConsumer waitRecorder) {
    this.id = id;
    this.waitRecorder = waitRecorder;
  }

  public Id getId() {
    return id;
  }

  public synchronized void setValue(V value) {
    if (setValueAllowed && done.getCount() > 0) {
      this.value = value;
      done.countDown();
    }
  }

  /** The value comes from the submitted task rather than from setValue. */
  public void disallowSetValue() {
    setValueAllowed = false;
  }

  /** The task computing the value; when it ends, its outcome is the value. */
  public void setFutureValue(Future<?> task) {
    this.task = task;
  }

  /** Ends the wait with an error: readers get it thrown. */
  public synchronized void cancel(Throwable cause) {
    if (done.getCount() > 0) {
      failure = cause;
      done.countDown();
    }
  }

  /** Throws what the evaluation of the value threw, if it failed. */
  public void handlePendingException() {
    if (failure != null) {
      throw UndeclaredExceptionFactory.throwPending(failure);
    }
  }

  public ReevaluationMetrics.Snapshot getMetricsSnapshot() {
    return metricsSnapshot;
  }

  public void setMetricsSnapshot(ReevaluationMetrics.Snapshot metricsSnapshot) {
    this.metricsSnapshot = metricsSnapshot;
  }

  @Override
  public synchronized boolean cancel(boolean mayInterruptIfRunning) {
    if (isDone()) {
      return false;
    }
    Future<?> t = task;
    if (t != null) {
      t.cancel(mayInterruptIfRunning);
    }
    cancel(new CancellationException("Variable " + id + " was cancelled"));
    return true;
  }

  @Override
  public boolean isCancelled() {
    return failure instanceof CancellationException;
  }

  @Override
  public boolean isDone() {
    return done.getCount() == 0 || (task != null && task.isDone());
  }

  /** Waits for the value; a failure of its evaluation is rethrown as it was. */
  @Override
  @SuppressWarnings("unchecked")
  public V get() {
    long start = System.nanoTime();
    try {
      Future<?> t = task;
      if (t != null && done.getCount() > 0) {
        Object result = t.get();
        if (done.getCount() > 0) {
          value = (V) result;
          done.countDown();
        }
      }
      done.await();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new IllegalStateException("Interrupted while waiting for " + id, e);
    } catch (ExecutionException e) {
      cancel(e.getCause());
    } finally {
      long waited = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
      if (waited > 0 && waitRecorder != null) {
        waitRecorder.accept(waited);
      }
    }
    handlePendingException();
    return value;
  }

  @Override
  public V get(long timeout, TimeUnit unit) throws TimeoutException {
    try {
      Future<?> t = task;
      if (t != null && done.getCount() > 0) {
        t.get(timeout, unit);
      } else if (!done.await(timeout, unit)) {
        throw new TimeoutException("Variable " + id + " is not ready");
      }
    } catch (ExecutionException e) {
      // get() below rethrows the failure of the task
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new IllegalStateException("Interrupted while waiting for " + id, e);
    }
    return get();
  }
}
