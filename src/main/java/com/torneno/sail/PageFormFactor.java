package com.torneno.sail;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * The form factor an interface is evaluated for, bound as text in env!formFactor.
 */
public enum PageFormFactor {
  PHONE,
  TABLET_PORTRAIT;

  public Value asValue() {
    return Type.STRING.valueOf(name());
  }

  /**
   * The form factor of a client that did not report one, from the layout it asks for.
   */
  public static PageFormFactor getFallback(boolean offlineSupported, String userAgent, FormFormats formFormat) {
    return formFormat == FormFormats.TABLET ? TABLET_PORTRAIT : PHONE;
  }
}
