/*
 * Holds an immutable outcome that can be built only through static factories, each of which fixes
 * the result type and which fields are set. success sets the UI, successWithAction sets the UI and
 * the action, dismissal sets only the action, and error sets the exception and an optional error
 * code. Fields that a factory does not set stay null.
 */
package com.torneno.environments.client.sail;

/**
 * The outcome of one offline reevaluation: the new UI config, the action that ends the form, or
 * the error that stopped it. The result type is read as the name of its ReevaluationResultType.
 */
public class ReevaluationResult {

    /**
     * ACTION carries both a UI and an action, while DISMISSAL carries an action but no UI.
     */
    public enum ReevaluationResultType {
        SUCCESS,
        ACTION,
        DISMISSAL,
        ERROR
    }

    private final ReevaluationResultType resultType;
    private final String ui;
    private final String action;
    private final Exception error;
    private final String errorCode;

    /**
     * Private, so the factories are the only way to pair a result type with its fields.
     */
    private ReevaluationResult(ReevaluationResultType resultType, String ui, String action, Exception error, String errorCode) {
        this.resultType = resultType;
        this.ui = ui;
        this.action = action;
        this.error = error;
        this.errorCode = errorCode;
    }

    public static ReevaluationResult success(String ui) {
        return new ReevaluationResult(ReevaluationResultType.SUCCESS, ui, null, null, null);
    }

    public static ReevaluationResult successWithAction(String ui, String action) {
        return new ReevaluationResult(ReevaluationResultType.ACTION, ui, action, null, null);
    }

    public static ReevaluationResult dismissal(String action) {
        return new ReevaluationResult(ReevaluationResultType.DISMISSAL, null, action, null, null);
    }

    public static ReevaluationResult error(Exception error) {
        // Same as the two-argument form with a null error code.
        return error(error, null);
    }

    public static ReevaluationResult error(Exception error, String errorCode) {
        return new ReevaluationResult(ReevaluationResultType.ERROR, null, null, error, errorCode);
    }

    public String getResultType() {
        // For example, a result built by dismissal gives the string DISMISSAL.
        return resultType.name();
    }

    public String getUi() {
        return ui;
    }

    public String getAction() {
        return action;
    }

    public Exception getError() {
        return error;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
