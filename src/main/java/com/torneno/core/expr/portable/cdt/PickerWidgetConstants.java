/*
 * Holds the string keys for the fields of the PickerWidget type plus its qualified XML name. Code
 * that reads or builds such a record uses these keys instead of literals, and nothing here ties a
 * key to an actual field.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class PickerWidgetConstants {

	public static final String LOCAL_PART = "PickerWidget";

	/**
	 * Made from the namespace URI shared across this package and from LOCAL_PART, so both strings
	 * determine the name that callers match on.
	 */
	public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

	public static final String DISABLED = "disabled";

	public static final String DISABLE_SEARCH = "disableSearch";

	public static final String SUGGESTIONS = "suggestions";

	public static final String SEARCHING_LABEL = "searchingLabel";

	/**
	 * The keys are compile-time constants copied into the classes that use them, so changing one
	 * requires recompiling those classes.
	 */
	public static final String VALUE = "value";

	public static final String LOADING_LABEL = "loadingLabel";

	public static final String ACTIONS = "actions";

	public static final String MAX_SELECTIONS = "maxSelections";

	public static final String WIDTH = "width";

	public static final String SUGGEST_WITHOUT_SEARCH_TEXT = "suggestWithoutSearchText";

	public static final String ACCESSIBILITY_TEXT = "accessibilityText";

	public static final String READ_ONLY = "readOnly";

	public static final String IMAGE_SIZE = "imageSize";

	public static final String SAVE_INTO = "saveInto";

	public static final String FORCE_FOCUS = "forceFocus";

	public static final String NUM_SUGGESTIONS_HINT = "numSuggestionsHint";

	public static final String PLACEHOLDER = "placeholder";

	public static final String REQUIRED = "required";

	public static final String NESTED_CHOICES_ENDPOINT_PAYLOAD = "nestedChoicesEndpointPayload";

	public static final String NO_RESULTS_LABEL = "noResultsLabel";

	public static final String INLINE_CHOICES = "inlineChoices";

	public static final String SELECTED_TOKENS_HINT = "selectedTokensHint";

	public static final String NESTED_CHOICES_ENDPOINT_URL = "nestedChoicesEndpointUrl";

	public static final String VALIDATIONS = "validations";

	public static final String IMAGE_STYLE = "imageStyle";

	/**
	 * Private, so the holder is never instantiated, and its constants are reached statically.
	 */
	private PickerWidgetConstants() {

	}

}
