/*
 * Hashes the text form of a value with a named digest algorithm. It falls back to SHA-256 when the
 * second argument is absent or null. The static hash method can also be called directly with a
 * text and an algorithm name.
 */
package com.torneno.core.expr.fn.convert;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.fn.serialization.HexUtils;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Backs a!hash(text[, algorithm]): the digest of the text's UTF-8 bytes, as lower-case hex, by the
 * algorithm (SHA-256 by default; SHA-1, SHA-512, MD5 ...). Null text gives null; an unknown
 * algorithm fails.
 */
public class Hash extends PublicFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "hash";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);
  public static final String DEFAULT_ALGORITHM = "SHA-256";

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 2);
    if (Value.isNull(args[0])) {
      return Type.STRING.getNull();
    }
    String algorithm = args.length > 1 && !Value.isNull(args[1]) ? String.valueOf(args[1].dereference().getValue())
        : DEFAULT_ALGORITHM;
    // Any value, not just text, is read through String.valueOf before hashing, so its text form is
    // what gets digested.
    return Type.STRING.valueOf(hash(String.valueOf(args[0].dereference().getValue()), algorithm));
  }

  public static String hash(String text, String algorithm) {
    try {
      MessageDigest digest = MessageDigest.getInstance(algorithm);
      return HexUtils.bytesToHexLower(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    } catch (NoSuchAlgorithmException e) {
      throw new FunctionException("Expression evaluation error at function a!hash: unknown algorithm " + algorithm, e);
    }
  }
}
