package com.talsatra.android.ui.forms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.service.DownloadStateListener;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.ImageViewerActivity;
import com.talsatra.android.ui.fragments.ReactSailFragment;
import com.talsatra.android.ui.fragments.state.ImageData;
import com.talsatra.android.ui.tasks.ViewDownloadedFileTask;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * Link view that downloads a document on demand. If the MIME type or extension is unknown, it
 * fetches them first, then opens the file in the in-app image viewer or an external app. A
 * download callback is handled only when both the activity hash and the URI match this view.
 */
public abstract class AbstractDownloadLinkView extends AbstractLinkView implements DownloadStateListener {

  /**
   * Generic type a server may report. When it is seen, the type is deduced from the file extension
   * instead.
   */
  public static final String APPLICATION_OCTET_STREAM = "application/octet-stream";

  // if a user clicked on this link N seconds before the download finished, open it immediately
  private static final int AUTO_OPEN_THRESHOLD_MS = 3000;

  // the link the user last pressed, kept statically so a recreated view can pick it up again
  private static AbstractDownloadLinkView lastPressedLink;

  // keep track of when the last button has been pressed
  private static long lastPressedTime;

  protected final FileManager fileManager;

  /**
   * Static, so a single "please wait" dialog is tracked across all link views. Showing a new one
   * hides the previous one.
   */
  private static AlertDialog viewDialog;

  // content type is required to launch the file with the correct Activity
  private String mimeType;
  /**
   * needsMetadata() stays true until both mimeType and extension are set.
   */
  private String extension;

  public AbstractDownloadLinkView(final Context context,
                                  final FileManager fileManager,
                                  final FieldHelper<?> helper,
                                  final Uri href) {

    super(context, helper, href);

    this.fileManager = fileManager;
  }

  /**
   * Chooses the click listener from the file's current state. A download already in progress is
   * resumed under the current activity's hash, so its callbacks reach this view.
   */
  protected void updateViewForDownload() {

    final FileManager.DownloadState state = fileManager.getFileState(getLinkHref());
    if (state == FileManager.DownloadState.DOWNLOADED) {
      // file exists, open it
      setOnClickListener(viewClickListener);

    } else if (state == FileManager.DownloadState.NOT_DOWNLOADED) {
      // no file exists yet, allow downloading
      setOnClickListener(downloadClickListener);

    } else if (state == FileManager.DownloadState.IN_PROGRESS) {
      // file is being downloaded, check for progress
      final int currentProgress = fileManager.getFileProgress(getLinkHref());
      onDownloadProgress(getLinkHref(), currentProgress);

      // Also continue the download process, including metadata, if necessary
      continueDownload(getActivity().hashCode());
    }

    // Cached metadata, when present, fills in type and extension without a network lookup.
    if (needsMetadata()) {
      // if the metadata is cached, grab it now and try to avoid a lookup
      final FileManager.CacheData metadata = fileManager.getCachedData(getLinkHref());
      if (metadata != null) {
        parseAndUpdateMetadata(metadata.getContentType(), metadata.getContentDisposition());
      }
    }
  }

  /**
   * Resumes whichever stage is missing: the metadata lookup if type or extension is unknown,
   * otherwise the file itself.
   */
  protected void continueDownload(final int activityHash) {
    if (needsMetadata()) {
      startMetadataDownload(false, activityHash);
    } else {
      startDownload(false, activityHash);
    }
  }

  protected void startDownload(final boolean displayWindow, final int activityHash) {

    // set this to the proper activity hash up front, so the download callbacks are accepted by
    // this view
    this.activityHashCode = activityHash;

    // Without a MIME type nothing can open the file, so the download is skipped. The dialog
    // appears only for requests the user started by clicking.
    if (getDownloadMimeType() == null) {
      if (displayWindow) {
        showUnsupportedTypeDialog(getDownloadExtension());
      }
      return;
    }

    if (!fileManager.canDownloadAndView()) {
      showSDCardRequiredDialog();
      return;
    }

    showLinkAsDownloading(displayWindow);
    fileManager.downloadDocument(getLinkHref(), this);
  }

  protected void startMetadataDownload(final boolean displayWindow, final int activityHash) {

    // see above as to why we need this set first
    this.activityHashCode = activityHash;

    showLinkAsDownloading(displayWindow);
    fileManager.downloadFileMetadata(getLinkHref(), this);
  }

  /**
   * displayWindow is true only for user clicks. Only a click records a new press time.
   */
  protected void showLinkAsDownloading(final boolean displayWindow) {

    // disable clicking the link while the file is downloading
    setClickable(false);

    // show a spinny circle while downloading
    final ProgressBar progress = getProgressView();
    if (progress != null) {
      progress.setVisibility(VISIBLE);
    }

    // if we weren't the one to initiate the download, check the URI and continue on only if
    // we're the original requester
    if (!displayWindow && (lastPressedLink == null || !lastPressedLink.getLinkHref().equals(getLinkHref()))) {
      return;
    }

    // When a recreated view resumes the same href, it becomes lastPressedLink but keeps the
    // original click time.
    lastPressedLink = this;
    lastPressedTime = displayWindow ? System.currentTimeMillis() : lastPressedTime;
  }

  @Override
  public void onDownloadSuccess(final Uri uri, final String contentType, final String contentDisp) {

    // if the HashCode doesn't match, then some other object requested this download
    if (this.getActivity().hashCode() == activityHashCode && uri.equals(getLinkHref())) {

      setOnClickListener(viewClickListener);

      // download finished so remove the extra indicators
      stopProgressIndicators();

      // Example: clicked at 10000 ms and finished at 12500 ms gives 2500 < 3000, so the file
      // opens. Finished at 13000 ms, it waits for another click. Resetting afterwards keeps a
      // later download from reopening it.
      if (System.currentTimeMillis() - AbstractDownloadLinkView.lastPressedTime < AUTO_OPEN_THRESHOLD_MS &&
          AbstractDownloadLinkView.lastPressedLink == this) {

        lastPressedTime = 0;
        lastPressedLink = null;

        // they clicked on this link recently, so open it now
        viewFile();
      }
    }
  }

  /**
   * The extension falls back to "err" when Content-Disposition cannot be parsed. With an
   * octet-stream type, that extension is looked up in MimeTypeMap, which returns null for an
   * unknown extension, so needsMetadata() stays true.
   */
  private void parseAndUpdateMetadata(final String contentType, final String contentDisposition) {
    String fileExtension = "err";
    try {
      fileExtension = Utils.parseContentDisposition(contentDisposition).getExtension();
    } catch (IllegalArgumentException e) {
      // fileExtension is still "err" so fall through to the below
    }

    // try to use the metadata type. If it's the generic octet stream, fall back to deducing from
    // the extension.
    final String metadataContentType = APPLICATION_OCTET_STREAM.equals(contentType) ?
      MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) :
        contentType;

    updateMetadata(metadataContentType, fileExtension);
  }

  /**
   * The real download that follows runs with displayWindow false, so the click time recorded by
   * the metadata request still decides auto-open.
   */
  @Override
  public void onDownloadMetadataSuccess(final Uri uri, final String contentType, final String contentDisposition) {

    // if the HashCode doesn't match, then some other object requested this download
    if (this.getActivity().hashCode() == activityHashCode && uri.equals(getLinkHref())) {

      // now parse and use the metadata
      parseAndUpdateMetadata(contentType, contentDisposition);

      // metadata success so either show an error or continue with the download
      if (!isViewable(getActivity(), getDownloadMimeType())) {
        // download finished so remove the extra indicators
        stopProgressIndicators();

        // we cannot view the file, that's a problem we deal directly with the user
        showUnsupportedTypeDialog(getDownloadExtension());

        // make sure the view retains it's link click listener so we can try again later
        setOnClickListener(downloadClickListener);

      } else {
        // once we have the content type we can download the file for real
        download(false);
      }
    }
  }

  @Override
  public void onDownloadError(final Uri uri, final Exception e) {

    // if the HashCode doesn't match, then some other object requested this download
    if (this.getActivity().hashCode() == activityHashCode && uri.equals(getLinkHref())) {

      // Restores the download listener so a later click retries.
      setOnClickListener(downloadClickListener);

      // don't show the busy indicators anymore
      stopProgressIndicators();

      // only show the error message if this view's activity currently has window focus
      if (helper.getActivity().hasWindowFocus()) {
        handleDownloadError(e);
      }
    }
  }

  /**
   * Progress is ignored here. Subclasses can override this to show it.
   */
  @Override
  public void onDownloadProgress(final Uri uri, final int progress) {
  }

  private void stopProgressIndicators() {
    final ProgressBar progress = getProgressView();
    if (progress != null) {
      progress.setVisibility(GONE);
    }
  }

  /** onClick listener for the anchor. Opens the file if it is downloaded, otherwise launches download */
  public class DocumentDownloadClickListener implements OnClickListener {

    @Override
    public void onClick(final View v) {

      if (!fileManager.canDownloadAndView()) {
        // make them prove they have an SDCard before we get the download going
        showSDCardRequiredDialog();
        return;
      }

      if (getLinkHref() == null) {
        return;
      }

      // A file already on disk may still lack metadata in this view. Cached metadata is applied
      // first, otherwise viewFile shows the unsupported-type dialog.
      if (fileManager.getFileState(getLinkHref()) == FileManager.DownloadState.DOWNLOADED) {
        if (needsMetadata()) {
          final FileManager.CacheData metadata = fileManager.getCachedData(getLinkHref());
          if (metadata != null) {
            parseAndUpdateMetadata(metadata.getContentType(), metadata.getContentDisposition());
          }
        }
        viewFile();
      } else if (needsMetadata()) {
        // Only the metadata lookup starts here. The file download continues from
        // onDownloadMetadataSuccess.
        startMetadataDownload(true, getActivity().hashCode());
      } else if (!isViewable(getActivity(), getDownloadMimeType())) {
        showUnsupportedTypeDialog(getDownloadExtension());
      } else {
        download(true);
      }
    }
  }

  // onClick for download links
  OnClickListener downloadClickListener = new DocumentDownloadClickListener();

  // onClick for view links
  OnClickListener viewClickListener = new OnClickListener() {

    @Override
    public void onClick(final View v) {
      viewFile();
    }
  };

  private void viewFile() {
    if (!fileManager.canDownloadAndView()) {
      // early return if the user doesn't have a valid SD card
      showSDCardRequiredDialog();
    } else {
      final String contentType = getDownloadMimeType();
      if (contentType == null || !isViewable(getActivity(), getDownloadMimeType())) {
        // no App can open this type of file
        showUnsupportedTypeDialog(getDownloadExtension());
      } else {
        // Dismissed in onFinally whether or not the file could be opened.
        viewDialog = showPleaseWaitDialog();

        // now fetch the file from disk
        new ViewDownloadedFileTask(getLinkHref(), getDownloadExtension(), contentType, fileManager) {
          @Override
          protected void onSuccess(final File download) throws Exception {
            openDownloadedFile(download, getContentType(), getExtension());
          }

          @Override
          protected void onFinally() throws RuntimeException {
            if (viewDialog != null) {
              viewDialog.dismiss();
              viewDialog = null;
            }
          }
        }.execute();
      }
    }
  }

  /**
   * Images supported by ImageViewerActivity open in the app. Any other type goes to an external
   * ACTION_VIEW app through a shareable URI with read permission granted.
   */
  public void openDownloadedFile(final File download,
                                 final String contentType,
                                 final String extension) {

    final FragmentActivity activity = helper.getActivity();
    if (ImageViewerActivity.isSupportedMimeType(contentType)) {
      // Support in app image rendering and image manipulation.
      final Intent intent = ImageViewerActivity.getViewerIntent(activity);
      intent.putExtra("IMAGES", Parcels.wrap(Lists.newArrayList(ImageData.localFile(download))));
      helper.startActivityForField(intent, new LinkActivityMetadata(getComponentId(), download));
      ImageViewerActivity.overrideAnimations(activity);
    } else {
      try {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileManager.getSharableUri(activity, download), contentType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        helper.startActivityForField(intent, new LinkActivityMetadata(getComponentId(), download));
      } catch (final Exception e) {
        // The local copy is removed when no app accepted it, then the type is reported as
        // unsupported.
        deleteFileSafe(download);

        // the file could not be opened
        showUnsupportedTypeDialog(extension);
      }
    }
  }

  /**
   * A failed delete is only logged and never propagates.
   */
  private void deleteFileSafe(final File file) {
    try {
      if (!file.delete()) {
        throw new IOException("File was not deleted.");
      }
    } catch (Exception e) {
      Timber.e("Could not delete file.");
    }
  }

  /**
   * Returns false when the context does not resolve to an Activity.
   */
  public static boolean isViewable(final Context context, final String mimeType) {
    final Activity activity = ReactSailFragment.getActivity(context);
    return activity != null && isViewable(activity, mimeType);
  }

  private static boolean isViewable(final Activity activity, final String mimeType) {

    // don't allow openning if we don't know the type
    if (mimeType == null) {
      return false;
    }

    final Intent intent = new Intent(Intent.ACTION_VIEW);

    // we don't know what the file is yet, so set a dummy file:// URI to check whether any Apps
    // can handle files of this type
    intent.setDataAndType(Uri.parse("file://"), mimeType);

    // Flag 0 lists every activity accepting ACTION_VIEW for this type. An empty list means no
    // installed app can open it.
    final List<ResolveInfo> info = activity.getPackageManager().queryIntentActivities(intent, 0);
    return info != null && !info.isEmpty();
  }

  private void download(final boolean displayWindow) {
    startDownload(displayWindow, getActivity().hashCode());
  }

  private AlertDialog showPleaseWaitDialog() {
    final Activity activity = helper.getActivity();
    final AlertDialog dialog = com.talsatra.android.widget.ProgressBar.buildProgressDialog(activity);
    dialog.setMessage(activity.getString(R.string.please_wait_dialog));
    dialog.setCancelable(false);

    // hide any existing dialog before showing the new one
    if (viewDialog != null) {
      viewDialog.hide();
    }

    helper.showDialogForField(dialog);

    return dialog;
  }

  private void showUnsupportedTypeDialog(final String extension) {

    // there is no App that can handle this file type, show them an error dialog
    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.link_could_not_open_title);
    builder.setMessage(String.format(couldNotOpenMessage, extension));
    builder.setPositiveButton(R.string.ok, null);
    helper.showDialogForField(builder.create());
  }

  private void showSDCardRequiredDialog() {

    // files can't be downloaded or viewed without storage, show them an error dialog
    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.link_no_sd_card_title);
    builder.setMessage(R.string.link_no_sd_card_message);
    builder.setPositiveButton(R.string.ok, null);
    helper.showDialogForField(builder.create());
  }

  /**
   * Below 1 MB the size is shown in KB: 1536 bytes gives "1.5 KB", 5242880 bytes gives "5.0 MB".
   * String.format uses the default locale, so the decimal separator may be a comma.
   */
  public static String convertBytesToReadable(final long bytes) {
    if (bytes < MEGA) {
      return String.format("%1$.1f KB", (float) bytes / KILO);
    } else {
      return String.format("%1$.1f MB", (float) bytes / MEGA);
    }
  }

  protected void handleDownloadError(final Exception e) {
    helper.showExceptionError(e);
  }

  protected boolean needsMetadata() {
    return mimeType == null || extension == null;
  }

  protected void updateMetadata(final String mime, final String ext) {
    mimeType = mime;
    extension = ext;
  }

  protected String getDownloadExtension() {
    return extension;
  }

  protected String getDownloadMimeType() {
    return mimeType;
  }
}
