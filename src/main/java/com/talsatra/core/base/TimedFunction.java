package com.talsatra.core.base;

import com.google.common.base.Function;
import com.google.common.base.Ticker;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nullable;

/**
 * A decorator for {@link Function} that tracks the total time spent invoking the underlying function via the apply
 * method.
 * 
 */

public class TimedFunction<F, T> implements Function<F, T> {

    protected final Function<F, T> f;
    /**
     * Atomic, so concurrent apply calls can add to the total without locking. Holds nanoseconds; converted to
     * milliseconds when read.
     */
    private final AtomicLong totalExecutionTimeNanos = new AtomicLong();

    private TimedFunction(Function<F, T> f) {
        this.f = f;
    }
    
    public static <F, T> TimedFunction<F, T> timed(Function<F, T> f) {
        return timed(f, true);
    }
    
    public static <F, T> TimedFunction<F, T> timed(Function<F, T> f, boolean enabled) {
        if (enabled) {
            return new TimedFunction<F, T>(f);
        } else {
            // Disabled timing still returns a TimedFunction, so callers need no branch. It reads
            // no ticker and reports 0.
            return new NoTimingTimedFunction<F, T>(f);
        }
    }

    /*
     * Delegates to the underlying function without measuring time; always reports 0 ms.
     */
    private static class NoTimingTimedFunction<F, T> extends TimedFunction<F, T> {
        private NoTimingTimedFunction(Function<F, T> f) {
            super(f);
        }

        @Override
        public T apply(@Nullable F input) {
            return f.apply(input);
        }
        
        @Override
        public long getTotalMillis() {
            return 0;
        }
        
    }

    @Override
    public T apply(@Nullable F input) {
        long start = Ticker.systemTicker().read();
        // If f throws, the time of that call is not added.
        T result = f.apply(input);
        long end = Ticker.systemTicker().read();
        long delta = end - start;
        // Durations are summed in nanoseconds and truncated to whole milliseconds only when read.
        totalExecutionTimeNanos.addAndGet(delta);
        return result;
    }
    
    public long getTotalMillis() {
        return TimeUnit.NANOSECONDS.toMillis(totalExecutionTimeNanos.get());
    }
}
