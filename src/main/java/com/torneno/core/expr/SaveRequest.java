package com.torneno.core.expr;

import com.torneno.core.API;
import com.torneno.core.data.Record;
import com.torneno.core.expr.exceptions.DismissalEvent;
import com.torneno.core.expr.exceptions.SaveNotFoundEvent;
import com.torneno.core.expr.portable.ConvertToTalsatraExpression;
import com.torneno.core.expr.portable.PortableNamedTypedValue;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.util.PortableHashCodeBuilder;
import com.torneno.core.util.PortablePreconditions;
import com.torneno.core.util.PortableStrings;
import com.torneno.tempo.util.FeatureContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A Request to Save a Value
 *
 * See {@link SaveCompleted} and {@link SaveNotFoundEvent}
 */
public final class SaveRequest {
    /**
     * Separator between the assign id and the assigned value in {@link #toString()}.
     */
    private static final String LEFT_ARROW = " ← ";

    private static final Logger LOG = LoggerFactory.getLogger(SaveRequest.class);

    /*
     * The thread that created this request; distance checks only apply on this thread.
     */
    private final Thread saveThread = Thread.currentThread();

    /**
     * Filled by onAppliedSave in application order and handed to the event built in handled. Null
     * entries are rejected.
     */
    private final List<LocalSideEffect> sideEffects = new ArrayList<>();

    private final Id assignId;

    private final Value assignValue;

    /**
     * The trap id, or null if the save target contains "!".
     */
    private final String trapId;

    private final EvalPathSegmentEncoder context;
    private boolean handled;

    /**
     * Current distance to the activation point of this save.
     */
    private int distanceToActivationPoint;

    private Record fullSave;

    /**
     *  True if this save request is the end of a save batch.
     */
    private final boolean isBatchEnd;

    /**
     * Used only by onNewAssignValue. It copies the ids and context, always drops fullSave and
     * isBatchEnd, and starts with no side effects, unhandled and at distance 0.
     */
    private SaveRequest(Id assignId, Value assignValue, String trapId, EvalPathSegmentEncoder context) {
        this.assignId = assignId;
        this.assignValue = assignValue;
        this.trapId = trapId;
        this.context = context;
        this.fullSave = null;
        this.isBatchEnd = false;
    }

    /**
     * Constructor for the SaveRequest.
     *
     * @param trapId         the save target
     * @param assignValue    the value to save
     * @param context        the context
     * @param fullSave       the full save record, may be null
     * @param isBatchEnd     whether this request ends a save batch
     */
    public SaveRequest(String trapId, Value assignValue, TalsatraScriptContext context, Record fullSave, boolean isBatchEnd) {
        this.trapId = getTrapId(trapId);
        // Targets containing "!" keep their full text in a plain Id, while other targets are
        // parsed. For "a!b" the trap id is null, but the assign id still carries "a!b".
        this.assignId = this.trapId == null ? new Id(trapId) : new Id(Domain.PARSE, this.trapId);
        this.assignValue = assignValue;
        this.context = context;
        this.fullSave = fullSave;
        this.isBatchEnd = isBatchEnd;
    }

    /**
     * Builds a request without a full save record, so getWorldState and setWorldState throw for
     * it.
     */
    public SaveRequest(String trapId, Value assignValue, EvalPathSegmentEncoder context) {
        this.trapId = getTrapId(trapId);
        this.assignId = this.trapId == null ? new Id(trapId) : new Id(Domain.PARSE, this.trapId);
        this.assignValue = assignValue;
        this.context = context;
        this.fullSave = null;
        this.isBatchEnd = false;
    }

    public final void onAppliedSave(LocalSideEffect localSideEffect) {
        PortablePreconditions.checkNotNull(localSideEffect);
        sideEffects.add(localSideEffect);
    }

    /**
     * Returns a new request and leaves this one unchanged. Side effects already applied to this
     * request are not carried over.
     */
    public SaveRequest onNewAssignValue(Value newValue) {
        return new SaveRequest(assignId, newValue, trapId, context);
    }

    /**
     * @param value
     * @return SaveEvent
     */
    @Deprecated
    public static SaveRequest generateSaveRequest(PortableNamedTypedValue value, TalsatraScriptContext context) {
        String trapId = value.getName();
        if (PortableStrings.isNullOrEmpty(trapId)) {
            return null;
        }
        trapId = SaveEncryption.prepareSaveForServer(trapId, context);
        Value assignValue = API.typedValueToValue(value);
        return new SaveRequest(trapId, assignValue, context, null, false);
    }

    public static SaveRequest createSaveRequest(String trapId, Value assignValue, TalsatraScriptContext context) {
        if (PortableStrings.isNullOrEmpty(trapId)) {
            return null;
        }
        // Null or empty targets yield no request. The prepared form, not the given target, is what
        // the trap id and assign id are derived from.
        trapId = SaveEncryption.prepareSaveForServer(trapId, context);
        return new SaveRequest(trapId, assignValue, context);
    }

    public static SaveRequest createSaveRequest(String trapId, Value assignValue, TalsatraScriptContext context, Record fullSave, boolean isBatchEnd) {
        if (PortableStrings.isNullOrEmpty(trapId)) {
            return null;
        }
        trapId = SaveEncryption.prepareSaveForServer(trapId, context);
        return new SaveRequest(trapId, assignValue, context, fullSave, isBatchEnd);
    }


    private String getTrapId(String trapId) {
        // Null or empty ids and ids containing "!" have no trap id
        return PortableStrings.isNullOrEmpty(trapId) || trapId.contains("!")
                ? null : trapId;
    }

    /**
     * Offer this save up to a listener and mark it as handled. If the listener throws a
     * {@link DismissalEvent}, the request is marked as handled and the event is rethrown;
     * otherwise {@link SaveCompleted} is signalled.
     *
     * @param context     the context for the event
     * @param listener    the listener to receive the event
     */
    public void handled(TalsatraScriptContext context, LocalSideEffectListener listener) {
        // Paired with endMethod in the finally block, so the scope closes on every exit, including
        // a rethrown dismissal.
        FeatureContext.beginMethod(SaveRequest.class, "handled");
        try {
            // A second call is rejected whatever the first call's outcome was.
            if (handled) {
                throw new IllegalArgumentException("Already marked as handled. " + this);
            } else if (listener != null) {
                SaveRequestEvent saveRequestEvent = new SaveRequestEvent(context, trapId != null ? trapId : assignId.getName(), sideEffects);
                try {
                    context.onSaveRequest();
                    listener.onSaveRequest(saveRequestEvent);
                } catch (DismissalEvent e) {
                    // A dismissal still counts as handling, so a second call fails, but
                    // SaveCompleted is not signalled.
                    handled = true;
                    throw e;
                }
            }

            // This is also reached with a null listener, so such a request is still marked handled
            // and signals completion. Exceptions other than a dismissal leave it unhandled.
            handled = true;
            SaveCompleted.signal();

        } finally {
            FeatureContext.endMethod();
        }
    }

    protected EvalPathSegmentEncoder getEvalPathSegmentEncoder() {
        return context;
    }

    public boolean isHandled() {
        return handled;
    }

    public String getTrapId() {
        return trapId;
    }

    public Id getAssignId() {
        return assignId;
    }

    public Value getAssignValue() {
        return assignValue;
    }

    public Record getFullSave() {
        return fullSave;
    }

    public boolean isBatchEnd() {
        return isBatchEnd;
    }

    public boolean doesTrapIdStartWith(String path) {
        return EvalPath.isPrefix(getTrapId(), path);
    }

    /**
     * Terminates save mode if the given distance is larger than the current one,
     * or reduces the current distance if the given one is smaller.
     *
     * @see #setDistanceToActivationPoint(int)
     */
    public void assertStillOnSavePath(int newDistance) {
        // The distance is captured per request, so calls from other threads never end save mode or
        // change the distance.
        if (!Thread.currentThread().equals(saveThread)) {
            // Only checked on the thread that created this request
            return;
        }

        int currentDistance = this.distanceToActivationPoint;
        // Example: with a distance of 5, a new distance of 7 ends save mode, 3 lowers the distance
        // to 3, and 5 changes nothing. The distance starts at 0 until it is set, so any positive
        // new distance ends save mode.
        if (newDistance > currentDistance) {
            LOG.debug("Terminating save mode: new distance {}, current distance {}", newDistance, distanceToActivationPoint);

            // The request is marked handled before the signal, so it reads as handled even though
            // no save completed.
            handled = true;
            SaveNotFoundEvent.signal();
        } else if (newDistance < currentDistance) {
            LOG.debug("Reducing distance from {} to {}", currentDistance, newDistance);
            distanceToActivationPoint = newDistance;
        }
    }

    public void setDistanceToActivationPoint(int newDistance) {
        LOG.debug("Changing distance from {} to {}", distanceToActivationPoint, newDistance);
        distanceToActivationPoint = newDistance;
    }


    @Override
    public String toString() {
        StringBuilder string = new StringBuilder();
        if (assignId != null) {
            string.append(assignId.toString());
        }
        else if (trapId != null) {
            string.append("<trap on " + trapId + ">");
        }
        if (assignValue != null) {
            string.append(LEFT_ARROW).append(ConvertToTalsatraExpression.of(assignValue));
        }
        return string.toString();
    }

    /**
     * Equality and hashCode cover assignId, assignValue, trapId and handled only. Side effects,
     * fullSave, isBatchEnd and distance are ignored. Marking a request handled changes its hash.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SaveRequest)) {
            return false;
        }
        SaveRequest other = (SaveRequest)obj;
        if (!Objects.equals(this.assignId, other.assignId)) {
            return false;
        }
        if (!Objects.equals(this.assignValue, other.assignValue)) {
            return false;
        }
        if (!Objects.equals(this.trapId, other.trapId)) {
            return false;
        }
        if (!Objects.equals(this.handled, other.handled)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return PortableHashCodeBuilder.hash(this.assignId, this.assignValue, this.trapId, this.handled);
    }

    /**
     * Retrieves the worldState field of the full save object
     * @return value of the worldState field
     */
    public Record getWorldState() {
        // Only requests built with a full save record support world state access.
        if (fullSave == null) {
            throw new IllegalStateException("Unable to access worldState without a fullSave object.");
        }
        return (Record) fullSave.get("worldState");
    }

    /**
     * Sets the worldState field of the full save object
     * @param worldState the worldState to add to the fullSave
     */
    public void setWorldState(Record worldState) {
        if (fullSave == null) {
            throw new IllegalStateException("Unable to access worldState without a fullSave object.");
        }
        // A null world state fails with NullPointerException here. The field is reassigned to the
        // record that set returns.
        Value worldStateValue = worldState.getType().valueOf(worldState);
        this.fullSave = fullSave.set("worldState", worldStateValue);
    }

}
