package com.torneno.suiteapi.expression;

import com.torneno.sail.contracts.SailClientState;
import com.torneno.services.ServiceContext;
import com.torneno.suite.cfg.Features;

/**
 * What an expression test executor runs its tests as and with: the administrator's service
 * context, the client the tests pretend to be, and how dates are printed.
 */
public interface ExpressionTestExecutorConfig {

  /**
   * One test case, run by the config.
   */
  interface TestCase {
    void run() throws Exception;
  }

  ServiceContext getAdminServiceContext();

  SailClientState getSailClientState();

  void setClientMode(String clientMode);

  void setClientFeatures(Features features);

  /**
   * Sets the client features by their names (see Features.Feature), as @client-features gives them.
   */
  void setClientFeatures(String[] featureNames);

  /**
   * Goes back to the features set last through setClientFeatures(Features).
   */
  void resetClientFeatures();

  String getFormattedDate(DateType dateType, java.sql.Date date);

  /**
   * Runs one test case; a failing case throws.
   */
  void runTestCase(TestConfig config, TestCase testCase) throws Exception;
}
