/*
 * A form field that lets the user choose a file or photo, uploads it in a background task to an
 * upload servlet, and keeps the returned server file id as its value. Input from the
 * FileUploadView arrives through valueSetter, which routes it to retry, clear or new-upload
 * handling; these paths either start an UploadInlineFileTask or reset the field. uploadState is
 * shared with the view and drives submission readiness, validation and retries when the connection
 * returns. When a ReevaluationEngine is bound, a param setter must be prepared before each upload;
 * updateValue consumes it to send the id. buildInput must run before any upload, because the task
 * and state updates use the view and helper it stores.
 */
package com.talsatra.android.model.forms;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.dui.ReevaluationRequest;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.InlineFileUploadResponse;
import com.talsatra.android.model.JsonInterfaceField;
import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.ServerErrorMessage;
import com.talsatra.android.model.forms.interfaces.HasDefaultValue;
import com.talsatra.android.model.forms.interfaces.PerformsSubmissionActions;
import com.talsatra.android.model.forms.interfaces.ProvidesValue;
import com.talsatra.android.model.forms.listeners.PermissionListener;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.FormSubmissionException;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.TypeService;
import com.talsatra.android.service.http.ClientOfflineException;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.FileUploadView;
import com.talsatra.android.ui.forms.FileUploadView.FileUploadViewValue;
import com.talsatra.android.ui.forms.ValueSetter;
import com.talsatra.android.ui.tasks.PendingActionCompletedCallback;
import com.talsatra.android.ui.tasks.UploadInlineFileTask;
import com.talsatra.android.ui.utils.NoAppFoundDialogBuilderKt;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;
import javax.xml.namespace.QName;

import org.springframework.web.client.ResourceAccessException;

import timber.log.Timber;

public class FileUploadField extends Field implements ProvidesValue<File>,
    PerformsSubmissionActions, HasDefaultValue<Long>, SupportsValidation, SupportsActivityCreation,
    GridLayoutComponent, NetworkChangeReceiver.OnNetworkChangeListener, PermissionListener {

  /**
   * Attribute name looked up among the component's foreign attributes to read the accepted types.
   */
  private static final QName ACCEPT_TAG = QName.valueOf("accept");

  /**
   * Prefix for thumbnail cache keys; for file id 42 the key becomes "fileUploadThumbnail_42".
   */
  private static final String THUMB_CACHE_KEY = "fileUploadThumbnail_";

  /**
   * Filled by FileUploadField_MembersInjector when inject() runs, before the view is built and
   * before any upload task uses these services.
   */
  @Inject public IntentProvider intentProvider;

  @Inject public FormService formService;

  @Inject public FileManager fileManager;

  /**
   * Callback handed to the view; each user action (retry, clear or a new pick) comes back through
   * it.
   */
  private final ValueSetter<FileUploadViewValue> valueSetter;
  private final Uri fileUploadServlet;

  /**
   * Upload lifecycle shown by the view. IDLE_PREVIOUSLY_UPLOADED means an id is known but no local
   * preview was found, IDLE_FILE_PENDING means a file is chosen but not uploading, and
   * FAILED_OFFLINE/OFFLINE follow connection errors. COPYING_FILE is never set here, but
   * submission treats it like IN_PROGRESS.
   */
  public enum UploadState {
    IDLE,
    IDLE_PREVIOUSLY_UPLOADED,
    IDLE_FILE_PENDING,
    COPYING_FILE,
    IN_PROGRESS,
    FAILED,
    FAILED_OFFLINE,
    OFFLINE,
    SUCCESS;

    /**
     * Offline-capable forms get OFFLINE, others FAILED_OFFLINE; onGainedConnectivity retries both.
     */
    private static UploadState offline(boolean isOfflineEnabled) {
      return isOfflineEnabled ? OFFLINE : FAILED_OFFLINE;
    }
  }

  public enum AcceptType {

    IMAGE,
    SIGNATURE,
    ALL;

    /**
     * Uppercases with Locale.ROOT so "image" maps to IMAGE whatever the device locale. Unknown
     * names throw inside valueOf and are skipped, so {"image","pdf"} yields {IMAGE}. An
     * all-unknown input yields an empty set, which makes the field unsupported.
     */
    public static Set<AcceptType> valueOf(String[] types) {
      final Set<AcceptType> values = new HashSet<>();
      for (String type : types) {
        try {
          values.add(valueOf(type.toUpperCase(Locale.ROOT)));
        } catch (Exception ignored) {
        }
      }
      return values;
    }
  }

  /**
   * Starts IDLE; setDefaultValue and initializeViewState may move it before the view is shown.
   */
  private UploadState uploadState = UploadState.IDLE;
  private String identityString;
  /**
   * Set only by performSubmissionActions when an upload must finish before submit; fired once and
   * cleared in onUploadTaskComplete.
   */
  private PendingActionCompletedCallback onCompleteCallback = null;
  /**
   * Server id of the uploaded file; null until an upload succeeds, and reset to null at the start
   * of every upload task.
   */
  private Long uploadedFileId;
  private FileUploadView view;
  private ReevaluationEngine engine;
  /**
   * Non-null while a value change is pending with the engine; handleNewUpload refuses a second
   * upload while it is set, and updateValue consumes it.
   */
  private ReevaluationEngine.ReevaluationValueSetter paramSetter;
  private UploadInlineFileTask uploadTask;
  /**
   * The local selection shown in the view and sent to the upload task.
   */
  private FileUploadViewValue currentValue;
  /**
   * First server message from the last failed upload; validate shows it.
   */
  private String fileUploadErrorMessage = null;
  private FieldHelper<?> helper;
  /**
   * Defaults to all types, so fields built from JSON config accept everything.
   */
  private Set<AcceptType> acceptTypes = Collections.singleton(AcceptType.ALL);
  /**
   * Deferred, unset request from updateInitialModelValue; initializeViewState uses it once and
   * drops it.
   */
  private ReevaluationRequest pendingRequest;
  private boolean offlineEnabled;

  /**
   * Retries with the existing currentValue. With an engine but no pending param setter it stops
   * after the warning and stays IDLE_FILE_PENDING, so the next submission starts the upload
   * instead.
   */
  private void handleRetry() {
    uploadState = UploadState.IDLE_FILE_PENDING;
    this.view.setState(uploadState);
    if (engine != null && paramSetter == null) {
      Timber.w("Attempted to retry upload without a previously initialized Value Setter.");
      return;
    }

    startUploadTask();
  }

  /**
   * Cancels any running task and forgets the file. With an engine, a setter already pending for an
   * in-flight upload is reused to send the null value; otherwise a clear setter is prepared first.
   * updateValue then sends null and releases the setter.
   */
  private void handleClear() {
    if (uploadTask != null) {
      uploadTask.cancel(true);
      uploadTask = null;
    }
    uploadState = UploadState.IDLE;
    uploadedFileId = null;
    currentValue = null;

    if (engine != null) {
      if (paramSetter == null) {
        paramSetter = engine.prepareUploadClearValueSetter();
      }
      updateValue(null);
    }
  }

  private FileUploadField(String identityString, String uploadServletUrl) {
    this(identityString, Uri.parse(uploadServletUrl));
  }

  private FileUploadField(String identityString, Uri uploadServletUri) {
    this.identityString = identityString;
    this.fileUploadServlet = uploadServletUri;
    // Every user action marks the field changed before it is handled, including retries and
    // clears.
    valueSetter =
        new ValueSetter<FileUploadViewValue>() {
          @Override
          public void setValue(FileUploadViewValue value) {
            markAsChanged();

            if (value.isRetry()) {
              handleRetry();
            } else if (value.isClear()) {
              handleClear();
            } else {
              handleNewUpload(value);
            }
          }
        };
  }

  /**
   * The default is taken only when it is a Number; an Integer 17 becomes 17L with state
   * IDLE_PREVIOUSLY_UPLOADED. Any other default leaves the field IDLE.
   */
  public static FileUploadField createField(JsonInterfaceField field, String identityString) {
    final FileUploadField uploadField =
        new FileUploadField(identityString, field.getUploadServlet());
    uploadField.initializeFromJsonConfig(field);
    if (field.getDefaultValue() instanceof Number) {
      uploadField.setDefaultValue(((Number) field.getDefaultValue()).longValue());
    }
    return uploadField;
  }

  /**
   * Component-config fields have no identity string. An existing value's id is copied without a
   * state change; initializeViewState decides SUCCESS or IDLE_PREVIOUSLY_UPLOADED once an engine
   * is bound.
   */
  public static FileUploadField createField(
      com.torneno.type.cdt.FileUploadField field, Uri fileUploadServlet) {
    final FileUploadField uploadField = new FileUploadField(null, fileUploadServlet);

    uploadField.initializeFromComponentConfiguration(field);
    uploadField.acceptTypes = uploadField.getAcceptedFileUploadTypes(ACCEPT_TAG, field);
    if (field.getValue() != null) {
      uploadField.uploadedFileId = field.getValue().getId();
    }
    return uploadField;
  }

  @Override
  public void inject(ApplicationComponent injector) {
    injector.inject(this);
  }

  /**
   * An unsupported accept set returns a placeholder and leaves view null, so activity and
   * permission callbacks return early. helper and engine are stored before initializeViewState
   * because it reads both.
   */
  @Override
  public View buildInput(
      LayoutInflater inflater, ViewGroup container, FieldHelper<?> helper, ReevaluationEngine eng) {
    if (!isSupportedFileType()) {
      return inflater.inflate(R.layout.form_element_unsupported, container, false);
    }

    this.helper = helper;
    this.engine = eng;
    this.initializeViewState();

    this.view = new FileUploadView(helper.getActivity(), getId(), acceptTypes);
    // No servlet means nowhere to upload, so the view is read-only just as for a disabled or
    // read-only field.
    boolean viewIsReadOnly = isDisabled() || isReadOnly() || fileUploadServlet == null;
    view.initialize(
        viewIsReadOnly,
        this.uploadState,
        helper,
        this.currentValue,
        valueSetter,
        intentProvider,
        fileManager);

    this.engine = eng;
    if (engine != null) {
      // Tapping the upload view clears the focus held by the form
      view.setInteractionListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              engine.clearFocus();
            }
          });
    }

    return this.view;
  }

  /**
   * Runs only with an engine. A pending request with a file restores state: an error gives FAILED,
   * a null binding gives SUCCESS, otherwise OFFLINE. A known id then takes its preview from the
   * cache, else from the engine's stored path (caching it), else falls back to
   * IDLE_PREVIOUSLY_UPLOADED.
   */
  private void initializeViewState() {
    if (engine == null) {
      return;
    }

    offlineEnabled = engine.isOfflineForm();

    if (pendingRequest != null && pendingRequest.getUploadFile() != null) {
      boolean uploadError = pendingRequest.getError() != null;
      paramSetter = engine.bindPendingReevaluationRequest(pendingRequest);
      if (uploadError) {
        this.uploadState = UploadState.FAILED;
      } else if (paramSetter == null) {
        this.uploadState = UploadState.SUCCESS;
      } else {
        this.uploadState = UploadState.OFFLINE;
      }
      currentValue =
          FileUploadView.FileUploadViewValue.pick(
              pendingRequest.getUploadFile().getAbsolutePath(), null);
      currentValue.setFileName(pendingRequest.getUploadFileName());
    }
    // Cleared so rebuilding the view does not bind the same request twice.
    pendingRequest = null;

    if (uploadedFileId != null) {
      final Object cachedValue =
          helper.getTaskHolder().getCacheData(getThumbnailCacheKey(uploadedFileId));
      if (cachedValue instanceof FileUploadView.FileUploadViewValue) {
        currentValue = (FileUploadViewValue) cachedValue;
        uploadState = UploadState.SUCCESS;
      } else {
        String path = engine.getUploadedFilePath(uploadedFileId);
        if (path != null) {
          currentValue = FileUploadViewValue.pick(path, null);
          helper.getTaskHolder().addCacheData(getThumbnailCacheKey(uploadedFileId), currentValue);
          uploadState = UploadState.SUCCESS;
        } else {
          uploadState = UploadState.IDLE_PREVIOUSLY_UPLOADED;
        }
      }
    }
  }

  /**
   * Only DEFERRED values are handled; other types are ignored. An unset request is kept for the
   * next buildInput, a request with a value sets the id and preview path, and an empty value
   * clears the id.
   */
  @Override
  public void updateInitialModelValue(TypedValue value) {
    if (value == null) {
      return;
    }

    final Long instanceType = value.getInstanceType();
    final Object objectValue = value.getValue();
    if (TalsatraTypeLong.DEFERRED.equals(instanceType)) {
      final ReevaluationRequest re = (ReevaluationRequest) objectValue;
      if (re.isUnset()) {
        uploadedFileId = null;
        pendingRequest = re;
      } else if (re.getValue() != null) {
        if (re.getValue().getValue() != null) {
          uploadedFileId = (Long) re.getValue().getValue();
          currentValue = FileUploadViewValue.pick(re.getUploadFile().getAbsolutePath(), null);
        } else {
          uploadedFileId = null;
        }
      }
    }
  }

  /**
   * AcceptType has just these three constants, so this is false only when the set is empty.
   */
  private boolean isSupportedFileType() {
    return this.acceptTypes.contains(AcceptType.IMAGE)
        || this.acceptTypes.contains(AcceptType.SIGNATURE)
        || this.acceptTypes.contains(AcceptType.ALL);
  }

  @Override
  public void onActivityResult(Intent data, FieldActivityCallbackMetadata metadata) {
    if (view == null) {
      return;
    }

    // A null intent passes a null Uri on to the view.
    view.onPickerResult(
        (FileUploadView.UploadActivityMetadata) metadata, data != null ? data.getData() : null);
  }

  @Override
  public void onActivityClosed(FieldActivityCallbackMetadata metadata) {
    // no-op for file upload
  }

  /**
   * Retries only the offline states, reusing the existing currentValue and paramSetter.
   */
  @Override
  public void onGainedConnectivity() {
    if (uploadState == UploadState.FAILED_OFFLINE || uploadState == UploadState.OFFLINE) {
      startUploadTask();
    }
  }

  @Override
  public void onLostConnectivity() {
    // no-op for file upload
  }

  private String getThumbnailCacheKey(Long id) {
    return THUMB_CACHE_KEY + id.toString();
  }

  /**
   * A null id means failure. With an engine the failure goes through the param setter, which stays
   * bound so a retry can reuse it; a missing setter throws. On success the preview is cached under
   * the id so a rebuilt view skips the engine lookup, then updateValue sends the id.
   */
  private void onFileUploadComplete(Long fileId) {
    if (fileId == null && engine != null) {
      if (paramSetter == null) {
        Timber.d("The param setter and doc id are null on a SAIL form.");
        throw new IllegalStateException("Could not notify the server of a failed upload.");
      }
      paramSetter.setError("File upload failed.");
    }

    this.uploadedFileId = fileId;
    if (uploadedFileId == null) {
      this.uploadState = UploadState.FAILED;
    } else {
      fileUploadErrorMessage = null;
      this.uploadState = UploadState.SUCCESS;
      if (engine != null) {
        if (paramSetter == null) {
          throw new IllegalStateException("Could not notify the server of a successful upload.");
        }

        helper.getTaskHolder().addCacheData(getThumbnailCacheKey(uploadedFileId), currentValue);
        updateValue(uploadedFileId);
      }
    }
    this.view.setState(this.uploadState);
  }

  /**
   * Needs a non-null paramSetter. Sends the id as a DOCUMENT value into saveInto, then releases
   * the setter so the next upload or clear can prepare a new one.
   */
  private void updateValue(Long value) {
    paramSetter.set(id, new TypedValue(TalsatraTypeLong.DOCUMENT, value), saveInto);
    paramSetter = null;
  }

  /**
   * Needs the view from buildInput.
   */
  public void updateState(UploadState newUploadState) {
    this.uploadState = newUploadState;
    this.view.setState(this.uploadState);
  }

  public void updateFileUploadViewValue(FileUploadView.FileUploadViewValue fileUploadViewValue) {
    this.currentValue = fileUploadViewValue;
    this.view.setValue(fileUploadViewValue);
    this.view.refresh();
  }

  /**
   * Without an engine the upload starts at once. With one, a pending setter means another change
   * is still running, so the new selection stays IDLE_FILE_PENDING until submission starts it.
   */
  private void handleNewUpload(FileUploadViewValue value) {
    this.currentValue = value;
    this.uploadState = UploadState.IDLE_FILE_PENDING;
    this.view.setState(this.uploadState);

    if (engine == null) {
      startUploadTask();
    } else {
      if (paramSetter != null) {
        Timber.w("Attempted to upload file while waiting for another one to finish");
        Timber.w("New value: %s", value);
        return;
      }

      paramSetter = engine.prepareValueSetter(id, saveInto, null);
      startUploadTask();
    }
  }

  private void startUploadTask() {
    // Cleared first so a failed or interrupted upload never leaves the previous id as the value.
    this.uploadedFileId = null;
    this.uploadTask =
        new UploadInlineFileTask(
            identityString,
            fileUploadServlet,
            this,
            formService,
            currentValue,
            paramSetter,
            helper.getActivity(),
            engine,
            fileManager) {

          @Override
          protected void onSuccess(InlineFileUploadResponse result) throws Exception {
            // Results that arrive after a clear (uploadTask null) or with a null response are
            // dropped.
            if (result != null && uploadTask != null && isValid()) {
              uploadTask.getUploadField().onFileUploadComplete(result.getId());
              onUploadTaskComplete();
            }
          }

          @Override
          protected void onException(Exception e) throws RuntimeException {
            if (uploadTask == null || !isValid()) {
              return;
            }
            // Interruption is only logged; the state stays as it was and a pending submission
            // callback is not fired.
            if (e instanceof InterruptedException) {
              Timber.d("File upload interrupted");
              Timber.d("for file at path: %s", uploadTask.getPath());
            } else {
              Timber.e(e, "File upload failed");
              Timber.e("for file path %s", uploadTask.getPath());

              // Connection errors move to an offline state, not a failure, so validation shows no
              // error.
              if (ClientOfflineException.isOfflineException(e)
                  || e instanceof ResourceAccessException) {
                // No error is shown for a faulty connection. As soon as a connection IS
                // established, the onGainedConnectivity method will be notified and the upload
                // will be tried again.
                Timber.d("Ignoring faulty connection exception; will retry once connection is established");
                uploadState = UploadState.offline(offlineEnabled);
                view.setState(uploadState);
                onUploadTaskComplete();
              } else {
                // Any other error marks the field FAILED first; the server message is read
                // afterwards and only when the exception carries form errors.
                uploadTask.getUploadField().onFileUploadComplete(null);
                if (e instanceof FormSubmissionException) {
                  FormSubmissionException fe = (FormSubmissionException) e;
                  if (fe.getFormErrors().size() >= 1) {
                    fileUploadErrorMessage =
                        ((ServerErrorMessage) fe.getFormErrors().get(0)).getMessage();
                  }
                }
                onUploadTaskComplete();
              }
            }
          }
        };

    // Set before execute so the view shows progress while the task runs.
    this.uploadState = UploadState.IN_PROGRESS;
    this.view.setState(this.uploadState);

    uploadTask.execute();
  }

  private void onUploadTaskComplete() {
    if (onCompleteCallback != null) {
      onCompleteCallback.onPendingActionCompleted();
      onCompleteCallback = null;
    }

    uploadTask = null;
  }

  /**
   * Submission is blocked while a file is pending, uploading, failed or waiting for connectivity.
   */
  @Override
  public boolean isReadyForSubmission() {
    return uploadState == UploadState.IDLE
        || uploadState == UploadState.SUCCESS
        || (uploadState == UploadState.IDLE_PREVIOUSLY_UPLOADED);
  }

  /**
   * Failed or pending files are uploaded now and the callback waits for that task; a running
   * upload just takes over the callback. Every other state, offline ones included, completes at
   * once.
   */
  @Override
  public void performSubmissionActions(PendingActionCompletedCallback onCompleteCallback) {
    if (uploadState == UploadState.FAILED || uploadState == UploadState.IDLE_FILE_PENDING) {
      this.onCompleteCallback = onCompleteCallback;
      startUploadTask();
    } else if (uploadState == UploadState.IN_PROGRESS
        || uploadState == UploadState.COPYING_FILE) {
      this.onCompleteCallback = onCompleteCallback;
    } else {
      onCompleteCallback.onPendingActionCompleted();
    }
  }

  /**
   * The required error wins over the server error: a required, empty field that failed with
   * showRequired set gets the required message. A failure without a server message is reported
   * with an empty string.
   */
  @Override
  public boolean validate(boolean showRequired) {
    final FieldValidation validation;
    if (showRequired && isRequired() && uploadedFileId == null
        && (uploadState == UploadState.IDLE || uploadState == UploadState.FAILED)) {
      validation = FieldValidation.invalidatedByClient(R.string.validation_required);
    } else if (uploadState == UploadState.FAILED) {
      if (fileUploadErrorMessage != null) {
        validation =
            FieldValidation.invalidatedByServer(
                Lists.newArrayList(new String[] {fileUploadErrorMessage}));
      } else {
        validation = FieldValidation.invalidatedByServer(ImmutableList.of(""));
      }
    } else {
      validation = FieldValidation.valid();
    }

    return updateValidationResult(validation).isValid();
  }

  /**
   * An id from the default counts as uploaded but has no local preview yet.
   */
  @Override
  public void setDefaultValue(Long value) {
    this.uploadedFileId = value;
    this.uploadState = UploadState.IDLE_PREVIOUSLY_UPLOADED;
  }

  @Override
  public LabelValue getValue() {
    // The id, or null when nothing has been uploaded.
    return LabelValue.integer(saveToLabelValue, uploadedFileId);
  }

  @Override
  public TypedValue getTypedValue(TypeService typeService) {
    return new TypedValue(TalsatraTypeLong.INTEGER, uploadedFileId);
  }

  @Override
  public String getSaveInto() {
    return saveToLabelValue;
  }

  /**
   * Null when nothing was picked or the selection is a clear.
   */
  @Override
  public File getInternalValue() {
    return (currentValue != null && !currentValue.isClear())
        ? new File(currentValue.getUploadFilePath())
        : null;
  }

  @Override
  public void onPermissionGranted(int requestCode) {
    if (view == null) {
      return;
    }

    try {
      // Code 2 opens the camera and code 6 the picker; any other code does nothing.
      switch (requestCode) {
        case 2:
          view.takePhoto();
          break;

        case 6:
          view.pickPhoto();
          break;
      }
    } catch (ActivityNotFoundException e) {
      Timber.d(e, "No app found on this device for result code: %s", requestCode);
      // Code 6 is the pick-photo path, so the dialog text follows which action failed.
      boolean isPhoto = requestCode == 6;
      NoAppFoundDialogBuilderKt.getDialog(isPhoto, helper.getActivity().getResources())
          .show(helper.getActivity().getSupportFragmentManager(), "genericDialogFragmentTag");
    }
  }

  /**
   * The foreign attribute wins and is split on single spaces, so "image signature" yields {IMAGE,
   * SIGNATURE}, and the blanks left by doubled spaces are skipped. Otherwise a non-empty config
   * list is used, and failing both the current set (ALL) is kept.
   */
  private Set<AcceptType> getAcceptedFileUploadTypes(
      QName attribute, com.torneno.type.cdt.FileUploadField field) {
    final String acceptValue = field.getForeignAttributes().get(attribute);
    if (acceptValue != null) {
      return AcceptType.valueOf(acceptValue.split(" "));
    }

    final List<String> cdtAcceptedTypes = field.getAcceptedTypes();
    if (cdtAcceptedTypes != null && cdtAcceptedTypes.size() > 0) {
      final String[] acceptedTypesArray = new String[field.getAcceptedTypes().size()];
      return AcceptType.valueOf(field.getAcceptedTypes().toArray(acceptedTypesArray));
    }

    return acceptTypes;
  }

  @Override
  public View buildViewForGridLayout(
      LayoutInflater inflater,
      ViewGroup container,
      FieldHelper<?> helper,
      ReevaluationEngine engine) {
    // Grid layouts get the same view as a normal form.
    return this.buildInput(inflater, container, helper, engine);
  }
}
