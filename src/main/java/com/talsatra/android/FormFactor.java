package com.talsatra.android;

/**
 * The device's form factor as the server's interfaces know it.
 */
public enum FormFactor {
  PHONE,
  TABLET_PORTRAIT,
  TABLET_LANDSCAPE;

  /** A smallest width of 600dp or more is a tablet. */
  static final float TABLET_MIN_WIDTH_DP = 600f;

  public static FormFactor getFormFactor(float heightDp, float widthDp) {
    if (Math.min(heightDp, widthDp) < TABLET_MIN_WIDTH_DP) {
      return PHONE;
    }
    return heightDp >= widthDp ? TABLET_PORTRAIT : TABLET_LANDSCAPE;
  }
}
