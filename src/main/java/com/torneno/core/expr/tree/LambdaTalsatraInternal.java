/*
 * Turns its arguments into a lambda value: every argument except the last declares a parameter,
 * and the last one is the body. eval0 checks each parameter, which is either a keyword name with a
 * type-domain variable or a bare variable typed VARIANT. It requires the RI domain and rejects
 * duplicates, then builds a Rule from the unevaluated body and wraps it in a LambdaEvaluable.
 * discover applies the same parameter rules at discovery time, binding each one as a local in a
 * child scope before discovering the body. withChildren, withCastType and defer0 produce new
 * instances, except that withCastType returns this when the cast type is unchanged.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.Structure;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.LambdaEvaluable;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.discovery.Discovery;
import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.rule.Rule;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.util.HashSet;
import java.util.Set;

public final class LambdaTalsatraInternal extends PublicSpecialFunction implements IsLambda {

  /**
   * Used as the default source text and argument name by the no-arg constructor, and embedded in
   * FN_ID for error messages.
   */
  public static final String FN_NAME = "lambda_talsatra_internal";

  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);
  /**
   * Every lambda parameter must belong to this domain, and discovery opens its child scope in it.
   */
  private static final Domain DOMAIN = Domain.RI;

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new LambdaTalsatraInternal();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new LambdaTalsatraInternal(source, id, args);
      }
    };
  }

  /**
   * Has no evaluation path or context, and its source text is just the function name.
   */
  public LambdaTalsatraInternal() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public LambdaTalsatraInternal(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private LambdaTalsatraInternal(EvalPath evalPath, TalsatraScriptContext asc, TokenText source, Id id, Args args) {
    super(evalPath, asc, source, id, args);
  }

  protected LambdaTalsatraInternal(LambdaTalsatraInternal rhs, Type castType) {
    super(rhs, castType);
  }

  private LambdaTalsatraInternal(LambdaTalsatraInternal rhs, Tree[] children) {
    super(rhs, children);
  }

  @Override
  public LambdaTalsatraInternal withChildren(Tree[] children) {
    return new LambdaTalsatraInternal(this, children);
  }

  @Override
  public LambdaTalsatraInternal withCastType(Type castType) {
    if (sameCastType(castType)) {
      return this;
    }
    return new LambdaTalsatraInternal(this, castType);
  }

  @Override
  protected LambdaTalsatraInternal defer0(EvalPath evalPath, TalsatraScriptContext asc) {
    return new LambdaTalsatraInternal(evalPath, asc, source, id, args);
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext asc, Tree[] params) {
    // At least one parameter is required because the last one is always the body.
    if (params == null || params.length == 0) {
      throw new ParseTreeException("Too few parameters for " + FN_ID + " function; expected 1 or more parameters.");
    }

    // With three params, bodyIdx is 2, so params 0 and 1 declare lambda parameters and params[2]
    // is the body.
    int bodyIdx = params.length - 1;
    Tree body = params[bodyIdx];

    // The body must not be given as a keyword argument; otherwise control falls through to the
    // exception at the end.
    if (keywords == null || keywords[bodyIdx] == null) {
      String[] paramNames = new String[bodyIdx];
      Type[] paramTypes = new Type[bodyIdx];
      Set<Id> localParams = new HashSet<>();

      for (int i = 0; i < bodyIdx; i++) {
        // The keywords array may be shorter than params, and an index past its end counts as no
        // keyword.
        String paramName = keywords != null && i < keywords.length ? keywords[i] : null;
        Id localId = null;

        // Keyword form: the keyword supplies the name, and the argument must be a variable in the
        // type domain whose original key names the parameter type.
        if (paramName != null) {
          localId = new Id(paramName);

          Tree paramTypeTree = params[i];
          if (!(paramTypeTree instanceof IsVariable)) {
            throw new ParseTreeException(
                "A parameter type is incorrectly defined. Parameter: " + (i + 1)
                    + ". Expected syntax: " + FN_ID + "(ri!a, ..., expr) or " + FN_ID
                    + "(ri!a:type!Integer, ..., expr)");
          }
          Id paramTypeId = paramTypeTree.getId();

          if (!paramTypeId.getDomain().isDomain(Domain.TYPE)) {
            throw new ParseTreeException(
                "A parameter type is incorrectly defined. Parameter: " + (i + 1)
                    + ". Expected syntax: " + FN_ID + "(ri!a, ..., expr) or " + FN_ID
                    + "(ri!a:type!Integer, ..., expr)");
          }

          String paramTypeName = paramTypeId.getOriginalKey();
          paramTypes[i] = Type.getType(paramTypeName);
        } else {
          // Bare form: the variable's own id is the name and the type is VARIANT; any other tree
          // leaves localId null and fails below.
          Tree ptree = params[i];
          if (ptree instanceof IsVariable) {
            localId = ptree.getId();
            paramTypes[i] = Type.VARIANT;
          }
        }

        if (localId == null) {
          throw new ParseTreeException(
            "A parameter is incorrectly defined. Parameter: " + (i + 1)
                + ". Expected syntax: " + FN_ID + "(ri!a, ..., expr) or " + FN_ID
                + "(ri!a:type!Integer, ..., expr)");
        }

        // Rejects ids with the default domain and ids outside the RI domain.
        localId = localDomain(localId);
        // Set.add returns false for an id already seen, so a repeated parameter raises
        // KEYWORD_DUPLICATE_LOCAL, reported by keyword if one exists, else by id name.
        if (!localParams.add(localId)) {
          throw new ExpressionRuntimeException(ErrorCode.KEYWORD_DUPLICATE_LOCAL,
              new Object[]{paramName != null ? paramName : localId.getName()});
        }

        paramNames[i] = localId.getOriginalKey();
      }

      // The body stays unevaluated here; it becomes the rule's expression and runs only when the
      // lambda is invoked.
      Rule r = Rule.RuleBuilder.buildLambda(
          getLambdaName(evalPath.peekRule(), source), body,
          evalPath.isInsideSysRule(),  paramNames, paramTypes, asc);
      // Captures the current path, context and let binding so the body can see the enclosing scope
      // later.
      LambdaEvaluable l = new LambdaEvaluable(evalPath, asc, r, getLetBinding());
      return Type.LAMBDA.valueOf(l);
    }

    throw new ParseTreeException(
        FN_ID + " expects final parameter to be its expression value, not a definition of parameter '"
            + keywords[bodyIdx] + "'.");
  }

  private static String getLambdaName(Rule peekRule, TokenText source) {
    return "λ" + (peekRule == null ? "{anonymous}" : peekRule.getUuid()) + "@" + source.getBeginIndex() + "-"
        + source.getEndIndex();
  }

  /**
   * Returns the id unchanged when it passes both checks.
   */
  private static Id localDomain(Id id) {
    if (id.isDefaultDomain()) {
      throw new ParseTreeException("Lambda parameter [" + id.getOriginalKey()
              + "] must explicitly reference a domain");
    }
    if (!id.getDomain().isDomain(DOMAIN)) {
      throw new ParseTreeException("Cannot define parameter [" + id.getOriginalKey()
              + "] in domain [" + id.getDomain() + "]");
    }
    return id;
  }

  @Override
  public Value eval(EvalPath evalPath, TalsatraScriptContext asc, Value[] params) {
    throw new ParseTreeException("Cannot evaluate the '" + FN_ID + "' function with pre-evaluated parameters");
  }

  // Binds the lambda parameters in a child scope, then discovers the body within that scope.
  @Override
  public void discover(DiscoveryBindings discoveryBindings) throws ScriptException {
    Tree[] args = getBody();
    if (args == null || args.length == 0) {
      throw new ParseTreeException("Too few parameters for " + FN_ID + " function; expected 1 or more parameters.");
    }

    // Marks this function as tree-evaluable in the outer bindings before any parameter is checked.
    discoveryBindings.treeEvaluable(FN_ID);

    int bodyIdx = args.length - 1;
    Tree body = args[bodyIdx];

    // Binding parameters in a child scope keeps their names visible to the body only.
    DiscoveryBindings childBindings = Discovery.createChildBindings(discoveryBindings, DOMAIN);
    discoverLocalBindings(args, bodyIdx, childBindings);
    body.discover(childBindings);
  }

  private void discoverLocalBindings(Tree[] arguments, int bodyIdx, DiscoveryBindings discoveryBindings) throws ScriptException {
    Id id;
    Structure struct;

    for (int i = 0; i < bodyIdx; i++) {
      Tree a = arguments[i];
      
      // The type tree is discovered inside the child scope before the keyword name is bound.
      if (keywords != null && keywords[i] != null) {
        // lambda with parameter(s) defined via keyword(s)
        // discover the parameter type id
        a.discover(discoveryBindings);
        id = new Id(keywords[i]);
        struct = Structure.local();
      } else { // keywords == null || keywords[i] == null
        // lambda with variable(s)
        if (a instanceof IsVariable) {
          IsVariable var = (IsVariable) a;
          id = var.getId();
          struct = Structure.local();
        } else { // not variable
          if (keywords != null && keywords[i] == null) {
            throw new ParseTreeException("A parameter is incorrectly defined. Parameter: " + (i + 1)
                + ". Expected syntax: " + FN_ID + "(ri!a, ..., expr) or " + FN_ID
                + "(ri!a:type!Integer, ..., expr)");
          }
          throw new ParseTreeException("A parameter is incorrectly defined. Parameter: " + (i + 1)
              + ". Expected syntax: " + FN_ID + "(ri!a, ..., expr) or " + FN_ID
              + "(ri!a:type!Integer, ..., expr)");
        }
      }

      // Uses the same domain checks as eval0; unlike eval0, this loop does not check for duplicate
      // names.
      discoveryBindings.set(localDomain(id), struct);
    }
  }

  @Override
  public ResourceBoundCategory getResourceBoundCategory() {
    // Marks this function as not bound by I/O.
    return ResourceBoundCategory.NON_IO_BOUND;
  }

  @Override
  public final boolean hideFromTrace() {
    return true;
  }
}
