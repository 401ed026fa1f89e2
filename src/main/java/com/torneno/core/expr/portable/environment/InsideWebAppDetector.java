package com.torneno.core.expr.portable.environment;

/**
 * Tells whether evaluation runs inside an application server, where rules may change while they
 * are being read and are cached accordingly.
 */
public interface InsideWebAppDetector {
  boolean isWithinApplicationServer();
}
