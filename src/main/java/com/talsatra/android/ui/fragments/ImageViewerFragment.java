/*
 * Shows one image described by ImageData inside a ViewFlipper, taking it from a local path, from a
 * file FileManager already holds, or from a download that FileManager starts. Each new view sets a
 * flag that the next onStart consumes to pick the source, and download results come back through
 * the DownloadStateListener callbacks. Decoding runs off the main thread in a SafeAsyncTask,
 * shrinks the target size after each out-of-memory failure, and paints transparent images over
 * white before flipping to the image page. A wasDestroyed flag keeps late results from touching
 * views after onDestroyView, which also recycles the shown bitmap. The ImageData must come from
 * setImageData or from saved state before onStart runs.
 */
package com.talsatra.android.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.talsatra.android.Images;
import com.talsatra.android.R;
import com.talsatra.android.service.DownloadStateListener;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.fragments.state.ImageData;
import com.talsatra.android.ui.tasks.SafeAsyncTask;
import com.talsatra.android.widget.UserControllableImageView;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import javax.inject.Inject;

import org.parceler.Parcels;

public class ImageViewerFragment extends Fragment implements DownloadStateListener {

    private static final String DATA_KEY = "ImageViewerFragmentData";

    private UserControllableImageView imageView;
    private TextView imageErrorText;
    private ViewFlipper viewFlipper;

    /**
     * Dereferenced in onStart without a null check, so it must be set through setImageData or
     * restored in onActivityCreated first.
     */
    private ImageData image;
    private ImageViewerFragmentActionsListener actionsListener;

    /**
     * Set in onDestroyView and cleared on each view creation. It stops async loads from touching views after onDestroyView.
     */
    private boolean wasDestroyed = false;
    /**
     * Set on every onCreateView and cleared by the first onStart after it, so restarting the
     * fragment without a new view does not load the image again.
     */
    private boolean loadImage = false;

    @Inject
    FileManager fileManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.image_viewer_page, container, false);

        this.imageView = (UserControllableImageView) rootView.findViewById(R.id.full_image_view);

        this.viewFlipper = (ViewFlipper) rootView.findViewById(R.id.image_viewer_flipper);
        viewFlipper.setInAnimation(getActivity(), android.R.anim.fade_in);
        viewFlipper.setOutAnimation(getActivity(), android.R.anim.fade_out);

        this.imageErrorText = (TextView) rootView.findViewById(R.id.image_error_text);

        loadImage = true;
        wasDestroyed = false;
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // With no injected FileManager nothing is loaded, and loadImage stays set for a later
        // onStart.
        if (fileManager != null && loadImage) {
            loadImage = false;

            // Source order: a local path wins, then a file FileManager already has, and only then
            // a download.
            if (image.getLocalPath() != null) {
                loadUriInImageView(image.getLocalPath());
            } else {
                File imageFile = fileManager.getImage(image.getRemoteLocation(), image.getExtension());
                if (imageFile != null) {
                    loadUriInImageView(Uri.fromFile(imageFile));
                } else {
                    FileManager.DownloadState fileState = fileManager.getFileState(image.getRemoteLocation());
                    // Both a missing file and a download in progress register this fragment as the
                    // listener, so its download callbacks drive the rest of the load.
                    if (fileState == FileManager.DownloadState.NOT_DOWNLOADED || fileState == FileManager.DownloadState.IN_PROGRESS) {
                        fileManager.downloadImage(image.getRemoteLocation(), this);
                    }
                    if (fileState == FileManager.DownloadState.DOWNLOADED) {
                        // Marked downloaded, but getImage above found no file.
                        showErrorMessage();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        wasDestroyed = true;

        // release the loaded image
        final BitmapDrawable drawable = (BitmapDrawable) this.imageView.getDrawable();
        if (drawable != null) {
            final Bitmap bitmap = drawable.getBitmap();
            if (bitmap != null) {
                bitmap.recycle();
            }
            this.imageView.setImageDrawable(null);
        }
    }

    private void loadUriInImageView(final Uri photoUri) {
        // A load requested after the view is gone, such as a late download callback, is dropped.
        if (wasDestroyed == true) {
            return;
        }

        // Read on the calling thread, since it needs the activity and its window manager.
        final int maxResolutionEdge = getMaxScreenEdge();
        new SafeAsyncTask<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                // Starts with five tries; loadBitmap lowers the target size on each out-of-memory
                // failure.
                return loadBitmap(photoUri, maxResolutionEdge, 5);
            }

            @Override
            protected void onSuccess(Bitmap b) throws Exception {
                // The view may have been destroyed while decoding ran, so the result is discarded
                // then.
                if (wasDestroyed == true) {
                    return;
                }
                if (b == null) {
                    showErrorMessage();
                } else {
                    // prime the bitmap with white if it has transparency
                    if (b.hasAlpha()) {
                        Bitmap.Config config = b.getConfig();
                        if (config == null) {
                            config = Bitmap.Config.ARGB_8888;
                        }

                        Bitmap overlay = Bitmap.createBitmap(b.getWidth(), b.getHeight(), config);
                        Canvas c = new Canvas(overlay);
                        c.drawColor(Color.WHITE);
                        c.drawBitmap(b, 0, 0, null);
                        b = overlay;
                    }

                    // Tags the bitmap with the baseline density so it is not rescaled for the
                    // device density when drawn.
                    b.setDensity(DisplayMetrics.DENSITY_DEFAULT);
                    imageView.setImage(b);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (actionsListener != null) {
                                actionsListener.toggleCaptionView();
                            }
                        }
                    });
                    // Moves the flipper to its second child, using the fade animations set in
                    // onCreateView.
                    viewFlipper.setDisplayedChild(1);
                }
            }
        }.execute();
    }

    private Bitmap loadBitmap(Uri photoUri, final int maxResolutionEdge, int triesLeft) {
        try {
            // Target edge is the screen edge times triesLeft over two; for a 1920 pixel edge the
            // tries give 4800, 3840, 2880, 1920 and then 960.
            int maxResolutionLessOverhead = maxResolutionEdge * triesLeft / 2;
            // The Uri is turned into a java.net.URI and then a File to get an absolute path; a
            // malformed Uri yields null, which onSuccess shows as an error.
            return Images.getDownsampledBitmap(new File(new URI(photoUri.toString())).getAbsolutePath(), maxResolutionLessOverhead, maxResolutionLessOverhead);
        } catch (URISyntaxException ex) {
            return null;
        } catch (OutOfMemoryError e) {
            // try again with a smaller target size
            if (triesLeft > 1) {
                return loadBitmap(photoUri, maxResolutionEdge, triesLeft - 1);
            } else {
                return null;
            }
        }
    }

    private int getMaxScreenEdge() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // The longer side of the display in pixels, whatever the orientation.
        return Math.max(display.getWidth(), display.getHeight());
    }

    public void setActionListener(ImageViewerFragmentActionsListener listener) {
        this.actionsListener = listener;
    }

    @Override
    public void onDownloadMetadataSuccess(Uri uri, String contentType, String contentDispositionHeader) {
        //no-op
    }

    @Override
    public void onDownloadProgress(Uri uri, int percentageProgress) {
        //no-op
    }

    @Override
    public void onDownloadSuccess(Uri uri, String contentType, String contentDispositionHeader) {
        // The header may update the image's extension, which getImage needs to find the downloaded
        // file.
        image.setValuesFromContentDisposition(contentDispositionHeader);
        File imageFile = fileManager.getImage(uri, image.getExtension());
        // If no file is found, nothing changes on screen.
        if (imageFile != null) {
            loadUriInImageView(Uri.fromFile(imageFile));
        }
    }

    @Override
    public void onDownloadError(Uri uri, Exception exception) {
        // Any download failure replaces the flipper with the error text.
        showErrorMessage();
    }

    private void showErrorMessage() {
        viewFlipper.setVisibility(View.GONE);
        imageErrorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the image description so a recreated fragment can find it again.
        outState.putParcelable(DATA_KEY, Parcels.wrap(this.image));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Only a recreated fragment restores from the bundle; a new one keeps whatever
            // setImageData stored.
            image = Parcels.unwrap(savedInstanceState.getParcelable(DATA_KEY));
        }
    }

    public void setImageData(ImageData i) {
        this.image = i;
    }

    public interface ImageViewerFragmentActionsListener {
        void toggleCaptionView();
    }
}
