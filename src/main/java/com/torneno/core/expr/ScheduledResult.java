/*
 * Holds the outcome of one scheduled computation: a non-null value or a non-null throwable, plus a
 * metric snapshot and elapsed time. getValue rethrows a held throwable and otherwise returns the
 * value. A shared sentinel holds a NULL-typed value with no snapshot and zero time. Equality and
 * the lazily cached hash look only at the value and whether a throwable is present.
 */
package com.torneno.core.expr;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.core.util.PortableHashCodeBuilder;

import java.util.Objects;

/* The result of a scheduled computation: either a value or a pending throwable. */
public final class ScheduledResult {

  /**
   * Integer.MIN_VALUE marks a hash not yet computed, so a real hash equal to it is stored as 0
   * instead.
   */
  private static final int UNCOMPUTED_HASHCODE = 0x80000000;
  /**
   * Being volatile lets a hash cached by one thread be seen by others. A race only recomputes the
   * same value.
   */
  private volatile int hashCode = UNCOMPUTED_HASHCODE;

  private final Value result;
  private final ReevaluationMetrics.Snapshot metricSnapshot;
  private final Throwable pendingThrowable;
  private final long elapsedMillis;

  private static ScheduledResult DEFAULT_SCHEDULED_RESULT_SENTINEL = new ScheduledResult();

  private ScheduledResult() {
    //The NULL value avoids special casing when consuming the sentinel ScheduledResult fields
    this.result = Type.NULL.valueOf(null);
    this.metricSnapshot = null;
    this.pendingThrowable = null;
    this.elapsedMillis = 0;
  }

  /**
   *
   * @throws NullPointerException if <code>value</code> is null
   */
  public ScheduledResult(Value value, ReevaluationMetrics.Snapshot metricSnapshot, long elapsedMillis) {
    if (value == null) {
      throw new NullPointerException("Value");
    }
    this.result = value;
    this.metricSnapshot = metricSnapshot;
    this.pendingThrowable = null;
    this.elapsedMillis = elapsedMillis;
  }

  /**
   * @throws NullPointerException
   *           if <code>pending</code> is null
   */
  public ScheduledResult(Throwable pending, ReevaluationMetrics.Snapshot metricSnapshot, long elapsedMillis) {
    if (pending == null) {
      throw new NullPointerException("Throwable");
    }
    this.result = null;
    this.metricSnapshot = metricSnapshot;
    this.pendingThrowable = pending;
    this.elapsedMillis = elapsedMillis;
  }

  public static ScheduledResult getDefaultScheduledResult() {
    return DEFAULT_SCHEDULED_RESULT_SENTINEL;
  }

  /**
   * Rethrows the pending throwable, if any.
   *
   * @return the result value
   */
  public Value getValue() {
    if (pendingThrowable != null) {
      // Whatever throwPending returns is thrown here, so a result holding a throwable never
      // returns a value.
      throw UndeclaredExceptionFactory.throwPending(pendingThrowable);
    }
    return result;
  }

  public ReevaluationMetrics.Snapshot getMetricSnapshot() {
    return metricSnapshot;
  }

  @Override
  public String toString() {
    StringBuilder buf = new StringBuilder("ScheduledResult [");
    if (result != null) {
      buf.append("value=" + result);
    } else if (pendingThrowable != null) {
      buf.append("throwable=" + pendingThrowable);
    }
    buf.append("]");
    return buf.toString();
  }

  public long getElapsedMillis() {
    return elapsedMillis;
  }

  @Override
  public int hashCode() {
    if (hashCode != UNCOMPUTED_HASHCODE) { //caching the hash code
      return hashCode;
    }

    // Two results with different throwables hash alike, because only the presence of a throwable
    // counts, as in equals.
    int h = PortableHashCodeBuilder.hash(result, pendingThrowable != null);
    if (h == UNCOMPUTED_HASHCODE) {
      h = 0;
    }
    return hashCode = h;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ScheduledResult)) {
      return false;
    }
    ScheduledResult other = (ScheduledResult)obj;

    if (!Objects.equals(result, other.result)) {
      return false;
    }

    // Only whether each side has a throwable is compared, so any two throwable results with null
    // values are equal.
    if (!Objects.equals(pendingThrowable != null, other.pendingThrowable != null)) {
      return false;
    }
    return true;
  }

}
