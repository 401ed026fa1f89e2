/*
 * Top-level bindings backed by a BindingUpdatePublishingMap, so writes made through the notify
 * methods reach the binding update listener set on that map.
 * initializeMemoryWeightAndAttachListener first seeds the evaluation metrics with the summed
 * memory weight of the values present at that moment. It then installs a listener that applies
 * each later change as a weight delta.
 */
package com.torneno.core.expr;

import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.monitoring.CallSiteInfo;
import com.torneno.core.expr.portable.Value;

import java.util.Optional;

public final class TalsatraBindingsTop extends TalsatraBindings {
	private static final long serialVersionUID = -1215480103970577943L;

	public TalsatraBindingsTop() {
		this(null);
	}

	public TalsatraBindingsTop(Domain defaultDomain) {
		// The casts in this class rely on the map type created here.
		super(new BindingUpdatePublishingMap(), defaultDomain);
	}

	void setBindingUpdateListener(final BindingValueUpdateListener bul) {
		((BindingUpdatePublishingMap) this.getMap()).setMapUpdateListener(bul);
	}

	/** Set top-level binding and notify the binding update listener */
	public void setAttributeAndNotify(Id id, Value value, Optional<Value[]> namespace, CallSiteInfo from) {
		((BindingUpdatePublishingMap) this.getMap()).setAttributeAndNotify(id, value, namespace, from);
	}

	public boolean replaceAttributeAndNotify(Id id, Value value, Optional<Value[]> namespace) {
		BindingUpdatePublishingMap bindingMap = (BindingUpdatePublishingMap) this.getMap();
		// Only an existing binding is replaced; an absent or null-valued id returns false and the
		// listener is not called. The update carries no call site.
		if (this.get(id) == null) {
			return false;
		}
		bindingMap.setAttributeAndNotify(id, value, namespace, null);
		return true;
	}

	@Override
	public TalsatraBindingsTop copy() {
		// The copy gets a null default domain and receives its entries through putAll only.
		TalsatraBindingsTop copy = new TalsatraBindingsTop();
		copy.putAll(this);
		return copy;
	}

	@Override
	public void initializeMemoryWeightAndAttachListener(PerEvaluationEvaluationMetrics metrics) {
		long bindingsMemoryWeight = 0;
		for (Value value : this.values()) {
			bindingsMemoryWeight += value.getMemoryWeight();
		}
		metrics.initializePersistedBindingsMemoryWeight(bindingsMemoryWeight);
		setBindingUpdateListener((id, oldValue, newValue, namespace, callSiteInfo) -> {
			long oldMemoryWeight = Value.getMemoryWeight(oldValue);
			long newMemoryWeight = Value.getMemoryWeight(newValue);
			// Example: a binding going from weight 40 to 100 adds 60 with the call site, going
			// from 100 to 40 subtracts 60, and equal weights change nothing.
			if (oldMemoryWeight > newMemoryWeight) {
				metrics.decrementPersistedBindingsMemoryWeight(oldMemoryWeight - newMemoryWeight);
			} else if (oldMemoryWeight < newMemoryWeight) {
				metrics.incrementPersistedBindingsMemoryWeight(newMemoryWeight - oldMemoryWeight, callSiteInfo);
			}
		});
	}

}
