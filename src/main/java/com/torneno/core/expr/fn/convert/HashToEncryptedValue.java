package com.torneno.core.expr.fn.convert;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs a!hashToEncryptedValue(text): the SHA-256 hash of the text (see {@link Hash}) as an
 * encrypted text value, so that a secret can be compared by its hash without being kept in clear.
 * Null text gives a null encrypted text.
 */
public class HashToEncryptedValue extends PublicFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "hashToEncryptedValue";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    if (Value.isNull(args[0])) {
      return Type.ENCRYPTED_TEXT.getNull();
    }
    String text = String.valueOf(args[0].dereference().getValue());
    return Type.ENCRYPTED_TEXT.valueOf(Hash.hash(text, Hash.DEFAULT_ALGORITHM));
  }
}
