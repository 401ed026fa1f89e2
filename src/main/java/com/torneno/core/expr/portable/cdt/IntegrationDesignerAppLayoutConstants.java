/*
 * Holds the qualified XML name of the IntegrationDesignerAppLayout type and the names of its five
 * pane and action properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class IntegrationDesignerAppLayoutConstants {
    public static final String LOCAL_PART = "IntegrationDesignerAppLayout";
    public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
    public static final String ACTIONS = "actions";
    public static final String HEADER_CONTENT = "headerContent";
    /**
     * "dataPaneContent" and "headerContent" equal constants in the other designer layout classes;
     * "configurationPaneContent" and "smartTestPaneContent" belong to this class only.
     */
    public static final String DATA_PANE_CONTENT = "dataPaneContent";
    public static final String CONFIGURATION_PANE_CONTENT = "configurationPaneContent";
    public static final String SMART_TEST_PANE_CONTENT = "smartTestPaneContent";

    private IntegrationDesignerAppLayoutConstants() {
    }
}
