package com.talsatra.uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A URI template (RFC 6570 simple, reserved, fragment, path, query and continuation forms).
 * Undefined variables expand to nothing.
 */
public class UriTemplate {
  private static final Pattern EXPRESSION = Pattern.compile("\\{([+#./;?&]?)([^}]*)\\}");
  private final String template;

  public UriTemplate(String template) {
    this.template = template;
  }

  public String getTemplate() {
    return template;
  }

  /**
   * Names and values in turn: expand("id", 5, "name", "x").
   */
  public String expand(Object... nameValuePairs) {
    final Map<String, Object> params = new HashMap<>();
    for (int i = 0; i + 1 < nameValuePairs.length; i += 2) {
      params.put(String.valueOf(nameValuePairs[i]), nameValuePairs[i + 1]);
    }
    return expand(params);
  }

  public String expand(Map<String, ?> params) {
    final Matcher m = EXPRESSION.matcher(template);
    final StringBuffer out = new StringBuffer();
    while (m.find()) {
      m.appendReplacement(out, Matcher.quoteReplacement(expandExpression(m.group(1), m.group(2), params)));
    }
    m.appendTail(out);
    return out.toString();
  }

  private static String expandExpression(String op, String vars, Map<String, ?> params) {
    final boolean reserved = "+".equals(op) || "#".equals(op);
    final boolean named = ";".equals(op) || "?".equals(op) || "&".equals(op);
    final String first = "+".equals(op) ? "" : op;
    final String separator = op.isEmpty() || reserved ? "," : "?".equals(op) ? "&" : op;
    final List<String> parts = new ArrayList<>();
    for (String var : vars.split(",")) {
      final String name = var.replaceAll("[*]|:\\d+$", "").trim();
      final Object value = params.get(name);
      if (value == null) {
        continue;
      }
      if (value instanceof Map) {
        final List<String> pairs = new ArrayList<>();
        final boolean explode = var.contains("*");
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
          final String k = encode(String.valueOf(e.getKey()), reserved);
          final String v = encode(String.valueOf(e.getValue()), reserved);
          pairs.add(explode ? k + "=" + v : k + "," + v);
        }
        if (!pairs.isEmpty()) {
          final String joined = String.join(explode ? separator : ",", pairs);
          parts.add(named && !explode ? name + "=" + joined : joined);
        }
        continue;
      }
      final String encoded = encode(String.valueOf(value), reserved);
      if (named) {
        parts.add(name + (encoded.isEmpty() && ";".equals(op) ? "" : "=" + encoded));
      } else {
        parts.add(encoded);
      }
    }
    if (parts.isEmpty()) {
      return "";
    }
    return first + String.join(separator, parts);
  }

  private static String encode(String value, boolean reserved) {
    try {
      String encoded = URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("%7E", "~");
      if (reserved) {
        encoded = encoded.replaceAll("%(2F|3A|3F|23|5B|5D|40|21|24|26|27|28|29|2A|2B|2C|3B|3D)",
            "\u0000$1").replace("%25", "%");
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < encoded.length(); i++) {
          char c = encoded.charAt(i);
          if (c == '\u0000') {
            sb.append((char) Integer.parseInt(encoded.substring(i + 1, i + 3), 16));
            i += 2;
          } else {
            sb.append(c);
          }
        }
        encoded = sb.toString();
      }
      return encoded;
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public String toString() {
    return template;
  }
}
