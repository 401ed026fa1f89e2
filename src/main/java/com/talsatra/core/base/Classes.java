package com.talsatra.core.base;

import com.google.common.base.Function;

/**
 * Utility class for simple static utility methods.
 * 
 */
public final class Classes {

    private static final class SelectSimpleName implements Function<Class<?>, String> {

        /**
         * Stateless, so one shared instance serves every caller.
         */
        static final SelectSimpleName INSTANCE = new SelectSimpleName();

        @Override
        public String apply(Class<?> from) {
            return simpleName(from);
        }

    }

    private static final class SelectName implements Function<Class<?>, String> {

        static final SelectName INSTANCE = new SelectName();

        @Override
        public String apply(Class<?> from) {
            return from.getName();
        }

    }

    /**
     * Generates the "short" class name for a passed class, handling nested classes properly.
     * 
     * @param targetClass
     *            the class for which the name is needed.
     * 
     * @return the name.
     */
    public static String simpleName(Class<?> targetClass) {
        // Numeric segments after '$' are stripped first. A local class "a.Outer$1Local" therefore
        // yields "Local", and a nested "a.Outer$Inner" yields "Inner".
        String theClassName = targetClass.getName().replaceAll("\\$[0-9]+", "\\$");
        int lastDollarAt = theClassName.lastIndexOf('$');
        if (lastDollarAt == -1) {
            // No '$' means a top-level class. In the default package there is no '.', the index
            // stays -1 and the whole name is returned.
            lastDollarAt = theClassName.lastIndexOf('.');
        }
        return theClassName.substring(lastDollarAt + 1);
    }

    /**
     * Returns a function that selects the full name of a class.
     * 
     * @return the function.
     */
    public static Function<Class<?>, String> selectName() {
        return SelectName.INSTANCE;
    }

    /**
     * Returns a function that selects the short name of a class.
     * 
     * @return the function.
     */
    public static Function<Class<?>, String> selectSimpleName() {
        return SelectSimpleName.INSTANCE;
    }

    private Classes() {
    }

}
