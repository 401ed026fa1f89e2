package com.talsatra.android.react.components;

import androidx.collection.ArrayMap;

import com.talsatra.android.ui.MediaMetadataService;
import com.talsatra.android.ui.VideoViewPlaceHolderView;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * For now, this is actually just a video thumbnail placeholder view.
 */
public class ReactVideo extends SimpleViewManager<VideoViewPlaceHolderView> {
    /**
     * One cache instance is shared by every view this manager creates, since createViewInstance
     * hands the same reference to each view.
     */
    private final ArrayMap<String, Object> videoPreviewCache;
    private MediaMetadataService mediaMetadataService;

    /**
     * JS refers to this component by this name, which getName returns.
     */
    private static final String REACT_CLASS = "AEVideo";

    public ReactVideo(ArrayMap<String, Object> videoPreviewCache, MediaMetadataService mediaMetadataService) {
        this.videoPreviewCache = videoPreviewCache;
        this.mediaMetadataService = mediaMetadataService;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactProp(name = "maxWidth")
    public void setMaxWidth(final VideoViewPlaceHolderView view, final int maxWidth) {
        view.setMaxWidth(maxWidth);
    }

    @ReactProp(name = "activityHeight")
    public void setActivityHeight(final VideoViewPlaceHolderView view, final int activityHeight) {
        view.setActivityHeight(activityHeight);
    }

    /**
     * in code, props are passed in as "dictionaries" -- in JS they would be json
     * objects. This binds the ViewManager's videoSrc to the view's video URL
     *
     * @param view     view to bind the video url to
     * @param videoSrc video url to pass into the view
     */
    @ReactProp(name = "videoSrc")
    public void setVideo(final VideoViewPlaceHolderView view, final String videoSrc) {
        // The string is passed through unchanged, with no null or blank check at this level.
        view.setVideoUrlString(videoSrc);
    }

    /**
     * Instantiates a new VideoViewPlaceHolderView with an attached context. We then set the videoPreviewCache
     * and the mediaMetadataService for the instance.
     *
     * @param reactContext provided by react
     * @return view which is constructed
     */
    @Override
    protected VideoViewPlaceHolderView createViewInstance(ThemedReactContext reactContext) {
        // Each new view gets the manager's shared preview cache and metadata service before React
        // applies any props.
        final VideoViewPlaceHolderView view = new VideoViewPlaceHolderView(reactContext);
        view.setVideoPreviewCache(videoPreviewCache);
        view.setMediaMetadataService(mediaMetadataService);
        return view;
    }
}
