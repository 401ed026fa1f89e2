package com.torneno.environments.client.expr;

import com.torneno.core.expr.portable.content.PortableContentVersionService;

/**
 * The client holds no document content, so it knows no document's latest version.
 */
public class ClientContentVersionService implements PortableContentVersionService {

  @Override
  public Integer getLatestVersion(Long documentId) {
    return null;
  }
}
