/*
 * Builds an HTML anchor string for a link function. op unwraps the URL, label and new-window flag,
 * replacing a null label or flag with empty and false, and link joins the settings' link root, the
 * configured relative URL and the argument URL into the href. The href, any target and the label
 * are each HTML-escaped with Guava's escaper.
 */
package com.torneno.core.expr.fn.text;

import com.torneno.core.Constants;
import com.torneno.core.Structure;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.fn.PublicSignature;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.SettingsProvider;
import com.torneno.core.structure.StructureTypes;
import com.google.common.collect.Sets;
import com.google.common.html.HtmlEscapers;

import java.util.EnumSet;
import java.util.Set;

public class LinkString extends PublicSignature {

    private final SettingsProvider settingsProvider;
    private final String relativeUrl;
    private final String target;
    private final Type linkType;
    /**
     * Defaults to the low-code platform only; the four-argument constructor replaces it with the
     * given set.
     */
    private Set<EvaluationEnvironmentType> supportedEvaluationEnvironmentTypes = Sets.immutableEnumSet(EnumSet
            .of(EvaluationEnvironmentType.LOW_CODE_PLATFORM));

    public static final String NEW_WINDOW_TARGET = "_blank";
    public static final String DEFAULT_TARGET = "";

    public LinkString(SettingsProvider settingsProvider, Type linkType, String relativeUrl) {
        super(Type.STRING, linkType, Type.STRING, Type.BOOLEAN);
        this.settingsProvider = settingsProvider;
        // Supplies default argument values: none for the URL, an empty label and false for the
        // new-window flag.
        setDefaultParameters(null, Type.STRING.valueOf(DEFAULT_TARGET), Type.BOOLEAN.valueOf(Constants.BOOLEAN_FALSE));
        this.relativeUrl = relativeUrl; 
        // The target is always empty here, so op produces a target attribute only when the
        // new-window flag is set.
        this.target = DEFAULT_TARGET;
        this.linkType = linkType;
    }

    public LinkString(SettingsProvider settingsProvider, Type linkType, String relativeUrl, Set<EvaluationEnvironmentType> supportedEvaluationEnvironmentTypes) {
        this(settingsProvider, linkType, relativeUrl);
        this.supportedEvaluationEnvironmentTypes = supportedEvaluationEnvironmentTypes;
    }

    @Override
    protected Value op(boolean[] a, Value[] v) {
        String url = (String) v[0].getValue();
        // A null URL yields a null string instead of an anchor.
        if (url == null) {
            return Type.STRING.valueOf(null);
        }

        String label = (String) v[1].getValue();
        if (label == null) {
            label = DEFAULT_TARGET;
        }

        // The boolean flag arrives as an Integer; any non-zero value opens a new window.
        Integer newWin = (Integer) v[2].getValue();
        if (newWin == null) {
            newWin = 0;
        }

        return Type.STRING.valueOf(link(url, label, relativeUrl, target, newWin != 0, settingsProvider));
    }

    @Override
    public Structure analyze(StructureBindings context, String[] argNames, Structure... argStructs) {
        return new StructureTypes(Type.STRING, Type.LIST_OF_STRING);
    }

    public static String link(String url, String displayName, String relativeUrl, String target, boolean newWin, SettingsProvider settingsProvider) {
        String root = settingsProvider.getLinkRoot();
        // Plain concatenation with no separator added: root "R", relative URL "p/" and url "a&b"
        // give the href "Rp/a&amp;b".
        String link = root + relativeUrl + url;
        StringBuilder anchor = new StringBuilder("<a href=\"");
        anchor.append(HtmlEscapers.htmlEscaper().escape(link)).append("\"");

        // The new-window flag takes priority over any target passed in.
        if (newWin) {
            anchor.append(" target=\"").append(NEW_WINDOW_TARGET).append("\"");
        } else if (target != null && !DEFAULT_TARGET.equals(target)) {
            anchor.append(" target=\"").append(HtmlEscapers.htmlEscaper().escape(target)).append("\"");
        }

        // An empty or null label falls back to the unescaped link, escaped once on output, so the
        // example above shows the text Rp/a&amp;b.
        if (displayName == null || DEFAULT_TARGET.equals(displayName)) {
            displayName = link;
        }

        anchor.append(">").append(HtmlEscapers.htmlEscaper().escape(displayName)).append("</a>");
        return anchor.toString();
    }

    @Override
    public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
        return supportedEvaluationEnvironmentTypes;
    }

}
