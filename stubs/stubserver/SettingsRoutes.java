// Replacement for the app's REST backend (not the real server): the settings screens - changing the password,
// deactivating the account and the contact-us form. (The profile fields and privacy switches go through
// PATCH api/v2/users/me in AccountRoutes, the password check before deactivation through
// api/v2/users/confirmpassword there too; blocked users are ProfileRoutes', the avatar and the activation mail
// OtpRoutes'.)
//
// What these paths keep lives in Store areas, so that tests and other route groups can read it:
//   "settings.contacts"    the contact-us messages, oldest first: {id, user_id, email, username, subject, message,
//                          created_at}
//   "settings.deactivated" user id -> when the account was deactivated ("yyyy-MM-dd HH:mm:ss")
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public final class SettingsRoutes implements Routes {

    @Override
    public MockResponse handle(Req req, Store store) {
        boolean ours = req.is("POST", "api/v2/password/change")
                || req.matches("DELETE", "api/v2/delete/*")
                || req.is("POST", "api/v2/contact-us");
        if (!ours) return null;
        JsonObject me = req.user();
        if (me == null) return Backend.error(401, "Unauthenticated.");
        if (req.is("POST", "api/v2/password/change")) return changePassword(req, store, me);
        if (req.is("POST", "api/v2/contact-us")) return contact(req, store, me);
        return deactivate(req, store, me, req.segment(3));
    }

    /** The contact-us messages kept so far, oldest first. */
    public static List<JsonObject> contacts(Store store) {
        return store.area("settings.contacts", ArrayList::new);
    }

    /** When each deactivated account (by user id) was deactivated. */
    public static Map<String, String> deactivated(Store store) {
        return store.area("settings.deactivated", LinkedHashMap::new);
    }

    /**
     * POST api/v2/password/change (form: password, password_confirmation): the signed-in user's new password. The
     * session stays signed in; the old password no longer signs in.
     */
    private MockResponse changePassword(Req req, Store store, JsonObject me) {
        Map<String, String> form = req.form();
        String password = form.get("password");
        String confirmation = form.get("password_confirmation");
        Map<String, String> errors = new LinkedHashMap<>();
        if (password == null || password.isEmpty()) {
            errors.put("password", "The password field is required.");
        } else if (password.length() < 8) {
            errors.put("password", "The password must be at least 8 characters.");
        } else if (!password.equals(confirmation)) {
            errors.put("password", "The password confirmation does not match.");
        }
        MockResponse invalid = Backend.invalid(errors);
        if (invalid != null) return invalid;
        synchronized (store) {
            store.passwords.put(Store.str(me, "id"), password);
        }
        return message(200, "Password changed successfully.");
    }

    /**
     * DELETE api/v2/delete/{user_id}: deactivates the signed-in user's own account. Every session of the account
     * ends and its push tokens are dropped.
     */
    private MockResponse deactivate(Req req, Store store, JsonObject me, String userId) {
        String myId = Store.str(me, "id");
        if (store.userById(userId) == null) return Backend.error(404, "User not found.");
        if (!userId.equals(myId)) return Backend.error(403, "You can only deactivate your own account.");
        synchronized (store) {
            deactivated(store).put(myId, now());
            store.tokens.values().removeIf(myId::equals);
            store.pushTokens.remove(myId);
        }
        return message(200, "Your account has been deactivated.");
    }

    /**
     * POST api/v2/contact-us ({subject, message}): keeps the message with the sender, whom the token names.
     */
    private MockResponse contact(Req req, Store store, JsonObject me) {
        JsonObject body = req.json();
        String subject = trimmed(Store.str(body, "subject"));
        String message = trimmed(Store.str(body, "message"));
        Map<String, String> errors = new LinkedHashMap<>();
        if (subject.isEmpty()) errors.put("subject", "The subject field is required.");
        if (message.isEmpty()) errors.put("message", "The message field is required.");
        MockResponse invalid = Backend.invalid(errors);
        if (invalid != null) return invalid;
        JsonObject kept = new JsonObject();
        synchronized (store) {
            kept.addProperty("id", String.valueOf(store.nextId()));
            kept.addProperty("user_id", Store.str(me, "id"));
            kept.addProperty("email", Store.str(me, "email"));
            kept.addProperty("username", Store.str(me, "username"));
            kept.addProperty("subject", subject);
            kept.addProperty("message", message);
            kept.addProperty("created_at", now());
            contacts(store).add(kept);
        }
        return message(200, "Thank you for contacting us.");
    }

    private static MockResponse message(int code, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        return Backend.json(code, body);
    }

    private static String trimmed(String s) {
        return s == null ? "" : s.trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
