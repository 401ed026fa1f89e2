package com.torneno.core.expr.portable.expconverters;

/**
 * Writes community references (integer ids) as the id cast to the community type.
 */
public final class CommunityConverter extends TalsatraObjectDataTypeConverter {
  public CommunityConverter() {
    super("Community");
  }
}
