package com.torneno.expr.client.scriptingfunctions;

import com.torneno.core.cache.PortableTalsatraCacheFactory;
import com.torneno.core.expr.portable.content.PortableContentVersionService;
import com.torneno.core.expr.portable.environment.SettingsProvider;
import com.torneno.core.expr.portable.validation.opaqueid.PortableOpaqueUrlBuilder;

/**
 * Gives a document image (or a list of them) the opaque address of its document's latest version, as the device
 * knows it from the offline data's opaque id entries. The device keeps no cache or settings of its
 * own for these addresses.
 */
public class UpdateDocumentImageWithOpaqueId extends OpaqueIdDocumentFunction {
  private static final long serialVersionUID = 1L;

  public UpdateDocumentImageWithOpaqueId(PortableOpaqueUrlBuilder opaqueUrlBuilder, PortableContentVersionService contentVersionService,
      PortableTalsatraCacheFactory cacheFactory, SettingsProvider settingsProvider) {
    super(opaqueUrlBuilder, contentVersionService);
  }
}
