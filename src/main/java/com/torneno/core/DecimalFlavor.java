package com.torneno.core;

import java.util.Objects;

/**
 * How a decimal number is written: the number of decimal places, grouping, an approximation tilde,
 * a prefix and postfix around the number, and the template the result is put into (holding the
 * placeholder ${format}), and whether Swiss franc formatting applies.
 */
public final class DecimalFlavor {
  public final int place;
  public final boolean skipCommas;
  public final boolean withTilde;
  public final boolean showPrefixSymbol;
  public final String prefix;
  public final String postfix;
  public final String formatTemplate;
  public final boolean isSwissFranc;

  public DecimalFlavor(int place, boolean skipCommas, boolean withTilde, boolean showPrefixSymbol, String prefix,
      String postfix, String formatTemplate, boolean isSwissFranc) {
    this.place = place;
    this.skipCommas = skipCommas;
    this.withTilde = withTilde;
    this.showPrefixSymbol = showPrefixSymbol;
    this.prefix = prefix;
    this.postfix = postfix;
    this.formatTemplate = formatTemplate;
    this.isSwissFranc = isSwissFranc;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof DecimalFlavor)) {
      return false;
    }
    DecimalFlavor other = (DecimalFlavor) o;
    return place == other.place && skipCommas == other.skipCommas && withTilde == other.withTilde
        && showPrefixSymbol == other.showPrefixSymbol && isSwissFranc == other.isSwissFranc
        && Objects.equals(prefix, other.prefix) && Objects.equals(postfix, other.postfix)
        && Objects.equals(formatTemplate, other.formatTemplate);
  }

  @Override
  public int hashCode() {
    return Objects.hash(place, skipCommas, withTilde, showPrefixSymbol, prefix, postfix, formatTemplate, isSwissFranc);
  }
}
