package com.talsatra.android.dui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talsatra.android.Utils;
import com.talsatra.android.database.OfflineFormManager;
import com.talsatra.android.model.forms.DynamicUserInterface;
import com.talsatra.android.model.forms.FileUploadExtraData;
import com.talsatra.android.model.forms.focus.FocusData;
import com.talsatra.android.model.forms.interfaces.FocusableView;
import com.talsatra.android.service.FormService;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.IsTypedValue;
import com.torneno.type.cdt.AbstractCdt;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.MapMaker;
import com.google.common.collect.Sets;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.namespace.QName;

/*
 * The ReevaluationEngine is the central class that controls how the data transfer between the current form, and the DUI Reevaluate protocol.
 * 
 * Includes logic for loading offline form data as well as the selection, queuing, and sending of requests to the server. 
 */
@Deprecated
public class ReevaluationEngine {
	/**
	 * The action QName, ACTION_SUBMIT and ACTION_ACCEPT are not read anywhere in this class.
	 */
	public static final QName ACTION_QNAME = new QName("action");
	public static final String ACTION_SUBMIT = "SUBMIT";
	public static final String ACTION_ACCEPT = "ACCEPT";

	// State related
	private final OfflineFormManager offlineFormManager;
	/**
	 * Every enqueued value runs through each middleware in this order; the list is immutable once
	 * the constructor builds it.
	 */
	private final List<EnqueueMiddleware> enqueueMiddlewareList;
	private ReevaluationRequestHandler handler;
	
	// Update tracking related
	private FormService.ReevaluationResponse pendingResult;	
	/**
	 * The request carrying a submit; sentUpdates is checked for it to tell whether a response or
	 * failure belongs to the submission.
	 */
	private ReevaluationRequest submissionRequest;
	/**
	 * Requests in index order that still await a value; only the leading run of SET requests moves
	 * on, so a later value never overtakes an earlier unset one.
	 */
	private final List<ReevaluationRequest> updatesWithNoValues = Lists.newArrayList();	
	/**
	 * Queued but not yet sent; adjacent entries with the same saveInto are squashed.
	 */
	private final List<ReevaluationRequest> waitingUpdates = Lists.newArrayList();
	/**
	 * The batch in flight; the waiting flag keeps it to one batch at a time.
	 */
	private final List<ReevaluationRequest> sentUpdates = Lists.newArrayList();
	
	// Needed because if the entire request is sent, sentUpdates are cleared,
	// but the data is still needed by the calling View.
	private final Set<String> lastSentUpdateIds = Sets.newHashSet();
	
	// Focus Related
	private final AtomicBoolean waiting = new AtomicBoolean(false);
	/**
	 * While set, focus events are ignored so rebuilding views does not overwrite the last focused
	 * component.
	 */
	private final AtomicBoolean renderInProgress = new AtomicBoolean(false);
	private String lastFocusedComponent = null;
	private View lastFocusedView = null;
	private final Set<String> componentsWithStashedChanges = Sets.newHashSet();

	// Component reevaluation listeners - will be cleared after calling onReevaluate
	private Queue<ReevaluationListener> componentReevaluationListeners = new LinkedList<ReevaluationListener>();

	private final Map<String, View> preservedViews = new HashMap<String, View>();
	
	// The index of the next request
	private int reevaluationRequestIndex = 0;
	
	// Indicates the engine has had changes since creation. 
	private boolean hasChanged = false;
	
	// Indicates if the engine has been initialized yet
	private boolean initialized = false;
	
	/**
	 * Cache of component data, backed by a concurrent map from GUAVA MapMaker
	 */
	private Map<String, Object> componentDataCache;
	private FocusData lastFocusData;
	
	/**
	 * Constructs a reevaluation engine with some default values.
	 * 
	 * @param offlineFormManager An offline form manager (null if not offline)
	 */
	public ReevaluationEngine(OfflineFormManager offlineFormManager) {
		// MapMaker maps reject null keys and values, so cacheComponentData throws on either.
		this.componentDataCache = new MapMaker().makeMap();
		this.offlineFormManager = offlineFormManager;
		// Set up middleware list
		this.enqueueMiddlewareList = ImmutableList.<EnqueueMiddleware>of(new DefaultEnqueueMiddleware());
	}
	
	public ReevaluationEngine(DynamicUserInterface dui, OfflineFormManager offlineFormManager) {
		this.componentDataCache = new MapMaker().makeMap();
		this.offlineFormManager = offlineFormManager;
		// Set up middleware list
		if (dui != null && dui.requiresSubmissionLocation()) {
			// Each enqueued value goes through the location middleware before the default one.
			this.enqueueMiddlewareList = ImmutableList.<EnqueueMiddleware>of(
					new SubmissionLocationMiddleware(dui.getLocationComponentId(), dui.getLocationSaveInto()),
					new DefaultEnqueueMiddleware());
		} else {
			this.enqueueMiddlewareList = ImmutableList.<EnqueueMiddleware>of(new DefaultEnqueueMiddleware());
		}
	}
	
	public boolean isOfflineForm() {
		return this.offlineFormManager != null;
	}
	
	public boolean isFormSubmitted() {
		return isOfflineForm() && this.offlineFormManager.isFormSubmitted();
	}
	
	public Set<String> getComponentsWithPendingUpdates() {
		Set<String> componentsWithPendingUpdates = Sets.newHashSet();
		for (final ReevaluationRequest r : waitingUpdates) {
			componentsWithPendingUpdates.add(r.getComponentId());
		}
		
		return componentsWithPendingUpdates;
	}
	
	public Set<String> getComponentsWithSentUpdates() {
		// Returns the live set, not a copy; its contents change on the next clearOutgoingUpdates
		// or resetState.
		return this.lastSentUpdateIds;
	}

	public void pushPreservedView(String componentId, View view) {
		preservedViews.put(componentId, view);
	}

	/**
	 * Returns null when nothing was preserved for the id; the entry is removed either way.
	 */
	public View popPreservedView(String componentId) {
		View view = preservedViews.get(componentId);
		preservedViews.remove(componentId);
		return view;
	}

	public boolean isPreservedView(String componentId) {
		return preservedViews.containsKey(componentId);
	}

	/**
	 * Used for clearing any state that may still exist from DUI inside the engine
	 */
	public void resetState() {
		this.preservedViews.clear();
		this.lastSentUpdateIds.clear();
	}
	
	private boolean isHandlerOffline() {
		return handler != null && handler.isCurrentlyOffline();
	}
	
	public boolean isComponentLoading(final String componentId) {
		// Don't enable loading when offline
		if (componentId == null || isHandlerOffline()) {
			return false;
		}
		
		final Predicate<ReevaluationRequest> p = new Predicate<ReevaluationRequest>() {
			public boolean apply(ReevaluationRequest request) {
				return componentId.equals(request.getComponentId());
			}
		};
		// A component counts as loading while any of its requests is queued or in flight.
		if(Iterables.any(waitingUpdates, p) || Iterables.any(sentUpdates, p)) {
			return true;
		}
		
		return false;
	}
	
	public String getUploadedFilePath(Long documentId) {
		if (isOfflineForm()) {
			return offlineFormManager.getUploadedDocumentPath(documentId);
		} else {
			return null;
		}
	}
	
	public void stashChanges(String componentId) {
		this.componentsWithStashedChanges.add(componentId);
	}
	
	private boolean hasStashedChanges(String componentId) {
		if (this.componentsWithStashedChanges.contains(componentId)) {
			this.componentsWithStashedChanges.remove(componentId);
			return true;
		}
		return false;			
	}
	
	/**
	 * Register a handler with this ReevaluationEngine. The ReevaluationEngine will initialize with the 
	 * current state (if necessary),process any updates with no values, and reevaluate any open updates
	 * 
	 * @param handler The new handler
	 */
	public void registerRequestHandler(ReevaluationRequestHandler handler) {
		// Set before initialize, because initialize can call valueReady, and nothing is sent
		// without a handler.
		this.handler = handler;
		
		if (!initialized) {
			initialize();
		}
		
		// Process post actions
		if (pendingResult != null) {
			// A response held back while values were missing is retried now that a handler can
			// receive it.
			waitForValueUpdates(pendingResult);
		}
		if (waitingUpdates.size() > 0) {
			// Sends updates that were queued while no handler was registered.
			reevaluate(false);
		}	
	}
	
	public void deregisterRequestHandler() {
		this.handler = null;
	}
	
	private void initialize() {
		initialized = true;
		
		if (offlineFormManager != null) {
			List<ReevaluationRequest> pendingRequests = offlineFormManager.getPendingReevaluationRequests();
			if (pendingRequests.isEmpty()) {
				// With nothing pending, numbering resumes from the stored next index.
				reevaluationRequestIndex = offlineFormManager.getNextReevaluationIndex();
			} else {
				// Numbering continues after the last pending request, e.g. a last index of 7 makes
				// the next request 8.
				reevaluationRequestIndex = pendingRequests.get(pendingRequests.size() - 1).getIndex().intValue() + 1;
				updatesWithNoValues.addAll(pendingRequests);
				// Restored requests that already hold values are queued at once; unset ones wait
				// for their setters.
				valueReady();
			}
		}
	}
	
	public void forceReevaluation() {
		this.reevaluate(true);
	}
	
	/**
	 * Register an asynchronous view preparation. If all call backs have been completed and a handler
	 * has been registered, immediately apply the changes. If not, wait for existing call backs to resolve
	 * first.
	 * 
	 * @param pendingResult An instance of pending updates based on the current response from the server
	 */
	public void waitForValueUpdates(FormService.ReevaluationResponse pendingResult) {
		// A response is held while any request lacks a value, and only the latest one is kept;
		// valueReady retries it as values arrive.
		if(!updatesWithNoValues.isEmpty()) // Either pause until changes occur, or proceed
			this.pendingResult = pendingResult;
		else if (handler != null) {
			this.pendingResult = null;
			handler.applyPendingUpdate(pendingResult);
		}
	}
	
	/**
	 * Prepares a value setter with an index and no componentId or SaveInto. This is done
	 * to ensure that upload callbacks get registered in the engine.
	 * 
	 * @return The value setter
	 */
	public ReevaluationValueSetter prepareUploadClearValueSetter() {
		// Post-increment gives every request a unique, increasing index.
		return addValueSetter(ReevaluationRequest.noValue(this.reevaluationRequestIndex++));
	}
	
	public ReevaluationValueSetter bindPendingReevaluationRequest(ReevaluationRequest reevaluationRequest) {
		for (int i = 0; i < updatesWithNoValues.size(); i++) {
			ReevaluationRequest toBind = updatesWithNoValues.get(i);
			// Matched by index; returns null when no waiting request has it. The setter wraps the
			// stored request, not the argument.
			if (toBind.getIndex().equals(reevaluationRequest.getIndex())) {
				return new ReevaluationValueSetter(toBind);
			}
		}
		
		return null;
	}
	
	/**
	 * Prepares a value setter with an index for a given component. The value request must eventually be
	 * set in order for this component to receive a reevaluation, so only call this method if you expect
	 * to then set the value.
	 * 
	 * @param componentId
	 * @param saveIntoList
	 * @param extraData
	 * @return The value setter
	 */
	public ReevaluationValueSetter prepareValueSetter(String componentId, List<String> saveIntoList, final FileUploadExtraData extraData) {
		return addValueSetter(ReevaluationRequest.noValueWithSaveInto(this.reevaluationRequestIndex++, componentId, getSafeSaveInto(saveIntoList), extraData));
	}
	
	/**
	 * Sets an immediate value for the first save into expression
	 * 
	 * @param componentId The component ID affected by this update
	 * @param saveIntoList A list of save into expressions
	 * @param value The new value
	 */
	public ReevaluationRequest setValue(String componentId, List<String> saveIntoList, TypedValue value) {
		final ReevaluationRequest request = ReevaluationRequest.fromTypedValue(this.reevaluationRequestIndex++, componentId, getSafeSaveInto(saveIntoList), value);		
		addValueSetter(request);
		valueReady();
		return request;
	}
	
	/**
	 * Sets the active submission request
	 * 
	 * @param componentId The component ID affected by this update
	 * @param saveIntoList A list of save into expressions
	 * @param value The new value
	 */
	public void setSubmitValue(String componentId, List<String> saveIntoList, TypedValue value) {
		this.submissionRequest = setValue(componentId, saveIntoList, value);
		// Offline, the submission goes straight to the offline submit flow.
		if (isHandlerOffline()) {
			handleSubmission(true);
		}
	}

	
	/**
	 * Sets the active accept request
	 *
	 * @param componentId The component ID affected by this update
	 * @param saveIntoList A list of save into expressions
	 * @param value The new value
	 */
	public void setAcceptValue(String componentId, List<String> saveIntoList, TypedValue value) {
		setValue(componentId, saveIntoList, value);
		// Requires a registered handler; it is dereferenced without a check.
		handler.onFormAccepted();
	}

	/**
	 * Passes a value through each enqueue middleware
	 * @param cdt
	 * @param componentId
	 * @param saveIntoList
	 * @param value
	 */
	public void enqueueReevaluation(AbstractCdt cdt, String componentId, List<String> saveIntoList, TypedValue value) {
		for (EnqueueMiddleware middleware : enqueueMiddlewareList) {
			// The handler passed on is null when none is registered.
			middleware.process(cdt, componentId, saveIntoList, value, this, handler);
		}
	}
	
	/**
	 * Sets an immediate value for the first save into expression
	 * 
	 * @param componentId The component ID affected by this update
	 * @param saveIntoList A list of save into expressions
	 * @param newValue The new typed value
	 */
	public void setValue(String componentId, List<String> saveIntoList, IsTypedValue newValue) {
		Datatype type = newValue.datatype();
		Object rawValue = newValue.value();
		final TypedValue value = new TypedValue(type.getId(), rawValue);
		setValue(componentId, saveIntoList, value);
	}

	/**
	 * Instantiates a value setter and adds it to the updatesWithNoValues list.
	 * 
	 * @param updateRequest
	 * @return The value setter
	 */
	private ReevaluationValueSetter addValueSetter(ReevaluationRequest updateRequest) {
		hasChanged = true;
		if (isOfflineForm()) {
			// Offline, the request is persisted before it is tracked, so initialize can restore it
			// later.
			offlineFormManager.createReevaluationRequest(updateRequest);
		}
		this.updatesWithNoValues.add(updateRequest);
		return new ReevaluationValueSetter(updateRequest);
	}
	
	/**
	 * Method called when a ReevaluationValueSetter has its value set.
	 */
	protected void valueReady() {
		if(updatesWithNoValues.isEmpty()) //Nothing to do
			return;
		
		boolean makeUpdate = false;
	    // Find those requests that are ready to send
		Iterator<ReevaluationRequest> it = updatesWithNoValues.iterator();
		while (it.hasNext()) {
			ReevaluationRequest nextUpdate = it.next();
			// Stop at the first request without a value so requests leave in index order; with
			// index 3 unset and 4 set, neither moves until 3 is set.
			if(nextUpdate.getState() != ReevaluationRequest.State.SET)
				break;
			addRequestToQueue(nextUpdate);
			it.remove();
			makeUpdate = true;
		}
		
		if(makeUpdate) {
			// Always apply post action if we made an update
			if (pendingResult != null) {
				// The held response is applied only if no unset requests remain.
				waitForValueUpdates(pendingResult);
			}
			
			// Reevaluate
			reevaluate(false);
		}
	}
	
	/**
	 * Add a single reevaluation request to the queue
	 * 
	 * @param request The new request
	 */
	private void addRequestToQueue(ReevaluationRequest request) {
		// Dropped rather than queued; valueReady still removes it from updatesWithNoValues and
		// counts it as an update.
		if(Utils.isStringBlank(request.getSaveInto())) // Don't send saveInto if we don't have any targets
			return;
		
		// Special case for the previous button
		if ("PREVIOUS_BUTTON".equals(request.getSaveInto()) && this.handler != null) {
			// Handled locally and never sent; with no handler the request falls through and is
			// queued like any other.
			this.handler.onPreviousButtonClicked();
			return;
		}
		
		waitingUpdates.add(request);
		squashWaitingUpdates();
	}
	
	private void squashWaitingUpdates() {
		// Squash waitingUpdates - Compare the saveInto - if items are identical, compare the values
		// If the values differ, remove the older one (the newer value supersedes it)
		// Do this from testing from the end -> start
		// Note that handling away from the end of the list means we shouldn't worry about changing sizes
		for (int i = waitingUpdates.size() - 1; i > 0; i--) {
			ReevaluationRequest newUpdate = waitingUpdates.get(i);
			ReevaluationRequest oldRequest = waitingUpdates.get(i - 1);
			if(newUpdate.getSaveInto().equals(oldRequest.getSaveInto())) {
				if(!Objects.equal(newUpdate.getValue(), oldRequest.getValue())) // Don't squash if the same
					waitingUpdates.remove(i - 1); 
			}
		}
	}
	
	public void setRenderingInProgress(boolean inProgress) {
		renderInProgress.set(inProgress);
	}
	
	/**
	 * Hides the keyboard and clears focus from the last focused view.
	 * 
	 * @return Whether a reevaluation is currently in flight
	 */
	public boolean clearFocus() {
		if (lastFocusedView != null) {
			InputMethodManager imm = (InputMethodManager) lastFocusedView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(lastFocusedView.getWindowToken(), 0);
			lastFocusedView.clearFocus();
		}
		lastFocusedComponent = null;
		lastFocusedView = null;
		return waiting.get();
	}
	
	public boolean hasChanged() {
		return hasChanged;
	}
	
	public void componentGainedFocus(String componentId, View view) {
		// Focus events fired while views are rebuilt are ignored.
		if (renderInProgress.get()) {
			return;
		}
		this.lastFocusedComponent = componentId;
		// Focus data is only taken from a FocusableView; any other view leaves null.
		this.lastFocusData = view instanceof FocusableView ? ((FocusableView) view).getFocusData() : null;
		this.lastFocusedView = view;
	}
	
	public void componentLostFocus(String componentId, View view) {
		if (!renderInProgress.get() && componentId.equals(lastFocusedComponent)) {
			lastFocusedComponent = null;
			lastFocusedView = null;
			// Apply any changes that were held back while the component had focus
			if (handler != null && hasStashedChanges(componentId) && !isComponentLoading(componentId)) {
				// Reached only when a stash mark existed, which hasStashedChanges has now cleared,
				// and none of the component's requests are queued or in flight.
				handler.updateComponentView(componentId, view);
			}
		}
	}
	
	public void clearOutgoingUpdates() {
		lastSentUpdateIds.clear();
		// Stays -1 when nothing was sent, and that value is still passed to
		// updateLastEvaluatedRequest.
		long lastIndex = -1L;
		for (ReevaluationRequest request : sentUpdates) {
			lastIndex = Math.max(lastIndex, request.getIndex().longValue());
			// Kept so the view can still find these component ids after sentUpdates is cleared.
			lastSentUpdateIds.add(request.getComponentId());
		}
		if (isOfflineForm()) {
			offlineFormManager.updateLastEvaluatedRequest(lastIndex);
		}
		sentUpdates.clear();
	}
	
	private void onReevaluationResponseReceived(boolean formSubmitted) {
		// Must be read before sentUpdates is cleared below.
		boolean containsSubmission = sentUpdates.contains(submissionRequest);
		sentUpdates.clear();
		waiting.set(false);
		// Sends anything queued while the response was outstanding; waiting has to be reset first
		// or this sends nothing.
		reevaluate(false);
		// The offline form is deleted only for a submission response whose batch carried the
		// submit request.
		if (containsSubmission && formSubmitted && isOfflineForm()) {
			offlineFormManager.deleteOfflineForm();
			handler.onOfflineFormSubmitActivated(false, null);
			submissionRequest = null;
		}
	}
	
	public void onFormSubmittedReevaluationResponseReceived() {
		onReevaluationResponseReceived(true);
	}
	
	public void onNormalReevaluationResponseReceived() {
		onReevaluationResponseReceived(false);
	}
	
	/**
	 * Puts the sent updates back at the front of the queue so they can be retried.
	 * 
	 * @param activateSubmission Whether a failed submission should be handed to the offline submission flow
	 */
	public void onReevaluationRequestFailure(boolean activateSubmission) {
		// Taken before the failed batch is re-added: a failed batch alone is not resent at once,
		// only together with updates that were already waiting.
		boolean noWaitingUpdates = waitingUpdates.isEmpty();
		boolean containsSubmission = sentUpdates.contains(submissionRequest);
		// Re-added at the front so retried values stay ahead of newer ones; squashing then lets a
		// newer value for the same saveInto replace a failed one.
		waitingUpdates.addAll(0, sentUpdates);
		squashWaitingUpdates();
		sentUpdates.clear();
		waiting.set(false);
		if (!noWaitingUpdates) {
			reevaluate(false);
		}
		// Hands a failed submission to the offline submit flow only when the caller asks and the
		// batch held it.
		handleSubmission(containsSubmission && activateSubmission);
	}
	
	private void handleSubmission(boolean activate) {
		if (activate && isOfflineForm()) {
			// The stored form is submitted only once the handler calls onValid.
			handler.onOfflineFormSubmitActivated(true, new SubmitListener() {
				@Override
				public void onValid() {
					offlineFormManager.submitOfflineForm();
				}
			});
			// Cleared after hand-off so a later response or failure is not taken as this
			// submission.
			submissionRequest = null;
		}
	}
	
	public String getLastFocusedComponent() {
		return lastFocusedComponent;
	}
	
	public FocusData getLastFocusData() {
		return lastFocusData;
	}
	
	public void cacheComponentData(String key, Object data) {
		componentDataCache.put(key, data);
	}
	
	public Object getCachedComponentData(String key) {
		return componentDataCache.get(key);
	}
	
	public void clearComponentDataCache() {
		componentDataCache.clear();
	}
	
	/**
	 * Sends the waiting updates to the handler if no reevaluation is in flight.
	 * 
	 * @param force Reevaluate even if there are no waiting updates (also clears the component data cache)
	 */
	protected void reevaluate(boolean force) {
		// A forced reevaluation drops cached component data even if no batch is sent.
		if (force) {
			clearComponentDataCache();
		}
		// One batch in flight at a time; force sends even an empty batch.
		if (handler != null && !waiting.get() && (!waitingUpdates.isEmpty() || force)) {
			waiting.set(true);
			sentUpdates.clear();
			sentUpdates.addAll(waitingUpdates);
			waitingUpdates.clear();
			// Listeners run once for the batch being sent and are then discarded; later listeners
			// wait for the next batch.
			for (ReevaluationListener listener : componentReevaluationListeners) {
				listener.onReevaluate();
			}
			componentReevaluationListeners.clear();
			// The field itself is passed; it is cleared when the response or failure arrives.
			handler.performReevaluation(sentUpdates);
		}
	}
	
	public File getOfflineFile(String fileName) {
		if (isOfflineForm()) {
			return offlineFormManager.getFormUploadFile(fileName);
		}
		return null;
	}
	
	private String getSafeSaveInto(List<String> saveIntoList) {
		if (saveIntoList != null && !saveIntoList.isEmpty()) {
			// Only the first saveInto is used; a null or empty list gives null.
			return saveIntoList.get(0);
		}
		return null;
	}
	
	public void addComponentReevaluationListener(ReevaluationListener listener) {
		// Null listeners are rejected here rather than when reevaluate runs them.
		Preconditions.checkNotNull(listener);
		componentReevaluationListeners.add(listener);
	}
	
	public interface SubmitListener {
		void onValid();
	}
	
	/**
	 * Sets the value of a prepared reevaluation request and notifies the engine.
	 */
	public class ReevaluationValueSetter {
		private ReevaluationRequest updateRequest;
		
		private ReevaluationValueSetter(ReevaluationRequest updateRequest) {
			Preconditions.checkNotNull(updateRequest);
			this.updateRequest = updateRequest;
		}
		
		public void setUploadFile(File file) {
			// The offline flag decides whether the UUID prefix is stripped from the file name.
			updateRequest.setUploadFile(file, isOfflineForm());
			if (isOfflineForm()) {
				offlineFormManager.updateReevaluationRequest(updateRequest);
			}
		}
		
		public void updateExtraData(FileUploadExtraData extraData) {
			updateRequest.setExtraData(extraData);
			if (isOfflineForm()) {
				offlineFormManager.updateReevaluationRequest(updateRequest);
			}
		}
		
		public FileUploadExtraData getExtraData() {
			return updateRequest.getExtraData();
		}
		
		private void set(String componentId, String saveInto, TypedValue value) {
			// Each request can be set once; a request already SET, including a restored one,
			// throws.
			if (updateRequest.getState() != ReevaluationRequest.State.UNSET) {
				throw new IllegalStateException("apply() can only be called once per request.");
			}
			// Any earlier error is dropped from the in-memory request before the new value is
			// stored.
			updateRequest.clearError();
			updateRequest.setValue(componentId, saveInto, value);
			if (isOfflineForm()) {
				offlineFormManager.updateReevaluationRequest(updateRequest);
			}
			// May send this request and any following set ones, in index order.
			valueReady();
		}
		
		public void set(TypedValue value) {
			set(updateRequest.getComponentId(), updateRequest.getSaveInto(), value);
		}
		
		public void set(String componentId, IsTypedValue newValue, List<String> saveIntoList) {
			Datatype type = newValue.datatype();
			Object rawValue = newValue.value();
			set(componentId, new TypedValue(type.getId(), rawValue), saveIntoList);
		}
		
		public void set(String componentId, TypedValue value, List<String> saveIntoList) {
			set(componentId, getSafeSaveInto(saveIntoList), value);
		}
		
		public void setError(String error) {
			// The error is only persisted offline; the in-memory request is left unchanged.
			if (isOfflineForm()) {
				offlineFormManager.updateRequestError(updateRequest, error);
			}
		}
	}
	
	public interface ReevaluationRequestHandler {
		void applyPendingUpdate(FormService.ReevaluationResponse pendingResult);
		
		TypedValue getMostRecentLocation();
		
		boolean isCurrentlyOffline();
		
		void onFormAccepted();
		
		void onOfflineFormSubmitActivated(boolean activated, SubmitListener listener);
		
		void onPreviousButtonClicked();
		
		void performReevaluation(List<ReevaluationRequest> requests);
		
		void updateComponentView(String componentId, View view);
	}
	
	public interface ReevaluationListener {
		void onReevaluate();
	}
	
	interface EnqueueMiddleware {
		void process(AbstractCdt cdt, String componentId, List<String> saveIntoList, TypedValue value, ReevaluationEngine engine,
				ReevaluationRequestHandler handler);
	}
}
