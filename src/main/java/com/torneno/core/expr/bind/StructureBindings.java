package com.torneno.core.expr.bind;

import com.torneno.core.Structure;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.tree.Select;

/**
 * The variables in scope during static analysis, each with its {@link Structure}. A lookup that
 * misses here goes on to the enclosing scope.
 */
public class StructureBindings extends IdBindings<Structure> {

  private static final long serialVersionUID = 1L;

  private final transient Session session;
  private final StructureBindings parent;
  private transient TalsatraScriptContext context;

  public StructureBindings(Session session, Domain defaultDomain, StructureBindings parent) {
    super(null, defaultDomain);
    this.session = session;
    this.parent = parent;
  }

  public Session getSession() {
    return session;
  }

  public StructureBindings getParent() {
    return parent;
  }

  /** The context functions and rules are resolved in: the parent's, or a plain one at the top. */
  public TalsatraScriptContext getTalsatraScriptContext() {
    if (parent != null) {
      return parent.getTalsatraScriptContext();
    }
    if (context == null) {
      context = TalsatraScriptContextBuilder.init().build();
    }
    return context;
  }

  /** Looks here, then in the enclosing scopes. */
  @Override
  public Structure get(Object key) {
    return getLocal(key, true);
  }

  @Override
  protected Structure getLocal(Object key, boolean recursive) {
    Structure s = super.getLocal(key, false);
    if (s == null && recursive && parent != null) {
      return parent.get(key);
    }
    return s;
  }

  @Override
  public Structure valueOf(Object val) {
    return val instanceof Structure ? (Structure) val : Structure.unknown();
  }

  /** Parts of values are not analysed: what an index selects is unknown. */
  @Override
  public Structure getValueAtIndices(Object key, boolean traverseParents, Select.SelectIndex[] indices,
      Session session, boolean throwIfNotCoherent) {
    return getLocal(key, traverseParents) == null ? null : Structure.unknown();
  }
}
