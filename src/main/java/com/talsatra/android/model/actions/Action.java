package com.talsatra.android.model.actions;

import android.net.Uri;

import com.talsatra.android.service.SessionManager;
import com.talsatra.uri.TempoActionShareLinkTemplate;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An action the user can start: the address of its start form, the address that starts it, and
 * whether its form works offline.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Action implements ActionFacade {
  private String displayLabel;
  private Uri formHref;
  private Uri initiateActionHref;
  private boolean offlineEnabled;
  private String opaqueId;

  @Override
  public ActionType getType() {
    return ActionType.ACTION;
  }

  @Override
  public String getDisplayLabel() {
    return displayLabel;
  }

  @JsonProperty("displayLabel")
  void setDisplayLabel(String displayLabel) {
    this.displayLabel = displayLabel;
  }

  public Uri getFormHref() {
    return formHref;
  }

  @JsonProperty("formHref")
  void setFormHref(String formHref) {
    this.formHref = formHref == null ? null : Uri.parse(formHref);
  }

  public Uri getInitiateActionHref() {
    return initiateActionHref;
  }

  @JsonProperty("initiateActionHref")
  void setInitiateActionHref(String href) {
    this.initiateActionHref = href == null ? null : Uri.parse(href);
  }

  public boolean isOfflineEnabled() {
    return offlineEnabled;
  }

  @JsonProperty("offlineEnabled")
  void setOfflineEnabled(boolean offlineEnabled) {
    this.offlineEnabled = offlineEnabled;
  }

  @JsonProperty("opaqueId")
  void setOpaqueId(String opaqueId) {
    this.opaqueId = opaqueId;
  }

  /** The link to share this action, or null when the server gave no template for it. */
  public String getShareableLink(SessionManager session) {
    return session.getUriTemplateProvider() == null ? null
        : new TempoActionShareLinkTemplate(session.getUriTemplateProvider()).getTempoActionLinkUri(opaqueId);
  }
}
