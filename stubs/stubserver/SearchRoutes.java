// Replacement for the app's REST backend (not the real server): people search (by name, username, e-mail, phone and
// QR code), recent searches, suggested people from the phone numbers or e-mail addresses sent, and the notifications
// list. The follows themselves (follow, unfollow, requests and their answers, the followers and following lists) and
// the notifications they make are ProfileRoutes' paths and data: this group reads them from there (ProfileRoutes'
// "follows" and "notifications" store areas), so that every path sees the same relations.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

public final class SearchRoutes implements Routes {

    /** How many recent searches a user keeps. */
    static final int RECENT_MAX = 20;
    /** How many people a suggestion list holds. */
    static final int SUGGESTED_MAX = 50;

    /** What this group keeps in the store. */
    static final class State {
        /** Per user id: the ids of the users they opened from a search, most recent first. */
        final Map<String, LinkedList<String>> recent = new HashMap<>();
    }

    static State state(Store store) {
        return store.area("search", State::new);
    }

    @Override
    public MockResponse handle(Req req, Store store) {
        if (!req.path.startsWith("api/v2/") || !isOurs(req)) return null;
        synchronized (store) {
            JsonObject me = req.user();
            if (me == null) return Backend.error(401, "Unauthenticated.");
            String myId = id(me);
            State s = state(store);
            if (req.is("GET", "api/v2/users/search")) return search(req, store, me);
            if (req.is("GET", "api/v2/qrcode")) return qrSearch(req, store, me);
            if (req.is("GET", "api/v2/recentSearch")) return recentList(store, s, me);
            if (req.is("POST", "api/v2/deleteRecentsearch")) return deleteRecent(req, s, myId);
            if (req.matches("GET", "api/v2/search_user/*")) return searchedUser(req.segment(3), store, s, me);
            if (req.is("POST", "api/v2/suggestedfollowers")) return suggested(req, store, me);
            if (req.is("GET", "api/v2/notifications")) return notifications(req, store, me);
            return removeNotification(req.segment(3), store, me); // DELETE api/v2/clearnotification/{id}
        }
    }

    private static boolean isOurs(Req req) {
        return req.is("GET", "api/v2/users/search") || req.is("GET", "api/v2/qrcode")
                || req.is("GET", "api/v2/recentSearch") || req.is("POST", "api/v2/deleteRecentsearch")
                || req.matches("GET", "api/v2/search_user/*")
                || req.is("POST", "api/v2/suggestedfollowers") || req.is("GET", "api/v2/notifications")
                || req.matches("DELETE", "api/v2/clearnotification/*");
    }

    /*
     * SEARCH
     */

    /**
     * Users whose name or username holds the text (a leading "@" is ignored), or whose e-mail address is the text or
     * whose phone number ends in its digits, where that user lets themselves be found that way. Best matches first:
     * the exact username, usernames and names that start with the text, then the rest in sign-up order. Someone who
     * blocked the signed-in user is not found.
     */
    private MockResponse search(Req req, Store store, JsonObject me) {
        String q = req.query("q") == null ? "" : req.query("q").trim();
        if (q.length() < 2) return Backend.invalid(Map.of("q", "The q must be at least 2 characters."));
        String text = (q.startsWith("@") ? q.substring(1) : q).toLowerCase(Locale.ROOT);
        String digits = q.replaceAll("[^0-9]", "");
        boolean phoneLike = q.matches("[+0-9 ()\\-]+") && digits.length() >= 6;
        List<JsonObject> exact = new ArrayList<>();
        List<JsonObject> prefix = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject user : store.users) {
            if (ProfileRoutes.isBlocked(store, id(user), id(me))) continue;
            String username = lower(Store.str(user, "username"));
            String name = (lower(Store.str(user, "firstName")) + " " + lower(Store.str(user, "lastName"))).trim();
            String email = Store.str(user, "email");
            if (!text.isEmpty() && username.equals(text)) {
                exact.add(user);
            } else if (!text.isEmpty() && (username.startsWith(text) || name.startsWith(text))) {
                prefix.add(user);
            } else if (!text.isEmpty() && (username.contains(text) || name.contains(text))) {
                rest.add(user);
            } else if (email != null && flag(user, "searchableEmail", true) && email.equalsIgnoreCase(q)) {
                exact.add(user);
            } else if (phoneLike && flag(user, "searchablePhone", true) && phoneMatches(Store.str(user, "phone"), digits)) {
                exact.add(user);
            }
        }
        List<JsonObject> found = new ArrayList<>(exact);
        found.addAll(prefix);
        found.addAll(rest);
        JsonArray data = new JsonArray();
        for (JsonObject user : found) data.add(ProfileRoutes.asSeenBy(store, me, user));
        return listResponse(store, data, me);
    }

    /** The user whose username the scanned code named (the app sends the username); none when no one has it. */
    private MockResponse qrSearch(Req req, Store store, JsonObject me) {
        String q = req.query("q") == null ? "" : req.query("q").trim();
        if (q.isEmpty()) return Backend.invalid(Map.of("q", "The q field is required."));
        JsonArray data = new JsonArray();
        for (JsonObject user : store.users) {
            if (!q.equalsIgnoreCase(Store.str(user, "username")) || ProfileRoutes.isBlocked(store, id(user), id(me))) continue;
            data.add(ProfileRoutes.asSeenBy(store, me, user));
            // A scan of someone else's code counts as their QR scan.
            if (!id(user).equals(id(me))) ProfileRoutes.view(store, id(user), id(me), "qr");
        }
        return listResponse(store, data, me);
    }

    /** A user opened from a search: the user as the signed-in user sees them, remembered as a recent search. */
    private MockResponse searchedUser(String id, Store store, State s, JsonObject me) {
        JsonObject user = store.userById(id);
        if (user == null || ProfileRoutes.isBlocked(store, id, id(me))) return Backend.error(404, "User not found.");
        if (!id.equals(id(me))) {
            LinkedList<String> recent = s.recent.computeIfAbsent(id(me), k -> new LinkedList<>());
            recent.remove(id);
            recent.addFirst(id);
            while (recent.size() > RECENT_MAX) recent.removeLast();
        }
        return Backend.json(200, Backend.item(ProfileRoutes.asSeenBy(store, me, user), unread(store, me)));
    }

    /** The recent searches, most recent first, in the app's RecentSearchedUser form. */
    private MockResponse recentList(Store store, State s, JsonObject me) {
        JsonArray data = new JsonArray();
        for (String id : s.recent.getOrDefault(id(me), new LinkedList<>())) {
            JsonObject user = store.userById(id);
            if (user == null || ProfileRoutes.isBlocked(store, id, id(me))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.add("firstName", user.get("firstName"));
            row.add("lastName", user.get("lastName"));
            row.add("username", user.get("username"));
            row.add("avatar", user.get("avatar"));
            row.addProperty("verified_user", flag(user, "verified_user", false));
            data.add(row);
        }
        return listResponse(store, data, me);
    }

    /** {uuid, clearall}: forgets one recent search, or all of them. */
    private MockResponse deleteRecent(Req req, State s, String myId) {
        JsonObject body = req.json();
        boolean clearAll = body.has("clearall") && !body.get("clearall").isJsonNull() && body.get("clearall").getAsBoolean();
        LinkedList<String> recent = s.recent.computeIfAbsent(myId, k -> new LinkedList<>());
        if (clearAll) {
            recent.clear();
            return Backend.ok();
        }
        String uuid = Store.str(body, "uuid");
        if (uuid == null || uuid.isEmpty()) return Backend.invalid(Map.of("uuid", "The uuid field is required."));
        if (!recent.remove(uuid)) return Backend.error(404, "This user is not in your recent searches.");
        return Backend.ok();
    }

    /*
     * SUGGESTED FOLLOWERS
     */

    /**
     * {mobile_numbers}: a comma-separated list of phone numbers (and e-mail addresses) from the device's contacts.
     * With entries, the people they name who can be found that way; without, the people who follow the signed-in
     * user and are not followed back, then the people those they follow follow (most shared first). Never the user
     * themselves, anyone they follow or asked to follow, nor anyone blocked either way.
     */
    private MockResponse suggested(Req req, Store store, JsonObject me) {
        String myId = id(me);
        String entries = Store.str(req.json(), "mobile_numbers");
        Set<String> excluded = new LinkedHashSet<>();
        excluded.add(myId);
        for (JsonObject f : ProfileRoutes.follows(store)) {
            if (Store.str(f, "follower_id").equals(myId)) excluded.add(Store.str(f, "user_id"));
        }
        for (JsonObject user : store.users) {
            if (ProfileRoutes.isBlocked(store, myId, id(user)) || ProfileRoutes.isBlocked(store, id(user), myId)) {
                excluded.add(id(user));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        if (entries != null && !entries.trim().isEmpty()) {
            List<String> numbers = new ArrayList<>();
            Set<String> emails = new LinkedHashSet<>();
            for (String entry : entries.split(",")) {
                String e = entry.trim();
                if (e.contains("@")) {
                    emails.add(e.toLowerCase(Locale.ROOT));
                } else {
                    String digits = e.replaceAll("[^0-9]", "");
                    if (digits.length() >= 6) numbers.add(digits);
                }
            }
            for (JsonObject user : store.users) {
                if (excluded.contains(id(user))) continue;
                String email = Store.str(user, "email");
                boolean byEmail = email != null && flag(user, "searchableEmail", true)
                        && emails.contains(email.toLowerCase(Locale.ROOT));
                boolean byPhone = false;
                if (flag(user, "searchablePhone", true)) {
                    for (String digits : numbers) {
                        if (phoneMatches(Store.str(user, "phone"), digits)) {
                            byPhone = true;
                            break;
                        }
                    }
                }
                if (byEmail || byPhone) out.add(user);
            }
        } else {
            for (String followerId : related(store, myId, true)) {
                if (excluded.add(followerId)) out.add(store.userById(followerId));
            }
            Map<String, Integer> shared = new LinkedHashMap<>();
            for (String followedId : related(store, myId, false)) {
                for (String nextId : related(store, followedId, false)) {
                    if (!excluded.contains(nextId)) shared.merge(nextId, 1, Integer::sum);
                }
            }
            List<Map.Entry<String, Integer>> ranked = new ArrayList<>(shared.entrySet());
            ranked.sort((a, b) -> b.getValue() - a.getValue());
            for (Map.Entry<String, Integer> e : ranked) out.add(store.userById(e.getKey()));
        }
        JsonArray data = new JsonArray();
        for (JsonObject user : out.subList(0, Math.min(out.size(), SUGGESTED_MAX))) {
            if (user == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", id(user));
            row.add("first_name", user.get("firstName"));
            row.add("last_name", user.get("lastName"));
            row.add("username", user.get("username"));
            row.add("avatar", user.get("avatar"));
            row.addProperty("total_followers", String.valueOf(related(store, id(user), true).size()));
            row.addProperty("total_followings", String.valueOf(related(store, id(user), false).size()));
            row.addProperty("is_followed", ProfileRoutes.isFollowing(store, id(user), myId));
            row.addProperty("viewable_profile", flag(user, "viewableProfile", true));
            data.add(row);
        }
        return listResponse(store, data, me);
    }

    /** The ids of the user's followers (or of those they follow), accepted follows only, newest first. */
    private static List<String> related(Store store, String userId, boolean followers) {
        List<String> out = new ArrayList<>();
        List<JsonObject> follows = ProfileRoutes.follows(store);
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject f = follows.get(i);
            if (!"accepted".equals(Store.str(f, "status"))) continue;
            if (Store.str(f, followers ? "user_id" : "follower_id").equals(userId)) {
                out.add(Store.str(f, followers ? "follower_id" : "user_id"));
            }
        }
        return out;
    }

    /*
     * NOTIFICATIONS
     */

    /**
     * start_date and end_date (yyyy-MM-dd, both included): the user's notifications of those days, newest first, each
     * with the user who did it as the signed-in user sees them. They count as read from then on.
     */
    private MockResponse notifications(Req req, Store store, JsonObject me) {
        String myId = id(me);
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(req.query("start_date"));
            end = LocalDate.parse(req.query("end_date"));
        } catch (DateTimeParseException | NullPointerException e) {
            return Backend.invalid(Map.of("start_date", "The start date and end date must be dates (yyyy-MM-dd)."));
        }
        if (end.isBefore(start)) {
            return Backend.invalid(Map.of("end_date", "The end date must be a date after or equal to start date."));
        }
        List<JsonObject> all = ProfileRoutes.notifications(store);
        JsonArray data = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject note = all.get(i);
            if (!myId.equals(Store.str(note, "to"))) continue;
            LocalDate day = LocalDate.parse(Store.str(note, "created_at").substring(0, 10));
            if (day.isBefore(start) || day.isAfter(end)) continue;
            JsonObject from = store.userById(Store.str(note, "user_id"));
            if (from == null || ProfileRoutes.isBlocked(store, id(from), myId)) continue;
            JsonObject row = new JsonObject();
            row.add("id", note.get("id"));
            row.add("type", note.get("type"));
            row.add("user", ProfileRoutes.asSeenBy(store, me, from));
            row.add("follower_id", note.get("follower_id"));
            row.add("created_at", note.get("created_at"));
            data.add(row);
        }
        store.unreadNotifications.remove(myId);
        return listResponse(store, data, me);
    }

    /** Deletes one of the user's notifications; a follow request still waiting for an answer stays. */
    private MockResponse removeNotification(String noteId, Store store, JsonObject me) {
        String myId = id(me);
        List<JsonObject> all = ProfileRoutes.notifications(store);
        for (int i = 0; i < all.size(); i++) {
            JsonObject note = all.get(i);
            if (!noteId.equals(Store.str(note, "id")) || !myId.equals(Store.str(note, "to"))) continue;
            if ("follow_request".equals(Store.str(note, "type"))) {
                JsonObject f = followById(store, Store.str(note, "follower_id"));
                if (f != null && "pending".equals(Store.str(f, "status"))) {
                    return Backend.error(422, "Cannot delete this notification");
                }
            }
            all.remove(i);
            JsonObject message = new JsonObject();
            message.addProperty("message", "Notification removed successfully.");
            return Backend.json(200, Backend.item(message, unread(store, me)));
        }
        return Backend.error(404, "Notification not found.");
    }

    private static JsonObject followById(Store store, String followId) {
        for (JsonObject f : ProfileRoutes.follows(store)) {
            if (Store.str(f, "id").equals(followId)) return f;
        }
        return null;
    }

    /*
     * HELPERS
     */

    private static MockResponse listResponse(Store store, JsonArray data, JsonObject me) {
        return Backend.json(200, Backend.item(data, unread(store, me)));
    }

    private static int unread(Store store, JsonObject me) {
        return store.unreadNotifications.getOrDefault(id(me), 0);
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    private static String lower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }

    private static boolean flag(JsonObject user, String key, boolean fallback) {
        JsonElement e = user.get(key);
        if (e == null || e.isJsonNull()) return fallback;
        try {
            return e.getAsBoolean();
        } catch (RuntimeException ex) {
            return "1".equals(e.getAsString()) || "true".equalsIgnoreCase(e.getAsString());
        }
    }

    /** Same number when the shorter of the two (at least 6 digits) is how the other ends (country codes differ). */
    private static boolean phoneMatches(String stored, String digits) {
        if (stored == null) return false;
        String mine = stored.replaceAll("[^0-9]", "");
        if (mine.length() < 6 || digits.length() < 6) return false;
        return mine.length() >= digits.length() ? mine.endsWith(digits) : digits.endsWith(mine);
    }
}
