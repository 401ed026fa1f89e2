/*
 * Lists the twelve field-name keys of ApplicationTestResult and the QName built from LOCAL_PART,
 * all as static final constants of a class that cannot be instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ApplicationTestResult type, one key per element of the type, in
 * the type's element order.
 */
public final class ApplicationTestResultConstants {
  public static final String LOCAL_PART = "ApplicationTestResult";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * As compile-time constants, these keys are copied into each class that reads them, and those
   * classes must be recompiled if any key changes.
   */
  public static final String ID = "id";
  public static final String UUID = "uuid";
  public static final String NAME = "name";
  public static final String URL = "url";
  public static final String STATUS = "status";
  public static final String TOTAL_EXECUTION_TIME = "totalExecutionTime";
  public static final String TEST_COUNT = "testCount";
  public static final String ERROR_COUNT = "errorCount";
  public static final String FAILURE_COUNT = "failureCount";
  public static final String PASS_COUNT = "passCount";
  public static final String PROBLEM_OBJECTS_TEST_RESULT = "problemObjectsTestResult";
  public static final String PASS_OBJECTS_TEST_RESULT = "passObjectsTestResult";

  private ApplicationTestResultConstants() {
  }
}
