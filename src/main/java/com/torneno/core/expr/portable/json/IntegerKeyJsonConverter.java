package com.torneno.core.expr.portable.json;

/**
 * Integer keys (ids of objects): written and read as integers are.
 */
class IntegerKeyJsonConverter extends LongJsonConverter {
}
