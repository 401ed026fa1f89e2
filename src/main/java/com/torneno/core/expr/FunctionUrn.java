package com.torneno.core.expr;

import java.util.Locale;
import java.util.Objects;

/**
 * The stored form of a call of an evolved function: {@code urn:talsatra:function:<canonical id>}
 * optionally followed by {@code :<display id>} when the call was written under another name or
 * domain than the canonical one (so the text as written can be restored). Ids are written as
 * {@code domain!key}.
 */
public final class FunctionUrn implements TalsatraUrn {
  public static final String FUNCTION_URN_PREFIX = URN_PREFIX + "function:";

  private final Id canonicalId;
  private final Id displayId;

  private FunctionUrn(Id canonicalId, Id displayId) {
    this.canonicalId = Objects.requireNonNull(canonicalId, "canonicalId");
    this.displayId = displayId;
  }

  /** The URN text for the canonical id, with the display id when it is not null. */
  public static String asFunctionUrn(Id canonicalId, Id displayId) {
    StringBuilder sb = new StringBuilder(FUNCTION_URN_PREFIX).append(idText(canonicalId));
    if (displayId != null) {
      sb.append(':').append(idText(displayId));
    }
    return sb.toString();
  }

  private static String idText(Id id) {
    return id.getDomain().getDomainName() + Id.DOMAIN_SEPARATOR + id.getOriginalKey();
  }

  /** The URN in the text, or null when the text is not a function URN. */
  public static FunctionUrn parse(String text) {
    if (text == null || !text.toLowerCase(Locale.ROOT).startsWith(FUNCTION_URN_PREFIX)) {
      return null;
    }
    String rest = text.substring(FUNCTION_URN_PREFIX.length());
    if (rest.isEmpty()) {
      return null;
    }
    int colon = rest.indexOf(':');
    try {
      Id canonical = parseId(colon < 0 ? rest : rest.substring(0, colon));
      Id display = colon < 0 ? null : parseId(rest.substring(colon + 1));
      return new FunctionUrn(canonical, display);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  private static Id parseId(String text) {
    int bang = text.indexOf(Id.DOMAIN_SEPARATOR);
    if (bang < 0) {
      return new Id(text);
    }
    return new Id(Domain.getDomain(text.substring(0, bang)), text.substring(bang + 1));
  }

  public Id getCanonicalId() {
    return canonicalId;
  }

  /** The id as written, or null when it is the canonical id. */
  public Id getDisplayId() {
    return displayId;
  }

  @Override
  public String toString() {
    return asFunctionUrn(canonicalId, displayId);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof FunctionUrn && canonicalId.equals(((FunctionUrn) o).canonicalId)
        && Objects.equals(displayId, ((FunctionUrn) o).displayId);
  }

  @Override
  public int hashCode() {
    return canonicalId.hashCode() * 31 + Objects.hashCode(displayId);
  }
}
