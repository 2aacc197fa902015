// Replacement for the app's REST backend (not the real server): the in-memory data it keeps.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

public final class Store {
    /** Users as the app reads them (the User model's JSON), in the order they signed up. */
    public final List<JsonObject> users = new ArrayList<>();
    public final Map<String, String> passwords = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, Set<String>> pushTokens = new HashMap<>();
    /** Per user id: notifications not yet read (getMe's meta.newNotificationCount). */
    public final Map<String, Integer> unreadNotifications = new HashMap<>();
    private final Map<String, Object> areas = new HashMap<>();
    private int nextId = 1;

    /** State that a group of routes keeps, made on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(String key, Supplier<T> init) {
        return (T) areas.computeIfAbsent(key, k -> init.get());
    }

    public synchronized int nextId() {
        return nextId++;
    }

    /** Adds a user with the given fields (the User model's keys) and password; returns the stored user. */
    public synchronized JsonObject addUser(JsonObject fields, String password) {
        JsonObject user = fields.deepCopy();
        String id = UUID.randomUUID().toString(); // user ids are UUIDs: the chat reads 36 characters of them
        user.addProperty("id", id);
        if (!user.has("account_type")) user.addProperty("account_type", 1);
        for (String flag : new String[]{"searchableEmail", "searchablePhone", "viewableProfile",
                "viewableConnections", "viewableEmail", "viewablePhone"}) {
            if (!user.has(flag)) user.addProperty(flag, true);
        }
        user.addProperty("totalFollowers", "0");
        user.addProperty("totalFollowings", "0");
        user.addProperty("totalConnections", "0");
        if (!user.has("email_verified")) user.addProperty("email_verified", false);
        user.add("networks", new com.google.gson.JsonArray());
        users.add(user);
        passwords.put(id, password);
        return user;
    }

    public synchronized JsonObject userById(String id) {
        for (JsonObject u : users) {
            if (u.get("id").getAsString().equals(id)) return u;
        }
        return null;
    }

    /** The user whose e-mail address or username (either case) is the given login. */
    public synchronized JsonObject userByLogin(String login) {
        if (login == null) return null;
        for (JsonObject u : users) {
            if (login.equalsIgnoreCase(str(u, "email")) || login.equalsIgnoreCase(str(u, "username"))) return u;
        }
        return null;
    }

    public synchronized JsonObject userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : userById(id);
    }

    public synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
