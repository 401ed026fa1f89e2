package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ProcessMiningDurationUnitOption.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ProcessMiningDurationUnitOption">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="YEARS"/>
 *     &lt;enumeration value="MONTHS"/>
 *     &lt;enumeration value="WEEKS"/>
 *     &lt;enumeration value="DAYS"/>
 *     &lt;enumeration value="HOURS"/>
 *     &lt;enumeration value="MINUTES"/>
 *     &lt;enumeration value="SECONDS"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Hidden
@XmlType(name = "ProcessMiningDurationUnitOption", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum ProcessMiningDurationUnitOption implements TalsatraEnum {
    /**
     * Declared from largest to smallest unit, so ordinal() and compareTo follow that order.
     */
    YEARS,
    MONTHS,
    WEEKS,
    DAYS,
    HOURS,
    MINUTES,
    SECONDS;

    @Override
    public String value() {
        // The wire value is the constant name, matching the schema enumeration above.
        return name();
    }

    /**
     * Case-sensitive lookup; an unknown name throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static ProcessMiningDurationUnitOption fromValue(String v) {
        return valueOf(v);
    }
}
