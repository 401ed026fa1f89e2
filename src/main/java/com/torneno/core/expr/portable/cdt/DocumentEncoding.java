/*
 * Lists the two document encodings, each carrying the text that value() returns and that fromValue
 * matches exactly and case-sensitively.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlType(name="DocumentEncoding", namespace="http://www.talsatra.com/ae/types/2009")
@XmlEnum
public enum DocumentEncoding implements TalsatraEnum {

	BINARY("BINARY"), @XmlEnumValue("BASE64") BASE_64("BASE64");

	final private String value;

	DocumentEncoding(final String v) {
		value = v;
	}

	@Override
	public String value() {
		return value;
	}

	public static DocumentEncoding fromValue(final String source) {
		for (final DocumentEncoding v : DocumentEncoding.values()) {
			if (v.value.equals(source)) {
				return v;
			}
		}
		// Null or unmatched text, such as "BASE_64" or "base64", gets through the loop and throws.
		throw new IllegalArgumentException(source);
	}
}
