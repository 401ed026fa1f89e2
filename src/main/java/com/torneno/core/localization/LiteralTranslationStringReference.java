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
import com.torneno.core.expr.portable.string.Strings;
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.core.localization.functions.TranslationVariablesExtractor;
import com.torneno.core.sail.UiSourceBindings;
import com.torneno.expr.lor.supplier.TranslationStringDataSupplier;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;

import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A literal reference to a translation string, held by uuid and resolved to the text for the
 * current user's locale. Its stored form is TRANSLATION_STRING_PREFIX followed by the uuid.
 */
public class LiteralTranslationStringReference extends LiteralObjectReference {

    private static final String LITERAL_TRANSLATION_SET_REFERENCE = "TRANSLATION_SET_REFERENCE";

    private static final Logger LOG = Logger.getLogger(String.valueOf(LiteralTranslationStringReference.class));

    private TranslationStringDataSupplier translationStringDataSupplier;

    public LiteralTranslationStringReference(TokenText source, String uuid, TranslationStringDataSupplier translationStringDataSupplier) {
        // The uuid is unescaped only here, when parsed from source; the other constructors receive
        // it already unescaped.
        this(null, null, source, unescapeName(uuid), translationStringDataSupplier);
        this.translationStringDataSupplier = translationStringDataSupplier;
    }

    private LiteralTranslationStringReference(EvalPath evalPath, TalsatraScriptContext context, TokenText source, String uuid, TranslationStringDataSupplier translationStringDataSupplier) {
        // A translation string reference has no child trees.
        super(evalPath, context, source, new Tree[0], uuid);
        this.translationStringDataSupplier = translationStringDataSupplier;
    }

    private LiteralTranslationStringReference(LiteralTranslationStringReference translationStringReference, Type type) {
        super(translationStringReference, type);
        this.translationStringDataSupplier = translationStringReference.translationStringDataSupplier;
    }

    protected LiteralTranslationStringReference(LiteralTranslationStringReference translationStringReference, Tree[] params) {
        super(translationStringReference, params);
        this.translationStringDataSupplier = translationStringReference.translationStringDataSupplier;
    }

    @Override
    public Tree withCastType(Type type) {
        // Returns this when the cast type is unchanged, so no copy is made.
        if (sameCastType(type)) {
            return this;
        }
        return new LiteralTranslationStringReference(this, type);
    }

    @Override
    public Tree withChildren(Tree[] newParams) {
        return new LiteralTranslationStringReference(this, newParams);
    }

    /**
     * Eval a translation string by uuid, removing dynamic variable placeholders from the translated text.
     * @param path The current evaluation path
     * @param context The context used to look up the cached translated text
     * @param args The arguments
     * @return A fully instantiated Value
     */
    @Override
    protected Value eval(EvalPath path, TalsatraScriptContext context, Value[] args) throws ScriptException {
        // This registers the client-locale dependency before the lookup, because the text differs
        // per locale. It is registered even if the lookup yields null.
        path.propagateDiscoveryOfNewDependency(UiSourceBindings.ENV_CLIENT_LOCALE);

        Value stringLiteral = getDynamicTranslationStringLiteralValue(context);
        // A failed or empty lookup gives a typed null string rather than an error.
        if (Value.isNull(stringLiteral)) {
            return Type.STRING.nullValue();
        }

        String result = stringLiteral.toString();
        // Every {name} placeholder is removed, e.g. "Hello {name}!" becomes "Hello !". An escaped
        // \{name\} never contains "{name}", so it survives this step.
        Set <String> translationVariableNames = TranslationVariablesExtractor.extractDynamicVariablesFromString(result);
        if (translationVariableNames.size() > 0) {
            for (String translationVariableName: translationVariableNames) {
                String translationVariableNamePlaceholder = "{" + translationVariableName + "}";
                result = result.replace(translationVariableNamePlaceholder, "");
            }
        }
        // Escapes are undone only after placeholders are removed, e.g. "Hi {n}, \{x\}" becomes "Hi
        // , {x}".
        return Type.STRING.valueOf(getStringWithReplacedEscapeCharacters(result));
    }

    /**
     * Loads dynamic translated text. this.uuid is the uuid of the translation string we want to load.
     *
     * @param context The TalsatraScriptContext that caches get put into.
     * @return A portable Value of the translated text that the end user sees.
     */
    public Value getDynamicTranslationStringLiteralValue(TalsatraScriptContext context) {
        // This stays null when the supplier throws TalsatraRuntimeException; eval turns that into a
        // null string.
        Value value = null;
        try {
            Locale userlocale = this.translationStringDataSupplier.getCurrentUserLocale(context);
            // The cache key is the stored form plus the locale, e.g. the prefix, the uuid and
            // "en_US", so each locale gets its own entry.
            value = context.getCachedLiteralObjectReference(this, this.asStoredFormWithoutValidation() + userlocale, () ->
                    Type.STRING.valueOf(this.translationStringDataSupplier.getTranslatedTextByUuidAndLocale(this.getUuid(), userlocale)));
        } catch (TalsatraRuntimeException e) {
            LOG.log(Level.WARNING, String.format("The translated text for translation string with uuid %s could not be loaded", this.getUuid()), e);
        }

        return value;
    }

    /**
     * returns a string with the escaping character removed \{ -> { etc
     * @param str string to modify
     * @return a string without its escaping characters
     */
    public static String getStringWithReplacedEscapeCharacters(String str) {
        // Doubled backslashes collapse first, then \{ and \} lose their backslash. For example,
        // a\\b becomes a\b and \{x\} becomes {x}.
        if (str.contains("\\\\")) {
            str = str.replaceAll("\\\\\\\\","\\\\");
        }
        if (str.contains("\\{")) {
            str = str.replaceAll("\\\\\\{","{");
        }
        if (str.contains("\\}")) {
            str = str.replaceAll("\\\\\\}","}");
        }
        return str;
    }

    /**
     * Add the uuids for the LOR's translation set and translation string into the result collector
     * @param bindings The DiscoveryBinding the discovered dependencies go into
     */
    @Override
    public void discover(DiscoveryBindings bindings) {
        try {
            // A failed set lookup is only logged, and a null set uuid is skipped. The string uuid
            // below is reported in every case.
            String translationSetUuid = this.translationStringDataSupplier.getTranslationSetUuidByStringUuid(this.getUuid());
            if (translationSetUuid != null) {
                bindings.useLiteralUuid(Type.TRANSLATION_SET_DESIGN_OBJECT, translationSetUuid, TokenText.getLine(source));
            }
        } catch (TalsatraRuntimeException e) {
            LOG.log(Level.INFO, String.format("The translation set for translation string with uuid %s was not found and not transformed", this.getUuid()), e);
        }
        bindings.useLiteralUuid(Type.TRANSLATION_STRING_DESIGN_OBJECT, getUuid(), TokenText.getLine(source));
    }

    /**
     * @param sb The builder to append this string reference to
     * @param pretty Should the string reference be printed in a prettified format
     * @return The string builder
     */
    @Override
    public StringBuilder appendBodyString(StringBuilder sb, final boolean pretty) {
        return sb.append(this.getSource().toString(pretty));
    }

    /**
     * @param tc {@link TokenCollection} to add tokens to
     * @param params unused
     */
    @Override
    public void appendBodyTokens(TokenCollection tc, Tree[] params) {
        tc.add(getSource());
    }

    @Override
    protected Tree defer0(EvalPath evalPath, TalsatraScriptContext context) {
        // A deferred copy keeps the uuid and supplier but binds the given path and context.
        return new LiteralTranslationStringReference(evalPath, context, this.source, this.getUuid(), this.translationStringDataSupplier);
    }

    /**
     * @return An {@link Id} in the TS domain for this translation string
     */
    @Override
    public Id asId() {
        // Falls back to an id of only the uuid when the set name or translated text is missing
        String translatedText = this.translationStringDataSupplier.getTranslatedTextByUuidAndLocale(this.getUuid(),
                this.translationStringDataSupplier.getCurrentUserLocale(null));
        // These lookups are not caught, so an TalsatraRuntimeException from the supplier reaches the
        // caller.
        String translationSetName = this.translationStringDataSupplier.getTranslationSetNameByStringUuid(this.getUuid());

        // A full id needs both a set name and translated text; otherwise only the uuid is used.
        if (!Strings.isNullOrEmpty(translationSetName) && !Strings.isNullOrEmpty(translatedText)) {

            // The format is "{setUuid}SetName.{stringUuid}Text". Names are escaped and uuids are
            // not.
            String idString = (String.format("{%s}%s.{%s}%s", this.translationStringDataSupplier.getTranslationSetUuidByStringUuid(this.getUuid()),
                    escapeName(translationSetName), this.getUuid(), escapeName(translatedText)));
            return new Id(Domain.TS, idString);
        } else {
            String idString = String.format("{%s}", this.getUuid());
            return new Id(Domain.TS, idString);
        }
    }

    @Override
    public String asStoredForm() {
        // Returns null when the string no longer exists; the unvalidated form below is always the
        // prefix plus the uuid.
        boolean exists = translationStringDataSupplier.checkIfTranslationStringExists(this.getUuid());
        if (exists) {
            return asStoredFormWithoutValidation();
        } else {
            return  null;
        }
    }

    @Override
    public String asStoredFormWithoutValidation() {
        return TRANSLATION_STRING_PREFIX + getUuid();
    }

    @Override
    public String getMetricKey() {
        return LITERAL_TRANSLATION_SET_REFERENCE;
    }

    @Override
    public Tree buildInvocation(Args args) {
        // The call shares this reference and its supplier, so it resolves the same string.
        return new TranslationDynamicCall(null, null, this.getSource(), this.getId(), args, this, this.translationStringDataSupplier);
    }

    @Override
    public boolean allowsConstruction() {
        return true;
    }
}
