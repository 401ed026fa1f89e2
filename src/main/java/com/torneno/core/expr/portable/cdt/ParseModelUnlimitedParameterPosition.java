/*
 * Holds the five values none, all, first, middle and last as lowercase strings. Each string is
 * given both to XmlEnumValue for JAXB and to the constructor for value().
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "ParseModelUnlimitedParameterPosition")
@XmlEnum
@Hidden
public enum ParseModelUnlimitedParameterPosition implements TalsatraEnum {

    @XmlEnumValue("none")
    NONE("none"),

    @XmlEnumValue("all")
    ALL("all"),

    @XmlEnumValue("first")
    FIRST("first"),

    @XmlEnumValue("middle")
    MIDDLE("middle"),

    @XmlEnumValue("last")
    LAST("last");


    /**
     * Set once in the constructor and never changed, so value() and fromValue always see the
     * annotation's text.
     */
    private final String value;

    private ParseModelUnlimitedParameterPosition(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Compares each stored string with equals, so only the exact lowercase text matches. "Last"
     * throws IllegalArgumentException, and so does null, because String.equals(null) is false.
     */
    public static ParseModelUnlimitedParameterPosition fromValue(String v) {
        for (ParseModelUnlimitedParameterPosition e : values()) {
            if (e.value.equals(v)) {
                return e;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
