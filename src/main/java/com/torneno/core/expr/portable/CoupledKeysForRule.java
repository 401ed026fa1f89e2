package com.torneno.core.expr.portable;

import com.torneno.cache.CoupledElements;

import java.io.Serializable;

/**
 * Like a tuple, but fixed length, and keys are named rather than being indexes. ({@link CoupledElements CoupledElements} shares all the array-like operations with this class.)
 */
public class CoupledKeysForRule extends CoupledElements implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Keys are positional, at KEY_UUID, KEY_NAME and KEY_CONTENT_ID, within a fixed size of
   * COUNT_OF_KEY_RULES.
   */
  public CoupledKeysForRule(final Serializable... keys) {
    super(COUNT_OF_KEY_RULES, keys);
  }

  @Override
  public CoupledElements merge(final CoupledElements memberWise) {
    // A fresh empty instance is the merge target, so the result stays a CoupledKeysForRule.
    return super.merge(memberWise, new CoupledKeysForRule());
  }

  @Override
  public String getElementName(final int i) {
    switch (i) {
      case KEY_UUID:
        return "KEY_UUID";
      case KEY_NAME:
        return "KEY_NAME";
      case KEY_CONTENT_ID:
        return "KEY_CONTENT_ID";
      default:
        return "KEY_UNKNOWN";
    }
  }

  /**
   * Indexes 0 to 2 must stay below this count. A new key needs the count raised and a case in
   * getElementName.
   */
  public static final int COUNT_OF_KEY_RULES = 3;

  public static final int KEY_UUID = 0;
  public static final int KEY_NAME = KEY_UUID + 1;
  public static final int KEY_CONTENT_ID = KEY_NAME + 1;

}
