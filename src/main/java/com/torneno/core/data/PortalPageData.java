/*
 * Implements the page view for pages whose container data is a PortalData, as an immutable object
 * filled in through the nested Builder. The Builder starts from defaults: valid, empty name and
 * stubs, not a group, no object inputs, and URL parameters encrypted. build() passes the builder
 * to the private constructor, which copies each value and wraps the input list read-only.
 * getPageContainerData() returns the same object as getPortalData().
 */
package com.torneno.core.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PortalPageData implements PageData<PortalData> {
  private final String pageUuid;
  private final String name;
  private final PortalData portalData;
  private final boolean isValid;
  private final String urlStub;
  private final String groupUrlStub;
  private final boolean isGroup;
  private final List<ObjectInputData> objectInputs;
  private final boolean areUrlParametersEncrypted;
  private final boolean autoContextUpdateEnabled;

  private PortalPageData(Builder builder) {
    this.pageUuid = builder.pageUuid;
    this.name = builder.name;
    this.portalData = builder.portalData;
    this.isValid = builder.isValid;
    this.urlStub = builder.urlStub;
    this.groupUrlStub = builder.groupUrlStub;
    this.isGroup = builder.isGroup;
    // Wraps rather than copies: the list is a read-only view over the one given to the builder, so
    // later changes made to that list still show through here, and a null list makes this throw
    // NullPointerException.
    this.objectInputs = Collections.unmodifiableList(builder.objectRuleInputs);
    this.areUrlParametersEncrypted = builder.areUrlParametersEncrypted;
    this.autoContextUpdateEnabled = builder.autoContextUpdateEnabled;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String getPageUuid() {
    return pageUuid;
  }

  public String getName() {
    return name;
  }

  @Override
  public String getUrlStub() {
    return urlStub;
  }

  @Override
  public String getGroupUrlStub() {
    return groupUrlStub;
  }

  @Override
  public boolean isGroup() {
    return isGroup;
  }

  @Override
  public List<ObjectInputData> getObjectInputs() {
    return objectInputs;
  }

  @Override
  public boolean areUrlParametersEncrypted() { return areUrlParametersEncrypted; }

  @Override
  public boolean autoContextUpdateEnabled() { return autoContextUpdateEnabled; }

  public PortalData getPortalData() {
    return portalData;
  }

  @Override
  public PortalData getPageContainerData() {
    return getPortalData();
  }

  @Override
  public boolean isValid() {
    return isValid;
  }

  public static final class Builder {
    public String pageUuid;
    private String name;
    private PortalData portalData;
    private boolean isValid;
    private String urlStub;
    private String groupUrlStub;
    private boolean isGroup;
    private List<ObjectInputData> objectRuleInputs;
    private boolean areUrlParametersEncrypted;
    private boolean autoContextUpdateEnabled;

    /**
     * Defaults apply to any setter left uncalled; pageUuid and portalData stay null and
     * autoContextUpdateEnabled stays false, since nothing here sets them.
     */
    public Builder() {
      this.isValid = true;
      this.name = "";
      this.urlStub = "";
      this.groupUrlStub = "";
      this.isGroup = false;
      this.objectRuleInputs = new ArrayList<>();
      // Encryption stays on unless a caller turns it off with areUrlParametersEncrypted(false).
      this.areUrlParametersEncrypted = true;
    }

    public PortalPageData build() {
      return new PortalPageData(this);
    }

    public Builder pageUuid(String pageUuid) {
      this.pageUuid = pageUuid;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder portalData(PortalData portalData) {
      this.portalData = portalData;
      return this;
    }

    public Builder urlStub(String urlStub) {
      this.urlStub = urlStub;
      return this;
    }

    public Builder groupUrlStub(String groupUrlStub) {
      this.groupUrlStub = groupUrlStub;
      return this;
    }

    public Builder isGroup(boolean isGroup) {
      this.isGroup = isGroup;
      return this;
    }

    /**
     * The builder keeps the caller's list as given, replacing the default empty list; see the
     * constructor for how it is exposed.
     */
    public Builder objectRuleInputs(List<ObjectInputData> objectRuleInputs) {
      this.objectRuleInputs = objectRuleInputs;
      return this;
    }

    public Builder areUrlParametersEncrypted(boolean areUrlParametersEncrypted) {
      this.areUrlParametersEncrypted = areUrlParametersEncrypted;
      return this;
    }

    public Builder autoContextUpdateEnabled(boolean autoContextUpdateEnabled) {
      this.autoContextUpdateEnabled = autoContextUpdateEnabled;
      return this;
    }

    /**
     * Only way to clear the validity flag; the builder has no setter that sets it back to true.
     */
    public Builder invalid() {
      this.isValid = false;
      return this;
    }
  }
}
