/*
 * Collects writers, each tagged with a node Id, and runs them once, in the order they were
 * registered, when executeDelayedWrites is called. A failing writer does not stop the rest: each
 * failure is logged and recorded, and after the loop all of them are reported in one
 * ExpressionRuntimeException. The writer list and the executed flag are shared state, guarded by
 * locking on the list. After execution, registering or executing again throws
 * IllegalStateException until clearDelayedWrites resets the context.
 */
package com.torneno.core.expr;

import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.suiteapi.common.exceptions.LocaleFormatter;
import com.torneno.suiteapi.expression.Writer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DelayedWriteContext {

    private static Logger LOG = LoggerFactory.getLogger(DelayedWriteContext.class);

    /**
     * Also the lock object for both this list and the executed flag.
     */
    private final List<DelayedWriteContainer> writesToExecute = new ArrayList<>();

    /**
     * Set by executeDelayedWrites and reset only by clearDelayedWrites.
     */
    private boolean executed;

    /**
     * Drops every pending writer and reopens the context, so a new round of register-then-execute
     * can follow.
     */
    public void clearDelayedWrites() {
        synchronized (writesToExecute) {
            writesToExecute.clear();
            executed = false;
        }
    }

    /**
     * Call this method to register an execution unit.
     *
     * @param id
     *            The node identifier to which the update is registered.
     * @param writer
     *            The execution unit.
     */
    public void registerDelayedWriter(Id id, Writer writer) {
        DelayedWriteContainer container = new DelayedWriteContainer(id, writer);
        synchronized (writesToExecute) {
            // A writer added after the run would never execute, so registration is refused
            // instead.
            if (executed) {
                throw new IllegalStateException("Cannot register new execution unit: Context already executed");
            }
            writesToExecute.add(container);
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Registered Writer: " + container);
        }
    }

    public boolean areDelayedWritesRegistered() {
        return !writesToExecute.isEmpty();
    }

    @SuppressWarnings("deprecation")
    public void executeDelayedWrites() {
        boolean debug = LOG.isDebugEnabled();
        List<DelayedWriteFailure> failures = new ArrayList<>();
        synchronized (writesToExecute) {
            if (executed) {
                throw new IllegalStateException("Delayed writes already run");
            }
            // Set before any writer runs, so a second call throws even when this run ends in an
            // exception. A writer that calls registerDelayedWriter during the run re-enters the
            // lock, sees the flag set and throws IllegalStateException, which the catch below
            // records as that writer's failure.
            executed = true;
            for (DelayedWriteContainer container : writesToExecute) {
                if (debug) {
                    LOG.debug("Executing DelayedWrite: " + container);
                }
                try {
                    container.writer.execute();
                    if (debug) {
                        LOG.debug("Completed execution of DelayedWrite: " + container);
                    }
                } catch (Exception ex) {
                    Id id = container.identifier;
                    DelayedWriteFailure failure = new DelayedWriteFailure(id, ex);
                    LOG.error(ErrorCode.BIND_FAILED_WRITE.getMessage(new LocaleFormatter(Locale.US), container.identifier, ex.getMessage()));
                    failures.add(failure);
                }
            }
            // For example, two failed writers whose Ids print as a and b give the arguments "[a,
            // b]" and "[[a:msg1], [b:msg2]]".
            if (!failures.isEmpty()) {
                int size = failures.size();
                List<String> failureIds = new ArrayList<>(size);
                List<String> failureDescriptions = new ArrayList<>(size);
                for (DelayedWriteFailure failure : failures) {
                    failureIds.add(failure.identifier.toString());
                    failureDescriptions.add(failure.toString());
                }
                String failureIdsString = Arrays.toString(failureIds.toArray());
                String failureDescriptionsString = Arrays.toString(failureDescriptions.toArray());
                throw new ExpressionRuntimeException(ErrorCode.BIND_FAILED_MULTIPLE_WRITE, new Object[] {failureIdsString, failureDescriptionsString});
            }
        }
    }

    /**
     * Pairs a writer with its Id; its toString is used in the debug log lines.
     */
    private static final class DelayedWriteContainer {
        final Id identifier;
        final Writer writer;

        DelayedWriteContainer(Id identifier, Writer writer) {
            this.identifier = identifier;
            this.writer = writer;
        }

        @Override
        public String toString() {
            return identifier + ": " + writer;
        }
    }

    /**
     * Its toString gives "[id:message]" from the Id and the exception message.
     */
    private static final class DelayedWriteFailure {
        final Id identifier;
        final Exception exception;

        public DelayedWriteFailure(Id identifier, Exception exception) {
            this.identifier = identifier;
            this.exception = exception;
        }

        @Override
        public String toString() {
            return "[" + identifier + ":" + exception.getMessage() + "]";
        }
    }

}
