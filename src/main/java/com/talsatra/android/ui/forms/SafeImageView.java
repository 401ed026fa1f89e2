/*
 * A LinearLayout that shows one remote image in three forms: a placeholder with a spinner while
 * waiting, the decoded image, or an error view. Callers set the source URL, an optional resize URL
 * or opaque id, the size and the dimensions, then call initialize or refreshImage. Those steps
 * inflate the layout and ask the FileManager for the current download state. If the file is
 * missing, this view is passed as the download listener, and its success and error callbacks set
 * state and call updateViews. updateViews gathers the bytes or file and calls queueImageLoad,
 * which waits until the view is on screen and then runs LoadImageTask to downsample and show the
 * bitmap. The measured size is stored in a dimensions cache, and scrolling frees bitmaps that are
 * far away. Setters must run before initialize, because initialize reads the sizes they store.
 */
package com.talsatra.android.ui.forms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.talsatra.android.Images;
import com.talsatra.android.R;
import com.talsatra.android.Throwables2;
import com.talsatra.android.Utils;
import com.talsatra.android.service.DownloadStateListener;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.ImageViewerActivity;
import com.talsatra.android.ui.fragments.state.ImageData;
import com.talsatra.android.ui.tasks.ComponentActivityHolder;
import com.talsatra.android.ui.tasks.SafeAsyncTask;
import com.talsatra.android.widget.animations.Animations;
import com.torneno.core.expr.portable.cdt.ImageSize;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.util.Map;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * A class to safely display an image.  This class starts the network call to download the image, and handles checking for download completion.
 * It supports retrieving the image from a local cache and rescaling the image if necessary
 */
public class SafeImageView extends LinearLayout implements DownloadStateListener {

	/**
	 * Key under which getDimensionsCache stores the shared dimensions map in the
	 * ComponentActivityHolder cache.
	 */
	private static final String DIMENSIONS_CACHE_KEY = "SafeImageViewDimensionsCache";
	
	/**
	 * Only index 0 is read, in the attribute constructor, as isCircularImage.
	 */
	private static final int[] STYLED_ATTRIBUTES = {R.attr.showCircularImage};
	
	/**
	 * Soft cap for the device pixel density used when requesting resized images.
	 */
  private static double DEFAULT_MAX_DEVICE_PIXEL_RATIO = 2.0;

  /**
   * These views are looked up in initialize and stay null until it runs, so methods that touch
   * them need initialize first.
   */
  protected LinearLayout placeholderView;
  protected ImageErrorView imageErrorView;
  protected ImageView imageView;
  String componentId;
  /**
   * When non-null, resized images are fetched by this id, and it takes precedence over
   * imageResizeLocation in every download, lookup and match.
   */
  private String opaqueId;

  private FileManager fileManager;
  private String errorInvalid;
  private String errorNotAvailable;
  private String errorTimeout;
  private String errorNoImage;
  private ImageSize imageSize = ImageSize.STANDARD;
  private boolean useRoundedCorners = false;
  private boolean isUserSummaryLayoutImage = false;
  private boolean isCircularImage; //selects the circular image layout

  /**
   * PENDING shows the placeholder, DOWNLOADED leads to a bitmap load, and every other value is
   * shown by updateViews as an error.
   */
  protected ImageDownloadState state = ImageDownloadState.PENDING;
  /**
   * The original image address, used for plain downloads and as the uri part of every
   * ImageCacheKey.
   */
  Uri imageLocation;
  /**
   * When set, and opaqueId is null, downloads go through this resize URL at density-adjusted
   * request sizes.
   */
  private Uri imageResizeLocation;
  private Uri fullSizedImageLocation;
  private String imageExtension;
  private String imageName;
  /**
   * maxDisplay sizes bound the downsampled bitmap and the view; resizeRequest sizes are what the
   * server is asked for, before density adjustment.
   */
  int maxDisplayWidth;
  private int resizeRequestWidth;
  private int maxDisplayHeight, resizeRequestHeight;
  /**
   * isRendering blocks a second load while one is running; visibilityRetested allows a single
   * delayed recheck; sizeHalved allows the display bounds to be halved once.
   */
  boolean isRendering = false;
  boolean visibilityRetested = false;
  boolean sizeHalved = false;
  private String altText;
  private String caption;
  private int activityWidth;
  private int activityHeight;
  /**
   * Last measured or set placeholder size, reused to hold the space when a bitmap is freed on
   * scroll.
   */
  int placeholderHeight, placeholderWidth;
  private int normalPadding;
  private int thumbnailBorderWidth;
  /**
   * When non-null, the image is decoded from these bytes instead of from the file at
   * imageLocation.
   */
  private byte[] resizedImageBytes;
  /**
   * Screen density capped at DEFAULT_MAX_DEVICE_PIXEL_RATIO; see densityRatio.
   */
  private double maxDevicePixelRatio;

  private ProgressBar loadingIcon;
  private ProgressBar loadingIconSmall;

  private boolean isUseSmallLoadingIcon;

  /**
   * Replaced by the caller's map in the componentId constructor, so several views can share
   * measured sizes.
   */
  Map<ImageCacheKey, ImageViewCacheData> dimensionsCache = Maps.newHashMap();

  /**
   * Filled by retrieveResources for SMALL, MEDIUM, LARGE, THUMBNAIL and ICON. STANDARD has no
   * entry, which is why setDimens handles it apart.
   */
  Map<ImageSize, SizeConfiguration> sizeConfigurations = Maps.newHashMap();

  private boolean isAvatar;

  // By default a click opens the image in the full screen viewer
  private View.OnClickListener imageClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // initialize always calls this with SafeImageView.this, so the check passes there; a view of
      // any other type does nothing.
      if (v instanceof SafeImageView) {
        Intent viewerIntent = ImageViewerActivity.getViewerIntent(getContext());
        // Sends a one-item list holding this view's ImageData under the IMAGES extra.
        viewerIntent.putExtra("IMAGES", Parcels.wrap(Lists.newArrayList(((SafeImageView) v).getImageData())));
        // The cast needs the view's context to be an Activity.
        ImageViewerActivity.startViewerActivity((Activity) getContext(), viewerIntent);
      }
    }
  };
  
  /**
   * Passed to the error view in initialize; SMALL, MEDIUM and LARGE force the message on
   * regardless.
   */
  boolean showErrorMessage = true;

  /**
   * When false, queueImageLoad treats the view as visible and onScrollPositionChanged never frees
   * the bitmap.
   */
  private boolean checkForVisibility = true;
  /**
   * When false, initialize does not download, and the caller must call startImageDownload.
   */
  private boolean loadOnInitialize = true;

  /**
   * refreshImage uses this to choose between a first initialize and a redownload.
   */
  private boolean initialized = false;

  public SafeImageView(Context context) {
    this(context, null);
  }

  public SafeImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SafeImageView(Context context, AttributeSet attrs, int defStyle) {
  	super(context, attrs, defStyle);
  	// The density is capped at the maximum: 3.0 becomes 2.0, while 1.5 stays 1.5.
  	this.maxDevicePixelRatio = Math.min(getResources().getDisplayMetrics().density, DEFAULT_MAX_DEVICE_PIXEL_RATIO);
  	// showCircularImage defaults to false; getImageView uses it to pick the image layout.
  	final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, STYLED_ATTRIBUTES, defStyle, 0);
  	isCircularImage = styledAttributes.getBoolean(0, false);
  	styledAttributes.recycle();
  	retrieveResources();
  }
  
  /**
   * Be sure to update every call to this constructor and 
   * set the image dimensions
   */
  public SafeImageView(Context context, String componentId, Map<ImageCacheKey, ImageViewCacheData> dimensionCache) {
    // This constructor reads no attributes, so isCircularImage stays false, and it shares the
    // caller's dimension cache map.
    super(context);
  	this.maxDevicePixelRatio = Math.min(getResources().getDisplayMetrics().density, DEFAULT_MAX_DEVICE_PIXEL_RATIO);
    this.componentId = componentId;
    this.dimensionsCache = dimensionCache;
    retrieveResources();
  }

  /**
   * Every constructor runs this, so sizeConfigurations is full before any setDimens lookup.
   */
  private void retrieveResources() {
    Resources resources = getContext().getResources();
    errorInvalid = resources.getString(R.string.image_error_invalid);
    errorNotAvailable = resources.getString(R.string.image_error_not_available);
    errorTimeout = resources.getString(R.string.image_error_timeout);
    errorNoImage = resources.getString(R.string.image_error_no_image);

    thumbnailBorderWidth = resources.getDimensionPixelSize(R.dimen.image_gallery_thumbnail_border_thickness);
    normalPadding = resources.getDimensionPixelSize(R.dimen.image_gallery_normal_padding);

    addSizeConfiguration(ImageSize.SMALL, R.dimen.image_gallery_small_width, R.dimen.image_gallery_small_height, resources);
    addSizeConfiguration(ImageSize.MEDIUM, R.dimen.image_gallery_medium_width, R.dimen.image_gallery_medium_height, resources);
    addSizeConfiguration(ImageSize.LARGE, R.dimen.image_gallery_large_width, R.dimen.image_gallery_large_height, resources);
    addSizeConfiguration(ImageSize.THUMBNAIL, R.dimen.image_gallery_thumbnail_width, R.dimen.image_gallery_thumbnail_height, resources);
    addSizeConfiguration(ImageSize.ICON, R.dimen.image_gallery_icon_width, R.dimen.image_gallery_icon_height, resources);
  }

  /**
   * Converts the two dimension resources to pixels and records them as the bounds for that size.
   */
  private void addSizeConfiguration(ImageSize size, int maxWidthId, int maxHeightId, Resources resources) {
    int maxWidth = resources.getDimensionPixelSize(maxWidthId);
    int maxHeight = resources.getDimensionPixelSize(maxHeightId);
    SizeConfiguration sizeConfiguration = new SizeConfiguration(maxWidth, maxHeight);
    sizeConfigurations.put(size, sizeConfiguration);
  }

  /**
   * Returns the map stored in the holder, creating and storing an empty one on the first call, so
   * every view built with the same holder shares it. The cast assumes the holder entry under this
   * key is always such a map.
   */
  public static final Map<ImageCacheKey, ImageViewCacheData> getDimensionsCache(ComponentActivityHolder<?> activityHolder) {
    Map<ImageCacheKey, ImageViewCacheData> dimensionsCache = (Map<ImageCacheKey, ImageViewCacheData>) activityHolder.getCacheData(DIMENSIONS_CACHE_KEY);
    if (dimensionsCache == null) {
      dimensionsCache = Maps.newHashMap();
      activityHolder.addCacheData(DIMENSIONS_CACHE_KEY, dimensionsCache);
    }
    return dimensionsCache;
  }

  /**
   * Sets the image name and source URL of the image
   * @param imageName
   * @param imageUrl
   */
  public void setImageUniqueNameAndSrcUrl(String imageName, String imageUrl) {
    // The same URL serves as both the displayed source and the full-sized image for the viewer.
    setImageUniqueNameAndSrcUrl(imageName, imageUrl, imageUrl);
  }

  /**
   * Sets the image name, source URL and full sized image URL of the image
   * @param imageName
   * @param imageUrl
   * @param fullSizedImageUrl
   */
  public void setImageUniqueNameAndSrcUrl(String imageName, String imageUrl, String fullSizedImageUrl) {
      // The extension defaults to jpg and is only taken from the URL when no name is given. For
      // example, a path ending in Smile.jpg gives name Smile and extension jpg, and one ending in
      // Smile gives name Smile and keeps jpg.
      Uri uri = null;
      Uri fullSizedUri = null;
      String extension = "jpg";
      try {
        uri = Uri.parse(imageUrl);
        fullSizedUri = Uri.parse(fullSizedImageUrl);
        if (Utils.isStringBlank(imageName)) {
          //If no file name is specified get the last path segment name and use that.
          String urlPart = uri.getLastPathSegment(); // i.e. Smile.jpg
          int indexOfPeriod = urlPart.lastIndexOf('.');
          if (indexOfPeriod >= 0) {
            imageName = urlPart.substring(0, indexOfPeriod);
            extension = urlPart.substring(indexOfPeriod + 1);
          }
          else {
            imageName = urlPart;
          }
        }
      }
      catch (Exception e) {
        // On any exception the fields below are still assigned, possibly with null Uris, and
        // initialize then shows the no-image message instead of downloading.
        state = ImageDownloadState.ERROR_MISCONFIGURED;
      }
      this.imageLocation = uri;
      this.fullSizedImageLocation = fullSizedUri;
      this.imageExtension = extension;
      this.imageName = imageName;
  }
  
  public ImageData getImageData() {
  	// The viewer always gets the full-sized location; the flag only records that a resize URL is
  	// set.
  	final boolean isResized = imageResizeLocation != null;
  	return ImageData.remoteFile(fullSizedImageLocation, imageName, imageExtension, caption, isResized);
  }

  /**
   * This URL will be used to make a SAIL request to resize an image on the server.
   * */
  public void setImageResizeUrl(String imageResizeUrl) {
    // Passing null clears the resize address, so downloads fall back to imageLocation unless
    // opaqueId is set.
    if (imageResizeUrl != null) {
      this.imageResizeLocation = Uri.parse(imageResizeUrl);
    }
    else {
      this.imageResizeLocation = null;
    }
  }

  public void setOpaqueId(String opaqueId) {
    this.opaqueId = opaqueId;
  }

  public SafeImageView setFileManager(FileManager fileManager) {
    this.fileManager = fileManager;
    return this;
  }

  public boolean isThumbnail() {
    return imageSize == ImageSize.THUMBNAIL;
  }

  public boolean isIcon(){
    return imageSize == ImageSize.ICON;
  }

  public void setSize(ImageSize imageSize) {
    // A null size is ignored, and the previous size is kept.
    if (imageSize == null) {
      return;
    }
    this.imageSize = imageSize;
  }

  public void setText(String altText, String caption) {
    this.altText = altText;
    this.caption = caption;
  }

  public void setOnImageClickListener(View.OnClickListener imageClickListener) {
    this.imageClickListener = imageClickListener;
  }

  public void setUserSummaryLayoutImage(){
    isUserSummaryLayoutImage = true;
  }

  public void setDimens(int width, int height, boolean inColumn) {
    // The activity size is also the screen rectangle used by isVisibleOnScreen and the recycle
    // range in onScrollPositionChanged.
    activityHeight = height;
    activityWidth = width;
    if (imageSize == ImageSize.STANDARD) {
      // A column halves the bounds, e.g. 1920x1080 gives a display maximum of 960x540 and a
      // request of 960x960.
      maxDisplayWidth = inColumn ? width / 2 : width;
      maxDisplayHeight = inColumn ? height / 2 : height;

      // The request is a square of the larger side, for example 1920x1080 outside a column gives a
      // 1920x1920 request and a 1920x1080 display maximum.
      resizeRequestWidth = inColumn ? Math.max(width / 2, height / 2) : Math.max(width, height);
      resizeRequestHeight = inColumn ? Math.max(width / 2, height / 2) : Math.max(width, height);
    }
    else {
      // Fixed sizes take both the display and request bounds from the dimension resources,
      // ignoring the width and height passed in.
      maxDisplayHeight = resizeRequestHeight = sizeConfigurations.get(imageSize).getMaxHeight();
      maxDisplayWidth = resizeRequestWidth = sizeConfigurations.get(imageSize).getMaxWidth();
    }
  }

  /**
   * setDimens overwrites these, so call it first when overriding the display bounds.
   */
  public void setMaxDisplaySize(int width, int height) {
    maxDisplayWidth = width;
    maxDisplayHeight = height;
  }

  public void setRequestSize(int width, int height) {
    this.resizeRequestWidth = width;
    this.resizeRequestHeight = height;
  }

  /**
   * Overloads View.setPadding with a single value that is only stored. initialize applies it, so a
   * call afterwards does not change the views.
   */
  public void setPadding(int padding) {
    normalPadding = padding;
  }

  public void setVisibilityChecks(boolean check) {
    checkForVisibility = check;
  }

  public void setLoadOnInitialize(boolean loadOnInitialize) {
    this.loadOnInitialize = loadOnInitialize;
  }

  /**
   * Must be called once, after the size and URL setters, because the ViewStub in getImageView can
   * be inflated only once.
   */
  public void initialize() {
    this.initialized = true;

    final LayoutInflater inflater = LayoutInflater.from(getContext());
    final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.form_element_image_view, this, true);
    placeholderView = (LinearLayout) view.findViewById(R.id.image_placeholder);
    imageView = getImageView(view);
    if (isAvatar) {
      // Avatars get fixed layout params equal to the square bounds set by setupAsAvatar.
      imageView.setLayoutParams(new LayoutParams(maxDisplayWidth, maxDisplayHeight));
    }
    imageView.setMaxHeight(maxDisplayHeight);
    imageErrorView = (ImageErrorView) view.findViewById(R.id.image_error_view);
    loadingIcon = (ProgressBar) view.findViewById(R.id.image_loading_icon);
    loadingIconSmall = (ProgressBar) view.findViewById(R.id.image_loading_icon_small);

    setContentDescription(altText);
    imageErrorView.setShowMessage(showErrorMessage);
    switch (imageSize) {
    case THUMBNAIL:
      // Thumbnails and icons get a square placeholder whose sides both come from maxDisplayHeight.
      resizePlaceholder(maxDisplayHeight, maxDisplayHeight);
      imageErrorView.makeThumbnail();
      imageView.setBackgroundResource(R.drawable.image_border);
      imageView.setPadding(thumbnailBorderWidth, thumbnailBorderWidth, thumbnailBorderWidth, thumbnailBorderWidth);
      break;
    case ICON:
      resizePlaceholder(maxDisplayHeight, maxDisplayHeight);
      imageErrorView.makeIcon();
      imageView.setPadding(normalPadding, normalPadding, normalPadding, normalPadding);
      break;
    case SMALL:
    case MEDIUM:
    case LARGE:
      imageErrorView.makeThumbnail();
      imageErrorView.setShowMessage(true);
      imageView.setPadding(normalPadding, normalPadding, normalPadding, normalPadding);
      break;
    case STANDARD: // fall-through
    default:
      // The standard size pads the whole container rather than the image, except for user summary
      // images.
      if (!isUserSummaryLayoutImage) {
        setPadding(normalPadding, normalPadding, normalPadding, normalPadding);
      }
      break;
    }

    // Stops before the click listeners and the download. updateViews first sets the not-available
    // message for this error state, and the next line replaces it.
    if (state == ImageDownloadState.ERROR_MISCONFIGURED) {
      updateViews();
      imageErrorView.setMessage(errorNoImage);
      return;
    }

    imageView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The field is read at click time, so a later setOnImageClickListener still takes effect,
        // and null disables clicks.
        if (imageClickListener != null) {
          imageClickListener.onClick(SafeImageView.this);
        }
      }
    });
    imageErrorView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Retry on tap checks the original URL's state. NOT_DOWNLOADED or IN_PROGRESS starts
        // downloadImage again, DOWNLOADED goes straight to a load, and any other state leaves
        // state unchanged before the refresh.
        FileManager.DownloadState downloadState = fileManager.getFileState(imageLocation);
        //If the file doesn't exist, or is currently downloading, reload it.
        if (downloadState == FileManager.DownloadState.NOT_DOWNLOADED ||
            downloadState == FileManager.DownloadState.IN_PROGRESS) {
          state = ImageDownloadState.PENDING;
          downloadImage();
        }
        if (downloadState == FileManager.DownloadState.DOWNLOADED) {
          state = ImageDownloadState.DOWNLOADED;
        }
        updateViews();
      }
    });
    // Sizes the placeholder from an earlier load before downloading, so space is reserved early.
    tryResizeToDimCache();
    if(loadOnInitialize) {
        startImageDownload();
    }
  }

  public void startImageDownload() {
    // Frees the old bitmap and shows only the placeholder and spinner before resetting state, so a
    // reused view never draws stale pixels.
    recycleBitmapDrawable();
    updateViewVisibility(true, false, false);
    showLoadingIcon();
    state = ImageDownloadState.PENDING;
    isRendering = false;
    try {
      // We try to check if the download has completed already so we don't provide a bad user experience.
      FileManager.DownloadState downloadState;
      // Same source priority as downloadImage, updateViews and isMatchingUrl: opaque id first,
      // then resize URL, then the plain image URL.
      if (imageResizeLocation != null || opaqueId != null) {
        if (opaqueId == null) {
          downloadState = fileManager.getResizedImageStateForUrl(imageResizeLocation, densityAdjustedResizeWidth(), densityAdjustedResizeHeight());
        }
        else {
          downloadState = fileManager.getResizedImageStateForId(opaqueId, densityAdjustedResizeWidth(), densityAdjustedResizeHeight());
        }
      }
      else {
        downloadState = fileManager.getFileState(imageLocation);
      }
      // Start the download if the file hasn't been downloaded yet or is still in progress
      if (state == ImageDownloadState.PENDING && downloadState == FileManager.DownloadState.NOT_DOWNLOADED 
          || downloadState == FileManager.DownloadState.IN_PROGRESS) {
        downloadImage();
      }
      else { // In the event that the file has been fully downloaded, or a previous error has occurred, don't show progress
        hideLoadingIcon();
      }
      if (downloadState == FileManager.DownloadState.DOWNLOADED) {
        state = ImageDownloadState.DOWNLOADED;
        tryResizeToDimCache();
        updateViews();
        // updateViews already queued a load. This repeats it on a later pass of the UI message
        // queue, where the position check may now succeed, and isRendering stops a second load.
        placeholderView.post(new Runnable() {
          @Override
          public void run() {
            queueImageLoad();
          }
        });
      }
    }
    catch (Exception e) {
      // Any failure while querying or starting marks the image not available and logs it.
      state = ImageDownloadState.ERROR_NOT_AVAILABLE;
      Timber.e(e, "Could not start image download");
    }
  }

  private boolean needsRedownload(String imageUrl, String imageResizeUrl, String opaqueId) {
    // Two addresses that are both null count as matching. For example, the same image URL with no
    // resize URL and no opaque id on both sides gives false, while a different opaque id gives
    // true.
    boolean locationMatches = true, imageResizeLocationMatches = true, opaqueIdMatches = false;
    if (imageUrl != null || imageLocation != null) {
      locationMatches = imageLocation != null && imageLocation.toString().equals(imageUrl);
    }
    if (imageResizeUrl != null || imageResizeLocation != null) {
      imageResizeLocationMatches = imageResizeLocation != null && imageResizeLocation.toString().equals(imageResizeUrl);
    }
    if (opaqueId == null && this.opaqueId == null
        || opaqueId != null && opaqueId.equals(this.opaqueId)) {
      opaqueIdMatches = true;
    }
    return !(locationMatches && imageResizeLocationMatches && opaqueIdMatches);
  }

  private void tryResizeToDimCache() {
    // The key must match the one written in LoadImageTask.onSuccess: the same location, thumbnail
    // flag and maxDisplayWidth.
    ImageCacheKey key = new ImageCacheKey(imageLocation, isThumbnail(), maxDisplayWidth);
    if (dimensionsCache.containsKey(key)) {
      ImageViewCacheData data = dimensionsCache.get(key);
      resizePlaceholder(data.getWidth(), data.getHeight());
    }
  }

  public boolean hasCachedDimensions() {
    ImageCacheKey key = new ImageCacheKey(imageLocation, isThumbnail(), maxDisplayWidth);
    return dimensionsCache.containsKey(key);
  }

  public void refreshImage(String imageName, String imageUrl, String imageResizeUrl, String opaqueId) {
    // Computed before the setters below overwrite the fields it compares against.
    boolean needsRedownload = needsRedownload(imageUrl, imageResizeUrl, opaqueId);
    setImageUniqueNameAndSrcUrl(imageName, imageUrl);
    setImageResizeUrl(imageResizeUrl);
    this.opaqueId = opaqueId;
    // The first call initializes, which downloads if loadOnInitialize is set, and makes the image
    // not clickable; later calls download only when an address changed.
    if (!initialized) {
      initialize();
      imageView.setClickable(false);
    }
    else if (needsRedownload) {
      startImageDownload();
    }
  }

  private void downloadImage() {
    // Passes this view as the listener, and the callbacks are filtered by isMatchingUrl against
    // the same density-adjusted sizes.
    if (imageResizeLocation != null || opaqueId != null) {
      if (opaqueId == null) {
        fileManager.downloadResizedImageForUrl(imageResizeLocation, densityAdjustedResizeWidth(), densityAdjustedResizeHeight(), this);
      }
      else {
        fileManager.downloadResizedImageForId(opaqueId, densityAdjustedResizeWidth(), densityAdjustedResizeHeight(), this);
      }
    }
    else {
      fileManager.downloadImage(imageLocation, this);
    }
  }

  protected void updateViews() {
    final boolean pending = state == ImageDownloadState.PENDING;
    final boolean downloaded = state == ImageDownloadState.DOWNLOADED;
    // Any state other than PENDING or DOWNLOADED counts as an error.
    final boolean error = !(pending || downloaded);
    if (downloaded) {
      if (imageResizeLocation != null || opaqueId != null) {
        byte[] imageData;
        if (opaqueId == null) {
          imageData = fileManager.getResizedImageForUrl(imageResizeLocation, densityAdjustedResizeWidth(), densityAdjustedResizeHeight());
          // If the FileManager returns null, the previous resizedImageBytes stay in place.
          if (imageData != null) {
            resizedImageBytes = imageData;
          }
        }
        else {
          imageData = fileManager.getResizedImageForId(opaqueId, densityAdjustedResizeWidth(), densityAdjustedResizeHeight());
          if (imageData != null) {
            resizedImageBytes = imageData;
          }
        }
      }
      else {
        // Clearing the bytes makes queueImageLoad and LoadImageTask read the file, but only when
        // the file exists.
        File image = fileManager.getImage(imageLocation, imageExtension);
        if (image != null) {
          resizedImageBytes = null;
        }
      }
      // The downloaded branch does not change visibility; the swap from placeholder to image
      // happens when the load succeeds.
      queueImageLoad();
      if (imageSize != ImageSize.STANDARD) {
        // Non-standard sizes let the image view wrap its content within the max bounds.
        configureScaledImage();
      }
    }
    else { // pending or error
      if (error) {
        // ERROR_INVALID_TYPE maps to the invalid message, ERROR_TIMED_OUT to the timeout message,
        // and every other error to not available.
        imageErrorView.setMessage(state == ImageDownloadState.ERROR_INVALID_TYPE ? errorInvalid : state == ImageDownloadState.ERROR_TIMED_OUT ? errorTimeout
            : errorNotAvailable);
      }
      updateViewVisibility(pending, downloaded, error);
    }
  }
  
  /**
   * getRight and getBottom are added to the screen position as the view's extent, and the screen
   * rectangle comes from setDimens. A view at y 2500 on a 1920-high screen does not intersect, so
   * it is not visible.
   */
  private boolean isVisibleOnScreen() {
    final int[] rawCoordinates = new int[] { 0, 0 };
    getLocationOnScreen(rawCoordinates);
    final Rect imageDimensions = new Rect(rawCoordinates[0], rawCoordinates[1], rawCoordinates[0] + getRight(), rawCoordinates[1] + getBottom());
    final Rect screenDimensions = new Rect(0, 0, activityWidth, activityHeight);
    return Rect.intersects(imageDimensions, screenDimensions);
  }

  private void queueImageLoad() {
    boolean isVisible = checkForVisibility ? isVisibleOnScreen() : true;

    // If the view is hidden, keep waiting on it
    if (!isVisible && !isRendering && imageView.getVisibility() == View.GONE) {
      placeholderView.setVisibility(View.VISIBLE);
      // Check once more after a delay to catch cases where a user quickly scrolls during an animation and ends up with
      // a partially loaded viewport until they finish scrolling
      if (!visibilityRetested) {
        visibilityRetested = true;
        placeholderView.postDelayed(new Runnable() {
          @Override
          public void run() {
            queueImageLoad();
          }
        }, 2);
      }
    }

    // Otherwise begin the threaded load and swap out the placeholder for the image
    else if (isVisible && !isRendering && placeholderView.getVisibility() == View.VISIBLE) {
      isRendering = true;

      final BitmapFactory.Options options = new BitmapFactory.Options();
      // A bounds-only decode reads the width and height without allocating pixels, which rejects
      // non-image data cheaply.
      options.inJustDecodeBounds = true;
      if (resizedImageBytes == null) {
        File image = fileManager.getImage(imageLocation, imageExtension);
        // A missing file becomes ERROR_NOT_AVAILABLE before any decoding.
        if (image == null) {
          isRendering = false;
          state = ImageDownloadState.ERROR_NOT_AVAILABLE;
          updateViews();
          return;
        }
        BitmapFactory.decodeFile(image.getAbsolutePath(), options);
      } 
      else {
        BitmapFactory.decodeByteArray(resizedImageBytes, 0, resizedImageBytes.length, options);
      }
      // When the decoder reports no size, the data is treated as not an image and the invalid-type
      // message is shown.
      if (options.outWidth <= 0 && options.outHeight <= 0) {
        state = ImageDownloadState.ERROR_INVALID_TYPE;
        updateViews();
        return;
      }
      getLoadImageTask().execute();
    }
  }

  /**
   * Override to supply a different task for loading the image.
   */
  protected LoadImageTask getLoadImageTask() {
    // Called once for each load that passes the checks in queueImageLoad.
    return new LoadImageTask();
  }

  /**
   * call decodes the image, onSuccess puts it on screen and records its size, and onFinally
   * schedules a smaller retry when decoding failed.
   */
  protected class LoadImageTask extends SafeAsyncTask<Void> {
    boolean bitmapLoadSuccessful = false;
    Bitmap downsampled;
    private Object loadedImageIdentifier;

    @Override
    public Void call() throws Exception {
      if (resizedImageBytes == null) {
        // Records which source was decoded, so that shouldHaltLoad can discard the result if the
        // view was pointed elsewhere meanwhile.
        loadedImageIdentifier = imageLocation;
        File image = fileManager.getImage(imageLocation, imageExtension);
        // Note the argument order: height bound first, then width.
        downsampled = Images.getDownsampledBitmap(image.getAbsolutePath(), maxDisplayHeight, maxDisplayWidth);
      }
      else {
        // The identifier is the opaque id string when set, otherwise the resize Uri.
        loadedImageIdentifier = opaqueId == null ? imageResizeLocation : opaqueId;
        downsampled = Images.getDownsampledBitmap(resizedImageBytes, maxDisplayHeight, maxDisplayWidth);
      }
      if (useRoundedCorners) {
        // Rounding is applied to the already downsampled bitmap.
        downsampled = Images.getBitmapWithRoundedCorners(downsampled);
      }
      return null;
    }

    @Override
    protected void onSuccess(Void data) throws Exception {
      if (shouldHaltLoad()) {
        return;
      }
      bitmapLoadSuccessful = true;

      // Marking the bitmap as default 160 dpi makes its drawn size scale with the screen density.
      downsampled.setDensity(DisplayMetrics.DENSITY_DEFAULT);
      imageView.setImageBitmap(downsampled);
      hideLoadingIcon();

      updateViewVisibility(false, true, false);
      // Fades in from 25% opacity, instantly when the small spinner is in use.
      imageView.startAnimation(Animations.alpha(0.25f, 1.0f, isUseSmallLoadingIcon ? Animations.Duration.INSTANT : Animations.Duration.SHORT));
      // Posted so the view has been measured. Nonzero sizes are cached under the key
      // tryResizeToDimCache reads, and kept in the placeholder fields for scroll recycling.
      imageView.post(new Runnable() {
        @Override
        public void run() {
          placeholderHeight = imageView.getMeasuredHeight();
          placeholderWidth = imageView.getMeasuredWidth();
          if (placeholderHeight != 0 && placeholderWidth != 0) {
            ImageCacheKey key = new ImageCacheKey(imageLocation, isThumbnail(), maxDisplayWidth);
            dimensionsCache.put(key, new ImageViewCacheData(placeholderWidth, placeholderHeight));
          }
        }
      });

      isRendering = false;
    }

    @Override
    protected void onFinally() throws RuntimeException {
      super.onFinally();
      // Runs when call failed and the source is unchanged. After 2 s it halves the bounds once,
      // except for thumbnails, for example 1080x1920 to 540x960, and clears isRendering so a later
      // queueImageLoad can retry.
      if (!bitmapLoadSuccessful && !shouldHaltLoad()) {
        postDelayed(new Runnable() {
          @Override
          public void run() {
            if (!sizeHalved && !isThumbnail()) {
              sizeHalved = true;
              maxDisplayHeight = maxDisplayHeight / 2;
              maxDisplayWidth = maxDisplayWidth / 2;
            }
            isRendering = false;
          }
        }, 2000);
      }
    }

    private boolean shouldHaltLoad() {
      // Compares by value. Each setImageUniqueNameAndSrcUrl or setImageResizeUrl call parses new
      // Uri objects, so a load started before that call is kept when the URL text is unchanged and
      // dropped when the address was replaced.
      if (!Objects.equal(loadedImageIdentifier, resizedImageBytes == null ? imageLocation : (opaqueId == null ? imageResizeLocation : opaqueId))) {
        return true;
      }
      return false;
    }
  }

  void hideLoadingIcon() {
    // The flag must not change between show and hide, or the other spinner stays visible.
    if (isUseSmallLoadingIcon) {
      loadingIconSmall.setVisibility(View.GONE);
    } else {
      loadingIcon.setVisibility(View.GONE);
    }
  }

  private void showLoadingIcon() {
    if (isUseSmallLoadingIcon) {
      loadingIconSmall.setVisibility(View.VISIBLE);
    } else {
      loadingIcon.setVisibility(View.VISIBLE);
    }
  }

  public void setUseSmallLoadingIcon(boolean isUseSmallLoadingIcon) {
    this.isUseSmallLoadingIcon = isUseSmallLoadingIcon;
  }

  public void setUseRoundedCorners(boolean useRoundedCorners) {
    this.useRoundedCorners = useRoundedCorners;
  }

  /**
   * Each flag sets its view to VISIBLE or GONE independently; every caller here passes at most one
   * true.
   */
  void updateViewVisibility(boolean pendingSpinner, boolean image, boolean error) {
    placeholderView.setVisibility(pendingSpinner ? View.VISIBLE : View.GONE);
    imageView.setVisibility(image ? View.VISIBLE : View.GONE);
    imageErrorView.setVisibility(error ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onDownloadSuccess(Uri uri, String mimeType, String contentDisposition) {
    // Callbacks are matched against the current location and request size. A download for a URL
    // replaced by refreshImage, or requested at another size, is ignored.
    if (!isMatchingUrl(uri)) {
      return;
    }
    // updateViews then reads the stored result and queues the bitmap load.
    state = ImageDownloadState.DOWNLOADED;
    updateViews();
  }

  @Override
  public void onDownloadError(Uri uri, Exception exception) {
    Timber.e("Download failed.");
    if (!isMatchingUrl(uri)) {
      return;
    }
    // Timeouts get their own message, and any other failure shows not available.
    if (Throwables2.isTimeoutException(exception)) {
      state = ImageDownloadState.ERROR_TIMED_OUT;
    }
    else {
      state = ImageDownloadState.ERROR_NOT_AVAILABLE;
    }
    updateViews();
  }

  private boolean isMatchingUrl(Uri uri) {
    // A null uri never matches.
    if (uri == null) {
      return false;
    }
    if (imageResizeLocation == null && opaqueId == null) {
      return uri.equals(imageLocation);
    }

    // Rebuilds the full resized URL from the current source and density-adjusted sizes, so a
    // callback for another size does not match.
    if (opaqueId == null) {
      return uri.equals(FileManager.getFullResizedUrl(imageResizeLocation, densityAdjustedResizeWidth(), densityAdjustedResizeHeight()));
    }
    return uri.equals(fileManager.getFullResizedUrl(opaqueId, densityAdjustedResizeWidth(), densityAdjustedResizeHeight()));
  }

  /**
   * Before initialize there is no image view, so this does nothing.
   */
  private void recycleBitmapDrawable() {
    if (imageView == null) {
      return;
    }
    // The cast assumes the drawable is a BitmapDrawable, as set by setImageBitmap. The drawable is
    // cleared after recycling so the recycled bitmap is not drawn.
    final BitmapDrawable drawable = ((BitmapDrawable) imageView.getDrawable());
    if (drawable != null) {
      final Bitmap bm = drawable.getBitmap();
      if (bm != null) {
        bm.recycle();
      }
      imageView.setImageDrawable(null);
    }
  }

  public void onScrollPositionChanged() {
    // Only downloaded images have a bitmap to free or reload.
    if (state != ImageDownloadState.DOWNLOADED) {
      return;
    }
    // Recycles the bitmap once the image is far outside the screen.
    if (placeholderView.getAnimation() == null && checkForVisibility) {
      final int[] rawCoordinates = new int[] { 0, 0 };
      imageView.getLocationOnScreen(rawCoordinates);
      // Bitmaps are kept within two screen sizes in each direction. With activityHeight 1920, a
      // top at 4000 exceeds 3840, so it is freed.
      boolean verticalScrollCorrect = rawCoordinates[1] + imageView.getBottom() >= activityHeight * -2 && rawCoordinates[1] <= activityHeight * 2;
      boolean horizontalScrollCorrect = rawCoordinates[0] + imageView.getRight() >= activityWidth * -2 && rawCoordinates[0] <= activityWidth * 2;
      if (!verticalScrollCorrect || !horizontalScrollCorrect) {
        // The placeholder takes the last measured size so the layout does not jump when the image
        // is removed.
        placeholderView.getLayoutParams().width = placeholderWidth;
        placeholderView.getLayoutParams().height = placeholderHeight;
        imageView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.VISIBLE);
        recycleBitmapDrawable();
      }
      // Reloads if the view is now visible with its placeholder showing, for example after
      // scrolling back.
      queueImageLoad();
    }
  }

  public void resizePlaceholder(int width, int height) {
    placeholderView.getLayoutParams().width = width;
    placeholderView.getLayoutParams().height = height;
    // Also recorded for onScrollPositionChanged, which reapplies these values.
    placeholderWidth = width;
    placeholderHeight = height;
  }

  public void resizeErrorView(int width, int height) {
    imageErrorView.getLayoutParams().width = width;
    imageErrorView.getLayoutParams().height = height;
  }

  /**
   * @return Ratio of max device pixel ratio and current display pixel ratio.
   */
  private double densityRatio() {
		// With density 3.0 the cap gives 2.0 / 3.0, about 0.667; with 1.5 the ratio is 1.0.
		return maxDevicePixelRatio / getResources().getDisplayMetrics().density;
  }
  
  private int densityAdjustedResizeWidth() {
  	if(resizeRequestWidth <= 0){ //Indicates original photo
  		return -1;
  	}
  	
  	// For example, a 1080 request on a 3.0 screen becomes round(1080 × 0.667) = 720 pixels.
  	final double rawWidth = resizeRequestWidth * densityRatio();
  	return (int) Math.round(rawWidth);
  } 

  private int densityAdjustedResizeHeight() {
  	if(resizeRequestHeight <= 0){ //Indicates original photo
  		return -1;
  	}
  	
  	final double rawHeight = resizeRequestHeight * densityRatio();
  	return (int) Math.round(rawHeight);
  } 
  
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Frees the bitmap once the view leaves the window.
    recycleBitmapDrawable();
  }

  /**
   * Override to do any configuration beyond the default on the underlying image view.
   */
  protected void configureScaledImage() {
    // adjustViewBounds with FIT_START keeps the aspect ratio within the max bounds and aligns the
    // image to the top-left.
    imageView.setAdjustViewBounds(true);
    imageView.setMaxHeight(maxDisplayHeight);
    imageView.setMaxWidth(maxDisplayWidth);
    imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    imageView.setScaleType(ImageView.ScaleType.FIT_START);
  }

  protected void setShowImageErrorMessage(boolean messageVisible) {
    showErrorMessage = messageVisible;
  }

  public void asLayoutImage(int width, int height) {
    // Request and display sizes become the given size, visibility checks are off so the image
    // loads wherever it sits, and setDimens called afterwards would overwrite these sizes.
    setRequestSize(width, height);
    setMaxDisplaySize(width, height);
    setSize(ImageSize.STANDARD);
    setPadding(0);
    setVisibilityChecks(false);
  }

  public Map<ImageSize, SizeConfiguration> getSizeConfigurations() {
    return sizeConfigurations;
  }
  
  public void setupAsAvatar(boolean isLargeAvatar) {
  	Resources resources = getResources();
  	// Uses the medium diameter unless a large avatar is asked for. Only the display bounds change,
  	// and isAvatar makes initialize fix the image view to them.
  	int avatarWidthHeight = resources.getDimensionPixelSize(R.dimen.circular_avatar_diameter_medium);
  	if(isLargeAvatar) {
  		avatarWidthHeight = resources.getDimensionPixelSize(R.dimen.circular_avatar_diameter_large);
  	}
  	setMaxDisplaySize(avatarWidthHeight, avatarWidthHeight);
  	setPadding(0);
  	setVisibilityChecks(false);
  	isAvatar = true;
  }

  public int getMaxDisplayWidth() {
    return maxDisplayWidth;
  }

  public int getMaxDisplayHeight() {
    return maxDisplayHeight;
  }
  
  private ImageView getImageView(View view) {
  	final ViewStub imageDisplayStub = (ViewStub) view.findViewById(R.id.image_display);
  	// The stub holds either the circular or the plain image layout, chosen by the styled
  	// attribute.
  	final int layout = isCircularImage ? R.layout.safe_circular_imageview : R.layout.safe_imageview;
  	imageDisplayStub.setLayoutResource(layout);
  	return (ImageView) imageDisplayStub.inflate();
  }

  protected enum ImageDownloadState {
    /**
     * updateViews treats every ERROR_ value as an error, and only ERROR_INVALID_TYPE and
     * ERROR_TIMED_OUT get their own message.
     */
    PENDING, DOWNLOADED, ERROR_NOT_AVAILABLE, ERROR_TIMED_OUT, ERROR_INVALID_TYPE, ERROR_MISCONFIGURED
  }

  public static class ImageViewCacheData {
    /**
     * A measured image view size stored after a successful load.
     */
    final int height, width;

    public ImageViewCacheData(int width, int height) {
      this.width = width;
      this.height = height;
    }

    public int getWidth() {
      return width;
    }

    public int getHeight() {
      return height;
    }

  }

  /**
   * Keyed by the image location, the thumbnail flag and the view's maximum display width.
   */
  public static class ImageCacheKey {
    private final Uri uri;
    private final boolean thumbnail;
    private final int maxDisplayWidth;

    public ImageCacheKey(Uri uri, boolean thumbnail, int maxDisplayWidth) {
      this.uri = uri;
      this.thumbnail = thumbnail;
      this.maxDisplayWidth = maxDisplayWidth;
    }

    @Override
    public int hashCode() {
      // hashCode and equals use the same three fields, and Objects.equal allows a null uri.
      return Objects.hashCode(uri, thumbnail, maxDisplayWidth);
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj instanceof ImageCacheKey) {
        ImageCacheKey other = (ImageCacheKey) obj;
        return Objects.equal(uri, other.uri) && Objects.equal(thumbnail, other.thumbnail) && Objects.equal(maxDisplayWidth, other.maxDisplayWidth);
      }
      return false;
    }
  }

  /**
   * A non-static inner class, so each instance needs a SafeImageView to be created.
   */
  public class SizeConfiguration {
    private int maxWidth, maxHeight;

    public SizeConfiguration(int maxWidth, int maxHeight) {
      this.maxWidth = maxWidth;
      this.maxHeight = maxHeight;
    }

    public int getMaxWidth() {
      return maxWidth;
    }

    public int getMaxHeight() {
      return maxHeight;
    }
  }

	/**
	 * Progress and metadata callbacks are ignored; only success and error change state.
	 */
	@Override
	public void onDownloadProgress(Uri uri, int percentComplete) { }

	@Override
	public void onDownloadMetadataSuccess(Uri uri, String mimeType, String contentDisposition) { }
	
}
