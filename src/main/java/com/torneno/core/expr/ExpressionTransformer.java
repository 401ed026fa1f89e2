package com.torneno.core.expr;

import com.torneno.core.expr.evolution.BuiltInFunctionEvolutionMetadataProvider;
import com.torneno.core.expr.evolution.DisplayName;
import com.torneno.core.expr.evolution.FunctionEvolutionMetadataProvider;
import com.torneno.core.expr.evolution.RuleEvolutionMetadataProvider;
import com.torneno.core.expr.monitoring.ExpressionTransformationHistogramMetric;
import com.torneno.core.expr.monitoring.ExpressionTransformationMetricsObserver;
import com.torneno.core.expr.portable.PortableLiteralObjectReferenceFactory;
import com.torneno.core.expr.portable.repository.FunctionRepository;
import com.torneno.core.expr.rule.PluginComponentRule;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleRepository;
import com.torneno.core.expr.tree.AbstractLetFunction;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.core.util.TemporalWrapper;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Transform expressions for storage or retrieval.
 */
public abstract class ExpressionTransformer {
  private static final Logger LOG = LoggerFactory.getLogger(ExpressionTransformer.class);
  private final TypeTransformer typeTransformer;
  private final RuleEvolutionMetadataProvider ruleEvolutionMetadataProvider;
  private final FunctionEvolutionMetadataProvider functionEvolutionMetadataProvider;
  private final RuleRepository ruleRepository;
  private final FunctionRepository functionRepository;
  final Function<String, Lex> lexer;
  final Function<String, Lex> epexLexer;
  private final PortableLiteralObjectReferenceFactory literalObjectReferenceFactory;
  private final TemporalWrapper temporalWrapper;
  private final ExpressionTransformationMetricsObserver metricsObserver;

  /**
   * Chosen by the subclass and fixed at construction.
   */
  protected enum TransformMode {SAFE, STRICT}

  private ExpressionTransformer(
      TypeTransformer typeTransformer,
      RuleRepository ruleRepository,
      FunctionRepository functionRepository,
      RuleEvolutionMetadataProvider ruleEvolutionMetadataProvider,
      FunctionEvolutionMetadataProvider functionEvolutionMetadataProvider,
      TransformMode transformMode,
      PortableLiteralObjectReferenceFactory literalObjectReferenceFactory,
      TemporalWrapper temporalWrapper,
      ExpressionTransformationMetricsObserver metricsObserver) {
    this.typeTransformer = typeTransformer;
    this.ruleEvolutionMetadataProvider = ruleEvolutionMetadataProvider;
    this.functionEvolutionMetadataProvider = functionEvolutionMetadataProvider;
    this.ruleRepository = ruleRepository;
    this.functionRepository = functionRepository;
    // The mode only picks the lexer variants; every other step behaves the same in both modes.
    this.lexer = transformMode == TransformMode.SAFE ? Lexer::safeLexWithoutEvo : Lexer::lexWithoutEvo;
    this.epexLexer = transformMode == TransformMode.SAFE ? Lexer::safeLexWithoutEvoEPEx : Lexer::lexWithoutEvoEPEx;
    this.literalObjectReferenceFactory = literalObjectReferenceFactory;
    this.temporalWrapper = temporalWrapper;
    this.metricsObserver = metricsObserver;
  }

  /**
   * Convert an expression to the form where it's ready for storage into the repository
   * @param expression {@link java.lang.String} to convert
   * @param keysEncountered {@link Set<String>} of keys not to convert. Can be <code>null</code>.
   * @param typeTransformation - {@link TypeTransformation}
   * @param optionalTransforms optional {@link Transform}s to allow callers to add additional behavior
   * @return {@link java.lang.String} in form for storage
   */
  public String toStoredForm(String expression, Set<String> keysEncountered, TypeTransformation typeTransformation, Transform... optionalTransforms) {
    // Null and empty input are returned as given, with no lexing and no metrics.
    if (expression != null && expression.length() != 0) {
      return toStoredForm(expression, keysEncountered, typeTransformation, false, optionalTransforms);
    }
    return expression;
  }

  /**
   * Convert expression type references in an expression from one type reference scheme into another, according to
   *   standard type transformation behavior
   * @param expression {@link java.lang.String} to transform
   * @param typeTransformation - {@link TypeTransformation} details about how to transform
   * @param datatypeMapper {@link DatatypeMapper} to map namespace to datatype
   * @return {@link java.lang.String} expression with transformed types
   */
  public String transformTypes(String expression, TypeTransformation typeTransformation, DatatypeMapper datatypeMapper) {
    String retValue = expression;
    TokenCollection retTokenCollection = new TokenCollection();
    DefinedIdTracker definedIdTracker = new DefinedIdTracker();

    TokenCollection tokenCollection = lexer.apply(expression).getTokens();

    // Loop over tokens of expression, transforming type IDs
    // Note: previousToken is needed because ListIterator cannot look back more than one
    boolean transformed = false;
    ListIterator<TokenText> tokenIter = tokenCollection.listIterator();
    Object previousToken = null;
    TokenText nextTokenText = null;
    // One-token lookahead: nextTokenText holds a token already taken from the iterator, so the
    // loop keeps going while one is pending even after the iterator is exhausted.
    while (tokenIter.hasNext() || nextTokenText != null) {
      TokenText tokenText;
      if (nextTokenText != null) {
        tokenText = nextTokenText;
        nextTokenText = null;
      } else {
        tokenText = tokenIter.next();
        nextTokenText = null;
      }

      // The lookahead lets handleId and the call check see the token after this id.
      if (tokenIter.hasNext()) {
        nextTokenText = tokenIter.next();
      }

      Object token = tokenText.getToken();
      // Added first for the same reason as in toStoredLexFormInternal: a replacement works on the
      // last token of retTokenCollection.
      retTokenCollection.add(tokenText);

      if (token instanceof Lex.Token) {
        definedIdTracker.handleToken((Lex.Token) token);
      }

      // Transform only if the token is an id and is in the type domain (does not start with a dot or define a
      // variable earlier in the expression)
      if (token instanceof Id) {
        Id id = (Id) token;
        // Because of short-circuiting, handleId sees only non-dot ids; it records definitions as a
        // side effect as well as returning whether this id is one.
        if (!id.isDot() && !definedIdTracker.handleId(previousToken, id, nextTokenText) && Domain.TYPE.isDomain(id.getDomain())) {
          // |= keeps an earlier change recorded even when this type is not transformed.
          transformed |= typeTransformer.transformType(id, tokenText, typeTransformation, datatypeMapper, retTokenCollection, null);
        }
      }
      previousToken = token;
    }

    // Tokens are re-lexed only after a change; otherwise the input string is returned exactly as
    // written.
    if (transformed) {
      retValue = Lexer.lex(retTokenCollection, Lex.LexExceptionHandler.IGNORE_LEX_EXCEPTION).getTokens().toString();
    }

    return retValue;
  }

  /**
   * Convert an expression to the form where it's ready for storage into the repository
   * @param expression {@link java.lang.String} to convert
   * @param keysEncountered {@link Set<String>} of keys not to convert. Can be <code>null</code>.
   * @param typeTransformation - {@link TypeTransformation}
   * @param isEpex - boolean if the Rule Input expression is an EPEx
   * @param optionalTransforms optional {@link Transform}s to allow callers to add additional behavior
   * @return {@link java.lang.String} in form for storage
   */
  public String toStoredForm(String expression, Set<String> keysEncountered, TypeTransformation typeTransformation, boolean isEpex, Transform... optionalTransforms) {
    if (expression != null && expression.length() != 0) {
      long start = temporalWrapper.currentTimeMillis();

      String storedForm;
      try {
        Lex lex = toStoredLexFormInternal(lex(expression, isEpex), keysEncountered, typeTransformation, optionalTransforms);
        // A null Lex means nothing was transformed, so the input string is kept unchanged rather
        // than rebuilt from tokens.
        storedForm = lex != null ? lex.getTokens().toString() : expression;
        metricsObserver.observe(ExpressionTransformationHistogramMetric.STORED_LENGTH, storedForm.length());
        // Growth relative to the input length, as a percentage: 40 characters stored as 50 give
        // (50 - 40) * 100 / 40 = 25.0. The cast keeps fractions, so 3 to 4 gives 33.33. The length
        // check above rules out division by zero. Shrinking gives a negative value.
        double delta = ((double) (storedForm.length() - expression.length())) * 100 / expression.length();
        metricsObserver.observe(ExpressionTransformationHistogramMetric.TO_STORAGE_GROWTH_PERCENTAGE, delta);
      } finally {
        // Elapsed time is recorded even when the transformation throws; the length metrics above
        // are not.
        metricsObserver.observeElapsedMillis(ExpressionTransformationHistogramMetric.TO_STORED_ELAPSED_SECONDS, temporalWrapper.currentTimeMillis() - start);
      }
      return storedForm;
    }
    return expression;
  }

  private Lex lex(String expression, boolean isEpex) {
    return (isEpex ? epexLexer : lexer).apply(expression);
  }

  /**
   * Convert an expression to the form where it's ready for storage into the repository.
   *
   * @param expression   {@link java.lang.String} to convert
   * @return {@link Lex} parsed stored form
   */
  public Lex toStoredLexForm(String expression) {
    // Uses the non-EPEx lexer, no keys and EVO_ONLY, which also skips rule repository lookups for
    // non-sys ids.
    return toStoredLexForm(lexer.apply(expression), Collections.emptySet(), TypeTransformation.EVO_ONLY);
  }

  /**
   * Convert an expression to the form where it's ready for storage into the repository
   * @param lex a result of parsing the expression which we are trying to convert
   * @param keysEncountered {@link Set<String>} of keys not to convert. Can be <code>null</code>.
   * @param typeTransformation {@link TypeTransformation}
   * @return {@link Lex} parsed stored form
   */
  public Lex toStoredLexForm(Lex lex, Set<String> keysEncountered, TypeTransformation typeTransformation) {
    long start = temporalWrapper.currentTimeMillis();
    try {
      // Returns null when nothing was transformed, unlike the String overloads, which fall back to
      // the input.
      return toStoredLexFormInternal(lex, keysEncountered, typeTransformation);
    } finally {
      metricsObserver.observeElapsedMillis(ExpressionTransformationHistogramMetric.TO_STORED_LEX_ELAPSED_SECONDS, temporalWrapper.currentTimeMillis() - start);
    }
  }

  /**
   * Convert an expression to the form where it's ready for storage into the repository
   * @param lex a result of parsing the expression which we are trying to convert
   * @param keysEncountered {@link Set<String>} of keys not to convert. Can be <code>null</code>.
   * @param typeTransformation - {@link TypeTransformation}
   * @param optionalTransforms optional {@link Transform}s to allow callers to add additional behavior
   * @return {@link Lex} parsed stored form, or <code>null</code> if nothing was transformed
   */
  private Lex toStoredLexFormInternal(Lex lex, Set<String> keysEncountered, TypeTransformation typeTransformation, Transform... optionalTransforms) {
    // A null set is treated as empty.
    if (keysEncountered == null)
      keysEncountered = new HashSet<>();

    String newExpr = null;
    TokenCollection retTokenCollection = new TokenCollection();
    TokenCollection tokenCollection = lex.getTokens();
    DefinedIdTracker definedIdTracker = new DefinedIdTracker();

    // Loop over tokens of expression, transforming rule names to UUIDs
    // Note: previousToken is needed because ListIterator cannot look back more than one
    boolean transformed = false;
    ListIterator<TokenText> tokenIter = tokenCollection.listIterator();
    Object previousToken = null;
    TokenText nextTokenText = null;
    Map<Id, LiteralObjectReference> idToLiteralObjectReferenceMap = null;
    // Same one-token lookahead as in transformTypes.
    while (tokenIter.hasNext() || nextTokenText != null) {
      TokenText tokenText;
      if (nextTokenText != null) {
        tokenText = nextTokenText;
        nextTokenText = null;
      } else {
        tokenText = tokenIter.next();
        nextTokenText = null;
      }
      // A null entry ends the scan.
      if (tokenText == null)
        break;

      if (tokenIter.hasNext()) {
        nextTokenText = tokenIter.next();
      }

      // Added before any transform because the replacement helpers remove the last token of
      // retTokenCollection and expect it to be this one.
      retTokenCollection.add(tokenText);
      Object token = tokenText.getToken();
      if (token instanceof Lex.Token) {
        definedIdTracker.handleToken((Lex.Token)token);
      }

      // Transform only if the token is an id and is not an external reference (does not start with a dot)
      if (token instanceof Id) {
        Id id = (Id) token;
        if (!id.isDot() && !definedIdTracker.handleId(previousToken, id, nextTokenText)) {
          boolean isCall = nextTokenText != null && Lex.Token.OPEN_PAREN.equals(nextTokenText.getToken());
          Domain domain = id.getDomain();

          // Default-domain keys listed in keysEncountered are left as written.
          if (domain.isDomain(Domain.DEFAULT) && keysEncountered.contains(id.getKey())) {
              // do not transform values that appear in the keysEncountered values
          } else {
            if (typeTransformation != null && Domain.TYPE.isDomain(id.getDomain())) {
              transformed |= typeTransformer.transformType(id, tokenText, typeTransformation, retTokenCollection, null);
            } else if (Arrays.stream(optionalTransforms).anyMatch(t -> t.transformOneIdToStoredForm(retTokenCollection, tokenText, id, isCall, null, tokenIter))) {
              transformed = true;
            } else {
              if (idToLiteralObjectReferenceMap == null) {
                // Built once per call, from the whole original token collection, and only when the
                // first id reaches this point.
                idToLiteralObjectReferenceMap = literalObjectReferenceFactory.createIdToReferenceMapForExpressionTransformation(tokenCollection, null);
              }
              LiteralObjectReference literalObjectReference = idToLiteralObjectReferenceMap.get(id);
              newExpr = literalObjectReference == null ? null : literalObjectReference.asStoredForm();
              if (newExpr != null) {
                // The id refers to a literal object, so replace it with its stored form
                replaceLastTokenWithStoredForm(retTokenCollection, tokenText, newExpr);
                transformed = true;
              } else {
                transformed |= transformRuleOrFunctionToStoredForm(retTokenCollection, definedIdTracker, tokenText, isCall, id, domain, TypeTransformation.EVO_ONLY.equals(typeTransformation));
              }
            }
          }
        }
      }
      previousToken = token;
    }

    // Null tells callers nothing changed. The re-lex ignores lex errors in the rewritten tokens.
    Lex newLex = transformed ? Lexer.lex(retTokenCollection, Lex.LexExceptionHandler.IGNORE_LEX_EXCEPTION) : null;

    if (LOG.isDebugEnabled()) {
      LOG.debug(getToStoredFormLogMessage(typeTransformation, lex.getTokens().toString(),
          (transformed ? newLex.getTokens() : lex.getTokens()).toString()));
    }
    return newLex;
  }

  private boolean transformRuleOrFunctionToStoredForm(TokenCollection retTokenCollection,
  DefinedIdTracker definedIdTracker, TokenText tokenText, boolean isCall, Id id, Domain domain, boolean skipRuleLookup) {
    Rule rule;
    boolean transformed = false;
    boolean isDefault = domain.isDomain(Domain.DEFAULT);
    boolean isSys = domain.isDomain(Domain.SYS);
    boolean isFn = domain.isDomain(Domain.FN);
    boolean isRule = domain.isDomain(Domain.RULE);
    boolean isCons = domain.isDomain(Domain.CONS);

    // Don't attempt to transform for anything other than default, sys, fn, rule, cons domain
    if (!isDefault && !isFn && !isRule && !isCons && !isSys)
      return false;

    // Skip if this is a variable defined earlier
    if (definedIdTracker.matchesDefinedId(id, isDefault, isCall && isDefault))
      return false;

    // Any exception from the lookups below is caught and the id is left as written, so one failing
    // lookup does not stop the rest of the expression.
    try {
      // If this is a system rule, try to find the originally saved UUID and use that instead rule name
      if (isSys) {
        // Get UUID from the original saved version of the expression
        String ruleUuid = ruleEvolutionMetadataProvider.getUuid(id);
        if (ruleUuid != null) {
          replaceLastTokenWithStoredForm(retTokenCollection, tokenText, ruleUuid);
          return true;
        }

        // Otherwise fall back to the current UUID of the rule, or to a function if no typed rule exists
        rule = ruleRepository.getRuleById(id);
        if (rule == null || rule.getType() == null) {
          return transformFunctionToStoredForm(retTokenCollection, tokenText, id);
        }
      } else {
        // Look up a rule with this id unless the rule lookup is to be skipped
        rule = skipRuleLookup ? null : ruleRepository.getRuleById(id);

        boolean ruleTypeNotFound = rule == null || rule.getType() == null;

        // Fn-domain ids always go to the function path, even when a rule with that id exists. A
        // default-domain call goes there too when no typed rule is found or the rule is a plugin
        // component rule.
        if (isFn || (isDefault && isCall && (ruleTypeNotFound || PluginComponentRule.isPluginComponentRule(rule)))) {
          return transformFunctionToStoredForm(retTokenCollection, tokenText, id);

            // tokenText type is not null if this rule exists. If it exists, a builtin function with the same name
            // will be shadowed, so we don't need to look it up in the function transformer.
        } else if (ruleTypeNotFound) {
          // If not found in the function repository, then return false - no recognizable rule or function.
          if (functionRepository.getFunction(id.getKey()) == null) {
            return false;
          } else {
            return transformFunctionToStoredForm(retTokenCollection, tokenText, id);
          }
        }
      }
    } catch (Exception e) {
      // Leave the name as is.
      return false;
    }

    // Replaces tokens with a quoted UUID
    replaceLastTokenWithStoredForm(retTokenCollection, tokenText, rule.getUuid());
    transformed = true;

    return transformed;
  }

    /**
     * Precondition: the last element of retTokenCollection is tokenText, which callers add before
     * transforming. It is replaced by two tokens, a hash and the value in double quotes; a value
     * abc becomes #"abc".
     */
    private static void replaceLastTokenWithStoredForm(TokenCollection retTokenCollection, TokenText tokenText,
        String newExpr) {
        String oldText = tokenText.toString();
        retTokenCollection.removeLast();
        TokenText hashTokenText = tokenText.substitute(Lex.Token.HASH, oldText, "#", "");
        TokenText uuidTokenText = tokenText.substitute(newExpr, "", "\"" + newExpr + "\"", oldText);
        retTokenCollection.add(hashTokenText);
        retTokenCollection.add(uuidTokenText);
    }

    private boolean transformFunctionToStoredForm(TokenCollection retTokenCollection, TokenText tokenText, Id id) {
       String idOriginalKeyNormalized = id.getOriginalKey();

       // Null when the function has no evolution metadata; the token is then left untouched and
       // false returned.
       Id canonicalId = this.functionEvolutionMetadataProvider.getUuid(id);

      if (canonicalId == null) {
        return false;
      }

      DisplayName displayName = this.functionEvolutionMetadataProvider.getFullDisplayName(canonicalId);

      // The written key minus any version suffix is compared with the base name below. The URN
      // gets a display id only when they differ or the written domain differs from the canonical
      // one, so the name as written can be restored on retrieval.
      String idOriginalKey = getTrimmedKey(idOriginalKeyNormalized, displayName);

      // Replaces tokens with a quoted UUID
      String newExpr = FunctionUrn.asFunctionUrn(canonicalId, displayName.getBaseName().equals(idOriginalKey) && canonicalId.getDomain().equals(id.getDomain()) ? null : new Id(id.getDomain(), idOriginalKey));
      replaceLastTokenWithStoredForm(retTokenCollection, tokenText, newExpr);

      return true;
    }

    /**
     * Worked example: original casting_20.1 with version 20.1 keeps 12 - 4 - 1 = 7 characters,
     * casting; the extra 1 drops the separator. A key equal to the base name, ignoring case, is
     * kept as is, case included.
     */
    private String getTrimmedKey(String original, DisplayName displayName) {
       // Removes the version string (ex: casting_20.1) from the original id, so we are left only with the base name (casting)
      return original.equalsIgnoreCase(displayName.getBaseName())
          ? original
          : displayName.hasVersion() ? original.substring(0,
              original.length() - displayName.getVersion().length() - 1) : original;
    }

  /**
   * Convert an expression to the UI-readable form from unreadable UUID form
   * @param expression {@link java.lang.String} to convert
   * @return {@link java.lang.String} in human-readable form
   */
  public String toRetrievedForm(String expression, TypeTransformation typeTransformation) {
    return toRetrievedForm(expression, typeTransformation, Collections.emptySet());
  }

  /**
   * Convert an expression to the UI-readable form from unreadable UUID form
   * @param expression {@link java.lang.String} to convert
   * @param datatypeMapper {@link DatatypeMapper} to map namespace to datatype
   * @return {@link java.lang.String} in human-readable form
   */
  public String toRetrievedForm(String expression, TypeTransformation typeTransformation, DatatypeMapper datatypeMapper) {
    return toRetrievedForm(expression, typeTransformation, Collections.emptySet(), datatypeMapper);
  }

  /**
   * Convert an expression to the UI-readable form from unreadable UUID form
   * @param expression {@link java.lang.String} to convert
   * @param typeTransformation - {@link TypeTransformation} type transformation details
   * @param qnamesEncountered {@link Set<QName>} of QNames of types in the expression
   * @return {@link java.lang.String} in human-readable form
   */
  public String toRetrievedForm(String expression, TypeTransformation typeTransformation, Set<QName> qnamesEncountered) {
    return toRetrievedForm(expression, typeTransformation, qnamesEncountered, null);
  }

  /**
   * Convert an expression to the UI-readable form from unreadable UUID form
   * @param expression {@link String} to convert
   * @param typeTransformation {@link TypeTransformation} type transformation details
   * @param qnamesEncountered {@link Set} of {@link QName} of types in the expression
   * @param datatypeMapper {@link DatatypeMapper} to map namespace to datatype
   * @param optionalTransforms {@link Transform}s optional {@link Transform}s to allow callers to add additional behavior
   * @return {@link String} in human-readable form
   */
  public String toRetrievedForm(String expression, TypeTransformation typeTransformation, Set<QName> qnamesEncountered, DatatypeMapper datatypeMapper, Transform... optionalTransforms) {
    if (expression != null && expression.length() != 0) {
      long start = temporalWrapper.currentTimeMillis();
      try {
        String result = toRetrievedFormInternal(expression, typeTransformation, qnamesEncountered, datatypeMapper, optionalTransforms);
        // result is never null here: the internal method starts from the input and only replaces
        // it.
        metricsObserver.observe(ExpressionTransformationHistogramMetric.DISPLAY_LENGTH, result.length());
        return result;
      } finally {
        metricsObserver.observeElapsedMillis(ExpressionTransformationHistogramMetric.TO_DISPLAY_ELAPSED_SECONDS, temporalWrapper.currentTimeMillis() - start);
      }
    } else {
      LOG.debug("Expression was null or empty, so it was not transformed for retrieval.");
      return expression;
    }
  }

  private String toRetrievedFormInternal(String expression, TypeTransformation typeTransformation, Set<QName> qnamesEncountered, DatatypeMapper datatypeMapper, Transform... optionalTransforms) {
    String newExpr = expression;
    TokenCollection retTokenCollection = new TokenCollection();
    DefinedIdTracker definedIdTracker = new DefinedIdTracker();

    TokenCollection tokenCollection = lexer.apply(expression).getTokens();
    // Every transform's transformAllTokens runs, even after one returns true, because reduce
    // consumes each mapped result. They may change tokenCollection before the loop below walks it.
    // With no transforms the result is false.
    boolean transformed = Arrays.stream(optionalTransforms).map(t -> t.transformAllTokens(qnamesEncountered, tokenCollection)).reduce((a, b) -> a || b).orElse(false);

    // Loop over tokens of expression, transforming rule UUIDs back into rule names
    // Note: previousToken is needed because ListIterator cannot look back more than one
    ListIterator<TokenText> tokenIter = tokenCollection.listIterator();
    Object previousToken = null;
    TokenText nextTokenText = null;
    Map<String, LiteralObjectReference> storedFormToLiteralObjectReferenceMap = null;
    while (tokenIter.hasNext()) {
      TokenText tokenText = tokenIter.next();
      retTokenCollection.add(tokenText);
      Object token = tokenText.getToken();
      if (token instanceof Id) {
        Id id = (Id) token;
        if (typeTransformation != null && Domain.TYPE.isDomain(id.getDomain())) {
          transformed |= typeTransformer.transformType(id, tokenText, typeTransformation, datatypeMapper, retTokenCollection, qnamesEncountered);
          // This continue, like the others in this loop, skips the previousToken update at the
          // bottom, so the next id still sees the token before this one as its previous token.
          continue;
        } else {
          // nextTokenText still holds the token that followed the most recent hash
          definedIdTracker.handleId(previousToken, id, nextTokenText);
          // Ids with an explicit domain are always tried as names. A default-domain id is tried
          // only when the next significant token opens a call, so plain variables are left alone.
          boolean functionCall = !id.isDefaultDomain() || isCall(tokenCollection, tokenIter.nextIndex());
          if (functionCall && transformRuleOrFunctionByNameToRetrievedForm(retTokenCollection, tokenText, id)) {
            transformed = true;
            continue;
          }
        }
      } else if (token instanceof Lex.Token) {
        Lex.Token lexToken = (Lex.Token) token;
        definedIdTracker.handleToken(lexToken);
        // A hash takes the following token off the iterator at once, so that token is never the
        // loop's current token and is not yet in retTokenCollection. In the string branch below,
        // every path either adds it back or replaces the hash with one token that covers both.
        if (Lex.Token.HASH.equals(lexToken) && tokenIter.hasNext()) {
          nextTokenText = tokenIter.next();
          Object nextToken = nextTokenText.getToken();
          if (nextToken instanceof String) {
            // The HASH token followed by String indicates either a rule input referenced value or function ref value.
            String storedForm = (String) nextToken;
            Id functionCallId;
            // anyMatch stops at the first transform that returns true, so later transforms are not
            // called for this string. A transform that returns true takes over the consumed string
            // token, which this method does not add back.
            boolean didTransformation = Arrays.stream(optionalTransforms).anyMatch(t -> t.transformSingleTokenToDisplayForm(retTokenCollection, tokenText, storedForm));
            if (didTransformation) {
              transformed = true;
              continue;
            } else {
              if (storedFormToLiteralObjectReferenceMap == null) {
                storedFormToLiteralObjectReferenceMap = literalObjectReferenceFactory.createStoredFormToReferenceMapForExpressionTransformation(tokenCollection, null);
              }
              LiteralObjectReference literalObjectReference = storedFormToLiteralObjectReferenceMap.get(storedForm);
              if (literalObjectReference != null) {
                functionCallId = literalObjectReference.asId();
                if (functionCallId == null) {
                  // A literal object reference without an id keeps its stored form; the hash added
                  // above stays too.
                  retTokenCollection.add(nextTokenText);
                  continue;
                }
                newExpr = functionCallId.toStringWithOriginalDomain();
              } else {
                // Stored forms are tried in order: literal object reference, function URN, rule
                // UUID mapped to a function id, then a rule from the repository.
                FunctionUrn functionUrn = FunctionUrn.parse(storedForm);
                if (functionUrn != null) {
                  DisplayName displayName = functionEvolutionMetadataProvider.getFullDisplayName(functionUrn.getCanonicalId());
                  if(displayName != null) {
                    if(functionUrn.getDisplayId() != null) {
                      // When the function has a version, the display key as written is combined
                      // with the current version; otherwise the written key is used alone.
                      String id1 = displayName.hasVersion() ? new DisplayName(functionUrn.getDisplayId().getOriginalKey(), displayName.getVersion()).toString() : functionUrn.getDisplayId().getOriginalKey();
                      functionCallId = new Id(functionUrn.getDisplayId().getDomain(), id1);
                    } else {
                      functionCallId = new Id(functionUrn.getCanonicalId().getDomain(), displayName.toString());
                    }
                  } else if (functionUrn.getDisplayId() != null) {
                    functionCallId = functionUrn.getDisplayId();
                  } else {
                    functionCallId = functionUrn.getCanonicalId();
                  }
                  newExpr = functionCallId.toUnquotedStringWithOriginalDomain();
                } else {
                  // Only a stored form this mapping does not know is looked up as a rule, and only
                  // that path can be renamed to a sys display name below.
                  functionCallId = RuleUuidToFunctionIdTransformer.transform(storedForm);
                  if (functionCallId == null) {
                    try {
                      functionCallId = ruleRepository.getRuleId(storedForm);
                      if (functionCallId == null) {
                        // Leave the stored form as-is; it was consumed from the iterator but not yet added
                        retTokenCollection.add(nextTokenText);
                        continue;
                      }
                    } catch (Exception e) {
                      // Leave the stored form as-is.
                      retTokenCollection.add(nextTokenText);
                      continue;
                    }
                    // Prefer the system rule display name when one exists
                    String displayName = ruleEvolutionMetadataProvider.getDisplayName(storedForm);
                    if (displayName != null) {
                      functionCallId = new Id(Domain.SYS, displayName);
                    }
                  }
                  // At this point functionCallId is not null.
                  newExpr = functionCallId.toStringWithOriginalDomain();
                }
              }

              // Replace the hash token and the stored form with the readable name
              String tokenTextStr = tokenText.toString();
              String nextTokenTextStr = nextTokenText.toString();
              // Removes the hash added above; one substituted token then stands for both the hash
              // and the stored form.
              retTokenCollection.removeLast();
              retTokenCollection.add(tokenText.substitute(functionCallId, tokenTextStr, newExpr, nextTokenTextStr));
              transformed = true;
            }
          } else {
            retTokenCollection.add(nextTokenText);
          }
        }
      }
      previousToken = token;
    }

    // Unchanged input is returned as given rather than rebuilt from tokens.
    newExpr = transformed ? retTokenCollection.toString() : newExpr;

    if (LOG.isDebugEnabled()) {
      LOG.debug(getToRetrievedFormLogMessage(typeTransformation, expression, newExpr));
    }

    return newExpr;
  }

  /**
   * Apply the transforms specified in optional transforms to each id of the expression.
   *
   * @param expression  {@link String} to transform
   * @param qnames {@link Set} of {@link QName} of types in the expression
   * @param optionalTransforms optional {@link Transform}s to allow callers to add additional behavior
   * @return {@link String} transformed expression
   */
  public String applyTransforms(String expression, Set<QName> qnames, Transform... optionalTransforms) {
    String newExpr = expression;
    if (expression != null && expression.length() != 0) {
      TokenCollection retTokenCollection = new TokenCollection();

      TokenCollection tokenCollection = lexer.apply(expression).getTokens();
      boolean transformed = Arrays.stream(optionalTransforms).map(t -> t.transformAllTokens(qnames, tokenCollection)).reduce((a, b) -> a || b).orElse(false);

      DefinedIdTracker definedIdTracker = new DefinedIdTracker();
      // Loop over tokens of expression, applying the optional transforms to each id
      // Note: previousToken is needed because ListIterator cannot look back more than one
      ListIterator<TokenText> tokenIter = tokenCollection.listIterator();
      Object previousToken = null;
      while (tokenIter.hasNext()) {
        TokenText tokenText = tokenIter.next();
        // Peeks by stepping forward and back, so the iterator stays right after the current token
        // when transforms receive it.
        TokenText nextTokenText = null;
        if (tokenIter.hasNext()) {
          nextTokenText = tokenIter.next();
          tokenIter.previous();
        }

        retTokenCollection.add(tokenText);
        Object token = tokenText.getToken();
        if (token instanceof Lex.Token) {
          definedIdTracker.handleToken((Lex.Token) token);
        }
        // Transform only if the token is an id that is not a variable definition or a defined variable
        if (token instanceof Id) {
          Id id = (Id) token;
          if (!definedIdTracker.handleId(previousToken, id, nextTokenText)) {
            boolean isCall = nextTokenText != null && Lex.Token.OPEN_PAREN.equals(nextTokenText.getToken());
            boolean defaultDomain = id.isDefaultDomain();
            if (!definedIdTracker.matchesDefinedId(id, defaultDomain, isCall && defaultDomain)) {
              // All transforms are called for each id, not just until the first success, so
              // several of them may rewrite the tail of retTokenCollection for the same id.
              if (Arrays.stream(optionalTransforms).map(t -> t.transformOneIdToStoredForm(retTokenCollection, tokenText, id, isCall, qnames, tokenIter)).reduce((a, b) -> a || b).orElse(false)) {
                transformed = true;
              }
            }
          }
        }

        previousToken = token;
      }

      newExpr = transformed ? retTokenCollection.toString() : newExpr;
    } else {
      LOG.debug("Expression was null or empty, so it was not transformed for retrieval.");
      newExpr = expression;
    }

    return newExpr;
  }

  /**
   * Return whether the token at the given index in the collection represents a function call
   *
   * @param tokenCollection tokens of the expression
   * @param nextIndex       index immediately following the token in question
   * @return true if the first token that is not whitespace, a comment or functional is an opening parenthesis
   */
  private boolean isCall(TokenCollection tokenCollection, int nextIndex) {
    // nextIndex is the index of the token right after the id, so the scan starts after the id.
    ListIterator<TokenText> iter = tokenCollection.listIterator(nextIndex);
    while (iter.hasNext()) {
      TokenText tokenText = iter.next();
      if (!(tokenText.isWhitespace() || tokenText.isComment() ||
          TokenText.TokenTextType.FUNCTIONAL.equals(tokenText.getTokenType()))) {
        return TokenText.TokenTextType.OPEN_PAREN.equals(tokenText.getTokenType());
      }
    }
    // Reaching the end of the expression without a significant token means no call.
    return false;
  }

  private boolean transformRuleOrFunctionByNameToRetrievedForm(TokenCollection retTokenCollection,
      TokenText tokenText, Id id) {

    // Do nothing if the id is part of a dot notation chain
    if (id.isDot())
      return false;

    // Get the a display name for the id. Checks for SYS domain (rules) first, then either FN or default domain
    // (assumed to represent a function--there may be non-function ids with the default domain but they won't match here)
    String idValue = idToDisplayName(id, ruleEvolutionMetadataProvider, functionEvolutionMetadataProvider);
    if (idValue == null)
      return false;
    // Need to swap tokens. First, remove the original token
    retTokenCollection.removeLast();

    // Attach the domain to the value
    id = new Id(id.getDomain(), idValue);
    String tokenTextStr = tokenText.toString();
    retTokenCollection.add(tokenText.substitute(id, tokenTextStr, id.getOriginalKey(Domain.DEFAULT), tokenTextStr));

    return true;
  }

  /**
   * Sys ids are tried as rules by folded key first, then as functions. Default-domain ids are
   * looked up as fn-domain functions by name, and other domains give null. Null means no display
   * name, and callers then leave the token alone.
   */
  public static String idToDisplayName(Id id,
      RuleEvolutionMetadataProvider ruleEvolutionMetadataProvider,
      FunctionEvolutionMetadataProvider functionEvolutionMetadataProvider) {
    String idValue;
    if (id.isDomain(Domain.SYS)) {
      // SYS domain? Since there's no good way to find out if it's a rule or a function, try rule first
      String folded = id.getKey();
      idValue = ruleEvolutionMetadataProvider.getDisplayNameByFoldedName(folded);
      if (idValue == null) {
        // Doesn't match a rule so try finding a match in the function folded names
        idValue = functionEvolutionMetadataProvider.getDisplayName(id);
      }
    } else if (id.isDomain(Domain.FN)) {
      idValue = functionEvolutionMetadataProvider.getDisplayName(id);
    }

    else if(id.isDefaultDomain()) {
      idValue = functionEvolutionMetadataProvider.getDisplayName(new Id(Domain.FN, id.getName()));
    } else {
      return null;
    }
    return idValue;
  }

  public String getToRetrievedFormLogMessage(TypeTransformation typeTransformation, String originalExpr, String newExpr) {
    return getTransformExpressionLogMessage(typeTransformation, "retrieval", originalExpr, newExpr);
  }

  public String getToStoredFormLogMessage(TypeTransformation typeTransformation, String originalExpr, String newExpr) {
    return getTransformExpressionLogMessage(typeTransformation, "storage", originalExpr, newExpr);
  }

  private String getTransformExpressionLogMessage(TypeTransformation typeTransformation, String transformMode, String originalExpr, String newExpr) {
    return "Using TypeTransformation " + typeTransformation + ", an expression was transformed for " + transformMode + ". Original expression: "
      + originalExpr + ". Transformed expression: " + newExpr + ".";
  }

  /**
   * Calls toStoredForm with arguments and optional transforms for both rules AND types.
   *
   * @param originalExpression - original expression to convert from hyphenated type names and rule names to UUIDs
   * @param optionalTransforms optional {@link Transform}s to allow callers to add additional behavior
   * @return String expression form with both type UUIDs and rule UUIDs
   */
  public String convertRuleNamesAndTypesToUuids(String originalExpression, Transform... optionalTransforms) {
    TypeTransformation typeTransformation = TypeTransformation.TYPE_ID_TO_TYPE_NAMESPACE_CURRENT;
    String newExpression = this.toStoredForm(originalExpression, null, typeTransformation, optionalTransforms);

    return newExpression;
  }

  /**
   * Calls toRetrievedForm with arguments for both rules AND types and a null DatatypeMapper.
   *
   * @param originalExpression {@link String} expression to convert from rule UUIDs to humanReadable form
   * @param optionalTransforms optional {@link Transform}s to allow callers to add additional behavior
   * @return String expression form with both type names and rule names
   */
  public String convertRuleUuidsToNamesAndTypesToUuids(String originalExpression, Transform... optionalTransforms) {
    TypeTransformation typeTransformation = TypeTransformation.TYPE_ID_TO_TYPE_NAMESPACE_CURRENT;
    Set<QName> qNames = Collections.emptySet();
    DatatypeMapper datatypeMapper = null;
    String newExpression = this.toRetrievedForm(originalExpression, typeTransformation, qNames, datatypeMapper, optionalTransforms);

    return newExpression;
  }

  public interface Transform {
    /**
     * Called once over the whole token collection before the per-token pass in toRetrievedForm and
     * applyTransforms, and not on the stored-form path of toStoredForm. Returns whether it changed
     * anything.
     */
    boolean transformAllTokens(Set<QName> qnames, TokenCollection tokenCollection);

    /**
     * Allows for additional transformations of an Id when converting to the stored form of an expression.
     * The alternative stored form can be arbitrary - not just a UUID.
     *
     * @param retTokenCollection this method MUST transform retTokenCollection to hold the token corresponding to tokenText replaced by whatever token/tokens the new expression consists of
     * @param tokenText          The current token.
     * @param currentId          Id of the current token.
     * @param isCall             True iff tokenText is a function call.
     * @param allQnames          All QNames found in the expression, or null.
     * @param tokenIter          The token iterator. This must be available to allow sufficient context - the tokenText of interest may not be at index iter.previousIndex().
     * @return True iff a transformation took place.
     */
    boolean transformOneIdToStoredForm(TokenCollection retTokenCollection, TokenText tokenText, Id currentId, boolean isCall, Set<QName> allQnames, ListIterator<TokenText> tokenIter);

    /**
     * Allows for additional transformation of a single token when converting to display form.
     * Whenever the parser finds a #String token, this is invoked before any other checks for that token.
     *
     * @param retTokenCollection The current state of the collection for retrieval.
     *                           This must remain unchanged (that is, identical to the state when the transform began) if no transformation takes place.
     * @param tokenText          The # token preceding the String.
     * @param string             The content of the String following the #.
     * @return True iff a transformation took place.
     */
    boolean transformSingleTokenToDisplayForm(TokenCollection retTokenCollection, TokenText tokenText, String string);
  }

  /**
   * Lexes with the safe lexer variants, and carries the patch transform used by
   * forceInitialCanonicalFunctionToUrnForStored.
   */
  public static final class SafeExpressionTransformer extends ExpressionTransformer {
    private final FunctionEvoPatchTransformer functionEvoPatchTransformer;

    public SafeExpressionTransformer(TypeTransformer typeTransformer,
        RuleRepository ruleRepository,
        FunctionRepository functionRepository,
        RuleEvolutionMetadataProvider ruleEvolutionMetadataProvider,
        FunctionEvolutionMetadataProvider functionEvolutionMetadataProvider,
        PortableLiteralObjectReferenceFactory literalObjectReferenceFactory,
        TemporalWrapper temporalWrapper,
        ExpressionTransformationMetricsObserver metricsObserver) {
      super(typeTransformer, ruleRepository, functionRepository, ruleEvolutionMetadataProvider, functionEvolutionMetadataProvider, TransformMode.SAFE, literalObjectReferenceFactory, temporalWrapper, metricsObserver);
      this.functionEvoPatchTransformer = new FunctionEvoPatchTransformer(functionEvolutionMetadataProvider);
    }

    /**
     * Shares toClone's collaborators. The lexer mode comes from this class, not from toClone, so
     * any transformer can be copied into safe mode.
     */
    public SafeExpressionTransformer(ExpressionTransformer toClone) {
      this(toClone.typeTransformer, toClone.ruleRepository, toClone.functionRepository, toClone.ruleEvolutionMetadataProvider, toClone.functionEvolutionMetadataProvider, toClone.literalObjectReferenceFactory, toClone.temporalWrapper, toClone.metricsObserver);
    }

    /**
     * Makes the expression safe for evolution by replacing any references to initial version of evolved functions with a urn referencing the initial version.
     * See {@link FunctionUrn}
     */
    @Deprecated
    String forceInitialCanonicalFunctionToUrnForStored(String expression) {
      return applyTransforms(expression, Collections.emptySet(), functionEvoPatchTransformer);
    }
  }

  public static final class StrictExpressionTransformer extends ExpressionTransformer {
    public StrictExpressionTransformer(TypeTransformer typeTransformer,
        RuleRepository ruleRepository,
        FunctionRepository functionRepository,
        RuleEvolutionMetadataProvider ruleEvolutionMetadataProvider,
        FunctionEvolutionMetadataProvider functionEvolutionMetadataProvider,
        PortableLiteralObjectReferenceFactory literalObjectReferenceFactory,
        TemporalWrapper temporalWrapper,
        ExpressionTransformationMetricsObserver metricsObserver) {
      super(typeTransformer, ruleRepository, functionRepository, ruleEvolutionMetadataProvider, functionEvolutionMetadataProvider, TransformMode.STRICT, literalObjectReferenceFactory, temporalWrapper, metricsObserver);
    }

    /**
     * Shares toClone's collaborators. The lexer mode comes from this class, so any transformer can
     * be copied into strict mode.
     */
    public StrictExpressionTransformer(ExpressionTransformer toClone) {
      this(toClone.typeTransformer, toClone.ruleRepository, toClone.functionRepository, toClone.ruleEvolutionMetadataProvider, toClone.functionEvolutionMetadataProvider, toClone.literalObjectReferenceFactory, toClone.temporalWrapper, toClone.metricsObserver);
    }
  }

  /**
   * One scope per open parenthesis: each copies the enclosing scope, so a definition is visible in
   * nested calls and is dropped at the matching close. Braces get no scope set of their own but
   * push LIST, so the innermost bracket decides whether names count as let definitions. A close
   * parenthesis or brace with nothing open pops an empty deque and throws NoSuchElementException.
   */
  private static class DefinedIdTracker {
    // This tracks variables defined in the expression so that names used as variables are not looked up as rules
    // or functions.
    private Set<Id> definedIds = null;
    // Nested function calls can use variables defined by enclosing calls, so the definitions are kept in a stack.
    private boolean startLocalDefinition = false;
    private final Deque<Set<Id>> stack = new ArrayDeque<Set<Id>>();
    private final Deque<DefinitionState> stackDefinitionState = new ArrayDeque<DefinitionState>();

    public DefinedIdTracker() {

      definedIds = new HashSet<Id>();
      stack.add(definedIds);
    }

    public void handleToken(Lex.Token token) {
      switch (token) {
        case OPEN_PAREN:
          definedIds = new HashSet<Id>();
          definedIds.addAll(stack.peek());
          stack.push(definedIds);
          // startLocalDefinition was set by handleId on the let-style function name just before
          // this parenthesis, so this scope is marked LET_FUNCTION. Any other parenthesis leaves
          // the flag cleared.
          if (startLocalDefinition)
            stackDefinitionState.push(DefinitionState.LET_FUNCTION);
          else
            stackDefinitionState.push(DefinitionState.FUNCTION);
          startLocalDefinition = false;
          break;
        case CLOSE_PAREN:
          stack.pop();
          definedIds = stack.peek();
          stackDefinitionState.pop();
          break;
        case OPEN_BRACE:
          stackDefinitionState.push(DefinitionState.LIST);
          break;
        case CLOSE_BRACE:
          stackDefinitionState.pop();
          break;
        default:
          // NOP
          break;
      }
    }

    /**
     * Determines if an Id could be a variable definition or function definition
     * Returns true if the Id was recognized as such a definition.
     */
    public boolean handleId(Object previousToken, Id id, TokenText nextTokenText) {
      // The last token has no follower and is never a definition.
      if (nextTokenText == null) {
        return false;
      }
      Object nextToken = nextTokenText.getToken();
      if (!(nextToken instanceof Lex.Token)) {
        return false;
      }
      // RecordTypeRef and TS are not local variables.
      if (Domain.RECORD_TYPE_REFERENCE.equals(id.getDomain()) || Domain.TS.equals(id.getDomain())) {
        return false;
      }
      Lex.Token nextTokenLexToken = (Lex.Token)nextToken;
      //  Two possibilities for variable definitions
      //  1. an id preceded by , ; ( or { and followed by an assignment token
      //  2. an id preceded by , ; or ( and followed by , inside a local definition function
      if (previousToken instanceof Lex.Token) {
        Lex.Token previousTokenLexToken = (Lex.Token)previousToken;
        if ((previousTokenLexToken.equals(Lex.Token.COMMA)
            || previousTokenLexToken.equals(Lex.Token.SEMICOLON)
            || previousTokenLexToken.equals(Lex.Token.OPEN_PAREN)
            || previousTokenLexToken.equals(Lex.Token.OPEN_BRACE))
            && nextTokenLexToken.isAssignment()) {
          // Case #1
          if (DefinitionState.LET_FUNCTION.equals(stackDefinitionState.peek())) {
            // Default-domain definitions are also stored under LOCAL, the form matchesDefinedId
            // checks for default-domain references.
            if (Domain.DEFAULT.equals(id.getDomain())) {
              Id noDefaultDomainId = new Id(Domain.LOCAL, id.getOriginalKey());
              stack.peek().add(noDefaultDomainId);
            }
            stack.peek().add(id);
          }
          // Outside a let-style function, a name before an assignment still counts as a definition
          // and callers skip it. It is not recorded, so later uses of the name are still looked
          // up.
          return true;
        } else if ((previousTokenLexToken.equals(Lex.Token.COMMA)
            || previousTokenLexToken.equals(Lex.Token.SEMICOLON)
            || previousTokenLexToken.equals(Lex.Token.OPEN_PAREN))
            && nextTokenLexToken.equals(Lex.Token.COMMA)
            && DefinitionState.LET_FUNCTION.equals(stackDefinitionState.peek())) {
          // Case #2
          if (Domain.DEFAULT.equals(id.getDomain())) {
            Id noDefaultDomainId = new Id(Domain.LOCAL, id.getOriginalKey());
            stack.peek().add(noDefaultDomainId);
          }
          stack.peek().add(id);
          return true;
        }
      }

      // Last case - the start of a local definition function: its name followed by "("
      if (Lex.Token.OPEN_PAREN.equals(nextToken) && AbstractLetFunction.LOCAL_DEFINITION_FUNCTIONS.contains(id.getKey())) {
        startLocalDefinition = true;
        return true;
      }

      return false;
    }

    public boolean matchesDefinedId(Id id, boolean isDefaultDomain, boolean isCall) {
      // A call never matches a variable; a default-domain id also matches its LOCAL-domain copy.
      return (definedIds.contains(id) || (isDefaultDomain && definedIds.contains(new Id(id, Domain.LOCAL)))) && !isCall;
    }
  }

  private enum DefinitionState {
    FUNCTION, LET_FUNCTION, LIST
  }

  /**
   * Only acts in the per-id stored-form hook; the other two hooks report no change.
   */
  private static final class FunctionEvoPatchTransformer implements ExpressionTransformer.Transform {
    private final BuiltInFunctionEvolutionMetadataProvider builtInFunctionEvolutionMetadataProvider;

    private FunctionEvoPatchTransformer(FunctionEvolutionMetadataProvider functionEvolutionMetadataProvider) {
      this.builtInFunctionEvolutionMetadataProvider = functionEvolutionMetadataProvider.getBuiltInFunctionEvolutionMetadataProvider();
    }

    @Override
    public boolean transformOneIdToStoredForm(TokenCollection retTokenCollection, TokenText tokenText, Id currentId, boolean isCall, Set<QName> allQnames, ListIterator<TokenText> tokenIter) {
      // Acts on fn-domain ids and on calls in any domain; dot ids are skipped.
      if ((!Domain.FN.isDomain(currentId.getDomain()) && !isCall) || currentId.isDot()) {
        return false;
      }

      boolean isDefaultDomain = currentId.isDefaultDomain();
      // A default-domain call is treated as the fn-domain function of the same key, and its
      // written form is kept as the URN's display id.
      Id canonicalId = isDefaultDomain ? new Id(currentId, Domain.FN) : currentId;

      // Only built-in functions still at their initial version are pinned to a URN; others stay as
      // written.
      if (builtInFunctionEvolutionMetadataProvider.getFullDisplayName(canonicalId) != null && builtInFunctionEvolutionMetadataProvider.isInitialVersion(canonicalId)) {
        ExpressionTransformer.replaceLastTokenWithStoredForm(retTokenCollection, tokenText, FunctionUrn.asFunctionUrn(canonicalId, isDefaultDomain?currentId:null));
        return true;
      }

      return false;
    }

    @Override
    public boolean transformSingleTokenToDisplayForm(TokenCollection retTokenCollection, TokenText tokenText, String string) {
      return false;
    }

    @Override
    public boolean transformAllTokens(Set<QName> qnames, TokenCollection tokenCollection) {
      return false;
    }
  }
}
