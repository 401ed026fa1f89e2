package com.talsatra.core.base;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;

/**
 * Helper for toString() implementations that put each field, and each member of a collection,
 * on its own indented line.
 * 
 */
public class MultilineToStringHelper {

    /**
     * Default number of spaces each nesting level adds.
     */
    public static final int INDENT_INCREMENT = 2;
    /** A newline plus the indent of this object. */
    private final String newlineAndIndent;

    /** This is used for by fields that need to put themselves on a new line plus an increment added indent. */
    private final String fieldNewlineAndIndent;

    /** Indent for child elements. */
    private final int indentIncrement;

    private final StringBuilder sb;

    /**
     * Creates a {@link MultilineToStringHelper} with the given name
     * 
     * @param name
     *            typically class name.
     * @param indent
     *            number of spaces to offset this.
     * @param indentIncrement
     *            number of spaces to offset child fields.
     */
    private MultilineToStringHelper(String name, int indent, int indentIncrement) {
        // Example: indent 2 and increment 2 give newlineAndIndent as "\n" plus two spaces and
        // fieldNewlineAndIndent as "\n" plus four spaces.
        this.indentIncrement = indentIncrement;
        this.newlineAndIndent = "\n" + Strings.repeat(" ", indent);
        this.fieldNewlineAndIndent = "\n" + Strings.repeat(" ", indent + indentIncrement);
        // Only the opening '[' is written here; the closing one is added in toString.
        this.sb = new StringBuilder(32).append(name).append('[');
    }

    /**
     * Creates a {@link MultilineToStringHelper} with no indent.
     * 
     * @param instance
     *            instance of the host object that is to be turned into a string.
     * @return The helper.
     */
    public static MultilineToStringHelper of(Object instance) {
        return of(instance, 0);
    }

    /**
     * Creates a {@link MultilineToStringHelper} with the given indent.
     * 
     * @param instance
     *            instance of the host object that is to be turned into a string.
     * @param indent
     *            number of spaces to offset this.
     * @return The helper.
     */
    public static MultilineToStringHelper of(Object instance, int indent) {
        // The header "Name[" gets no leading spaces. indent positions the fields and the closing
        // bracket, so a nested helper takes the indent of the line it starts on.
        return new MultilineToStringHelper(simpleName(instance.getClass()), indent, INDENT_INCREMENT);
    }

    /**
     * Same naming rules as Classes.simpleName: numeric '$' segments are stripped and the part
     * after the last '$' or '.' is kept.
     */
    private static String simpleName(Class<?> targetClass) {
        String theClassName = targetClass.getName().replaceAll("\\$[0-9]+", "\\$");
        int lastDollarAt = theClassName.lastIndexOf('$');
        if (lastDollarAt == -1) {
            lastDollarAt = theClassName.lastIndexOf('.');
        }
        return theClassName.substring(lastDollarAt + 1);
    }

    /**
     * Adds a name/value pair to the formatted output in {@code name=value} format.
     * 
     * @param name
     *            name of the property to be printed
     * @param value
     *            value of the property to be printed
     * @return this {@code MultilineToStringHelper} instance
     */
    public MultilineToStringHelper add(String name, Object value) {
        // The overload is chosen by static type, so an Iterable declared as Object lands here and
        // prints on one line.
        return add(name, value, ToStringFunction.objectToString());
    }

    /**
     * Adds a name/iterable of values to the formatted output in {@code name (count):} format, followed by
     * each value on its own line.
     * 
     * @param name
     *            name of the property to be printed
     * @param value
     *            value of the property to be printed
     * @return this {@code MultilineToStringHelper} instance
     */
    public <T> MultilineToStringHelper add(String name, Iterable<T> value) {
        return add(name, value, ToStringFunction.<T>objectToString());
    }

    /**
     * Adds a name/value pair to the formatted output in {@code name=value} format.
     * 
     * @param name
     *            name of the property to be printed
     * @param value
     *            value of the property to be printed
     * @param toStringFunction
     *            function used to create the string for the value.
     * @return this {@code MultilineToStringHelper} instance
     */
    public <T> MultilineToStringHelper add(String name, T value, ToStringFunction<T> toStringFunction) {
        Preconditions.checkNotNull(name);
        // A null value still reaches toStringFunction, whose apply prints "null".
        appendFieldNewlineAndIndent().append(name).append('=').append(toStringFunction.apply(value));
        return this;

    }

    /**
     * Adds a name/iterable of values to the formatted output in {@code name (count):} format, followed by
     * each value on its own line.
     * 
     * @param name
     *            name of the property to be printed
     * @param value
     *            value of the property to be printed
     * @param toStringFunction
     *            function used to create the string for each member.
     * @return this {@code MultilineToStringHelper} instance
     */
    public <T> MultilineToStringHelper add(String name, Iterable<T> value, ToStringFunction<T> toStringFunction) {
        Preconditions.checkNotNull(name);
        appendFieldNewlineAndIndent().append(name);
        // Null prints "=null" and an empty iterable prints "=[]". Anything else gets a count
        // header followed by one line per element.
        if (value == null) {
            sb.append("=null");
        } else {
            // Iterables.size walks the iterable unless it is a Collection, and the join walks it
            // again, so it must support more than one iteration.
            int count = Iterables.size(value);
            if (count == 0) {
                sb.append("=[]");
            } else {
                sb.append(" (").append(count).append("):");
                // Elements sit one increment deeper than the field name. Example with indent 0:
                // "Foo[\n  items (2):\n    a\n    b\n]".
                String valuePrefix =  fieldNewlineAndIndent + Strings.repeat(" ", indentIncrement);
                sb.append(valuePrefix);
                Joiner.on(valuePrefix).appendTo(sb, Iterables.transform(value, toStringFunction));
            }
        }
        return this;

    }

    /**
     * Returns the formatted string.
     * 
     * @return the formatted string.
     */
    @Override
    public String toString() {
        try {
            return sb.append(newlineAndIndent).append(']').toString();
        } finally {
            // The newline, indent and ']' are cut off again, so later add calls and repeated
            // toString calls work on the still-open builder.
            sb.setLength(sb.length() - newlineAndIndent.length() - 1);
        }
    }

    private StringBuilder appendFieldNewlineAndIndent() {
        return sb.append(fieldNewlineAndIndent);
    }
}
