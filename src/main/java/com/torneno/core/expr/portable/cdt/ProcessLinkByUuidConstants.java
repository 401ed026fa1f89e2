/*
 * Holds the qualified XML name of the ProcessLinkByUuid type and the string keys of its four
 * fields, as static constants that are never instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessLinkByUuidConstants {
public static final String LOCAL_PART = "ProcessLinkByUuid";
/**
 * Built from the shared namespace and LOCAL_PART, so changing either changes the type's identity.
 */
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String LABEL = "label";
public static final String TOOLTIP = "tooltip";
public static final String ACTIONS = "actions";
public static final String UUID = "uuid";
  private ProcessLinkByUuidConstants() {}
}
