package com.allelor.module_commons.utils.validation;

/**
 * Base of the result events: success, or a failure carrying either a message or the field
 * errors of a 422 answer. For a validation failure getErrorMsg() holds the field errors joined
 * (or the answer's own message when it lists none), so it is set on every failure built from a
 * ValidationError.
 */
public class ErrorEvent {

    private final boolean success;
    private final String errorMsg;
    private final ValidationError validationError;

    /**
     * Plain defaults: not successful, no message, no validation error.
     */
    public ErrorEvent() {
        this(false);
    }

    public ErrorEvent(boolean success) {
        this(success, (String) null);
    }

    public ErrorEvent(boolean success, String errorMsg) {
        this.success = success;
        this.errorMsg = errorMsg;
        this.validationError = null;
    }

    public ErrorEvent(boolean success, ValidationError validationError) {
        this.success = success;
        this.validationError = validationError;
        this.errorMsg = ValidationUtils.compileApiValidationErrors(validationError);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ValidationError getValidationError() {
        return validationError;
    }
}
