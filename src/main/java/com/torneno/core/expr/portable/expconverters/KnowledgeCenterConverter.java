package com.torneno.core.expr.portable.expconverters;

/**
 * Writes knowledgecenter references (integer ids) as the id cast to the knowledgecenter type.
 */
public final class KnowledgeCenterConverter extends TalsatraObjectDataTypeConverter {
  public KnowledgeCenterConverter() {
    super("KnowledgeCenter");
  }
}
