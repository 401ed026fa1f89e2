package com.torneno.core.expr.tree.performancelog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rows of the performance log of one page evaluation (see a!performancelogpage): each row a
 * label and the time taken, in the order recorded. Thread-safe.
 */
public class PagePerformanceLogRowHolder {

  /** One row of the log. */
  public static final class Row {
    private final String label;
    private final long durationNanos;

    public Row(String label, long durationNanos) {
      this.label = label;
      this.durationNanos = durationNanos;
    }

    public String getLabel() {
      return label;
    }

    public long getDurationNanos() {
      return durationNanos;
    }

    public double getDurationMillis() {
      return durationNanos / 1_000_000.0;
    }

    @Override
    public String toString() {
      return label + ": " + getDurationMillis() + " ms";
    }
  }

  private final List<Row> rows = new ArrayList<>();

  public synchronized void addRow(String label, long durationNanos) {
    rows.add(new Row(label, durationNanos));
  }

  public synchronized List<Row> getRows() {
    return Collections.unmodifiableList(new ArrayList<>(rows));
  }

  public synchronized int size() {
    return rows.size();
  }

  public synchronized void clear() {
    rows.clear();
  }
}
