package com.torneno.core.expr.fn.text;

import com.torneno.core.data.Dictionary;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.HashMap;
import java.util.Map;

/**
 * Replaces "{name}" tokens in a message with string values from an optional dictionary.
 */
public class ReplaceNamedTokensTalsatraInternal extends PublicFunction {
    
    private static final long serialVersionUID = -5479015383060325375L;

    public static final String FN_NAME = "replacenamedtokens_talsatra_internal";

    @Override
    public Value eval(EvalPath path, Value[] argValues, TalsatraScriptContext talsatraScriptContext) {
        // Takes the message and, optionally, the dictionary.
        check(argValues, 1, 2);
        Value messageValue = argValues[0].getRuntimeValue();
        // Any non-null message is converted with toString, so non-text messages are accepted.
        String message = Value.isNull(messageValue) ? null : messageValue.getValue().toString();

        Dictionary replacements = null;
        if (argValues.length == 2) {
            Value replacementsValue = argValues[1].getRuntimeValue();
            // The runtime type must be Dictionary. Any other second argument throws rather than
            // being ignored.
            if (Type.DICTIONARY.equals(replacementsValue.getType())) {
                replacements = (Dictionary) replacementsValue.getValue();
            } else {
                throw new IllegalArgumentException("The second argument to " + FN_NAME + " must be a Dictionary");
            }
        }

        return Type.STRING.valueOf(replaceTokens(message, replacements));
    }

    private static String replaceTokens(String message, Dictionary replacements) {
        // A null message gives null. A missing or empty dictionary returns the message without
        // scanning it.
        if (message == null) {
            return null;
        } else if (replacements == null) {
            return message;
        } else if (replacements.keySet().size() == 0) {
            return message;
        } else {
            return replaceTokens(message, dictionaryToMap(replacements));
        }
    }

    private static Map<String, String> dictionaryToMap(Dictionary dict) {
        Map<String, String> newMap = new HashMap<String, String>();
        // Every value must be a String or null. Any other type throws, even if its token never
        // appears. Null values leave their tokens as written.
        for (Map.Entry<String, Variant> currEntry : dict.entrySet()) {
            Value currValue = currEntry.getValue().getRuntimeValue();
            Object replacementValue = currValue == null ? null : currValue.getValue();
            if (replacementValue == null) {
                newMap.put(currEntry.getKey(), null);
            } else if (replacementValue instanceof String) {
                newMap.put(currEntry.getKey(), (String) replacementValue);
            } else {
                throw new IllegalArgumentException("The replacement parameter of " + FN_NAME + " may only take Strings. Received " + replacementValue.getClass());
            }

        }
        return newMap;
    }

    /**
     * Replaces the tokens in the message format with the values in the params map, using the token name enclosed by
     * curly braces.
     * <p/>
     * For example, if given a messageFormat of "Hello, my name is {name}" and a params map of {"name" -> "Abe"}, This
     * method will return "Hello, my name is Abe".
     *
     * @param messageFormat a message with named tokens delimited by curly braces
     * @param params        a map containing values for each named token in the message.
     *
     * @return A String containing the messageFormat with any tokens whose values were found in the params map replaced
     * with their values.
     */
    private static String replaceTokens(final String messageFormat, final Map<String, String> params) {
        // Within this class the dictionary overload returns early for a null message, so null
        // never reaches here from it.
        if (messageFormat == null) {
            throw new NullPointerException("messageFormat must not be null");
        }

        int messageFormatIndex = 0;
        final StringBuilder b = new StringBuilder(messageFormat.length());

        while (true) {
            // Tokens do not nest. Text from an unmatched '{' is copied as is, and unknown tokens
            // keep their braces. "Hi {name}, {x}" with name mapped to "Ann" gives "Hi Ann, {x}".
            final int openBrace = messageFormat.indexOf('{', messageFormatIndex);
            if (openBrace < 0) {
                // There are no more left curly braces, so all remaining string is unchanged
                b.append(messageFormat.substring(messageFormatIndex));
                break;
            } else {
                // Append any portion of the messageFormat up to the next left curly
                b.append(messageFormat.substring(messageFormatIndex, openBrace));
            }
            final int closeBrace = messageFormat.indexOf('}', openBrace + 1);
            if (closeBrace < 0) {
                // There is no matching right curly brace, so the remaining string is unchanged
                b.append(messageFormat.substring(openBrace));
                break;
            }

            // The name is everything between '{' and the next '}', so "{a{b}" looks up "a{b".
            final String tokenName = messageFormat.substring(openBrace + 1, closeBrace);
            final String tokenValue = params.get(tokenName);
            if (tokenValue == null) {
                // Use the original text for the token if we don't find a replacement. This is likely an error.
                b.append('{').append(tokenName).append('}');
            } else {
                // Values are appended as is and never rescanned, so a value containing "{x}" stays
                // literal.
                b.append(tokenValue);
            }
            // Start here after the closing curly brace in the next iteration
            messageFormatIndex = closeBrace + 1;
        }

        return b.toString();
    }

}
