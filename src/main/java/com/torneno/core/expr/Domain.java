package com.torneno.core.expr;

import com.torneno.core.expr.annotations.AnnotationValidity;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The namespace of an {@link Id}: the part before the '!' in "domain!key". Domains are interned by
 * their lower-case name, so they compare by identity; a name never seen before makes a plain domain.
 */
public final class Domain implements Serializable {

  private static final long serialVersionUID = 1L;

  private static final Map<String, Domain> DOMAINS = new ConcurrentHashMap<>();

  private static final int CONSTANT = 1;
  private static final int ACTOR_FLAG = 1 << 1;
  private static final int EVAL = 1 << 2;
  private static final int REFERENCE = 1 << 3;
  private static final int DOT_RETAINED = 1 << 4;
  private static final int SCOPED = 1 << 5;
  private static final int LITERAL_OBJECT = 1 << 6;
  private static final int STANDARD = 1 << 7;

  /** Ids written without a domain: local names, rules and functions looked up by name. */
  public static final Domain DEFAULT = new Domain("", SCOPED | STANDARD, EvaluableProvenance.MIXED_TYPES);
  public static final Domain FN = new Domain("fn", REFERENCE, EvaluableProvenance.SYSTEM_ONLY);
  public static final Domain SYS = new Domain("a", REFERENCE, EvaluableProvenance.SYSTEM_ONLY);
  public static final Domain RULE = new Domain("rule", REFERENCE, EvaluableProvenance.DESIGN_ONLY);
  public static final Domain CONS = new Domain("cons", CONSTANT | REFERENCE, EvaluableProvenance.DESIGN_ONLY);
  public static final Domain TYPE = new Domain("type", DOT_RETAINED | LITERAL_OBJECT, EvaluableProvenance.MIXED_TYPES);
  public static final Domain RECORD_TYPE_REFERENCE = new Domain("recordType", DOT_RETAINED | LITERAL_OBJECT, EvaluableProvenance.MIXED_TYPES);
  public static final Domain LOCAL = new Domain("local", SCOPED | STANDARD, EvaluableProvenance.MIXED_TYPES);
  public static final Domain RI = new Domain("ri", SCOPED, EvaluableProvenance.MIXED_TYPES);
  public static final Domain PV = new Domain("pv", 0, EvaluableProvenance.MIXED_TYPES);
  public static final Domain PP = new Domain("pp", 0, EvaluableProvenance.MIXED_TYPES);
  public static final Domain PM = new Domain("pm", 0, EvaluableProvenance.MIXED_TYPES);
  public static final Domain TP = new Domain("tp", 0, EvaluableProvenance.MIXED_TYPES);
  public static final Domain AC = new Domain("ac", 0, EvaluableProvenance.MIXED_TYPES);
  public static final Domain FV = new Domain("fv", SCOPED, EvaluableProvenance.MIXED_TYPES);
  public static final Domain CT = new Domain("ct", 0, EvaluableProvenance.MIXED_TYPES);
  public static final Domain MSG = new Domain("msg", 0, EvaluableProvenance.MIXED_TYPES);
  public static final Domain DATA = new Domain("data", 0, EvaluableProvenance.MIXED_TYPES);
  public static final Domain TEST = new Domain("test", 0, EvaluableProvenance.MIXED_TYPES);
  public static final Domain TS = new Domain("ts", LITERAL_OBJECT, EvaluableProvenance.MIXED_TYPES);
  public static final Domain ENVIRONMENT = new Domain("env", 0, EvaluableProvenance.MIXED_TYPES);
  public static final Domain FLOW = new Domain("flow", 0, EvaluableProvenance.MIXED_TYPES);
  public static final Domain SASA = new Domain("sasa", 0, EvaluableProvenance.MIXED_TYPES);
  public static final Domain SAVE = new Domain("save", SCOPED, EvaluableProvenance.MIXED_TYPES);
  public static final Domain PARSE = new Domain("parse", 0, EvaluableProvenance.MIXED_TYPES);
  public static final Domain INT = new Domain("int", 0, EvaluableProvenance.MIXED_TYPES);
  public static final Domain ACTOR = new Domain("actor", ACTOR_FLAG | EVAL, EvaluableProvenance.MIXED_TYPES);

  private final String name;
  private final int flags;
  private final EvaluableProvenance provenance;

  private Domain(String name, int flags, EvaluableProvenance provenance) {
    this.name = name;
    this.flags = flags;
    this.provenance = provenance;
    DOMAINS.put(name.toLowerCase(Locale.ROOT), this);
  }

  /** The domain with this name, made (as a plain domain) on first use. Null or "" gives DEFAULT. */
  public static Domain getDomain(String name) {
    if (name == null || name.isEmpty()) {
      return DEFAULT;
    }
    Domain d = DOMAINS.get(name.toLowerCase(Locale.ROOT));
    if (d != null) {
      return d;
    }
    synchronized (DOMAINS) {
      d = DOMAINS.get(name.toLowerCase(Locale.ROOT));
      return d != null ? d : new Domain(name, 0, EvaluableProvenance.MIXED_TYPES);
    }
  }

  /** Whether rules of this domain come from the system, from designers, or from either. */
  public static EvaluableProvenance evaluableProvenanceOf(Domain domain) {
    return domain == null ? EvaluableProvenance.MIXED_TYPES : domain.provenance;
  }

  public static boolean isOneOf(Domain domain, Domain... domains) {
    for (Domain d : domains) {
      if (d == domain) {
        return true;
      }
    }
    return false;
  }

  public static String toString(Domain domain) {
    return domain == null ? "" : domain.name;
  }

  /** The expression naming the key in this domain as written: {@code domain!key}, or the key alone in the default domain. */
  public String getCasedExpression(String key) {
    return isDefault() ? key : getDomainName() + Id.DOMAIN_SEPARATOR + key;
  }

  public String getDomainName() {
    return name;
  }

  /** The name as it was first written, with its case (lookups ignore case). */
  public String getOriginalDomainName() {
    return name;
  }

  public boolean isDomain(Domain other) {
    return this == other;
  }

  public boolean isDefault() {
    return this == DEFAULT;
  }

  /**
   * Whether the domain exists only inside processes: process variables and parameters (pv, pp),
   * process model properties (pm), task properties (tp) and activity class parameters (ac).
   */
  public boolean isProcessOnly() {
    return this == PV || this == PP || this == PM || this == TP || this == AC;
  }

  public boolean isConstant() {
    return (flags & CONSTANT) != 0;
  }

  public boolean isActor() {
    return (flags & ACTOR_FLAG) != 0;
  }

  public boolean isEval() {
    return (flags & EVAL) != 0;
  }

  public boolean isReference() {
    return (flags & REFERENCE) != 0;
  }

  public boolean isDotRetained() {
    return (flags & DOT_RETAINED) != 0;
  }

  public boolean isBindingScopeHonored() {
    return (flags & SCOPED) != 0;
  }

  public boolean supportsLiteralObjectReference() {
    return (flags & LITERAL_OBJECT) != 0;
  }

  /** Names a user may bind freely: no domain, or local!. */
  public boolean isStandard() {
    return (flags & STANDARD) != 0;
  }

  /** The annotations a call in this domain may carry: only actor calls take any. */
  public AnnotationListNamed getValidInvocationAnnotationList() {
    return isActor() ? AnnotationValidity.ACTOR_INVOCATION_ANNOTATION_LIST
        : AnnotationList.valueOf().named(toString(this) + " invocation annotations");
  }

  private Object readResolve() throws ObjectStreamException {
    return getDomain(name);
  }

  @Override
  public String toString() {
    return name;
  }
}
