/*
 * Gives the null and state checks that subclasses build on. checkNull returns its argument or
 * throws NullPointerException, and checkState throws IllegalStateException when its expression is
 * false. Formatted messages replace each %s placeholder with the next argument, in order.
 */
package com.talsatra.core.base;

/**
 * Enforcing method contracts.
 * 
 */
class ContractConditions {

    protected static IllegalStateException stateException(String format, Object... arguments) {
        return new IllegalStateException(format(format, arguments));
    }

    private static String format(String template, Object... args) {
        // The limit caps the pieces at one more than the argument count. For example, "a %s b %s"
        // with (1, 2) splits into "a ", " b " and "", which gives "a 1 b 2". With extra arguments,
        // the later ones are dropped. With extra placeholders, they stay as written: "%s-%s" with
        // (1) gives "1-%s".
        String[] templateStrings = template.split("%s", args.length + 1);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < templateStrings.length - 1; i++) {
            // Null arguments appear as "null".
            builder.append(templateStrings[i]).append(String.valueOf(args[i]));
        }
        builder.append(templateStrings[templateStrings.length - 1]);
        return builder.toString();
    }

    protected static NullPointerException nullPointerException(String format, Object... arguments) {
        return new NullPointerException(format(format, arguments));
    }

    protected static <T> T checkNull(T object, String format, Object arg1) throws NullPointerException {
        if (object == null) {
            throw nullPointerException(format, arg1);
        } else {
            return object;
        }
    }

    protected static <T> T checkNull(T object, String format, Object arg1, Object arg2) throws NullPointerException {
        if (object == null) {
            throw nullPointerException(format, arg1, arg2);
        } else {
            return object;
        }
    }

    protected static <T> T checkNull(T object, String format, Object arg1, Object arg2, Object arg3)
            throws NullPointerException {
        if (object == null) {
            throw nullPointerException(format, arg1, arg2, arg3);
        } else {
            return object;
        }
    }

    protected static <T> T checkNull(T object, String nullMessage) throws NullPointerException {
        if (object == null) {
            // This call passes no arguments, so format splits with limit 1 and returns the message
            // whole, and any %s stays as it is.
            throw nullPointerException(nullMessage);
        } else {
            return object;
        }
    }

    protected static void checkState(boolean expression, String format, Object arg1) throws IllegalStateException {
        if (!expression) {
            throw stateException(format, arg1);
        }
    }

    protected static void checkState(boolean expression, String format, Object arg1, Object arg2)
            throws IllegalStateException {
        if (!expression) {
            throw stateException(format, arg1, arg2);
        }
    }

    protected static void checkState(boolean expression, String format, Object arg1, Object arg2, Object arg3)
            throws IllegalStateException {
        if (!expression) {
            throw stateException(format, arg1, arg2, arg3);
        }
    }

    protected static void checkState(boolean expression, String illegalStateMessage) throws IllegalStateException {
        if (!expression) {
            // The message is used as given, without going through format.
            throw new IllegalStateException(illegalStateMessage);
        }
    }

}
