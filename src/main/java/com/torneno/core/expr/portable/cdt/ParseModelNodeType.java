/*
 * Ties each node type constant to a lowercase string that JAXB uses through XmlEnumValue and that
 * value() returns. The constructor argument must equal the annotation for value() to match the XML
 * form.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "ParseModelNodeType")
@XmlEnum
@Hidden
public enum ParseModelNodeType implements TalsatraEnum {

    @XmlEnumValue("positional")
    POSITIONAL("positional"),

    @XmlEnumValue("keyworded")
    KEYWORDED("keyworded"),

    @XmlEnumValue("literal")
    LITERAL("literal"),

    @XmlEnumValue("expression")
    EXPRESSION("expression"),

    @XmlEnumValue("id")
    ID("id");


    /**
     * Holds the text given to the constructor, which is the only string that value and fromValue
     * compare against.
     */
    private final String value;

    private ParseModelNodeType(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Returns ID for "id", while "ID" or null matches no constant and throws
     * IllegalArgumentException.
     */
    public static ParseModelNodeType fromValue(String v) {
        for (ParseModelNodeType e : values()) {
            if (e.value.equals(v)) {
                return e;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
