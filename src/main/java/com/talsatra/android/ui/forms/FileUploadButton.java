/*
 * Shows an upload button for a multiple-file form field, turns the user's choice of source into an
 * activity launch, and turns the result into upload data for the field element. A tap first
 * notifies the optional interaction listener. It then starts signature drawing directly when
 * signature is the only accepted type, or else lists the sources that the accept types and the
 * device camera allow. Each launch goes through the field helper with an UploadActivityMetadata
 * that records the component id, the source and, for camera and drawing, the file to be written.
 * Camera and gallery choices first request a permission through the helper, while takePhoto and
 * pickPhoto start those activities. onPickerResult reads the saved file or the returned URI and
 * hands a FileUploadData to element.
 */
package com.talsatra.android.ui.forms;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.Files2;
import com.talsatra.android.Images;
import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.model.forms.FieldActivityCallbackMetadata;
import com.talsatra.android.model.forms.FileUploadData;
import com.talsatra.android.model.forms.MultipleFileUploadField;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.ui.FieldHelper;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class FileUploadButton extends FrameLayout {

    private final MultipleFileUploadField element;

    /**
     * Name and size used when a URI has neither a content nor a file scheme, or when querying its
     * provider fails.
     */
    private static final Pair<String, Integer> DEFAULT_FILE_INFO = Pair.create("Attachment", 0);

    private static final String DOT = ".";
    private static final String DEFAULT_NAME = "Attachment";

    private OnClickListener interactionListener;
    private final String componentId;

    /**
     * Source codes stored in UploadActivityMetadata so a result can be sent to the matching branch
     * of onPickerResult.
     */
    private static final int SOURCE_GALLERY = 0;
    private static final int SOURCE_CAMERA = 1;
    private static final int SOURCE_DRAWING = 2;
    private static final int SOURCE_FILE_SYSTEM = 3;

    private final ContextMenuOptions menuOptions;
    private final View uploadButton;
    private final Set<MultipleFileUploadField.AcceptType> acceptTypes;
    /**
     * Pixel bounds for thumbnails of camera photos and drawings.
     */
    private final int maxWidth;
    private final int maxHeight;
    private final boolean allowMultipleSelections;

    private final FileManager fileManager;
    private final IntentProvider intentProvider;
    private final FieldHelper<?> helper;

    public FileUploadButton(final Set<MultipleFileUploadField.AcceptType> acceptTypes,
                            final boolean disabled,
                            final FieldHelper<?> helper,
                            final FileManager fileManager,
                            final IntentProvider intentProvider,
                            final String componentId,
                            final MultipleFileUploadField element,
                            final int maxSelections) {
        // The view is tied to the helper's activity, which is also the context used later for
        // dialogs, toasts and the content resolver.
        super(helper.getActivity());
        final Context context = helper.getActivity();
        this.acceptTypes = acceptTypes;
        final LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this frame makes the inflated layout a child of it, so the button can be
        // found on the next line.
        inflater.inflate(R.layout.form_element_file_upload_button, this, true);
        uploadButton = findViewById(R.id.file_upload_button);
        uploadButton.setEnabled(!disabled);
        // The menu is built once here, so the accept types and whether a camera is present stay
        // fixed for the life of this view.
        menuOptions = new ContextMenuOptions(context, acceptTypes);
        this.helper = helper;
        this.fileManager = fileManager;
        this.intentProvider = intentProvider;
        this.componentId = componentId;
        this.element = element;
        // a selection mode of 1 allows only a single file
        allowMultipleSelections = maxSelections != 1;
        final Resources res = context.getResources();
        maxWidth = res.getDimensionPixelSize(R.dimen.image_upload_preview_width);
        maxHeight = res.getDimensionPixelSize(R.dimen.image_upload_preview_height);
        initialize();
    }

    private void initialize() {
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The listener hears about the tap before any dialog or activity starts, and it
                // receives this frame rather than the inner button.
                if (interactionListener != null) {
                    interactionListener.onClick(FileUploadButton.this);
                }
                buildAndShowOptionsDialog();
            }
        });
    }

    public void setInteractionListener(final OnClickListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    private void buildAndShowOptionsDialog() {
        // The chooser is skipped only for a set holding SIGNATURE alone; SIGNATURE together with
        // another type goes to the list.
        if (hasOnlyOneAcceptType(MultipleFileUploadField.AcceptType.SIGNATURE)) {
            drawNote(helper);
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(helper.getActivity());
            builder.setTitle(R.string.file_upload_chooser_title);
            builder.setItems(menuOptions.menuOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int index) {
                    // The checks run in order and the first match wins. For example, with ALL on a
                    // device with a camera the list is take photo, choose photo, draw note, other
                    // files, so index 3 matches only the last check, which compares against
                    // menuOptions.length - 1.
                    if (menuOptions.wasTakePhotoSelected(index)) {
                        takePhotoInternal();
                    } else if (menuOptions.wasChoosePhotoSelected(index)) {
                        pickPhotoInternal();
                    } else if (menuOptions.wasDrawNoteSelected(index)) {
                        drawNote(helper);
                    } else if (menuOptions.wasOtherFileSelected(index)) {
                        pickFromFileSystem(helper);
                    }
                }
            });
            helper.showDialogForField(builder.create());
        }
    }

    /**
     * True only when the set holds exactly that one type; an empty set or a larger one gives
     * false.
     */
    private boolean hasOnlyOneAcceptType(final MultipleFileUploadField.AcceptType type) {
        return acceptTypes.size() == 1 && acceptTypes.contains(type);
    }

    /**
     * The photo file is created before the camera starts so the camera has a target, and the same
     * file travels in the metadata so onPickerResult can read it back.
     */
    public void takePhoto() {
        final File photo = fileManager.createPhotoFile();
        helper.startActivityForField(intentProvider.createCameraIntent(helper.getActivity(), photo),
                                     UploadActivityMetadata.forCamera(componentId, photo));
    }

    private void takePhotoInternal() {
        // The camera is not started here. The helper is given the CAMERA permission, a request
        // code and this component's metadata instead.
        helper.performWithPermissionForField(new String[]{ Manifest.permission.CAMERA }, 2,
                new FieldActivityCallbackMetadata(componentId));
    }

    private void pickPhotoInternal() {
        // Gallery picking likewise starts with a permission request through the helper.
        helper.performWithPermissionForField(new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    6, new FieldActivityCallbackMetadata(componentId));
    }

    public void pickPhoto() {
        // When maxSelections is 1, the gallery is asked for a single item only.
        final Intent intent = intentProvider.createPhotoGalleryIntent(allowMultipleSelections);
        helper.startActivityForField(intent, UploadActivityMetadata.forGallery(componentId));
    }

    /**
     * The generic chooser follows the same single or multiple setting as the gallery.
     */
    private void pickFromFileSystem(final FieldHelper<?> helper) {
        helper.startActivityForField(intentProvider.createAnyFileChooserIntent(allowMultipleSelections),
                UploadActivityMetadata.forStorageDirectories(componentId));
    }

    /**
     * Drawing also writes to a file created in advance, which is carried in the metadata like a
     * camera photo.
     */
    private void drawNote(final FieldHelper<?> helper) {
        final File file = fileManager.createDrawingFile();
        helper.startActivityForField(intentProvider.createDrawNoteIntent(helper.getActivity(), file),
                UploadActivityMetadata.forDrawing(componentId, file));
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SOURCE_CAMERA, SOURCE_GALLERY, SOURCE_DRAWING, SOURCE_FILE_SYSTEM})
    private @interface UploadSource {}

    /**
     * Camera and drawing results ignore uri and load the file named in the metadata; if that
     * fails, the error is logged and nothing is added. Gallery and file-system results use uri,
     * and metadata with any other source does nothing.
     */
    public void onPickerResult(final UploadActivityMetadata uploadActivityMetadata, final Uri uri) {
        if (uploadActivityMetadata.isCamera()) {
            try {
                handleNewUpload(uploadActivityMetadata.getFile().getAbsolutePath());
            } catch (final Exception e) {
                Timber.e(e, "Could not load image taken by camera");
            }
        } else if (uploadActivityMetadata.isDrawing()) {
            try {
                handleNewUpload(uploadActivityMetadata.getFile().getAbsolutePath());
            } catch (final Exception e) {
                Timber.e(e, "Could not load drawing captured from user");
            }
        } else if (uploadActivityMetadata.isAnyFile() || uploadActivityMetadata.isGallery()) { //These 2 share same logic
            pickFromContentResolver(uri);
        }
    }

    private void pickFromContentResolver(final Uri uri) {
        // The upload is created before its name and size are known, and it is passed on only when
        // getFileInfo returns something.
        final FileUploadData pickedUpload = FileUploadData.pickFromContentResolver(uri);

        final Pair<String, Integer> fileInfo = getFileInfo(uri);
        // Null comes back only for a file URI whose sanitized path is null; in that case the
        // file-not-available toast is shown instead.
        if (fileInfo != null) {
            pickedUpload.setFileName(fileInfo.first);
            pickedUpload.setFileSize(fileInfo.second);
            element.handleInteraction(pickedUpload);
        } else {
            displayFileUnavailableToast();
        }
    }

    private void handleNewUpload(final String path) {
        // The thumbnail is bounded by the preview size read in the constructor.
        final Bitmap thumbNail = Images.generateThumbnail(path, maxHeight, maxWidth);
        final FileUploadData clientData = FileUploadData.pick(path, thumbNail);
        element.handleInteraction(clientData);
    }

    /**
     * Reads the media DATA column from the first row of the query and returns it through the
     * Files2 sanitizer; a null cursor gives null.
     */
    private String getPathFromGalleryResult(final Uri uri, final FragmentActivity activity) {
        final String[] filePathColumn = { MediaStore.Images.Media.DATA };
        final Cursor cursor = activity.managedQuery(uri, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        } else {
            final int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            final String picturePath = cursor.getString(columnIndex);
            return Files2.getSanitizedFilePath(getContext(), picturePath);
        }
    }

    public void displayFileUnavailableToast() {
        Toast.makeText(helper.getActivity(), R.string.file_upload_file_not_available, Toast.LENGTH_LONG).show();
    }

    /**
     * Chooses the lookup by URI scheme. Content URIs query their provider, file URIs take the name
     * from the sanitized path with size -1, and any other scheme gets the default. For example, a
     * file URI ending in /report.txt gives ("report.txt", -1).
     */
    private Pair<String, Integer> getFileInfo(final Uri uri) {
        Pair<String, Integer> fileInfo = null;

        final String scheme = uri.getScheme();

        if ("content".equals(scheme)) {
            final ContentResolver resolver = helper.getActivity().getContentResolver();
            fileInfo = getFileInfoFromContentProvider(uri, resolver);
        } else if ("file".equals(scheme)) {
            final String sanitizedFilePath = Files2.getSanitizedFilePath(getContext(), uri.getPath());
            if (sanitizedFilePath != null) {
                fileInfo = Pair.create(new File(sanitizedFilePath).getName(), -1);
            }
        } else {
            fileInfo = DEFAULT_FILE_INFO;
        }

        return fileInfo;
    }

    private Pair<String, Integer> getFileInfoFromContentProvider(final Uri uri, final ContentResolver resolver) {
        final Cursor cursor = resolver.query(uri, null, null, null, null);
        try {
            if (cursor.moveToFirst()) {

                // the column holding the path or the name of the file
                final int nameIndex;

                // MediaStore rows give a full path in DATA, while other providers give a display
                // name. Wrapping either one in File and taking getName drops any directory part.
                if (MediaStore.AUTHORITY.equals(uri.getAuthority())) {
                    nameIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                } else {
                    nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                }

                final File namedFile = new File(cursor.getString(nameIndex));

                // the name of the file
                String fileName = namedFile.getName();

                // if there is no extension
                if (fileName.lastIndexOf(DOT) < 0) {
                    final int typeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
                    if (typeIndex >= 0) {
                        // get the extension of the file
                        final String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(cursor.getString(typeIndex));
                        // append the extension to the name of the file
                        if (!Utils.isStringBlank(extension)) {
                            fileName = fileName + DOT + extension;
                        }
                    }
                }

                // the size of the file
                final int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                // The size is -1 when the provider stores null for it, the same value used for
                // file URIs.
                return Pair.create(fileName, !cursor.isNull(sizeIndex) ? cursor.getInt(sizeIndex) : -1);
            } else { // failed to query the content provider
                // An empty result falls back to the default name and size.
                return DEFAULT_FILE_INFO;
            }
        }  catch (final Exception e) {
            Timber.e(e, "Error while getting the file info: ");
            return DEFAULT_FILE_INFO;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Callback metadata that adds the upload source and, for camera and drawing, the target file.
     * The private constructor leaves creation to the four factories; gallery and file-system
     * metadata carry a null file.
     */
    public static class UploadActivityMetadata extends FieldActivityCallbackMetadata {

        final File file;
        final int uploadSource;

        private UploadActivityMetadata(final String componentId, final File file, final int uploadSource) {
            super(componentId);
            this.file = file;
            this.uploadSource = uploadSource;
        }

        public static UploadActivityMetadata forCamera(final String componentId, final File file) {
            return new UploadActivityMetadata(componentId, file, SOURCE_CAMERA);
        }

        public static UploadActivityMetadata forGallery(final String componentId) {
            return new UploadActivityMetadata(componentId, null, SOURCE_GALLERY);
        }

        public static UploadActivityMetadata forDrawing(final String componentId, final File file) {
            return new UploadActivityMetadata(componentId, file, SOURCE_DRAWING);
        }

        public static UploadActivityMetadata forStorageDirectories(final String componentId) {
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
     * Works out which sources to list from the accept types and the presence of a camera, and maps
     * a tapped index back to a source by its position.
     */
    private class ContextMenuOptions {

        final boolean hasCamera;
        final boolean takePhoto;
        final boolean choosePhoto;
        final boolean drawSignature;
        final boolean allTypes;
        final boolean canPickAnyFiles;
        final String[] menuOptions;

        public ContextMenuOptions(final Context context, final Set<MultipleFileUploadField.AcceptType> acceptTypes) {
            final PackageManager manager = context.getPackageManager();
            final Resources resources = context.getResources();

            hasCamera = manager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
            choosePhoto = acceptTypes.contains(MultipleFileUploadField.AcceptType.IMAGE);
            // Taking a photo needs both an IMAGE accept type and a camera.
            takePhoto = choosePhoto && hasCamera;
            drawSignature = acceptTypes.contains(MultipleFileUploadField.AcceptType.SIGNATURE);
            allTypes = acceptTypes.contains(MultipleFileUploadField.AcceptType.ALL);
            canPickAnyFiles = allTypes;
            menuOptions = setMenuOptions(resources);
        }

        private String[] setMenuOptions(final Resources resources) {
            final List<String> options = new ArrayList<String>();
            // Entries are added in a fixed order: take photo, choose photo, draw note, other
            // files. For example, ALL without a camera gives choose photo, draw note and other
            // files at indexes 0 to 2.
            if ((allTypes || takePhoto) && hasCamera) {
                options.add(resources.getString(R.string.file_upload_take_photo));
            }
            if (allTypes || choosePhoto) {
                options.add(resources.getString(R.string.file_upload_choose_photo));
            }
            if (allTypes || drawSignature) {
                options.add(resources.getString(R.string.file_upload_draw_note));
            }
            if (canPickAnyFiles) {
                options.add(resources.getString(R.string.file_upload_other_files));
            }
            return options.toArray(new String[options.size()]);
        }

        public boolean wasTakePhotoSelected(final int selectedOptionIndex) {
            return hasCamera && selectedOptionIndex == 0;
        }

        public boolean wasChoosePhotoSelected(final int selectedOptionIndex) {
            // These checks depend on hasCamera. With a camera, choose photo is expected at index 1
            // and draw note at 2; without one, at 0 and 1.
            return (hasCamera && selectedOptionIndex == 1) || (!hasCamera && selectedOptionIndex == 0);
        }

        public boolean wasDrawNoteSelected(final int selectedOptionIndex) {
            return (hasCamera && selectedOptionIndex == 2) || (!hasCamera && selectedOptionIndex == 1);
        }

        public boolean wasOtherFileSelected(final int selectedOptionIndex) {
            // Other files is always added last when present, so it is matched by the array length
            // rather than a fixed index.
            return (canPickAnyFiles && selectedOptionIndex == menuOptions.length - 1);
        }
    }

}
