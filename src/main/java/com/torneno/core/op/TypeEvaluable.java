/*
 * Evaluates a type constructor call whose arguments arrive as either Values or unevaluated Trees,
 * optionally paired by index with keyword names. For record types it maps the arguments onto the
 * type's instance properties, casts each one through cast, cast0 and evalTreeOrValue, wraps the
 * result in a Record, stamps a UI component id where that applies, and runs environment
 * validation. For allowed record-proxy datatypes it builds a record map keyed by field references
 * instead. If any argument is or evaluates to DEFERRED, an ID reference to a projection of the
 * type and its arguments is returned in place of a built value. analyze follows the same record
 * mapping over Structures, after first trying analyzeLiteral.
 */
package com.torneno.core.op;

import com.torneno.core.Constants;
import com.torneno.core.Data;
import com.torneno.core.Structure;
import com.torneno.core.data.Record;
import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordMapDataSupplier;
import com.torneno.core.data.RecordMapKeyData;
import com.torneno.core.data.recordmap.RecordMapBuilderForValue;
import com.torneno.core.data.recordmap.RecordMapFactory;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.DefaultEvaluable;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.RuleEvaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.Projection;
import com.torneno.core.expr.SaveEncryption;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.PortableLiteralObjectReferenceFactory;
import com.torneno.core.expr.portable.PortableLiteralStorageTypeFactory;
import com.torneno.core.expr.portable.PropertyDescriptor;
import com.torneno.core.expr.portable.RecordProxyDatatypeUtils;
import com.torneno.core.expr.portable.Thunk;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.cdt.RecordFieldCalculationType;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.reaction.SaveRequestActivator;
import com.torneno.core.expr.tree.Literal;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.core.expr.tree.RecordBasedLiteralObjectReference;
import com.torneno.core.expr.tree.TypeCall;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.core.structure.StructureTypeFieldAddressable;
import com.torneno.core.structure.StructureValue;
import com.torneno.core.type.PortableDatatype;
import com.torneno.exceptions.ObjectNotFoundException;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A <code>TypeEvaluable</code> can construct a value of the Evaluable's
 * associated type from parameter values, or project the constructing type
 * and its parameters to a reference when any parameter is deferred.
 * 
 * This class generalizes the concept of an Evaluable to type constructor
 * expressions, and to their analog during analysis (analyze rather than eval).
 */
public class TypeEvaluable<T> extends DefaultEvaluable<T> implements RuleEvaluable<T> {

  /**
   * Property name that keyword construction leaves null when no keyword matches it, rather than
   * filling it with the type's elided default.
   */
  private static final String ATTRIBUTES = "@attributes";
  private static final Value[] COMPONENT_ID_PATH = {Type.STRING.valueOf(ATTRIBUTES),
      Type.STRING.valueOf("@anyAttribute"), Type.STRING.valueOf(String.valueOf(Constants.XSD_DATATYPE_ATTR_ID))};
  /**
   * Target type for every construction and analysis; toString, getMetricsName and
   * getTypeIdentifier tolerate null here.
   */
  private final Type<T> to;

  /**
   * Only ALLOW lets record-proxy datatypes be built as record maps; the one-argument constructor
   * sets FORBID.
   */
  private final TypeCall.RecordProxyTypesSupport recordTypeSupportSupport;

  @Override
  public boolean supportsKeywords() {
    // Keyword arrays are aligned by index with the argument array, so keywords[i] names
    // parameter[i].
    return true;
  }

  @Override
  public Value eval0(EvalPath path, String[] keywords, Value[] arguments, TalsatraScriptContext context) throws ScriptException {
    // The Object[] cast selects the general overload rather than this one; the runtime array stays
    // Value[], so that method's type check passes.
    return eval(path, keywords, (Object[]) arguments, context);
  }

  @Override
  public Value eval(EvalPath path, String[] keywords, Tree[] body, TalsatraScriptContext context) throws ScriptException {
    // As in eval0, the cast routes to the general overload while the runtime array remains Tree[].
    return eval(path, keywords, (Object[]) body, context);
  }

  /**
   * Constructs a value of the associated type from the parameters. If <b>any</b>
   * of those parameters is deferred, a reference to a projection is returned instead.
   */
  public Value eval(EvalPath path, String[] keywords, Object[] parameter, TalsatraScriptContext context) throws ScriptException {
    if (parameter == null)
      throw new NullPointerException("A null parameter list has been passed.");
    // The check is on the array's runtime class, so a plain Object[] is rejected even when every
    // element is a Value.
    if (!(parameter instanceof Value[]) && !(parameter instanceof Tree[])) {
      throw new IllegalArgumentException("Cannot construct TypeEvaluable from any type other than Value[] or Tree[]");
    }

    // A deferred Value or Literal parameter turns the construction into a projection.
    final int length = parameter.length;
    Object valueParameter = null; //Holds the parameter marked as "saveInto"

    // One pass replaces null entries in place with a NULL-typed value and stops at the first
    // deferred argument; the assignment check therefore covers only arguments before that point.
    for (int i = 0; i < length; ++i) {
      Object arg = parameter[i];
      if (arg == null) {
        arg = parameter[i] = Type.NULL.valueOf(null);
      }
      // A deferred Value is projected together with the parameters as they stand, without
      // evaluating anything.
      if (arg instanceof Value && Type.DEFERRED.equals(((Value)arg).getType()))
        return Type.ID_REFERENCE.valueOf(Projection.project(getTypeIdentifier(), parameter, keywords, context));
      else if (arg instanceof Literal && Type.DEFERRED.equals(((Literal)arg).getValue().getType())) {
        // A deferred Literal means the array holds Trees, so every entry is evaluated first so
        // that the projection receives a Value[].
        Value[] pvalue = new Value[length];
        for (int j = 0; j < length; ++j) {
          Object pvItem = parameter[j];
          pvalue[j] = pvItem instanceof Value ? (Value)pvItem : ((Tree)pvItem).eval(path, context);
        }
        return Type.ID_REFERENCE.valueOf(Projection.project(getTypeIdentifier(), pvalue, keywords, context));
      } else if (keywords == null && arg instanceof Value.Assignment)
        throw new IllegalArgumentException("Cannot perform assignment on parameters in type construction");
    }
    // Record types choose keyword or positional mapping according to whether keywords were
    // supplied.
    if (to.isRecordType()) {
      final Value unfixed;

      try {
        if (keywords != null) {
          //Get the "saveInto" Value if present
          int valIndex = Arrays.asList(keywords).indexOf("saveInto");
          if (valIndex >= 0 && valIndex < parameter.length) {
            valueParameter = parameter[valIndex];
          }
          unfixed = recordFromKeywords(path, parameter, context, keywords);
        } else {
          unfixed = recordFromPositional(path, parameter, context);
        }
      } catch (SwitchToProjection e) {
        // evalTreeOrValue raised SwitchToProjection after a Tree evaluated to DEFERRED; every Tree
        // argument is evaluated again here, including ones already evaluated before that point.
        final Value[] pvalue = new Value[length];
        for (int i = 0; i < length; ++i) {
          final Object paramItem = parameter[i];
          pvalue[i] = paramItem instanceof Value ? (Value)paramItem : ((Tree)paramItem).eval(path, context);
        }
        return Type.ID_REFERENCE.valueOf(Projection.project(getTypeIdentifier(), pvalue, keywords, context));
      }

      // BODY timing wraps only validation, and the finally block stops it even when validation
      // throws.
      ReevaluationMetrics reevaluationMetrics = context.getExpressionEnvironment().getReevaluationMetrics();
      reevaluationMetrics.start(ReevaluationMetrics.Kind.BODY);
      try {
        return validate(unfixed, context, path, valueParameter);
      } finally {
        reevaluationMetrics.stop(ReevaluationMetrics.Kind.BODY);
      }
    } else if (RecordProxyDatatypeUtils.isRecordProxyDatatype(to.getQName()) && TypeCall.RecordProxyTypesSupport.ALLOW == recordTypeSupportSupport) {
      return recordMapFromKeywords(path, parameter, context, keywords, to);
    } else {
      // Punt with "improper usage" error
      throw new FunctionException("Invalid type for type constructor: " + to);
    }
  }

  private Value recordMapFromKeywords(
      EvalPath path,
      Object[] parameter,
      TalsatraScriptContext context,
      String[] keywords,
      Type type) throws ScriptException {

    // The local part of the type's QName serves as the record type identifier for the factory and
    // for the key lookup.
    String recordTypeUuid = type.getQName().getLocalPart();

    ExpressionEnvironment expressionEnvironment = context.getExpressionEnvironment();

    PortableLiteralStorageTypeFactory storageTypeFactory = expressionEnvironment.getLiteralStorageTypeFactory();
    PortableLiteralObjectReferenceFactory objectReferenceFactory = expressionEnvironment.getLiteralObjectReferenceFactory();
    Thunk thunk = expressionEnvironment.getThunk();

    RecordMapFactory recordMapFactory = new RecordMapFactory(storageTypeFactory, thunk);
    RecordMapBuilderForValue recordBuilder = recordMapFactory.createValueBuilder(recordTypeUuid);
    // Record maps accept only keyword arguments, so positional arguments raise
    // RECORD_MAP_KEYWORDS, while a call with no arguments yields an empty map.
    if (keywords == null) {
      if (parameter != null && parameter.length != 0) {
        throw new TalsatraRuntimeException(ErrorCode.RECORD_MAP_KEYWORDS);
      }
      // Without arguments, construct an empty record map
      return type.valueOf(recordMapFactory.empty(recordTypeUuid));
    }

    try {
      // An ObjectNotFoundException raised anywhere in this block is reported as
      // RECORD_MAP_TYPE_RECORD_NOT_FOUND with the type's QName.
      RecordMapDataSupplier dataSupplier = RecordMapDataSupplier.getSupplierFromSession(context);
      RecordMapKeyData[] recordMapDataKeys = dataSupplier.getKeysToRecordMapKeyData(recordTypeUuid).values().toArray(new RecordMapKeyData[0]);

      // Build a TokenCollection and TokenText lookups for maps for literal object references
      // Type constructors can use either uuid:b or the readable text version for the keys as a string
      Map<Id, LiteralObjectReference> idLiteralObjectReferenceMap = new HashMap<>();
      Map<String, LiteralObjectReference> storedFormLiteralObjectReferenceMap = new HashMap<>();
      List<TokenText> tokenTextList = new ArrayList<>();
      TokenText curTokenText;
      String keyword;
      // Tokens are added in keyword order, so token i lines up with parameter[i] in
      // buildRecordMap. With a repeated keyword, the map entry is overwritten while both tokens
      // stay, and both tokens resolve to the last reference created.
      for (int i = 0; i < keywords.length; i++) {
        keyword = keywords[i];
        if (isKeywordInStoredForm(keyword)) {
          curTokenText = new TokenText(keyword, keyword);
          tokenTextList.add(curTokenText);
          LiteralObjectReference literalObjectReference =
              objectReferenceFactory.createReferenceFromStoredForm(curTokenText, keyword, null);
          storedFormLiteralObjectReferenceMap.put(keyword, literalObjectReference);
        } else {
          Id id = new Id(keyword);
          curTokenText = new TokenText(id, keyword);
          tokenTextList.add(curTokenText);
          LiteralObjectReference literalObjectReference = objectReferenceFactory.createReferenceFromId(curTokenText, id, null);
          idLiteralObjectReferenceMap.put(id, literalObjectReference);
        }
      }
      TokenCollection tokenCollection = new TokenCollection(tokenTextList);

      return buildRecordMap(
          path,
          parameter,
          context,
          recordTypeUuid,
          recordBuilder,
          recordMapDataKeys,
          tokenCollection,
          storedFormLiteralObjectReferenceMap,
          idLiteralObjectReferenceMap);

    } catch (ObjectNotFoundException e) {
      throw new TalsatraRuntimeException(ErrorCode.RECORD_MAP_TYPE_RECORD_NOT_FOUND, type.getQNameAsString());
    }

  }

  private Value buildRecordMap(
      EvalPath path,
      Object[] parameter,
      TalsatraScriptContext context,
      String recordTypeUuid,
      RecordMapBuilderForValue recordBuilder,
      RecordMapKeyData[] recordMapDataKeys,
      TokenCollection tokenCollection,
      Map<String, LiteralObjectReference> storedFormLiteralObjectReferenceMap,
      Map<Id, LiteralObjectReference> idLiteralObjectReferenceMap) throws ScriptException {
    // For each keyword position i, every key whose uuid equals the resolved reference's uuid
    // receives parameter[i] cast to that key's type. A valid record map key that matches no key
    // data adds nothing and raises no error.
    for (int i = 0; i < tokenCollection.size(); i++) {
      String keyExpression;
      TokenText tokenText = tokenCollection.get(i);
      keyExpression = tokenText.getExpression();
      LiteralObjectReference literalObjectReference;
      // The runtime class of the token shows which map was filled: String for stored-form
      // keywords, Id for all others.
      if (tokenText.getToken() instanceof String) {
        literalObjectReference = storedFormLiteralObjectReferenceMap.get((String)tokenText.getToken());
      } else {
        literalObjectReference = idLiteralObjectReferenceMap.get((Id)tokenText.getToken());
      }
      // Ensure the literal object reference is for a record
      if (literalObjectReference == null || !literalObjectReference.isRecordMapKey()) {
        throw new TalsatraRuntimeException(ErrorCode.RECORD_MAP_TYPE_INVALID_KEYWORD_TYPE);
      }

      for (RecordMapKeyData recordMapKeyData : recordMapDataKeys) {
        String fieldUuid = recordMapKeyData.getUuid();
        // The record type test does not depend on the key, so a reference based on another record
        // type matches no key at all.
        if (isLiteralObjectReferenceForRecordType(recordTypeUuid, literalObjectReference) && Objects.equals(fieldUuid, literalObjectReference.getUuid())) {
          // The keyword text and position serve as the parameter name and index, both for the eval
          // path and for per-parameter metrics.
          Value fieldValue = recordMapKeyData.getType().valueOf(
              cast(
                  path,
                  recordMapKeyData.getType(),
                  parameter[i],
                  context,
                  i,
                  keyExpression));
          // Calculated fields are added as plain fields; all other fields are marked as changed
          if (isCustomField(recordMapKeyData)) {
            recordBuilder.addFieldOrRelation(fieldUuid, fieldValue);
          } else {
            recordBuilder.addChangedFieldOrRelation(fieldUuid, fieldValue);
          }
        }
      }
    }
    return recordBuilder.build();
  }

  //For editable field this will return false, and for custom field this will return true.
  private boolean isCustomField(RecordMapKeyData recordMapKeyData) {
    // True only for RecordFieldData whose calculation type is something other than NA; any other
    // key data, relations included, goes through addChangedFieldOrRelation.
    return (recordMapKeyData instanceof RecordFieldData) && ((RecordFieldData)recordMapKeyData).getFieldCalculationType() != RecordFieldCalculationType.NA;
  }

  private boolean isLiteralObjectReferenceForRecordType(String recordTypeUuid, LiteralObjectReference literalObjectReference) {
    // The reference must be record-based and its base record type must equal the type being built.
    return (literalObjectReference instanceof RecordBasedLiteralObjectReference)
        && recordTypeUuid.equals(((RecordBasedLiteralObjectReference)literalObjectReference).getBaseRecordTypeUuid());
  }

  private static Value validate(final Value unfixed, final TalsatraScriptContext context, EvalPath path, Object valueParameter) {
    // The saveInto parameter, or null, is passed on so that validation can see it.
    return context.getExpressionEnvironment().getValidation().validate(unfixed, context, path, valueParameter);
  }

  private Value evalTreeOrValue(EvalPath path, Type cast, Object arg, TalsatraScriptContext context, boolean withNameArg) throws ScriptException {
    // This check runs before the Value shortcut, so it applies to Value arguments as well as
    // Trees.
    path.abortOnMissingActivationPoint();
    if (arg instanceof Value) {
      return (Value)arg;
    } else {
      // Tree arguments are evaluated with the target property type as their cast type; Value
      // arguments are returned without deferred or assignment checks.
      final Tree tree = ((Tree)arg).withCastType(cast);
      // For save-typed parameters on a matching trap id, the save request is activated for this
      // tree before the tree is evaluated.
      if ((Type.SAVE.equals(cast) || Type.LIST_OF_SAVE.equals(cast)) && path.isTrapIdMatch()) {
        SaveRequestActivator.ACTIVATOR.activate(path, context, tree, path.getCurrentSaveRequestNotNull(), path.getLocalSideEffectListener(), path
            .getSaveRequest());
      }
      Value result = tree.eval(path, context);
      
      // withNameArg is true only when a parameter name was given, that is in keyword construction,
      // so assignments are rejected only for positional arguments.
      if (!withNameArg && (result instanceof Value.Assignment))
        throw new IllegalArgumentException("Cannot perform assignment on parameters in type construction");
      // eval catches SwitchToProjection around the record builders and returns a projection
      // instead of a record.
      if (result != null && Type.DEFERRED.equals(result.getType())) {
        SwitchToProjection.signal();
      }
      return result;
    }
  }

  private T cast(EvalPath path, Type<T> type, Object arg, TalsatraScriptContext context, int index, String paramName)
      throws ScriptException {
    ReevaluationMetrics reevaluationMetrics = context.getExpressionEnvironment().getReevaluationMetrics();

    // Metrics are keyed by index and name, where the name is null for positional arguments;
    // stopParam runs even when the cast throws.
    reevaluationMetrics.startParam(index, paramName);
    try {
      return cast0(path, type, arg, context, index, paramName);
    } finally {
      reevaluationMetrics.stopParam(index, paramName);
    }
  }

  private T cast0(EvalPath path, Type<T> type, Object arg, TalsatraScriptContext context, int index, String paramName) throws ScriptException {
    // The parameter path extends the caller's path with this keyword and index, and it is used for
    // save mode, evaluation and save preparation.
    EvalPath paramPath = path.addKeyword(paramName, index);

    // Save-typed arguments are evaluated only in save mode, and that result is discarded. A Tree
    // yields its prepared save string, while a Value is cast as given.
    if (Type.SAVE.equals(type) || Type.LIST_OF_SAVE.equals(type)) {
      if (paramPath.isSaveMode()) {
        evalTreeOrValue(paramPath, type, arg, context, (paramName != null));
      }
      if (arg instanceof Tree) {
        String savedValue = SaveEncryption.prepareSaveForClient(paramPath, context);
        return type.castStorage(Type.SAVE.valueOf(savedValue), context);
      } else {
        return type.castStorage((Value)arg, context);
      }
    } else {
      // Other types are evaluated, dereferenced, then converted by castStorage.
      return type.castStorage(evalTreeOrValue(paramPath, type, arg, context, (paramName != null)).dereference(), context);
    }
  }

  private Value<?> recordFromPositional(EvalPath path, Object[] arguments, TalsatraScriptContext context) throws InvalidTypeException,
      ScriptException {
    // Arguments map by position, and any beyond the property count are ignored. For example, a
    // type with three properties called with two arguments casts properties 0 and 1, and property
    // 2 takes its type's elided default.
    final PropertyDescriptor[] pdlist = to.getInstanceProperties();
    final int length = pdlist.length;
    final Object[] parameter = new Object[length];

    for (int i = 0; i < length; ++i) {
      final Type type = pdlist[i].getType();
      if (i < arguments.length) {
        parameter[i] = cast(path, type, arguments[i], context, i, null);
      } else {
        parameter[i] = type.getElidedParameter().getValue();
      }
    }
    return newRecord(path, parameter, context);
  }

  /**
   * Builds a TYPE-domain Id of the form "{namespace}name"; a namespace "urn:x" with name "T" gives
   * "{urn:x}T".
   */
  private Id getTypeIdentifier() {
    if (to == null) {
      return null;
    }
    PortableDatatype dt = to.getDatatype();
    return new Id(Domain.TYPE, "{" + dt.getNamespace() + "}" + dt.getNameWithinNamespace());
  }

  public Type getType() {
    return to;
  }

  private Value<?> recordFromKeywords(EvalPath path, Object[] arguments, TalsatraScriptContext context, String[] keywordList)
      throws ScriptException, InvalidTypeException {
    // Each property first tries an exact keyword match, then a case-insensitive one, and used[]
    // lets each keyword be consumed at most once. With properties "label" and "value" and keywords
    // "Label", "value" and "label", label takes index 2, value takes index 1, and "Label" is
    // ignored.
    final int length = keywordList.length;
    final boolean[] used = new boolean[length];

    final PropertyDescriptor[] casePdlist = to.getInstanceProperties();

    final int nLength = casePdlist.length;
    final Object[] parameter = new Object[nLength];

    for (int i = 0; i < nLength; ++i) {
      final PropertyDescriptor pd = casePdlist[i];
      final String name = pd.getName();
      boolean matched = false;
      for (int j = 0; j < length; ++j) {
        if (name.equals(keywordList[j]) && !used[j]) {
          matched = true;
          used[j] = true;
          // The metrics index is the keyword position j, while the name is the property's declared
          // name rather than the keyword as written.
          parameter[i] = cast(path, casePdlist[i].getType(), arguments[j], context, j, name);
          break;
        }
      }
      if (!matched) {
        for (int j = 0; j < length; ++j) {
          if (name.equalsIgnoreCase(keywordList[j]) && !used[j]) {
            matched = true;
            used[j] = true;
            parameter[i] = cast(path, casePdlist[i].getType(), arguments[j], context, j, name);
            break;
          }
        }
      }
      // An unmatched property takes its type's elided default, except ATTRIBUTES, which stays
      // null.
      if (!matched) {
        final Type type = pd.getType();
        if (!name.equals(ATTRIBUTES))
          parameter[i] = type.getElidedParameter().getValue();
      }
    }
    return newRecord(path, parameter, context);
  }

  private Value<Record> newRecord(EvalPath path, Object[] parameter, TalsatraScriptContext context) {
    Record r = new Record(to, parameter);
    // The double cast is needed to view the target-typed value as a Value<Record>.
    Value<Record> result = (Value<Record>) (Value) to.valueOf((T)r);
    return assignUiComponentId(path, result, context);
  }

  /**
   * Assigns a UI component ID to the value if its type is UI and the context is a SAIL
   * evaluation.
   */
  public static Value assignUiComponentId(EvalPath path, Value value, TalsatraScriptContext context) {
    // A null value passes through unchanged.
    if (value == null) {
      return null;
    }

    // Only UI-typed values in a SAIL evaluation get the id, and Data.update returns the value with
    // it written at COMPONENT_ID_PATH.
    if (value.getType().isUI() && context.isSailEvaluation()) {
      Value<String> componentId = Type.STRING.valueOf(path.getComponentId(context));
      return Data.update(value, COMPONENT_ID_PATH, componentId, context);
    }

    return value;
  }

  /**
   * Analysis counterpart of recordFromPositional, with the same position rules; a null argument
   * array counts as no arguments, and missing properties become StructureValues of their elided
   * defaults.
   */
  private Structure analyzeFromPositional(StructureBindings bindings, Structure... arguments) {
    final PropertyDescriptor[] pdlist = to.getInstanceProperties();

    if (arguments == null) {
      arguments = new Structure[0];
    }

    final int length = pdlist.length;
    final Structure[] parameter = new Structure[length];
    final String[] paramNameList = new String[length];

    for (int i = 0; i < length; ++i) {
      final PropertyDescriptor pd = pdlist[i];
      final Type type = pd.getType();
      paramNameList[i] = pd.getName();
      if (i < arguments.length) {
        parameter[i] = Structure.cast(type, arguments[i], bindings.getSession());
      } else {
        parameter[i] = new StructureValue(type.valueOf(type.getElidedParameter().getValue()));
      }
    }
    return new StructureTypeFieldAddressable(to, paramNameList, parameter);
  }

  /**
   * Uses the same exact-then-case-insensitive matching as recordFromKeywords, leaving the
   * ATTRIBUTES slot null when it is unmatched.
   */
  private Structure analyzeFromKeywords(StructureBindings bindings, String[] keywordList, Structure... arguments)
      throws InvalidTypeException {
    final int length = keywordList.length;
    final boolean[] used = new boolean[length];

    final PropertyDescriptor[] casePdlist = to.getInstanceProperties();

    final String[] paramNameList = new String[casePdlist.length];
    for (int i = 0; i < casePdlist.length; i++) {
      paramNameList[i] = casePdlist[i].getName();
    }

    final int nLength = casePdlist.length;
    final Structure[] parameter = new Structure[nLength];

    for (int i = 0; i < nLength; ++i) {
      final PropertyDescriptor pd = casePdlist[i];
      final String name = pd.getName();
      boolean matched = false;
      for (int j = 0; j < length; ++j) {
        if (name.equals(keywordList[j]) && !used[j]) {
          matched = true;
          used[j] = true;
          parameter[i] = Structure.cast(casePdlist[i].getType(), arguments[j], bindings.getSession());
          break;
        }
      }
      if (!matched) {
        for (int j = 0; j < length; ++j) {
          if (name.equalsIgnoreCase(keywordList[j]) && !used[j]) {
            matched = true;
            used[j] = true;
            parameter[i] = Structure.cast(casePdlist[i].getType(), arguments[j], bindings.getSession());
            break;
          }
        }
      }
      if (!matched) {
        final Type type = pd.getType();
        if (!name.equals(ATTRIBUTES))
          parameter[i] = new StructureValue(type.valueOf(type.getElidedParameter().getValue()));
      }
    }
    return new StructureTypeFieldAddressable(to, paramNameList, parameter);
  }

  /**
   * Analyzes a type constructor call, either as a literal or as a record built from
   * keyword or positional arguments.
   */
  @Override
  public Structure analyze(StructureBindings bindings, String[] keywordList, Structure... arguments) throws ScriptException {

    // A non-null literal analysis is returned directly. Otherwise only record types are analyzed,
    // and record-proxy types raise FunctionException here.
    StructureValue structureValue = analyzeLiteral(bindings, keywordList, arguments);
    if (structureValue != null) {
      return structureValue;
    }

    if (to.isRecordType()) {
      if (keywordList != null) {
        return analyzeFromKeywords(bindings, keywordList, arguments);
      } else {
        return analyzeFromPositional(bindings, arguments);
      }
    } else {
      // Punt with "improper usage" error
      throw new FunctionException("Invalid type for type constructor: " + to);
    }
  }

  public TypeEvaluable(Type<T> to) {
    // With FORBID, eval rejects record-proxy datatypes with FunctionException.
    this(to, TypeCall.RecordProxyTypesSupport.FORBID);
  }

  public TypeEvaluable(Type<T> to, TypeCall.RecordProxyTypesSupport recordTypeSupportSupport) {
    this.to = to;
    this.recordTypeSupportSupport = recordTypeSupportSupport;
  }

  @Override
  public String toString() {
    return (to == null) ? "null" : to.toString();
  }

  @Override
  public ReevaluationMetrics.Kind getMetricsKind() {
    return ReevaluationMetrics.Kind.TYPE_CONSTRUCTOR;
  }

  @Override
  public String getMetricsName() {
    // Returns null when there is no target type; otherwise returns the datatype's qualified name
    // converted to a string.
    if (to == null) {
      return null;
    }
    PortableDatatype dt = to.getDatatype();
    return String.valueOf(dt.getQualifiedName());
  }

  private boolean isKeywordInStoredForm(final String keyword) {
    // Keywords that fail this check are parsed as Id values in recordMapFromKeywords.
    return LiteralObjectReference.isStoredFormRecordFieldOrRelationshipReference(keyword);
  }

}
