package com.allelor.module_commons.utils.validation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Client-side form checks and the text of server validation errors. Each validator returns null
 * when the value is valid, else the message to show.
 */
public final class ValidationUtils {

    static final String REQUIRED = "Required Field*";

    private ValidationUtils() {
    }

    public static String validateEmail(Context context, String email) {
        if (TextUtils.isEmpty(email) || email.trim().isEmpty()) {
            return REQUIRED;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            return "Please enter a valid email address.";
        }
        return null;
    }

    /**
     * @param confirmation the repeated password, or null when the form has no confirmation field
     * @param minLength    the least number of characters the password must have
     */
    public static String validatePassword(Context context, String password, String confirmation,
                                          int minLength) {
        if (TextUtils.isEmpty(password)) {
            return REQUIRED;
        }
        if (password.length() < minLength) {
            return "Password must be at least " + minLength + " characters.";
        }
        if (confirmation != null && !password.equals(confirmation)) {
            return "Passwords do not match.";
        }
        return null;
    }

    /**
     * Joins every field message of a 422 answer, one per line. Falls back to the answer's own
     * message when it lists no field errors.
     */
    public static String compileApiValidationErrors(ValidationError validationError) {
        if (validationError == null) return null;
        List<String> messages = new ArrayList<>();
        Map<String, List<String>> allErrors = validationError.getAllErrors();
        if (allErrors != null) {
            for (List<String> fieldMessages : allErrors.values()) {
                addAll(messages, fieldMessages);
            }
        } else {
            Validations v = validationError.getValidations();
            if (v != null) {
                addAll(messages, v.getEmail());
                addAll(messages, v.getPassword());
                addAll(messages, v.getFirstName());
                addAll(messages, v.getLastName());
                addAll(messages, v.getUsername());
                addAll(messages, v.getPhone());
            }
        }
        if (messages.isEmpty()) {
            String message = validationError.getMessage();
            return TextUtils.isEmpty(message) ? "The given data was invalid." : message;
        }
        return TextUtils.join("\n", messages);
    }

    private static void addAll(List<String> messages, List<String> fieldMessages) {
        if (fieldMessages == null) return;
        for (String message : fieldMessages) {
            if (!TextUtils.isEmpty(message) && !messages.contains(message)) messages.add(message);
        }
    }
}
