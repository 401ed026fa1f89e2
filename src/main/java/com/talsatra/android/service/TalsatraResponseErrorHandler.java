/*
 * Maps error HTTP responses to specific exceptions before falling back to the default handling.
 * For a 401, a maintenance header is checked first, then the body's reauth URLs, then one specific
 * error code with a title and message. Any other 401 becomes a client error. Other statuses with a
 * null body raise an exception chosen by status series, and the rest go to the superclass.
 */
package com.talsatra.android.service;

import com.talsatra.android.Json;
import com.talsatra.android.Utils;
import com.talsatra.android.service.http.InAppBrowserAuthResponseException;
import com.talsatra.android.service.http.MaintenanceWindowException;
import com.talsatra.android.service.http.RestrictedServerAccessException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestClientException;

import timber.log.Timber;

/**
 * Handles Talsatra-specific 401 and 409 responses:
 * - 401 may signal a maintenance window, in-app browser reauth or restricted server access
 * - 409 is turned into a ConflictException
 */
public class TalsatraResponseErrorHandler extends DefaultResponseErrorHandler {

	private static final String KEY_MESSAGE = "message";
	private static final String KEY_TITLE = "title";
	private static final String KEY_ERROR_CODE = "error";

	public static final String KEY_CONTEXT_URL = "contextUrl";
	public static final String KEY_TOKEN_URL = "tokenUrl";
	public static final String IAB_REAUTH_MESSAGE = "Reauthenticating user";

	/**
	 * Header carrying the maintenance window message on 401 responses
	 */
	static final String MAINT_WINDOW_HEADER_KEY = "X-Talsatra-Maint-Window-Message";

	@Override
	public void handleError(ClientHttpResponse response) throws IOException {
		HttpStatus statusCode = response.getStatusCode();
		if (statusCode == HttpStatus.UNAUTHORIZED) {
			HttpHeaders headers = response.getHeaders();
			// The header is checked before the body, so a maintenance 401 is raised without
			// reading or parsing the body.
			String maintWindowMessage = headers.getFirst(TalsatraResponseErrorHandler.MAINT_WINDOW_HEADER_KEY);
			if (maintWindowMessage != null) {
				throw new MaintenanceWindowException(maintWindowMessage);
			}

			HashMap<String, String> jsonObjects = getValuesFromJson(response, KEY_MESSAGE, KEY_TITLE, KEY_ERROR_CODE,
							TalsatraResponseErrorHandler.KEY_CONTEXT_URL, TalsatraResponseErrorHandler.KEY_TOKEN_URL);
			String contextUrl = jsonObjects.get(TalsatraResponseErrorHandler.KEY_CONTEXT_URL); // used for in-talsatra-browser reauth
			String tokenUrl = jsonObjects.get(TalsatraResponseErrorHandler.KEY_TOKEN_URL); // used for in-talsatra-browser reauth
			// Both URLs must be non-blank; one alone falls through to the later checks.
			if (!Utils.isStringBlank(contextUrl) && !Utils.isStringBlank(tokenUrl)) {
				throw new InAppBrowserAuthResponseException(contextUrl, tokenUrl, IAB_REAUTH_MESSAGE);
			}
			String errorTitle = jsonObjects.get(KEY_TITLE);
			String errorMessage = jsonObjects.get(KEY_MESSAGE);
			String errorCode = jsonObjects.get(KEY_ERROR_CODE);
			// The restricted-access exception needs this exact code plus a non-blank title and
			// message.
			if (!Utils.isStringBlank(errorCode) && errorCode.equals("APNX-1-4187-010") && !Utils.isStringBlank(errorTitle) && !Utils.isStringBlank(errorMessage)) {
				throw new RestrictedServerAccessException(errorTitle, errorMessage);
			}

			// The message here is null when the body lacked it or could not be parsed.
			throw new HttpClientErrorException(HttpStatus.UNAUTHORIZED, errorMessage);
		} else if (statusCode == HttpStatus.CONFLICT) {
			HashMap<String, String> jsonObjects = getValuesFromJson(response, KEY_MESSAGE, KEY_ERROR_CODE, KEY_TITLE);
			// Any of the three fields may be null when the body lacks it or fails to parse.
			throw new ConflictException(jsonObjects.get(KEY_TITLE), jsonObjects.get(KEY_MESSAGE), jsonObjects.get(KEY_ERROR_CODE));
		}

		// With no body, the exception is built from the status line alone; the charset is null
		// when the response has no content type.
		if (response.getBody() == null) {
			MediaType contentType = response.getHeaders().getContentType();
			Charset charSet = contentType != null ? contentType.getCharSet() : null;
			switch (statusCode.series()) {
				case CLIENT_ERROR:
					throw new HttpClientErrorException(statusCode, response.getStatusText(), null, charSet);
				case SERVER_ERROR:
					throw new HttpServerErrorException(statusCode, response.getStatusText(), null, charSet);
				default:
					throw new RestClientException("Unknown status code [" + statusCode + "]");
			}
		}

		// Responses whose body is present and whose status is neither 401 nor 409 get the default
		// Spring handling.
		super.handleError(response);
	}

	private HashMap<String, Object> getJsonMapFromResponse(ClientHttpResponse response) throws IOException {
		// Parses the whole body as a JSON object into a map using the shared mapper.
		return Json.m().readValue(response.getBody(), Json.MAP_TYPE_REFERENCE);
	}

	/**
	 * Requested keys that are found map to their string value, absent keys to null. A parse
	 * failure is logged and yields an empty map, and a non-string value stops the loop, leaving
	 * the later keys out.
	 */
	private HashMap<String, String> getValuesFromJson(ClientHttpResponse response, String ...keys) {
		HashMap<String, String> map = new HashMap<>();
		try {
			HashMap<String, Object> jsonMap = getJsonMapFromResponse(response);
			for (String key : keys) {
				map.put(key, (String) jsonMap.get(key));
			}
		} catch (Exception e) {
			Timber.e(e, "Could not extract JSON object from response. No detailed error information will be available.");
		}
		return map;
	}
}
