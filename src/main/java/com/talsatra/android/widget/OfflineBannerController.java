package com.talsatra.android.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.databinding.OfflineBannerBinding;

/**
 * Shows the "offline" banner inside a container of the current activity and hides it again.
 * Each activity has its own controller.
 */
public class OfflineBannerController {
    private Activity activity;
    private OfflineBannerBinding banner;

    public void setActivity(Activity activity) {
        this.activity = activity;
        this.banner = null;
    }

    /**
     * Adds the banner to the container once and shows it; nothing happens when the activity's
     * layout has no such container.
     */
    public void showBanner(int containerId) {
        if (activity == null) {
            return;
        }
        View container = activity.findViewById(containerId);
        if (!(container instanceof ViewGroup)) {
            return;
        }
        if (banner == null || banner.getRoot().getParent() != container) {
            banner = OfflineBannerBinding.inflate(LayoutInflater.from(activity), (ViewGroup) container, true);
        }
        container.setVisibility(View.VISIBLE);
        banner.getRoot().setVisibility(View.VISIBLE);
    }

    public void hideBanner() {
        if (banner != null) {
            banner.getRoot().setVisibility(View.GONE);
        }
    }

    public boolean isBannerShown() {
        return banner != null && banner.getRoot().getVisibility() == View.VISIBLE && banner.getRoot().isShown();
    }
}
