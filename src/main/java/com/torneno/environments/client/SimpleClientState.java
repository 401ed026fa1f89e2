/*
 * Answers the evaluator's questions about a device client from four values fixed at construction.
 * Only the serial-save flag can change afterwards. Questions about URIs, client mode, state
 * fields, navigation and undo get null or false.
 */
package com.torneno.environments.client;

import com.torneno.core.data.Dictionary;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.sail.FormFormats;
import com.torneno.sail.PageFormFactor;
import com.torneno.sail.contracts.SailClientState;
import com.torneno.suite.cfg.Features;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The state of a mobile client evaluating forms on the device: its features, locale, user agent
 * and whether it is a tablet. It asks for no URI and keeps no stateful SAIL or undo history.
 */
public class SimpleClientState implements SailClientState {

  private final Features features;
  private final Locale locale;
  private final String userAgent;
  private final boolean tablet;
  /**
   * Starts false, and changes only through the setter; both getters below read it.
   */
  private boolean forceSerialSaveProcessingForDynamicOffline;

  public SimpleClientState(Features features, Locale locale, String userAgent, boolean tablet) {
    this.features = features;
    this.locale = locale;
    this.userAgent = userAgent;
    this.tablet = tablet;
  }

  @Override
  public Value<String> getUserAgentBinding() {
    // With no user agent the binding is null, not an empty string.
    return userAgent == null ? null : Type.STRING.valueOf(userAgent);
  }

  @Override
  public Value<String> getUserAgentClientBinding() {
    // The client binding holds the same user agent text.
    return getUserAgentBinding();
  }

  @Override
  public Value<String> getClientModeBinding() {
    return null;
  }

  @Override
  public boolean isRecordActionDialog() {
    return false;
  }

  @Override
  public Value<Dictionary> getStateFieldsValue() {
    return null;
  }

  @Override
  public Locale getLocale() {
    return locale;
  }

  @Override
  public FormFormats getFormFormat() {
    // The tablet flag chooses both this form format and the initial form factor below: TABLET and
    // TABLET_PORTRAIT, or PHONE for both.
    return tablet ? FormFormats.TABLET : FormFormats.PHONE;
  }

  @Override
  public Features getFeatures() {
    return features;
  }

  @Override
  public List<String> getUriPathSegments() {
    // Null here and for the query parameters, as the state has no URI.
    return null;
  }

  @Override
  public Map<String, List<String>> getUriQueryParameters() {
    return null;
  }

  @Override
  public boolean supportsSailNavigation() {
    return false;
  }

  @Override
  public boolean isUsingStatefulSail() {
    return false;
  }

  @Override
  public PageFormFactor getInitialFormFactor() {
    return tablet ? PageFormFactor.TABLET_PORTRAIT : PageFormFactor.PHONE;
  }

  @Override
  public boolean forceSerialSaveProcessingForDynamicOffline() {
    return forceSerialSaveProcessingForDynamicOffline;
  }

  public boolean isForceSerialSaveProcessingForDynamicOffline() {
    return forceSerialSaveProcessingForDynamicOffline;
  }

  public void setForceSerialSaveProcessingForDynamicOffline(boolean forceSerialSaveProcessingForDynamicOffline) {
    this.forceSerialSaveProcessingForDynamicOffline = forceSerialSaveProcessingForDynamicOffline;
  }

  @Override
  public boolean supportsUndoRedo() {
    return false;
  }
}
