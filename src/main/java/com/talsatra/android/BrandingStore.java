package com.talsatra.android;

import com.talsatra.android.model.Branding;

/**
 * Hands out the branding (colors, logo) that the screens draw with: the current sites account's
 * own, else the app's default.
 */
public interface BrandingStore {
  Branding getBranding();
}
