/*
 * Enumerates the pane background options for JAXB. value returns name() and fromValue uses
 * valueOf, so the XML text is the exact, case-sensitive constant name, such as PLUM_SCHEME.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "PaneBackgroundColor")
@XmlEnum
@Hidden
public enum PaneBackgroundColor implements TalsatraEnum {
    WHITE,
    GRAY,
    TRANSPARENT,
    CHARCOAL_SCHEME,
    NAVY_SCHEME,
    PLUM_SCHEME;

    public String value() {
        return name();
    }

    public static PaneBackgroundColor fromValue(String v) {
        return valueOf(v);
    }
}
