// Stand-in for React Native: the typefaces JavaScript text may name by font family.
package com.facebook.react.common.assets;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class ReactFontManager {
  private static ReactFontManager instance;

  private final Map<String, Typeface> typefaces = new HashMap<>();

  public static synchronized ReactFontManager getInstance() {
    if (instance == null) {
      instance = new ReactFontManager();
    }
    return instance;
  }

  public synchronized void setTypeface(String fontFamilyName, int style, Typeface typeface) {
    if (typeface != null) {
      typefaces.put(fontFamilyName + "/" + style, typeface);
    }
  }

}
