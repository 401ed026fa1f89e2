package com.torneno.core.expr;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * How a function or rule was called, for usage metrics: how many arguments were passed, which by
 * keyword, and how many parameters it declares.
 */
public final class CalledParameters {

  private final int argumentCount;
  private final List<String> keywordsUsed;
  private final int declaredCount;
  private final boolean dynamicKeywords;

  private CalledParameters(int argumentCount, List<String> keywordsUsed, int declaredCount, boolean dynamicKeywords) {
    this.argumentCount = argumentCount;
    this.keywordsUsed = keywordsUsed;
    this.declaredCount = declaredCount;
    this.dynamicKeywords = dynamicKeywords;
  }

  /**
   * @param argumentCount the number of arguments passed
   * @param keywords the keywords they were passed by, null when positional
   * @param declaredParameters the parameters the callee declares (names or ids), null when unknown
   * @param dynamicKeywords whether the callee accepts keywords it does not declare
   */
  public static CalledParameters construct(int argumentCount, String[] keywords, Object[] declaredParameters,
      boolean dynamicKeywords) {
    List<String> used = keywords == null ? Collections.emptyList()
        : Collections.unmodifiableList(Arrays.asList(keywords.clone()));
    return new CalledParameters(argumentCount, used, declaredParameters == null ? -1 : declaredParameters.length,
        dynamicKeywords);
  }

  public int getArgumentCount() {
    return argumentCount;
  }

  public List<String> getKeywordsUsed() {
    return keywordsUsed;
  }

  /** The number of declared parameters, or -1 when the callee declares none known. */
  public int getDeclaredCount() {
    return declaredCount;
  }

  public boolean isDynamicKeywords() {
    return dynamicKeywords;
  }

  @Override
  public String toString() {
    return argumentCount + " of " + declaredCount + (keywordsUsed.isEmpty() ? "" : " by " + keywordsUsed)
        + (dynamicKeywords ? " (dynamic keywords)" : "");
  }
}
