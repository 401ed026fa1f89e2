package com.torneno.environments.core;

import com.torneno.core.expr.DatatypeMapper;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.TypeTransformation;
import com.torneno.core.expr.TypeTransformer;

import java.util.Set;
import javax.xml.namespace.QName;

/**
 * Leaves type names as written: offline, types are named the same in both forms.
 */
public class PassthroughTypeTransformer implements TypeTransformer {

  @Override
  public boolean transformType(Id id, TokenText tokenText, TypeTransformation typeTransformation,
      DatatypeMapper datatypeMapper, TokenCollection tokens, Set<QName> qnamesEncountered) {
    return false;
  }
}
