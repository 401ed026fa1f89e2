/*
 * Evaluates an expression while the rules and functions named as targets in spy config records are
 * wrapped in spies, then saves each target's recorded calls under the Id given as its
 * saveReference. checkParameters evaluates the spyConfigs argument and stores the parsed records
 * and matching substitution configs in instance fields, which getSubstitutionConfigs and the
 * copying step later read. evalInner initialises call data and evaluates the expression. Outside
 * save mode it then copies each target's data from the top parent into its bindings and removes
 * the shared call-data entry. Cumulative configs merge with a map already saved by adding call
 * counts and appending parameters.
 */
package com.torneno.core.expr.tree.substitutingfunctions;

import com.torneno.core.Data;
import com.torneno.core.data.AbstractTalsatraMap;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.Record;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.SpyConstants;
import com.torneno.core.expr.SubstitutionConfig;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParameterCountException;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.fn.SpyBuiltInFunction;
import com.torneno.core.expr.fn.SpyPluginFunction;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.repository.FunctionRepository;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.SpyRule;
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.SpecialFactory;
import com.torneno.core.expr.tree.SpecialFunction;

import java.util.Arrays;

public class EvalWithSpies extends SpySubstitutingFunction {

  public static final String FN_NAME = "evalWithSpies";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);
  /**
   * Position 0 holds the spy configs and position 1 the expression; checkParameters reads the
   * configs from position 0 after reordering.
   */
  private static final String[] KEYWORDS = { "spyConfigs", "expression" };

  /**
   * Both fields are set only by parseSpyConfigParameter during checkParameters.
   * getSubstitutionConfigs and copyFunctionCallDataIntoTestBindings read them, so checkParameters
   * must run on this instance first.
   */
  private Record[] spyConfigs;
  private SubstitutionConfig[] substitutionConfigs;

  public static SpecialFactory getSpecialFactory() {

    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new EvalWithSpies();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new EvalWithSpies(source, id, args);
      }
    };
  }

  public EvalWithSpies() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public EvalWithSpies(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private EvalWithSpies(EvalPath evalPath, TalsatraScriptContext lexicalContext, TokenText source, Id id, Args args) {
    super(evalPath, lexicalContext, source, id, args);
  }

  protected EvalWithSpies(EvalWithSpies prototype, Type castType) {
    super(prototype, castType);
  }

  private EvalWithSpies(EvalWithSpies prototype, Tree[] body) {
    super(prototype, body);
  }

  @Override
  public EvalWithSpies withChildren(Tree[] newBody) {
    return new EvalWithSpies(this, newBody);
  }

  @Override
  public Tree withCastType(Type newCastType) {
    if (sameCastType(newCastType)) {
      return this;
    } else {
      return new EvalWithSpies(this, newCastType);
    }
  }

  @Override
  protected String getFunctionName() {
    return FN_NAME;
  }
    
  @Override
  protected String[] getExpectedKeywords() {
    return KEYWORDS;
  }
  
  @Override
  protected void checkParameters(EvalPath evalPath, TalsatraScriptContext lexicalContext, Tree[] args) {
    final int expectedNumParams = 2;
    ParameterCountException.check(args, expectedNumParams, expectedNumParams);
    // Validate the spyConfigs parameter and keep the parsed configs for getSubstitutionConfigs()
    Tree[] reorder = reorderKeywords(args);
    
    // checkParameters declares no checked exceptions, so a ScriptException from evaluating the
    // config argument surfaces wrapped in an IllegalArgumentException.
    try {
      parseSpyConfigParameter(reorder[0], evalPath, lexicalContext);
    } catch (ScriptException e) {
      throw new IllegalArgumentException(e);
    }
  }
  
  private void parseSpyConfigParameter(Tree spyConfigParam, EvalPath evalPath, TalsatraScriptContext lexicalContext) throws ScriptException {
    // The config argument is evaluated at parameter-check time in the lexical context, then
    // dereferenced and stripped of its variant wrapper before conversion.
    Value evaluatedSpyConfigParam = spyConfigParam.eval(evalPath, lexicalContext);
    Value deVariantParam = Devariant.devariant(evaluatedSpyConfigParam.dereference());
    Record[] spyConfigs = convertSpyConfigValueToRecords(lexicalContext, deVariantParam);
    this.spyConfigs = spyConfigs;
    // Every record is validated before its target Id becomes a SubstitutionConfig, so one bad
    // record aborts the whole parse. The stream keeps record order, so substitutionConfigs lines
    // up index by index with spyConfigs.
    substitutionConfigs = Arrays.stream(spyConfigs)
        .map(this::checkSpyConfigParameters)
        .map(record -> getIdFromSpyConfig(record, "target"))
        .map(SubstitutionConfig::new)
        .toArray(SubstitutionConfig[]::new);
  }

  private Record[] convertSpyConfigValueToRecords(TalsatraScriptContext lexicalContext, Value deVariantedValue) {
    Type type = deVariantedValue.getType();
    // A variant or list of variant input yields no records
    if (type.isVariantOrListOfVariant()) {
      // An empty array means no spies are installed and nothing is copied into bindings
      // afterwards.
      return new Record[0];
    }
    if (!type.isListType()) {
      // Treat a single record as a list of records
      type = type.listOf();
    }
    return (Record[]) type.castStorage(deVariantedValue, lexicalContext);   
  }

  /**
   * Requires saveReference to be an Id in the TEST domain and target to be an Id. The record is
   * returned unchanged so the check fits inside the stream mapping.
   */
  private Record checkSpyConfigParameters(Record spyConfig) {
    Id saveId = checkIdExists(spyConfig, "saveReference");
    checkIdDomain(saveId);
    checkIdExists(spyConfig, "target");
    return spyConfig;
  }
  
  /**
   * Any exception while reading the field, such as a non-Id value failing the cast in
   * getIdFromSpyConfig, ends in the same IllegalArgumentException naming the field. A null Id does
   * too.
   */
  private Id checkIdExists(Record spyConfig, String field) {
    try {
      Id configuredId = getIdFromSpyConfig(spyConfig, field);
      if (configuredId !=null) {
        return configuredId;
      }
    } catch(Exception e) {
    }
    throw new IllegalArgumentException(String.format("Value at key %s not of type Id", field));
  }
  
  private void checkIdDomain(Id savedDataId) {
    Domain domain = savedDataId.getDomain();
    // equals is called on the constant, so a null domain also fails, and the message then reports
    // null.
    if (!Domain.TEST.equals(domain)) {
      throw new IllegalArgumentException(
          String.format(
              "Saving Spy Data must be to a variable in the 'test' Domain. The given save variable %s has domain %s", 
              savedDataId.getOriginalKey(), 
              domain == null ? null : domain.getDomainName()));
    }
  }

  @Override
  protected Rule getRuleReplacement(Rule rule, Tree substituteDefinition, TalsatraScriptContext c) {
    // substituteDefinition is unused; a spy wraps the original rule.
    return new SpyRule(rule);
  }

  @Override
  protected Evaluable getFunctionReplacement(
      Id functionId,
      Tree substituteDefinition,
      TalsatraScriptContext c,
      Evaluable fn,
      boolean isPluginFunction) {
    // Spies need only the original function and its id; the substitute definition goes unused here
    // as well.
    return isPluginFunction
        ? new SpyPluginFunction(fn, functionId)
        : new SpyBuiltInFunction((Function) fn, functionId);
  }

  @Override
  protected SubstitutionConfig[] getSubstitutionConfigs(EvalPath evalPath, TalsatraScriptContext c, Tree[] args) throws ScriptException {
    // Registration of each target is checked here, giving a ParseTreeException tied to this call's
    // span for any unknown id.
    Arrays.stream(substitutionConfigs).map(SubstitutionConfig::getId).forEach(id -> {
      if (!isIdRegistered(id)) {
        throw new ParseTreeException("The function or rule you are trying to spy on does not exist; are you sure it's registered? Id: " + id)
            .inSpan(this).inFunction(new Id(FN_NAME));
      }
    });

    return substitutionConfigs;
  }
  
  @Override
  protected Value evalInner(EvalPath evalPath, TalsatraScriptContext c, Tree[] args, SubstitutionConfig[] substitutionConfigs)
      throws ScriptException {
    // In save mode, call data is neither copied into bindings nor removed afterwards.
    boolean copyCallData = !evalPath.isSaveMode();
    try {
      initializeFunctionCallData(substitutionConfigs, c);        
      Tree expressionTree = args[1];
      Value expressionResult = expressionTree.eval(evalPath.insideSubstitutedFunction().singleThreaded().addKeyword(getFunctionName()), c);
      if (copyCallData) {
        // Copying happens only after the expression evaluates without throwing. On an exception
        // nothing is saved, yet the finally block still runs.
        copyFunctionCallDataIntoTestBindings(c);
      }     
      return expressionResult.dereference().getRuntimeValue();
    } finally {
      if (copyCallData) {        
        // Removal runs whether or not evaluation succeeded, so outside save mode the collected
        // call data does not stay bound after this call.
        c.getTalsatraTopParent().getBindings().removeWithoutReturningResult(SpyConstants.FUNCTION_CALL_DATA_ID);
      }
    }
  }
  
  private void copyFunctionCallDataIntoTestBindings(TalsatraScriptContext c) { 
    // The top parent's call-data attribute is read as a map keyed by spied names, and each
    // config's target picks its entry from it.
    AbstractTalsatraMap functionCallData = (AbstractTalsatraMap) c.getTalsatraTopParent()
        .getAttribute(SpyConstants.FUNCTION_CALL_DATA_ID).getValue();
    for (Record spyConfig : spyConfigs) {
      Id spiedSymbolId = getIdFromSpyConfig(spyConfig, "target");
      // Call data is keyed by the id's name, as the spied rules record it. A target that was never
      // called is skipped, leaving its saveReference untouched.
      Value thisSpyCallData = functionCallData.get(spiedSymbolId.getName());
      if (Value.isNull(thisSpyCallData)) {
        continue;
      }
      Id saveId = getIdFromSpyConfig(spyConfig, "saveReference");          
      // The cumulative flag chooses between merging into the saveReference binding and overwriting
      // it.
      boolean isCumulative = spyConfig.getValue("cumulative").booleanValue();

      if (isCumulative) {
        setCumulativeFunctionCallData(c, spiedSymbolId, saveId, thisSpyCallData);
      } else {
        setFunctionCallData(c, saveId, thisSpyCallData);
      }
    }
  }

  private void setCumulativeFunctionCallData(TalsatraScriptContext c, Id spiedSymbolId, Id saveId, Value thisSpyCallData) {
    Value possiblePastCallData = c.getTalsatraTopParent().getBindings().get(saveId);
    // A plain overwrite is used when nothing is saved yet or the saved value is not a map, as on a
    // first cumulative run.
    if (Value.isNull(possiblePastCallData) || !Type.MAP.isType(possiblePastCallData.getType())) {
      setFunctionCallData(c, saveId, thisSpyCallData);
    } else {
      AbstractTalsatraMap pastCallData = (AbstractTalsatraMap) possiblePastCallData.getValue();
      AbstractTalsatraMap recentCallData = (AbstractTalsatraMap) thisSpyCallData.getValue();
      setFunctionCallData(c, saveId, mergeFunctionCallData(spiedSymbolId, pastCallData, recentCallData, c, c.getExpressionEnvironment().getFunctionRepository()));
    }
  }

  private Value mergeFunctionCallData(Id spiedSymbolId, AbstractTalsatraMap pastCallData, AbstractTalsatraMap recentCallData, Session session, FunctionRepository functionRepository) {    
    // Call counts are added: 2 saved calls plus 3 new ones store 5. Both maps must hold numCalls
    // as an Integer for these casts to succeed.
    int numCalls = (int) pastCallData.get("numCalls").getValue();
    int newCalls = (int) recentCallData.get("numCalls").getValue();
    int totalCalls = numCalls + newCalls;
    Value newNumCalls = Type.INTEGER.valueOf(totalCalls);

    Value previousParams = pastCallData.get("parameters");
    Value newParams = recentCallData.get("parameters");

    Value[] dataToUpdate = new Value[2];
    dataToUpdate[0] = newNumCalls;
    // For positional targets, the parameters of a single earlier call are wrapped before
    // appending. For keyworded targets, the earlier parameters are cast to a list of variants when
    // they are not already a list.
    dataToUpdate[1] = isPositionalFunction(spiedSymbolId, functionRepository)
        ? Data.append(preparePositionalParamsForAppending(numCalls, previousParams), newParams, session)
        : Data.append(prepareKeywordedParamsForAppending(session, previousParams), newParams, session);
    
    // Only numCalls and parameters are set on the saved map. The result is stored as a MAP value
    // over an immutable dictionary.
    AbstractTalsatraMap mutatedSavedData = pastCallData.setAll(new String[] { "numCalls", "parameters" }, dataToUpdate);         
    return Type.MAP.valueOf(ImmutableDictionary.of(mutatedSavedData));
  }

  private boolean isPositionalFunction(Id spiedSymbolId, FunctionRepository functionRepository) {    
    // && binds tighter than ||, so this reads PLUGIN_FUNCTION or (BUILT_IN_FUNCTION and not
    // supportsKeywords). Rules, and ids with no replacement type, count as keyworded.
    return getReplacementType(spiedSymbolId).map(type -> type == ReplacementType.PLUGIN_FUNCTION || type == ReplacementType.BUILT_IN_FUNCTION && !functionRepository.getFunction(spiedSymbolId).supportsKeywords())
        .orElse(false);
  }

  /**
   * if there's only one call data, the previous parameters are the parameters of a single call;
   * need to wrap them in an array so Data.append will work as expected
   * otherwise the parameters are already an array of all the function calls
  */
  private Value preparePositionalParamsForAppending(int numCalls, Value previousParams) {
    // With numCalls 1, saved parameters {1, 2} become a one-element list holding {1, 2}. With 2 or
    // more calls they are returned unchanged.
    if (numCalls == 1) {
      return Type.LIST_OF_VARIANT.valueOf(new Variant[] { new Variant(previousParams) });
    }
    return previousParams;
  }

  /**
   * need to cast the keyworded params to a list in order to append
   */
  private Value prepareKeywordedParamsForAppending(Session session, Value previousParams) {
    if(!previousParams.getType().isListType()) {
      return Type.LIST_OF_VARIANT.cast(previousParams, session);
    }    
    return previousParams;
  }
  
  private void setFunctionCallData(TalsatraScriptContext c, Id id, Value recentCallData) {
    Value[] formattedParamKey = new Value[1];
    formattedParamKey[0] = Type.STRING.valueOf("parameters");

    // Strip off the variant on the parameters
    Value parameters = recentCallData.select(formattedParamKey, c);
    Value unVariantedParameters = Devariant.devariant(parameters);
    // The devarianted parameters replace the originals inside the call data. The whole map then
    // overwrites any earlier value at the given Id in the top parent's bindings.
    Value updatedFulldata = recentCallData.update(c, unVariantedParameters, formattedParamKey);
    c.getTalsatraTopParent().getBindings().set(id, updatedFulldata);    
  }

  private Id getIdFromSpyConfig(Record spyConfig, String field) {
    Value ref = spyConfig.getValue(field);
    // A runtime value that is not an Id makes this cast throw, and checkIdExists turns that into
    // its field error.
    return (Id) ref.getRuntimeValue().getValue();
  }
  
  @Override
  protected Tree defer0(EvalPath evalPath, TalsatraScriptContext lexicalContext) {
    // Yields a copy bound to the given path and lexical context, with the same source, id and
    // arguments.
    return new EvalWithSpies(evalPath, lexicalContext, source, id, args);
  }

}
