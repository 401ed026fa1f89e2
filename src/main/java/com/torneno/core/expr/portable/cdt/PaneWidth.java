/*
 * Enumerates the pane width options bound for JAXB, with the constant name as the XML text.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "PaneWidth")
@XmlEnum
@Hidden
public enum PaneWidth implements TalsatraEnum {
    AUTO,
    EXTRA_NARROW,
    NARROW,
    NARROW_PLUS,
    MEDIUM,
    MEDIUM_PLUS,
    WIDE,
    WIDE_PLUS,
    DESIGNER_NAVIGATION,
    NAVIGATION,
    DESIGNER_DETAILS,
    DETAILS,
    NAV_DESIGNER;

    public String value() {
        return name();
    }

    /**
     * Delegates to valueOf, so "NARROW" returns NARROW, while "narrow" or any unknown text throws
     * IllegalArgumentException.
     */
    public static PaneWidth fromValue(String v) {
        return valueOf(v);
    }
}
