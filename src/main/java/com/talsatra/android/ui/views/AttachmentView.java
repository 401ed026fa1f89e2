/*
 * Shows one attachment as a clickable row and, for images, as a thumbnail fetched through the
 * FileManager. The constructor works out which state to show: an error row for a failed or
 * href-less attachment, a file-type icon, or a thumbnail that is read from the cache or
 * downloaded. Download callbacks from the superclass then update the size text and the status
 * icon's animations, but only for this link and the same activity. onMeasure and onLayout record
 * their last arguments so that forceLayout can replay them once a thumbnail appears.
 */
package com.talsatra.android.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.talsatra.android.Images;
import com.talsatra.android.R;
import com.talsatra.android.Throwables2;
import com.talsatra.android.Utils;
import com.talsatra.android.model.FeedAttachment;
import com.talsatra.android.model.forms.interfaces.HasComponentId;
import com.talsatra.android.service.DownloadStateListener;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.http.ClientOfflineException;
import com.talsatra.android.ui.BaseTalsatraActivity;
import com.talsatra.android.ui.EntryDetailsActivity;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.LinkView;
import com.talsatra.android.widget.animations.AnimationListenerAdapter;
import com.talsatra.android.widget.animations.Animations;

/**
 * LinkView used to show a download widget for displaying Attachments in the
 * {@link AttachmentsWidget}. If the attachment is thumbnailable, the thumbnail
 * of the attachment is displayed instead of the download.
 *
 */
public class AttachmentView extends LinkView implements HasComponentId {

    private final ImageView linkThumb;
    private final TextView linkInfo;
    private final ViewFlipper flipper;

    /**
     * Pixel size used as both width and height for every resized-image call; the state check, the
     * download and the read must all use it so they refer to the same resized copy.
     */
    private final int requestSize;

    private final FeedAttachment attachment;
    private final String componentId;

    /**
     * Last measure specs and layout bounds, written by onMeasure and onLayout and replayed by
     * forceLayout.
     */
    int lastWidthMeasureSpec = 0;
    int lastHeightMeasureSpec = 0;
    int lastLeft = 0;
    int lastTop = 0;
    int lastRight = 0;
    int lastBottom = 0;

    /**
     * Re-runs measure and layout directly with the recorded values; it is posted after a thumbnail
     * is decoded, so it runs on a later pass of the UI thread's message queue.
     */
    private Runnable forceLayout = new Runnable() {
        @Override
        public void run() {
            AttachmentView.this.onMeasure(lastWidthMeasureSpec, lastHeightMeasureSpec);
            AttachmentView.this.onLayout(true, lastLeft, lastTop, lastRight, lastBottom);
        }
    };

    /**
     * Builds a new AttachmentView. An AttachmentView downloads its file
     * asynchronously and as such needs a valid context, a FeedAttachment
     * reference, and a FileManager reference.
     *
     * Note that any FileManagers or DownloadListeners should already be
     * initialized inside of the activity before the view is constructed.
     *
     * @param context
     *          the context of the activity calling this constructor, e.g., this,
     *          if to be called from inside of an activity
     * @param attachment
     *          the entry detail attachment containing all of the information to
     *          display this download
     * @param fileman
     *          A file manager instance used to download the file. Typically
     *          passed in via the activity.
     * @param helper
     *          {@link FieldHelper}
     */
    public AttachmentView(Context context, FeedAttachment attachment,
                          FileManager fileman, FieldHelper<?> helper, String componentId) {
        super(context, attachment, fileman, helper, componentId);

        Resources r = context.getResources();
        this.componentId = componentId;
        this.attachment = attachment;
        this.requestSize = r.getDimensionPixelSize(R.dimen.attachment_link_thumb_image_request_size);

        // These lookups find something only if attachment_item has already been inflated into this
        // view.
        this.linkInfo = (TextView) this.findViewById(R.id.link_info);
        this.flipper = (ViewFlipper) this.findViewById(R.id.link_thumb_flipper);
        this.linkThumb = (ImageView) this.findViewById(R.id.link_thumb_image);
        ImageView linkIcon = (ImageView) this.findViewById(R.id.link_icon);

        TextView linkTitle = getTitleView();

        // An error flag, or an href that is null or blank, gives a non-clickable error row with
        // its status and info views hidden. The early return means no thumbnail is requested and
        // updateViewForDownload is not called.
        if (attachment.isError() || Utils.isStringBlank(attachment.getHref() != null ? attachment.getHref().toString() : null)) {
            linkIcon.setBackgroundResource(R.drawable.ic_alert_error_red_40dp);
            setClickable(false);
            getLinkStatusView().setVisibility(View.GONE);
            linkInfo.setVisibility(View.GONE);
            if (attachment.isError()) {
                linkTitle.setText(attachment.getErrorMessage());
            } else {
                linkTitle.setText(errorInvalid);
            }
            linkTitle.setTextColor(colorError);
            linkTitle.setGravity(Gravity.CENTER_VERTICAL);
            return;
        }

        final String opaqueId;
        // A blank title falls back to the document name, which also fills the info line.
        linkTitle.setText(Utils.isStringBlank(attachment.getTitle()) ? attachment.getDocName() : attachment.getTitle());
        linkInfo.setText(attachment.getDocName());
        // Non-image attachments get an icon chosen from the extension and also return before
        // updateViewForDownload.
        if (!attachment.isThumbnailable()) {
            linkIcon.setImageResource(Images.getFileIcon(attachment.getDocExtension()));
            return;
        }
        // Child 1 stays displayed while the thumbnail is pending; a failed thumbnail download
        // switches back to child 0.
        flipper.setDisplayedChild(1);

        opaqueId = attachment.getOpaqueIdLatest();
        // A thumbnail already cached at this size is shown at once; otherwise the listener reacts
        // only to success and error and ignores progress and metadata.
        final FileManager.DownloadState state = fileManager.getResizedImageStateForId(opaqueId, requestSize, requestSize);
        if (state == FileManager.DownloadState.DOWNLOADED) {
            showThumbnail(linkThumb, opaqueId);
        } else {
            fileManager.downloadResizedImageForId(opaqueId, requestSize, requestSize, new DownloadStateListener() {
                @Override
                public void onDownloadProgress(Uri id, int percent) {
                }

                @Override
                public void onDownloadSuccess(Uri id, String contentType, String contentDisposition) {
                    showThumbnail(linkThumb, opaqueId);
                }

                @Override
                public void onDownloadError(Uri id, Exception e) {
                    flipper.setDisplayedChild(0);
                }

                @Override
                public void onDownloadMetadataSuccess(Uri id, String contentType, String contentDisposition) {
                }
            });
        }

        // Override what the superclass set
        updateViewForDownload();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        lastWidthMeasureSpec = widthMeasureSpec;
        lastHeightMeasureSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        lastLeft = left;
        lastTop = top;
        lastRight = right;
        lastBottom = bottom;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public String getComponentId() {
        return this.componentId;
    }

    /**
     * Reads the resized bytes back from the FileManager with the same id and size used to request
     * them.
     */
    private void showThumbnail(ImageView imageView, String opaqueId) {
        byte[] thumb = fileManager.getResizedImageForId(opaqueId, requestSize, requestSize);
        prepareThumbnail(thumb, imageView);
    }

    private void prepareThumbnail(byte[] thumb, ImageView linkThumb) {
        // Null bytes leave the flipper and image untouched, so the row keeps whatever child it is
        // showing.
        if (thumb != null) {
            linkThumb.setImageBitmap(BitmapFactory.decodeByteArray(thumb, 0, thumb.length));
            // show the image
            flipper.showNext();
            // force this bad boy to relayout
            post(forceLayout);
        }
    }

    @Override
    protected void updateViewForDownload() {
        super.updateViewForDownload();
        // Checks the state of the full file at the link href, which is separate from the
        // thumbnail's state. Only the not-downloaded and in-progress states switch to the downward
        // arrow; every other state keeps the superclass's icon.
        FileManager.DownloadState state = fileManager.getFileState(getLinkHref());
        if (state == FileManager.DownloadState.NOT_DOWNLOADED ||
                state == FileManager.DownloadState.IN_PROGRESS) {
            getLinkStatusView().setImageResource(R.drawable.ic_arrow_downward_black_18dp);
        }
    }

    @Override
    protected void showLinkAsDownloading(boolean displayWindow) {
        super.showLinkAsDownloading(displayWindow);
        // The pulse runs until onDownloadError clears it or the success animation replaces it.
        getLinkStatusView().startAnimation(Animations.pulse());
    }

    @Override
    protected void handleDownloadError(Exception e) {
        // The cast requires the hosting activity to be a BaseTalsatraActivity.
        BaseTalsatraActivity context = (BaseTalsatraActivity) getActivity();
        Resources res = this.getResources();
        // Only the cause is checked for being offline. An offline error shows a short message.
        // Other errors show the server's message, or a generic one, and also refresh the entry
        // details when the host is an EntryDetailsActivity.
        if (e.getCause() instanceof ClientOfflineException) {
            Toast.makeText(context, res.getString(R.string.offline_error),
                    Toast.LENGTH_SHORT).show();
        } else {
            // A null message falls back to the generic error string below.
            String message = Throwables2.getErrorMessage(e).getMessage();
            Toast.makeText(context, message != null ? message : res.getString(R.string.generic_error),
                    Toast.LENGTH_SHORT).show();
            if (context instanceof EntryDetailsActivity) {
                ((EntryDetailsActivity) context).doUpdateEntryDetails();
            }
        }
    }

    @Override
    public void onDownloadSuccess(final Uri id, String contentType, String contentDisp) {
        super.onDownloadSuccess(id, contentType, contentDisp);

        // Replaces any progress text with the document name, even when the animation below is
        // skipped.
        linkInfo.setText(attachment.getDocName());
        linkInfo.setTextColor(colorSubText);

        // Don't animate if activity changed
        if (getActivity().hashCode() == activityHashCode && id.equals(getLinkHref())) {
            // Fades from 0.5 to 1 while rotating -90 degrees around the centre, with one
            // interpolator shared by both; when it ends, the icon becomes the forward arrow.
            final ImageView statusView = getLinkStatusView();
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(Animations.alpha(0.5f, 1.0f, Animations.Duration.MEDIUM, true));
            set.addAnimation(Animations.rotateAroundCenter(0f, -90f, Animations.Duration.MEDIUM, null));
            set.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The running animation is the set started below; resetting and clearing it
                    // before the image changes keeps the rotation from applying to the new icon.
                    statusView.getAnimation().reset();
                    statusView.clearAnimation();
                    statusView.setImageResource(R.drawable.ic_arrow_forward_black_18dp);
                }
            });
            statusView.startAnimation(set);
        }
    }

    @Override
    public void onDownloadProgress(Uri id, int percent) {
        super.onDownloadProgress(id, percent);
        // Updates are ignored for another link or when the current activity's hash differs from
        // activityHashCode.
        if (getActivity().hashCode() == activityHashCode && id.equals(getLinkHref())) {
            // The long cast stops the product from overflowing int: 50 percent of 100,000,000
            // bytes gives 5,000,000,000 before the division, then 50,000,000. Likewise 40 percent
            // of 2,500,000 gives 1,000,000.
            int downloadedSize = (int) ((long) percent * attachment.getDocSize() / 100);
            linkInfo.setText(convertBytesToReadable(downloadedSize) + " / " + convertBytesToReadable(attachment.getDocSize()));
            linkInfo.setTextColor(colorSubText);
        }
    }

    @Override
    public void onDownloadError(Uri id, Exception e) {
        super.onDownloadError(id, e);
        // Stops the pulse started in showLinkAsDownloading and makes sure the status icon is
        // visible again.
        View status = this.getLinkStatusView();
        status.clearAnimation();
        status.setVisibility(View.VISIBLE);
    }

    @Override
    protected void inflateDefaultView(Context context) {
        // Resolves the theme's clickable background; the TypedArray is recycled straight after its
        // one drawable is read.
        TypedArray attrsArray = context.obtainStyledAttributes(new int[] {
                R.attr.clickableItemBackground
        });
        setBackgroundDrawable(attrsArray.getDrawable(0));
        attrsArray.recycle();

        int height = context.getResources().getDimensionPixelSize(R.dimen.attachment_view_height);
        int offset = context.getResources().getDimensionPixelSize(R.dimen.attachment_view_padding);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Full width, with a fixed height taken from a dimension resource.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);
        setClickable(true);
        setPadding(offset, offset, offset, offset);

        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls here and in the constructor can find them.
        inflater.inflate(R.layout.attachment_item, this, true);

        // Hands the title and progress views to the superclass, which getTitleView later returns.
        setTitleView((TextView) this.findViewById(R.id.link_title));
        setProgressView((ProgressBar) this.findViewById(R.id.link_progress));
    }

    /**
     * Looked up on every call instead of being cached in a field.
     */
    private ImageView getLinkStatusView() {
        return (ImageView) this.findViewById(R.id.link_status);
    }

}
