package com.talsatra.core.base;

import com.google.common.base.Function;

/**
 * Generates a string to represent a value.
 * 
 * @param <T>
 *            the type to describe as a {@link String}
 */
public abstract class ToStringFunction<T> implements Function<T, String> {

    /** Class name plus identity hash code. */
    private static final class IdentityToString extends ToStringFunction<Object> {

        static final IdentityToString INSTANCE = new IdentityToString();

        @Override
        protected String doToString(Object value) {
            // Uses the identity hash code, whatever the class does with hashCode. The output has
            // the form "name@hex".
            return value == null ? "null" : value.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(value));
        }

    }

    /** Simple class name plus identity hash code. */
    private static final class IdentitySimpleClassNameToString extends ToStringFunction<Object> {

        static final IdentitySimpleClassNameToString INSTANCE = new IdentitySimpleClassNameToString();

        @Override
        protected String doToString(Object value) {
            return value == null ? "null" : Classes.simpleName(value.getClass()) + "@"
                    + Integer.toHexString(System.identityHashCode(value));
        }

    }

    /** Delegates to {@link Object#toString()}. */
    private static final class ObjectToString extends ToStringFunction<Object> {

        /**
         * Stateless singleton shared by every objectToString() caller, whatever the type
         * parameter.
         */
        static final ObjectToString INSTANCE = new ObjectToString();

        @Override
        protected String doToString(Object value) {
            // No null check here, because apply filters null first.
            return value.toString();
        }

    }

    @Override
    public String apply(T input) {
        // Null is handled here, so doToString sees null only when it is called directly.
        return (input == null) ? "null" : doToString(input);
    }

    /**
     * Generates a {@link ToStringFunction} for every type that does the same thing as
     * {@link Object#toString()} would do.
     * 
     * @return the {@link ToStringFunction}.
     */
    @SuppressWarnings("unchecked")
    public static <T> ToStringFunction<T> objectToString() {
        // The cast is unchecked but cannot fail at run time: ObjectToString accepts any Object and
        // returns a String.
        return (ToStringFunction<T>) ObjectToString.INSTANCE;
    }

    /**
     * Generates a {@link ToStringFunction} for every type that provides a value that reflects the
     * identity of the {@link Object} in question.
     * 
     * @return the {@link ToStringFunction}.
     */
    @SuppressWarnings("unchecked")
    public static <T> ToStringFunction<T> identityToString() {
        return (ToStringFunction<T>) IdentityToString.INSTANCE;
    }

    /**
     * Generates a {@link ToStringFunction} for every type that provides a value that reflects the
     * identity of the {@link Object} in question, with {@link Classes#simpleName(Class)} for
     * readability.
     * 
     * @return the {@link ToStringFunction}.
     */
    @SuppressWarnings("unchecked")
    public static <T> ToStringFunction<T> identitySimpleClassNameToString() {
        return (ToStringFunction<T>) IdentitySimpleClassNameToString.INSTANCE;
    }

    /**
     * Returns the formatted string.
     * 
     * @return the formatted string.
     */
    protected abstract String doToString(T instance);

}
