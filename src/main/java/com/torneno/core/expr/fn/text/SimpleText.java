package com.torneno.core.expr.fn.text;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * Spreadsheet-style number formats for text(): up to three sections "positive;negative;zero" (a
 * fourth, for text, is ignored), conditions such as [&gt;100], colours such as [Red], quoted and
 * escaped literals, digit placeholders 0 # ?, grouping, decimals, percent, and trailing commas
 * that scale by a thousand.
 */
public final class SimpleText {

  /** Writes a bracketed colour: the opening markup to out, the closing markup to suffix. */
  public interface ColorFormatter {
    void format(StringBuilder out, StringBuilder suffix, String color, String unused);
  }

  /** Comparisons of the section conditions, with the caller's tolerance. */
  public interface Criteria {
    boolean eq(double lhs, double rhs);

    boolean ne(double lhs, double rhs);

    boolean let(double lhs, double rhs);

    boolean lt(double lhs, double rhs);

    boolean get(double lhs, double rhs);

    boolean gt(double lhs, double rhs);
  }

  /** Formats the absolute value with a java.text.DecimalFormat pattern; gives the locale's separators. */
  public interface NumberFormatter {
    String format(String format, Double value);

    String getDecimal();

    String getGrouping();

    Criteria getCriteria();
  }

  private static final String GENERAL = "0.##########";

  private SimpleText() {
  }

  /** The value written in the format; a null value gives "". */
  public static String doubleToText(String format, Double value, ColorFormatter colors, NumberFormatter numbers) {
    if (value == null || value.isNaN()) {
      return "";
    }
    double v = value.doubleValue();
    List<String> sections = splitSections(format);
    Criteria criteria = numbers.getCriteria();
    String section = null;
    boolean signShown = false;
    // Sections with conditions are tried in order, a value none takes falls to the first section
    // without a condition; with no conditions the sign picks the section.
    boolean conditional = false;
    for (String s : sections) {
      String condition = condition(s);
      conditional |= condition != null;
      if (condition != null && matches(condition, v, criteria)) {
        section = s;
        signShown = criteria.lt(v, 0) && sections.indexOf(s) != 0;
        break;
      }
    }
    for (int i = 0; section == null && conditional && i < sections.size(); i++) {
      section = condition(sections.get(i)) == null ? sections.get(i) : null;
    }
    if (section == null) {
      if (criteria.lt(v, 0) && sections.size() > 1) {
        section = sections.get(1);
        signShown = true;
      } else if (criteria.eq(v, 0) && sections.size() > 2) {
        section = sections.get(2);
      } else {
        section = sections.get(0);
      }
    }
    String text = formatSection(section, Math.abs(v), colors, numbers);
    return criteria.lt(v, 0) && !signShown && !criteria.eq(v, 0) ? "-" + text : text;
  }

  /** Splits on ';' outside quotes, brackets and escapes. */
  private static List<String> splitSections(String format) {
    List<String> sections = new ArrayList<>();
    StringBuilder current = new StringBuilder();
    boolean quoted = false;
    boolean bracketed = false;
    for (int i = 0; i < format.length(); i++) {
      char c = format.charAt(i);
      if (c == '\\' && !quoted && i + 1 < format.length()) {
        current.append(c).append(format.charAt(++i));
        continue;
      }
      if (c == '"' && !bracketed) {
        quoted = !quoted;
      } else if (c == '[' && !quoted) {
        bracketed = true;
      } else if (c == ']' && !quoted) {
        bracketed = false;
      } else if (c == ';' && !quoted && !bracketed) {
        sections.add(current.toString());
        current.setLength(0);
        continue;
      }
      current.append(c);
    }
    sections.add(current.toString());
    return sections.size() > 3 ? sections.subList(0, 3) : sections;
  }

  /** The condition of a section, such as "&gt;=10", or null. */
  private static String condition(String section) {
    int open = section.indexOf('[');
    while (open >= 0) {
      int close = section.indexOf(']', open);
      if (close < 0) {
        return null;
      }
      String inside = section.substring(open + 1, close).trim();
      if (!inside.isEmpty() && "<>=".indexOf(inside.charAt(0)) >= 0) {
        return inside;
      }
      open = section.indexOf('[', close);
    }
    return null;
  }

  private static boolean matches(String condition, double v, Criteria c) {
    int i = 0;
    while (i < condition.length() && "<>=".indexOf(condition.charAt(i)) >= 0) {
      i++;
    }
    String op = condition.substring(0, i);
    double limit;
    try {
      limit = Double.parseDouble(condition.substring(i).trim());
    } catch (NumberFormatException e) {
      return false;
    }
    switch (op) {
    case "=":
      return c.eq(v, limit);
    case "<>":
      return c.ne(v, limit);
    case "<=":
      return c.let(v, limit);
    case "<":
      return c.lt(v, limit);
    case ">=":
      return c.get(v, limit);
    case ">":
      return c.gt(v, limit);
    default:
      return false;
    }
  }

  private static String formatSection(String section, double value, ColorFormatter colors, NumberFormatter numbers) {
    StringBuilder prefix = new StringBuilder();
    StringBuilder suffix = new StringBuilder();
    StringBuilder closing = new StringBuilder();
    StringBuilder pattern = new StringBuilder();
    boolean general = false;
    for (int i = 0; i < section.length(); i++) {
      char c = section.charAt(i);
      StringBuilder literal = pattern.length() == 0 ? prefix : suffix;
      if (c == '"') {
        int end = section.indexOf('"', i + 1);
        end = end < 0 ? section.length() : end;
        literal.append(section, i + 1, end);
        i = end;
      } else if (c == '\\' && i + 1 < section.length()) {
        literal.append(section.charAt(++i));
      } else if (c == '[') {
        int end = section.indexOf(']', i);
        end = end < 0 ? section.length() : end;
        String inside = section.substring(i + 1, end);
        if (!inside.isEmpty() && "<>=".indexOf(inside.charAt(0)) < 0) {
          colors.format(literal, closing, inside, null);
        }
        i = end;
      } else if (section.regionMatches(true, i, "General", 0, 7)) {
        general = true;
        pattern.append(GENERAL);
        i += 6;
      } else if ("0#?,.%".indexOf(c) >= 0 && (pattern.length() > 0 || c != ',')) {
        pattern.append(c == '?' ? '#' : c);
      } else if (c == '_' || c == '*') {
        i++;
      } else {
        literal.append(c);
      }
    }
    if (pattern.length() == 0) {
      return prefix.toString() + suffix + closing;
    }
    String p = pattern.toString();
    if (!general) {
      // trailing commas after the digits scale by a thousand each
      while (p.endsWith(",")) {
        value /= 1000;
        p = p.substring(0, p.length() - 1);
      }
    }
    String number = localize(numbers.format(p, value), numbers);
    return prefix + number + suffix + closing;
  }

  /** Puts the locale's separators in place of the default ones DecimalFormat wrote. */
  private static String localize(String text, NumberFormatter numbers) {
    DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
    StringBuilder out = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == symbols.getDecimalSeparator()) {
        out.append(numbers.getDecimal());
      } else if (c == symbols.getGroupingSeparator()) {
        out.append(numbers.getGrouping());
      } else {
        out.append(c);
      }
    }
    return out.toString();
  }
}
