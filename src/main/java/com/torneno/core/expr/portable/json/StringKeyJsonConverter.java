package com.torneno.core.expr.portable.json;

/**
 * Text keys (usernames, entity keys): written and read as text is.
 */
class StringKeyJsonConverter extends StringJsonConverter {
}
