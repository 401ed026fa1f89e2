/*
 * Carries the local context, source and side effects of a save to listeners, and can replay those
 * side effects backward or forward. Both undo and redo look up the top parent of the local context
 * and use its bindings for side effects that have no reference. Effects with a reference are
 * written through that reference instead, and the listener is told about each step. The nested
 * Action pairs a name and id with two flags, and its equality uses only the name and id.
 */
package com.torneno.core.expr;

import com.torneno.core.data.ContextReference;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.util.PortableHashCodeBuilder;
import com.torneno.core.util.PortablePreconditions;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The event offered to listeners for a save request.
 * <p>
 * Events contain the {@link TalsatraScriptContext} that was present, the source and the side effects of the save.
 */
public final class SaveRequestEvent {
    private static final Logger LOG = LoggerFactory.getLogger(SaveRequestEvent.class);

    private final TalsatraScriptContext context;
    private final Object source;
    private final List<LocalSideEffect> sideEffects;

    /**
     * Each argument passes through checkNotNull before it is stored, and the list is kept as the
     * sideEffects field that getSideEffects returns.
     */
    public SaveRequestEvent(TalsatraScriptContext context, Object source, List<LocalSideEffect> sideEffects) {
        this.context = PortablePreconditions.checkNotNull(context);
        this.source = PortablePreconditions.checkNotNull(source);
        this.sideEffects = PortablePreconditions.checkNotNull(sideEffects);
    }

    public SaveRequestEvent(LocalSideEffect sideEffect) {
        // The context and source come from the one side effect. Collections.singletonList is
        // immutable, so callers cannot add to getSideEffects() on such an event.
        this(sideEffect.getLocalContext(), sideEffect.getSource(), Collections.singletonList(sideEffect));
    }

    public TalsatraScriptContext getLocalContext() {
        return this.context;
    }

    /**
     * This is the context whose bindings undo and redo use for side effects that have no
     * reference.
     */
    public TalsatraScriptContextTop getGlobalContext() {
        return this.context.getTalsatraTopParent();
    }

    public Object getSource() {
        return source;
    }

    public List<LocalSideEffect> getSideEffects() {
        return sideEffects;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" +
                "source:" + source +
                ",\nsideEffects:" + sideEffects + "\n" +
                "]";
    }

    /**
     * Undoes the side effects in reverse order, restoring their old values.
     * A side effect without a reference is restored through its top level binding id in the global bindings.
     */
    public final void undoSideEffects(LocalSideEffectListener localSaveListener, boolean triggerValidations, LocalSideEffectListener globalListener, SaveRequest lastProductSave) {
        // The bindings are looked up once, before the loop, and shared by every side effect.
        TalsatraBindings globalBindings = getGlobalContext().getBindings();
        // Going from last to first makes the earliest old value win. For example, with A changing
        // a binding from 1 to 2 and then B changing it from 2 to 3, undo writes 2 and then 1,
        // leaving 1.
        for (int i = sideEffects.size() - 1; i >= 0; i--) {
            LocalSideEffect sideEffect = sideEffects.get(i);
            ContextReference ref = sideEffect.getReference();
            Value oldValue = sideEffect.getOldValue();

            // Reset the side effect in the appropriate location
            if (ref == null) {
                Id topBindingId = sideEffect.getTopLevelBindingId();
                // The replace only counts when the id is non-null and replace returns non-null.
                // Otherwise the error is logged and the loop goes on to the remaining effects.
                boolean wasReplaced = topBindingId != null && globalBindings.replace(topBindingId, oldValue) != null;
                if (!wasReplaced) {
                    LOG.error("Side effect " + sideEffect + " was not found");
                }
            }
            else {
                // An empty Optional is passed, while the validation flag, global listener and last
                // product save are forwarded unchanged.
                ref.setValueNoExternalWrites(oldValue, Optional.empty(), triggerValidations, globalListener, lastProductSave);
            }

            // Unlike redo, the listener gets the effect's reverse save event, not the effect
            // itself.
            SaveRequestEvent e = sideEffect.getReverseSaveEvent();
            localSaveListener.onSave(e, triggerValidations, lastProductSave);
        }
    }

    /**
     * Redoes the side effects in order, applying their new values.
     */
    public final void redoSideEffects(LocalSideEffectListener localSaveListener, boolean triggerValidations, LocalSideEffectListener globalListener, SaveRequest lastProductSave) {
        TalsatraBindings globalBindings = getGlobalContext().getBindings();
        // This is the mirror of undo. With A (1 to 2) and B (2 to 3), redo writes 2 and then 3.
        for (int i = 0, size = sideEffects.size(); i < size; i++) {
            LocalSideEffect sideEffect = sideEffects.get(i);

            ContextReference ref = sideEffect.getReference();
            Value newValue = sideEffect.getNewValue();

            // Reset the side effect in the appropriate location
            if (ref == null) {
                Id topBindingId = sideEffect.getTopLevelBindingId();
                boolean wasReplaced = topBindingId != null && globalBindings.replace(topBindingId, newValue) != null;
                if (!wasReplaced) {
                    LOG.error("Side effect " + sideEffect + " was not found");
                }
            }
            else {
                ref.setValueNoExternalWrites(newValue, Optional.empty(), triggerValidations, globalListener, lastProductSave);
            }

            // Here the side effect itself is passed to onSave.
            localSaveListener.onSave(sideEffect, triggerValidations, lastProductSave);
        }
    }

    /**
     * Represents a named action with flags for flow change and validation.
     */
    public static final class Action {

        public static final String TAG_NAME = "action";

        private final String name;
        private final Id id;
        private final boolean triggerFlowChange;
        private final boolean triggerValidation;


        public Action(String name, Id id, boolean triggerFlowChange, boolean triggerValidation) {
            this.name = PortablePreconditions.checkNotNull(name);
            this.id = PortablePreconditions.checkNotNull(id);
            this.triggerFlowChange = triggerFlowChange;
            this.triggerValidation = triggerValidation;
        }

        public String getName() {
            return name;
        }
        public Id getId() {
            return id;
        }

        public boolean triggerFlowChange() {
            return triggerFlowChange;
        }

        public boolean triggerValidation() {
            return triggerValidation;
        }

        @Override
        public int hashCode() {
            // Only id and name are hashed, matching equals, so actions that differ only in their
            // flags are equal and hash alike.
            return new PortableHashCodeBuilder().append(id).append(name).hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Action)) return false;
            Action other = (Action)obj;

            // id is not nullable
            if (this.id != other.id && !this.id.equals(other.id))
                return false;

            //name is not nullable
            if (this.name != other.name && !this.name.equals(other.name))
                return false;
            return true;
        }
        
        @Override
        public String toString() {
            return getClass().getSimpleName() + 
                    "[name:" +  name +
                    ", id:" + id +
                    "]";
        }
    }
}
