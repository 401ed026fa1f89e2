package com.torneno.sail.contracts;

import com.torneno.core.expr.portable.Value;

/**
 * The UI config a client sends back to be reevaluated: its context, uuid, i18n info and the updates
 * made since it was rendered.
 */
public interface SailPreviousUiConfig {

  Value getContext();

  String getUuid();

  SailI18NInfo getSailI18nInfo();

  /** The save requests made on the interface; a null value when there are none. */
  Value getUpdates();

  /** A config with nothing in it, for a first evaluation. */
  static SailPreviousUiConfig empty() {
    return new SailPreviousUiConfig() {
      @Override
      public Value getContext() {
        return null;
      }

      @Override
      public String getUuid() {
        return null;
      }

      @Override
      public SailI18NInfo getSailI18nInfo() {
        return null;
      }

      @Override
      public Value getUpdates() {
        return null;
      }
    };
  }
}
