package com.torneno.core.expr;

import com.torneno.core.expr.portable.environment.DefaultExpressionEnvironment;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.util.PortableStrings;

import java.io.Serializable;
import java.util.Collections;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages different ways of storing an expression.
 *
 * <p>The {@code DISPLAY} form of an expression returns the expression as the user wrote it.
 * toString() returns the expression exactly as it was passed in to the constructor.
 *
 * <p>The {@code EVALUABLE} form of an expression returns the internal representation used by the
 * evaluator. When the {@code Expression} was constructed with expressionTransformationState as the
 * STORED form, the {@code EVALUABLE} form is the given expression exactly as passed in. When constructed with
 * the {@code DISPLAY} form, the expression is transformed into the {@code EVALUABLE} form
 * when it is first requested.
 *
 * <p>The {@code EVALUABLE} form can be placed directly into the evaluator; the
 * {@code DISPLAY} form should not be placed directly into the evaluator.
 */
public final class Expression implements Serializable {
  public static final Logger IGNORED_EVALUATION_ERRORS_LOG = LoggerFactory.getLogger("com.talsatra.evaluation.ignored-errors");

  /**
   * A display form of the empty string. Its evaluable form is derived lazily, with the default
   * environment, on first request.
   */
  public static final Expression EMPTY = Expression.fromDisplayForm("");
  private static final long serialVersionUID = 1L;
  private final String originalExpression;
  private final ExpressionTransformationState expressionTransformationState;
  private final ExpressionTransformer.TransformMode transformMode;
  /**
   * Both cached forms are lazily filled, unsynchronized and not transient. A computed form is
   * therefore serialized along with the expression.
   */
  private String displayForm;
  private String storedForm;

  private Expression(String expression, ExpressionTransformationState expressionTransformationState) {
    this(expression, expressionTransformationState, ExpressionTransformer.TransformMode.STRICT);
  }

  private Expression(String expression,
                     ExpressionTransformationState expressionTransformationState,
                     ExpressionTransformer.TransformMode transformMode) {
    originalExpression = expression;
    this.expressionTransformationState = expressionTransformationState;
    this.transformMode = transformMode;
    // Only the form matching the state is filled; the other is derived on first request. A null
    // state throws NullPointerException from the switch.
    switch (expressionTransformationState) {
      case STORED:
        storedForm = expression;
        break;
      case DISPLAY:
        displayForm = expression;
        break;
      default:
        throw new IllegalArgumentException("expressionTransformationState must be DISPLAY or STORED");
    }
  }

  public static Expression of(String expression, ExpressionTransformationState expressionTransformationState) {
    return new Expression(expression, expressionTransformationState);
  }

  public static Expression fromDisplayForm(String expression) {
    return new Expression(expression, ExpressionTransformationState.DISPLAY);
  }

  // Like fromDisplayForm, but transformations use the environment's safe expression transformer
  public static Expression safeFromDisplayForm(String expression) {
    return new Expression(expression, ExpressionTransformationState.DISPLAY, ExpressionTransformer.TransformMode.SAFE);
  }

  public static Expression fromStoredForm(String expression) {
    return new Expression(expression, ExpressionTransformationState.STORED);
  }

  /** 
   * Delegates to the safe expression transformer of a default expression environment.
   */
  @Deprecated
  public static String forceInitialCanonicalFunctionToUrnForStored(String evaluableExpression) {
    return new DefaultExpressionEnvironment().getSafeExpressionTransformer().forceInitialCanonicalFunctionToUrnForStored(evaluableExpression);
  }

  /**
   * This method does not trim the string first.
   */
  public boolean isEmpty() {
    // Throws NullPointerException when built from a null string; isNullOrEmpty handles that case.
    return originalExpression.isEmpty();
  }

  public boolean isNullOrEmpty() {
    return PortableStrings.isNullOrEmpty(originalExpression);
  }

  public static boolean isNullOrEmpty(Expression expression) {
    return expression == null || expression.isNullOrEmpty();
  }

  /** Returns true if the expression string is null (as opposed to empty) */
  public static boolean isNull(Expression expression) {
    // A null Expression reference counts as null, as well as a null string inside one.
    return expression == null || expression.originalExpression == null;
  }

  public String getDisplayExpression() {
    return getDisplayExpression(TypeTransformation.EVO_ONLY);
  }

  public String getDisplayExpression(ExpressionEnvironment env) {
    return getDisplayExpression(env, TypeTransformation.EVO_ONLY);
  }

  public String getDisplayExpression(TypeTransformation typeTransformation) {
    return getDisplayExpression(null, typeTransformation);
  }

  public String getDisplayExpression(ExpressionEnvironment env, TypeTransformation typeTransformation) {
    // A null string yields null without caching anything.
    if (originalExpression == null) {
      return null;
    }

    // Cached on the first call. Later calls return that value even if they pass a different env or
    // typeTransformation.
    if (displayForm == null) {
      displayForm = asDisplay(env, typeTransformation);
    }
    return displayForm;
  }

  public String getEvaluableExpression() {
    return getEvaluableExpression(TypeTransformation.EVO_ONLY);
  }

  public String getEvaluableExpression(ExpressionEnvironment env) {
    return getEvaluableExpression(env, TypeTransformation.EVO_ONLY);
  }

  public String getEvaluableExpression(TypeTransformation typeTransformation) {
    return getEvaluableExpression(null, typeTransformation);
  }

  public String getEvaluableExpression(ExpressionEnvironment env, TypeTransformation typeTransformation) {
    if (originalExpression == null) {
      return null;
    }

    if (storedForm == null) {
      storedForm = asStored(env, typeTransformation, false);
    }
    return storedForm;
  }

  /**
   * The flag only matters if the stored form has not been computed yet. Otherwise the cached value
   * is returned.
   */
  public String getEvaluableExpression(ExpressionEnvironment env, TypeTransformation typeTransformation, boolean isB2BViaNssSuggestEnforceEnabled) {
    if (originalExpression == null) {
      return null;
    }

    if (storedForm == null) {
      storedForm = asStored(env, typeTransformation, isB2BViaNssSuggestEnforceEnabled);
    }
    return storedForm;
  }

  @Deprecated
  public Expression format(Expression expression, ExpressionEnvironment env) {
    // When this expression is null or empty, the argument is returned as is. Otherwise this
    // expression's text is the String.format pattern, so a literal percent sign must be written as
    // %%.
    if (isNullOrEmpty()) {
      return expression;
    }
    if (env == null) {
      env = new DefaultExpressionEnvironment();
    }
    switch (expressionTransformationState) {
      case STORED:
        return Expression.fromStoredForm(String.format(getEvaluableExpression(env), expression.getEvaluableExpression(env)));
      case DISPLAY:
        return Expression.fromDisplayForm(String.format(getDisplayExpression(env), expression.getDisplayExpression(env)));
      default:
        throw new IllegalArgumentException("expressionTransformationState must be DISPLAY or STORED");
    }
  }

  /** Converts the expression stored in {@code originalExpression} into a form which will be displayed. */
  private String asDisplay(ExpressionEnvironment env, TypeTransformation typeTransformation) {
    if (env == null) {
      env = new DefaultExpressionEnvironment();
    }
    switch (expressionTransformationState) {
      case STORED:
        return getExpressionTransformer(env).toRetrievedForm(originalExpression, typeTransformation);
      case DISPLAY:
        return originalExpression;
      default:
        throw new IllegalArgumentException("Cannot convert expression to display form for unknown expressionTransformationState");
    }
  }

  /** Converts the expression stored in {@code originalExpression} into a form which can be evaluated. */
  private String asStored(ExpressionEnvironment env, TypeTransformation typeTransformation, boolean isB2BViaNssSuggestEnforceEnabled) {
    if (env == null) {
      env = new DefaultExpressionEnvironment();
    }
    switch (expressionTransformationState) {
      case STORED:
        return originalExpression;
      case DISPLAY:
        return getExpressionTransformer(env).toStoredForm(originalExpression, Collections.emptySet(), typeTransformation,
                isB2BViaNssSuggestEnforceEnabled);
      default:
        throw new IllegalArgumentException("Cannot convert expression to stored form for unknown expressionTransformationState");
    }
  }

  private ExpressionTransformer getExpressionTransformer(ExpressionEnvironment env) {
    // Any mode other than SAFE falls back to the strict transformer.
    switch (transformMode) {
      case SAFE:
        return env.getSafeExpressionTransformer();
      default:
        return env.getStrictExpressionTransformer();
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof Expression)) {
      return false;
    }

    Expression rhs = (Expression) obj;

    // When both are stored forms, the raw strings are compared. Otherwise the evaluable forms are
    // compared, using the default environment and EVO_ONLY, which caches storedForm on both
    // objects.
    if (expressionTransformationState == rhs.expressionTransformationState
        && expressionTransformationState == ExpressionTransformationState.STORED) {
      return Objects.equals(originalExpression, rhs.originalExpression);
    }

    return Objects.equals(getEvaluableExpression(), rhs.getEvaluableExpression());
  }

  @Override
  public int hashCode() {
    // Hashing a display-form expression triggers and caches its transformation to stored form.
    return Objects.hash(getEvaluableExpression());
  }

  @Override
  public String toString() {
    // Returns the constructor argument unchanged, which may be null.
    return originalExpression;
  }
}
