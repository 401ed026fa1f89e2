package com.talsatra.core.base;

/**
 * Static methods for use postcondition assertions.
 * 
 */
public final class Postconditions extends ContractConditions {

    /**
     * Ensures that the passed value is not null.
     * 
     * @param value
     *            the value that we are asserting is not null.
     * @return the passed value, if not null.
     * @throws NullPointerException
     *             if the value is null.
     */
    public static <T> T ensureNotNull(T value) throws NullPointerException {
        // Uses a fixed default message for a null result.
        return ensureNotNull(value, "Invalid [null] result returned.");
    }

    /**
     * Ensures that the passed value is not null.
     * 
     * @param value
     *            the value that we are asserting is not null.
     * @param format
     *            a format string for the exception message.
     * @param arg1
     *            parameters to the format string.
     * @param arg2
     *            parameters to the format string.
     * @param arg3
     *            parameters to the format string.
     * @return the passed value, if not null.
     * @throws NullPointerException
     *             if the value is null.
     */
    public static <T> T ensureNotNull(T value, String format, Object arg1, Object arg2, Object arg3)
            throws NullPointerException {
        // arg1 to arg3 fill the "%s" placeholders in order via String.valueOf. The message is
        // built only when value is null.
        return checkNull(value, format, arg1, arg2, arg3);
    }

    /**
     * Ensures that the passed value is not null.
     * 
     * @param value
     *            the value that we are asserting is not null.
     * @param format
     *            a format string for the exception message.
     * @param arg1
     *            parameters to the format string.
     * @param arg2
     *            parameters to the format string.
     * @return the passed value, if not null.
     * @throws NullPointerException
     *             if the value is null.
     */
    public static <T> T ensureNotNull(T value, String format, Object arg1, Object arg2) throws NullPointerException {
        // Same rules with two arguments. An argument without a placeholder is left out of the
        // message.
        return checkNull(value, format, arg1, arg2);
    }

    /**
     * Ensures that the passed value is not null.
     * 
     * @param value
     *            the value that we are asserting is not null.
     * @param format
     *            a format string for the exception message.
     * @param arg
     *            parameters to the format string.
     * @return the passed value, if not null.
     * @throws NullPointerException
     *             if the value is null.
     */
    public static <T> T ensureNotNull(T value, String format, Object arg) throws NullPointerException {
        // One "%s" is filled with arg, and a null arg prints "null".
        return checkNull(value, format, arg);
    }

    /**
     * Ensures that the passed value is not null.
     * 
     * @param value
     *            the value that we are asserting is not null.
     * @param format
     *            an exception message for when the value is null.
     * @return the passed value, if not null.
     * @throws NullPointerException
     *             if the value is null.
     */
    public static <T> T ensureNotNull(T value, String format) throws NullPointerException {
        // Despite its name, format is used verbatim: no arguments are given, so no placeholder is
        // substituted.
        return checkNull(value, format);
    }

    /**
     * Ensures that the passed boolean is true.
     * 
     * @param value
     *            the value that we are asserting is true.
     * @param format
     *            a format string for the exception message.
     * @param arg1
     *            parameters to the format string.
     * @param arg2
     *            parameters to the format string.
     * @param arg3
     *            parameters to the format string.
     * @throws IllegalStateException
     *             if the value is false.
     */
    public static void ensure(boolean value, String format, Object arg1, Object arg2, Object arg3)
            throws IllegalStateException {
        // Failure is an IllegalStateException whose message is built only when value is false.
        checkState(value, format, arg1, arg2, arg3);
    }

    /**
     * Ensures that the passed boolean is true.
     * 
     * @param value
     *            the value that we are asserting is true.
     * @param format
     *            a format string for the exception message.
     * @param arg1
     *            parameters to the format string.
     * @param arg2
     *            parameters to the format string.
     * @throws IllegalStateException
     *             if the value is false.
     */
    public static void ensure(boolean value, String format, Object arg1, Object arg2) throws IllegalStateException {
        // Two-argument form of the same check, with placeholders filled in order.
        checkState(value, format, arg1, arg2);
    }

    /**
     * Ensures that the passed boolean is true.
     * 
     * @param value
     *            the value that we are asserting is true.
     * @param format
     *            a format string for the exception message.
     * @param arg
     *            parameters to the format string.
     * @throws IllegalStateException
     *             if the value is false.
     */
    public static void ensure(boolean value, String format, Object arg) throws IllegalStateException {
        // One-argument form; the single "%s" receives arg.
        checkState(value, format, arg);
    }

    /**
     * Ensures that the passed boolean is true.
     * 
     * @param value
     *            the value that we are asserting is true.
     * @param format
     *            an exception message for when the value is false.
     * @throws IllegalStateException
     *             if the value is false.
     */
    public static void ensure(boolean value, String format) throws IllegalStateException {
        // Passed to IllegalStateException unchanged, so any "%s" stays literal.
        checkState(value, format);
    }

    /**
     * Ensures that the passed boolean is true.
     * 
     * @param value
     *            the value that we are asserting is true.
     * @throws IllegalStateException
     *             if the value is false.
     */
    public static void ensure(boolean value) throws IllegalStateException {
        // Uses a fixed default message.
        ensure(value, "Result did not meet postconditions contract.");
    }

}
