package com.torneno.core.expr.fn.sail;

import com.torneno.core.expr.portable.Type;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The types whose values are rich text: a value of one of them is kept as a rich text component
 * rather than turned into plain text.
 */
public class RichTextTypes {

  public Set<Type<?>> richTextTypes() {
    Set<Type<?>> types = new HashSet<>();
    types.add(Type.RICH_TEXT);
    types.add(Type.LIST_OF_RICH_TEXT);
    return Collections.unmodifiableSet(types);
  }
}
