/*
 * Evaluates a call that fills a translation string's placeholders with the argument values passed
 * under each translation variable keyword. eval resolves the string text and fetches that string's
 * variable map, caching it in the script context. It pairs each keyword with a placeholder id and
 * gives every unpassed variable an empty string. If any argument has a rich text type,
 * getRichTextEvaluation splits the string into a list of variants; otherwise getTextEvaluation
 * replaces placeholders with regexes into one string. discover records the string reference, child
 * trees and each variable uuid for dependency tracking.
 */
package com.torneno.core.localization;

import com.torneno.core.data.Variant;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.fn.sail.RichTextTypes;
import com.torneno.core.expr.portable.PortableLiteralObjectReferenceFactory;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.string.Strings;
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.core.expr.tree.TreeEvaluable;
import com.torneno.core.op.TypeEvaluable;
import com.torneno.expr.lor.supplier.TranslationStringDataSupplier;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Evaluates a dynamic translation string call: the values passed for the translation variables
 * are substituted into the placeholders of the translation string.
 */
public class TranslationDynamicCall extends TreeEvaluable {

    private static final char OPEN = '{';
    private static final char CLOSE = '}';
    private static final char ESCAPE = '\\';
    private static final Logger LOG =  Logger.getLogger(String.valueOf(TranslationDynamicCall.class));
    /**
     * Built once and shared by all instances; an argument whose type is in this set switches
     * evaluation to the rich text path.
     */
    private static final Set<Type<?>> richTextTypeArray = new RichTextTypes().richTextTypes();

    private LiteralTranslationStringReference literalTranslationStringReference;
    private TranslationStringDataSupplier translationStringDataSupplier;
   
    public TranslationDynamicCall(
            EvalPath evalPath, 
            TalsatraScriptContext asc, 
            TokenText source, 
            Id id, 
            Args args, 
            LiteralTranslationStringReference literalTranslationStringReference, 
            TranslationStringDataSupplier translationStringDataSupplier) {
        super(evalPath, asc, source, id, args);
        
        this.literalTranslationStringReference = literalTranslationStringReference;
        this.translationStringDataSupplier = translationStringDataSupplier;
    }

    /**
     * Both fields are carried over from the source node; when the source holds null, the field
     * keeps its null default, so the result is the same as a plain copy.
     */
    public TranslationDynamicCall(TranslationDynamicCall call, Type castType) {
        super(call, castType);
        
        LiteralTranslationStringReference literalTranslationStringReference = call.literalTranslationStringReference;
        if (literalTranslationStringReference != null) {
            this.literalTranslationStringReference = literalTranslationStringReference;
        }
        
        TranslationStringDataSupplier translationStringDataSupplier = call.translationStringDataSupplier;
        if (translationStringDataSupplier != null) {
            this.translationStringDataSupplier = translationStringDataSupplier;
        }
    }

    protected TranslationDynamicCall(TranslationDynamicCall orig, Tree[] children) {
        super(orig, children);
        
        LiteralTranslationStringReference literalTranslationStringReference = orig.literalTranslationStringReference;
        if (literalTranslationStringReference != null) {
            this.literalTranslationStringReference = literalTranslationStringReference;
        }
        
        TranslationStringDataSupplier translationStringDataSupplier= orig.translationStringDataSupplier;
        if (translationStringDataSupplier != null) {
            this.translationStringDataSupplier = translationStringDataSupplier;
        }
    }

    /**
     * Returns this node when the cast type is unchanged, so a copy is only made for a real change.
     */
    @Override
    public Tree withCastType(Type t) {
        if (sameCastType(t)) {
            return this;
        }
        return new TranslationDynamicCall(this, t);
    }

    @Override
    public Tree withChildren(Tree[] children) {
        return new TranslationDynamicCall(this, children);
    }

    /**
     * Each input[i] is the already evaluated value for keyword i of args, so the two arrays are
     * read in parallel.
     */
    @Override
    protected Value eval(EvalPath evalPath, TalsatraScriptContext asc, Value[] input) throws ScriptException {
        /*
         * Resolve the translation string first, then substitute the variable values into it.
         */

        final String dynamicTranslationStringValue = literalTranslationStringReference.getDynamicTranslationStringLiteralValue(asc).toString();

        String externalId = literalTranslationStringReference.getUuid();
        // The variable map is cached per translation string uuid in the script context, so later
        // evaluations in the same context skip the supplier call.
        Map<String, String> variableMap = (Map<String, String>) asc.getCachedObject(externalId);

        if (variableMap == null) {
            variableMap = translationStringDataSupplier.getTranslationVariableUuidAndNameMapByStringUuid(literalTranslationStringReference.getUuid());
            asc.cacheObject(externalId, variableMap);
        }

        /* If the translation string does not contain any variables, i.e. just plain string, there's no need to do replacement */
        if (variableMap.size() == 0) {
            // With no variables there is nothing to substitute, so the resolved text is wrapped as
            // a string value.
            return Type.STRING.valueOf(dynamicTranslationStringValue);
        }

        // Maps a placeholder id, as it appears between braces in the string, to the value that
        // replaces it.
        Map<String, Value> valueMap = new HashMap<>();

        // Pre-compile REGEX patterns. Calling pattern.matcher is more efficient than String.replaceAll (which compiles REGEX pattern each time).
        Map<String, Pattern> patternMap = new HashMap<>();

        boolean containsRichText = false;
        int richTextTypeCount = 0;
        int textTypeCount = 0;

        // We need to parse out the uuid values from the keywords and map them to the passed values
        String[] keywords = args.getKeywords();
        for (int i = 0; i < keywords.length; i ++) {
            String uuid;
            // A keyword is either a full object reference whose four segments include
            // "translationvariables", with the uuid in the fourth segment, or a prefixed variable
            // uuid that is stripped and looked up in the variable map, whose values are the
            // placeholder ids.
            String[] parsedSegments = PortableLiteralObjectReferenceFactory.parseLiteralObjectReferenceIntoSegments(keywords[i], false);
            if (parsedSegments != null && parsedSegments.length == 4 && Arrays.stream(parsedSegments).anyMatch(x -> x.equals("translationvariables"))) {
                uuid = PortableLiteralObjectReferenceFactory.getUuidFromSegment(parsedSegments[3]);
            } else {
                uuid = variableMap.get(getVariableUuid(keywords[i]));
            }

            valueMap.put(uuid, input[i]);
            patternMap.put(uuid, Pattern.compile(makeRegexForKeyword(uuid)));

            boolean isRichTextVariable = richTextTypeArray.contains(input[i].getType());
            // Once any argument is rich text the flag stays true, so a single rich text argument
            // sends the whole string down the rich text path.
            if (isRichTextVariable || containsRichText) {
                containsRichText = true;
            }
            if (isRichTextVariable) {
                richTextTypeCount++;
            } else {
                textTypeCount++;
            }
        }

        // Plain arguments are counted even when another argument is rich text; the rich text
        // metric is recorded below only when the rich text path is taken.
        if (textTypeCount != 0) {
            logUsageMetrics("DynamicTranslationString.WithoutRichText", textTypeCount, asc);
        }

        // Automatically replace missing variables with empty string
        variableMap.forEach((key, value) -> {
            // Variables of the string that no keyword supplied get an empty string, so their
            // placeholders come out blank instead of staying as literal braces.
            if (!valueMap.containsKey(value)) {
                valueMap.put(value, Type.STRING.valueOf(""));
                patternMap.put(value, Pattern.compile(makeRegexForKeyword(value)));
            }
        });

        if (containsRichText) {
            logUsageMetrics("DynamicTranslationString.RichText", richTextTypeCount, asc);
            return getRichTextEvaluation(evalPath, asc, dynamicTranslationStringValue, valueMap);
        } else {
            return getTextEvaluation(dynamicTranslationStringValue, valueMap, patternMap);
        }
    }

    /**
     * Records nothing when the environment has no metrics recorder.
     */
    private void logUsageMetrics(String metricName, int count, TalsatraScriptContext asc) {
        if (asc.getExpressionEnvironment().getProductMetricsRecorder() != null) {
            asc.getExpressionEnvironment().getProductMetricsRecorder().recordProductMetricsDataWithCount(metricName, count);
        }
    }

    /**
     * Builds a fresh node for the given path and context, reusing this node's source, id, args,
     * string reference and supplier.
     */
    @Override
    protected Tree defer0(EvalPath evalPath, TalsatraScriptContext asc) {
        return new TranslationDynamicCall(evalPath, asc, source, id, args, literalTranslationStringReference, translationStringDataSupplier);
    }

    @Override
    public void discover(DiscoveryBindings discoveryBindings) throws ScriptException {
        literalTranslationStringReference.discover(discoveryBindings);
        if (getBody() != null) {
            for(Tree tree : getBody()) {
                tree.discover(discoveryBindings);
            }
        }

        // Records the translation variables used, for the dependency graph
        String[] keywords = args.getKeywords();
        // Mirrors the keyword parsing in eval, but for the prefixed form it records the stripped
        // uuid itself rather than the mapped placeholder id.
        for (int i = 0; i < keywords.length; i++) {
            String[] parsedSegments = PortableLiteralObjectReferenceFactory.parseLiteralObjectReferenceIntoSegments(keywords[i], false);
            if (parsedSegments != null && Arrays.stream(parsedSegments).anyMatch(x -> x.equals("translationvariables")) && parsedSegments.length == 4) {
                discoveryBindings.useLiteralUuid(Type.TRANSLATION_VARIABLE_DESIGN_OBJECT, PortableLiteralObjectReferenceFactory.getUuidFromSegment(parsedSegments[3]), TokenText.getLine(source));
            } else {
                try {
                    // getVariableUuid throws for an empty keyword or one without the variable
                    // prefix; that keyword is then logged and skipped, and the remaining keywords
                    // are still recorded.
                    discoveryBindings.useLiteralUuid(Type.TRANSLATION_VARIABLE_DESIGN_OBJECT, getVariableUuid(keywords[i]), TokenText.getLine(source));
                } catch (TalsatraRuntimeException e) {
                    // An invalid variable does not fail the discovery; it is only logged.
                    LOG.log(Level.INFO,"The translation variable is invalid", e);
                }
            }
        }
    }

    /**
     * Applies each precompiled pattern in turn to the running result and then resolves escape
     * characters over the whole text, so escapes are handled only after all substitutions.
     */
    private Value getTextEvaluation(String dynamicTranslationStringValue, Map<String, Value> inputValues, Map<String, Pattern> patternMap){
        String toBeReplaced = dynamicTranslationStringValue;

        Set<Map.Entry<String, Value>> entrySet = inputValues.entrySet();

        for (Map.Entry<String, Value> parameter : entrySet) {
            Value val = parameter.getValue();
            if (val != null) {
                String placeHolder = parameter.getKey();

                Pattern regexPattern = patternMap.get(placeHolder);

                // quoteReplacement makes a '$' or '\' inside the value literal text rather than a
                // group reference; non-string values are dereferenced before being turned to text.
                String replacement =  val.getType() == Type.STRING ?
                        Matcher.quoteReplacement(val.toString()) :
                        Matcher.quoteReplacement(val.dereference().toString());
                toBeReplaced = regexPattern.matcher(toBeReplaced).replaceAll(replacement);
            }
        }

        toBeReplaced = LiteralTranslationStringReference.getStringWithReplacedEscapeCharacters(toBeReplaced);

        return Type.STRING.valueOf(toBeReplaced);
    }

    /**
     * Returns a single devariant value when only one part results, otherwise a list of variants.
     * For "Hi {a}!" with a rich value R: '{' at 3 adds "Hi ", '}' at 5 adds R, and the last index
     * adds "!", giving three variants.
     */
    private Value<Variant[]> getRichTextEvaluation(EvalPath evalPath, TalsatraScriptContext asc, String translationString, Map<String, Value> inputValues) {
        List<Variant> variants = new ArrayList<>();
        int placeHolderStartIndex = -1;
        int placeHolderEndIndex;
        int translationStrStartIndex = 0;

        // Iterating through the translation string to split it into plain text parts and placeholder values.
        // An escaped character is skipped; a placeholder between '{' and '}' is replaced with its input value.
        for (int i =0; i < translationString.length(); i++) {
            char c = translationString.charAt(i);
            // A backslash flushes any pending text before it and makes the next character the
            // start of the pending text; the extra i++ skips that character so an escaped brace is
            // kept as text, not read as a placeholder.
            if (ESCAPE == c){
                if (i == translationStrStartIndex) {
                    translationStrStartIndex++;
                } else if (i > translationStrStartIndex) {
                    variants.add(new Variant(Type.STRING.valueOf(translationString.substring(translationStrStartIndex, i))));
                    translationStrStartIndex = i + 1;
                }
                i++;
            } else if (OPEN == c) {
                // Text before the brace is added even when empty, so a placeholder at the start of
                // the string yields an empty string variant before its value.
                variants.add(new Variant(Type.STRING.valueOf(translationString.substring(translationStrStartIndex, i))));
                placeHolderStartIndex = i;
            } else if (CLOSE == c) {
                placeHolderEndIndex = i;
                translationStrStartIndex = i+1;
                String uuid = translationString.substring(placeHolderStartIndex+1, placeHolderEndIndex);
                Value inputValue= inputValues.get(uuid);
                if (inputValue != null) {
                    if (richTextTypeArray.contains(inputValue.getType())) {
                        // Rich text values get a UI component id, using the eval path extended
                        // with the closing brace's index.
                        inputValue = TypeEvaluable.assignUiComponentId(evalPath.addPosition(i), inputValue, asc);
                        variants.add(new Variant(inputValue));
                    } else {
                        inputValue = inputValue.getType() == Type.STRING ? inputValue : inputValue.dereference();
                        variants.add(new Variant(inputValue));
                    }
                } else {
                    // A placeholder with no matching value is put back verbatim with its braces.
                    variants.add(new Variant(Type.STRING.valueOf(OPEN+uuid+CLOSE)));
                }
            }

            /*
            We need to keep track of the remaining characters in translationString that are not part of any parameters.
            For example, in this string "This is a "test {param!user1} and value {param!user2}." the remaining string is:
            ->"." and we assign it to a Variant object.
             */
            if (i == translationString.length()-1 ){
                // Flushes the trailing text; when the last character was reached through an
                // escape, only that character is added. For "{a}" the tail is empty, so the result
                // is "", value, "" and not a single variant.
                if (translationString.charAt(i-1) == ESCAPE) {
                    variants.add(new Variant(Type.STRING.valueOf(String.valueOf(translationString.charAt(i)))));
                } else {
                    variants.add(new Variant(Type.STRING.valueOf(translationString.substring(translationStrStartIndex))));
                }
            }

        }

        // One variant occurs for text with no braces or escapes, e.g. "Hi", which is returned as a
        // plain value; an empty translation string gives an empty list.
        if (variants.size() == 1) {
            return Devariant.devariant(variants.get(0));
        }
        return Type.LIST_OF_VARIANT.valueOf(variants.toArray(new Variant[]{}));

    }

    /**
     * Splits on the prefix and takes the second part, so a keyword made of the prefix followed by
     * "abc" returns "abc".
     */
    private String getVariableUuid(String translationVariableUuid) throws TalsatraRuntimeException {
        if (Strings.isNullOrEmpty(translationVariableUuid)) {
            throw new TalsatraRuntimeException(ErrorCode.TRANSLATION_STRING_KEY_NOT_AVAILABLE);
        } else if (!translationVariableUuid.startsWith(LiteralObjectReference.TRANSLATION_VARIABLE_PREFIX)) {
            throw new TalsatraRuntimeException(ErrorCode.TRANSLATION_STRING_KEY_NOT_VARIABLE_REFERENCE);
        }
        // Return just uuid without the translation variable prefix
        return translationVariableUuid.split(LiteralObjectReference.TRANSLATION_VARIABLE_PREFIX)[1];
    }

    private String makeRegexForKeyword(String keyword) {
        // The keyword is inserted as-is and read as regex syntax. The first group matches "{K}"
        // not followed by a backslash, "{K\}" or "{K\\}", all not preceded by a backslash; the
        // final alternative matches a plain "{K}".
        return "(?<!\\\\)(\\{" + keyword + "\\}(?!\\\\)|" + "\\{" + keyword + "\\\\\\}|" + "\\{" + keyword + "\\\\\\\\\\})|\\{(" + keyword + ")\\}";
    }

    public LiteralTranslationStringReference getLiteralTranslationStringReference() {
        return this.literalTranslationStringReference;
    }

}
