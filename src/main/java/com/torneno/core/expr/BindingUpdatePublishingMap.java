package com.torneno.core.expr;

import com.torneno.core.expr.monitoring.CallSiteInfo;
import com.torneno.core.expr.portable.Value;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The map of top-level bindings: besides storing, it tells its listener of every value change
 * (old and new value), whether made through the map or through {@link #setAttributeAndNotify}.
 */
public class BindingUpdatePublishingMap extends ConcurrentHashMap<Id, Value> {
  private static final long serialVersionUID = 1L;

  private transient volatile BindingValueUpdateListener listener;

  public void setMapUpdateListener(BindingValueUpdateListener listener) {
    this.listener = listener;
  }

  public BindingValueUpdateListener getMapUpdateListener() {
    return listener;
  }

  /** Sets the binding and tells the listener, with the part changed and the call site. */
  public void setAttributeAndNotify(Id id, Value value, Optional<Value[]> namespace, CallSiteInfo from) {
    Value old = value == null ? super.remove(id) : super.put(id, value);
    notifyListener(id, old, value, namespace == null ? Optional.empty() : namespace, from);
  }

  /** A null value removes the binding (the map holds no nulls). */
  @Override
  public Value put(Id key, Value value) {
    if (value == null) {
      return remove(key);
    }
    Value old = super.put(key, value);
    notifyListener(key, old, value, Optional.empty(), null);
    return old;
  }

  @Override
  public Value remove(Object key) {
    Value old = super.remove(key);
    if (old != null && key instanceof Id) {
      notifyListener((Id) key, old, null, Optional.empty(), null);
    }
    return old;
  }

  /** Each entry goes through {@link #put}, so the listener hears of it. */
  @Override
  public void putAll(Map<? extends Id, ? extends Value> m) {
    m.forEach(this::put);
  }

  /** Each binding goes through {@link #remove}, so the listener hears of it. */
  @Override
  public void clear() {
    keySet().forEach(this::remove);
  }

  private void notifyListener(Id id, Value oldValue, Value newValue, Optional<Value[]> namespace, CallSiteInfo from) {
    BindingValueUpdateListener l = listener;
    if (l != null) {
      l.onBindingValueUpdate(id, oldValue, newValue, namespace, from);
    }
  }
}
