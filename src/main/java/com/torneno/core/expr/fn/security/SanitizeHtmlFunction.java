/*
 * Sanitizes with three regular-expression passes in a fixed order. Whole dangerous elements are
 * cut first, then event handler attributes. Last, each href, src or action attribute whose URL
 * fails isAllowed is removed along with its leading whitespace. The allowed protocol list is fixed
 * per instance at construction.
 */
package com.torneno.core.expr.fn.security;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes user HTML safe to show: drops script, style, iframe, object and embed elements, event
 * handler attributes (onclick...), and links and sources whose protocol is not allowed (http,
 * https and mailto unless the environment names others). Relative links are kept.
 */
public class SanitizeHtmlFunction extends Function {
  private static final long serialVersionUID = 1L;

  public static final Id FN_ID = new Id(Domain.SYS, "sanitizeHtml_talsatra_internal");

  private static final List<String> DEFAULT_PROTOCOLS = Arrays.asList("http", "https", "mailto");
  /**
   * The first alternative removes an element with its content up to the nearest closing tag of the
   * same name, lazily and across lines; the second removes a lone or self-closing opening tag.
   */
  private static final Pattern DANGEROUS_ELEMENTS = Pattern.compile(
      "<(script|style|iframe|object|embed)\\b[^>]*>.*?</\\1\\s*>|<(script|style|iframe|object|embed)\\b[^>]*/?>",
      Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  private static final Pattern EVENT_HANDLERS = Pattern.compile(
      "\\s+on[a-z]+\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)", Pattern.CASE_INSENSITIVE);
  private static final Pattern URL_ATTRIBUTES = Pattern.compile(
      "(\\s+(?:href|src|action)\\s*=\\s*)(\"[^\"]*\"|'[^']*'|[^\\s>]+)", Pattern.CASE_INSENSITIVE);

  private final List<String> allowedProtocols;

  public SanitizeHtmlFunction(String[] allowedProtocols) {
    this.allowedProtocols = allowedProtocols == null ? DEFAULT_PROTOCOLS : Arrays.asList(allowedProtocols);
  }

  /** The html with the unsafe parts removed. */
  String sanitize(String html) {
    String out = DANGEROUS_ELEMENTS.matcher(html).replaceAll("");
    out = EVENT_HANDLERS.matcher(out).replaceAll("");
    Matcher m = URL_ATTRIBUTES.matcher(out);
    StringBuffer sb = new StringBuffer();
    while (m.find()) {
      String url = m.group(2).replaceAll("^[\"']|[\"']$", "").trim();
      // Kept attributes are written back through quoteReplacement so any $ or backslash in the URL
      // stays literal.
      m.appendReplacement(sb, isAllowed(url) ? Matcher.quoteReplacement(m.group()) : "");
    }
    m.appendTail(sb);
    return sb.toString();
  }

  private boolean isAllowed(String url) {
    int colon = url.indexOf(':');
    int slash = url.indexOf('/');
    // A URL without a colon, or with a slash before the first colon such as "a/b:c", counts as
    // relative.
    if (colon < 0 || (slash >= 0 && slash < colon)) {
      return true; // relative
    }
    // Whitespace is stripped from the scheme before comparing, so "java script:x" yields
    // "javascript", which the default list lacks, and the attribute is dropped.
    String protocol = url.substring(0, colon).replaceAll("\\s", "").toLowerCase(Locale.ROOT);
    return allowedProtocols.stream().anyMatch(p -> p.equalsIgnoreCase(protocol));
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    if (Value.isNull(args[0])) {
      return Type.STRING.getNull();
    }
    return Type.STRING.valueOf(sanitize(String.valueOf(args[0].getValue())));
  }
}
