/*
 * Builds, once at class load, a hidden system datatype for each evaluator-internal type and a
 * second one for its list. Scalar and list datatypes point at each other: scalar records the list
 * id and list records the element id, so each pair passes the same two ids in swapped order. Both
 * helpers go through common, which sets the name, the shared namespace and the flags.
 */
package com.torneno.core.expr.portable;

import com.torneno.core.type.CoreTypeLong;
import com.torneno.core.type.PortableDatatype;
import com.torneno.core.type.PortableDatatypeImpl;
import com.torneno.type.TalsatraTypeLong;

/**
 * The datatypes of the types that exist only inside the Java evaluator (context references,
 * evaluation errors, parse trees, local variable configurations, counters, lambdas and data
 * pointers) and their lists. They are system types that no designer sees.
 */
final class JavaOnlyType {
  private static final String NAMESPACE = "http://www.talsatra.com/ae/types/2009";
  /**
   * Both flag bits are set on every datatype built here, since common applies them to each one.
   */
  private static final int FLAGS = PortableDatatype.FLAG_SYSTEM | PortableDatatype.FLAG_HIDDEN;

  /**
   * Each scalar is paired with the list just below it. For example, the context reference scalar
   * stores LIST_OF_CONTEXT_REFERENCE as its list, and that list stores CONTEXT_REFERENCE as its
   * element type.
   */
  static final PortableDatatype CONTEXT_REFERENCE_DATATYPE =
      scalar(CoreTypeLong.CONTEXT_REFERENCE, CoreTypeLong.LIST_OF_CONTEXT_REFERENCE, "ContextReference");
  static final PortableDatatype LIST_OF_CONTEXT_REFERENCE_DATATYPE =
      list(CoreTypeLong.LIST_OF_CONTEXT_REFERENCE, CoreTypeLong.CONTEXT_REFERENCE, "ContextReference");
  static final PortableDatatype EVALUATION_ERROR_DATATYPE =
      scalar(CoreTypeLong.EVALUATION_ERROR, CoreTypeLong.LIST_OF_EVALUATION_ERROR, "EvaluationError");
  static final PortableDatatype LIST_OF_EVALUATION_ERROR_DATATYPE =
      list(CoreTypeLong.LIST_OF_EVALUATION_ERROR, CoreTypeLong.EVALUATION_ERROR, "EvaluationError");
  static final PortableDatatype PARSE_TREE_DATATYPE =
      scalar(CoreTypeLong.PARSE_TREE, CoreTypeLong.LIST_OF_PARSE_TREE, "ParseTree");
  static final PortableDatatype LIST_OF_PARSE_TREE_DATATYPE =
      list(CoreTypeLong.LIST_OF_PARSE_TREE, CoreTypeLong.PARSE_TREE, "ParseTree");
  static final PortableDatatype VARIABLE_CONFIG_DATATYPE =
      scalar(CoreTypeLong.VARIABLE_CONFIG, CoreTypeLong.LIST_OF_VARIABLE_CONFIG, "VariableConfig");
  static final PortableDatatype LIST_OF_VARIABLE_CONFIG_DATATYPE =
      list(CoreTypeLong.LIST_OF_VARIABLE_CONFIG, CoreTypeLong.VARIABLE_CONFIG, "VariableConfig");
  static final PortableDatatype UNSAFE_COUNTER_DATATYPE =
      scalar(CoreTypeLong.UNSAFE_COUNTER, CoreTypeLong.LIST_OF_UNSAFE_COUNTER, "UnsafeCounter");
  static final PortableDatatype LIST_OF_UNSAFE_COUNTER_DATATYPE =
      list(CoreTypeLong.LIST_OF_UNSAFE_COUNTER, CoreTypeLong.UNSAFE_COUNTER, "UnsafeCounter");
  static final PortableDatatype LAMBDA = scalar(CoreTypeLong.LAMBDA, CoreTypeLong.LIST_OF_LAMBDA, "Lambda");
  static final PortableDatatype LIST_OF_LAMBDA = list(CoreTypeLong.LIST_OF_LAMBDA, CoreTypeLong.LAMBDA, "Lambda");
  static final PortableDatatype DATA_POINTER_DATATYPE =
      scalar(CoreTypeLong.DATA_POINTER, CoreTypeLong.LIST_OF_DATA_POINTER, "DataPointer");
  static final PortableDatatype LIST_OF_DATA_POINTER_DATATYPE =
      list(CoreTypeLong.LIST_OF_DATA_POINTER, CoreTypeLong.DATA_POINTER, "DataPointer");

  private JavaOnlyType() {
  }

  /**
   * A scalar is its own foundation and base, so it derives from no other type. Its list id is what
   * links it to the matching list datatype.
   */
  private static PortableDatatype scalar(Long id, Long listId, String name) {
    PortableDatatypeImpl datatype = common(id, name);
    datatype.setList(listId);
    datatype.setFoundation(id);
    datatype.setBase(id);
    return datatype;
  }

  /**
   * The name is built from the element name, so "ParseTree" gives "List of ParseTree". Foundation
   * and base are the generic list type, and typeof links back to the element.
   */
  private static PortableDatatype list(Long id, Long elementId, String elementName) {
    PortableDatatypeImpl datatype = common(id, "List of " + elementName);
    datatype.setListType(true);
    datatype.setTypeof(elementId);
    datatype.setFoundation(TalsatraTypeLong.LIST);
    datatype.setBase(TalsatraTypeLong.LIST);
    return datatype;
  }

  /**
   * Returns the concrete implementation so that callers can still use its setters before it is
   * widened to PortableDatatype.
   */
  private static PortableDatatypeImpl common(Long id, String name) {
    PortableDatatypeImpl datatype = new PortableDatatypeImpl(id);
    datatype.setName(name);
    datatype.setNamespace(NAMESPACE);
    datatype.setFlags(FLAGS);
    return datatype;
  }
}
