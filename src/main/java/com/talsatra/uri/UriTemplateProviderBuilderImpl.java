/*
 * Collects templates into an insertion-ordered map, where an equal key replaces the earlier
 * template but keeps its place. build copies the map into an unmodifiable snapshot, so templates
 * added afterwards never reach providers already built; each provider reads only its own snapshot.
 */
package com.talsatra.uri;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class UriTemplateProviderBuilderImpl implements UriTemplateProviderBuilder {
  /** The namespace of the server's datatypes, which the template keys name. */
  public static final String TYPES_NAMESPACE = "http://www.talsatra.com/ae/types/2009";
  private final Map<UriTemplateKey, UriTemplate> templates = new LinkedHashMap<>();

  @Override
  public UriTemplateProviderBuilder addUriTemplate(UriTemplateKey key, UriTemplate template) {
    templates.put(key, template);
    return this;
  }

  @Override
  public UriTemplateProviderBuilder addUriTemplates(UriTemplateProvider provider) {
    // Copies every template of the other provider; for keys already present its templates win.
    templates.putAll(provider.getUriTemplates());
    return this;
  }

  @Override
  public UriTemplateProvider build() {
    final Map<UriTemplateKey, UriTemplate> copy = Collections.unmodifiableMap(new LinkedHashMap<>(templates));
    return new UriTemplateProvider() {
      @Override
      public UriTemplate getUriTemplate(UriTemplateKey key) {
        // Null when no template was added for an equal key.
        return copy.get(key);
      }

      @Override
      public Map<UriTemplateKey, UriTemplate> getUriTemplates() {
        return copy;
      }
    };
  }
}
