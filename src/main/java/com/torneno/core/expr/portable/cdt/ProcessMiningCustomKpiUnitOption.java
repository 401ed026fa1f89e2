package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ProcessMiningCustomKpiUnitOption.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ProcessMiningCustomKpiUnitOption">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AUTOMATIC"/>
 *     &lt;enumeration value="DAYS_AND_HOURS"/>
 *     &lt;enumeration value="HOURS_AND_MINUTES"/>
 *     &lt;enumeration value="MINUTES_AND_SECONDS"/>
 *     &lt;enumeration value="WEEKS_AND_DAYS"/>
 *     &lt;enumeration value="MONTHS_AND_WEEKS"/>
 *     &lt;enumeration value="YEARS_AND_MONTHS"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Hidden
@XmlType(name = "ProcessMiningCustomKpiUnitOption", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum ProcessMiningCustomKpiUnitOption implements TalsatraEnum {
    AUTOMATIC,
    DAYS_AND_HOURS,
    HOURS_AND_MINUTES,
    MINUTES_AND_SECONDS,
    WEEKS_AND_DAYS,
    MONTHS_AND_WEEKS,
    YEARS_AND_MONTHS;

    @Override
    public String value() {
        // The serialized value is the constant name, so each constant must keep the exact spelling
        // listed in the schema above.
        return name();
    }

    /**
     * Case-sensitive; valueOf throws IllegalArgumentException for an unknown name and
     * NullPointerException for null.
     */
    public static ProcessMiningCustomKpiUnitOption fromValue(String v) {
        return valueOf(v);
    }
}
