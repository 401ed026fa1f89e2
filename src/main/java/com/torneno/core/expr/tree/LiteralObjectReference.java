/*
 * Abstract tree node for a reference to a platform object, identified by a uuid set at
 * construction and carried over unchanged when the node is copied with a new cast type or new
 * children. Its public constants are the property keys and the URN prefixes, each prefix being
 * "urn:talsatra:" followed by a type tag. Static helpers classify stored-form strings by prefix
 * and escape names. Subclasses supply the stored form, the Id and the metric key, and may opt in
 * to invocation, construction or record-map-key use, which the base class refuses or reports false
 * for.
 */
package com.torneno.core.expr.tree;

import com.torneno.common.monitoring.LiteralObjectReferenceCounter;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraUrn;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.reference.LiteralObjectReferenceType;
import com.torneno.core.expr.tree.visitor.TreeVisitor;

public abstract class LiteralObjectReference extends Tree implements TalsatraUrn {
  public static final String RECORD_RELATIONSHIP_PROPERTY_KEY = "relationships";

  public static final String RECORD_ACTION_PROPERTY_KEY = "actions";
  public static final String USER_FILTER_PROPERTY_KEY = "filters";
  public static final String TRANSLATION_VARIABLE_PROPERTY_KEY = "translationvariables";

  public static final String PAGE_PROPERTY_KEY = "pages";
  public static final String RECORD_FIELD_PROPERTY_KEY = "fields";

  /**
   * Each prefix is "urn:talsatra:" plus the type tag, e.g. RECORD_FIELD_PREFIX is
   * "urn:talsatra:record-field:v1:".
   */
  public static final String RECORD_REFERENCE_PREFIX = createLiteralReferenceString("record-type:v1:");
  public static final String RECORD_ACTION_PREFIX = createLiteralReferenceString("record-action:v1:");
  public static final String USER_FILTER_PREFIX = createLiteralReferenceString("user-filter:v1:");
  public static final String RECORD_FIELD_PREFIX = createLiteralReferenceString("record-field:v1:");
  public static final String RECORD_RELATIONSHIP_PREFIX = createLiteralReferenceString("record-relationship:v1:");
  public static final String PORTAL_REFERENCE_PREFIX = createLiteralReferenceString("portal:v1:");
  public static final String PORTAL_PAGE_REFERENCE_PREFIX = createLiteralReferenceString("portal-page:v1:");
  public static final String TRANSLATION_STRING_PREFIX = createLiteralReferenceString("translation-string:v1:");
  public static final String TRANSLATION_VARIABLE_PREFIX = createLiteralReferenceString("translation-variable:v1:");

  public static final String SITE_REFERENCE_PREFIX = createLiteralReferenceString("site:v1:");
  public static final String SITE_PAGE_REFERENCE_PREFIX = createLiteralReferenceString("site-page:v1:");

  private final String uuid;

  /**
   * Only the prefix constants use this, so each one is computed once when the class loads.
   */
  private static String createLiteralReferenceString(String type) {
    return "urn:talsatra:" + type;
  }

  public LiteralObjectReference(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Tree[] body, String uuid) {
    super(evalPath, context, source, body);
    this.uuid = uuid;
  }

  protected LiteralObjectReference(LiteralObjectReference node, Type castType) {
    super(node, castType);
    this.uuid = node.uuid;
  }

  protected LiteralObjectReference(LiteralObjectReference node, Tree[] body) {
    super(node, body);
    this.uuid = node.uuid;
  }

  public String getUuid() {
    return this.uuid;
  }

  public abstract String asStoredForm();
  public abstract String asStoredFormWithoutValidation();
  public abstract Id asId();
  public abstract String getMetricKey();

  /**
   * Defaults to false; a subclass overrides this to report true.
   */
  public boolean isRecordMapKey() { return false;  }

  @Override
  protected <T> void visitSelf(TreeVisitor<T> visitor) { visitor.visit(this); }

  /**
   * Any subclass that does not override this throws UnsupportedOperationException for every call,
   * whatever the args.
   */
  public Tree buildInvocation(Args args) {
    throw new UnsupportedOperationException();
  }

  /** Escapes name to create an inline or map expression. */
  public static String escapeName(String name) {
    // A null name gives the empty string; otherwise each quote is doubled and each dot is doubled,
    // e.g. "a.b's" becomes "a..b''s".
    return name == null ? "" : name.replace("'", "''").replace(".", "..");
  }

  /**
   * Reverses escapeName, e.g. "a..b''s" becomes "a.b's"; a null name gives the empty string.
   */
  public static String unescapeName(String name) {
    return name == null ? "" : name.replace("''", "'").replace("..", ".");
  }

  /**
   * Only record-field and record-relationship prefixes match, so a record-type or portal stored
   * form gives false; a null storedForm throws NullPointerException.
   */
  public static boolean isStoredFormRecordFieldOrRelationshipReference(String storedForm) {
    return storedForm.startsWith(RECORD_FIELD_PREFIX)
        || storedForm.startsWith(RECORD_RELATIONSHIP_PREFIX);
  }

  /**
   * The answer depends only on the Id's domain, not on its key.
   */
  public static boolean isIdLiteralObjectReference(Id id) {
    return id.getDomain().supportsLiteralObjectReference();
  }

  /**
   * Accepts exactly three prefixes: record field, record relationship and translation variable;
   * any other stored form, including translation strings, is rejected.
   */
  public static boolean isValidAsKeywordArgument(String storedForm) {
    return storedForm.startsWith(LiteralObjectReference.RECORD_FIELD_PREFIX)
        || storedForm.startsWith(LiteralObjectReference.RECORD_RELATIONSHIP_PREFIX)
        || storedForm.startsWith(LiteralObjectReference.TRANSLATION_VARIABLE_PREFIX);
  }

  /**
   * Increments the object count based on the object type.  This method
   * ignores incrementing the count if the counter is null.
   * @param type The object type.
   * @param counter
   */
  public void incrementObjectCount(LiteralObjectReferenceType type, LiteralObjectReferenceCounter counter) {
    // A null counter is a no-op, so callers without monitoring can pass null.
    if(counter == null){
      return;
    }

    counter.incrementReferenceCount(type);
  }

  /**
   * Indicates if an object permits constructors in elaboration. This is to
   * allow subclasses to provide more specific functionality.
   * @return True if constructors are allowed.
   */
  public boolean allowsConstruction() {
    // Defaults to false; only overriding subclasses permit constructors.
    return false;
  }
}
