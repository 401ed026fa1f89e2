package com.torneno.suiteapi.expression.clienttestutil;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.AssertionException;
import com.torneno.core.expr.portable.ConvertToTalsatraExpression;
import com.torneno.core.expr.portable.Value;

import org.junit.Assert;
import org.junit.ComparisonFailure;

/**
 * This class has the utility methods for use in our client side all-functions test framework.
 */
public class ClientPortableAssertionUtil {
    public static void assertWithComparison(Object expected, Object actual) {
        assertWithComparison("", expected, actual);
    }

    public static void assertWithComparison(String messagePrefix, Object expected, Object actual) {
        try {
            // A ComparisonFailure from this assertEquals is also an AssertionError and gets
            // rewrapped with the prefix. Concatenating with "" turns null into "null" rather than
            // throwing.
            Assert.assertEquals(expected, actual);
        } catch (AssertionError assertionError) {
            ComparisonFailure failure = new ComparisonFailure(messagePrefix + assertionError.getMessage(), "" + expected, "" + actual);
            // Keeps the original stack trace so the failure points at the caller's assertion.
            failure.setStackTrace(assertionError.getStackTrace());
            throw failure;
        }
    }

    /**
     * Assert the two provided values are equal and if they are not, throw an ComparisonFailure exception with
     * detailed assert message deeply highlighting where the inequality exists within any complex structures, if any exist.
     *
     * @param message The message of the failure.
     * @param expected The originally expected value.
     * @param actual The actual value.
     * @param context The execution context that allows values to generate useful expression representations.
     */
    public static void assertValuesEqual(String message, Value expected, Value actual, TalsatraScriptContext context) {
        // Equality decides pass or fail. The type's own assertEquals only supplies detail for the
        // message.
        if (!expected.equals(actual)) {
            // ask the type for the best message
            // we simply delegate to the type and assume the best
            try {
                expected.assertEquals(actual);
            } catch (AssertionException cause) {
                // If the type's assertEquals does not throw, the message stays unchanged, but the
                // failure is still thrown.
                message += ": " + cause.getMessage();
            }

            // throw a comparison failure with expressions
            // generated from the top level values
            throwComparisonFailureExpression(message, expected, actual, context);
        }
    }

    /**
     * Generate a {@link ComparisonFailure} that uses nice diff with expressions.
     */
    public static void throwComparisonFailureExpression(String message, Value expected, Value actual, TalsatraScriptContext context) {
        String actualExpression = convertToExpression(actual, context);
        String expectedExpression = convertToExpression(expected, context);
        // ComparisonFailure takes the expected value before the actual one, even though the actual
        // value is converted first.
        throw new ComparisonFailure(message, expectedExpression, actualExpression);
    }

    private static String convertToExpression(Value<?> value, TalsatraScriptContext context) {
        return ConvertToTalsatraExpression.of(value, 911, context);
    }
}
