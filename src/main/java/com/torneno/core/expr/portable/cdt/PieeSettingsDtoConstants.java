/*
 * Gives the string keys for each field of the PieeSettingsDto type and its qualified XML name, so
 * callers name those fields through one spelling. The keys include endpoint and client fields, a
 * group of keys ending in Attr, numbered custom field keys and created or updated audit fields.
 * Their declaration order is arbitrary and has no effect.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Final with a private constructor, so only static constants remain. The QName is built once when
 * the class initializes, while each String is inlined into callers at compile time.
 */
public final class PieeSettingsDtoConstants {

	public static final String LOCAL_PART = "PieeSettingsDto";

	public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

	public static final String USERNAME_ATTR = "usernameAttr";

	/**
	 * Holds only the field name "clientSecret" and no value. The field's content lives in whatever
	 * record is read with this key.
	 */
	public static final String CLIENT_SECRET = "clientSecret";

	/**
	 * The custom field keys run from 1 to 10 but are declared out of order, so each one must be
	 * found by name. Each follows the pattern customfieldNAttr, as in customfield6Attr.
	 */
	public static final String CUSTOMFIELD6_ATTR = "customfield6Attr";

	public static final String USER_DATA_ENDPOINT = "userDataEndpoint";

	public static final String CUSTOMFIELD1_ATTR = "customfield1Attr";

	public static final String CUSTOMFIELD7_ATTR = "customfield7Attr";

	public static final String TOKEN_ENDPOINT = "tokenEndpoint";

	public static final String ADDRESS1_ATTR = "address1Attr";

	public static final String CREATED_TS = "createdTs";

	public static final String AUTO_UPDATE_USERS = "autoUpdateUsers";

	public static final String GROUPTYPE_UUID = "grouptypeUuid";

	public static final String OFFICE_PHONE_ATTR = "officePhoneAttr";

	public static final String NICKNAME_ATTR = "nicknameAttr";

	public static final String HOME_PHONE_ATTR = "homePhoneAttr";

	public static final String COUNTRY_ATTR = "countryAttr";

	public static final String CUSTOMFIELD4_ATTR = "customfield4Attr";

	public static final String FRIENDLY_NAME = "friendlyName";

	public static final String TALSATRA_GROUP_ATTRIBUTE_NAME = "talsatraGroupAttributeName";

	public static final String CUSTOMFIELD5_ATTR = "customfield5Attr";

	public static final String CLIENT_ID = "clientId";

	public static final String ADDRESS3_ATTR = "address3Attr";

	public static final String EMAIL_ATTR = "emailAttr";

	public static final String LAST_NAME_ATTR = "lastNameAttr";

	public static final String CREATED_BY = "createdBy";

	public static final String CUSTOMFIELD2_ATTR = "customfield2Attr";

	public static final String CITY_ATTR = "cityAttr";

	public static final String CUSTOMFIELD3_ATTR = "customfield3Attr";

	public static final String AUTO_CREATE_USERS = "autoCreateUsers";

	public static final String ZIP_CODE_ATTR = "zipCodeAttr";

	public static final String ADDRESS2_ATTR = "address2Attr";

	public static final String CUSTOMFIELD10_ATTR = "customfield10Attr";

	public static final String FIRST_NAME_ATTR = "firstNameAttr";

	public static final String AUTHORIZATION_ENDPOINT = "authorizationEndpoint";

	public static final String UPDATED_BY = "updatedBy";

	public static final String ALLOW_LOWERCASE_USERNAME = "allowLowercaseUsername";

	public static final String MOBILE_PHONE_ATTR = "mobilePhoneAttr";

	public static final String AUTO_UPDATE_USER_GROUPS = "autoUpdateUserGroups";

	public static final String STATE_ATTR = "stateAttr";

	public static final String UPDATED_TS = "updatedTs";

	public static final String AUTHENTICATION_GROUP_UUID = "authenticationGroupUuid";

	public static final String ID = "id";

	public static final String CUSTOMFIELD9_ATTR = "customfield9Attr";

	public static final String CUSTOMFIELD8_ATTR = "customfield8Attr";

	/**
	 * Prevents instantiation of this constants-only holder.
	 */
	private PieeSettingsDtoConstants() {

	}

}
