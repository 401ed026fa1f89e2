/*
 * Expands an RFC 6570 template into a URI and matches a URI back into its variables. The
 * constructor tokenizes the text once into literal and expression components, which neither method
 * changes afterwards. expand walks the components in order, copying literals as written and
 * expanding each expression with its operator's prefix, separator, naming rule and encoding. match
 * builds one regex from the same components, with an optional group per non-query variable, and
 * reads the variables of query expressions separately from the URI's query string.
 */
package com.talsatra.uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A URI template (RFC 6570): expands variables into a URI, and matches a URI back into variables.
 * Undefined variables expand to nothing; a map value expands as name/value pairs.
 */
public class UriTemplate {
  private final String template;
  private final UriComponent[] components;

  public UriTemplate(String template) {
    this.template = template;
    // Tokenized once here; every expand and match call reuses these components.
    this.components = UriUtils.tokenize(template);
  }

  public String getTemplate() {
    return template;
  }

  /**
   * Names and values in turn: expand("id", 5, "name", "x").
   */
  public String expand(Object... nameValuePairs) {
    final Map<String, Object> params = new HashMap<>();
    // Pairs are read two at a time, so an odd trailing name with no value is dropped, and a
    // repeated name keeps its last value: expand("id", 5, "x") gives params {id=5}.
    for (int i = 0; i + 1 < nameValuePairs.length; i += 2) {
      params.put(String.valueOf(nameValuePairs[i]), nameValuePairs[i + 1]);
    }
    return expand(params);
  }

  public String expand(Map<String, ?> params) {
    final StringBuilder out = new StringBuilder();
    for (UriComponent component : components) {
      if (component instanceof UriComponentVariable) {
        out.append(expandExpression((UriComponentVariable) component, params));
      } else {
        // Literal text goes out exactly as written, with no encoding.
        out.append(component.rawValue());
      }
    }
    return out.toString();
  }

  private static String encode(String value, UriOperator operator) {
    switch (operator.encoding) {
      case UR:
        return UriUtils.encodeReserved(value);
      case UF:
        return UriUtils.encodeFragment(value);
      default:
        return UriUtils.encode(value);
    }
  }

  /**
   * Joins the expanded variables of one expression. For {?id,tags*} with id=5 and tags a map of
   * a=1,b=2, it gives parts "id=5" and "a=1&b=2", and the result "?id=5&a=1&b=2".
   */
  private static String expandExpression(UriComponentVariable variable, Map<String, ?> params) {
    final UriOperator op = variable.operator();
    // Unlike names(), these keep the explode marker and length suffix; both split the same body at
    // commas, so index i names the same variable in each.
    final String[] rawNames = (op == UriOperator.SIMPLE ? variable.rawValue() : variable.rawValue().substring(1)).split(",");
    final String[] names = variable.names();
    final List<String> parts = new ArrayList<>();
    for (int i = 0; i < names.length; i++) {
      final Object value = params.get(names[i]);
      // Missing or null variables add no part and no separator; when all are missing the whole
      // expression expands to the empty string.
      if (value == null) {
        continue;
      }
      final boolean explode = rawNames[i].contains("*");
      // Without explode a map becomes k,v pairs joined by commas, prefixed by "name=" for named
      // operators: {;keys} with a=1 gives ";keys=a,1". With explode it becomes k=v pairs joined by
      // the operator's separator. An empty map adds nothing.
      if (value instanceof Map) {
        final List<String> pairs = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
          final String k = encode(String.valueOf(e.getKey()), op);
          final String v = encode(String.valueOf(e.getValue()), op);
          pairs.add(explode ? k + "=" + v : k + "," + v);
        }
        if (!pairs.isEmpty()) {
          final String joined = String.join(explode ? op.separator : ",", pairs);
          parts.add(op.named && !explode ? names[i] + "=" + joined : joined);
        }
        continue;
      }
      String text = String.valueOf(value);
      final int colon = rawNames[i].indexOf(':');
      // A length suffix cuts the value in code points before encoding, so a surrogate pair is
      // never split: {var:3} with "abcdef" gives "abc".
      if (colon >= 0) {
        final int max = Integer.parseInt(rawNames[i].substring(colon + 1).trim());
        if (text.codePointCount(0, text.length()) > max) {
          text = text.substring(0, text.offsetByCodePoints(0, max));
        }
      }
      final String encoded = encode(text, op);
      if (op.named) {
        // Path parameters with an empty value write the bare name (";x"); query operators keep the
        // "=" ("?x=").
        parts.add(names[i] + (encoded.isEmpty() && op == UriOperator.PATH_PARAMETER ? "" : "=" + encoded));
      } else {
        parts.add(encoded);
      }
    }
    // The operator's first string is written only when at least one part exists.
    return parts.isEmpty() ? "" : op.first + String.join(op.separator, parts);
  }

  /**
   * The variables a URI was expanded from, decoded, or null when the URI does not fit the
   * template. Query expressions take the named query parameters present.
   */
  public Map<String, Object> match(String uri) {
    final StringBuilder regex = new StringBuilder();
    final List<String> groupNames = new ArrayList<>();
    final List<UriComponentVariable> queries = new ArrayList<>();
    for (UriComponent component : components) {
      if (!(component instanceof UriComponentVariable)) {
        regex.append(Pattern.quote(component.rawValue()));
        continue;
      }
      final UriComponentVariable variable = (UriComponentVariable) component;
      final UriOperator op = variable.operator();
      if (op == UriOperator.QUERY || op == UriOperator.QUERY_CONTINUATION) {
        queries.add(variable);
        // Query expressions accept any text from a ? or & up to a fragment; their variables are
        // taken from the query string after matching.
        regex.append("(?:[?&][^#]*)?");
        continue;
      }
      for (int i = 0; i < variable.names().length; i++) {
        // Reserved and fragment values match any text, lazily; other values stop at the delimiters
        // / ? # & , ; and . that expand encodes inside values.
        final String value = op == UriOperator.RESERVED || op == UriOperator.FRAGMENT ? "(.*?)" : "([^/?#&,;.]*)";
        final String separator = Pattern.quote(i == 0 ? op.first : op.separator);
        // Each variable is optional together with its separator, the first using the operator's
        // first string and later ones its separator; named operators also need "name=".
        // "/users{/id}" matches "/users/42" as {id=42}.
        regex.append("(?:").append(separator).append(op.named ? Pattern.quote(variable.names()[i] + "=") : "")
            .append(value).append(")?");
        groupNames.add(variable.names()[i]);
      }
    }
    // matches() needs the whole URI to fit; a partial fit returns null.
    final Matcher m = Pattern.compile(regex.toString()).matcher(uri);
    if (!m.matches()) {
      return null;
    }
    final Map<String, Object> values = new LinkedHashMap<>();
    for (int i = 0; i < groupNames.size(); i++) {
      // Every other group is non-capturing, so group i+1 belongs to groupNames[i]; groups that did
      // not take part are left out of the map.
      if (m.group(i + 1) != null) {
        values.put(groupNames.get(i), UriUtils.decode(m.group(i + 1)));
      }
    }
    final int query = uri.indexOf('?');
    if (!queries.isEmpty() && query >= 0) {
      // The query is the text after the first ?, without any fragment; only pairs naming a query
      // variable are kept, a later duplicate wins, and a name without "=" gives "". For {?id,x},
      // "?id=5&x" gives id=5 and x="".
      final String queryText = uri.substring(query + 1).replaceFirst("#.*$", "");
      for (String pair : queryText.split("&")) {
        final String[] kv = pair.split("=", 2);
        for (UriComponentVariable variable : queries) {
          for (String name : variable.names()) {
            if (name.equals(kv[0])) {
              values.put(name, kv.length > 1 ? UriUtils.decode(kv[1]) : "");
            }
          }
        }
      }
    }
    return values;
  }

  @Override
  public String toString() {
    return template;
  }
}
