/*
 * Runs a subclass's call() on an executor while a BackgroundTask posts each callback to the main
 * looper and blocks until it has run, so callbacks run in order and never overlap the next step.
 * execute() builds a fresh FutureTask through future() and hands it to the executor, and cancel()
 * and isCancelled() act on that stored future. A failure is routed by type to onInterrupted,
 * onException or onThrowable, whose defaults chain down to one log call, and onFinally is posted
 * after every run.
 */
package com.talsatra.android.ui.tasks;

import android.os.Handler;
import android.os.Looper;

import java.io.InterruptedIOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import timber.log.Timber;

/**
 * Runs call() on a background thread and reports back on the main thread: onPreExecute, then
 * onSuccess or onInterrupted/onException/onThrowable, then always onFinally. Exceptions thrown by
 * call() never crash the app.
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {
    /**
     * Shared by every instance built without an executor: at most 25 calls run at once, and
     * further ones wait in the pool's queue.
     */
    protected static final ExecutorService DEFAULT_EXECUTOR = Executors.newFixedThreadPool(25);

    /**
     * When null, each BackgroundTask falls back to a handler on the main looper.
     */
    protected Handler handler;
    protected Executor executor;
    /**
     * Set only by future(), so it stays null until the task is first started, which is what
     * cancel() checks.
     */
    protected FutureTask<Void> future;

    public SafeAsyncTask() {
        this.executor = DEFAULT_EXECUTOR;
    }

    public SafeAsyncTask(Executor executor) {
        this.executor = executor;
    }

    /**
     * Each call replaces the stored future, so calling execute() twice runs call() twice and
     * cancel() afterwards reaches only the latest run.
     */
    public FutureTask<Void> future() {
        future = new FutureTask<>(newTask());
        return future;
    }

    public SafeAsyncTask<ResultT> executor(Executor executor) {
        this.executor = executor;
        return this;
    }

    public void execute() {
        executor.execute(future());
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        // Before future() or execute() there is nothing to cancel, so this throws instead of
        // returning false; isCancelled() returns false in that case.
        if (future == null) {
            throw new UnsupportedOperationException("You cannot cancel this task before calling future()");
        }
        return future.cancel(mayInterruptIfRunning);
    }

    public boolean isCancelled() {
        return future != null && future.isCancelled();
    }

    protected void onPreExecute() throws Exception {
    }

    protected void onSuccess(ResultT t) throws Exception {
    }

    /**
     * Defaults chain: an interrupt is handled as any exception, and any exception as any
     * throwable, so overriding onThrowable alone sees every failure.
     */
    protected void onInterrupted(Exception e) {
        onException(e);
    }

    protected void onException(Exception e) throws RuntimeException {
        onThrowable(e);
    }

    protected void onThrowable(Throwable t) throws RuntimeException {
        Timber.e(t, "Throwable caught during background processing");
    }

    protected void onFinally() throws RuntimeException {
    }

    protected BackgroundTask<ResultT> newTask() {
        return new BackgroundTask<>(this);
    }

    /**
     * The background half: runs call() and posts each callback to the main thread, waiting for it.
     */
    public static class BackgroundTask<ResultT> implements Callable<Void> {
        protected final SafeAsyncTask<ResultT> parent;
        protected final Handler handler;

        public BackgroundTask(SafeAsyncTask<ResultT> parent) {
            this.parent = parent;
            // The handler is chosen once, when the background task is built, so setting
            // parent.handler later does not affect a task already created.
            this.handler = parent.handler != null ? parent.handler : new Handler(Looper.getMainLooper());
        }

        @Override
        public Void call() throws Exception {
            // If onPreExecute throws, call() is skipped and the failure goes to doException; if
            // onSuccess throws, that too reaches doException, so a subclass may see onException
            // after onSuccess.
            try {
                doPreExecute();
                doSuccess(doCall());
            } catch (final Exception e) {
                // A failing error callback is only logged, so the first failure is not replaced
                // and onFinally still runs.
                try {
                    doException(e);
                } catch (Exception f) {
                    Timber.e(f, "Exception while handling %s", e);
                }
            } catch (final Throwable t) {
                try {
                    doThrowable(t);
                } catch (Exception f) {
                    Timber.e(f, "Exception while handling %s", t);
                }
            } finally {
                // If onFinally throws, the exception leaves call() and is kept by the FutureTask,
                // where no main-thread callback sees it.
                doFinally();
            }
            return null;
        }

        protected void doPreExecute() throws Exception {
            postToUiThreadAndWait(new Callable<Object>() {
                public Object call() throws Exception {
                    parent.onPreExecute();
                    return null;
                }
            });
        }

        protected ResultT doCall() throws Exception {
            return parent.call();
        }

        protected void doSuccess(final ResultT r) throws Exception {
            postToUiThreadAndWait(new Callable<Object>() {
                public Object call() throws Exception {
                    parent.onSuccess(r);
                    return null;
                }
            });
        }

        protected void doException(final Exception e) throws Exception {
            if (parent.future != null && parent.future.isCancelled() && !(e instanceof CancellationException)) {
                // A cancelled task still reports why it stopped.
                Timber.d(e, "Task cancelled");
            }
            postToUiThreadAndWait(new Callable<Object>() {
                public Object call() throws Exception {
                    // InterruptedIOException counts as an interrupt too, so an interrupted I/O
                    // wait reaches onInterrupted rather than onException.
                    if (e instanceof InterruptedException || e instanceof InterruptedIOException) {
                        parent.onInterrupted(e);
                    } else {
                        parent.onException(e);
                    }
                    return null;
                }
            });
        }

        protected void doThrowable(final Throwable e) throws Exception {
            postToUiThreadAndWait(new Callable<Object>() {
                public Object call() throws Exception {
                    parent.onThrowable(e);
                    return null;
                }
            });
        }

        protected void doFinally() throws Exception {
            postToUiThreadAndWait(new Callable<Object>() {
                public Object call() throws Exception {
                    parent.onFinally();
                    return null;
                }
            });
        }

        /**
         * Runs c on the main thread and blocks until it is done; an exception it throws is
         * rethrown here.
         */
        protected void postToUiThreadAndWait(final Callable<?> c) throws Exception {
            // Already on the handler's thread: run inline, since posting and then waiting would
            // block the very thread that has to run the callable.
            if (Looper.myLooper() == handler.getLooper()) {
                c.call();
                return;
            }
            final Object lock = new Object();
            // One-element arrays let the anonymous Runnable hand results back, as captured locals
            // must be final.
            final Exception[] exceptions = new Exception[1];
            final boolean[] done = new boolean[1];
            // The lock is held from posting until wait() releases it, so the runnable cannot set
            // done and notify before this thread is waiting; the loop on done also covers spurious
            // wakeups.
            synchronized (lock) {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            c.call();
                        } catch (Exception e) {
                            exceptions[0] = e;
                        } finally {
                            synchronized (lock) {
                                done[0] = true;
                                lock.notifyAll();
                            }
                        }
                    }
                });
                while (!done[0]) {
                    lock.wait();
                }
            }
            // A callback's exception is rethrown here on the background thread, where
            // BackgroundTask.call() routes it like any other failure.
            if (exceptions[0] != null) {
                throw exceptions[0];
            }
        }
    }
}
