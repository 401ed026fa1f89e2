package com.torneno.core.expr.fn.text;

import com.torneno.core.Structure;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.fn.PublicSignature;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.structure.StructureTypes;

import java.util.Set;

/**
 * Implements mid(text, start, numChars), where start is 1-based.
 */
public class Mid extends PublicSignature {
    public final static String FN_NAME = "mid";

    public Mid() {
        super(Type.STRING, Type.STRING, Type.INTEGER, Type.INTEGER);
    }

    @Override
    protected Value op(boolean[] a, Value[] v) {
        // A null text, start or count becomes "" or 0, and a start or count of 0 gives "".
        String text = v[0].getValue() != null ? (String) v[0].getValue() : "";
        Integer start = v[1].getValue() != null ? (Integer) v[1].getValue() : 0;
        Integer numChars = v[2].getValue() != null ? (Integer) v[2].getValue() : 0;
        return Type.STRING.valueOf(mid(text, start, numChars));
    }

    public static String mid(String text, int start, int numChars) {
        // In the case of a mid beyond the range of the string, return ""
        // On the other hand, if the endpoint of the substring exceeds the range of the string, truncate the
        // substring to the end of the string.
        final int length = text.length();
        // mid("hello", 2, 3) is "ell". mid("hello", 4, 10) is clipped to "lo". mid("hello", 6, 1)
        // is "" because start passes the length.
        if (numChars < 1 || start < 1 || start > length) {
            return "";
        } else if (numChars > length - start) {
            return text.substring(start - 1);
        } else {
            return text.substring(start - 1, numChars + start - 1);
        }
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
