package com.torneno.coverage.controllers;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Tree;

/**
 * Told of each tree the evaluator reaches, to record which lines of an expression ran.
 */
public interface CodeCoverageController {

  void storeCoverageInfoForLine(Tree tree, TalsatraScriptContext context);
}
