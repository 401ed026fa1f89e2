/*
 * Keeps the attachments of a message being written: their file paths and the detail helpers that
 * the views show. It takes files from a picker, uploads each one in a background task, and holds a
 * send until every upload has ended. A granted permission starts the picker, which launches an
 * activity through startActivityWithResult. The result comes back through onActivityResult to the
 * picker and then to onPickerResult, which records the file and hands its thumbnail to the
 * subclass. addAndUploadAttachment registers an upload in the retained task holder; its callback
 * stores the returned opaque id, and the last upload to finish hides the working dialog and
 * resumes a waiting send.
 */
package com.talsatra.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.R;
import com.talsatra.android.Throwables2;
import com.talsatra.android.Utils;
import com.talsatra.android.model.Branding;
import com.talsatra.android.model.InlineFileUploadResponse;
import com.talsatra.android.model.forms.FieldContainer;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.filePicker.FileMetadata;
import com.talsatra.android.service.filePicker.FilePicker;
import com.talsatra.android.service.filePicker.FilePickerIntentInitiator;
import com.talsatra.android.service.filePicker.FilePickerListener;
import com.talsatra.android.ui.fragments.AttachmentOptionsDialogFragment;
import com.talsatra.android.ui.fragments.FollowersPostFragment;
import com.talsatra.android.ui.fragments.MessagePostingFragment;
import com.talsatra.android.ui.presenters.AttachmentPresenter;
import com.talsatra.android.ui.tasks.InjectingAsyncTask;
import com.talsatra.android.ui.tasks.InterfaceActivityHolder;
import com.talsatra.android.ui.tasks.TaskHolder;
import com.talsatra.android.ui.tasks.UploadAttachmentTask;
import com.talsatra.android.ui.utils.NoAppFoundDialogBuilderKt;
import com.talsatra.android.widget.helper.AttachmentDetailsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.springframework.http.HttpStatus;

import timber.log.Timber;

/**
 * Subclasses supply sendMessages, the attachment options dialog and addAttachmentView. Nothing
 * here calls toSaveAttachmentInformation or initializeAttachmentsFromSavedState, so attachment
 * state survives recreation only when a subclass passes its Bundle to both.
 */
public abstract class AbstractAttachmentAwareActivity extends BaseTalsatraActivity
    implements AttachmentPresenter,
        AttachmentOptionsDialogFragment.Actions,
        FilePickerListener,
        FilePickerIntentInitiator {
  /**
   * Keys under which attachment state goes into the saved Bundle. toSaveAttachmentInformation
   * writes the paths, the helpers and the last picked file; the submit flag key is only read back
   * here.
   */
  protected static final String BUNDLE_KEY_ATTACHMENTS = "attachments";
  protected static final String BUNDLE_KEY_ATTACHMENT_DETAILS_LIST = "attachmentDetailsList";
  protected static final String BUNDLE_KEY_IN_SUBMIT_PROCESS = "inSubmitProcess";
  protected static final String BUNDLE_KEY_LAST_ATTACHMENT = "lastAttachment";
  /**
   * Managed-dialog ids; onCreateDialog builds only these two and passes any other id to super.
   */
  private static final int DIALOG_INVALID_FILE = 201;
  private static final int DIALOG_DUPLICATE_FILE = 301;
  private static final long MAX_ALLOWED_FILE_SIZE = -1;
  /**
   * Passed, together with MAX_ALLOWED_FILE_SIZE, only to choosePhoto; the other picker calls take
   * neither, and one selection means one photo per pick.
   */
  private static final int MAX_SELECTIONS = 1;

  @Inject FileManager fileManager;
  protected boolean isInSubmitProcess;
  Branding branding;
  /**
   * Built lazily by showWorkingDialog and reused after that; it stays null until the first wait,
   * which onTaskFinally checks before hiding it.
   */
  private AlertDialog workingDialog;
  /**
   * Last file reported by the picker; it is saved and restored by its absolute path.
   */
  private File attachmentFile;
  /**
   * Insertion-ordered, with no duplicate strings; duplicate checks compare exact path text, so
   * "/a.JPG" and "/a.jpg" count as two attachments.
   */
  private Set<String> attachments = new LinkedHashSet<>();
  /**
   * Kept in step with attachments, one helper per path, by addAttachment and removeAttachment. On
   * restore it is replaced as a whole by the saved list.
   */
  private ArrayList<AttachmentDetailsHelper> attachmentDetailsList = new ArrayList<>();
  @Inject SessionManager session;

  // retained from the configuration changes
  @ActivityPersistent public FilePicker filePicker;
  /**
   * Metadata of the picker launch in flight, stored before the launch so onActivityResult can give
   * it back to the picker with the result or the cancel.
   */
  @ActivityPersistent private FilePicker.UploadActivityMetadata lastUploadMetadata;
  /**
   * Holds the upload tasks. Being retained, it outlives a configuration change and is re-attached
   * to the new instance in onCreate.
   */
  @ActivityPersistent
  public InterfaceActivityHolder<FragmentActivity, FieldContainer> holder;

  /**
   * Called from the send and close-task menu items, and again from onTaskFinally once a send that
   * waited for uploads can go ahead.
   */
  protected abstract void sendMessages();

  protected abstract void showAttachmentOptionsDialog();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    branding = ((TalsatraApplication) app).getBranding();
    // After a configuration change the persistent fields are already set, so only the new instance
    // is bound. Running uploads and the picker's state carry over instead of being replaced by
    // fresh objects.
    if (holder == null) {
      holder = new InterfaceActivityHolder<FragmentActivity, FieldContainer>(this, null);
    } else {
      holder.attach(this);
    }
    if (filePicker == null) {
      filePicker = new FilePicker(this, this, this, intentProvider, fileManager, false);
    } else {
      filePicker.updateListener(this);
      filePicker.updateIntentInitiator(this);
    }
  }

  /**
   * Only the first file is looked at; a null or empty array, or any status other than the three
   * checked, does nothing. For a created bitmap the file is recorded first, then the subclass gets
   * the thumbnail and absolute path.
   */
  @Override
  public void onPickerResult(final String requestId, String type, FileMetadata... files) {
    final FileMetadata file;
    if (null != files && files.length > 0) {
      file = files[0];
      if ("INVALID_ATTACHMENT".equals(file.getStatus())) {
        showInvalidAttachmentDialog(this);
      } else if ("DUPLICATE_ATTACHMENT".equals(file.getStatus())) {
        showDuplicateAttachmentDialog(this);
      } else if ("BITMAP_CREATED".equals(file.getStatus())) {
        onAttachmentPicked(file.getFile());
        addAttachmentView(file.getBitmap(), file.getAbsolutePath());
      }
    }
  }

  @Override
  public void startActivityWithResult(
      Intent intent, FilePicker.UploadActivityMetadata uploadActivityMetadata) {
    this.lastUploadMetadata = uploadActivityMetadata;
    // The fixed request code 7603 is how onActivityResult tells this launch apart from other
    // results.
    startActivityForResult(intent, 7603);
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 7603: request code used for the file picker activity
    if (7603 == requestCode) {
      if (Activity.RESULT_OK == resultCode) {
        // Any result other than RESULT_OK, including a user cancel, goes to onPickerCancelled with
        // the same stored metadata.
        filePicker.onFilePickerResult(data, lastUploadMetadata, true);
      } else {
        filePicker.onPickerCancelled(lastUploadMetadata);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (holder != null) {
      // Detaches the retained holder from this instance; the next onCreate attaches the
      // replacement.
      holder.detach();
    }
  }

  @Override
  public void finish() {
    // Downloaded files are cleared only on finish, not on the destroy that a configuration change
    // causes, so a recreated screen still finds them.
    fileManager.clearDownloadedFiles();
    super.finish();
  }

  /**
   * The result is true only if the path set held the path. A helper with no matching set entry is
   * still hidden and dropped, but the call reports false.
   */
  @Override
  public boolean removeAttachment(String path) {
    // Clean up the attachment list
    for (AttachmentDetailsHelper attachmentView : attachmentDetailsList) {
      // Matches the exact path, as the path set does. Only the first match is removed.
      if (attachmentView.getAttachmentPath().equals(path)) {
        if (attachmentView.getView() != null) {
          attachmentView.getView().setVisibility(View.GONE);
        }
        attachmentDetailsList.remove(attachmentView);
        break;
      }
    }
    return attachments.remove(path);
  }

  @Override
  public Set<String> getAttachments() {
    // Returns the live set, not a copy, so a caller's changes change this activity's attachments.
    return attachments;
  }

  @Override
  public void showInvalidAttachmentDialog(Activity activity) {
    // Shows a managed dialog on the given activity; the two dialog ids are built by onCreateDialog
    // only when that activity is one of this class.
    activity.showDialog(DIALOG_INVALID_FILE);
  }

  @Override
  public void showDuplicateAttachmentDialog(Activity activity) {
    activity.showDialog(DIALOG_DUPLICATE_FILE);
  }

  @Override
  public ArrayList<AttachmentDetailsHelper> getAttachmentDetailsList() {
    return attachmentDetailsList;
  }

  @Override
  public void addedNewAttachmentView(AttachmentDetailsHelper attachmentView, ProgressBar progress) {
    List<UploadAttachmentTask> uploadAttachmentTaskList =
        holder.getTasksOfType(UploadAttachmentTask.class);
    if (uploadAttachmentTaskList != null && !uploadAttachmentTaskList.isEmpty()) {
      for (UploadAttachmentTask task : uploadAttachmentTaskList) {
        if (task.getPath().equalsIgnoreCase(attachmentView.getAttachmentPath())) {
          progress.setVisibility(View.VISIBLE);
          task.updateProgressIndicator(progress);
          break;
        }
      }
    }
  }

  /**
   * The progress bar is not used. A path already present returns early, so both collections stay
   * in step: adding "/a.jpg" twice leaves one path and one helper.
   */
  @Override
  public void addAttachment(AttachmentDetailsHelper attachmentDetailsHelper, ProgressBar progress) {
    if (attachments.contains(attachmentDetailsHelper.getAttachmentPath())) {
      return;
    }
    attachments.add(attachmentDetailsHelper.getAttachmentPath());
    attachmentDetailsList.add(attachmentDetailsHelper);
  }

  @Override
  public void onAttachmentPicked(File attachment) {
    attachmentFile = attachment;
  }

  @Override
  public void onAttachmentRemoved(AttachmentDetailsHelper attachmentViewHolder) {
    // When the view is null or the path is blank, nothing is hidden and nothing is removed.
    if ((attachmentViewHolder.getView() != null)
        && (!Utils.isStringBlank(attachmentViewHolder.getAttachmentPath()))) {

      attachmentViewHolder.getView().setVisibility(View.GONE);
      removeAttachment(attachmentViewHolder.getAttachmentPath());
    }
  }

  @Override
  public boolean isDuplicateAttachment(String path) {
    return attachments.contains(path);
  }

  protected void toSaveAttachmentInformation(Bundle savedInstanceState) {
    // Paths are always written, as an empty array when there are none. The last file is written
    // only if set, and helpers only when the list is non-empty, so a restore keeps the empty list
    // it started with.
    String[] attachmentArray = new String[attachments.size()];
    savedInstanceState.putStringArray(BUNDLE_KEY_ATTACHMENTS, attachments.toArray(attachmentArray));

    if (attachmentFile != null) {
      savedInstanceState.putString(BUNDLE_KEY_LAST_ATTACHMENT, attachmentFile.getAbsolutePath());
    }
    if (attachmentDetailsList != null && (0 < attachmentDetailsList.size())) {
      savedInstanceState.putParcelableArrayList(
          BUNDLE_KEY_ATTACHMENT_DETAILS_LIST, attachmentDetailsList);
    }
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    if (id != DIALOG_INVALID_FILE && id != DIALOG_DUPLICATE_FILE) {
      return super.onCreateDialog(id);
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    onCreateDialogAttachments(id, builder);
    return builder.create();
  }

  @Override
  protected void onPrepareDialog(int id, Dialog dialog) {
    super.onPrepareDialog(id, dialog);
    // Removing the managed record here means the next showDialog with the same id calls
    // onCreateDialog again rather than reusing the earlier dialog.
    onPrepareDialogAttachments(id);
  }

  protected void onCreateDialogAttachments(int dialog, AlertDialog.Builder dialogBuilder) {
    switch (dialog) {
      case DIALOG_INVALID_FILE:
        configureInvalidAttachmentDialog(dialogBuilder);
        break;
      case DIALOG_DUPLICATE_FILE:
        configureDuplicateAttachmentDialog(dialogBuilder);
        break;
      default:
        break;
    }
  }

  public void configureInvalidAttachmentDialog(AlertDialog.Builder builder) {
    builder.setMessage(R.string.attachment_file_not_valid);
    // The OK button has no listener, so it only dismisses; back or an outside touch also cancels.
    builder.setPositiveButton(R.string.ok, null);
    builder.setCancelable(true);
  }

  public void configureDuplicateAttachmentDialog(AlertDialog.Builder builder) {
    builder.setMessage(R.string.attachment_duplicate_file);
    builder.setPositiveButton(R.string.ok, null);
    builder.setCancelable(true);
  }

  protected void onPrepareDialogAttachments(int dialog) {
    switch (dialog) {
      case DIALOG_INVALID_FILE:
        removeDialog(DIALOG_INVALID_FILE);
        break;
      case DIALOG_DUPLICATE_FILE:
        removeDialog(DIALOG_DUPLICATE_FILE);
        break;
      default:
        break;
    }
  }

  /**
   * Restore from saved state.
   *
   * @param savedInstanceState Saved state.
   */
  protected void initializeAttachmentsFromSavedState(Bundle savedInstanceState) {

    // Saved paths are added to the current set rather than replacing it, while the helper list is
    // replaced only when one was saved.
    String path = savedInstanceState.getString(BUNDLE_KEY_LAST_ATTACHMENT);
    if (path != null) {
      attachmentFile = new File(path);
    }

    if (savedInstanceState.getStringArray(BUNDLE_KEY_ATTACHMENTS) != null) {
      for (String attachment :
          savedInstanceState.getStringArray(BUNDLE_KEY_ATTACHMENTS)) {
        attachments.add(attachment);
      }
    }

    if (savedInstanceState.getParcelableArrayList(BUNDLE_KEY_ATTACHMENT_DETAILS_LIST) != null) {
      attachmentDetailsList =
          savedInstanceState.getParcelableArrayList(BUNDLE_KEY_ATTACHMENT_DETAILS_LIST);
    }

    // Check if we were still waiting to submit when the state was saved
    isInSubmitProcess = savedInstanceState.getBoolean(BUNDLE_KEY_IN_SUBMIT_PROCESS, false);
    // If we are, check if we are still uploading even now
    if ((isInSubmitProcess) && (!isAttachmentsReady())) {
      // The retained holder may still have uploads running from before the recreation; the dialog
      // shown here is the one onTaskFinally hides before it resumes the waiting send.
      showWorkingDialog();
    }
  }

  /**
   * Get attachment id list
   *
   * @return attachment id list
   */
  protected Set<String> getAttachmentOpaqueIds() {
    // Ids come from the helpers in list order, and equal ids collapse to one entry.
    Set<String> attachmentOpaqueIds = new LinkedHashSet<>();

    for (AttachmentDetailsHelper attachmentView : getAttachmentDetailsList()) {

      attachmentOpaqueIds.add(attachmentView.getOpaqueId());
    }

    return attachmentOpaqueIds;
  }

  /**
   * is attachments ready
   *
   * @return is attachments ready
   */
  protected boolean isAttachmentsReady() {
    // True when there is no holder or it has no UploadAttachmentTask left. Tasks leave the holder
    // only through completeTask in onTaskFinally.
    return (holder == null) || !holder.containsTasksOfType(UploadAttachmentTask.class);
  }

  protected void showWorkingDialog() {
    if (workingDialog == null) {
      workingDialog = com.talsatra.android.widget.ProgressBar.buildProgressDialog(this);
      workingDialog.setMessage(getString(R.string.working));
      // Not cancelable, so the user cannot dismiss it while a send waits for uploads; only
      // hideWorkingDialog ends it.
      workingDialog.setCancelable(false);
    }
    workingDialog.show();
  }

  protected void hideWorkingDialog() {
    workingDialog.dismiss();
  }

  /**
   * Update attachment upload status
   *
   * @param newUploadedAttachmentDetail new attachment detail to update
   */
  protected void updateAttachmentUploadStatus(AttachmentDetailsHelper newUploadedAttachmentDetail) {

    for (AttachmentDetailsHelper attachmentView : getAttachmentDetailsList()) {
      // Only an uploaded result propagates, with its opaque id (the entry may be a copy that the
      // views or a recreated screen made). Every entry with a case-insensitively equal path is
      // marked, not just the first.
      if (newUploadedAttachmentDetail.isUploaded()
          && attachmentView
              .getAttachmentPath()
              .equalsIgnoreCase(newUploadedAttachmentDetail.getAttachmentPath())) {

        attachmentView.setOpaqueId(newUploadedAttachmentDetail.getOpaqueId());
        attachmentView.setUploaded(newUploadedAttachmentDetail.isUploaded());
      }
    }
  }

  /**
   * Called from onPickerResult with the picked file's thumbnail and absolute path.
   */
  protected abstract void addAttachmentView(Bitmap thumbnail, String attachmentPath);

  /**
   * Adds the picked file to the attachments that the builder shows and starts uploading it; the
   * message then names the opaque id that the upload answers.
   */
  protected void addAndUploadAttachment(AttachmentsViewBuilder views, String path) {
    // For a path already attached, addAttachment does nothing, but the loop below still finds the
    // existing helper and starts another upload for it.
    addAttachment(new AttachmentDetailsHelper(path, null), null);
    views.buildAttachmentViews(attachmentDetailsList, getSupportFragmentManager());
    for (final AttachmentDetailsHelper attachment : attachmentDetailsList) {
      if (attachment.getAttachmentPath().equals(path)) {
        final UploadAttachmentTask task = new UploadAttachmentTask(this, path);
        holder.addTaskHolder(new TaskHolder.TaskInstance<InlineFileUploadResponse, UploadAttachmentTask,
            AbstractAttachmentAwareActivity>(task) {
          @Override
          protected SimpleTaskCallback<InlineFileUploadResponse> getTaskCallback(
              AbstractAttachmentAwareActivity activity) {
            // The callback is built from the activity the holder passes in, not from this, so a
            // result that arrives after recreation updates the current instance's state.
            return activity.new UploadAttachmentTaskCallback(task, attachment);
          }
        }, this);
        // The task is registered before it runs, so isAttachmentsReady counts it from the moment
        // the upload starts.
        task.execute();
      }
    }
  }

  /**
   * True when no attachment is still uploading, so the message can name them all; otherwise the
   * send waits behind the working dialog and runs again when the last upload ends.
   */
  protected boolean readyToSend() {
    // The flag records that a send is pending. With two uploads running it becomes true, the
    // dialog shows and false is returned; when the second upload finishes, onTaskFinally calls
    // sendMessages again.
    isInSubmitProcess = !isAttachmentsReady();
    if (isInSubmitProcess) {
      showWorkingDialog();
    }
    return !isInSubmitProcess;
  }

  @Override
  protected void onPermissionGranted(int permissionRequestType) {
    super.onPermissionGranted(permissionRequestType);

    try {
      // Request codes: 2 take photo, 4 take video, 6 choose photo, 7 choose video
      switch (permissionRequestType) {
        case 2:
          // Each picker launch gets a fresh random request id.
          filePicker.takePhoto(null, UUID.randomUUID().toString(), "");
          break;
        case 4:
          filePicker.takeVideo(null, UUID.randomUUID().toString(), "");
          break;
        case 6:
          filePicker.choosePhoto(
              null, UUID.randomUUID().toString(), "", MAX_ALLOWED_FILE_SIZE, MAX_SELECTIONS);
          break;
        case 7:
          filePicker.chooseVideo(null, UUID.randomUUID().toString(), "");
          break;
        default:
          break;
      }
    } catch (ActivityNotFoundException ex) {
      Timber.d(ex, "No app found on this device for request code: %s", permissionRequestType);
      // Open the info dialog to let the user know a app is not present to perform this
      // action.
      NoAppFoundDialogBuilderKt.getDialog(permissionRequestType == 6, getResources())
          .show(getSupportFragmentManager(), "genericDialogFragmentTag");
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Both send and close-task go to sendMessages. The method always returns super's result, even
    // for items handled here.
    switch (item.getItemId()) {
      case R.id.menu_send_messages:
      case R.id.menu_close_task:
        sendMessages();
        break;
      case R.id.menu_add_attachment:
        showAttachmentOptionsDialog();
        break;
      case R.id.menu_add_participant:
        ((MessagePostingFragment) getCurrentVisibleTabFragment())
            .getRecipientsInput()
            .pickNewItem();
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.send_messages_menu, menu);

    // The attachment item is removed when the session reports no support, and the participant item
    // is removed unless a followers fragment is the visible tab.
    if (!session.areAttachmentsSupported()) {
      menu.removeItem(R.id.menu_add_attachment);
    }
    // No task to close when composing a message
    if (this instanceof ComposeMessageActivity) {
      menu.removeItem(R.id.menu_close_task);
    }
    if ((getCurrentVisibleTabFragment() == null)
        || (!(getCurrentVisibleTabFragment() instanceof FollowersPostFragment))) {
      menu.removeItem(R.id.menu_add_participant);
    }
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Binds one upload task to the helper whose opaque id and upload flag it fills in.
   */
  protected class UploadAttachmentTaskCallback
      implements SimpleTaskCallback<InlineFileUploadResponse> {
    final UploadAttachmentTask uploadAttachmentTask;
    final AttachmentDetailsHelper uploadedAttachmentDetail;

    UploadAttachmentTaskCallback(
        UploadAttachmentTask uploadAttachmentTask,
        AttachmentDetailsHelper uploadedAttachmentDetail) {
      this.uploadAttachmentTask = uploadAttachmentTask;
      this.uploadedAttachmentDetail = uploadedAttachmentDetail;
    }

    @Override
    public void onTaskException(Exception exception) {
      // Any failure, including NOT FOUND, clears the pending send. The last upload's onTaskFinally
      // then hides the dialog without sending.
      isInSubmitProcess = false;
      // NOT FOUND errors are ignored
      if (Throwables2.isStatusCode(exception, HttpStatus.NOT_FOUND)) {
        return;
      }

      handleServerError(exception);
    }

    @Override
    public void onTaskFinally(InjectingAsyncTask<?> task) {
      // The task must be completed first so isAttachmentsReady no longer counts it. Only the last
      // finishing upload then hides the working dialog and, when a send waits for it and no upload
      // failed, sends.
      holder.completeTask(task);
      if (workingDialog != null && isAttachmentsReady()) {
        hideWorkingDialog();
        if (isInSubmitProcess) {
          sendMessages();
        }
      }
    }

    @Override
    public void onTaskSuccess(final InlineFileUploadResponse inlineFileUploadResponse) {
      if ((uploadAttachmentTask != null)
          && (uploadAttachmentTask.isForPath(uploadAttachmentTask.getPath()))) {

        // The id is written to this callback's own helper, then copied to every list entry whose
        // path matches, since the list may hold other objects for the same path.
        uploadedAttachmentDetail.setOpaqueId(inlineFileUploadResponse.getOpaqueId());
        uploadedAttachmentDetail.setUploaded(true);
        updateAttachmentUploadStatus(uploadedAttachmentDetail);
      }
    }
  }

  /**
   * Null until a file is picked or a saved path is restored.
   */
  public File getAttachmentFile() {
    return attachmentFile;
  }
}
