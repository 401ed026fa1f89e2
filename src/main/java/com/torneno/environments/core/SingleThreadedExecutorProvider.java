package com.torneno.environments.core;

import com.torneno.core.expr.EvaluationThreadMetricsRecorder;
import com.torneno.core.expr.WorkLoadRequestType;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.environment.ExecutorProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * An ExecutorProvider without parallel threading: every submitted task is run immediately on the calling thread.
 */
public final class SingleThreadedExecutorProvider implements ExecutorProvider {
	@Override
	public AutoCloseable setMaxThreadsForTestCode(int max) {
		// Always throws; this provider has no thread limit to set.
		throw new UnsupportedOperationException("A MinimalExecutorProvider does not run with multiple threads");
	}

	@Override
	public <V> Future<V> submit(Callable<V> task, EvaluationThreadMetricsRecorder recorder) throws ScriptException {
		return submitImmediate(task);
	}

	@Override
	public <V> Future<V> submit(Callable<V> task, EvaluationThreadMetricsRecorder recorder, WorkLoadRequestType requestType) throws ScriptException {
		return submitImmediate(task);
	}

	/**
	 * Runs the callable synchronously and wraps its result in an already completed future.
	 */
	public static <V> Future<V> submitImmediate(Callable<V> task) throws ScriptException {
		try {
			// The callable finishes before submit returns, so its failures come out of submit and
			// never out of get().
			return new ImmediateFuture<V>(task.call());
		} catch (ScriptException ex) {
			throw ex; //A ScriptException passes through without being wrapped.
		} catch (Exception ex) {
			// Any exception other than ScriptException, checked or unchecked, is rethrown wrapped
			// in a RuntimeException.
			throw new RuntimeException(ex);
		}
	}
	
	 @Override
	  public Map newMap() {
	    return new HashMap();
	  }

	 @Override
	 public boolean isParallelSupported() { return false; }

	  /**
	   * Fixed values that do not change however many tasks are submitted.
	   */
	  @Override
	  public int remainingCapacity() { return 0; }

	  @Override
	  public void resetTotalTasksRunForTests() { }

	  @Override
	  public long totalTasksRun() { return 0; }
	  
		/** A future whose value is already known when it is created. */
		public static final class ImmediateFuture<T> implements Future<T> {
			private final T value;
			public ImmediateFuture(T value) { this.value = value; }
			@Override public T get() { return value; }
			@Override public T get(long timeout, TimeUnit unit) { return value; }
			/**
			 * The value is computed before construction, so cancel never succeeds and neither get
			 * overload blocks or times out.
			 */
			@Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
			@Override public boolean isCancelled() { return false; }
			@Override public boolean isDone() { return true; }
		}
	}
