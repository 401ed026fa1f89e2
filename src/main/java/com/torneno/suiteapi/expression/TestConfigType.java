/*
 * Classifies the lines of a functional test file into directive kinds and strips a directive's
 * prefix or argument line. Each constant holds a prefix. Constants that override
 * requiresFullLineMatch compare it with the whole trimmed line, ignoring case; all others use a
 * case-sensitive startsWith. isConfigType tests a line against every constant. getConfigType
 * returns the first matching constant in declaration order, so the order of the constants decides
 * overlapping prefixes. Overrides of containsExpressions and hasParameters mark constants for
 * callers.
 */
package com.torneno.suiteapi.expression;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Different types of configuration values allowed in the current functional test design.
 */
public enum TestConfigType {
    /**
     * The empty prefix must be a full-line match, because startsWith("") is true for every line;
     * as a full-line match it fits only blank or whitespace-only lines.
     */
    EMPTY_LINE("") {
        @Override
        public boolean requiresFullLineMatch() {
            return true;
        }
    },
    BREAK_TEST("\\"),
    COMMENT("//"),
    ALTERNATE_COMMENT("#"),
    CORE_FILE("@corefile") {
        @Override
        public boolean requiresFullLineMatch() {
            return true;
        }
    },
    FEATURE_TOGGLE_ON("@ft-on"),
    FEATURE_TOGGLE_OFF("@ft-off"),
    FEATURE_TOGGLE_SET("@ft-set"),
    FEATURE_TOGGLE_RESET("@ft-reset"),
    CORE_TEST("CORE:"),
    K_TEST("K:"),
    LOCALE("@locale"),
    CUSTOM_CALENDAR("@cc"),
    NEW_DESIGNER_USER("@user"),
    NEW_BASIC_USER("@basic_user"),
    TIMEZONE("@tz"),
    START_MULTILINE_ADMIN("@admin-test"),
    START_MULTILINE("@test"),
    START_MULTILINE_WITH_NEWLINES("@newlines-test"),
    END_MULTILINE("@end") {
        @Override
        public boolean requiresFullLineMatch() {
            return true;
        }
    },
    CONTEXT("@context") {
        @Override
        public boolean containsExpressions() {
            return true;
        }
    },
    CLEAR_CONTEXT("@clearcontext") {
        @Override
        public boolean requiresFullLineMatch() {
            return true;
        }
    },
    WHERE("@where"),
    CLEAR_TIMING_DATA("@cleartimingdata"),
    AS_USER("@as_user"),
    RESET_USER("@reset_user"),
    BEFORE_CLASS("@before-class") {
        @Override
        public boolean hasParameters() {
            return true;
        }
    },
    AFTER_CLASS("@after-class") {
        @Override
        public boolean hasParameters() {
            return true;
        }
    },
    MOCK_FUNCTION("@mock-add") {
        @Override
        public boolean containsExpressions() {
            return true;
        }
    },
    REGISTER_FUNCTION("@register-function"),
    CLEAR_REGISTERED_FUNCTIONS("@clear-registered-functions"),
    IN_USER_RULE("@in-user-rule"),
    IN_SAIL("@in-sail"),
    CLIENT_FEATURES_RESET("@client-features-reset"),
    CLIENT_FEATURES("@client-features"),
    SET_EVAL_STATE("@withEvalState"),
    DROP_EVAL_STATE("@dropEvalState"),
    IGNORE("@ignore-remaining"),
    ;

    /**
     * Only CRLF counts as a line break when splitting parameterised directives.
     */
    private static final Pattern REGEX_CR_LF = Pattern.compile("\r\n");

    private final String prefix;

    TestConfigType(String prefix) {
        this.prefix = prefix;
    }

    public boolean matches(String line) {
        if (requiresFullLineMatch()) {
            return line.trim().equalsIgnoreCase(prefix);
        }

        return line.startsWith(prefix);
    }

    /**
     * For directives with parameters, remove everything up to and including the first line break;
     * otherwise remove the prefix of the directive from the line.
     */
    public String removePrefixAndArguments(String line) {
        String remainder = line;
        // The first line, which holds the directive and its arguments, is dropped and the rest is
        // rejoined with CRLF. For example, "@before-class a\r\nx\r\ny" yields "x\r\ny", and input
        // with no CRLF yields "".
        if (hasParameters()) {
            String[] lines = REGEX_CR_LF.split(remainder);
            if (lines.length > 1) {
                remainder = String.join("\r\n", Arrays.copyOfRange(lines, 1, lines.length));
            } else {
                remainder = "";
            }
        } else {
            remainder = removePrefix(remainder);
        }
        return remainder;
    }

    /**
     * Remove the prefix of a directive from a line.
     */
    public String removePrefix(String line) {
        // Only the leading occurrence of the prefix is removed. For example, "@tz @tz" becomes
        // "@tz".
        String trimmed = line.trim();
        // This check is case-sensitive, unlike full-line matching in matches.
        if (trimmed.startsWith(prefix)) {
            trimmed = trimmed.substring(prefix.length());
        }
        return trimmed.trim();
    }

    public String getPrefix() {
        return prefix;
    }

    public boolean containsExpressions() {
        return false;
    }

    public boolean hasParameters() {
        return false;
    }

    public boolean requiresFullLineMatch() {
        return false;
    }

    public static boolean isConfigType(String line) {
        String firstToken = getPrefix(line);
        for (TestConfigType type : values()) {
            if (type.requiresFullLineMatch()) {
                if (type.matches(line)) {
                    return true;
                }
            } else {
                if (type.matches(firstToken)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String getPrefix(String line) {
        String trimmedLine = line.trim();
        // Only a space character ends the token, so a tab stays inside it.
        int nextSpaceIndex = trimmedLine.indexOf(' ');
        return nextSpaceIndex == -1 ? trimmedLine : trimmedLine.substring(0, nextSpaceIndex);
    }

    public static TestConfigType getConfigType(String line) {
        // The first match in declaration order wins; a line that matches nothing throws
        // IllegalArgumentException.
        for (TestConfigType type : values()) {
            if (type.matches(line.trim())) {
                return type;
            }
        }
        throw new IllegalArgumentException("<" + line + "> is not a valid TestConfigType");
    }

    @Override
    public String toString() {
        return prefix;
    }
}
