package com.torneno.suiteapi.expression;

import com.torneno.core.expr.portable.PortableTypedValue;

/**
 * Turns the expected value of a typed-value test ({@code expression --> expected}) into the typed
 * value the result is compared with.
 */
public interface ExpressionTestJavaResultConverter {

  PortableTypedValue convertExpectedJavaResult(String expected);
}
