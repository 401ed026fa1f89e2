package com.torneno.coverage.controllers;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Tree;

/**
 * The coverage controller of an environment that records no coverage.
 */
public class CodeCoverageNoOpController implements CodeCoverageController {
  @Override
  public void storeCoverageInfoForLine(Tree tree, TalsatraScriptContext context) {
  }
}
