/*
 * Logical negation over integer-encoded booleans, available in every evaluation environment.
 */
package com.torneno.core.expr.fn.logical;

import com.torneno.core.Constants;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.fn.UniformBoolean;

import java.util.Set;

public class Not extends UniformBoolean {
  public static final String FN_NAME = "not";
  
  @Override
  public Integer op(Integer value) {
    // Integer.MIN_VALUE stands for a null integer
    if (value == Integer.MIN_VALUE) {
      // The null marker is rejected rather than negated.
      throw new NullPointerException("A null parameter has been passed.");
    }
    // Any nonzero input counts as true, so 5 or -1 yields BOOLEAN_FALSE and only 0 yields
    // BOOLEAN_TRUE.
    return (value != 0) ? Constants.BOOLEAN_FALSE : Constants.BOOLEAN_TRUE;
  }
  
  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
