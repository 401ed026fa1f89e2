package com.talsatra.core.base;

/**
 * Static methods for use with implementation assumptions. These methods should be used to verify
 * expected behaviors within implementations, rather than validating input.
 * 
 */
public final class Assume extends ContractConditions {

    /**
     * Ensures that the passed value is not null.
     * 
     * @param value
     *            the value that we are asserting is not null.
     * @param nullMessage
     *            the exception message.
     * @return the value referred to by value.
     * @throws NullPointerException
     *             if value is null.
     */
    public static <T> T notNull(T value, String nullMessage) throws NullPointerException {
        // nullMessage is used literally. It goes through the formatter with no arguments, so a
        // "%s" in it stays as written.
        return checkNull(value, nullMessage);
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
     * @return the value referred to by value.
     * @throws NullPointerException
     *             if value is null.
     */
    public static <T> T notNull(T value, String format, Object arg1) throws NullPointerException {
        // Only "%s" is a placeholder, filled in order with String.valueOf of each argument, so a
        // null argument prints "null". The message and its argument array are built only when the
        // check fails.
        return checkNull(value, format, arg1);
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
     * @return the value referred to by value.
     * @throws NullPointerException
     *             if value is null.
     */
    public static <T> T notNull(T value, String format, Object arg1, Object arg2) throws NullPointerException {
        // arg1 and arg2 fill the first two "%s" in order. An argument with no placeholder left for
        // it is dropped from the message.
        return checkNull(value, format, arg1, arg2);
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
     * @return the value referred to by value.
     * @throws NullPointerException
     *             if value is null.
     */
    public static <T> T notNull(T value, String format, Object arg1, Object arg2, Object arg3)
            throws NullPointerException {
        // Same substitution rules as the two-argument form, with up to three placeholders.
        return checkNull(value, format, arg1, arg2, arg3);
    }

    /**
     * Ensures that the passed value is not null.
     * 
     * @param value
     *            the value that we are asserting is not null.
     * @return the value referred to by value.
     * @throws NullPointerException
     *             if value is null.
     */
    public static <T> T notNull(T value) throws NullPointerException {
        // Uses a fixed default message.
        return notNull(value, "Non-nullity assumption not met.");
    }

    /**
     * Ensures that the passed boolean value is true.
     * 
     * @param value
     *            the value that we are asserting is true.
     * @param illegalStateMessage
     *            the exception message.
     * @throws IllegalStateException
     *             if value is false.
     */
    public static void that(boolean value, String illegalStateMessage) throws IllegalStateException {
        // The message goes to IllegalStateException unchanged, with no placeholder substitution.
        checkState(value, illegalStateMessage);
    }

    /**
     * Ensures that the passed boolean value is true.
     * 
     * @param value
     *            the value that we are asserting is true.
     * @param format
     *            a format string for the exception message.
     * @param arg1
     *            parameters to the format string.
     * @throws IllegalStateException
     *             if value is false.
     */
    public static void that(boolean value, String format, Object arg1) throws IllegalStateException {
        // Failure is an IllegalStateException whose message is built from format and arg1 only
        // when value is false.
        checkState(value, format, arg1);
    }

    /**
     * Ensures that the passed boolean value is true.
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
     *             if value is false.
     */
    public static void that(boolean value, String format, Object arg1, Object arg2) throws IllegalStateException {
        // arg1 and arg2 fill the "%s" placeholders in order.
        checkState(value, format, arg1, arg2);
    }

    /**
     * Ensures that the passed boolean value is true.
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
     *             if value is false.
     */
    public static void that(boolean value, String format, Object arg1, Object arg2, Object arg3)
            throws IllegalStateException {
        // arg1 to arg3 fill the "%s" placeholders in order.
        checkState(value, format, arg1, arg2, arg3);
    }

    /**
     * Ensures that the passed boolean value is true.
     * 
     * @param value
     *            the value that we are asserting.
     * @throws IllegalStateException
     *             if value is false.
     */
    public static void that(boolean value) throws IllegalStateException {
        // Uses a fixed default message.
        that(value, "Assumption about execution state not met.");
    }

}
