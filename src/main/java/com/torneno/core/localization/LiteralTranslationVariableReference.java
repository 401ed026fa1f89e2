/*
 * Resolves a literal reference to a translation variable, given by its uuid, to the variable's
 * name by asking the supplier for that variable's data. The private getTranslationStringVariable
 * lookup feeds eval, discover, asId and asStoredForm, and it turns supplier failures into null, so
 * each caller checks for null itself. The copy constructors and defer0 pass the same supplier on,
 * so casts, child replacement and deferral keep the same data source. Unlike the string reference,
 * evaluation adds no locale dependency to the path and reads no context cache.
 */
package com.torneno.core.localization;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.expr.lor.supplier.TranslationStringDataSupplier;
import com.torneno.expr.lor.supplier.TranslationStringVariableData;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * This class resolves the dynamic variable to the name of the variable instead of the value
 * displayed to the user.
 *
 */
public class LiteralTranslationVariableReference extends LiteralObjectReference {

    private static final String LITERAL_TRANSLATION_VARIABLE_REFERENCE = "TRANSLATION_VARIABLE_REFERENCE";
    private static final Logger LOG = Logger.getLogger(String.valueOf(LiteralTranslationVariableReference.class));
    /**
     * Every copy made by withCastType, withChildren and defer0 shares this same supplier instance.
     */
    private final TranslationStringDataSupplier translationStringDataSupplier;

    public LiteralTranslationVariableReference(TokenText source, String uuid, TranslationStringDataSupplier supplier) {
        // The uuid is unescaped before it is stored, and the eval path and context start as null;
        // defer0 later builds a copy that carries real ones.
        this(null, null, source, unescapeName(uuid), supplier);
    }

    private LiteralTranslationVariableReference(EvalPath evalPath, TalsatraScriptContext context, TokenText source, String uuid, TranslationStringDataSupplier translationStringDataSupplier) {
        super(evalPath, context, source, new Tree[0], uuid);
        this.translationStringDataSupplier = translationStringDataSupplier;
    }

    private LiteralTranslationVariableReference(LiteralTranslationVariableReference translationVariableRef, Type type) {
        super(translationVariableRef, type);
        this.translationStringDataSupplier = translationVariableRef.translationStringDataSupplier;
    }

    protected LiteralTranslationVariableReference(LiteralTranslationVariableReference translationVariableRef, Tree[] params) {
        super(translationVariableRef, params);
        this.translationStringDataSupplier = translationVariableRef.translationStringDataSupplier;
    }

    @Override
    public Tree withCastType(Type type) {
        // Returning this when the cast type is unchanged avoids making an identical copy.
        if (sameCastType(type)) {
            return this;
        }
        return new LiteralTranslationVariableReference(this, type);
    }

    @Override
    public Tree withChildren(Tree[] newParams) {
        return new LiteralTranslationVariableReference(this, newParams);
    }

    @Override
    protected Value eval(EvalPath path, TalsatraScriptContext context, Value[] args) throws ScriptException {
        // This stays null when the map is null, when it has no entry for this uuid, or when the
        // supplier throws; in each of those cases null is handed to Type.STRING.valueOf.
        String value = null;
        try {
            Map<String, TranslationStringVariableData> variableDataMap = this.getTranslationStringVariable();
            // The map is keyed by variable uuid, and only this reference's uuid was requested.
            TranslationStringVariableData data = variableDataMap == null ? null : variableDataMap.get(this.getUuid());
            if (data != null) {
                value = data.getTranslationVariableName();
            }
        } catch (TalsatraRuntimeException e) {
        }
        // A TalsatraRuntimeException from the supplier is swallowed above without logging, so a
        // failed lookup looks the same here as a missing entry.
        return Type.STRING.valueOf(value);
    }

    @Override
    public void discover(DiscoveryBindings bindings) {
        Map<String, TranslationStringVariableData> translationStringVariableDataMap = this.getTranslationStringVariable();
        TranslationStringVariableData translationStringVariableData = null;
        if(translationStringVariableDataMap != null) {
            // A getOrDefault with a null default behaves like a plain get.
            translationStringVariableData =  translationStringVariableDataMap.getOrDefault(this.getUuid(), null);
        }
        // The variable's own uuid is recorded even when no data was found, while the set and
        // string uuids are recorded only when an entry exists.
        if (this.getUuid() != null) {
            bindings.useLiteralUuid(Type.TRANSLATION_VARIABLE_DESIGN_OBJECT,  this.getUuid(), TokenText.getLine(source));
        }
        if (translationStringVariableData != null) {
            String stringUUID = translationStringVariableData.getTranslationStringUUID();
            String setUUID = translationStringVariableData.getTranslationSetUuid();
            bindings.useLiteralUuid(Type.TRANSLATION_SET_DESIGN_OBJECT, setUUID, TokenText.getLine(source));
            bindings.useLiteralUuid(Type.TRANSLATION_STRING_DESIGN_OBJECT, stringUUID, TokenText.getLine(source));
        }
    }

    @Override
    public StringBuilder appendBodyString(StringBuilder sb, final boolean pretty) {
        return sb.append(this.getSource().toString(pretty));

    }

    @Override
    public void appendBodyTokens(TokenCollection tc, Tree[] params) {
        tc.add(this.getSource());
    }

    @Override
    protected Tree defer0(EvalPath evalPath, TalsatraScriptContext context) {
        return new LiteralTranslationVariableReference(evalPath, context, this.source, this.getUuid(), this.translationStringDataSupplier);
    }

    @Override
    public Id asId() {
        // Create an talsatra expression for TS domain
        Map<String, TranslationStringVariableData> variableDataMap = this.getTranslationStringVariable();
        // A missing entry or a null map falls back to empty strings, so the translated-text lookup
        // below is then made with an empty string uuid.
        TranslationStringVariableData defaultData = new TranslationStringVariableData("", "", "", "");
        TranslationStringVariableData data = variableDataMap == null ? defaultData
                : variableDataMap.getOrDefault(this.getUuid(), defaultData);
        String translationStringUUID = data.getTranslationStringUUID();
        String translationSetUUID = data.getTranslationSetUuid();
        String variableName = data.getTranslationVariableName();
        String setName = data.getTranslationSetName();
        String translatedText;
        try {
            // getCurrentUserLocale receives a null context here. This is the only lookup in asId
            // that is caught, and on failure the id holds just the variable uuid, as in "{V}".
            translatedText = this.translationStringDataSupplier.getTranslatedTextByUuidAndLocale(translationStringUUID,this.translationStringDataSupplier.getCurrentUserLocale(null));
        } catch (TalsatraRuntimeException e) {
            LOG.log(Level.INFO, String.format("The translation text for translation string with uuid %s  was not found and not transformed", this.getUuid()), e);
            return new Id(Domain.TS, String.format("{%s}", this.getUuid()));
        }

        // escapes set name, translation text
        setName = escapeName(setName);
        // The set name, translated text and variable name all pass through escapeName before they
        // are put into the id; the uuids do not.
        translatedText = escapeName(translatedText);
        //adding the variable section prefix to the id
        String suffix = "translationvariables";
        String uuid = this.getUuid();
        variableName = escapeName(variableName);

        // For example, with set uuid S, set name N, string uuid T, text X, variable uuid V and
        // variable name n, the result is "{S}N.{T}X.translationvariables.{V}n".
        String result = (String.format("{%s}%s.{%s}%s.%s.{%s}%s",
                translationSetUUID, setName, translationStringUUID, translatedText, suffix, uuid, variableName));
        return new Id(Domain.TS, result);
    }

    @Override
    public String asStoredForm() {
        // Any non-null map counts as valid, even one with no entry for this uuid; only a failed
        // lookup gives null.
        if (this.getTranslationStringVariable() != null) {
            return asStoredFormWithoutValidation();
        } else {
            return  null;
        }
    }

    @Override
    public String asStoredFormWithoutValidation() {
        // No lookup is made here: the stored form is the prefix followed by the stored uuid.
        return TRANSLATION_VARIABLE_PREFIX + getUuid();
    }

    @Override
    public String getMetricKey() {
        return LITERAL_TRANSLATION_VARIABLE_REFERENCE;
    }

    /**
     * Returns the data related to the translation variable of the current LOR, keyed by variable uuid
     * @return map containing data related to the translation variable of the current LOR, or null if the lookup fails
     */
    private Map<String, TranslationStringVariableData> getTranslationStringVariable() {
        try {
            // The supplier takes a set of uuids, so this single uuid is wrapped in a one-element
            // set.
            Set <String> uuidSet = new HashSet<>();
            uuidSet.add(this.getUuid());
            return this.translationStringDataSupplier.getTranslationVariableDataByVariableUuid(uuidSet);
        } catch (TalsatraRuntimeException e) {
            // Callers treat this null as "no data", so a supplier failure never leaves this
            // method.
            return null;
        }
    }
}
