/*
 * Builds and drives a SAIL upload of several files, with all file state kept in one shared
 * MultipleFileUploadData. createField reads the accepted kinds and the selection limit from the
 * component's foreign attributes, and buildInput stores the helper and engine and makes the
 * container. A picked file goes through handleInteraction to startUploadTask, whose task reports
 * back through updateFileUploadData. A removed file is recorded as a clear value and saved at
 * once. Every path ends in refreshViews, which redraws the file views and the upload button from
 * the data and does nothing until buildInput has made the container.
 */
package com.talsatra.android.model.forms;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.dui.ReevaluationRequest;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.InlineFileUploadResponse;
import com.talsatra.android.model.forms.interfaces.SupportsMultipleValueRestoration;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.FileUploadContainer;
import com.talsatra.android.ui.forms.FileUploadView2;
import com.talsatra.android.ui.tasks.UploadInlineFileTask2;
import com.torneno.core.expr.portable.cdt.FileMetadataConstants;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.cdt.FileMetadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;
import javax.xml.namespace.QName;

import timber.log.Timber;

/**
 * A SAIL upload of several files: each file picked is shown and uploaded at once, each can be
 * removed, and every change saves the list of the files' metadata.
 */
public class MultipleFileUploadField extends Field implements SupportsMultipleValueRestoration {

  /**
   * Keys into the component's foreign attributes; their values are read as text, such as "image
   * signature" or "5".
   */
  private static final QName ACCEPT_TAG = QName.valueOf("accept");
  private static final QName MAX_SELECTIONS_TAG = QName.valueOf("maxSelections");

  /**
   * Package-private so MultipleFileUploadField_MembersInjector can assign it when inject hands
   * this field to the component.
   */
  @Inject
  IntentProvider intentProvider;

  @Inject
  FormService formService;

  @Inject
  FileManager fileManager;

  @Inject
  SessionManager session;

  /** The kinds of file the field takes. */
  public enum AcceptType {
    IMAGE,
    SIGNATURE,
    ALL
  }

  /**
   * Outlives every container that buildInput makes, so files and their upload states survive a
   * rebuild of the view.
   */
  private final MultipleFileUploadData data = new MultipleFileUploadData();
  private final Uri uploadServlet;
  private Set<AcceptType> acceptTypes;
  private int maxSelections;
  /**
   * Returned by getDefaultValue; setInitialValue stores a copy here, and clearValue empties it.
   */
  private List<FileMetadata> defaultValue = Collections.emptyList();
  /**
   * helper, engine and container are set only in buildInput; before then startUploadTask returns
   * early and refreshViews does nothing.
   */
  private FieldHelper<?> helper;
  private ReevaluationEngine engine;
  private FileUploadContainer container;

  private MultipleFileUploadField(Uri uploadServlet) {
    this.uploadServlet = uploadServlet;
  }

  public static MultipleFileUploadField createField(com.torneno.type.cdt.MultipleFileUploadField upload, Uri uploadServlet) {
    final MultipleFileUploadField field = new MultipleFileUploadField(uploadServlet);
    field.initializeFromComponentConfiguration(upload);
    field.acceptTypes = toAcceptTypes(upload.getForeignAttributes().get(ACCEPT_TAG));
    final Object maxSelections = upload.getForeignAttributes().get(MAX_SELECTIONS_TAG);
    // A missing attribute gives 0, which refreshViews reads as no limit; text that is not an
    // integer makes Integer.parseInt throw NumberFormatException.
    field.maxSelections = maxSelections == null ? 0 : Integer.parseInt(maxSelections.toString());
    return field;
  }

  /**
   * The space-separated kinds of the accept attribute; unknown kinds are dropped, and none known
   * takes every kind of file.
   */
  private static Set<AcceptType> toAcceptTypes(Object accept) {
    final Set<AcceptType> types = EnumSet.noneOf(AcceptType.class);
    // Splitting on single spaces turns doubled spaces into empty strings, which valueOf rejects.
    // For example, "image  pdf" splits into "image", "" and "pdf", and only IMAGE is kept.
    for (String type : accept == null ? new String[0] : accept.toString().split(" ")) {
      try {
        // Upper-casing with Locale.ROOT maps "signature" to SIGNATURE the same way in every device
        // locale.
        types.add(AcceptType.valueOf(type.trim().toUpperCase(Locale.ROOT)));
      } catch (IllegalArgumentException ignored) {
      }
    }
    // "pdf" alone, or no attribute at all, ends here and yields {ALL}.
    if (types.isEmpty()) {
      types.add(AcceptType.ALL);
    }
    return types;
  }

  @Override
  public void inject(ApplicationComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  @Override
  public View buildInput(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
    this.helper = helper;
    this.engine = engine;
    // The container is read-only when the field is read-only or disabled, or when there is no
    // engine to save into.
    container = new FileUploadContainer(id, readOnly || disabled || engine == null, acceptTypes, helper, fileManager, intentProvider,
        this, maxSelections);
    // This runs after helper and engine are stored above, because startUploadTask does nothing
    // without them.
    data.restartFailedOfflineUploads(this);
    refreshViews();
    return container;
  }

  private void refreshViews() {
    if (container == null) {
      return;
    }
    // Every view is rebuilt from the data list, so the views always follow its order.
    container.removeAllFileUploadViews();
    final boolean editable = !readOnly && !disabled && engine != null;
    for (FileUploadData file : data.getFileUploadDataList()) {
      // Cleared files stay in the list so that their removal is saved, but they get no view.
      if (!file.isClear()) {
        container.addFileUploadView(new FileUploadView2(file, !editable, helper, intentProvider, this));
      }
    }
    // With a limit of 3, a third file hides the button. A limit of 0 or less never hides it for
    // count, only for a field that cannot be edited.
    if (editable && (maxSelections <= 0 || data.getFileCount() < maxSelections)) {
      container.showUploadButton();
    } else {
      container.hideUploadButton();
    }
  }

  /**
   * A file picked is added and uploaded; a file removed is cleared and the list saved again.
   */
  public void handleInteraction(FileUploadData file) {
    markAsChanged();
    // Nothing needs uploading for a removal, so it is saved at once. Its setter carries the file's
    // id, true for cleared, and no document id.
    if (file.isClear()) {
      data.addClearValue(file);
      file.setReevaluationValueSetter(engine.prepareValueSetter(id, saveInto,
          new FileUploadExtraData(file.getId(), true, null)));
      saveValues();
    } else {
      // A new file is saved only once its upload reports back through updateFileUploadData.
      data.addFileValue(file);
      startUploadTask(file);
    }
    refreshViews();
  }

  void startUploadTask(FileUploadData file) {
    if (engine == null || helper == null) {
      return;
    }
    // The setter carries the file's id, false for not cleared, and whatever document id the file
    // has before the upload.
    file.setReevaluationValueSetter(engine.prepareValueSetter(id, saveInto,
        new FileUploadExtraData(file.getId(), false, file.getDocumentId())));
    // This is set before the task runs, so the refreshViews that follows in handleInteraction
    // shows the upload in progress.
    file.setUploadState(FileUploadData.UploadState.IN_PROGRESS);
    new UploadInlineFileTask2(uploadServlet, this, file, formService, helper.getActivity(), engine, fileManager) {
      @Override
      protected void onSuccess(InlineFileUploadResponse result) {
        final FileUploadData uploaded = getFileUploadData();
        // The server's id for the uploaded file becomes the file's document id.
        uploaded.setDocumentId(result.getId());
        uploaded.setUploadState(FileUploadData.UploadState.SUCCESS);
        updateFileUploadData(uploaded);
      }

      @Override
      protected void onException(Exception e) {
        // An offline form keeps the file and uploads it once online; otherwise the upload failed.
        final FileUploadData failed = getFileUploadData();
        failed.setUploadState(engine.isOfflineForm() ? FileUploadData.UploadState.OFFLINE
            : FileUploadData.UploadState.FAILED);
        Timber.w(e, "Upload of %s failed", failed.getFileName());
        updateFileUploadData(failed);
      }
    }.execute();
  }

  /**
   * Takes a file's new state from its upload; once uploaded, the list is saved.
   */
  public void updateFileUploadData(FileUploadData file) {
    // The changed file replaces its entry, and then the whole list is saved again and redrawn, on
    // success and on failure alike.
    data.updateComponentFileInList(file);
    saveValues();
    refreshViews();
  }

  private void saveValues() {
    // The values are built against the FileMetadata type from the session's type service and go to
    // the field's SAIL save target.
    data.updateValues(session.getTypeService().getTypeByQualifiedName(FileMetadataConstants.QNAME), getSailSaveInto(),
        null, session.getTypeService());
  }

  /**
   * A stored request is replayed as a file of the list; a value is the list of files itself.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void updateInitialModelValue(TypedValue value) {
    if (value == null) {
      return;
    }
    // A DEFERRED value wraps a stored ReevaluationRequest and is replayed as a file. A value that
    // is neither deferred nor a list is ignored.
    if (TalsatraTypeLong.DEFERRED.equals(value.getInstanceType())) {
      data.addFileFromPendingRequest((ReevaluationRequest) value.getValue());
    } else if (value.getValue() instanceof List) {
      setInitialValue((List<FileMetadata>) value.getValue());
    }
  }

  public void clearValue() {
    data.reset();
    defaultValue = Collections.emptyList();
    refreshViews();
  }

  public void setInitialValue(List<FileMetadata> initialValue) {
    // A null value becomes an empty default, but data still receives the value as given.
    defaultValue = initialValue == null ? Collections.<FileMetadata>emptyList() : new ArrayList<>(initialValue);
    data.setInitialValue(initialValue);
    refreshViews();
  }

  public List<FileMetadata> getDefaultValue() {
    return defaultValue;
  }
}
