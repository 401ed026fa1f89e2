/*
 * Holds five nullable ARGB colors for the app's chrome, filled either from app resources or from a
 * site's server colors. The server path parses only the accent and navigation bar colors; it
 * derives the status bar, active and inactive colors from the navigation bar. The default path
 * reads four colors from resources and derives inactive from active in the same way. Instances
 * round-trip through JSON with toJson and fromJson, flatten to a Bundle of hex strings, and
 * compare by all five fields.
 */
package com.talsatra.android.model;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;

import com.talsatra.android.Json;
import com.talsatra.android.R;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.IOException;
import java.util.Objects;

/**
 * The colors the app's bars, tabs and buttons take: the app's defaults or a site's branding.
 * Colors are ARGB ints; null means the app's default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Branding {
  /**
   * Alpha byte for inactive items: 0xB3 is 179 of 255, about 70% opacity. It replaces only the top
   * byte of the active color.
   */
  private static final int INACTIVE_ALPHA = 0xB3;

  private Integer accentColor;
  private Integer navigationBarColor;
  private Integer statusBarColor;
  private Integer activeColor;
  private Integer inactiveColor;

  public Branding() {
  }

  /**
   * The text and icon colors contrast with the navigation bar; the status bar is the navigation bar
   * darkened. Unparsable colors stay null.
   */
  public Branding(ServerBranding serverBranding) {
    // The accent is parsed independently of the navigation bar, so a valid accent survives even
    // when the navigation bar color is unparsable.
    accentColor = parse(serverBranding.accentColor);
    navigationBarColor = parse(serverBranding.navigationBarColor);
    if (navigationBarColor != null) {
      statusBarColor = darken(navigationBarColor);
      activeColor = generateContrastingTextColor(navigationBarColor);
      // Masking with 0x00FFFFFF keeps the active RGB and drops its alpha before 0xB3 is put in its
      // place. For example, black 0xFF000000 becomes 0xB3000000. If the navigation bar fails to
      // parse, all three derived colors stay null.
      inactiveColor = (activeColor & 0x00FFFFFF) | (INACTIVE_ALPHA << 24);
    }
  }

  public static Branding getDefaultBranding(Resources resources) {
    Branding branding = new Branding();
    branding.accentColor = resources.getColor(R.color.app_accent_color, null);
    branding.navigationBarColor = resources.getColor(R.color.app_primary_color, null);
    branding.statusBarColor = resources.getColor(R.color.app_primary_dark_color, null);
    branding.activeColor = resources.getColor(R.color.white, null);
    // The default active color is white, 0xFFFFFFFF, so this yields 0xB3FFFFFF.
    branding.inactiveColor = (branding.activeColor & 0x00FFFFFF) | (INACTIVE_ALPHA << 24);
    return branding;
  }

  /**
   * Black on light colors, white on dark ones (relative luminance above 0.5 counts as light).
   */
  public static int generateContrastingTextColor(int color) {
    // Weighted sum of the RGB channels scaled to 0..1; alpha is ignored. Pure red gives
    // 0.299*255/255 = 0.299, so the text is white. Yellow, 0xFFFFFF00, gives 0.886, so the text is
    // black. Exactly 0.5 also falls to white.
    double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
    return luminance > 0.5 ? Color.BLACK : Color.WHITE;
  }

  public static String toJson(Branding branding) throws IOException {
    return Json.m().writeValueAsString(branding);
  }

  public static Branding fromJson(String json) throws IOException {
    return Json.m().readValue(json, Branding.class);
  }

  private static Integer parse(String color) {
    if (color == null) {
      return null;
    }
    try {
      // Trimming lets values padded with spaces parse. Color.parseColor throws
      // IllegalArgumentException on an unknown format, and that maps to null instead of failing
      // the whole Branding.
      return Color.parseColor(color.trim());
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  private static int darken(int color) {
    // Scales each RGB channel by 0.8 and truncates, keeping alpha. For example, (51, 102, 204)
    // becomes (40, 81, 163), since 40.8, 81.6 and 163.2 round down.
    return Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.8), (int) (Color.green(color) * 0.8),
        (int) (Color.blue(color) * 0.8));
  }

  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    putColor(bundle, "accentColor", accentColor);
    putColor(bundle, "navigationBarColor", navigationBarColor);
    putColor(bundle, "statusBarColor", statusBarColor);
    putColor(bundle, "activeColor", activeColor);
    putColor(bundle, "inactiveColor", inactiveColor);
    return bundle;
  }

  private static void putColor(Bundle bundle, String key, Integer color) {
    if (color != null) {
      // %08X writes all eight hex digits of the ARGB int, alpha first and uppercase. Negative ints
      // print unsigned, so 0xB3FFFFFF becomes "#B3FFFFFF". Null colors are left out of the Bundle
      // rather than stored.
      bundle.putString(key, String.format("#%08X", color));
    }
  }

  public Integer getAccentColor() {
    return accentColor;
  }

  public void setAccentColor(Integer accentColor) {
    this.accentColor = accentColor;
  }

  public Integer getNavigationBarColor() {
    return navigationBarColor;
  }

  public void setNavigationBarColor(Integer navigationBarColor) {
    this.navigationBarColor = navigationBarColor;
  }

  public Integer getStatusBarColor() {
    return statusBarColor;
  }

  public void setStatusBarColor(Integer statusBarColor) {
    this.statusBarColor = statusBarColor;
  }

  public Integer getActiveColor() {
    return activeColor;
  }

  public void setActiveColor(Integer activeColor) {
    this.activeColor = activeColor;
  }

  public Integer getInactiveColor() {
    return inactiveColor;
  }

  public void setInactiveColor(Integer inactiveColor) {
    this.inactiveColor = inactiveColor;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Branding)) {
      return false;
    }
    Branding that = (Branding) o;
    // Objects.equals makes two null colors match and compares the boxed Integers by value, not by
    // identity. hashCode below uses the same five fields, keeping the two consistent.
    return Objects.equals(accentColor, that.accentColor) && Objects.equals(navigationBarColor, that.navigationBarColor)
        && Objects.equals(statusBarColor, that.statusBarColor) && Objects.equals(activeColor, that.activeColor)
        && Objects.equals(inactiveColor, that.inactiveColor);
  }

  @Override
  public int hashCode() {
    return Objects.hash(accentColor, navigationBarColor, statusBarColor, activeColor, inactiveColor);
  }
}
