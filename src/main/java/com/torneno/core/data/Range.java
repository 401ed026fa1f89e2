package com.torneno.core.data;

import com.torneno.core.expr.monitoring.IllegalStateMetric;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.util.PortableHashCodeBuilder;

import java.io.Serializable;

/**
 * A simple type for storing a range of integers, with optional stride argument.
 */
public final class Range implements CoreData, Comparable<Range>, Cloneable, Serializable, Nullable {

  static final long serialVersionUID = 1L;

  /**
   * Start of range
   */
  private final int start;

  /**
   * End of range
   */
  private final int finish;

  /**
   * Stride of range
   */
  private final int stride;

  /**
   * Creates a range with the given bounds and stride.
   *
   * @param start The start of the range
   * @param finish The finish of the range
   * @param stride The stride of the range
   */
  public Range(final int start, final int finish, final int stride) {
    this.start = start;
    this.finish = finish;
    this.stride = stride;
  }

  /**
   * Creates a range with the given bounds. Sets stride to 1.
   *
   * @param start The start of the range
   * @param finish The finish of the range
   * @see #Range(int, int, int)
   */
  public Range(final int start, final int finish) {
    this(start, finish, 1);
  }

  /**
   * Constructs a new Range given engine data style parameters.
   *
   * @param o
   *          Range parameters, either int[] or Object[] with 2 or 3 elements.
   * @throws NullPointerException
   *           if o is null
   * @throws IllegalArgumentException
   *           if o is not an int[] or Object[], or it has a length other than two or three
   */
  public Range(final Object o) {
    // Checked explicitly so that a null argument gets a descriptive message instead of failing in
    // instanceof handling.
    if (o == null) {
      throw new NullPointerException("Cannot declare Range with null parameter");
    }

    // Stays 0, so a null finish element yields a finish of 0.
    int finishVal = 0;
    if (o instanceof Object[]) {
      Object[] oArray = (Object[]) o;
      int length = oArray.length;
      if (length == 3) {
        if (oArray[2] instanceof Integer) {
          this.stride = ((Integer) oArray[2]).intValue();
        } else if (oArray[2] instanceof Long) {
          // The Long is narrowed to its low 32 bits, so 4294967297L becomes a stride of 1.
          this.stride = (int)((Long) oArray[2]).longValue();
        } else if (oArray[2] != null) {
          throw new IllegalArgumentException("Invalid type of Range parameter stride (" + oArray[2].getClass() + ")");
        } else {
          // A null third element is treated as if the stride were omitted.
          this.stride = 1;
        }
      } else if (length == 2) {
        this.stride = 1;
      } else {
        throw new IllegalArgumentException("Invalid length of Range parameter (" + length + ")");
      }
      Object startObj = oArray[0];
      // A null start becomes 0. Start and finish must be Integer, because any other type throws
      // ClassCastException, unlike the stride, which also accepts Long.
      this.start = startObj != null ? ((Integer) startObj).intValue() : 0;

      Object finishObj = oArray[1];
      this.finish = finishObj != null ? ((Integer) finishObj).intValue() : finishVal;
    } else if (o instanceof int[]) {
      int[] intArray = (int[]) o;
      int length = intArray.length;
      if (length == 3) {
        this.stride = intArray[2];
      } else if (length == 2) {
        this.stride = 1;
      } else {
        throw new IllegalArgumentException("Invalid length of Range parameter (" + length + ")");
      }
      this.start = intArray[0];
      this.finish = intArray[1];
    } else {
      throw new IllegalArgumentException("Invalid Range parameter: " + o.getClass() + " (" + o + ")");
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean isNull() {
    // Integer.MIN_VALUE in either bound marks the whole range as null, whatever the other fields
    // hold.
    return (start == Integer.MIN_VALUE) || (finish == Integer.MIN_VALUE);
  }

  /** {@inheritDoc} */
  @Override
  public Range clone() {
    try {
      return (Range) super.clone();
    } catch (CloneNotSupportedException e) {
      // Cannot be reached, because this class implements Cloneable. The catch only satisfies the
      // checked exception.
      throw new InternalError();
    }
  }

  /**
   * @return The start value of the range.
   */
  public int getStart() {
    return start;
  }

  /**
   * @return The finish value of the range.
   */
  public int getFinish() {
    return finish;
  }

  /**
   * @return The stride value of the range.
   */
  public int getStride() {
    return stride;
  }

  /**
   * Returns an int[] containing the values defining this range (start, finish, and stride).
   */
  @Override
  public Object asParameter() {
    // A three-element int[] in the form accepted by Range(Object), so new Range(r.asParameter())
    // equals r.
    return new int[] {start, finish, stride};
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("[").append(start);
    // For example, Range(3, 3) prints "[3]" and Range(1, 5, 2) prints "[1..5:2]".
    if (start != finish) {
      sb.append("..").append(finish);
    }
    if (stride != 1) {
      sb.append(':').append(stride);
    }
    sb.append(']');
    return sb.toString();
  }

  @Override
  public int hashCode() {
    if (isNull()) {
      return 0;
    }
    return new PortableHashCodeBuilder().append(start)
                                        .append(finish)
                                        .append(stride)
                                        .hashCode();
  }

  /**
   * Returns <tt>true</tt> if this range is equal to another range, having the same start,
   * finish, and stride values
   */
  @Override
  public boolean equals(Object o) {
    try {
      if (o == null) {
        // A null reference counts as equal only when this range is itself null-valued.
        return this.isNull();
      }
      if (!(o instanceof Range)) {
        return false;
      }
      Range r = (Range) o;
      // Any two null-valued ranges are equal, even when their other fields differ.
      if (this.isNull()) {
        return r.isNull();
      }
      if (this.start != r.start){
        return false;
      }
      if (this.finish != r.finish){
        return false;
      }
      return (this.stride == r.stride);

    } catch (Exception e) {
      // Any failure is reported to the expressions monitor and treated as not equal.
      EvaluationEnvironment.getExpressionsMonitor().getIllegalStatesMetricsObserver().observe(
          IllegalStateMetric.GENERIC_ILLEGAL_STATE, e, "Unexpected error in Range.equals");
      return false;
    }
  }

  @Override
  public int compareTo(Range r) {
    // A non-null range sorts before null.
    if (r == null) {
      return -1;
    }

    // Ordering is by start, then finish, then stride, using the raw fields. Null-valued ranges
    // therefore sort by their Integer.MIN_VALUE bounds rather than by isNull.
    if (this.start < r.start) {
      return -1;
    }

    if (this.start > r.start) {
      return 1;
    }

    if (this.finish < r.finish) {
      return -1;
    }

    if (this.finish > r.finish) {
      return 1;
    }

    if (this.stride < r.stride) {
      return -1;
    }

    if (this.stride > r.stride) {
      return 1;
    }

    return 0;
  }
}
