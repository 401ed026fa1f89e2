/*
 * Evaluates binary comparison operators over script values and renders them back to text and
 * tokens. A static 500 by 500 table, filled once at class load and indexed by left and right type
 * id, says which type both operands are cast to before comparing. combineSelf looks the pair up,
 * first by foundation type id and then by full type id, and widens the entry to list types when
 * either side is a list. eval then checks canCompare, compares element by element when a cast
 * operand is an array, and otherwise calls relop. relop maps nulls to defaults and compare yields
 * a negative, zero or positive int, which compare(int) turns into the result; in this class
 * compare(int) always throws, so a usable result needs an override of it.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.Constants;
import com.torneno.core.Data;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.text.ExpressionTextManipulation;
import com.torneno.core.expr.portable.PortableArray;
import com.torneno.core.expr.portable.RecordProxyDatatypeUtils;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.common.Tolerance;
import com.torneno.suiteapi.common.LocaleString;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.type.TalsatraTypeLong;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Shared base for comparison nodes with two children, body[0] on the left and body[1] on the
 * right, with the operator token held as the node's source.
 */
public abstract class RelationalOperator extends Tree {

    /**
     * Returned by compare when only the left operand counts as null, which places null below every
     * non-null value.
     */
    private static final int NULL_COMPARED_TO_NON_NULL = -1;
    /**
     * Map and dictionary types are rejected by compare even when their storage objects implement
     * Comparable.
     */
    private static final Set<Object> NON_COMPARABLE_TYPES = new HashSet<>(Arrays.asList(Type.MAP, Type.DICTIONARY));
    /**
     * Lookup table indexed as [left type id][right type id], shared by every instance. A null cell
     * means no instruction for that pair, and combineSelf then falls through to its other cases.
     * Type ids must be below 500 to have an entry.
     */
    private static final Instruction[][] COMPARE = new Instruction[500][500];
    /**
     * Wildcard for register: a null side becomes -1, which fills a whole row or column instead of
     * one cell.
     */
    protected static final Type ALL = null;
    static {
        register(Type.INTEGER, Type.BIG_RATIONAL, Type.BIG_RATIONAL);
        register(Type.DOUBLE, Type.BIG_RATIONAL, Type.DOUBLE);
        register(Type.BIG_RATIONAL, Type.BIG_RATIONAL, Type.BIG_RATIONAL);
        register(Type.BIG_RATIONAL, Type.INTEGER, Type.BIG_RATIONAL);
        register(Type.BIG_RATIONAL, Type.DOUBLE, Type.DOUBLE);
        register(Type.INTEGER, Type.DOUBLE, Type.DOUBLE);
        register(Type.INTEGER, Type.BOOLEAN, Type.INTEGER);
        register(Type.DOUBLE, Type.INTEGER, Type.DOUBLE);
        register(Type.BOOLEAN, Type.INTEGER, Type.INTEGER);
        // The CHARSTRING and STRING wildcards make any pair with a string on one side compare as
        // strings, unless a concrete registration set that cell earlier or replaces it later.
        register(Type.CHARSTRING, ALL, Type.STRING);
        register(ALL, Type.CHARSTRING, Type.STRING);
        register(Type.STRING, ALL, Type.STRING);
        register(ALL, Type.STRING, Type.STRING);
        register(Type.TIMESTAMP, Type.DATE, Type.TIMESTAMP);
        register(Type.TIMESTAMP, Type.DATE_WITH_TZ, Type.TIMESTAMP);
        register(Type.TIMESTAMP, Type.TIMESTAMP_WITH_TZ, Type.TIMESTAMP);
        register(Type.TIMESTAMP, Type.TIMESTAMP, Type.TIMESTAMP);
        register(Type.TIMESTAMP_WITH_TZ, Type.DATE, Type.TIMESTAMP);
        register(Type.TIMESTAMP_WITH_TZ, Type.DATE_WITH_TZ, Type.TIMESTAMP);
        register(Type.TIMESTAMP_WITH_TZ, Type.TIMESTAMP, Type.TIMESTAMP);
        register(Type.TIMESTAMP_WITH_TZ, Type.TIMESTAMP_WITH_TZ, Type.TIMESTAMP);
        register(Type.DATE, Type.DATE, Type.DATE);
        register(Type.DATE, Type.TIMESTAMP, Type.TIMESTAMP);
        register(Type.DATE, Type.DATE_WITH_TZ, Type.TIMESTAMP);
        register(Type.DATE, Type.TIMESTAMP_WITH_TZ, Type.TIMESTAMP);
        register(Type.DATE_WITH_TZ, Type.DATE, Type.TIMESTAMP);
        register(Type.DATE_WITH_TZ, Type.DATE_WITH_TZ, Type.TIMESTAMP);
        register(Type.DATE_WITH_TZ, Type.TIMESTAMP, Type.TIMESTAMP);
        register(Type.DATE_WITH_TZ, Type.TIMESTAMP_WITH_TZ, Type.TIMESTAMP);
        register(Type.TIME, Type.DATE, Type.TIME);
        register(Type.TIME, Type.DATE_WITH_TZ, Type.TIME);
        register(Type.TIME, Type.TIMESTAMP, Type.TIME);
        register(Type.TIME, Type.TIMESTAMP_WITH_TZ, Type.TIME);
        register(Type.DATE, Type.TIME, Type.TIME);
        register(Type.DATE_WITH_TZ, Type.TIME, Type.TIME);
        register(Type.TIMESTAMP, Type.TIME, Type.TIME);
        register(Type.TIMESTAMP_WITH_TZ, Type.TIME, Type.TIME);
        register(Type.USER_OR_GROUP, Type.DEPRECATED_USERID, Type.USER_OR_GROUP);
        register(Type.USER_OR_GROUP, Type.USERNAME, Type.USER_OR_GROUP);
        register(Type.DEPRECATED_USERID, Type.USER_OR_GROUP, Type.USER_OR_GROUP);
        register(Type.USERNAME, Type.USER_OR_GROUP, Type.USER_OR_GROUP);
        register(Type.USER_OR_GROUP, Type.GROUP, Type.USER_OR_GROUP);
        register(Type.GROUP, Type.USER_OR_GROUP, Type.USER_OR_GROUP);
        register(Type.DOCUMENT, Type.DOCUMENT_OR_FOLDER, Type.DOCUMENT_OR_FOLDER);
        register(Type.DOCUMENT_OR_FOLDER, Type.DOCUMENT, Type.DOCUMENT_OR_FOLDER);
        register(Type.DOCUMENT, Type.DOCUMENT, Type.DOCUMENT);
        register(Type.DOCUMENT_OR_FOLDER, Type.FOLDER, Type.DOCUMENT_OR_FOLDER);
        register(Type.FOLDER, Type.DOCUMENT_OR_FOLDER, Type.DOCUMENT_OR_FOLDER);
        register(Type.FOLDER, Type.FOLDER, Type.FOLDER);
        register(Type.INTERVAL_Y_M, Type.INTEGER, Type.INTERVAL_Y_M);
        register(Type.INTEGER, Type.INTERVAL_Y_M, Type.INTERVAL_Y_M);
        register(Type.INTERVAL_D_S, Type.DOUBLE, Type.INTERVAL_D_S);
        register(Type.DOUBLE, Type.INTERVAL_D_S, Type.INTERVAL_D_S);
        register(Type.EMAIL_ADDRESS, Type.EMAIL_RECIPIENT, Type.EMAIL_RECIPIENT);
        register(Type.EMAIL_RECIPIENT, Type.EMAIL_ADDRESS, Type.EMAIL_RECIPIENT);
        register(Type.STRING, Type.EMAIL_RECIPIENT, Type.EMAIL_RECIPIENT);
        register(Type.EMAIL_RECIPIENT, Type.STRING, Type.EMAIL_RECIPIENT);
        register(Type.DEPRECATED_USERID, Type.EMAIL_RECIPIENT, Type.EMAIL_RECIPIENT);
        register(Type.USERNAME, Type.EMAIL_RECIPIENT, Type.EMAIL_RECIPIENT);
        register(Type.EMAIL_RECIPIENT, Type.DEPRECATED_USERID, Type.EMAIL_RECIPIENT);
        register(Type.EMAIL_RECIPIENT, Type.USERNAME, Type.EMAIL_RECIPIENT);
        register(Type.GROUP, Type.EMAIL_RECIPIENT, Type.EMAIL_RECIPIENT);
        register(Type.EMAIL_RECIPIENT, Type.GROUP, Type.EMAIL_RECIPIENT);
        register(Type.CONTENT_ITEM, Type.CONTENT_DOCUMENT, Type.CONTENT_ITEM);
        register(Type.CONTENT_DOCUMENT, Type.CONTENT_ITEM, Type.CONTENT_ITEM);
        register(Type.CONTENT_ITEM, Type.CONTENT_FOLDER, Type.CONTENT_ITEM);
        register(Type.CONTENT_FOLDER, Type.CONTENT_ITEM, Type.CONTENT_ITEM);
        register(Type.CONTENT_ITEM, Type.CONTENT_KNOWLEDGE_CENTER, Type.CONTENT_ITEM);
        register(Type.CONTENT_KNOWLEDGE_CENTER, Type.CONTENT_ITEM, Type.CONTENT_ITEM);
        register(Type.CONTENT_ITEM, Type.CONTENT_COMMUNITY, Type.CONTENT_ITEM);
        register(Type.CONTENT_COMMUNITY, Type.CONTENT_ITEM, Type.CONTENT_ITEM);
        register(Type.CONTENT_ITEM, Type.CONTENT_RULE, Type.CONTENT_ITEM);
        register(Type.CONTENT_RULE, Type.CONTENT_ITEM, Type.CONTENT_ITEM);
        register(Type.COMPLEX, Type.COMPLEX, Type.COMPLEX);
        register(Type.COMPLEX, Type.INTEGER, Type.COMPLEX);
        register(Type.COMPLEX, Type.DOUBLE, Type.COMPLEX);
        register(Type.INTEGER, Type.COMPLEX, Type.COMPLEX);
        register(Type.DOUBLE, Type.COMPLEX, Type.COMPLEX);
        register(Type.FRACTION, Type.FRACTION, Type.FRACTION);
        register(Type.FRACTION, Type.INTEGER, Type.FRACTION);
        register(Type.FRACTION, Type.DOUBLE, Type.FRACTION);
        register(Type.INTEGER, Type.FRACTION, Type.FRACTION);
        register(Type.DOUBLE, Type.FRACTION, Type.FRACTION);
        register(Type.TYPE, Type.TYPE, Type.TYPE);
        // A failed cast in these two directions gives a null operand instead of an exception, and
        // compare then treats that null as lower than any value.
        register(Type.INTEGER, Type.TYPE, Type.TYPE).setNullOnCastError(true);
        register(Type.TYPE, Type.INTEGER, Type.TYPE).setNullOnCastError(true);
        register(Type.SAFE_URI, Type.SAFE_URI, Type.STRING);
        register(Type.SAFE_URI, Type.STRING, Type.STRING);
        register(Type.SAFE_URI, Type.CHARSTRING, Type.STRING);
        register(Type.RECORD_REFERENCE, Type.RECORD_REFERENCE, Type.RECORD_REFERENCE);
        register(Type.STRING, Type.SAFE_URI, Type.STRING);
        register(Type.CHART_COLOR, Type.CHART_COLOR, Type.CHART_COLOR);
        register(Type.CHARSTRING, Type.SAFE_URI, Type.STRING);
        register(Type.ANNOTATION, Type.ANNOTATION, Type.ANNOTATION);
        register(Type.ACTOR_REQUEST, Type.ACTOR_REQUEST, Type.ACTOR_REQUEST);
        // Records compared with opaque string keys are both cast to RECORD_TYPE_REFERENCE.
        register(Type.RECORD, Type.OPAQUE_STRING_KEY, Type.RECORD_TYPE_REFERENCE);
        register(Type.OPAQUE_STRING_KEY, Type.RECORD, Type.RECORD_TYPE_REFERENCE);
        register(Type.RECORD_TYPE_REFERENCE, Type.INTEGER, Type.INTEGER);
        register(Type.INTEGER, Type.RECORD_TYPE_REFERENCE, Type.INTEGER);
        register(Type.DEPLOYMENT, Type.STRING, Type.STRING);
        register(Type.DEPLOYMENT, Type.CHARSTRING, Type.STRING);
        register(Type.STRING, Type.DEPLOYMENT, Type.STRING);
        register(Type.CHARSTRING, Type.DEPLOYMENT, Type.STRING);
        register(Type.PLUGIN, Type.STRING, Type.STRING);
        register(Type.PLUGIN, Type.CHARSTRING, Type.STRING);
        register(Type.STRING, Type.PLUGIN, Type.STRING);
        register(Type.CHARSTRING, Type.PLUGIN, Type.STRING);
    }
    public RelationalOperator(EvalPath path, TalsatraScriptContext ctx, TokenText source, Tree left, Tree right) {
        super(path, ctx, source, left, right);
    }

    protected RelationalOperator(EvalPath path, TalsatraScriptContext ctx, TokenText source) {
        super(path, ctx, source);
    }

    protected RelationalOperator(RelationalOperator tree, Type type) {
        super(tree, type);
    }

    protected RelationalOperator(RelationalOperator tree, Tree[] body) {
        super(tree, body);
    }

    @Override
    public Value eval(EvalPath path, final TalsatraScriptContext context, Value[] v) throws ScriptException {
        Instruction[][] instruction = getCompareInstructions();
        // The operator name "compare" appears in the ParseTreeException that combineSelf throws
        // for an unsupported pair. Because combineSelf runs first, that error is raised before
        // canCompare is consulted.
        OperatorResult res = combineSelf(instruction, "compare", v[0], v[1], context.getSession());
        Object x = res.getX();
        Object y = res.getY();
        Type castType = res.getObjectType();
        // Checks the operands as they were before casting; x and y are only passed along for the
        // error.
        if (!canCompare(v[0], v[1])) {
            // cannotCompare throws in this class, so compare(int) is reached here only when a
            // subclass makes cannotCompare return.
            Integer compareResult = compare(cannotCompare(x, y, v[0].getType(), v[1].getType(), null));
            return Type.BOOLEAN.valueOf(compareResult);
        }
        // Two arrays are compared index by index, with the length taken from the left array. Each
        // element pair goes through relop with caseSensitive true, so list elements are not
        // lowercased. Each Integer result goes into a LIST_OF_BOOLEAN.
        if (x != null && x.getClass().isArray()) {
            if (y != null && y.getClass().isArray()) {
                Integer[] result = new Integer[PortableArray.getLength(x)];
                for (int i = 0; i < result.length; i++) {
                    result[i] = relop(PortableArray.get(x, i), PortableArray.get(y, i), castType, context, true).getValue();
                }
                return Type.LIST_OF_BOOLEAN.valueOf(result);
            }
            // Array on the left against a scalar on the right: each left element is compared with
            // the same y.
            Integer[] result = new Integer[PortableArray.getLength(x)];
            for (int i = 0; i < result.length; i++) {
                result[i] = relop(PortableArray.get(x, i), y, castType, context, true).getValue();
            }
            return Type.LIST_OF_BOOLEAN.valueOf(result);
        }
        // Scalar on the left against an array on the right: x is compared with each element, and
        // the result has the right array's length.
        if (y != null && y.getClass().isArray()) {
            Integer[] result = new Integer[PortableArray.getLength(y)];
            for (int i = 0; i < result.length; i++) {
                result[i] = relop(x, PortableArray.get(y, i), castType, context, true).getValue();
            }
            return Type.LIST_OF_BOOLEAN.valueOf(result);
        }
        // Two scalars use caseSensitive false, so string comparisons between scalars ignore case.
        return relop(x, y, castType, context, false);
    }

    /**
     * Replaces a null operand with a default chosen by the cast type's storage class: NaN for
     * Double, "" for String, Constants.INTEGER_NULL_OBJECT for Integer. For any other storage
     * class null stays null. Because compare treats "" as null, a null string and an empty string
     * compare equal.
     */
    protected Object replaceNull(Object value, Type castType) {
        if ((value == null)) {
            Class<?> clazz = castType.getStorageClass();
            if (clazz == Double.class) {
                return Double.NaN;
            }
            else if (clazz == String.class) {
                return "";
            }
            else if (clazz == Integer.class) {
                return Constants.INTEGER_NULL_OBJECT;
            }
        }
        return value;
    }

    /**
     * Normalises both operands and compares them as castType. Both sides are passed castType as
     * their type, so the map, dictionary and record proxy check in compare looks at the cast type
     * only. When caseSensitive is false and the cast is STRING, both sides are lowercased first,
     * so "ABC" and "abc" give 0.
     */
    public Value<Integer> relop(Object x, Object y, Type castType, TalsatraScriptContext context, boolean caseSensitive) throws ScriptException {
        x = replaceNull(x, castType);
        y = replaceNull(y, castType);

        if (!caseSensitive && Type.STRING.equals(castType)) {
            x = ExpressionTextManipulation.toLowerCase((String) x);
            y = ExpressionTextManipulation.toLowerCase((String) y);
        }
        return Type.BOOLEAN.valueOf(compare(compare(x, y, castType, castType, context)));
    }

    /**
     * Decides from the declared types whether variant operands block comparison. A string or list
     * of strings on either side always allows it. A plain VARIANT on either side blocks it. A
     * LIST_OF_VARIANT on the left is allowed only against another LIST_OF_VARIANT whose elements
     * line up. A LIST_OF_VARIANT that appears only on the right reaches the final false.
     */
    protected boolean isInvalidVariant(Value v1, Value v2) {
        Type type1 = v1.getType();
        Type type2 = v2.getType();
        // let strings be compared against variants and mixed variant lists
        if (Type.STRING.equals(type1)
                || Type.STRING.equals(type2)
                || Type.LIST_OF_STRING.equals(type2)
                || Type.LIST_OF_STRING.equals(type1)) {
            return false;
        } else if (Type.VARIANT.equals(type1) || Type.VARIANT.equals(type2)) {
            return true;
        } else if (Type.LIST_OF_VARIANT.equals(type1)) {
            if (Type.LIST_OF_VARIANT.equals(type2)) {
                Object[] x = (Object[]) v1.getValue();
                Object[] y = (Object[]) v2.getValue();
                int xLength = x.length;
                int yLength = y.length;
                // An empty left list matches only an empty right list: returns true (invalid) when
                // the right list has elements.
                if (xLength == 0) {
                    return yLength != 0;
                }
                if(Type.LIST_OF_VARIANT.equals(type2)){
                    // Compares element storage classes up to the shorter length; see
                    // canCompareVariantLists.
                    return !this.canCompareVariantLists((Value[]) x, (Value[])y);
                  }
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Adjusts Integer class to Double so that the storage classes of variants can be compared.
     * @param type
     * @return the storage class, adjusted for Null values.
     */
    private Class adjustedStorageClass(Type type) {
      // Integer storage is reported as Double, so an Integer element and a Double element count as
      // the same kind while a String and a Double do not.
      Class\u003C?\u003E clazz = Integer.class;
       Class storageClass = type.getStorageClass();

       return clazz.equals(storageClass)
         ? Double.class
         : storageClass;
    }

    /**
     * Returns false at the first index where the adjusted storage classes differ. For example, [1,
     * "a"] against [2.5] looks only at index 0, where Integer counts as Double, so the result is
     * true. Two empty arrays also give true.
     */
    protected boolean canCompareVariantLists(Value[] x, Value[] y) {
      // Both arrays are read at every index up to the shorter length, so only indexes present in
      // both are read.
      int max = Math.min(x.length, y.length);

      for (int i = 0; i \u003C max; i++) {
        Value xValue = x[i];
        Value yValue = y[i];
        Type type0 = xValue.getType();
        Type type1 = yValue.getType();

        if (!adjustedStorageClass(type0).equals(adjustedStorageClass(type1))) {
          return false;
        }
      }

    return true;
  }

    /**
     * Returns false for pairs that eval must reject before relop runs. A list type whose value is
     * null is allowed only if that list stores String[] and the other side stores String. A NULL
     * type is allowed only against a String-stored type, and NULL against NULL is rejected.
     * LIST_OF_NULL follows the same rules when it is on the left. Variant rules come from
     * isInvalidVariant.
     */
    protected boolean canCompare(Value left, Value right) {
        // empty list only comparable if one side is list of string
        Type leftType = left.getType();
        Type rightType = right.getType();
        if (leftType.isListType() && left.getValue() == null) {
            if (!String[].class.equals(leftType.getStorageClass()) || !String.class.equals(rightType.getStorageClass())) {
                return false;
            }
        }
        if (rightType.isListType() && right.getValue() == null) {
            if (!String[].class.equals(rightType.getStorageClass()) || !String.class.equals(leftType.getStorageClass())) {
                return false;
            }
        }
        if (isInvalidVariant(left, right)) {
            return false;
        }
        Class leftClass = leftType.getStorageClass();
        Class rightClass = rightType.getStorageClass();
        boolean leftIsNull = Type.NULL.equals(leftType);
        boolean rightIsNull = Type.NULL.equals(rightType);
        // Two NULL operands are rejected instead of compared as equal.
        if (leftIsNull && rightIsNull) {
            return false;
        }
        if (leftIsNull) {
            return String.class.equals(rightClass);
        }
        if (rightIsNull) {
            return String.class.equals(leftClass);
        }
        // LIST_OF_NULL against LIST_OF_NULL is rejected. A LIST_OF_NULL on the left needs a
        // String-stored right operand. A LIST_OF_NULL on the right with any other left operand
        // reaches the final true.
        boolean leftIsEmptyList = Type.LIST_OF_NULL.equals(leftType);
        boolean rightIsEmptyList = Type.LIST_OF_NULL.equals(rightType);
        if (leftIsEmptyList && rightIsEmptyList) {
            return false;
        }
        if (leftIsEmptyList) {
            return String.class.equals(rightClass);
        }
        return true;
    }

    /**
     * Returns a negative, zero or positive int, and tries in this order: nulls, numbers,
     * non-comparable types, then Comparable on each side. xType and yType are used only for the
     * non-comparable check and for error messages.
     */
    protected int compare(Object x, Object y, Type xType, Type yType, TalsatraScriptContext context) {
        // compare(null, "") should be 0 because otherwise if any strings were null
        // then NE would always be true and EQ always false.  This allows blank strings
        // to act the same as null strings.  In all other cases, null is less than everything.
        Object store1 = x;
        Object store2 = y;
        boolean m = isNull(x);
        boolean n = isNull(y);
        // Worked cases: (null, "x") gives -1, ("", null) gives 0, and ("a", null) gives 1.
        if (m || n) {
            return m ? (n ? 0 : NULL_COMPARED_TO_NON_NULL) : 1;
        }
        // Localized strings are translated before comparing
        Locale locale = null;
        // The locale is looked up at most once. It is fetched for x if needed and reused for y.
        if (x instanceof LocaleString) {
            locale = getLocale(context);
            store1 = ((LocaleString) x).get(locale);
        }
        if (y instanceof LocaleString) {
            Locale comparisonOneLocale = (locale!=null) ? locale : getLocale(context);
            store2 = ((LocaleString) y).get(comparisonOneLocale);
        }        

        // if they are both numeric
        if ((store1 instanceof Number && !(store1 instanceof Value))
                && (store2 instanceof Number && !(store2 instanceof Value))) {
            // Both sides are compared through doubleValue. Without a Double, 3 and 5 compare
            // exactly to -1. If either side is a Double, the Tolerance helpers decide, so values
            // that are nearly equal can compare as 0.
            double d1 = ((Number) store1).doubleValue();
            double d2 = ((Number) store2).doubleValue();
            // if either is double, use tolerance
            Boolean compareExactly = (!(store1 instanceof Double)) && (!(store2 instanceof Double));
            if (compareExactly) {
                if (d1 < d2) {
                    return -1;
                }
                else if (d1 > d2) {
                    return 1;
                }
                return 0;
            }
            else {
                if (Tolerance.doubleLessThan(d1, d2)) {
                    return -1;
                }
                else if (Tolerance.doubleGreaterThan(d1, d2)) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
        }

        // Reached only when the operands are not both plain Numbers, so numbers stored under these
        // types are still compared numerically.
        if(isNonComparableType(xType) || isNonComparableType(yType)) {
            return cannotCompare(store1, store2, xType, yType, null);
        }
        // The left operand's compareTo is tried first. A ClassCastException drops through to
        // trying the right operand.
        if (store1 instanceof Comparable<?>) {
            @SuppressWarnings("unchecked")
            Comparable<Object> c = (Comparable<Object>) store1;
            try {
                return c.compareTo(store2);
            }
            catch (ClassCastException e) {
                // Fall through...
            }
        }
        if (store2 instanceof Comparable<?>) {
            @SuppressWarnings("unchecked")
            Comparable<Object> c = (Comparable<Object>) store2;

            // Sign is negated on result because the operands are compared in reverse order.
            try {
                // The reverse comparison is negated to keep the left-to-right meaning: if
                // y.compareTo(x) returns 1, the result is -1.
                return -c.compareTo(store1);
            } catch (ClassCastException e) {
                // The negation keeps the sign convention if an override of cannotCompare returns
                // instead of throwing.
                return -cannotCompare(store1, store2, xType, yType, e);
            }
        } else {
            return cannotCompare(store1, store2, xType, yType, null);
        }
    }

    /**
     * True for MAP, DICTIONARY and any type that RecordProxyDatatypeUtils reports as a record
     * proxy datatype.
     */
    private boolean isNonComparableType(Type type) {
        return NON_COMPARABLE_TYPES.contains(type) || RecordProxyDatatypeUtils.isRecordProxyDatatype(type);
    }

    /**
     * Empty strings count as null here, which is what makes blank and null strings compare equal.
     */
    protected boolean isNull(Object x) {
        return x == null || "".equals(x);
    }

    /**
     * Always throws IllegalArgumentException, naming both operand types, with "null" for a missing
     * type, and chaining e when given. The int return lets callers write return
     * cannotCompare(...).
     */
    protected int cannotCompare(Object x, Object y, Type xType, Type yType, Exception e) {
        throw new IllegalArgumentException("Cannot compare, left operand is "
                + (xType == null ? "null" : xType)
                + ", right operand is "
                + (yType == null ? "null" : yType), e);
    }

  /**
   * Takes the session's locale, or null when the context has no session, and passes it through the
   * environment's localization validateLocale, which decides the locale used to resolve
   * LocaleString operands.
   */
  private Locale getLocale(TalsatraScriptContext context) {
    final Session session = context.getSession();
    final Locale userLocale = session != null ? session.getLocale() : null;
    return context.getExpressionEnvironment().getLocalization().validateLocale(userLocale);
  }

  /**
   * Turns the sign from compare into the operator's boolean value as an Integer. This version
   * always throws ParseTreeException, so eval and relop only produce a value through an override.
   */
  protected Integer compare(int c) throws ScriptException {
        throw new ParseTreeException("Cannot compare");
    }

    /**
     * Returns the shared table itself, not a copy, so writes through it affect every comparison.
     */
    private static Instruction[][] getCompareInstructions() {
        return COMPARE;
    }

    /**
     * Shallow copy into a new 500 by 500 table. The Instruction objects are shared, so
     * setNullOnCastError on an entry of the copy also changes the same entry in the source.
     */
    protected static final Instruction[][] copy(Instruction[][] a) {
        Instruction[][] r = new Instruction[500][500];
        for (int i = 0; i < 500; i++) {
            for (int j = 0; j < 500; j++) {
                r[i][j] = a[i][j];
            }
        }
        return r;
    }

    /**
     * Hook that returns the shared comparison table; eval itself reads the table through
     * getCompareInstructions.
     */
    protected Instruction[][] getInstructions() {
        return getCompareInstructions();
    }

    /**
     * Stores one new Instruction. Two non-negative ids set a single cell and replace whatever was
     * there. A negative from fills every still-null cell of column to, and a negative to fills
     * every still-null cell of row from. Both negative throws IllegalArgumentException. The
     * returned Instruction lets the caller set options on it, as the TYPE registrations do.
     */
    protected static Instruction register(Instruction[][] instruction, int from, int to, Type... type) {
        Instruction i = new Instruction(type);
        if (from >= 0 && to >= 0) {
            instruction[from][to] = i;
        }
        else if (from < 0 && to < 0) {
            throw new IllegalArgumentException("Cannot register to all to and from simultaneously");
        }
        else if (from < 0) {
            for (int j = 0; j < 500; j++) {
                if (instruction[j][to] == null) {
                    instruction[j][to] = i;
                }
            }
        }
        else if (to < 0) {
            for (int j = 0; j < 500; j++) {
                if (instruction[from][j] == null) {
                    instruction[from][j] = i;
                }
            }
        }
        return i;
    }

    /**
     * Type overload: a null type, that is ALL, becomes -1, and any other type uses its type id,
     * which must be below 500 to index the table.
     */
    protected static Instruction register(Instruction[][] instruction, Type from, Type to, Type... type) {
        return register(instruction,
                        from != null ? from.getTypeId().intValue() : -1,
                        to != null ? to.getTypeId().intValue() : -1,
                        type);
    }

    /**
     * Registers into the shared comparison table; only the static initializer calls this in the
     * code shown.
     */
    protected static Instruction register(Type from, Type to, Type... type) {
        return register(getCompareInstructions(), from, to, type);
    }

    /**
     * Always throws ParseTreeException, naming op and both operand types. Callers follow it with
     * an unreachable return.
     */
    protected static void invalidop(Value t1, Value t2, String op) {
        throw new ParseTreeException("Cannot " + op +
                " incompatible operands of type " + t1.getType() + " and type " + t2.getType() + ".");

    }

    /**
     * Looks up a cast for the pair by foundation type id, where BIG_RATIONAL keeps its own id
     * instead of its foundation's. If no cell matches and a side is a list, the lookup is repeated
     * with that list's element foundation id, and the entry's types are turned into list types.
     * Any miss, or an InvalidTypeException, ends in invalidop.
     */
    protected static OperatorResult combine(Instruction[][] instruction, String op, Value t1, final Value t2, final Session session) throws ScriptException {
        try {
            Type x = t1.getType();
            Type y = t2.getType();
            Long xTypeId = Type.BIG_RATIONAL.equals(x)
                ? TalsatraTypeLong.BIG_RATIONAL
                : x.getFoundation().getTypeId();

            Long yTypeId = Type.BIG_RATIONAL.equals(y)
              ? TalsatraTypeLong.BIG_RATIONAL
              : y.getFoundation().getTypeId();

            // Deferred types are rejected before any table access.
            errorOnDeferredTypes(xTypeId, yTypeId);

            // Only type ids below 500 have registered instructions
            if (xTypeId.longValue() < 500L && yTypeId < 500L) {
                Instruction i = instruction[xTypeId.intValue()][yTypeId.intValue()];
                if (i != null) {
                    Type type = i.getCastType();
                    Type returnType = i.getReturnType();
                    Object cx = type.castStorage(t1, session);
                    Object cy = type.castStorage(t2, session);
                    return new OperatorResult(returnType, type, cx, cy);
                }
                boolean isXList = TalsatraTypeLong.LIST.equals(xTypeId);
                if (isXList) {
                    xTypeId = t1.getType().typeOf().getFoundation().getTypeId();
                }
                boolean isYList = TalsatraTypeLong.LIST.equals(yTypeId);
                if (isYList) {
                    yTypeId = t2.getType().typeOf().getFoundation().getTypeId();
                }
                if (isXList || isYList) {
                    i = instruction[xTypeId.intValue()][yTypeId.intValue()];
                    if (i != null) {
                        Type type = i.getCastType();
                        Type arrayType = i.getReturnType().listOf();
                        // A return type or cast type with no list form, or a deferred one, cannot
                        // be applied to list operands.
                        if (arrayType == null || Type.DEFERRED.equals(arrayType)) {
                            invalidop(t1, t2, op);
                        }
                        type = type.listOf();
                        if (type == null || Type.DEFERRED.equals(type)) {
                            throw new ParseTreeException("Cannot " +op+ " incompatible operands of type " +
                                    t1.getType() + " and type " + t2.getType() + ".");
                        }

                        // Both operands are cast to the same list type so their storage arrays
                        // line up element by element.
                        Object cx = type.castStorage(t1, session);
                        Object cy = type.castStorage(t2, session);
                        return new OperatorResult(arrayType, type, cx, cy);
                    }
                }
            }
        }
        catch (InvalidTypeException e) {
            // Ignore for consistent exception
        }
        invalidop(t1, t2, op);
        return null;
    }

    /**
     * Combines the operands so that they are properly cast and the instructions can be followed for comparison.
     * The foundation type ids are used first, then the full type ids.
     */
    protected static OperatorResult combineSelf(Instruction[][] instruction, String op, Value t1, Value t2, Session session) throws ScriptException {
        try {
            Type type1 = t1.getType();
            Type type2 = t2.getType();
            Object object1 = t1.getValue();
            Object object2 = t2.getValue();

            // Use the foundation type id where there is one
            Long type1TypeId = type1.getFoundation() != null ? type1.getFoundation().getTypeId() : type1.getTypeId();
            Long type2TypeId = type2.getFoundation() != null ? type2.getFoundation().getTypeId() : type2.getTypeId();

            // Rejects partial functions before any table access, so a deferred operand never
            // reaches the cast step.
            errorOnDeferredTypes(type1TypeId, type2TypeId);

          // different types with the same foundation: cast the right operand to the left type
          if (!type1.equals(type2) && type1TypeId.equals(type2TypeId)) {
             // Only the right operand is converted, and both sides are then treated as the left
             // type, so the left type decides how such pairs compare.
             Object value2 = Data.cast(type1, type2, object2, session);
             return new OperatorResult(type1, type1, object1, value2);
          }

            // Only type ids below 500 have registered instructions
            if (type1TypeId.longValue() < 500L && type2TypeId < 500L) {
                Instruction i = instruction[type1TypeId.intValue()][type2TypeId.intValue()];
                if (i != null) {
                    // Scalar match: both operands are cast to the entry's cast type.
                    return castAndGetOperatorResult(t1, t2, session, i, op, false);
                }
                boolean isList1 = TalsatraTypeLong.LIST.equals(type1TypeId);
                boolean isList2 = TalsatraTypeLong.LIST.equals(type2TypeId);
                if (isList1 || isList2) {
                    // For a list side, the element type's foundation id is used. For example, a
                    // list of integers against a double looks up [INTEGER][DOUBLE], which gives
                    // DOUBLE, and then casts both operands to the list-of-double type.
                    Long listBaseType1 = isList1 ? type1.typeOf().getFoundation().getTypeId() : type1TypeId;
                    Long listBaseType2 = isList2 ? type2.typeOf().getFoundation().getTypeId() : type2TypeId;
                    i = instruction[listBaseType1.intValue()][listBaseType2.intValue()];
                    if (i != null) {
                        return castAndGetOperatorResult(t1, t2, session, i, op, true);
                    }
                }

                // Identical types with no table entry keep their raw values, with no cast.
                if (type1.equals(type2)) {
                    return new OperatorResult(type1, type1, object1, object2);
                    
                }
            }

            // Reached with integer, decimal or boolean scalars and lists whose pair had no match
            // above.
            if (isBuiltinArithmetic(type1, type2)) {
                // A null list operand cannot be combined
                if (type2.isListType() && object2 == null) {
                    invalidop(t1, t2, op);
                }
                if (type1.isListType() && object1 == null) {
                    invalidop(t1, t2, op);
                }
                // Value should then go to integer list and decimal list cases
                if (object1 instanceof Double[] || object2 instanceof Double[]) {
                    return new OperatorResult(Type.LIST_OF_DOUBLE, Type.LIST_OF_DOUBLE, object1, object2);
                }
                if (object1 instanceof Integer[] || object2 instanceof Integer[]) {
                    return new OperatorResult(Type.LIST_OF_INTEGER, Type.LIST_OF_INTEGER, object1, object2);
                }
            }

            // Element type against list type: the result is typed as the list type, and eval then
            // compares element by element.
            if (type1.equals(type2.typeOf())) {
                t1 = type2.cast(t1, session);
                return new OperatorResult(type2, type2, object1, object2);
            }
            else if (type2.equals(type1.typeOf())) {
                t2 = type1.cast(t2, session);
                return new OperatorResult(type1, type1, object1, object2);
                
            }

            // Fall back to the full type ids
            Long t1Id = type1.getTypeId();
            Long t2Id = type2.getTypeId();
            if (t1Id.longValue() < 500L && t2Id < 500L) {
            Instruction i = instruction[t1Id.intValue()][t2Id.intValue()];
                if (i != null) {
                    return castAndGetOperatorResult(t1, t2, session, i, op, false);
                }
                boolean isList1 = type1.isListType();
                boolean isList2 = type2.isListType();
                if (isList1 || isList2) {
                    // Here the list element's own type id is used, not its foundation's.
                    Long listBaseType1 = isList1 ? type1.typeOf().getTypeId() : t1Id;
                    Long listBaseType2 = isList2 ? type2.typeOf().getTypeId() : t2Id;
                    i = instruction[listBaseType1.intValue()][listBaseType2.intValue()];
                    if (i != null) {
                        return castAndGetOperatorResult(t1, t2, session, i, op, true);
                    }
                }
            }
        }
        catch (InvalidTypeException e) {
            // Ignore for consistent exception
        }
        invalidop(t1, t2, op);
        return null;
    }

    /**
     * With isList, both the return type and the cast type are replaced by their list forms. If
     * either has no list form or is deferred, ParseTreeException is thrown. Each operand is then
     * cast separately, so with nullOnCastError one side can become null while the other is cast.
     */
    private static OperatorResult castAndGetOperatorResult(Value t1, Value t2, Session session, Instruction i, String op, boolean isList) {
        Type castType = i.getCastType();
        Type returnType = i.getReturnType();
        boolean nullOnCastError = i.isNullOnCastError();
        if (isList) {
           returnType = returnType.listOf();
          if (returnType == null || Type.DEFERRED.equals(returnType)) {
              invalidop(t1, t2, op);
            }
           castType = castType.listOf();
          if (castType == null || Type.DEFERRED.equals(castType)) {
              throw new ParseTreeException("Cannot " +op+ " incompatible operands of type " +
                         t1.getType() + " and type " + t2.getType() + ".");
          }
        }

        Object castTypeT1Value = tryCastOperand(t1, castType, session, nullOnCastError);
        Object castTypeT2Value = tryCastOperand(t2, castType, session, nullOnCastError);
        return new OperatorResult(returnType, castType, castTypeT1Value, castTypeT2Value);
    }

    /**
     * Casts operand to castType, and if nullOnError is true then it returns null instead of propagating the exception.
     *
     * @param operand the operand to be cast
     * @param castType the cast to cast the operand to
     * @param session the session
     * @param nullOnError if the operand should be set to null(true)
     * @return the cast operand
     */
    private static Object tryCastOperand(Value operand, Type castType, Session session, boolean nullOnError) {
        // Any exception from castStorage is caught. With nullOnError it becomes a null operand;
        // otherwise the same exception is thrown again.
        try {
            return castType.castStorage(operand, session);
        } catch (Exception ex) {
            if (nullOnError) {
                return null;
            } else {
                throw ex;    
            }
        }
    }

    /**
     * Rejects a pair if either id is the deferred type id.
     */
    private static void errorOnDeferredTypes(Long xTypeId, Long yTypeId) {
        if (TalsatraTypeLong.DEFERRED.equals(xTypeId) || TalsatraTypeLong.DEFERRED.equals(yTypeId)) {
            throw new ParseTreeException("Operators do not support partial functions.");
        }
    }

    /**
     * Scalar types accepted as element types by the builtin numeric check.
     */
    private static final Type[] BUILTIN = new Type[] {
                    Type.INTEGER, Type.DOUBLE, Type.BOOLEAN
    };

    /**
     * Foundation types accepted by the builtin numeric check; LIST is included so lists of the
     * builtin types qualify.
     */
    private static final Type[] LIST_OR_BUILTIN = new Type[] {
                    Type.LIST, Type.INTEGER, Type.DOUBLE, Type.BOOLEAN
    };

    /**
     * True only when both operands' typeOf is INTEGER, DOUBLE or BOOLEAN and both foundations are
     * LIST or one of those three.
     */
    private static boolean isBuiltinArithmetic(Type type1, Type type2) throws InvalidTypeException {
        return (in(type1.typeOf(), BUILTIN)
        && in(type2.typeOf(), BUILTIN)) && (in(type1.getFoundation(), LIST_OR_BUILTIN)
        && in(type2.getFoundation(), LIST_OR_BUILTIN));
    }

    /**
     * Compares with set[i].equals(item), so a null item gives false, while the arrays passed must
     * hold no null elements.
     */
    protected final static boolean in(Object item, Object[] set) {
        for (int i = 0; i < set.length; i++) {
            if (set[i].equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One table entry: type[0] is the type both operands are cast to, and type[1], when present,
     * is the result type; with a single type it serves as both.
     */
    public static class Instruction {
        private boolean nullOnCastError;
        private Type[] type;

        public Instruction(Type... type) {
            this.type = type;
        }

        public Type getCastType() {
            return type[0];
        }

        public Type getReturnType() {
            // Falls back to the cast type when only one type was registered, as in every static
            // registration here.
            return type.length > 1 ? type[1] : type[0];
        }

        public boolean isNullOnCastError() {
          return nullOnCastError;
        }

        /**
         * When set, a failed operand cast yields null instead of an exception; see tryCastOperand.
         */
        public void setNullOnCastError(boolean nullOnCastError) {
          this.nullOnCastError = nullOnCastError;
        }

        public String toString() {
            return "[cast:" + getCastType() + "; return:" + getReturnType() + "]";
        }

    }

    @Override
    public StringBuilder appendBodyString(final StringBuilder sb, boolean pretty) {
        Tree[] body = getBody();
        Tree t = body[0];
        if (t != null) {
            sb.append(t.toString(pretty));
        }
        sb.append(getSource().toString(pretty));
        t = body[1];
        if (t != null) {
            sb.append(t.toString(pretty));
        }
        return sb;
    }

    @Override
    public void appendBodyTokens(final TokenCollection tokens, Tree[] body) {
        body[0].appendTokens(tokens);
        tokens.add(getSource());
        body[1].appendTokens(tokens);
    }

    @Override
    protected TokenCollection getPrependedBodyTokens(TokenCollection tokens, Tree[] body) {
        tokens.addAll(body[0].getPrependedSourceTokens());
        return tokens;
    }

    @Override
    protected TokenCollection getAppendedBodyTokens(TokenCollection tokens, Tree[] body) {
        tokens.addAll(body[1].getAppendedSourceTokens());
        return tokens;
    }

}
