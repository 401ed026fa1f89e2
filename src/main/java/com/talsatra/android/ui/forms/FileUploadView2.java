/*
 * Shows one already-chosen file of a multiple-file upload field as a preview row, with an image
 * thumbnail or a file-type icon plus name and size, and optional remove and open actions. The
 * constructor inflates the layout and calls initialize, which wires the remove button, builds a
 * thumbnail if one is missing, renders the views, and then installs the open-file listener.
 * updateFileUploadData swaps in a new data object and re-runs the same rendering and listener
 * setup. The open listener reads the current data when it is clicked, so a later update changes
 * what a tap opens. Every remove or open tap first notifies the optional interaction listener.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talsatra.android.Images;
import com.talsatra.android.R;
import com.talsatra.android.model.forms.FileUploadData;
import com.talsatra.android.model.forms.MultipleFileUploadField;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.ImageViewerActivity;
import com.talsatra.android.ui.fragments.state.ImageData;
import com.google.common.collect.Lists;

import java.io.File;

import org.parceler.Parcels;

public class FileUploadView2 extends LinearLayout {

    private final FieldHelper<?> helper;
    private final MultipleFileUploadField element;
    private final IntentProvider intentProvider;
    private final int maxWidth;
    private final int maxHeight;

    private TextView titleView;

    private ProgressBar uploadProgress;

    private FileUploadData fileUploadData;

    private ViewGroup filePreviewContainer;
    private ImageView imagePreview;
    private ImageView removeFile;
    private TextView previouslyUploadedView;
    private View genericInfoView;
    private TextView infoTextView;

    private View.OnClickListener fileOpenClickListener;
    private View.OnClickListener interactionListener;

    public FileUploadView2(FileUploadData fileUploadData,
                           boolean hideRemoveButton,
                           FieldHelper<?> helper,
                           IntentProvider intentProvider,
                           MultipleFileUploadField element) {
        // The layout is inflated with this view as its root, so the findViewById calls below
        // search the inflated children; the choose-file button is hidden because this row only
        // shows a file that is already chosen.
        super(helper.getActivity());
        final Context context = helper.getActivity();
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.form_element_file_upload, this, true);

        previouslyUploadedView = (TextView) findViewById(R.id.previouslyUploadedText);

        removeFile = (ImageView) findViewById(R.id.remove_file);
        filePreviewContainer = (ViewGroup) findViewById(R.id.filePreview);
        imagePreview = (ImageView) findViewById(R.id.imagePreview);
        uploadProgress = (ProgressBar) findViewById(R.id.upload_progress);
        findViewById(R.id.chooseFile).setVisibility(GONE);

        this.helper = helper;
        this.fileUploadData = fileUploadData;
        this.element = element;
        this.intentProvider = intentProvider;
        final Resources res = context.getResources();
        // Pixel sizes from dimension resources bound the generated thumbnail, so a large source
        // image is never decoded into the preview at full size.
        maxWidth = res.getDimensionPixelSize(R.dimen.image_upload_preview_width);
        maxHeight = res.getDimensionPixelSize(R.dimen.image_upload_preview_height);

        initialize(hideRemoveButton);
    }

    public String getViewId() {
        return fileUploadData.getId();
    }

    /**
     * Order matters here: updateViews inflates the generic info stub and sets genericInfoView, and
     * updateFileOpenClickListener needs both that view and fileOpenClickListener, so it runs last.
     */
    private void initialize(boolean hideRemoveButton) {
        if (hideRemoveButton) {
            removeFile.setVisibility(GONE);
        }
        removeFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interactionListener != null) {
                    interactionListener.onClick(FileUploadView2.this);
                }
                // Removal does not change this view directly; the field gets a cleared record
                // carrying this file's id through handleInteraction.
                element.handleInteraction(FileUploadData.clear(fileUploadData.getId()));
            }
        });

        // A thumbnail is built only when the file has been copied, the data reports it can show
        // one, and none is cached yet; storing it on the data object lets later updateViews calls
        // reuse it instead of decoding again.
        if (!fileUploadData.isFileNotCopied()) {
            if (fileUploadData.canShowThumbnail() && fileUploadData.getThumbnail() == null) {
                Bitmap thumbnail = Images.generateThumbnail(fileUploadData.getUploadSourcePath(), maxHeight, maxWidth);
                fileUploadData.setThumbnail(thumbnail);
            }
        }

        updateViews();

        fileOpenClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data is read from the field at click time, not captured when the listener is
                // built, so a tap after updateFileUploadData acts on the new file.
                FileUploadData data = fileUploadData;
                if (interactionListener != null) {
                    interactionListener.onClick(FileUploadView2.this);
                }
                // The interaction listener has already been told about the tap, but a file that
                // was not copied has nothing local to open, so the tap ends here.
                if (data.isFileNotCopied()) {
                    return;
                }

                if (data.canShowThumbnail()) {
                    Intent i = ImageViewerActivity.getViewerIntent(helper.getActivity());
                    i.putExtra("IMAGES", Parcels.wrap(Lists.newArrayList(ImageData.localFile(new File((data.getUploadFilePath()))))));
                    ImageViewerActivity.startViewerActivity(intentProvider, helper.getActivity(), i);
                } else if (AbstractDownloadLinkView.isViewable(helper.getActivity(), data.getMimeType())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // create a URI that can be shared with other apps
                    intent.setDataAndType(FileManager.getSharableUri(helper.getActivity(), data.getUploadSourceFile()), data.getMimeType());
                    // The read-permission flag lets the app that handles ACTION_VIEW read the
                    // sharable URI, which points into this app's files.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    helper.getActivity().startActivity(intent);
                } else {
                    Toast.makeText(helper.getActivity(), R.string.file_upload_file_not_viewable, Toast.LENGTH_LONG).show();
                }
            }
        };

        updateFileOpenClickListener();
    }

    public void setInteractionListener(View.OnClickListener listener) {
        this.interactionListener = listener;
    }

    /**
     * The image preview always opens the file; the generic info row gets the same listener only
     * when the file has no thumbnail, which is when that row is shown.
     */
    private void updateFileOpenClickListener() {
        imagePreview.setOnClickListener(fileOpenClickListener);
        if (!fileUploadData.canShowThumbnail()) {
            genericInfoView.setOnClickListener(fileOpenClickListener);
        }
    }

    public void updateFileUploadData(FileUploadData data) {
        this.fileUploadData = data;
        updateViews();
        updateFileOpenClickListener();
    }

    /**
     * A ViewStub removes itself from the hierarchy once inflated, so a second call finds no stub
     * and keeps the title and info views found the first time; repeated updates therefore inflate
     * the row at most once.
     */
    private void inflateGenericInfoViews() {
        ViewStub stub = (ViewStub) findViewById(R.id.generic_info_view_stub);
        if (stub != null) {
            genericInfoView = stub.inflate();
            titleView = (TextView) genericInfoView.findViewById(R.id.link_title);
            infoTextView = (TextView) genericInfoView.findViewById(R.id.link_info);
        }
    }

    private void updateGenericInfoView() {
        // inflate them if necessary to minimize duplicate initialization
        inflateGenericInfoViews();
        if (fileUploadData != null && !fileUploadData.canShowThumbnail()) {
            genericInfoView.setVisibility(VISIBLE);
            imagePreview.setImageResource(Images.getFileIcon(Images.getFileExtension(fileUploadData.getFileName())));
            FileUploadView.setImagePreviewLayout(imagePreview);
            // A negative size means the size is unknown and shows the platform's unknown-name
            // string; for example -1 gives that text, while 2048 is passed to
            // convertBytesToReadable.
            int fileSize = fileUploadData.getFileSize();
            String info = fileSize < 0 ?
                    getResources().getString(android.R.string.unknownName) :
                    AbstractDownloadLinkView.convertBytesToReadable(fileSize);
            titleView.setText(fileUploadData.getFileName());
            infoTextView.setText(info);
        } else {
            genericInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Every visibility is first reset to its default and then changed for the upload state, so a
     * view hidden by an earlier state comes back after an update. When the thumbnail is null the
     * preview keeps whatever image it had, or the icon that updateGenericInfoView sets.
     */
    private void updateViews() {
        uploadProgress.setVisibility(GONE);
        previouslyUploadedView.setVisibility(GONE);
        filePreviewContainer.setVisibility(VISIBLE);
        imagePreview.setVisibility(VISIBLE);
        Bitmap thumbnail = fileUploadData.getThumbnail();
        if (thumbnail != null) {
            imagePreview.setImageBitmap(thumbnail);
        }

        updateGenericInfoView();

        FileUploadData.UploadState uploadState = fileUploadData.getUploadState();

        // This check runs after updateGenericInfoView so that, for a previously uploaded file, it
        // hides the preview and info row even if that method just made the row visible.
        if (uploadState == FileUploadData.UploadState.IDLE_PREVIOUSLY_UPLOADED) {
            previouslyUploadedView.setVisibility(VISIBLE);
            imagePreview.setVisibility(View.GONE);
            genericInfoView.setVisibility(View.GONE);
        } else if (uploadState == FileUploadData.UploadState.IN_PROGRESS) {
            uploadProgress.setVisibility(View.VISIBLE);
        }
    }

    public FileUploadData getFileUploadData() {
        return fileUploadData;
    }
}
