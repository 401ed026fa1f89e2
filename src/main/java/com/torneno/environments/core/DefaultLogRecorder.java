package com.torneno.environments.core;

import com.torneno.core.expr.portable.LogRecorder;
import com.torneno.core.monitoring.ExpressionLoggingData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no expression log: evaluations skip collecting its data, and a record handed in anyway is
 * only written to the debug log.
 */
public class DefaultLogRecorder implements LogRecorder {
  private static final Logger LOG = LoggerFactory.getLogger(DefaultLogRecorder.class);

  @Override
  public boolean isLogRecorderSupported() {
    return false;
  }

  @Override
  public void recordData(ExpressionLoggingData data) {
    LOG.debug("{}", data);
  }
}
