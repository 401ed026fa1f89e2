package com.talsatra.core.base;

import com.google.common.base.Function;

import javax.annotation.Nullable;

/**
 * Utility functions for dealing with objects.
 * 
 */
public final class Objects2 {

    /**
     * {@link Function} for converting an object to the short name of its class.
     */
    public static final Function<Object, String> asShortClassName = new Function<Object, String>() {

        @Override
        public String apply(@Nullable Object from) {
            // Null maps to the text "null" instead of throwing. Other values follow
            // Classes.simpleName rules.
            if (from == null) {
                return "null";
            } else {
                return Classes.simpleName(from.getClass());
            }
        }

    };

    private Objects2() {
    }

}
