/*
 * The test Loader either returns "rows" or throws the exception it was built with. Callbacks
 * records, in order, which of its hooks were called. The run helper calls loadInBackground
 * directly on the test thread and hands the result to onLoadFinished, bypassing any LoaderManager.
 * This lets each test compare the exact event sequence with no threads or looper involved.
 */
package com.talsatra.android.ui.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.loader.content.Loader;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.service.http.ClientOfflineException;
import com.talsatra.android.ui.tasks.framework.SafeLoaderCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A list loader's background work reaches the screen's SafeLoaderCallbacks: data to
 * onLoadSuccess, a failure to onLoadFailure, an offline failure to neither, and always
 * onLoadFinally.
 */
@RunWith(AppHostTestRunner.class)
@Config(application = Application.class)
public class SafeAsyncTaskLoaderTest {

    private static class Loader extends SafeAsyncTaskLoader<String> {
        /**
         * A null failure selects the success path.
         */
        private final Exception failure;

        Loader(Exception failure) {
            super(RuntimeEnvironment.getApplication());
            this.failure = failure;
        }

        @Override
        public String safeLoadInBackground() throws Exception {
            if (failure != null) {
                // Thrown from the background method; the tests show that loadInBackground returns
                // it inside the SafeLoaderResult rather than letting it propagate.
                throw failure;
            }
            return "rows";
        }
    }

    private static class Callbacks extends SafeLoaderCallbacks<String> {
        final List<String> events = new ArrayList<>();
        /**
         * Holds the exception passed to onLoadFailure, so it can be checked for identity.
         */
        Exception failure;

        @Override
        public androidx.loader.content.Loader<SafeLoaderResult<String>> onCreateLoader(int id, android.os.Bundle args) {
            // Loaders are built directly here, so any call to this method is unexpected and fails
            // the test.
            throw new UnsupportedOperationException();
        }

        @Override
        public void onLoadSuccess(String result, androidx.loader.content.Loader<?> loader) {
            events.add("success:" + result);
        }

        @Override
        public void onLoadFailure(Exception e, androidx.loader.content.Loader<?> loader) {
            failure = e;
            events.add("failure");
        }

        @Override
        public void onLoadFinally(androidx.loader.content.Loader<?> loader) {
            events.add("finally");
        }
    }

    private List<String> run(Loader loader, Callbacks callbacks) {
        // Runs synchronously on the test thread.
        SafeLoaderResult<String> result = loader.loadInBackground();
        callbacks.onLoadFinished(loader, result);
        return callbacks.events;
    }

    @Test
    public void dataGoesToSuccess() {
        Callbacks callbacks = new Callbacks();
        assertEquals(List.of("success:rows", "finally"), run(new Loader(null), callbacks));
    }

    @Test
    public void exceptionIsDeliveredNotThrown() {
        IOException error = new IOException("server down");
        Loader loader = new Loader(error);
        SafeLoaderResult<String> result = loader.loadInBackground();
        // assertSame checks that the very same instance is carried through, not a wrapper, and
        // that no data comes with it.
        assertSame(error, result.getException());
        assertNull(result.getData());

        Callbacks callbacks = new Callbacks();
        callbacks.onLoadFinished(loader, result);
        assertEquals(List.of("failure", "finally"), callbacks.events);
        assertSame(error, callbacks.failure);
    }

    @Test
    public void offlineExceptionIsNotAFailure() {
        Callbacks callbacks = new Callbacks();
        // The offline exception is the cause of a RuntimeException, so the callbacks must look at
        // the cause, at least one level deep, to record only "finally".
        Exception wrapped = new RuntimeException(new ClientOfflineException("offline"));
        assertEquals(List.of("finally"), run(new Loader(wrapped), callbacks));
    }
}
