/*
 * Implements the "replace" text function: op unwraps the text, 1-based start, length and
 * replacement text, and replace splices the replacement over the given span, clamping start and
 * length to the text.
 */
package com.torneno.core.expr.fn.text;

import com.torneno.core.Structure;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.fn.PublicSignature;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.structure.StructureTypes;

import java.util.Set;

public class Replace extends PublicSignature {

    public static final String FN_NAME = "replace";
    private static final int DEFAULT_START_INDEX = 1;
    private static final int WSFULL_SIZE = Integer.MAX_VALUE - 1024;

    public Replace() {
        super(Type.STRING, Type.STRING, Type.INTEGER, Type.INTEGER, Type.STRING);
    }

    @Override
    protected Value op(boolean[] a, Value[] v, TalsatraScriptContext asc) {
        String text = (String) v[0].getValue();
        Integer startIndex = v[1].isNull() ? null : (Integer) v[1].getValue();
        Integer length = v[2].isNull() ? null : (Integer) v[2].getValue();
        String replacementText = (String) v[3].getValue();

        String result = replace(text, startIndex, length, replacementText);
        return Type.STRING.valueOf(result);
    }

    public static String replace(final String text, final Integer startIndex, final Integer length, String replacementText) {
        // A null start means 1; the start is made 0-based and clamped into the text, so a start
        // past the end lands on the last character and an empty text gives 0.
        Integer sIndex = startIndex == null ? DEFAULT_START_INDEX : startIndex;
        sIndex = sIndex - 1;
        if (sIndex >= text.length()) {
            sIndex = text.length() - 1;
        }
        if (sIndex < 0) {
            sIndex = 0;
        }
        Integer len = length;
        // A null or negative length leaves the text unchanged.
        if (len == null || len < 0) {
            return text;
        }

        // A span running past the end is cut at the end: "abc" with start 10 and length 2 becomes
        // index 2 and length 1, so the replacement takes the place of 'c'.
        if ((len + sIndex) >= text.length()) {
            len = text.length() - sIndex;
        }

        // aux counts the characters after the span. If len + sIndex overflowed above, aux comes
        // out negative and the call fails: length Integer.MAX_VALUE at start 2 on a 5-character
        // text gives aux -2147483643.
        int aux = text.length() - (sIndex + len);
        if (sIndex >= WSFULL_SIZE || aux >= WSFULL_SIZE || aux < 0) {
            throw new IllegalArgumentException("Cannot replace " + len + " characters at index " + sIndex + ".");
        }

        len = Math.min(len, text.length() - sIndex);
        // Example: "abcdef", start 2, length 3 and "X" give "a" + "X" + "ef" = "aXef".
        return text.substring(0, sIndex) + replacementText + text.substring(sIndex + len);
    }

    @Override
    public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
        return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
    }

    @Override
    public Structure analyze(StructureBindings bindings, String[] argNames, Structure... arguments) {
        return new StructureTypes(Type.STRING, Type.LIST_OF_STRING);
    }
}
