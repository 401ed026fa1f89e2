/*
 * Runs cases read by TestConfig.read through ClientMinimalExpressionTestExecutor in the offline
 * client environment. The class starts that environment once before all tests and resets it after
 * them. One test checks that an @context binding reaches later cases and that a wrong expected
 * value raises an AssertionError naming the actual value. The other checks that, after
 * executeWithContext, the context's persisted-bindings memory weight equals the summed weight of
 * the bindings left in it.
 */
package com.torneno.suiteapi.expression.clienttestutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.TalsatraScriptContextTop;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.environments.client.sail.OfflineEnvironment;
import com.torneno.environments.client.sail.OfflineFormEvaluator;
import com.torneno.suiteapi.expression.TestConfig;

import java.io.StringReader;
import java.util.Collections;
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
    // Every case but the last must pass. The last expects 12 where 10 + 1 gives 11, so it must
    // throw.
    int last = configs.size() - 1;
    for (int i = 0; i < last; i++) {
      executor.execute(configs.get(i));
    }
    try {
      executor.execute(configs.get(last));
    } catch (AssertionError expected) {
      assertTrue(expected.getMessage(), expected.getMessage().contains("Actual: 11"));
      // Returning here skips the fail below, which is reached only if the last case passed.
      return;
    }
    fail("local!rate + 1 => 12 passed");
  }

  @Test
  public void eachCaseStartsFromTheWeightOfItsOwnBindings() throws Exception {
    List<TestConfig> configs = TestConfig.read("weight.test", new StringReader(String.join("\n",
        "if(test!notes = \"\", 1, 2) => 2",
        "test!notes = test!notes ==> true",
        "{test!notes = test!notes, 2} ==> {true, 2}")));
    ClientMinimalExpressionTestExecutor executor = ClientMinimalExpressionTestExecutor.defaultExecutor()
        .addTestBindings("notes", Type.STRING.valueOf(String.join("", Collections.nCopies(2000, "n"))));
    TalsatraScriptContextTop context = (TalsatraScriptContextTop) TalsatraScriptContextBuilder.init().buildTop();
    executor.executeWithContext(configs, context);
    long bound = 0;
    for (Value<?> value : context.getBindings().values()) {
      bound += Value.getMemoryWeight(value);
    }
    // The metric has to match a fresh sum over the final bindings, so weight from the earlier
    // cases must not pile up in it.
    assertEquals(bound, context.getEvaluationMetrics().get().getCurrentPersistedBindingsMemoryWeight());
  }
}
