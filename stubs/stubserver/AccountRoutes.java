// Replacement for the app's REST backend (not the real server): sign-in, sign-up, the signed-in user, push tokens.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Answers the mock backend's account requests by matching method and path in turn. Sign-in,
 * sign-up and the two e-mail checks need no sign-in. The five routes about the caller's own
 * account need req.user() to give the caller, else they answer 401. Every route reads and writes
 * the shared Store: users, passwords, issued tokens, push tokens and unread counts.
 */
public final class AccountRoutes implements Routes {
    /**
     * Keys a PATCH of users/me never copies into the record: the id, the counters, the linked
     * networks and both password fields.
     */
    private static final String[] NOT_EDITABLE = {"id", "totalFollowers", "totalFollowings", "totalConnections",
            "networks", "password", "password_confirmation"};

    @Override
    public MockResponse handle(Req req, Store store) {
        if (req.is("POST", "api/v2/login")) return login(req, store);
        if (req.is("POST", "api/v2/users")) return register(req, store);
        if (req.is("POST", "api/v2/checkemail")) {
            boolean known = store.userByLogin(Store.str(req.json(), "email")) != null;
            JsonObject body = new JsonObject();
            // "true": no account has this address yet, so the app asks for the new account's details
            body.addProperty("flag", known ? "false" : "true");
            body.addProperty("message", known ? "Email already registered." : "Email not registered.");
            return Backend.json(200, body);
        }
        if (req.is("POST", "api/v2/password/email")) {
            String email = req.form().get("email");
            if (store.userByLogin(email) == null) {
                // An unknown address gets a validation error on the email field.
                return Backend.invalid(Map.of("email", "We can't find a user with that e-mail address."));
            }
            // A known address only gets this message back with status 200; no link is made or
            // stored.
            return Backend.error(200, "We have e-mailed your password reset link!");
        }
        // Any path outside api/v2/ gives null, the same result as for every route this class does
        // not serve.
        if (!req.path.startsWith("api/v2/")) return null;
        JsonObject me = req.user();
        // Only these five method and path pairs need a caller, so any other api/v2 route gives
        // null here before the sign-in check and is never answered 401 by this class.
        boolean mine = req.is("GET", "api/v2/users/me") || req.is("PATCH", "api/v2/users/me")
                || req.is("POST", "api/v2/users/confirmpassword") || req.is("POST", "api/v2/fcmtokens")
                || req.is("DELETE", "api/v2/destroytoken");
        if (!mine) return null;
        if (me == null) return Backend.error(401, "Unauthenticated.");
        String id = me.get("id").getAsString();
        switch (req.method + " " + req.path) {
            case "GET api/v2/users/me":
                // The record goes out with the caller's unread notification count, 0 when the
                // store has none for this id.
                return Backend.json(200, Backend.item(me, store.unreadNotifications.getOrDefault(id, 0)));
            case "PATCH api/v2/users/me":
                return update(req, store, me);
            case "POST api/v2/users/confirmpassword":
                // The sent password must equal the one stored for the caller's id; on a match the
                // answer is a plain success with no token change.
                if (!store.passwords.get(id).equals(Store.str(req.json(), "password"))) {
                    return Backend.invalid(Map.of("password", "The password is incorrect."));
                }
                return Backend.ok();
            case "POST api/v2/fcmtokens": {
                String fcm = req.form().get("fcm_token");
                // A missing fcm_token is ignored and still answered as success; the set keeps each
                // token once per user.
                if (fcm != null) store.pushTokens.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(fcm);
                return Backend.ok();
            }
            default: // DELETE api/v2/destroytoken: forget the device and end the session
                // Only this device's push token is dropped from the user's set. Removing the
                // bearer token next makes every later request with it come back 401 from the
                // routes above.
                if (store.pushTokens.containsKey(id)) store.pushTokens.get(id).remove(req.form().get("fcm_token"));
                store.tokens.remove(req.token());
                return Backend.ok();
        }
    }

    private MockResponse login(Req req, Store store) {
        JsonObject body = req.json();
        String login = Store.str(body, "email");
        String password = Store.str(body, "password");
        Map<String, String> errors = new LinkedHashMap<>();
        if (login == null || login.isEmpty()) errors.put("email", "The email field is required.");
        if (password == null || password.isEmpty()) errors.put("password", "The password field is required.");
        MockResponse invalid = Backend.invalid(errors);
        // Each method here goes on only when Backend.invalid gives null for its error map, and
        // both empty-field errors are reported together.
        if (invalid != null) return invalid;
        JsonObject user = store.userByLogin(login);
        // An unknown login and a wrong password give the same 401, so the answer does not tell
        // which of the two failed.
        if (user == null || !password.equals(store.passwords.get(user.get("id").getAsString()))) {
            return Backend.error(401, "These credentials do not match our records.");
        }
        JsonObject token = new JsonObject();
        token.addProperty("access_token", store.issueToken(user));
        token.addProperty("token_type", "Bearer");
        return Backend.json(200, token);
    }

    private MockResponse register(Req req, Store store) {
        JsonObject body = req.json();
        Map<String, String> errors = new LinkedHashMap<>();
        String email = Store.str(body, "email");
        String username = Store.str(body, "username");
        String password = Store.str(body, "password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.put("email", "The email must be a valid email address.");
        } else if (store.userByLogin(email) != null) {
            errors.put("email", "The email has already been taken.");
        }
        // An empty or absent username is not checked for clashes.
        if (username != null && !username.isEmpty() && store.userByLogin(username) != null) {
            errors.put("username", "The username has already been taken.");
        }
        // Eight characters is the minimum: "1234567" fails.
        if (password == null || password.length() < 8) {
            errors.put("password", "The password must be at least 8 characters.");
        } else if (body.has("password_confirmation") && !password.equals(Store.str(body, "password_confirmation"))) {
            errors.put("password", "The password confirmation does not match.");
        }
        MockResponse invalid = Backend.invalid(errors);
        if (invalid != null) return invalid;
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            // Every key starting with "password" is left out, so the stored user never holds the
            // password; it goes to addUser on its own.
            if (!e.getKey().startsWith("password")) fields.add(e.getKey(), e.getValue());
        }
        return Backend.json(201, Backend.item(store.addUser(fields, password)));
    }

    private MockResponse update(Req req, Store store, JsonObject me) {
        JsonObject body = req.json();
        Map<String, String> errors = new LinkedHashMap<>();
        for (String unique : new String[]{"email", "username"}) {
            // The email and username clashes are tested against the record itself by identity, so
            // sending one's own current email or username is no clash.
            JsonObject other = store.userByLogin(Store.str(body, unique));
            if (other != null && other != me) errors.put(unique, "The " + unique + " has already been taken.");
        }
        MockResponse invalid = Backend.invalid(errors);
        if (invalid != null) return invalid;
        // The record is changed in place under the store's lock, so other routes that lock the
        // store see either all of the update or none of it.
        synchronized (store) {
            outer:
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                for (String fixed : NOT_EDITABLE) {
                    // A fixed key skips just that entry: {"bio": "x", "id": "9"} writes bio and
                    // leaves id as it was.
                    if (fixed.equals(e.getKey())) continue outer;
                }
                me.add(e.getKey(), e.getValue());
            }
        }
        return Backend.json(200, Backend.item(me));
    }
}
