/*
 * Holds the qualified XML name of the ExprDesignerAppLayout type and the string names of its
 * properties; the class is final with a private constructor, so it is never instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ExprDesignerAppLayoutConstants {

    public static final String LOCAL_PART = "ExprDesignerAppLayout";
    /**
     * Derived from LOCAL_PART, so the local part of QNAME and the LOCAL_PART string cannot drift
     * apart.
     */
    public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
    public static final String ACTIONS = "actions";
    public static final String EMPTY_MESSAGE = "emptyMessage";
    public static final String TEMPLATE_ID = "templateId";
    public static final String HEADER_CONTENT = "headerContent";
    public static final String IN_DESIGN_VIEW = "inDesignView";
    public static final String COPILOT_CONTENT = "copilotContent";
    public static final String LIVE_VIEW_CONTENT = "liveViewContent";
    public static final String PALETTE_CONTENT = "paletteContent";
    public static final String DATA_PANE_CONTENT = "dataPaneContent";
    public static final String EXPRESSION_PANE_CONTENT = "expressionPaneContent";
    public static final String LOCAL_VARIABLES_CONTENT = "localVariablesContent";

    /**
     * The names from here down are plain strings like those above; the blank line only groups them
     * and changes nothing at runtime.
     */
    public static final String SHOULD_INITIALLY_COLLAPSE_COPILOT_PANE = "shouldInitiallyCollapseCopilotPane";
    public static final String HAS_EMPTY_EXPRESSION = "hasEmptyExpression";
    public static final String SHOULD_SHOW_RIGHT_PANE = "shouldShowRightPane";
    public static final String TEMPO_STYLE = "tempoStyle";

    private ExprDesignerAppLayoutConstants() {}
}
