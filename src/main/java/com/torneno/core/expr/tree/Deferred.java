package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;

/**
 * A tree that can be bound to the place and context it will be evaluated in, to run later.
 */
public interface Deferred {

  EvalPath getLexicalEvalPath();

  TalsatraScriptContext getLexicalContext();

  Tree defer(EvalPath evalPath, TalsatraScriptContext context, Type castType);
}
