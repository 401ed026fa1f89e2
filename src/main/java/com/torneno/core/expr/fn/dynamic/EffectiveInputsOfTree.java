/*
 * Finds which variables of the calling context an expression tree reads. collect walks every node
 * depth first and keeps the ids of IsVariable nodes for which the context holds a non-null
 * attribute. It stores them in a LinkedHashSet, so each id appears once, in first-seen order.
 * eval0 turns those ids into a list of text for script callers, and findEffectiveInputs turns them
 * into ContextReference objects for Java callers. The factory, the constructors and withChildren,
 * withCastType and defer0 each build a new node rather than change this one.
 */
package com.torneno.core.expr.fn.dynamic;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.PublicSpecialFunction;
import com.torneno.core.expr.tree.SpecialFactory;
import com.torneno.core.expr.tree.SpecialFunction;
import com.torneno.core.data.ContextReference;
import com.torneno.core.expr.tree.IsVariable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import java.util.Set;

/**
 * Backs a!effectiveinputsoftree(expression): the variables of the calling context an expression reads (see {@link #findEffectiveInputs}), as a list of their names.
 */
public final class EffectiveInputsOfTree extends PublicSpecialFunction {

  public static final String FN_NAME = "effectiveinputsoftree";

  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new EffectiveInputsOfTree();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new EffectiveInputsOfTree(source, id, args);
      }
    };
  }

  public EffectiveInputsOfTree() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public EffectiveInputsOfTree(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  /**
   * Only defer0 passes a path and context; the public constructors leave both null.
   */
  private EffectiveInputsOfTree(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private EffectiveInputsOfTree(EffectiveInputsOfTree other, Type castType) {
    super(other, castType);
  }

  private EffectiveInputsOfTree(EffectiveInputsOfTree other, Tree[] body) {
    super(other, body);
  }

  @Override
  public EffectiveInputsOfTree withChildren(Tree[] newBody) {
    return new EffectiveInputsOfTree(this, newBody);
  }

  @Override
  public EffectiveInputsOfTree withCastType(Type castType) {
    return sameCastType(castType) ? this : new EffectiveInputsOfTree(this, castType);
  }

  @Override
  protected EffectiveInputsOfTree defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new EffectiveInputsOfTree(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Exactly one argument is allowed: the expression to inspect. It is only walked, never
    // evaluated.
    checkCount(body, 1, 1);
    Set<Id> ids = new LinkedHashSet<>();
    // The argument's tree is checked against the caller's context, so only variables bound where
    // this call runs are counted.
    collect(body[0], context, ids);
    String[] names = new String[ids.size()];
    int i = 0;
    for (Id id : ids) {
      names[i++] = id.toString();
    }
    // For an expression reading x, y, x, the result holds two names, x then y, as Id.toString
    // renders them.
    return Type.LIST_OF_STRING.valueOf(names);
  }

  /**
   * References to the variables bound in the context that the tree reads, each once, in the order
   * they first appear.
   */
  public static List<ContextReference> findEffectiveInputs(TalsatraScriptContext context, Tree tree) {
    Set<Id> ids = new LinkedHashSet<>();
    collect(tree, context, ids);
    // Sized to the set so that each id gives exactly one reference, in the same order.
    List<ContextReference> refs = new ArrayList<>(ids.size());
    for (Id id : ids) {
      refs.add(ContextReference.createFor(id, context));
    }
    return refs;
  }

  private static void collect(Tree tree, TalsatraScriptContext context, Set<Id> ids) {
    if (tree == null) {
      return;
    }
    if (tree instanceof IsVariable) {
      Id id = ((IsVariable) tree).getId();
      // An id counts only if the context holds a non-null attribute for it; with a null context
      // nothing is collected and the result is empty.
      if (id != null && context != null && context.getAttributeOrNull(id) != null) {
        ids.add(id);
      }
    }
    // Children are visited even below a variable node, in body order, which fixes the first-seen
    // order of the ids.
    Tree[] children = tree.getBody();
    if (children != null) {
      for (Tree child : children) {
        collect(child, context, ids);
      }
    }
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    if (body.length < min || body.length > max) {
      throw new ParseTreeException("Invalid number of parameters for " + FN_NAME + " function; expected "
          + (min == max ? String.valueOf(min) : min + " to " + max) + ", found " + body.length)
          .inSpan(this).inFunction(FN_ID);
    }
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
