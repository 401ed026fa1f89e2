package com.talsatra.core.base;

/**
 * A "special" {@link Throwable} that can be used to snapshot our current call stack for debugging.
 * It is a {@link Throwable}, but it can be safely thrown or caught with no side effects. Any
 * {@link Throwable} will collect the stack at the time of its creation, not just when it is
 * thrown, so this can be used to capture our location without a debugger. <br>
 * <br>
 * This can be used to get a "core dump" of our call stack when we want to examine the decisions
 * made to get to a place in code.<br>
 * <br>
 * To use:<br>
 * 
 * <code>new StackTrace().printStackTrace();</code>
 */
public final class StackTrace extends Throwable {

    /**
     * printStackTrace starts with toString(), so the trace header reads "stack trace" instead of
     * the class name.
     */
    @Override
    public String toString() {
        return "stack trace";
    }

}
