package com.torneno.core.data;

import java.util.Objects;

/**
 * A portal, the container of {@link PortalPageData} pages: its uuid and the URL stub it is served under.
 */
public final class PortalData implements PageContainerData {
  private final String uuid;
  private final String urlStub;

  public PortalData(String uuid, String urlStub) {
    this.uuid = Objects.requireNonNull(uuid, "Portal's uuid must not be null");
    this.urlStub = urlStub;
  }

  @Override
  public String getUuid() {
    return uuid;
  }

  @Override
  public String getUrlStub() {
    return urlStub;
  }
}
