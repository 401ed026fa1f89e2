/*
 * Lists the chat field heights, using each constant's name as both its value() and its XML text,
 * so fromValue(h.value()) returns h. fromValue relies on valueOf, which throws on unknown or
 * differently cased text and on null.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(name="DocumentsChatFieldHeight", namespace="http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum DocumentsChatFieldHeight implements TalsatraEnum {

	SHORT, MEDIUM, TALL, AUTO;

	@Override
	public String value() {
		return name();
	}

	public static DocumentsChatFieldHeight fromValue(final String source) {
		return valueOf(source);
	}

}
