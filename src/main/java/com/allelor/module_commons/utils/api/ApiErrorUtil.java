package com.allelor.module_commons.utils.api;

import com.allelor.module_commons.utils.validation.ValidationError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reads Laravel-style error bodies: {"message": "...", "errors": {"field": ["msg", ...]}}.
 * Methods return null when there is nothing usable to show (the caller then shows a generic
 * message), and parseException returns "NETWORK_ERROR" for transport failures.
 */
public final class ApiErrorUtil {

    public static final String NETWORK_ERROR = "NETWORK_ERROR";

    private static final Gson GSON = new Gson();

    private ApiErrorUtil() {
    }

    /**
     * Parses a 422 body. Returns null when the body is missing or is not a JSON object. The
     * returned error always has a (possibly empty) Validations.
     */
    public static ValidationError getValidationError(ResponseBody errorBody) {
        JsonObject json = readObject(errorBody);
        if (json == null) return null;

        Map<String, List<String>> allErrors = new LinkedHashMap<>();
        JsonObject errors = new JsonObject();
        JsonElement rawErrors = json.get("errors");
        if (rawErrors != null && rawErrors.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : rawErrors.getAsJsonObject().entrySet()) {
                List<String> messages = toMessages(entry.getValue());
                JsonArray array = new JsonArray();
                for (String message : messages) array.add(message);
                errors.add(entry.getKey(), array);
                allErrors.put(entry.getKey(), messages);
            }
        }
        json.add("errors", errors);

        JsonElement message = json.get("message");
        if (message != null && !(message.isJsonPrimitive() || message.isJsonNull())) {
            json.remove("message");
        }

        try {
            ValidationError validationError = GSON.fromJson(json, ValidationError.class);
            validationError.setAllErrors(allErrors);
            return validationError;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The message of a non-2xx answer: "message", else "error" (text or {"message"}), else the
     * joined field errors. Null when the body holds none of these.
     */
    public static String parseError(Response<?> response) {
        if (response == null) return null;
        JsonObject json = readObject(response.errorBody());
        if (json == null) return null;

        String message = text(json.get("message"));
        if (message != null) return message;

        JsonElement error = json.get("error");
        if (error != null && error.isJsonObject()) {
            message = text(error.getAsJsonObject().get("message"));
        } else {
            message = text(error);
        }
        if (message != null) return message;

        JsonElement errors = json.get("errors");
        if (errors != null && errors.isJsonObject()) {
            List<String> messages = new ArrayList<>();
            for (Map.Entry<String, JsonElement> entry : errors.getAsJsonObject().entrySet()) {
                messages.addAll(toMessages(entry.getValue()));
            }
            if (!messages.isEmpty()) return String.join("\n", messages);
        }
        return null;
    }

    /**
     * Transport failures (no answer, time-out, broken connection) give NETWORK_ERROR; anything
     * else (such as an unreadable answer) gives null.
     */
    public static String parseException(Throwable t) {
        if (t instanceof IOException) return NETWORK_ERROR;
        return null;
    }

    private static JsonObject readObject(ResponseBody body) {
        if (body == null) return null;
        try {
            String text = body.string();
            if (text == null || text.trim().isEmpty()) return null;
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (IOException | JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    private static List<String> toMessages(JsonElement value) {
        List<String> messages = new ArrayList<>();
        if (value == null || value.isJsonNull()) return messages;
        if (value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                String message = text(item);
                if (message != null) messages.add(message);
            }
        } else {
            String message = text(value);
            if (message != null) messages.add(message);
        }
        return messages;
    }

    private static String text(JsonElement element) {
        if (element == null || !element.isJsonPrimitive()) return null;
        String text = element.getAsString();
        return text.trim().isEmpty() ? null : text;
    }
}
