package com.torneno.suiteapi.expression;

import com.torneno.suite.cfg.Features;

import java.util.Arrays;
import java.util.stream.Collectors;

public final class TestExecutorUtils {
    private TestExecutorUtils() {
        // static utilities class
    }

    /**
     * Return a minimal Features object based on a list of feature strings passed in from test file, e.g. from
     * running @client-features FEATURE_1 FEATURE_2 "FEATURE_3"
     *
     * For each element of featureStrings that is not null, remove outer double quotes and, if the result is not
     * empty, parse it into a Features enum value
     *
     * @param featureStrings The list of feature flags from a test file
     * @return A minimal Features object that includes enum options that corresponded to each element of featureStrings
     */
    public static Features getFeaturesFromFeatureNames(String[] featureStrings) {

        // A lone empty element, as produced by splitting an empty argument string, counts as no
        // features. Several empty elements pass this check and produce a Features object with
        // nothing enabled.
        if ((featureStrings == null) || ((featureStrings.length == 1) && (featureStrings[0].isEmpty()))) {
            throw new IllegalArgumentException(
                "Need to specify at least one feature for @client-features. If you want to disable all features, use "
                    + "\"@client-features NO_FEATURES\"\nValid options for @client-features are:\n"
                    + formatAvailableEnumValues(Features.Feature.values()));
        }

        Features.Builder featuresBuilder = Features.builder();

        for (String featureStr : featureStrings) {

            // Null elements are skipped rather than rejected.
            if (featureStr == null) {
                continue;
            }

            String unquotedFeature = unquote(featureStr);

            if (!unquotedFeature.isEmpty()) {

                Features.Feature feature;
                try {
                    // valueOf needs the exact, case-sensitive constant name. Any failure is
                    // replaced by a message listing the valid names.
                    feature = Features.Feature.valueOf(unquotedFeature);
                } catch (Exception e) {
                    throw new IllegalArgumentException("Invalid feature [" + unquotedFeature + "]"
                        + "\nValid options for @client-features are:\n"
                        + formatAvailableEnumValues(Features.Feature.values()));
                }

                featuresBuilder.supports(feature);
            }
        }

        return featuresBuilder.features();
    }

    /**
     * Remove outer double quotes.
     * If the string starts and ends with a double quote, the returned string has these outer double quotes
     * removed. Else, the string is returned unchanged
     *
     * @param string The string to maybe unquote
     * @return string with any outer double quotes removed
     */
    private static String unquote(String string) {
        // Requires at least two characters, so a lone quote is returned unchanged. The string
        // "\"\"" becomes empty and is then skipped by the caller.
        if (string != null && string.length() >= 2) {
            char leading = string.charAt(0);
            char trailing = string.charAt(string.length() - 1);
            if (leading == '"' && trailing == '"') {
                string = string.substring(1, string.length() - 1);
            }
        }

        return string;
    }

    private static <E extends Enum<E>> String formatAvailableEnumValues(Enum<E>[] enumValues) {
        // Sorting happens after the " - " prefix is added, so the list is alphabetical by name.
        return Arrays.stream(enumValues)
            .map(flag -> " - " + flag.toString())
            .sorted()
            .collect(Collectors.joining("\n"));
    }
}
