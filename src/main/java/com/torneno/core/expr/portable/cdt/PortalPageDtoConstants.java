/*
 * Supplies the string keys for the PortalPageDto fields and its qualified XML name, used in place
 * of repeated literals.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class PortalPageDtoConstants {

	public static final String LOCAL_PART = "PortalPageDto";

	/**
	 * Built once from the package namespace URI and LOCAL_PART.
	 */
	public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

	public static final String EXPRS_ARE_EVALUABLE = "exprsAreEvaluable";

	public static final String NAME_EXPR = "nameExpr";

	public static final String OBJECT_UUID = "objectUuid";

	public static final String IS_GROUP = "isGroup";

	public static final String CHILDREN = "children";

	public static final String VISIBILITY_EXPR = "visibilityExpr";

	public static final String DESCRIPTION = "description";

	public static final String AUTO_CONTEXT_UPDATE_ENABLED = "autoContextUpdateEnabled";

	public static final String OBJECT_INPUTS = "objectInputs";

	public static final String PAGE_WIDTH = "pageWidth";

	public static final String OBJECT_TYPE = "objectType";

	/**
	 * UUID and ID are separate keys, "uuid" and "id", so the two fields must not be confused when
	 * reading a record.
	 */
	public static final String UUID = "uuid";

	public static final String ICON = "icon";

	public static final String STATIC_NAME = "staticName";

	public static final String ID = "id";

	public static final String ARE_URL_PARAMS_ENCRYPTED = "areUrlParamsEncrypted";

	public static final String URL_STUB = "urlStub";

	/**
	 * The class has only static members and is never instantiated.
	 */
	private PortalPageDtoConstants() {

	}

}
