package com.allelor.module_commons.utils.validation;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Body of a 422 answer: {"message": "...", "errors": {"field": ["msg", ...], ...}}.
 * The fields the screens show one by one are read through getValidations(); every field's
 * messages, in the answer's order, are kept in allErrors when ApiErrorUtil parsed the body.
 */
public class ValidationError {

    private String message;

    @SerializedName("errors")
    private Validations validations;

    /**
     * Every field of "errors" with its messages, filled by ApiErrorUtil (not by Gson).
     */
    private transient Map<String, List<String>> allErrors;

    public String getMessage() {
        return message;
    }

    public Validations getValidations() {
        return validations;
    }

    public Map<String, List<String>> getAllErrors() {
        return allErrors;
    }

    public void setAllErrors(Map<String, List<String>> allErrors) {
        this.allErrors = allErrors;
    }
}
