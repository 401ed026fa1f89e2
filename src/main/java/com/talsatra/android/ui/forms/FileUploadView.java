/*
 * Form widget that lets a user attach one file, from the camera, the gallery, a drawing screen or
 * any file chooser, and shows its thumbnail or its name and size together with the upload state.
 * After construction, initialize must be called to supply the FieldHelper, value setter, intent
 * provider and file manager, because every click handler and launch method uses them. A choice
 * launches an activity through the helper, tagged with UploadActivityMetadata. The result comes
 * back through onPickerResult, which builds a FileUploadViewValue and pushes it to the value
 * setter. setState and refresh then redraw the views from the shared value and state fields.
 */
package com.talsatra.android.ui.forms;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talsatra.android.Images;
import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.model.forms.FieldActivityCallbackMetadata;
import com.talsatra.android.model.forms.FileUploadField.AcceptType;
import com.talsatra.android.model.forms.FileUploadField.UploadState;
import com.talsatra.android.model.forms.interfaces.HasComponentId;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.ImageViewerActivity;
import com.talsatra.android.ui.fragments.state.ImageData;
import com.google.common.collect.Lists;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.parceler.Parcels;

import timber.log.Timber;

public class FileUploadView extends LinearLayout implements HasComponentId {

    /**
     * Source codes stored in UploadActivityMetadata so that onPickerResult can tell which launcher
     * produced a result.
     */
    private static final int SOURCE_GALLERY = 0;
    private static final int SOURCE_CAMERA = 1;
    private static final int SOURCE_DRAWING = 2;
    private static final int SOURCE_FILE_SYSTEM = 3;

    private final String componentId;
    private final Set<AcceptType> acceptTypes;
    private TextView previouslyUploadedView;
    private ImageView removeFile;
    private ViewGroup filePreviewContainer;
    private Button chooseFileButton;
    private ImageView imagePreview;
    private ProgressBar uploadProgress;
    private TextView uploadFailedView;
    private final String failedMessage;
    private final String offlineMessage;
    private final int maxWidth;
    private final int maxHeight;
    private FileManager fileManager;

    /**
     * Last state passed to setState; the preview click handler reads it to decide between sending
     * a retry and opening the file.
     */
    private UploadState state;
    private OnClickListener interactionListener;
    /**
     * Current selection. It is null until something is picked and again after a clear is
     * confirmed, and it is replaced by onPickerResult and setValue.
     */
    private FileUploadViewValue value;
    private ValueSetter<FileUploadViewValue> valueSetter;
    private IntentProvider intentProvider;
    /**
     * Set only in initialize. The dialogs and launch methods dereference it, so none of them may
     * run before initialize.
     */
    FieldHelper<?> helper;

    // Views for file information, visible when not displaying an image
    // Inflated lazily from a ViewStub
    private View genericInfoView;
    private TextView titleView;
    private TextView infoTextView;

    /**
     * Built once in the constructor from acceptTypes and the device's camera features; the options
     * dialog lists its entries and maps a tapped index back through it.
     */
    final ContextMenuOptions menuOptions;

    public FileUploadView(Context context, String componentId, Set<AcceptType> acceptTypes) {
        super(context);
        this.componentId = componentId;
        this.acceptTypes = acceptTypes;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.form_element_file_upload, this, true);

        previouslyUploadedView = (TextView) findViewById(R.id.previouslyUploadedText);
        removeFile = (ImageView) findViewById(R.id.remove_file);
        filePreviewContainer = (ViewGroup) findViewById(R.id.filePreview);
        chooseFileButton = (Button) findViewById(R.id.chooseFile);
        imagePreview = (ImageView) findViewById(R.id.imagePreview);
        uploadProgress = (ProgressBar) findViewById(R.id.upload_progress);
        uploadFailedView = (TextView) findViewById(R.id.upload_failed_message);

        Resources resources = context.getResources();
        failedMessage = resources.getString(R.string.file_upload_failed);
        offlineMessage = resources.getString(R.string.file_upload_failed_offline);
        maxWidth = resources.getDimensionPixelSize(R.dimen.image_upload_preview_width);
        maxHeight = resources.getDimensionPixelSize(R.dimen.image_upload_preview_height);

        // Must run after the findViewById calls, because getChooseButtonText falls back to the
        // inflated button's own text.
        menuOptions = new ContextMenuOptions(context, acceptTypes);
        chooseFileButton.setText(getChooseButtonText(context));
    }

    /**
     * True only when the set holds exactly this one type; for {IMAGE, SIGNATURE} it returns false
     * for both IMAGE and SIGNATURE.
     */
    private boolean hasOnlyOneAcceptType(AcceptType acceptType) {
        return acceptTypes.size() == 1 && acceptTypes.contains(acceptType);
    }

    private String getChooseButtonText(Context context) {
        if (hasOnlyOneAcceptType(AcceptType.IMAGE)) {
            return (String) context.getText(R.string.file_upload_button_photo);
        }
        if (hasOnlyOneAcceptType(AcceptType.SIGNATURE)) {
            return (String) context.getText(R.string.file_upload_button_signature);
        }
        return (String) chooseFileButton.getText(); // default text
    }

    /**
     * Stores the collaborators, wires the remove and choose buttons, shows any existing value,
     * applies the given state and attaches the file-open handler, in that order. When disabled,
     * only the chooser and the remove icon are blocked; tapping a preview still opens the file.
     */
    public void initialize(final boolean disabled, UploadState state, final FieldHelper<?> helper, final FileUploadViewValue value, final ValueSetter<FileUploadViewValue> valueSetter, IntentProvider intentProvider, FileManager fileManager) {
        this.value = value;
        this.valueSetter = valueSetter;
        this.intentProvider = intentProvider;
        this.fileManager = fileManager;
        this.helper = helper;

        if (disabled) {
            chooseFileButton.setEnabled(false);
            removeFile.setVisibility(View.GONE);
        }

        removeFile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interactionListener != null) {
                    interactionListener.onClick(FileUploadView.this);
                }
                // Removal only happens after the user confirms in this dialog; cancelling leaves
                // the value and views untouched.
                AlertDialog.Builder builder = new AlertDialog.Builder(helper.getActivity());
                builder.setMessage(R.string.clear_confirm);
                builder.setNegativeButton(R.string.cancel, null);
                builder.setPositiveButton(R.string.clear, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int button) {
                        // The setter receives an explicit clear value while the local field
                        // becomes null, and setState(IDLE) brings back the chooser button and
                        // hides the preview.
                        FileUploadView.this.valueSetter.setValue(FileUploadViewValue.clear());
                        FileUploadView.this.value = null;
                        setState(UploadState.IDLE);
                        filePreviewContainer.setVisibility(GONE);
                        chooseFileButton.setVisibility(VISIBLE);
                        imagePreview.setImageDrawable(null);
                    }
                });

                AlertDialog dialog = builder.create();
                helper.showDialogForField(dialog);
            }
        });

        chooseFileButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interactionListener != null) {
                    interactionListener.onClick(FileUploadView.this);
                }
                // A signature-only field skips the options dialog and goes straight to the drawing
                // screen.
                if (hasOnlyOneAcceptType(AcceptType.SIGNATURE)) {
                    drawNote(helper);
                } else {
                    buildAndShowOptionsDialog();
                }
            }
        });

        // Generate thumbnail if needed and it hasn't been yet
        if (value != null && !value.isFileNotCopied()) {
            // Only path-based values reach this branch, since content URI values count as not
            // copied. The generated thumbnail is stored on the value, so later refresh calls reuse
            // it instead of decoding the file again.
            if (value.canShowThumbnail() && value.getThumbnail() == null) {
                Bitmap thumbnail = Images.generateThumbnail(value.getUploadSourcePath(), maxHeight, maxWidth);
                value.setThumbnail(thumbnail);
                showPreview(value);
            } else {
                showPreview(value);
            }
        }

        // Runs after showPreview so that the state's visibility rules override the preview's.
        // IDLE, for example, hides the preview container again and shows the chooser.
        setState(state);

        // Handles taps on the preview image and, for non-image files, on the info view. A failed
        // upload turns the tap into a retry request. URI values that are not yet copied do
        // nothing. Images open in the in-app viewer, and other files open in an external viewer.
        fileOpenClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUploadViewValue v2 = FileUploadView.this.value; // local ref so can't be reset
                if (interactionListener != null) {
                    interactionListener.onClick(FileUploadView.this);
                }
                if (v2 == null) {
                    return;
                }

                if (FileUploadView.this.state == UploadState.FAILED) {
                    // The retry value carries no file, so the value setter decides what to resend.
                    // This view's own value stays as it is.
                    FileUploadView.this.valueSetter.setValue(FileUploadViewValue.retry());
                    return;
                }

                // The file has not been set yet, so there is nothing to display
                if (v2.isFileNotCopied()) {
                    return;
                }

                if (FileUploadView.this.value.canShowThumbnail()) {
                    // The viewer gets the prepared upload file when one is set and otherwise the
                    // source file, as getUploadFilePath picks.
                    final Intent intent = ImageViewerActivity.getViewerIntent(helper.getActivity());
                    List<ImageData> images = Lists.newArrayList(ImageData.localFile(new File(v2.getUploadFilePath())));
                    intent.putExtra("IMAGES", Parcels.wrap(images));
                    ImageViewerActivity.startViewerActivity(intentProvider, helper.getActivity(), intent);
                    return;
                }

                // When no installed app can view this MIME type, a toast is shown instead of
                // starting an intent that has no handler.
                if (!AbstractDownloadLinkView.isViewable(helper.getActivity(), v2.mimeType)) {
                    Toast.makeText(helper.getActivity(), R.string.file_upload_file_not_viewable, Toast.LENGTH_LONG).show();
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A shareable URI plus the read-permission flag lets the external app read a file
                // that belongs to this app.
                Uri uri = FileManager.getSharableUri(helper.getActivity(), v2.getUploadSourceFile());

                intent.setDataAndType(uri, v2.mimeType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                helper.getActivity().startActivity(intent);
            }
        };
        // Depends on genericInfoView already being inflated, which the setState call above ensures
        // through updateGenericInfoView.
        updateFileOpenClickListener();
    }

    private OnClickListener fileOpenClickListener;

    /**
     * The image preview always gets the handler. The info view gets it only for values the viewer
     * cannot show, which are the only ones that display that view.
     */
    private void updateFileOpenClickListener() {
        imagePreview.setOnClickListener(fileOpenClickListener);
        if (value != null && !value.canShowThumbnail()) {
            genericInfoView.setOnClickListener(fileOpenClickListener);
        }
    }

    /**
     * Shows the menu built by ContextMenuOptions and turns the tapped index back into an action.
     * The signature-only check repeats the chooser button's shortcut for any other caller.
     */
    private void buildAndShowOptionsDialog() {
        if (hasOnlyOneAcceptType(AcceptType.SIGNATURE)) {
            drawNote(helper);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(helper.getActivity());
        builder.setTitle(R.string.file_upload_chooser_title);
        builder.setItems(menuOptions.menuOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (menuOptions.wasTakePhotoSelected(which)) {
                    takePhotoInternal();
                } else if (menuOptions.wasChoosePhotoSelected(which)) {
                    pickPhotoInternal();
                } else if (menuOptions.wasDrawNoteSelected(which)) {
                    drawNote(helper);
                } else if (menuOptions.wasOtherFileSelected(which)) {
                    pickFromFileSystem(helper);
                }
            }
        });
        AlertDialog dialog = builder.create();
        helper.showDialogForField(dialog);
    }

    /**
     * setValue does not redraw, so callers use this afterwards to update the preview and click
     * handlers for the current value.
     */
    public void refresh() {
        showPreview(value);
        updateFileOpenClickListener();
    }

    /**
     * A thumbnail decides the layout: with one, the image is shown; without one, the file icon,
     * name and size are shown.
     */
    private void showPreview(FileUploadViewValue fileUploadViewValue) {
        if (fileUploadViewValue == null) {
            return;
        }

        if (fileUploadViewValue.getThumbnail() != null) {
            displayThumbnail(fileUploadViewValue);
        } else {
            displayGenericInfoView(fileUploadViewValue);
        }
    }

    private void displayGenericInfoView(FileUploadViewValue fileUploadViewValue) {
        // A clear value is ignored, so the view stays in whatever idle layout it already has.
        if (fileUploadViewValue == null || fileUploadViewValue.isClear()) {
            return;
        }

        filePreviewContainer.setVisibility(VISIBLE);
        chooseFileButton.setVisibility(GONE);
        updateGenericInfoView();
    }

    public void setInteractionListener(OnClickListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Only replaces the field; nothing is redrawn or sent to the value setter until refresh or
     * other calls follow.
     */
    public void setValue(FileUploadViewValue value) {
        this.value = value;
    }

    /**
     * Used for camera and drawing results, where the file is already at a known path. The
     * thumbnail is decoded within the preview size limits and the new value is pushed to the
     * setter at once.
     */
    private void updateValue(String path) {
        Bitmap thumbnail = Images.generateThumbnail(path, maxHeight, maxWidth);
        value = FileUploadViewValue.pick(path, thumbnail);
        valueSetter.setValue(value);
    }

    /**
     * Branches on the metadata's source. Camera and drawing results read the file created before
     * launch, so the returned URI is ignored. Gallery and file chooser results keep only the URI.
     * Exceptions from thumbnail creation are logged and leave the value unchanged.
     */
    public void onPickerResult(UploadActivityMetadata metadata, Uri uri) {
        if (metadata.isCamera()) {
            try {
                updateValue(metadata.getFile().getAbsolutePath());
            } catch (Exception e) {
                Timber.e(e, "Could not load image taken by camera");
            }
        } else if (metadata.isDrawing()) {
            try {
                updateValue(metadata.getFile().getAbsolutePath());
            } catch (Exception e) {
                Timber.e(e, "Could not load drawing captured from user");
            }
        } else if (metadata.isAnyFile() || metadata.isGallery()) {
            // No thumbnail is made here; the value counts as not copied, so the preview shows an
            // unknown size and ignores taps.
            value = FileUploadViewValue.pickFromContentResolver(uri);
            valueSetter.setValue(value);
        }
    }

    /**
     * Also calls updateGenericInfoView, which hides the info view for image values and otherwise
     * swaps the image for a file-type icon.
     */
    private void displayThumbnail(FileUploadViewValue fileUploadViewValue) {
        if (fileUploadViewValue == null || fileUploadViewValue.isClear()) {
            return;
        }

        imagePreview.setImageBitmap(fileUploadViewValue.getThumbnail());
        chooseFileButton.setVisibility(GONE);
        filePreviewContainer.setVisibility(VISIBLE);
        updateGenericInfoView();
    }

    private void inflateGenericInfoViews() {
        // The stub is only found until it has been inflated once
        ViewStub stub = (ViewStub) findViewById(R.id.generic_info_view_stub);
        // After the first inflation the stub is replaced in the hierarchy and the lookup returns
        // null, so the views found here are kept for later calls.
        if (stub != null) {
            genericInfoView = stub.inflate();
            titleView = (TextView) genericInfoView.findViewById(R.id.link_title);
            infoTextView = (TextView) genericInfoView.findViewById(R.id.link_info);
        }
    }

    /**
     * For values the image viewer cannot show, it displays a file-type icon picked from the file
     * name's extension, together with the name and size. With no value or an image value, the info
     * view is hidden.
     */
    private void updateGenericInfoView() {
        inflateGenericInfoViews();
        if (value == null || value.canShowThumbnail()) {
            genericInfoView.setVisibility(GONE);
            return;
        }

        genericInfoView.setVisibility(VISIBLE);

        imagePreview.setImageResource(Images.getFileIcon(Images.getFileExtension(value.getFileName())));

        setImagePreviewLayout(imagePreview);

        // URI values have no local file yet, so the size is shown as unknown. Otherwise the source
        // file's byte length is formatted for display, for example 2048 bytes.
        final String fileSize = value.isFileNotCopied()
                ? getResources().getString(android.R.string.unknownName)
                : AbstractDownloadLinkView.convertBytesToReadable(value.getUploadSourceFile().length());
        titleView.setText(value.getFileName());
        infoTextView.setText(fileSize);

    }

    /**
     * Retained only in source; marks int values that hold one of the SOURCE_ constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface UploadSource {}

    /**
     * Tag sent along with a launched activity so that its result can be routed back to this
     * component and to the branch in onPickerResult matching its source.
     */
    public static class UploadActivityMetadata extends FieldActivityCallbackMetadata {
        final File file;
        final @UploadSource int uploadSource;

        private UploadActivityMetadata(String componentId, File file, @UploadSource int uploadSource) {
            super(componentId);
            this.file = file;
            this.uploadSource = uploadSource;
        }

        /**
         * Camera and drawing carry the file the launched activity writes into. Gallery and
         * file-system sources carry null because their result arrives as a URI.
         */
        public static UploadActivityMetadata forCamera(String componentId,
                                                       File file) {
            return new UploadActivityMetadata(componentId, file, SOURCE_CAMERA);
        }

        public static UploadActivityMetadata forGallery(String componentId) {
            return new UploadActivityMetadata(componentId, null, SOURCE_GALLERY);
        }

        public static UploadActivityMetadata forDrawing(String componentId,
                                                        File file) {
            return new UploadActivityMetadata(componentId, file, SOURCE_DRAWING);
        }

        public static UploadActivityMetadata forStorageDirectories(String componentId) {
            return new UploadActivityMetadata(componentId, null, SOURCE_FILE_SYSTEM);
        }

        public File getFile() {
            return file;
        }

        public boolean isCamera() {
            return uploadSource == SOURCE_CAMERA;
        }

        public boolean isGallery() {
            return uploadSource == SOURCE_GALLERY;
        }

        public boolean isDrawing() {
            return uploadSource == SOURCE_DRAWING;
        }

        public boolean isAnyFile() {
            return uploadSource == SOURCE_FILE_SYSTEM;
        }
    }

    /**
     * Each call first resets every view to a baseline (preview container and image shown,
     * everything else hidden) and then applies the state's differences, so no leftovers from an
     * earlier state remain.
     */
    public void setState(UploadState state) {
        this.state = state;

        uploadProgress.setVisibility(GONE);
        chooseFileButton.setVisibility(GONE);
        previouslyUploadedView.setVisibility(GONE);
        imagePreview.setVisibility(VISIBLE);
        filePreviewContainer.setVisibility(VISIBLE);
        uploadFailedView.setVisibility(GONE);
        // Inflates the info view if needed; the IDLE_PREVIOUSLY_UPLOADED branch relies on it being
        // non-null when it hides the view.
        updateGenericInfoView();

        // A state not matched below keeps the baseline, which shows the preview with no progress
        // bar or message.
        if (state == UploadState.IDLE) {
            chooseFileButton.setVisibility(VISIBLE);
            filePreviewContainer.setVisibility(GONE);
        } else if (state == UploadState.IN_PROGRESS) {
            uploadProgress.setVisibility(VISIBLE);
        } else if (state == UploadState.IDLE_PREVIOUSLY_UPLOADED) {
            previouslyUploadedView.setVisibility(VISIBLE);
            imagePreview.setVisibility(GONE);
            genericInfoView.setVisibility(GONE);
        } else if (state == UploadState.FAILED) {
            uploadFailedView.setVisibility(VISIBLE);
            uploadFailedView.setText(failedMessage);
        } else if (state == UploadState.FAILED_OFFLINE) {
            uploadFailedView.setVisibility(VISIBLE);
            uploadFailedView.setText(offlineMessage);
        } else if (state == UploadState.COPYING_FILE) {
            uploadProgress.setVisibility(VISIBLE);
        }
    }


    /**
     * helper function to take a photo
     */
    public void takePhoto() {
        // The file is created before launch and passed in both the camera intent and the metadata,
        // so onPickerResult can read the photo from the same path.
        File file = fileManager.createPhotoFile();
        helper.startActivityForField(intentProvider.createCameraIntent(helper.getActivity(), file),
                UploadActivityMetadata.forCamera(componentId, file));
    }


    private void takePhotoInternal() {
        // Asks the helper to carry out a camera action under the CAMERA permission, identified by
        // the given request code and this component's id.
        helper.performWithPermissionForField(new String[]{Manifest.permission.CAMERA},
                2, new FieldActivityCallbackMetadata(componentId));
    }

    /**
     * helper function to pick a photo
     */
    private void pickPhotoInternal() {
        // Same pattern as takePhotoInternal, but for the gallery action and with the
        // external-storage permission.
        helper.performWithPermissionForField(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                6, new FieldActivityCallbackMetadata(componentId));
    }

    public void pickPhoto() {
        Intent intent = intentProvider.createPhotoGalleryIntent(false);
        helper.startActivityForField(intent, UploadActivityMetadata.forGallery(componentId));
    }

    /**
     * Opens a chooser for any file type; the result returns as a URI with file-system metadata.
     */
    private void pickFromFileSystem(FieldHelper<?> helper) {
        helper.startActivityForField(
                intentProvider.createAnyFileChooserIntent(false),
                UploadActivityMetadata.forStorageDirectories(componentId)
        );
    }

    private void drawNote(FieldHelper<?> helper) {
        // Creates the target file first so the drawing screen can write into it and onPickerResult
        // can read it afterwards.
        File file = fileManager.createDrawingFile();
        helper.startActivityForField(intentProvider.createDrawNoteIntent(helper.getActivity(), file),
                UploadActivityMetadata.forDrawing(componentId, file));
    }

    @Override
    public String getComponentId() {
        return componentId;
    }

    public FileUploadViewValue getValue() {
        return value;
    }

    /**
     * Holds either a local file path (camera, drawing) or a content URI (gallery, chooser), or
     * neither for the clear and retry markers. An optional prepared upload file overrides the
     * source file when the path for upload or viewing is read.
     */
    public static class FileUploadViewValue {

        private Uri uri;
        private File uploadSource;
        private File uploadFile;
        private Bitmap thumbnail;
        private final boolean retry;
        private String mimeType;
        private boolean showThumbnail;
        private String fileName;

        /**
         * Create a value from a file path (camera, draw note), or an empty clear/retry value
         */
        private FileUploadViewValue(String path, Bitmap thumbnail, boolean retry) {
            // The MIME type is derived from the path's extension, and thumbnails are allowed only
            // when the image viewer supports that type. A null path gives a null name and type.
            uploadSource = (path == null) ? null : new File(path);
            this.thumbnail = thumbnail;
            this.retry = retry;
            mimeType = getMimeType(path);
            showThumbnail = ImageViewerActivity.isSupportedMimeType(mimeType);

            fileName = uploadSource != null ? uploadSource.getName() : null;
        }

        /*
         * Create a value for a gallery or file chooser selection
         */
        private FileUploadViewValue(Uri uri, boolean retry) {
            // MIME type, file name and source stay null and showThumbnail stays false, so URI
            // values always show the generic info view; setFileName can add a name later.
            this.uri = uri;
            this.retry = retry;
        }

        public Uri getUri() {
            return uri;
        }

        /**
         * A URI is held only by values from the gallery or the chooser, so true means there is no
         * local file to size or open yet.
         */
        public boolean isFileNotCopied() {
            return uri != null;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }

        private static FileUploadViewValue pickFromContentResolver(Uri content) {
            return new FileUploadViewValue(content, false);
        }

        private String getMimeType(String path) {
            if (Utils.isStringBlank(path)) {
                return null;
            }
            // Takes the text after the last dot. For "/a/b/photo.jpg" the index is 11 and the
            // extension is "jpg". Without a dot, lastIndexOf gives -1, so the index is 0 and the
            // whole path is looked up.
            int extensionIndex = path.lastIndexOf(".") + 1;
            int pathLength = path.length();
            String extension = path.substring(extensionIndex, pathLength);
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        public static FileUploadViewValue pick(String path, Bitmap thumbnail) {
            return new FileUploadViewValue(path, thumbnail, false);
        }

        private static FileUploadViewValue clear() {
            return new FileUploadViewValue(null, null, false);
        }

        private static FileUploadViewValue retry() {
            return new FileUploadViewValue(null, null, true);
        }

        public boolean isClear() {
            // True only for the marker from clear(). The retry marker and URI values are not clear
            // even though they have no source file.
            return uploadSource == null && !retry && uri == null;
        }

        public boolean isRetry() {
            return retry;
        }

        public void setThumbnail(Bitmap thumbnail) {
            this.thumbnail = thumbnail;
        }

        public Bitmap getThumbnail() {
            return thumbnail;
        }

        public boolean canShowThumbnail() {
            return showThumbnail;
        }

        public String getUploadSourcePath() {
            // Throws for URI, clear and retry values, which have no source file; callers use it
            // only for path-based values.
            return uploadSource.getAbsolutePath();
        }

        public File getUploadSourceFile() {
            return uploadSource;
        }

        public void setPreparedUploadFile(File file) {
            uploadFile = file;
        }

        public File getPreparedUploadFile() {
            return uploadFile;
        }

        public String getUploadFilePath() {
            // Prefers the prepared upload file and falls back to the source file when none has
            // been set.
            return (uploadFile == null ? uploadSource : uploadFile).getAbsolutePath();
        }

        public File getFileForUpload() {
            return uploadFile == null ? uploadSource : uploadFile;
        }
    }

    /**
     * Generates the context menu options and its index
     */
    private class ContextMenuOptions {

        final boolean hasCamera;
        final boolean choosePhoto;
        final boolean takePhoto;
        final boolean drawSignature;
        final boolean allTypes;
        final boolean canPickAnyFiles;

        final String[] menuOptions;

        public ContextMenuOptions(Context context, Set<AcceptType> acceptTypes) {
            PackageManager packageManager = context.getPackageManager();
            Resources resources = context.getResources();

            // Either a back or a front camera counts as having a camera.
            hasCamera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) ||
                    packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
            choosePhoto = acceptTypes.contains(AcceptType.IMAGE);
            takePhoto = choosePhoto && hasCamera;
            drawSignature = acceptTypes.contains(AcceptType.SIGNATURE);
            allTypes = acceptTypes.contains(AcceptType.ALL);
            canPickAnyFiles = allTypes;
            menuOptions = setMenuOptions(resources);
        }

        /**
         * Entries are added in a fixed order: take photo, choose photo, draw note, other files.
         * The was…Selected checks assume that order.
         */
        private String[] setMenuOptions(final Resources resources) {
            List<String> menuOptionsList = new ArrayList<>();
            if ((allTypes || takePhoto) && hasCamera) {
                menuOptionsList.add(resources.getString(R.string.file_upload_take_photo));
            }
            if (allTypes || choosePhoto) {
                menuOptionsList.add(resources.getString(R.string.file_upload_choose_photo));
            }
            if (allTypes || drawSignature) {
                menuOptionsList.add(resources.getString(R.string.file_upload_draw_note));
            }
            if (canPickAnyFiles) {
                menuOptionsList.add(resources.getString(R.string.file_upload_other_files));
            }
            return menuOptionsList.toArray(new String[menuOptionsList.size()]);
        }

        public boolean wasTakePhotoSelected(int index) {
            // With a camera, the photo entry comes first, so index 0 means take photo. Without
            // one, index 0 is the gallery entry, and later entries shift down by one.
            return hasCamera && index == 0;
        }

        public boolean wasChoosePhotoSelected(int index) {
            // Example for ALL with a camera: entries are take, choose, draw, other, so index 1 is
            // choose. Without a camera, index 0 is choose.
            return (hasCamera && index == 1) || !hasCamera && index == 0;
        }

        public boolean wasDrawNoteSelected(int index) {
            return (hasCamera && index == 2) || !hasCamera && index == 1;
        }

        public boolean wasOtherFileSelected(int index) {
            // The other-files entry is always added last, so it is matched by the final index (3
            // of 4 entries with a camera, 2 of 3 without).
            return canPickAnyFiles && (index == menuOptions.length - 1);
        }
    }

    // Clears the left-of and start-of rules of the preview image
    static void setImagePreviewLayout(ImageView imagePreview) {
        // The cast requires the preview image's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params =
                ((RelativeLayout.LayoutParams) imagePreview.getLayoutParams());
        params.addRule(RelativeLayout.LEFT_OF, 0);
        params.addRule(RelativeLayout.START_OF, 0);
    }

}
