package com.torneno.sail;

import com.torneno.core.data.Dictionary;
import com.torneno.core.data.Record;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.TalsatraScriptContextTop;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvalPathSegmentEncoder;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.LocalSideEffect;
import com.torneno.core.expr.Parse;
import com.torneno.core.expr.SaveCompleted;
import com.torneno.core.expr.SaveFailedEvent;
import com.torneno.core.expr.SaveRequest;
import com.torneno.core.expr.SaveRequestEvent;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.exceptions.DismissalEvent;
import com.torneno.core.expr.exceptions.RestoreContextEvent;
import com.torneno.core.expr.exceptions.SaveNotFoundEvent;
import com.torneno.core.expr.exceptions.SaveOperatorRuntimeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.cdt.SaveRequestConstants;
import com.torneno.core.expr.portable.cdt.UiConfigConstants;
import com.torneno.core.expr.portable.repository.FunctionRepository;
import com.torneno.core.expr.tree.TimerInterval;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.core.sail.UiSourceBindings;
import com.torneno.core.util.FluentRecord;
import com.torneno.exceptions.EvaluationEpochOverflowException;
import com.torneno.sail.async.AsyncEvaluationCompletionStatusService;
import com.torneno.sail.contracts.NestedUiSourceUpdater;
import com.torneno.sail.contracts.SailFeatureContextTracker;
import com.torneno.sail.contracts.SailFileUploadHandler;
import com.torneno.sail.contracts.SailPreviousUiConfig;
import com.torneno.sail.contracts.SailReevaluationMetricFactory;
import com.torneno.sail.contracts.SailXrayLogger;
import com.torneno.sail.portable.SaveRequestGenerator;
import com.torneno.tracing.CloseableSpan;
import com.torneno.type.TalsatraTypeLong;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Runs the events triggered by applying updates and re-evaluates the model and
 * calculates the SailUserInterface to return.
 */
public class UserInterfaceGenerator {
    public static final String ATTRIBUTES = "@attributes";
    private static final String DIALOG_OPEN_SAVE_RULE_NAME = "dialogopensave";
    private static final String IS_LOAD_ASYNC_NO_CONTENT_RESPONSE_FT = "ae.ui-flexibility.loadAsyncNoContentResponse.enabled";
    private static final String NAMED_TYPED_VALUE_NAME_KEY = "name";
    private static final String NAMED_TYPED_VALUE_VALUE_KEY = "value";
    private static final String WRONG_TYPE_FOR_DIALOG_SAVES =
        "Expected %s to be a Dictionary, but instead it was of type: %s. That should never happen.";
    private static final Logger LOG = LoggerFactory.getLogger(UserInterfaceGenerator.class);
    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    public static final Long ASYNC_NULL_UI_FLAG = -77L;
    public static final QName NAMED_TYPED_VALUE_QNAME = new QName("http://www.talsatra.com/ae/types/2009", "NamedTypedValue");

    private final UiSource uiSource;
    private Parse parsedUiExpression;
    private final TalsatraScriptContext context;
    private final NestedUiSourceUpdater nestedUiSourceUpdater;
    private final SailXrayLogger sailXrayLogger;
    private final SailFeatureContextTracker sailFeatureContextTracker;
    private final SailFileUploadHandler sailFileUploadHandler;
    private final EvalPath initialEvalPath;
    private final boolean isOfflineForm;
    private final AsyncEvaluationCompletionStatusService asyncEvaluationCompletionStatusService;

    private final TalsatraBindings bindings;
    private ReevaluationMetrics.Snapshot uiPerformanceMetrics;
    private final List<SaveRequest> updates;

    UserInterfaceGenerator(UiSource uiSource, SailPreviousUiConfig existingUiConfig, Parse parse, TalsatraScriptContext context,
                           NestedUiSourceUpdater nestedUiSourceUpdater, SailXrayLogger sailXrayLogger,
                           SailFeatureContextTracker sailFeatureContextTracker, SailFileUploadHandler sailFileUploadHandler,
                           SailReevaluationMetricFactory reevaluationMetricFactory) {
        this.uiSource = uiSource;
        this.parsedUiExpression = parse;
        this.context = context;
        this.nestedUiSourceUpdater = nestedUiSourceUpdater;
        this.sailXrayLogger = sailXrayLogger;
        this.sailFeatureContextTracker = sailFeatureContextTracker;
        this.sailFileUploadHandler = sailFileUploadHandler;
        this.initialEvalPath = uiSource.getInitialEvalPath().initializeUserInterfaceGenerator(context);
        this.isOfflineForm = uiSource.getSailClientState().forceSerialSaveProcessingForDynamicOffline();
        this.asyncEvaluationCompletionStatusService = uiSource.getSailEnvironment().asyncEvaluationCompletionStatusService();
        this.bindings = context.getBindings();
        this.uiPerformanceMetrics = reevaluationMetricFactory.createSnapshot(ReevaluationMetrics.Kind.UI);
        Value updateValues = null;
        if (existingUiConfig != null) {
            updateValues = existingUiConfig.getUpdates();
        }

         // Any failure while recording is logged only at debug level, so construction always
         // continues.
         try {
            Value flowShouldRecordUpdates = context.getBindings().get(UiSourceBindings.FLOW_SHOULD_RECORD_UPDATES);
            if (updateValues != null && flowShouldRecordUpdates != null && flowShouldRecordUpdates.booleanValue()) {
                addUpdatesToBindingsIfRecording(context, updateValues);
            }
        } catch (Exception e) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Exception thrown calling addUpdatesToBindingsIfRecording", e);
            }
        }

        // Convert the SaveRequest to a List of SaveRequests.
        this.updates = toSaveRequestLists(updateValues, existingUiConfig);
    }

    /**
     * The whole update value is appended to the recorded list as one entry. With two recorded
     * entries, a new three-element array is built and the new entry goes at index 2. The old array
     * is copied, not grown.
     */
    private void addUpdatesToBindingsIfRecording(
        TalsatraScriptContext context, Value updateValues) {
        Value oldRecordedUpdates = context.getBindings().get(UiSourceBindings.FLOW_RECORDED_USER_UPDATES);
        Variant newUpdate = new Variant(Type.VARIANT.valueOf(new Variant(updateValues)));
        Variant[] newRecordedUpdateVariants;

        if (oldRecordedUpdates == null || oldRecordedUpdates.isNull()) {
            newRecordedUpdateVariants =
                new Variant[] {newUpdate};
        } else {
            Variant[] oldRecordedUpdateVariants =
                (Variant[]) oldRecordedUpdates.getValue();

            newRecordedUpdateVariants =
                new Variant[oldRecordedUpdateVariants.length + 1];

            int numOldRecordedUpdates = oldRecordedUpdateVariants.length;
            System.arraycopy(oldRecordedUpdateVariants, 0, newRecordedUpdateVariants, 0, numOldRecordedUpdates);
            newRecordedUpdateVariants[numOldRecordedUpdates] = newUpdate;
        }

        Value newRecordedUpdates = Type.LIST_OF_VARIANT.valueOf(newRecordedUpdateVariants);
        context.getBindings().set(UiSourceBindings.FLOW_RECORDED_USER_UPDATES, newRecordedUpdates);
    }

    /**
     * A null action, meaning no active action for the trap, never needs an up-to-date validation
     * state.
     */
    private boolean actionDoesNotRequireUpToDateValidationState(SaveRequestEvent.Action action) {
        return action == null
            || (!action.triggerFlowChange()
                && !action.triggerValidation()
        );
    }

    /*
     * Applies the updates and generates the resulting user interface.
     */
    final Value generateUserInterface(boolean isPartialEval) {

        // With no updates, the UI is evaluated once with nothing to save.
        if (updates.isEmpty()) {
            return generateUserInterface(updates, isPartialEval);
        }

        boolean noContentResponseFeatureEnabled = isFeatureEnabled(IS_LOAD_ASYNC_NO_CONTENT_RESPONSE_FT);
        boolean supportsNoContentResponse = uiSource.getSailClientState().getFeatures().supportsNoContentResponse();
        // When the feature is on, the client accepts it, and every update is a pending async poll,
        // the UI is not evaluated at all. A UiConfig carrying only the flag value and the URI info
        // is returned instead.
        if (noContentResponseFeatureEnabled && supportsNoContentResponse
            && hasOnlyPendingAsyncRequests(updates)) {

            Type uiConfigType = Type.getType(UiConfigConstants.QNAME);
            return uiConfigType.valueOf(
                FluentRecord.create(uiConfigType).put(
                        "ui",
                        Type.INTEGER.valueOf(Math.toIntExact(ASYNC_NULL_UI_FLAG)))
                    .put("uriInfo", context.getBindings().get(UiSourceBindings.ENV_URI_INFO)).toRecord()
            );
        }

        boolean batchRequestOptimizationEnabledForOfflineForms = Value.TRUE.equals(
            context.getBindings().get("offlineBatchedRequestsOptimizationEnabled"));

        if (batchRequestOptimizationEnabledForOfflineForms) {
            LOG.info("Batched request optimization for offline forms is enabled");
        }

        if (isOfflineForm) {
            // This reports one less than the number of updates; three updates report 2.
            sailXrayLogger.notifyOfflineEvaluationCount(updates.size() - 1);
        }

        // Without batching, an offline form gets one full evaluation per update. Only the last UI
        // value is returned, but every run leaves its binding changes behind.
        if (isOfflineForm && !batchRequestOptimizationEnabledForOfflineForms) {
            Value value = null;
            for (SaveRequest u : updates) {
                value = generateUserInterface(ImmutableList.of(u), isPartialEval);
            }
            return value;
        }

        // Consecutive requests whose action needs no up-to-date validation state are collected and
        // evaluated together. A request that triggers validation or a flow change, or that ends a
        // batch, first flushes the collected ones and then runs alone. For example, plain A and B,
        // then validating C, then plain D give three evaluations: [A, B], [C], [D]. The result of
        // the last evaluation is returned.
        List<SaveRequest> validRequests = new ArrayList<>();
        Map<String, String> evalPathToActiveActionName =
            context.getValidationLifeCycle().getEvalPathToActiveActionName(bindings);

        Value lastUiReturnValue = null;
        for (SaveRequest u : updates) {
            String trapId = String.valueOf(u.getTrapId());
            // Check if button is in the set of potential actions that the user is requiring
            String activeActionName = evalPathToActiveActionName.get(trapId);
            SaveRequestEvent.Action button = uiSource.nameToAction.get(activeActionName);

            boolean actionDoesNotRequireUpToDateValidationState = actionDoesNotRequireUpToDateValidationState(button);
            // If action does not require up to date validation, add it to valid list
            if (actionDoesNotRequireUpToDateValidationState && !u.isBatchEnd()) {
                validRequests.add(u);
                continue;
            }

            // If the action is a triggerValidation, we incrementing validationLifeCycleId
            if (button != null && button.triggerValidation()) {
                // The validation life cycle id binding must be set and hold an Integer here, or
                // this cast fails. The increment happens before any pending batch is flushed
                // below.
                int validationLifeCycleIdVal = ((Integer) context.getBindings().get(UiSourceBindings.FLOW_VALIDATION_LIFE_CYCLE_ID).getValue()).intValue();
                context.getBindings()
                    .set(UiSourceBindings.FLOW_VALIDATION_LIFE_CYCLE_ID, Type.INTEGER.valueOf(validationLifeCycleIdVal + 1));
            }

            // If not empty IE, we run those and wipe-out
            if (!validRequests.isEmpty()) {
                // The result of this flush is discarded, but its binding changes stay for the
                // requests that follow.
                generateUserInterface(ImmutableList.copyOf(validRequests), isPartialEval);
                validRequests.clear();
            }

            // If job is a trigger, run and update eval path
            lastUiReturnValue = generateUserInterface(ImmutableList.of(u), isPartialEval);
            // Update active actions map with latest state
            evalPathToActiveActionName = context.getValidationLifeCycle().getEvalPathToActiveActionName(bindings);
        }
        // After processing all updates, check if there are any remaining valid requests
        if (!validRequests.isEmpty()) {
            lastUiReturnValue = generateUserInterface(ImmutableList.copyOf(validRequests), isPartialEval);
        }
        return lastUiReturnValue;
    }

    private Value generateUserInterface(List<SaveRequest> updateList, boolean isPartialEval) {
        String logKey = uiSource.getPerformanceLogName();
        String logContext = "";
        if (logKey != null) {
            logContext = "/" + logKey;
        }
        EvalPath p = initialEvalPath
            .appendPerformanceLogContext(logContext)
            .currentSaveRequestBatch(updateList);

        // Save metrics are captured only for partial evaluations.
        if (isPartialEval && p != null) {
            p = p.captureSaveMetrics();
        }
        // This is paired with onAfterEval, which runs in the finally block of
        // evaluateUiExpression.
        context.getValidationLifeCycle().onBeforeEval(bindings);
        // If there is an open dialog; we need to remember its eval path so when we process updates we
        // don't mistake the dialog's editor field for an editor field on the main SAIL: form.
        Optional<String> dialogOpenEvalPath = getCurrentDialogEvalPath(context);

        // Process all the Updates
        // Open up a Save Activation Point Span
        try (CloseableSpan s = context.getExpressionEnvironment().getTracer().createCloseableSpan("Save Activation")) {
            for (SaveRequest u : updateList) {
                // For dynamic offline forms, use the world state clock of each SaveRequest as the eval start time
                if (isOfflineForm) {
                    Record worldState = u.getWorldState();
                    if (worldState != null) {
                        Value clock = worldState.getValue("clock");
                        if (!Value.isNull(clock)) {
                            context.getBindings().set(UiSourceBindings.EVAL_START_TIME, clock);
                        }
                    }
                }
                // If a dialog is open and the corresponding evaluation path exists;
                // check if the SaveRequest is for a component located in the dialog
                // before processing it.
                if (dialogOpenEvalPath.isPresent() && !u.doesTrapIdStartWith(dialogOpenEvalPath.get())
                    && !uiSource.getBooleanSdxBinding("allowBackgroundUpdates", false)) {

                    // indicates that there's a dialog open and this save request doesn't come from it,
                    // so we discard the save request modifications as they're not applicable for the current state of the UI.
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("Update not applied since its source is from a component in the background");
                    }
                    continue;
                }

                processOneSaveRequest(p, parsedUiExpression, u);
            }

            // After the batch, the open dialog's stored save request is replayed on every call,
            // under a dialog eval path.
            Optional<SaveRequest> dialogOpenSaveRequest = getCurrentDialogUpdate();
            if (dialogOpenSaveRequest.isPresent()) {
                p = initialEvalPath
                    .setDialogUiEval(true)
                    .appendPerformanceLogContext(logContext + "/dialog")
                    .currentSaveRequestBatch(Collections.singletonList(dialogOpenSaveRequest.get()));
                processOneSaveRequest(p, parsedUiExpression, dialogOpenSaveRequest.get());
            }

            if (uiSource.isNestedUiSource()) {
                NestedUiSourceUpdater.EvaluateNestedUiResult nestedUiEvaluationResult =
                    nestedUiSourceUpdater.updateNestedUiSourceBeforeEvaluation(uiSource);

                // If there's a replacement, we return it to the source (rather than update the
                // UI Model Source with a new UI Model); otherwise we re-render the updated UI.
                if (!nestedUiEvaluationResult.shouldEvaluateNestedUi()) {
                    // A nested source with a replacement returns it without evaluating the UI
                    // expression. The span is still closed by the try-with-resources.
                    return nestedUiEvaluationResult.getEvaluationReplacement();
                }
            }
        }

        Value uiReturnValue = evaluateUiExpression(p, parsedUiExpression);

        if (uiSource.isNestedUiSource()) {
            nestedUiSourceUpdater.updateNestedUiSourceAfterEvaluation(uiSource, bindings, uiPerformanceMetrics, uiReturnValue);
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Generated UI: {}", uiReturnValue);
        }
        return uiReturnValue;
    }

    /*
     * Get the current open dialog's ID if there is a modal dialog. (If there are nested dialogs this returns the
     * ID of the innermost one.) If there are no open dialogs this returns an empty Optional.
     */
    private Optional<String> getCurrentDialogId() {
        Value openDlgIds = context.getBindings().get(UiSourceBindings.FLOW_DIALOG_IDS);
        if (Value.isNull(openDlgIds)) {
            return Optional.empty();
        }
        Variant[] ids = (Variant[]) openDlgIds.getValue();
        if (ids.length == 0) {
            return Optional.empty();
        }
        // The dialog ids form a stack, and the last element is the innermost open dialog.
        Value topOfStack = ids[ids.length - 1].getRuntimeValue();
        return Optional.of((String) topOfStack.getValue());
    }

    /*
     * Get the current open dialog's SaveRequest update (from the dialog param values) if there is a modal dialog. If
     * no dialog is open, or if there was no set update found for the open dialog, then this will return an empty Optional
     */
    private Optional<SaveRequest> getCurrentDialogUpdate() {
        Optional<String> dlgId = getCurrentDialogId();
        if (!dlgId.isPresent()) {
            return Optional.empty();
        }

        // Go through and pull out data that was originally passed in to the dialog.
        Value openDlgData = context.getBindings().get(UiSourceBindings.FLOW_DIALOG_SAVE_REQUESTS).getRuntimeValue();
        if (Value.isNull(openDlgData)) {
            return Optional.empty();
        }

        // A value that is not a Dictionary throws IllegalStateException instead of failing with a
        // cast error.
        assumeThat(TalsatraTypeLong.DICTIONARY.equals(openDlgData.getRuntimeValue().getLongType()),
            WRONG_TYPE_FOR_DIALOG_SAVES,
            UiSourceBindings.FLOW_DIALOG_SAVE_REQUESTS,
            openDlgData.getRuntimeValue().getType());

        Value openDialogDataForCurrentDialogId = ((Dictionary) openDlgData.getRuntimeValue().getValue()).get(dlgId.get());

        // A dialog id with no stored data gives an empty Optional.
        SaveRequest saveRequest = Value.isNull(openDialogDataForCurrentDialogId)
            ? null
            : SaveRequestGenerator.generateSaveRequest(
            (Record) openDialogDataForCurrentDialogId.getValue(), context, sailXrayLogger);
        return Optional.ofNullable(saveRequest);
    }

    /**
     * This is empty when no dialog is open, or when the dialog rule name cannot be encoded as a
     * path segment.
     */
    private Optional<String> getCurrentDialogEvalPath(EvalPathSegmentEncoder encoder) {
        Optional<String> dlgId = getCurrentDialogId();
        if (!dlgId.isPresent()) {
            return Optional.empty();
        }

        String dialogOpenSaveRule = encoder.encodeEvalPathSegment("\"" + DIALOG_OPEN_SAVE_RULE_NAME + "\"");
        if (dialogOpenSaveRule == null) {
            return Optional.empty();
        }

        return EvalPath.trimToLast(dlgId.get(), dialogOpenSaveRule);
    }

    private Value evaluateUiExpression(EvalPath p, Parse parse) {
        ReevaluationMetrics reevaluationMetrics = context.getExpressionEnvironment().getReevaluationMetrics();
        reevaluationMetrics.start(ReevaluationMetrics.Kind.UI);
        try {
            return doEvaluation(p.appendPerformanceLogContext("/eval"), parse, context);
        } finally {
            // The snapshot is taken before the UI metric is stopped. The finally block makes sure
            // the snapshot, the stop and onAfterEval all happen even if evaluation throws.
            uiPerformanceMetrics = reevaluationMetrics.getSnapshot();
            reevaluationMetrics.stop(ReevaluationMetrics.Kind.UI);
            context.getValidationLifeCycle().onAfterEval(bindings);
        }
    }

    /*
     * Process a single SaveRequest and update the Interface Model
     */
    private void processOneSaveRequest(EvalPath p, Parse parse, SaveRequest saveRequest) throws SaveCompleted {
        if (saveRequest.isHandled()) {
            return;
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Processing Save Request: {}", saveRequest);
        }
        String trapId = String.valueOf(saveRequest.getTrapId());

        if (context.getValidationLifeCycle().isInactiveButton(trapId)) {
            handleInactiveButton(saveRequest);
            return;
        }
        // Saves to an existing non-parse binding are applied directly, and the save evaluation is
        // skipped.
        boolean shouldSkipEvaluation = handleProgrammaticallyCreatedSaveRequest(
            saveRequest, p.getCurrentSaveRequestNotNull(), p.getSaveRequest());
        if (shouldSkipEvaluation) {
            return;
        }

        // A fresh enforcer is created for each request, so activations are counted per save.
        SingleReactionActivationEnforcer singleReactionActivationEnforcer = new SingleReactionActivationEnforcer();
        ReevaluationMetrics reevaluationMetrics = context.getExpressionEnvironment().getReevaluationMetrics();
        reevaluationMetrics.start(ReevaluationMetrics.Kind.SAVE);
        try {
            // This clears delayed executions left over from a previous request, so they are not
            // written with this one.
            context.clearDelayedExecutionContext();

            uiSource.updateLiveBindings(context.getBindings());
            // The save evaluation runs with a single reaction activation enforcer listening
            // for external side effect activations
            doSaveEvaluation(p
                    .beforeExternalSideEffectActivationListener(singleReactionActivationEnforcer)
                    .appendPerformanceLogContext("/save")
                    .localSideEffectListener(uiSource)
                    .saveRequest(saveRequest),
                parse, context);
            // A save evaluation that returns normally threw no save event, so it is handled the
            // same way as SaveNotFoundEvent.
            debugLogSaveTargetNotFound(saveRequest);
            uiSource.onSaveTargetNotFound();
        } catch (final SaveNotFoundEvent sne) {
            debugLogSaveTargetNotFound(saveRequest);
            uiSource.onSaveTargetNotFound();
        } catch (final DismissalEvent de) {
            // onSaveCompleted runs before handleDismissalEvent, because handleDismissalEvent may
            // rethrow the event.
            uiSource.onSaveCompleted(de, context, saveRequest);
            handleDismissalEvent(de);
        } catch (final SaveOperatorRuntimeException e) {
            signalSaveFailed(e, saveRequest);
        } catch (final RestoreContextEvent e) {
            // The context is restored first, so onSaveCompleted sees the restored bindings.
            handleRestoreContext(e);
            uiSource.onSaveCompleted(e, context, saveRequest);
        } catch (final SaveCompleted saveCompleted) {
            // Delayed executions are written before onSaveCompleted is told the save is done.
            context.writeDelayedExecutions();
            uiSource.onSaveCompleted(saveCompleted, context, saveRequest);
        } finally {
            reevaluationMetrics.stop(ReevaluationMetrics.Kind.SAVE);
        }
    }

    /**
     * A dismissal from an inactive button is swallowed and recorded as a validation failure. The
     * UI is not evaluated for the request.
     */
    private void handleInactiveButton(SaveRequest saveRequest) {
        SaveRequestEvent sre = new SaveRequestEvent(context, saveRequest.getTrapId(), Collections.emptyList());
        try {
            context.onSaveRequest();
            uiSource.onSaveRequest(sre);
        } catch (final DismissalEvent de) {
            sailXrayLogger.notifyOfflineFormSubmission(SailXrayLogger.OfflineFormSubmissionResult.VALIDATION_FAILURE);
        }
    }

    /**
     * Nested sources cannot swap their bindings, so restoring is refused for them.
     */
    private void handleRestoreContext(RestoreContextEvent event) {
        if (uiSource.isNestedUiSource()) {
            throw new UnsupportedOperationException(
                "Restoring the context is not supported in instances of NestedUiSource");
        }
        byte[] serializedContext = (byte[]) event.getSerializedBindings();
        TalsatraBindings restoredContext =
            uiSource.getUiStateSerializer().getBindingsFromSerializedState(serializedContext, context.getCacheKey(), true);
        // Bindings that are not serialized are copied from the current context into the restored
        // one before the swap, otherwise they would be lost.
        uiSource.copyNonserializedBindingsOnRestoreEvent(context.getBindings(), restoredContext);
        context.setBindings(restoredContext, context.getScope());
    }

    private void debugLogSaveTargetNotFound(SaveRequest saveRequest) {
        if (!LOG.isDebugEnabled()) {
            return;
        }
        LOG.debug("Save Target not found: {}. (Decoded: {})", saveRequest, EvalPath.fromCodedString(context, saveRequest.getTrapId()));
    }

    /*
     * Store any delayedExecutions that a dismissal event writes at this point to avoid losing them.
     */
    private void handleDismissalEvent(DismissalEvent de) throws DismissalEvent {
        // Delayed executions are written first, because a dismissal ends the save before the
        // normal SaveCompleted path would write them.
        context.writeDelayedExecutions();
        SaveRequestEvent.Action action = de.getAction();
        // Check to see if there is a trap update for a "profile" jump. If so, we toggle the state
        // of their profile jump.
        if (UiSource.PROFILE.equals(action)) {
            Id profileId = UiSource.PROFILE.getId();
            // This flips the profile flag: true becomes 0 and false becomes 1.
            bindings.set(profileId, Type.BOOLEAN.valueOf(!bindings.get(profileId).booleanValue() ? 1 : 0));
            return;
        }
        else if (UiSource.VALIDATE.equals(action)) {
            // Validate only resets the active requiredness list to empty and does not propagate
            // the event.
            bindings.set(UiSourceBindings.FLOW_ACTIVE_REQUIREDNESS, Type.LIST_OF_STRING.valueOf(EMPTY_STRING_ARRAY));
            return;
        }
        else if (UiSource.SUBMIT.equals(action) || UiSource.UPLOAD_FILES.equals(action)) {
            // File uploads are handled before onDismissalEvent().
            sailFileUploadHandler.handleSailFileUploads(de.getGlobalContext(), null);
            // Upload-only dismissals stop here. Submit falls through to the notifications and
            // rethrows the event.
            if (UiSource.UPLOAD_FILES.equals(action)) {
                // Clear out the uploads from the context so they don't get re-saved on the next refresh
                context.getBindings().set(UiSourceBindings.FLOW_UPLOADS, Type.DICTIONARY.valueOf((Dictionary) null));
                return;
            }
        }
        sailXrayLogger.notifySubmission();
        sailXrayLogger.notifyOfflineFormSubmission(SailXrayLogger.OfflineFormSubmissionResult.SUCCEEDED);
        uiSource.onDismissalEvent(de, context);
        // All other actions reach this point and rethrow, so the caller sees the dismissal.
        throw de;
    }

    /**
     * This method defines a strategy for dealing with SaveRequests that have really been created internally as part
     * of server-side updates to the live bindings of a component
     *
     * @param currentSaveRequest
     * @return true if the SaveRequest has been handled to indicate that evaluation should be skipped
     * @throws SaveCompleted
     */
    private boolean handleProgrammaticallyCreatedSaveRequest(SaveRequest currentSaveRequest, boolean isSyncUpdate, SaveRequest userRequest) throws SaveCompleted {
        Id id = currentSaveRequest.getAssignId();
        // Ids in the PARSE domain, and ids that are not bound, fall through to normal save
        // evaluation.
        if (Domain.PARSE != id.getDomain() && bindings.containsKey(id)) {
            Value defaultValue = bindings.get(id);
            String name = id.getName();
            LocalSideEffect sideEffect = new LocalSideEffect(name, id, defaultValue, currentSaveRequest.getAssignValue(), context);
            Value value = uiSource.onSave(sideEffect, isSyncUpdate, userRequest);
            // The value returned by onSave, not the value that was requested, is what gets stored.
            bindings.set(id, value);
            // After the save we copy this side effect to make sure there are no aliased objects on
            // the delivered save request
            LocalSideEffect sideEffectCopy = new LocalSideEffect(name, id, defaultValue == null ? null : defaultValue.clone(), value == null ? null : value.clone(), context);
            context.onSaveRequest();
            SaveRequestEvent event = new SaveRequestEvent(sideEffectCopy);
            uiSource.onSaveRequest(event);
            // In this case we skip evaluation
            return true;
        }
        return false;
    }

    /*
     * The deserialization of the update might return any of the following:
     * <ul>
     * <li>Deferred Value
     * <li>List of Deferred Values
     * <li>List of SaveRequest CDT records
     * <li>List of NamedTypedValue records
     * </ul>
     * <br>
     * We take the Value returned and extract out the List of SaveRequests.
     * Throughout the update processing we always operate on lists of SaveRequest
     * objects.
     */
    private List<SaveRequest> toSaveRequestLists(Value updateValues, SailPreviousUiConfig existingUiConfig) {
        // A missing update value, or one holding null, means there are no updates.
        if (updateValues == null || updateValues.getValue() == null) {
            return Collections.emptyList();
        }
        Long updateValuesTypeId = updateValues.getLongType();
        if (Type.DEFERRED.getTypeId().equals(updateValuesTypeId)) {
            SaveRequest saveRequest = (SaveRequest) updateValues.getValue();
            return Collections.singletonList(saveRequest);
        }
        if (Type.LIST_OF_DEFERRED.getTypeId().equals(updateValuesTypeId)) {
            // existingUiConfig is non-null here, because updateValues is only set from it. Each
            // element must be a SaveRequest.
            Object[] saveRequests = (Object[]) existingUiConfig.getUpdates().getValue();
            List<SaveRequest> saveRequestList = new ArrayList<>();
            for (Object obj : saveRequests) {
                saveRequestList.add((SaveRequest) obj);
            }
            return saveRequestList;
        }
        if (updateValuesTypeId.equals(Type.getType(SaveRequestConstants.QNAME).listOf().getTypeId())) {
            return saveRequestCdtToSaveRequestList(updateValues);
        }
        // Any other update type is rejected with UnsupportedOperationException.
        if (!updateValuesTypeId.equals(Type.getType(NAMED_TYPED_VALUE_QNAME).listOf().getTypeId())) {
            throw new UnsupportedOperationException(
                "Unsupported update list type " + Type.getType(updateValuesTypeId).getTypeName() + " =" + updateValues);
        }
        return namedTypeListToSaveRequestsList(updateValues);
    }

    private List<SaveRequest> namedTypeListToSaveRequestsList(Value updateValues) {
        Record[] saveRequestRecords = (Record[]) updateValues.getValue();
        List<SaveRequest> saveRequestList = new ArrayList<>(saveRequestRecords.length);
        for (Record recordSaveRequest : saveRequestRecords) {
            // The name is read from each record's @attributes entry, and the value is devarianted
            // before the SaveRequest is built.
            Value namedTypedValueMetadataValue = recordSaveRequest.getValue(ATTRIBUTES);
            Record namedTypedValueMetadataRecord = (Record) namedTypedValueMetadataValue.getValue();
            String name = (String) namedTypedValueMetadataRecord.get(NAMED_TYPED_VALUE_NAME_KEY);
            Value value = recordSaveRequest.getValue(NAMED_TYPED_VALUE_VALUE_KEY);
            SaveRequest saveRequest = SaveRequest.createSaveRequest(name, Devariant.devariant(value), context);
            saveRequestList.add(saveRequest);
        }
        return saveRequestList;
    }

    /* Convert List of Records to ArraySaveRequest  */
    private List<SaveRequest> saveRequestCdtToSaveRequestList(Value<Record[]> updateValues) {
        Record[] recordSaveRequests = updateValues.getValue();
        List<SaveRequest> saveRequests = new ArrayList<>(recordSaveRequests.length);
        for (Record r : recordSaveRequests) {
            SaveRequest sr = SaveRequestGenerator.generateSaveRequest(r, context, sailXrayLogger);
            saveRequests.add(sr);
        }
        return saveRequests;
    }

    private void signalSaveFailed(SaveOperatorRuntimeException ex, SaveRequest request) {
        SaveFailedEvent sfe = new SaveFailedEvent(ex, request.getTrapId());
        uiSource.onSaveFailed(sfe, context);
        // An unhandled save failure propagates out of update processing.
        if (!sfe.wasHandled()) {
            // The exception was not handled by the Save Command so rethrow the exception.
            throw ex;
        }
    }

    /*
     * Evaluates the save handler with the eval flag cleared, wrapped in SailFeatureContextTracker.trackMethod
     */
    private void doSaveEvaluation(final EvalPath p, final Parse parsedTree, final TalsatraScriptContext ctx) {
        sailFeatureContextTracker.trackMethod(UserInterfaceGenerator.class, "doSaveEvaluation",
            () -> {
                // Saves run with the eval flag off. The finally block restores it to TRUE even
                // when a save event is thrown, which is the usual way a save ends.
                ctx.getBindings().set(UiSourceBindings.FLOW_IS_EVAL, Value.FALSE);
                try {
                    // The epoch advances once per save and once per UI evaluation.
                    updateEvaluationEpoch(ctx.getBindings());
                    parsedTree.eval(p, ctx, false, false);
                } finally {
                    ctx.getBindings().set(UiSourceBindings.FLOW_IS_EVAL, Value.TRUE);
                }
            });
    }

    /*
     * Evaluates the parse tree and returns the result, wrapped in SailFeatureContextTracker.trackMethod
     */
    private Value doEvaluation(final EvalPath p, final Parse parsedTree, final TalsatraScriptContext ctx) {
        updateEvaluationEpoch(ctx.getBindings());
        return sailFeatureContextTracker.trackMethod(UserInterfaceGenerator.class, "doEvaluation", () ->
            parsedTree.eval(p, ctx, false, false));
    }

    private void updateEvaluationEpoch(TalsatraBindings bindings) {
        try {
            Value currentEvaluationEpochValue = bindings.get(UiSourceBindings.FLOW_EVALUATION_EPOCH);
            // An absent epoch starts at 1, and 41 becomes 42. Adding one to Integer.MAX_VALUE
            // throws ArithmeticException, which is rethrown as EvaluationEpochOverflowException.
            int newEvaluationEpoch = currentEvaluationEpochValue == null
                ? 1
                : StrictMath.addExact(currentEvaluationEpochValue.intValue(), 1);
            bindings.set(UiSourceBindings.FLOW_EVALUATION_EPOCH, Type.INTEGER.valueOf(newEvaluationEpoch));
        } catch (ArithmeticException e) {
            throw new EvaluationEpochOverflowException(e);
        }
    }

    /**
     * Requests without a full save are ignored. Any other request that is not an async poll means
     * there is real work to do.
     */
    private boolean hasOnlyPendingAsyncRequests(List<SaveRequest> updates) {
        for (SaveRequest update : updates) {
            if (update.getFullSave() == null) {
                continue;
            }

            if (!isAsyncPollingRequest(update)) {
                return false;
            }
        }

        Value asyncEvalsInFlight = context.getBindings().get(
            UiSourceBindings.FLOW_PREVIOUS_ASYNC_EVALS_IN_FLIGHT
        );

        if (Value.isNull(asyncEvalsInFlight)) {
            return false;
        }

        // A storage cast that yields null is treated as nothing in flight, which makes the result
        // false.
        String[] inFlight = Optional.ofNullable(Type.LIST_OF_STRING.castStorage(asyncEvalsInFlight, context))
            .orElse(new String[0]);

        // This is true only when at least one async evaluation is in flight, a status service
        // exists, and none of the in-flight tasks has completed yet.
        return inFlight.length > 0
            && asyncEvaluationCompletionStatusService != null
            && !asyncEvaluationCompletionStatusService.anyAsyncTaskCompleted(inFlight);
    }

    private boolean isAsyncPollingRequest(SaveRequest update) {
        // A request is an async poll when its full-save label equals the async timer's name.
        return Type.STRING.valueOf(TimerInterval.ASYNC_TIMER.getName()).equals(
            update.getFullSave().getValue("label")
        );
    }

    // Call into an internal rule to check if a feature is enabled.
    // Any failure is logged and treated as disabled.
    private boolean isFeatureEnabled(String featureName) {
        try {
            Evaluable isFeatureEnabledFn =
                context.getExpressionEnvironment().getFunctionRepository().getFunction("a!isFeatureEnabled", FunctionRepository.SearchMode.ANY);

            if (isFeatureEnabledFn == null) {
                return false;
            }

            // A fresh top-level context keeps the feature check away from the form's bindings.
            TalsatraScriptContextTop tempContext = TalsatraScriptContextBuilder.init().buildTop();
            Value result = isFeatureEnabledFn.eval(
                EvalPath.init().insideSystemRule(true),
                new String[]{"feature"},
                new Value[]{Type.STRING.valueOf(featureName)},
                tempContext);

            // A null result counts as disabled.
            return !Value.isNull(result) && result.booleanValue();
        } catch (ScriptException | RuntimeException e) {
            LOG.error("isFeatureEnabled call failed with error for: " + featureName);
            return false;
        }
    }

    /**
     * Throws IllegalStateException with the formatted message when the condition is false.
     */
    private static void assumeThat(final boolean condition, final String fmt, final Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(fmt, args));
        }
    }
}
