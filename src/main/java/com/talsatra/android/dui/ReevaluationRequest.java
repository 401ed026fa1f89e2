package com.talsatra.android.dui;

import com.talsatra.android.model.forms.FileUploadExtraData;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.IsTypedValue;
import com.google.common.base.Preconditions;

import java.io.File;

/**
 * The ReevaluationRequest stores the type of request to be sent to the Reevaluation endpoint.
 * <p>
 * Each ReevaluationRequest requires an index (created/incremented by the engine) and a saveInto. The index is used for ordering when multiple asynchronous updates are requested, and
 * the save into works to determine how the request updates the existing value.
 * <p>
 * As necessary, updates will be squashed so that only one request with a given saveInto (with a particular index) will be passed to the server. If the two requests direct their
 * response to different locations then each will get sent
 * <p>
 * Not all parameters must be set all at once. The constructor can create an empty request, and then individual values can be set as they are figured out
 * 
 */
public class ReevaluationRequest {
		
	/**
	 * States are stored by key(); keys 1 and 2 must stay stable for requests already saved
	 * offline.
	 */
	public static enum State {
		UNSET(1),
		SET(2);
		
		
		private int dbKey;
		
		State(int dbKey) {
			this.dbKey = dbKey;
		}
		
		public int key() {
			return this.dbKey;
		}
		
		public static State fromKey(int dbKey) {
			switch (dbKey) {
			case 1:
				return State.UNSET;
			case 2:
				return State.SET;
			}
			
			// Unknown keys throw rather than fall back to a state.
			throw new IllegalStateException("Value is not a valid State: " + dbKey);
		}
	}
	
	/**
	 * Length of a textual UUID: 32 hex digits plus 4 hyphens gives 36 characters.
	 */
	private static final int UUID_LENGTH = 36;
	
	// An index denoting the order of the request
	private Long index;
	
	// The new value
	private TypedValue value;
	
	// The state of the request
	private State state;
	
	// Where the value should get saved
	private String saveInto;
	
	// Whether the value was sent in a request
	private boolean sentRequest;
	
	// The related field
	private String componentId;
	
	private File uploadFile;
	
	private String uploadFileName;
	
	private String error;
	
	// Extra data for file uploads
	private FileUploadExtraData extraData;
	
	// The row id if created from an offline form
	private Long id;
	
	// The UUID of the form this request was generated from
	private String formUuid;

	public ReevaluationRequest(Long id, String formUuid, Long index, String componentId, String saveInto, TypedValue value, FileUploadExtraData extraData, State state, File uploadFile, String error, Boolean isOffline) {
		this.saveInto = saveInto;
		this.componentId = componentId;
		this.value = value;
		this.id = id;
		this.formUuid = formUuid;
		this.index = index;
		this.extraData = extraData;
		this.state = state;
		// Runs before error is assigned; a null file leaves uploadFile and uploadFileName unset.
		setUploadFile(uploadFile, isOffline);	
		this.error = error;
	}
	
	public void setUploadFile(File f, Boolean isOffline) {
		if (f == null) {
			// A null file is ignored, so this never clears an existing upload file.
			return;
		}
		
		this.uploadFile = f;
		
		// Offline upload file names are prefixed with a UUID
		if (isOffline != null && isOffline) {
			this.uploadFileName = f.getName().substring(UUID_LENGTH);
		}
	}
	
	public static ReevaluationRequest noValue(long index) {
		// No saveInto, so setValue(TypedValue) throws NullPointerException until the
		// three-argument setValue supplies one.
		return new ReevaluationRequest(null, null, index, null, null, null, null, State.UNSET, null, null, null);
	}
	
	public static ReevaluationRequest fromFileUpload(long index, String componentId, String saveInto, File uploadFile, boolean isOffline, FileUploadExtraData extraData) {	
		return new ReevaluationRequest(null, null, index, componentId, saveInto, null, extraData, State.UNSET, uploadFile, null, isOffline);
	}
	
	public static ReevaluationRequest noValueWithSaveInto(long index, String componentId, String saveInto, FileUploadExtraData extraData) {
		return new ReevaluationRequest(null, null, index, componentId, saveInto, null, extraData, State.UNSET, null, null, null);
	}
	
	public static ReevaluationRequest fromIsTypedValue(String componentId, String saveInto, IsTypedValue value) {
		Datatype type = value.datatype();
		Object rawValue = value.value();
		final TypedValue typedValue = new TypedValue(type.getId(),rawValue);
		// Uses index -1 instead of an engine-assigned index.
		return fromTypedValue(-1, componentId, saveInto, typedValue);
	}

	
	public static ReevaluationRequest fromTypedValue(long index, String componentId, String saveInto, TypedValue value) {
		return new ReevaluationRequest(null, null, index, componentId, saveInto, value, null, State.SET, null, null, null);
	}
	
	public static ReevaluationRequest forUpdatedForm(long index, String componentId, String saveInto, ReevaluationRequest old) {
		// Passes true for offline, so the copied file name has its UUID prefix stripped; the sent
		// flag is copied separately because the constructor does not take it.
		ReevaluationRequest request = new ReevaluationRequest(null, null, index, componentId, saveInto, old.getValue(), old.getExtraData(), old.getState(), old.getUploadFile(), old.getError(), true);
		request.sentRequest = old.isSentRequest();
		return request;
	}
	
	public static ReevaluationRequest fromTypedValue(long index, String componentId, String saveInto, TypedValue value, File f) {
		// Always treated as offline when deriving the upload file name.
		return new ReevaluationRequest(null, null, index, componentId, saveInto, value, null, State.SET, f, null, true);
	}
	
	public void setValue(String componentId, String saveInto, TypedValue newVal) {
		this.componentId = componentId;
		this.saveInto = saveInto;
		setValue(newVal);
	}
	
	public void setValue(TypedValue value) {
		// Requires a saveInto; the three-argument setValue assigns it first.
		Preconditions.checkNotNull(this.saveInto);
		this.value = value;
		// Any value, null included, moves the request to SET.
		this.state = State.SET;
	}
	
	public void markAsSent() {
		this.sentRequest = true;
	}
	
	public boolean isSentRequest() {
		return sentRequest;
	}
	
	public void setExtraData(FileUploadExtraData extraData) {
		this.extraData = extraData;
	}
	
	public String getComponentId() {
		return componentId;
	}
	
	public String getSaveInto() {
		return saveInto;
	}
	
	public TypedValue getValue() {
		return value;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public Long getId() {
		return id;
	}
	
	public void setFormUuid(String uuid) {
		this.formUuid = uuid;
	}
	
	public String getFormUuid() {
		return formUuid;
	}
	
	public Long getIndex() {
		return index;
	}
	
	public State getState() {
		return state;
	}
	
	public FileUploadExtraData getExtraData() {
		return extraData;
	}
	
	public File getUploadFile() {
		return uploadFile;
	}
	
	public String getUploadFileName() {
		return uploadFileName;
	}

	public void clearError() {
		this.error = null;
	}
	
	public String getError() {
		return error;
	}
	
	public void setError(String error) {
		this.error = error;
	}
	
	public boolean isSet() {
		return state == State.SET;
	}
	
	public boolean isUnset() {
		return state == State.UNSET;
	}
	
	@Override
	public String toString() {
		return "ReevaluationRequest [index=" + index + ", state=" + state
				+ ", componentId=" + componentId + ", value=" + value + "]";
	}
}
