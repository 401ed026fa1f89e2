package com.torneno.core.expr.tree;

import com.torneno.core.Structure;
import com.torneno.core.data.ContextReference;
import com.torneno.core.data.Referable;
import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.IdChain;
import com.torneno.core.expr.IdReferable;
import com.torneno.core.expr.InvalidVariableException;
import com.torneno.core.expr.InvalidVariableScriptException;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.discovery.Discovery;
import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.exceptions.UncheckedScriptException;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.fn.dynamic.InvalidFunction;
import com.torneno.core.expr.portable.RecordProxyDatatypeUtils;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleType;
import com.torneno.core.expr.tree.visitor.TreeVisitor;
import com.torneno.core.structure.StructureType;
import com.torneno.core.structure.StructureUnknownVariable;
import com.torneno.core.structure.StructureValue;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A variable in an expression: a scoped attribute, constant, rule, function or type reference.
 */
public class Variable extends Tree implements IsVariable, InformsClearObjectCache, AnnotationProvider {

  /**
   * Key that, in the PARSE domain, resolves to the current evaluation path as a string instead of
   * to a context attribute.
   */
  private static final String PARSE_EVAL_PATH = "evalpath";
  private static final Logger LOG = LoggerFactory.getLogger(Variable.class);
  public static final Id EVAL_PATH = new Id(Domain.PARSE, PARSE_EVAL_PATH);

  private final Id id;
  private final Rule rule;
  private final AnnotationList annotations;

  /**
   * Creates a Variable Tree with the given source
   *
   * @param source The text of the Variable Tree; what the user typed
   * @param id The expression Id for this variable
   */
  public Variable(TokenText source, Id id) {
    // No rule is attached, so discovery looks the id up in the rule repository; the annotations
    // become an empty list.
    this(source, id, null, null);
  }

  /**
   * Creates a Variable Tree with the given source and optional Rule metadata
   *
   * @param source The text of the Variable Tree; what the user typed
   * @param id The expression Id for this variable
   * @param rule Optional rule this variable refers to, used during discovery
   * @param annotations Annotations applied to this Tree; an empty list is used when null
   */
  public Variable(TokenText source, Id id, Rule rule, AnnotationList annotations) {
    this(null, null, source, id, rule, annotations);
  }

  /**
   * @param basePath Evaluation path the tree is deferred with
   * @param localContext The context the tree is deferred with
   * @param source The text of the Variable Tree; what the user typed
   * @param id The expression Id for this variable
   * @param rule Optional rule this variable refers to, used during discovery
   * @param annotations Annotations applied to this Tree; an empty list is used when null
   */
  private Variable(EvalPath basePath, TalsatraScriptContext localContext, TokenText source, Id id, Rule rule, AnnotationList annotations) {
    super(basePath, localContext, source, null);
    this.id = id;
    this.rule = rule;
    // Null annotations become an empty list, so appendBodyString and getAnnotations never see
    // null.
    this.annotations = annotations != null ? annotations : AnnotationList.valueOf();
  }

  protected Variable(Variable copy, Type castType) {
    super(copy, castType);
    this.id = copy.id;
    this.rule = copy.rule;
    this.annotations = copy.annotations;
  }

  protected Variable(Variable copy, Tree[] children) {
    super(copy, children);
    this.id = copy.id;
    this.rule = copy.rule;
    this.annotations = copy.annotations;
  }

  @Override
  public Variable withChildren(Tree[] children) {
    return new Variable(this, children);
  }

  @Override
  public Variable withCastType(Type newCast) {
    // An unchanged cast returns this instance, so repeated casts do not allocate copies.
    return sameCastType(newCast) ? this : new Variable(this, newCast);
  }

  @Override
  protected final Variable defer0(EvalPath basePath, TalsatraScriptContext localContext) {
    // A deferred copy keeps id, rule and annotations, but drops children and cast, and binds the
    // given path and context.
    return new Variable(basePath, localContext, source, id, rule, annotations);
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder b, boolean pretty) {
    b.append(annotations.toExpressionString());
    return b.append(getSource().toString(pretty));
  }

  @Override
  public void appendBodyTokens(TokenCollection toks, Tree[] children) {
    toks.add(getSource());
  }

  @Override
  public AnnotationList getAnnotations() {
    return annotations;
  }

  /**
   * Debug logging must never replace the result or the original failure, so rendering errors fall
   * back to fixed text.
   */
  @Override
  public Value eval0(EvalPath basePath, TalsatraScriptContext localContext) throws ScriptException {
    Value v;
    try {
      v = getVariable(basePath, localContext);
    } catch (Throwable t) {
      if (LOG.isDebugEnabled()) {
        String varId;
        String valueStr;
        try {
          varId = String.valueOf(id);
        } catch (Exception e) {
          varId = "(failure to render id as string)"; // ignore all failures
        }
        try {
          // On the failure path no value exists, so the value is always logged as "null" before
          // the throwable is rethrown.
          valueStr = "null";
        } catch (Exception e) {
          valueStr = "(failure to render value as string)"; // ignore all failures
        }
        LOG.debug("Variable " + varId + " => " + valueStr);
      }
      throw t;
    }
    if (LOG.isDebugEnabled()) {
      String varId;
      String valueStr;
      try {
        varId = String.valueOf(id);
      } catch (Exception e) {
        varId = "(failure to render id as string)"; // ignore all failures
      }
      try {
        // The session is needed to render the value; a null result is logged as "null".
        valueStr = v != null ? v.getType() + " " + v.toString(localContext.getSession()) : String.valueOf(v);
      } catch (Exception e) {
        valueStr = "(failure to render value as string)"; // ignore all failures
      }
      LOG.debug("Variable " + varId + " => " + valueStr);
    }

    return v;
  }

  private Value getVariable(EvalPath basePath, TalsatraScriptContext localContext) {
    Value ret = getVariableOrNull(basePath, id, localContext, true, getSource());
    if (ret == null) {
      // For an invalid function the message names the id shown to the user, not the placeholder
      // function id.
      throw new InvalidVariableScriptException(InvalidFunction.FN_ID.equals(id) ? InvalidFunction.getDisplayId(getSource()) : id);
    }
    return ret;
  }

  /**
   * Get the value of this variable.
   *
   * @param basePath The path to the element or sub-element of the expression that we are currently evaluating.
   * @param id The expression Id for this variable
   * @param localContext Context providing the attributes and the expression environment
   * @param referenceAttribute If true, found attributes other than reaction trees are wrapped in ContextReferences.
   */
  public static Value getVariableOrNull(EvalPath basePath, Id id, TalsatraScriptContext localContext, boolean referenceAttribute) {
    return getVariableOrNull(basePath, id, localContext, referenceAttribute, null);
  }

  /**
   * Get the value of this variable.
   *
   * @param basePath The path to the element or sub-element of the expression that we are currently evaluating.
   * @param id The expression Id for this variable
   * @param localContext Context providing the attributes and the expression environment
   * @param referenceAttribute If true, found attributes other than reaction trees are wrapped in ContextReferences.
   * @param source - The source as a TokenText
   */
  public static Value getVariableOrNull(EvalPath basePath, Id id, TalsatraScriptContext localContext, boolean referenceAttribute, TokenText source) {
    // An invalid function with a display id resolves to an id reference if its domain is evaluable
    if (InvalidFunction.FN_ID.equals(id)) {
      // An invalid function whose source yields a display id becomes an id reference that keeps
      // the source; a non-evaluable domain fails at once.
      Id invalidId = InvalidFunction.getDisplayId(source);

      if(invalidId != null) {
        if(!isEvaluableDomain(invalidId.getDomain())) {
          throw new InvalidVariableScriptException(invalidId);
        }

        // A null base path falls back to a fresh path; every branch below that builds a value does
        // the same.
        EvalPath eval = basePath == null ? EvalPath.init() : basePath;
        return Type.ID_REFERENCE.valueOf(eval, new IdWithSource(id,source));
      }
    }

    Domain domain = id.getDomain();

    // This check runs before the attribute lookup, so no attribute can shadow the evaluation path.
    if (domain.isDomain(Domain.PARSE) && PARSE_EVAL_PATH.equals(id.getKey())) {
      EvalPath eval = basePath == null ? EvalPath.init() : basePath;

      return Type.STRING.valueOf(eval.toString());
    }

    // Attributes are checked before constants, rules and types, so a defined attribute shadows
    // them all.
    Value attr = localContext.getAttributeOrNull(id);

    // A defined, non-deferred attribute is returned directly or as a reference
    if (attr != null && !Type.DEFERRED.equals(attr.getType())) {
      if (!referenceAttribute) {
        return attr;
      }

      // Reaction Trees and lists of Reaction Trees are returned as they are.
      if (Type.REACTION_TREE.equals(attr.getType()) || Type.LIST_OF_REACTION_TREE.equals(attr.getType())) {
        return attr;
      }

      // Represent the attribute as a Reference
      return Type.CONTEXT_REFERENCE.valueOf(new ContextReference(new IdReferable(id, localContext), localContext));
    } else {

      // Constants and system rules of constant type resolve to their value.
      try {
        // Only constant-domain and SYS ids are looked up as constants; a constant with a null
        // value falls through to the checks below.
        if (domain.isConstant() || domain.isDomain(Domain.SYS)) {
          Rule r = localContext.getExpressionEnvironment().getRuleRepository().getRuleById(id);

          if (r != null && RuleType.CONSTANT == r.getType()) {
            Value ret = getConstantValue(r, localContext);

            if (ret != null) {
              return ret;
            }
          }
        }
      } catch (Exception e) {
        // Failures are ignored; the lookups below are tried instead.
      }

      if (isEvaluableDomain(domain)) {
        EvalPath eval = basePath == null ? EvalPath.init() : basePath;
        // With source text present the reference carries it, so the display text stays available
        // downstream.
        return Type.ID_REFERENCE.valueOf(eval, source != null ? new IdWithSource(id,source) : id);
      }

      // Record proxy datatypes are rejected outside annotation and EPEx contexts
      if (domain.isDomain(Domain.TYPE)) {
        EvalPath eval = basePath == null ? EvalPath.init() : basePath;
        Type type = Type.getActiveTypeOrLatestDeactivatedTypeByQualifiedName(id.getOriginalKey());
        return filterOutProxyTypes(eval, type, localContext);
      }
    }
    // Null means nothing matched; getVariable turns this into an InvalidVariableScriptException.
    return null;
  }

  /**
   * Ids in these domains are not evaluated here; they resolve to an id reference.
   */
  public static boolean isEvaluableDomain(Domain domain) {
    return domain.isDomain(Domain.RULE) ||
            domain.isDomain(Domain.FN) ||
            domain.isDomain(Domain.SYS) ||
            domain.isActor();
  }


  private static Value filterOutProxyTypes(EvalPath eval, Type type, TalsatraScriptContext localContext) {
    // Record proxy datatypes are allowed only in annotation or EPEx contexts; elsewhere an
    // InvalidTypeException is thrown.
    if (!localContext.isAnnotationContext() && !localContext.isEPExEnabled() && RecordProxyDatatypeUtils.isRecordProxyDatatype(type)) {
      throw new InvalidTypeException(type.getQNameAsString());
    }

    return Type.TYPE.valueOf(eval, type);
  }

  @Override
  public boolean isValidReferable(TalsatraScriptContext localContext) {
    // Referable only when the context holds a non-deferred attribute; a null context, an unknown
    // id or a deferred value give false.
    if (localContext != null) {
      try {
        Value a = localContext.getAttribute(id);
        if (a != null && !Type.DEFERRED.equals(a.getType())) {
          return true;
        }
      } catch (InvalidVariableException e) {
        // do nothing
      }
    }
    return false;
  }

  @Override
  public Value[] evalChildren(EvalPath basePath, TalsatraScriptContext localContext, Tree[] children) throws ScriptException {
    return new Value[] { getVariable(basePath, localContext) };
  }

  @Override
  public Value eval(EvalPath basePath, TalsatraScriptContext localContext, Value[] evaluatedChildren) throws ScriptException {
    // evalChildren produces exactly one value, the resolved variable, so index 0 is always
    // present.
    return evaluatedChildren[0];
  }

  @Override
  protected Object[] getData() {
    // Only the id is reported as data; rule, annotations and source are not.
    return new Object[] { id };
  }

  @Override
  public Id getId() {
    return id;
  }

  @Override
  public Referable getReferable(TalsatraScriptContext localContext, EvalPath path) {
    return new IdReferable(id, localContext);
  }

  @Override
  public Structure analyze(StructureBindings tenv) {
    // Bindings take precedence over every domain lookup.
    Structure ret = tenv.get(id);
    if(ret!=null)
      return ret;

    Domain domain = id.getDomain();
    try {
      if (domain.isConstant()) {
        TalsatraScriptContext localContext = tenv.getTalsatraScriptContext();
        Rule r = localContext.getExpressionEnvironment().getRuleRepository().getRuleById(id);
        if(r!=null && r.getType()== RuleType.CONSTANT) {
          Value value = getConstantValue(r,localContext);

          if (value == null) {
            // This throw is caught by the catch below, so a constant without a value falls through
            // to the remaining checks.
            throw new UncheckedScriptException("Constant without value");
          }
          return new StructureValue(value);
        }
      }
    } catch (Exception e) {
      // Failures are ignored; the checks below are tried instead.
    }

    if (isEvaluableDomain(domain)) { // Evaluable domains resolve to an id reference
      // Unlike evaluation, no evaluation path or source is attached here.
      return new StructureValue(Type.ID_REFERENCE.valueOf(id));
    }

    if (domain.isDomain(Domain.TYPE)) {
      try {
        return new StructureValue(Type.TYPE.valueOf(Type.getActiveTypeOrLatestDeactivatedTypeByQualifiedName(id.getOriginalKey())));
      } catch(InvalidTypeException e) {
        // Do nothing. This means that the type is not installed, so we'll let the default structure return
      }
    }

    // Only "id" and "node" have known structures here; "evalpath" and any other parse key fall
    // through to an unknown variable.
    if (domain.isDomain(Domain.PARSE)) {
      if ("id".equals(id.getKey())) {
        return new StructureType(Type.STRING);
      } else if ("node".equals(id.getKey())) {
        return new StructureType(Type.INTEGER);
      }
    }

    return new StructureUnknownVariable(id);
  }

  @Override
  public void discover(DiscoveryBindings bindings) {
    discover(bindings, false);
  }

  /**
   * Lookup order is bindings, constant, rule, evaluable reference, type and finally invalid; the
   * first match returns.
   */
  public void discover(DiscoveryBindings bindings, boolean isLocalsOptimization) {
    if (id.isDefaultDomain()) {
      bindings.bindingWithDefaultDomain(id);
    }

    Structure binding = bindings.get(id);
    if (binding != null) {
      // With the locals optimization, or when bound as a local, no id chain is recorded.
      if (!isLocalsOptimization && binding != Structure.local()) {
        bindings.useIdChain(new IdChain(id));
      }
      return;
    }

    Domain domain = id.getDomain();
    if (domain.isConstant()) {
      try {
        if (tryConstantDiscovery(bindings)) {
          return;
        }
      } catch (Exception e) {
        // Failures are ignored; the checks below are tried instead.
      }
    }

    // DEFAULT is included so unqualified names can still resolve to rules.
    if (Domain.isOneOf(domain, Domain.RULE, Domain.DEFAULT, Domain.SYS, Domain.FN)) {
      try {
        if (tryRuleDiscovery(bindings)) {
          return;
        }
      } catch (Exception e) {
        // Failures are ignored; the checks below are tried instead.
      }
    }

    if (isEvaluableDomain(domain)) {
      bindings.useReference(id);
      return;
    }

    if (domain.isDomain(Domain.TYPE)) {
      try {
        bindings.useType(Type.getType(id.getOriginalKey()), TokenText.getLine(source));
        return;
      } catch (Exception e) {
        // Do nothing, this means the id isn't a valid type any longer
      }
    }

    // Even an invalid id records its id chain unless the locals optimization is on.
    if (!isLocalsOptimization) {
      bindings.useIdChain(new IdChain(id));
    }

    bindings.invalid(id, source);
  }

  /**
   * Returns true whenever the id names a constant rule, even one without a value, which is then
   * flagged as an invalid constant.
   */
  private boolean tryConstantDiscovery(DiscoveryBindings bindings) {
    TalsatraScriptContext localContext = bindings.getTalsatraScriptContext();
    Rule r = localContext.getExpressionEnvironment().getRuleRepository().getRuleById(id);

    if (r == null || r.getType() != RuleType.CONSTANT) {
      return false;
    }

    Value value = getConstantValue(r, localContext);

    bindings.ruleName(r.getName(), r.getContentId(), r.getUuid(), TokenText.getLine(source));

    if (value == null) {
      bindings.invalidConstant(id);
    }

    // The constant is recorded under the CONS domain with the rule's name, whatever domain the id
    // used.
    bindings.useConstant(new Id(Domain.CONS, r.getName()));

    return true;
  }

  private boolean tryRuleDiscovery(DiscoveryBindings bindings) throws ScriptException {
    // The rule given at construction is preferred over a repository lookup.
    Rule r = rule;
    if (r == null) {
      r = bindings.getTalsatraScriptContext().getExpressionEnvironment().getRuleRepository().getRuleById(id);
    }
    if (r != null) {
      bindings.useReference(id);
      Optional<DiscoveryBindings> dependencyBindings = Discovery.createBindingsForWithinRule(bindings);
      // With within-rule bindings the rule's own dependencies are discovered; otherwise only its
      // name is recorded.
      if (dependencyBindings.isPresent()) {
        r.discover(dependencyBindings.get(), null);
      } else {
        bindings.ruleName(r.getName(), r.getContentId(), r.getUuid(), TokenText.getLine(source));
      }
      return true;
    }

    return false;
  }

  @Override
  public ResourceBoundCategory getResourceBoundCategory() {
    return ResourceBoundCategory.NON_IO_BOUND;
  }

  @Override
  protected <T> void visitSelf(TreeVisitor<T> visitor) {
    visitor.visit(this);
  }

  @Override
  protected <T> void performPostVisitActions(TreeVisitor<T> visitor) {
    visitor.postVisitActions(this);
  }

  @Override
  public boolean getClearObjectCache() {
    return false;
  }

  /*
   This stores the source of the ID
  */
  public static class IdWithSource extends Id {
    private static final long serialVersionUID = 0;
    /**
     * Transient: the source is not serialized and is null after deserialization.
     */
    private final transient TokenText source;

    public IdWithSource(Id id, TokenText source) {
      // Only domain and original key are kept from the given id.
      super(id.getDomain(), id.getOriginalKey());
      this.source = source;
    }

    public TokenText getSource() {
      return source;
    }
  }
}
