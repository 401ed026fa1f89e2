package com.talsatra.uri;

import java.util.Map;
import java.util.function.Function;

import javax.xml.namespace.QName;

public final class UriTemplateUtils {

  private static final String REL_PARAM = "rel";
  private static final String TYPE_PARAM = "type";
  private static final String DATATYPE_PARAM = "dt";

  public static final String URI_TEMPLATES_PARAM = "#u";
  /**
   * JSON key for the serialized templates. It uses the same namespace whose datatypes
   * buildUriTemplateLink writes by local part only.
   */
  public static final QName URI_TEMPLATES_JSON_KEY = new QName("http://www.talsatra.com/ae/types/2009", URI_TEMPLATES_PARAM);

  private UriTemplateUtils() {
  }

  /**
   * Joins one link per entry with "," in the map's iteration order, so the output order follows
   * the map. An empty map gives "".
   */
  public static String buildUriTemplateString(Map<UriTemplateKey, UriTemplate> templateMap) {
    final StringBuilder uriBuilder = new StringBuilder();
    for (Map.Entry<UriTemplateKey,UriTemplate> templateEntry : templateMap.entrySet()) {
      String link = buildUriTemplateLink(templateEntry.getKey(), templateEntry.getValue());
      if (uriBuilder.length() == 0) {
        uriBuilder.append(link);
      } else {
        uriBuilder.append(",").append(link);
      }
    }
    return uriBuilder.toString();
  }

  /**
   * Constructs a string representing a link to a uri template.  The format of the resulting string is:
   * <uri-template>; rel="<rel-value>"; type="<type-value>"; dt="<datatype-value>"
   *
   * Any parameters that are null or empty will be excluded from the resulting string.
   *
   * For example:
   * Assuming we have a template "/suite/api/v1/processes/{id}/love" with key:
   *   rel="api.process.love"
   *   type="application/json"
   *   datatype=SUITE_OBJ_PROCESS
   *
   * The result of calling this method will be:
   * </suite/api/v1/processes/{id}/love>; rel="api.process.love"; type="application/json"; dt="SUITE_OBJ_PROCESS"
   */
  private static String buildUriTemplateLink(UriTemplateKey templateKey, UriTemplate template) {
    final StringBuilder uriBuilder = new StringBuilder("<").append(template.getTemplate()).append(">");
    final QName datatypeQName = templateKey.getDatatypeQName();
    // Datatypes in this namespace are written by local part only, e.g. SUITE_OBJ_PROCESS. Others
    // use QName.toString(), which has the form "{namespace}local".
    final String datatype = datatypeQName.getNamespaceURI().equals("http://www.talsatra.com/ae/types/2009")
        ? datatypeQName.getLocalPart()
        : datatypeQName.toString();

    appendLinkAttribute(uriBuilder, REL_PARAM, templateKey.getRel());
    appendLinkAttribute(uriBuilder, TYPE_PARAM, templateKey.getType());
    appendLinkAttribute(uriBuilder, DATATYPE_PARAM, datatype);

    return uriBuilder.toString();
  }

  private static void appendLinkAttribute(StringBuilder uriBuilder, String name, String value) {
    // A null or empty value drops the whole attribute, including its name.
    if (value != null && value.length() != 0) {
      uriBuilder.append("; ").append(name).append("=\"").append(value).append("\"");
    }
  }

  public static boolean canMatch(UriTemplate template, String uriString) {
    return tryMatch(template, uriString) != null;
  }

  /**
   * Returns the variable map, or null when matching throws AssertionError or UriParseException.
   * canMatch treats any null result as no match.
   */
  public static Map<String, Object> tryMatch(UriTemplate template, String uriString) {
    try {
      return template.match(uriString);
    } catch (AssertionError | UriParseException ex) {
      return null;
    }
  }

  public interface UriTemplateSerializer extends Function<Map<UriTemplateKey, UriTemplate>, String> {
  }
}
