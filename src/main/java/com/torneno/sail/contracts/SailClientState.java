package com.torneno.sail.contracts;

import com.torneno.core.data.Dictionary;
import com.torneno.core.expr.portable.Value;
import com.torneno.sail.FormFormats;
import com.torneno.sail.PageFormFactor;
import com.torneno.suite.cfg.Features;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the client rendering an interface tells the evaluator about itself: who it is, what it
 * supports, its locale and form factor, and the URI it asked for.
 */
public interface SailClientState {

  Value<String> getUserAgentBinding();

  Value<String> getUserAgentClientBinding();

  /** The client's mode, or null when it reports none. */
  Value<String> getClientModeBinding();

  boolean isRecordActionDialog();

  /** Metadata the client keeps for its state fields, or null. */
  Value<Dictionary> getStateFieldsValue();

  Locale getLocale();

  FormFormats getFormFormat();

  Features getFeatures();

  /** The segments of the requested URI path, or null when the client asked for no URI. */
  List<String> getUriPathSegments();

  Map<String, List<String>> getUriQueryParameters();

  boolean supportsSailNavigation();

  boolean isUsingStatefulSail();

  PageFormFactor getInitialFormFactor();

  boolean forceSerialSaveProcessingForDynamicOffline();

  boolean supportsUndoRedo();
}
