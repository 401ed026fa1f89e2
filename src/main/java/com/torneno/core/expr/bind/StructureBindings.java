package com.torneno.core.expr.bind;

import com.torneno.core.Structure;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.portable.common.Session;

import java.util.HashMap;
import java.util.Map;

/**
 * The variables in scope during static analysis, each with its {@link Structure}. A lookup that
 * misses here goes on to the parent scope; a name without a domain is also tried in this scope's
 * default domain.
 */
public class StructureBindings {

  private final Session session;
  private final Domain defaultDomain;
  private final StructureBindings parent;
  private final Map<Id, Structure> map = new HashMap<>();
  private TalsatraScriptContext context;

  public StructureBindings(Session session, Domain defaultDomain, StructureBindings parent) {
    this.session = session;
    this.defaultDomain = defaultDomain;
    this.parent = parent;
  }

  public Session getSession() {
    return session;
  }

  public Domain getDefaultDomain() {
    return defaultDomain;
  }

  public StructureBindings getParent() {
    return parent;
  }

  protected Map<Id, Structure> getMap() {
    return map;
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

  /** Keys are ids, or strings parsed as ids. */
  protected Id checkKey(Object key) {
    if (key instanceof Id) {
      return (Id) key;
    }
    if (key instanceof String) {
      return new Id((String) key);
    }
    throw new IllegalArgumentException("Invalid binding key: " + key);
  }

  public Structure get(Object key) {
    return getLocal(key, true);
  }

  public Structure getOrDefault(Object key, Structure defaultStructure) {
    Structure s = get(key);
    return s == null ? defaultStructure : s;
  }

  /** Looks the key up here, then (when recursive) in the enclosing scopes. */
  protected Structure getLocal(Object key, boolean recursive) {
    Id id = checkKey(key);
    Structure s = map.get(id);
    if (s == null && defaultDomain != null && id.isDefaultDomain()) {
      s = map.get(new Id(defaultDomain, id.getOriginalKey()));
    }
    if (s == null && recursive && parent != null) {
      return parent.get(key);
    }
    return s;
  }

  public Structure put(Id key, Structure value) {
    return map.put(checkKey(key), value);
  }

  public void set(Id key, Structure value) {
    map.put(checkKey(key), value);
  }

  /** Binds the key unless it is bound in this scope already. */
  public void setIfAbsent(Id key, Structure value) {
    if (getLocal(key, false) == null) {
      set(key, value);
    }
  }
}
