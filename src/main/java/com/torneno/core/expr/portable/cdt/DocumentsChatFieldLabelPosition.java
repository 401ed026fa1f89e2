/*
 * Lists the two label positions, ABOVE and COLLAPSED, using each constant's name as both its
 * value() and its XML text. fromValue turns that text back through valueOf, which throws on any
 * other string.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(name="DocumentsChatFieldLabelPosition", namespace="http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum DocumentsChatFieldLabelPosition implements TalsatraEnum {

	ABOVE, COLLAPSED;

	@Override
	public String value() {
		return name();
	}

	public static DocumentsChatFieldLabelPosition fromValue(final String source) {
		return valueOf(source);
	}

}
