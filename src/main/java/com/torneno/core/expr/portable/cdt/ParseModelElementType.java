/*
 * Maps each element type constant to a lowercase XML string. That string is stored in value and
 * repeated in XmlEnumValue, and fromValue searches the constants for it.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "ParseModelElementType")
@XmlEnum
@Hidden
public enum ParseModelElementType implements TalsatraEnum {

    @XmlEnumValue("ruleinput")
    RULEINPUT("ruleinput"),

    @XmlEnumValue("listitem")
    LISTITEM("listitem"),

    @XmlEnumValue("dictionaryentry")
    DICTIONARYENTRY("dictionaryentry");

    private final String value;

    private ParseModelElementType(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Scans values() in order with an exact match, so "RULEINPUT" falls through to an
     * IllegalArgumentException carrying the input as its message. null also throws, because
     * String.equals(null) is false.
     */
    public static ParseModelElementType fromValue(String v) {
        for (ParseModelElementType e : values()) {
            if (e.value.equals(v)) {
                return e;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
