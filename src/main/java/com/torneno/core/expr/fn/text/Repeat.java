/*
 * Implements the "rept" text function, which concatenates a string a given number of times. op
 * rejects a null count, and repeat builds the result with a cap of one million repetitions.
 */
package com.torneno.core.expr.fn.text;

import com.torneno.core.Structure;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicSignature;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.structure.StructureTypes;

import java.util.Set;

public class Repeat extends PublicSignature {
    public final static String FN_NAME = "rept";

    public Repeat() {
        super(Type.STRING, Type.STRING, Type.INTEGER);
    }

    @Override
    protected Value op(boolean[] a, Value[] v) {
        // A null count is rejected with a FunctionException before any work is done.
        if (v[1].isNull()) {
            throw new FunctionException("Expression evaluation error at function 'rept': A null parameter has been passed as parameter 2.");
        }

        return Type.STRING.valueOf(repeat((String) v[0].getValue(), ((Integer) v[1].getValue())));
    }

    public static String repeat(String element, int times) {
        // The sign of the count is ignored, so -3 repeats three times like 3. Integer.MIN_VALUE
        // stays negative under Math.abs, so it passes the limit check and gives an empty string.
        int absTimes = Math.abs(times);

        // The cap applies to the count, not to the result length, and is checked before anything
        // is built.
        if (absTimes > 1000000) {
            throw new FunctionException("Cannot repeat " + absTimes + " times, as it exceeds maximum enumeration 1000000");
        }

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < absTimes; i++) {
            result.append(element);
        }

        return result.toString();
    }

    @Override
    public Structure analyze(StructureBindings context, String[] argNames, Structure... argStructs) {
        return new StructureTypes(Type.STRING, Type.LIST_OF_STRING);
    }

    @Override
    public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
        return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
    }

}
