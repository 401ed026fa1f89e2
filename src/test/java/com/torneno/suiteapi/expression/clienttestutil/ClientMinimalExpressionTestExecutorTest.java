package com.torneno.suiteapi.expression.clienttestutil;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneno.environments.client.sail.OfflineEnvironment;
import com.torneno.environments.client.sail.OfflineFormEvaluator;
import com.torneno.suiteapi.expression.TestConfig;

import java.io.StringReader;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A test file in the directive format runs through the client executor in the offline client
 * environment; @context definitions reach the cases, and a failing assertion fails.
 */
public class ClientMinimalExpressionTestExecutorTest {

  @BeforeClass
  public static void start() throws Exception {
    OfflineEnvironment.start();
  }

  @AfterClass
  public static void reset() {
    OfflineFormEvaluator.resetEvaluationEnvironment();
  }

  @Test
  public void aTestFileRunsAndAFailingCaseFails() throws Exception {
    List<TestConfig> configs = TestConfig.read("client.test", new StringReader(String.join("\n",
        "@context local!rate: 10",
        "local!rate * 3 => 30",
        "if(local!rate > 5, \"high\", \"low\") ==> \"high\"",
        "{local!rate, 2} ==> {10, 2}",
        "local!rate + 1 => 12")));
    ClientMinimalExpressionTestExecutor executor = ClientMinimalExpressionTestExecutor.defaultExecutor();
    int last = configs.size() - 1;
    for (int i = 0; i < last; i++) {
      executor.execute(configs.get(i));
    }
    try {
      executor.execute(configs.get(last));
    } catch (AssertionError expected) {
      assertTrue(expected.getMessage(), expected.getMessage().contains("Actual: 11"));
      return;
    }
    fail("local!rate + 1 => 12 passed");
  }
}
