package com.torneno.type.json.net;

import com.talsatra.uri.UriTemplate;
import com.talsatra.uri.UriTemplateKey;

import java.util.function.Function;

import javax.xml.namespace.QName;

/**
 * Writes a URI template as a link: {@code <template>; rel="..."; type="..."; dt="..."}, leaving
 * out empty attributes.
 */
public final class UriTemplateLinksUtils {
  private static final String TYPES_NAMESPACE = "http://www.talsatra.com/ae/types/2009";

  private UriTemplateLinksUtils() {
  }

  /**
   * @param datatypeName names the template's datatype; when null, types of the types namespace are
   *          named by local part and others in "{namespace}local" form
   */
  public static String buildUriTemplateLink(UriTemplateKey key, UriTemplate template,
    Function<QName, String> datatypeName) {
    StringBuilder link = new StringBuilder("<").append(template.getTemplate()).append(">");
    QName qname = key.getDatatypeQName();
    String datatype = qname == null ? null : datatypeName != null ? datatypeName.apply(qname)
      : TYPES_NAMESPACE.equals(qname.getNamespaceURI()) ? qname.getLocalPart() : qname.toString();
    append(link, "rel", key.getRel());
    append(link, "type", key.getType());
    append(link, "dt", datatype);
    return link.toString();
  }

  private static void append(StringBuilder link, String name, String value) {
    if (value != null && !value.isEmpty()) {
      link.append("; ").append(name).append("=\"").append(value).append('"');
    }
  }
}
