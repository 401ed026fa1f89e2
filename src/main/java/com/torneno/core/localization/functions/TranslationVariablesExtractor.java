package com.torneno.core.localization.functions;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extracts the dynamic variable names from translation strings.
 */
public class TranslationVariablesExtractor {
    private static final String regex = "\\{(.*?)\\}|\\\\(\\{|\\}|\\{\\})";
    private static final Pattern variablePattern = Pattern.compile(regex);

    protected TranslationVariablesExtractor() {
        throw new UnsupportedOperationException();
    }


    /**
     * @param translationString the translation string to extract variables from
     * @return returns a set of variables found in the translationString
     */
    public static Set<String> extractDynamicVariablesFromString(String translationString) {
        Set<String> result = new LinkedHashSet<>();
        if (translationString != null && translationString.trim().length() > 0) {
            if (translationString.contains("\\\\")) {
                // Double backslashes are removed first so an escaped backslash does not escape the
                // brace after it; for example "\\{x}" yields x.
                translationString = translationString.replaceAll("\\\\\\\\", "");
            }
            Matcher placeholderMatcher = variablePattern.matcher(translationString);

            // Escaped braces match the second alternative with no group 1 and are skipped. The set
            // keeps first-occurrence order and drops duplicates.
            while (placeholderMatcher.find()) {
                String placeholder = placeholderMatcher.group(1);
                if(placeholder != null){
                    result.add(placeholder);
                }
            }
        }
        return result;
    }


}
