/*
 * Pages through full-size images with a ViewPager whose adapter builds one ImageViewerFragment per
 * entry of images. onCreate unwraps that list, sets the adapter and a page listener, moves to the
 * start page and draws the caption. Each fragment reports taps through toggleCaptionView, which
 * flips captionShown and redraws the caption for the current page. Static helpers let other
 * screens check a MIME type, build the intent and start the viewer with its fade.
 */
package com.talsatra.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talsatra.android.databinding.ImageViewerBinding;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.ui.fragments.ImageViewerFragment;
import com.talsatra.android.ui.fragments.state.ImageData;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Shows full-size images, one page each, from the list under the "IMAGES" extra (a Parcels-wrapped
 * list of ImageData), starting at "POSITION" (the form's galleries send "START_IMAGE"). A tap on an image shows or hides its caption.
 */
public class ImageViewerActivity extends BaseTalsatraActivity
    implements ImageViewerFragment.ImageViewerFragmentActionsListener {

    public static final String EXTRA_IMAGES = "IMAGES";
    public static final String EXTRA_POSITION = "POSITION";

    /**
     * Types are compared after lower-casing, so "IMAGE/PNG" matches "image/png".
     */
    private static final List<String> SUPPORTED_MIME_TYPES =
        Arrays.asList("image/jpeg", "image/jpg", "image/png", "image/gif", "image/bmp", "image/webp");

    private ImageViewerBinding binding;

    /**
     * Whether the in-app viewer can show a file of this type; others open in an outside app.
     */
    public static boolean isSupportedMimeType(String mimeType) {
        // A null type is never supported. Lower-casing with Locale.US keeps the result the same
        // whatever the device locale is.
        return mimeType != null && SUPPORTED_MIME_TYPES.contains(mimeType.toLowerCase(Locale.US));
    }

    /**
     * The intent that opens the viewer; callers add the images under EXTRA_IMAGES.
     */
    public static Intent getViewerIntent(Context context) {
        return new Intent(context, ImageViewerActivity.class);
    }

    public static void startViewerActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        overrideAnimations(activity);
    }

    /**
     * Same as the two-argument form, except the start goes through intentProvider.
     */
    public static void startViewerActivity(IntentProvider intentProvider, Activity activity, Intent intent) {
        intentProvider.startActivity(activity, intent);
        overrideAnimations(activity);
    }

    /**
     * The viewer fades in over the screen that opened it.
     */
    public static void overrideAnimations(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The list stays empty unless the intent carries images, so a missing extra gives a pager with
     * no pages rather than a null list.
     */
    private List<ImageData> images = new ArrayList<>();
    /**
     * Captions start visible, and toggleCaptionView flips this flag for all pages at once.
     */
    private boolean captionShown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Parcelable wrapped = getIntent().getParcelableExtra(EXTRA_IMAGES);
        // Parcels.unwrap is called only on an extra that is present, so a missing extra leaves the
        // empty default in place.
        List<ImageData> extraImages = wrapped == null ? null : Parcels.<List<ImageData>>unwrap(wrapped);
        if (extraImages != null) {
            images = extraImages;
        }
        // Only the shown page's fragment is resumed, and the state adapter can drop and rebuild
        // fragments for pages that are off screen.
        binding.imagePager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                ImageViewerFragment fragment = new ImageViewerFragment();
                // Each page gets its own image and reports caption taps back to this activity.
                fragment.setImageData(images.get(position));
                fragment.setActionListener(ImageViewerActivity.this);
                return fragment;
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        binding.imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCaption(position);
            }
        });
        // On first launch the start page comes from POSITION, falling back to START_IMAGE and then
        // to 0. After recreation, the pager's current item is used instead.
        int position = savedInstanceState == null
            ? getIntent().getIntExtra(EXTRA_POSITION, getIntent().getIntExtra("START_IMAGE", 0))
            : binding.imagePager.getCurrentItem();
        // Position 0 is already the pager's default, and an index outside the list is ignored: for
        // example, POSITION 7 with 5 images stays on the first page.
        if (position > 0 && position < images.size()) {
            binding.imagePager.setCurrentItem(position, false);
        }
        updateCaption(binding.imagePager.getCurrentItem());
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Pages restored after a recreation report back to the new activity.
        if (fragment instanceof ImageViewerFragment) {
            ((ImageViewerFragment) fragment).setActionListener(this);
        }
    }

    private void updateCaption(int position) {
        // The caption is preferred and the image's name is the fallback. Past the end of the list,
        // for example position 0 of an empty list, both are null and the caption view is hidden.
        String caption = position < images.size() ? images.get(position).getCaption() : null;
        if (caption == null) {
            caption = position < images.size() ? images.get(position).getName() : null;
        }
        binding.imageCaption.setText(caption);
        // The caption shows only while captionShown is set and there is text to show.
        binding.imageCaption.setVisibility(captionShown && caption != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void toggleCaptionView() {
        // The flag is flipped before the redraw, so the current page shows the new state at once.
        captionShown = !captionShown;
        updateCaption(binding.imagePager.getCurrentItem());
    }
}
