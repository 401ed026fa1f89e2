/*
 * Holds one call's argument list: the body trees, an optional keyword array matched to the body by
 * index, the call name used in error messages, and the source text around the list. The two error
 * helpers throw `ExpressionRuntimeException` for duplicate or missing keywords, and `toString`
 * rebuilds the argument text from the surrounding source and the body.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

public final class Args
{
  private final Tree[]     body;

  private final String[]       keywords;

  // true if body contains keywords and non-keywords, else false.
  private final boolean    mixesKeyedAndUnkeyed;

  private final String     name;

  private final TokenText  prependSource;

  private final TokenText  appendSource;

  /**
   * Non-null means a duplicate keyword was found; its `toString()` becomes the detail of the
   * `KEYWORD_DUPLICATE` error.
   */
  private final Object     duplicateKeywordsIndex;

  // creates args without surrounding source text or duplicate keyword information
  public Args(String name, String[] keywords, boolean mixesKeyedAndUnkeyed, Tree... body)
  {
    this(name, null, null, null, keywords, mixesKeyedAndUnkeyed, body);
  }

  public static Args newInstance(String name, Tree... body) {
    return newInstance(name, null, body);
  }

  public static Args newInstance(String name, String[] keywords, Tree... body) {
    // Factory-built args get "(" and ")" as surrounding source, no duplicate marker and no mixing
    // of keyed and unkeyed items.
    return new Args(name, new TokenText("("), new TokenText(")"), null, keywords, false, body);
  }

  public Args(String name, TokenText prependSource, TokenText appendSource, Object duplicateKeywordsIndex,
              String[] keywords,  boolean mixesKeyedAndUnkeyed, Tree... body)
  {
    this.body = body;
    this.keywords = keywords;
    this.mixesKeyedAndUnkeyed = mixesKeyedAndUnkeyed;
    this.name = name;
    this.prependSource = prependSource;
    this.appendSource = appendSource;
    this.duplicateKeywordsIndex = duplicateKeywordsIndex;
  }

  public Tree[] getBody()
  {
    return body;
  }

  public String[] getKeywords()
  {
    return keywords;
  }

  public boolean isMixedKeyedAndUnkeyed()
  {
    // A stored mix flag counts only when keywords exist; with null keywords this is always false.
    return keywords != null && mixesKeyedAndUnkeyed;
  }

  /**
   * Example: body `[Variable, Literal]` with keywords `[null, "b"]` gives true; keywords `[null,
   * ""]` give false, because the literal has neither a keyword nor a variable. An empty body with
   * an empty keyword array gives true, and null keywords always give false.
   */
  public boolean isDeclaration()
  {
    final Tree[] xs = getBody();
    if (null == xs) {
      return false;
    }

    final String[] ks = getKeywords();
    if (null == ks || xs.length != ks.length) {
      return false;
    }

    for (int i = 0, m = xs.length; i < m; i++) {
      String k = ks[i];
      if (xs[i] instanceof Variable || (null != k && k.length() > 0)) {
        continue;
      }
      return false;
    }
    return true;
  }

  private boolean isDuplicateKeywords()
  {
    return null != duplicateKeywordsIndex;
  }

  public void errorOnDuplicateKeywords()
  {
    if (isDuplicateKeywords()) {
      throw new ExpressionRuntimeException(ErrorCode.KEYWORD_DUPLICATE,
          duplicateKeywordsIndex.toString());
    }
  }

  public void errorOnRequiredKeywords()
  {
    // With non-null keywords the body must be non-null, since its length is read. A count
    // mismatch, such as 2 keywords for 3 items, fails like having no keywords at all.
    if (null == keywords || keywords.length != getBody().length) {
      throw new ExpressionRuntimeException(ErrorCode.KEYWORD_REQUIRED, getName());
    }
  }

  public String getName()
  {
    return name;
  }

  public TokenText getPrependSource()
  {
    return prependSource;
  }

  public TokenText getAppendSource()
  {
    return appendSource;
  }

  @Override
  public final String toString()
  {
    StringBuilder sb = new StringBuilder();
    if (prependSource != null) {
      sb.append(prependSource);
    }
    // The body must be non-null; item texts are joined with no separator between them.
    for (Tree t : body) {
      sb.append(t.toString());
    }
    if (appendSource != null) {
      sb.append(appendSource);
    }
    return sb.toString();
  }
}
