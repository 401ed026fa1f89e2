/*
 * Sorts an exception into a display title and message, plus flags that tell the caller what kind
 * of failure it was, and carries the result across a Parcel. The public factories only choose the
 * caller's fallback title and message, whether the failure came from a form or an action, and an
 * optional button label. The private constructor then tests the throwable against an ordered chain
 * of checks, and the first match decides the text and flags; custom skips this step entirely. The
 * query methods read the flags back, and writeToParcel and the Parcel constructor must list the
 * fields in the same order.
 */
package com.talsatra.android.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.R;
import com.talsatra.android.Throwables2;
import com.talsatra.android.Utils;
import com.talsatra.android.service.ConflictException;
import com.talsatra.android.service.http.ClientOfflineException;
import com.talsatra.android.service.http.InAppBrowserAuthResponseException;
import com.talsatra.android.service.http.MaintenanceWindowException;
import com.fasterxml.jackson.core.JsonProcessingException;

import javax.net.ssl.SSLException;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.ResourceAccessException;

/**
 * A Parcelable version of the {@link Throwable}.
 */
public class ParcelableError implements Parcelable {

    private String errorTitle;
    private String errorMessage;
    /**
     * Set only for an HttpStatusCodeException that reaches the last branch. Otherwise it stays 0,
     * and isStatusCode then returns false for any status.
     */
    private int httpStatusCode;
    private boolean isHttpAuthError;
    private boolean isConnectionError;
    private boolean isInAppBrowserError;
    private boolean isHttpStatusCodeException;
    private boolean isJsonError;
    private boolean requiresPasscode;
    private String tokenUrl;
    private String contextUrl;
    private String actionButtonText;
    private boolean isServerCAUntrusted;
    private boolean isClientOffline;
    private boolean isNotFoundError;
    /**
     * Set only when no specific case matched; isInvalidCertError reads it.
     */
    private boolean isGenericError;

    public static ParcelableError standard(Throwable e, String title, String message, Context context) {
        return new ParcelableError(e, title, message, null, false, false, context);
    }
    /**
     * Marks the failure as coming from a form, so a 406, or a 400, 403 or 404, gets form-specific
     * text; isAction swaps in the action wording.
     */
    public static ParcelableError form(Throwable e, String title, String message, boolean isAction, Context context) {
        return new ParcelableError(e, title, message, null, true, isAction, context);
    }
    public static ParcelableError actionButton(Throwable e, String title, String message, String actionButtonText, Context context) {
        return new ParcelableError(e, title, message, actionButtonText, false, false, context);
    }
    public static ParcelableError custom(String title, String message) {
        // No throwable is sorted here, so every flag is false and httpStatusCode is 0.
        return new ParcelableError(title, message);
    }

    private ParcelableError(String title, String message) {
        this.errorMessage = message;
        this.errorTitle = title;
    }

    /**
     * Sets default title and error message values for connection and auth errors.
     *
     * @param throwable the exception
     */
    private ParcelableError(Throwable throwable, String title, String message, String actionButtonText, boolean isForm, boolean isAction, final Context context) {
        this.actionButtonText = actionButtonText;
        // Branch order decides the result: a throwable that matches several checks takes the
        // first. For example, a maintenance exception never reaches the timeout or connection
        // checks.
        if (throwable instanceof MaintenanceWindowException) {
            // A maintenance window is reported through the HTTP auth flag, with the maintenance
            // message the exception carries.
            isHttpAuthError = true;
            errorTitle = context.getString(R.string.maint_window_dialog_title);
            errorMessage = ((MaintenanceWindowException) throwable).getMaintenanceMessage();
        } else if (throwable instanceof InAppBrowserAuthResponseException) {
            // Only the two URLs are kept; the title and message stay null, so callers rely on
            // isInAppBrowserError to handle this case.
            isInAppBrowserError = true;
            InAppBrowserAuthResponseException popupException = (InAppBrowserAuthResponseException) throwable;
            tokenUrl = popupException.getTokenUrl();
            contextUrl = popupException.getContextUrl();
        } else if (Throwables2.isSSLHandshakeException(throwable)) {
            isServerCAUntrusted = true;
            errorTitle = context.getString(R.string.server_error_title);
            errorMessage = context.getString(R.string.untrusted_server_ca);
        } else if (throwable.getCause() instanceof ClientOfflineException) {
            isClientOffline = true;
            errorMessage = context.getString(R.string.offline_error_body);
            errorTitle = context.getString(R.string.offline_error_title);
        } else if (Throwables2.isTimeoutException(throwable)) {
            errorMessage = context.getString(R.string.server_timeout);
            errorTitle = context.getString(R.string.server_timeout_title);
        } else if (Throwables2.isConflictException(throwable)) {
            // The cast requires the throwable itself to be a ConflictException whenever
            // isConflictException returns true.
            ConflictException conflict = (ConflictException)throwable;
            requiresPasscode = conflict.requiresPasscode();
            errorMessage = throwable.getMessage();
            errorTitle = conflict.getTitle();
        } else if (Throwables2.isConnectionException(throwable)) {
            isConnectionError = true;
            errorMessage = context.getString(R.string.unknown_host);
            errorTitle = context.getString(R.string.server_error_title);
        } else {
            if (throwable instanceof ResourceAccessException) {
                Throwable baseException = throwable.getCause();
                // An SSL cause is reported as an invalid certificate and returns before any flag
                // is set.
                if (baseException instanceof SSLException) {
                    errorMessage = context.getString(R.string.invalid_ssl_certificate);
                    errorTitle = context.getString(R.string.authentication_failed_title);
                    return;
                }
                // A JSON cause is flagged for every caller, but only forms stop here with the
                // not-displayable text; others go on to the checks below.
                if (baseException instanceof JsonProcessingException) {
                    isJsonError = true;
                    if (isForm) {
                        errorTitle = context.getString(R.string.form_not_displayable_title);
                        errorMessage = context.getString(R.string.form_not_displayable_message);
                        return;
                    }
                }
            }
            // Remaining resource access errors fall through to the checks below
            if (throwable instanceof TalsatraServerException) {
                TalsatraServerException exception = (TalsatraServerException) throwable;
                // The server's own title and message are used unless blank, in which case the
                // caller's fallback is used.
                errorTitle = !Utils.isStringBlank(exception.getTitle()) ? exception.getTitle() : title;
                errorMessage = !Utils.isStringBlank(exception.getMessage()) ? exception.getMessage() : message;
            } else if (throwable instanceof InvalidComponentConfigurationException) {
                InvalidComponentConfigurationException invalidComponentConfigurationException = (InvalidComponentConfigurationException) throwable;
                errorTitle = title;
                if (!Utils.isStringBlank(invalidComponentConfigurationException.getComponentLabel())) {
                    // The component label fills the format argument of the message string.
                    errorMessage = String.format(context.getString(R.string.invalid_component_configuration_message), invalidComponentConfigurationException.getComponentLabel());
                } else {
                    errorMessage = context.getString(R.string.invalid_component_configuration_message_no_label);
                }
            } else if (throwable instanceof FormNotMobileException || (isForm && Throwables2.isStatusCode(throwable, HttpStatus.NOT_ACCEPTABLE))) {
                errorMessage = context.getString(isAction ? R.string.action_not_mobile_enabled_message : R.string.form_not_available_message);
                errorTitle = context.getString(isAction ? R.string.action_not_available_title : R.string.form_not_available_title);
            } else {
                // The status is recorded before any text is chosen, so the 400, 403, 404 and 423
                // cases below keep their code for isStatusCode.
                if (throwable instanceof HttpStatusCodeException) {
                    HttpStatus status = ((HttpStatusCodeException) throwable).getStatusCode();
                    isHttpStatusCodeException = true;
                    httpStatusCode = status.value();
                }
                if (throwable instanceof OfflineEvaluatorInitializationException) {
                    errorTitle = context.getString(R.string.offline_evaluator_error_title);
                    errorMessage = context.getString(R.string.offline_evaluator_error_body);
                } else if (isForm && Throwables2.isStatusCode(throwable, HttpStatus.BAD_REQUEST, HttpStatus.NOT_FOUND, HttpStatus.FORBIDDEN)) {
                    errorTitle = context.getString(isAction ? R.string.action_not_available_title : R.string.task_not_available_title);
                    errorMessage = context.getString(isAction ? R.string.action_not_available_message : R.string.task_deleted_or_accepted);
                } else if (Throwables2.isStatusCode(throwable, HttpStatus.NOT_FOUND)) {
                    errorMessage = context.getString(R.string.unknown_host);
                    errorTitle = context.getString(R.string.server_error_title);
                    isNotFoundError = true;
                } else if (Throwables2.isStatusCode(throwable, HttpStatus.LOCKED)) {
                    errorTitle = context.getString(R.string.limited_collaboration_title);
                    errorMessage = context.getString(R.string.limited_collaboration_message);
                } else {
                    // Only this last case sets isGenericError, and it uses the caller's title and
                    // message.
                    isGenericError = true;
                    errorMessage = message;
                    errorTitle = title;
                }
            }
        }
    }

    public boolean isClientOffline() {
        return isClientOffline;
    }

    public String getActionButtonText() {
        return actionButtonText;
    }

    public String getTitle() {
        return errorTitle;
    }

    public String getMessage() {
        return errorMessage;
    }

    public boolean isHttpAuthenticationError() {
        return isHttpAuthError;
    }

    public boolean isConnectionError() {
        return isConnectionError;
    }

    public boolean isInAppBrowserError() {
        return isInAppBrowserError;
    }

    public boolean requiresPasscode() {
        return requiresPasscode;
    }

    public boolean isAuthenticationError() {
        // Authentication errors are the in-app browser ones only; the maintenance auth flag is
        // kept apart from them.
        return isInAppBrowserError();
    }

    public boolean isInvalidCertError(TalsatraConfigurations talsatraConfigurations) {
        // True only when certificate-based auth is enabled and the failure fell through to generic
        // text or a plain 404, for example a 500 on a request that is not a form.
        return talsatraConfigurations.isCertificateBasedAuthEnabled() && (isGenericError || isNotFoundError);
    }

    public boolean isServerCAUntrustedError() {
        return isServerCAUntrusted;
    }

    public boolean isJsonError() { return isJsonError; }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public boolean isHttpStatusCodeException() {
        return isHttpStatusCodeException;
    }

    public String getTokenUrl() {
        return tokenUrl;
    }

    public String getContextUrl() {
        return contextUrl;
    }

    public boolean isStatusCode(HttpStatus... expectedStatuses) {
        // Example: with a stored 404 and the arguments BAD_REQUEST and NOT_FOUND, this returns
        // true; with no arguments it returns false.
        if (!isHttpStatusCodeException) {
            return false;
        }

        for (int i = 0; i < expectedStatuses.length; i++) {
            if (expectedStatuses[i].value() == httpStatusCode) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads must follow the write order, with booleans stored as 1 or 0. actionButtonText,
     * isServerCAUntrusted, isClientOffline, isNotFoundError and isGenericError are parcelled
     * after contextUrl.
     */
    private ParcelableError(Parcel in) {
        errorTitle = in.readString();
        errorMessage = in.readString();
        httpStatusCode = in.readInt();
        // Any positive int reads as true.
        isHttpAuthError = in.readInt() > 0;
        isConnectionError = in.readInt() > 0;
        isInAppBrowserError = in.readInt() > 0;
        isHttpStatusCodeException = in.readInt() > 0;
        isJsonError = in.readInt() > 0;
        requiresPasscode = in.readInt() > 0;
        tokenUrl = in.readString();
        contextUrl = in.readString();
        actionButtonText = in.readString();
        isServerCAUntrusted = in.readInt() > 0;
        isClientOffline = in.readInt() > 0;
        isNotFoundError = in.readInt() > 0;
        isGenericError = in.readInt() > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in the order the Parcel constructor reads them. A field added here must be
        // read at the same position there, or every later field is misread.
        dest.writeString(errorTitle);
        dest.writeString(errorMessage);
        dest.writeInt(httpStatusCode);
        dest.writeInt(isHttpAuthError ? 1 : 0);
        dest.writeInt(isConnectionError ? 1 : 0);
        dest.writeInt(isInAppBrowserError ? 1 : 0);
        dest.writeInt(isHttpStatusCodeException ? 1 : 0);
        dest.writeInt(isJsonError ? 1 : 0);
        dest.writeInt(requiresPasscode ? 1 : 0);
        dest.writeString(tokenUrl);
        dest.writeString(contextUrl);
        dest.writeString(actionButtonText);
        dest.writeInt(isServerCAUntrusted ? 1 : 0);
        dest.writeInt(isClientOffline ? 1 : 0);
        dest.writeInt(isNotFoundError ? 1 : 0);
        dest.writeInt(isGenericError ? 1 : 0);
    }

    public static final Parcelable.Creator<ParcelableError> CREATOR = new Parcelable.Creator<ParcelableError>() {

        @Override
        public ParcelableError createFromParcel(Parcel source) {
            return new ParcelableError(source);
        }

        @Override
        public ParcelableError[] newArray(int size) {
            return new ParcelableError[size];
        }

    };
}
