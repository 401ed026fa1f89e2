package com.torneno.suiteapi.expression;

import com.torneno.suiteapi.expression.clienttestutil.ClientMinimalExpressionTestSaveExecutor;

/**
 * Runs the save tests of the minimal executor; without a server, interfaces are evaluated as the
 * client evaluates them.
 */
public class MinimalExpressionTestSaveExecutor extends ClientMinimalExpressionTestSaveExecutor {
}
