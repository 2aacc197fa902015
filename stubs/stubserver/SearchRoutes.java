// Replacement for the app's REST backend (not the real server): people search (by name, username, e-mail, phone and
// QR code), recent searches, follow / unfollow / follow requests and their answers, followers and following lists,
// suggested people from the phone numbers or e-mail addresses sent, and the notifications that follow actions make.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

public final class SearchRoutes implements Routes {

    /** Page size of the followers and following lists (the app asks for offsets 0, 100, 200, ...). */
    static final int PAGE = 100;
    /** How many recent searches a user keeps. */
    static final int RECENT_MAX = 20;
    /** How many people a suggestion list holds. */
    static final int SUGGESTED_MAX = 50;
    private static final DateTimeFormatter CREATED_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** One follow: follower follows followed, or asked to (pending) when followed's profile is private. */
    static final class Follow {
        final String id;
        final String follower;
        final String followed;
        boolean accepted;

        Follow(String id, String follower, String followed, boolean accepted) {
            this.id = id;
            this.follower = follower;
            this.followed = followed;
            this.accepted = accepted;
        }
    }

    /** A notification for user "to" about user "from"; followId is the follow it is about. */
    static final class Note {
        final String id;
        final String to;
        final String from;
        final String type;
        final String followId;
        final LocalDateTime createdAt;
        boolean read;

        Note(String id, String to, String from, String type, String followId, LocalDateTime createdAt) {
            this.id = id;
            this.to = to;
            this.from = from;
            this.type = type;
            this.followId = followId;
            this.createdAt = createdAt;
        }
    }

    /** What this group keeps in the store. */
    static final class State {
        /** In the order they were made. */
        final List<Follow> follows = new ArrayList<>();
        final List<Note> notes = new ArrayList<>();
        /** Per user id: the ids of the users they opened from a search, most recent first. */
        final Map<String, LinkedList<String>> recent = new HashMap<>();
        int nextFollowId = 1;
        int nextNoteId = 1;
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
            if (req.is("GET", "api/v2/users/search")) return search(req, store, myId);
            if (req.is("GET", "api/v2/qrcode")) return qrSearch(req, store, myId);
            if (req.is("GET", "api/v2/recentSearch")) return recentList(store, s, myId);
            if (req.is("POST", "api/v2/deleteRecentsearch")) return deleteRecent(req, s, myId);
            if (req.matches("GET", "api/v2/search_user/*")) return searchedUser(req.segment(3), store, s, myId);
            if (req.is("POST", "api/v2/follow")) return follow(req, store, s, myId);
            if (req.matches("DELETE", "api/v2/unfollow/*")) return unfollow(req.segment(3), store, s, myId);
            if (req.is("POST", "api/v2/follow_accept")) return accept(req, store, s, myId);
            if (req.is("POST", "api/v2/follow_reject")) return reject(req, store, s, myId);
            if (req.matches("GET", "api/v2/getfollowers/*")) {
                return page(store, req.segment(3), followers(store, s, myId), myId);
            }
            if (req.matches("GET", "api/v2/getfollowings/*")) {
                return page(store, req.segment(3), followings(store, s, myId), myId);
            }
            if (req.matches("GET", "api/v2/getotherfollowers/*/*")) {
                return otherList(store, s, myId, req.segment(3), req.segment(4), null, true);
            }
            if (req.matches("GET", "api/v2/getotherfollowings/*/*")) {
                return otherList(store, s, myId, req.segment(3), req.segment(4), null, false);
            }
            if (req.is("GET", "api/v2/searchfollowers")) {
                return list(store, filter(followers(store, s, myId), req.query("q")), myId);
            }
            if (req.is("GET", "api/v2/searchfollowings")) {
                return list(store, filter(followings(store, s, myId), req.query("q")), myId);
            }
            if (req.is("GET", "api/v2/searchotherfollowers")) {
                return otherList(store, s, myId, req.query("uuid"), null, req.query("q"), true);
            }
            if (req.is("GET", "api/v2/searchotherfollowings")) {
                return otherList(store, s, myId, req.query("uuid"), null, req.query("q"), false);
            }
            if (req.is("POST", "api/v2/suggestedfollowers")) return suggested(req, store, s, myId);
            if (req.is("GET", "api/v2/notifications")) return notifications(req, store, s, myId);
            return removeNotification(req.segment(3), store, s, myId); // DELETE api/v2/clearnotification/{id}
        }
    }

    private static boolean isOurs(Req req) {
        return req.is("GET", "api/v2/users/search") || req.is("GET", "api/v2/qrcode")
                || req.is("GET", "api/v2/recentSearch") || req.is("POST", "api/v2/deleteRecentsearch")
                || req.matches("GET", "api/v2/search_user/*")
                || req.is("POST", "api/v2/follow") || req.matches("DELETE", "api/v2/unfollow/*")
                || req.is("POST", "api/v2/follow_accept") || req.is("POST", "api/v2/follow_reject")
                || req.matches("GET", "api/v2/getfollowers/*") || req.matches("GET", "api/v2/getfollowings/*")
                || req.matches("GET", "api/v2/getotherfollowers/*/*") || req.matches("GET", "api/v2/getotherfollowings/*/*")
                || req.is("GET", "api/v2/searchfollowers") || req.is("GET", "api/v2/searchfollowings")
                || req.is("GET", "api/v2/searchotherfollowers") || req.is("GET", "api/v2/searchotherfollowings")
                || req.is("POST", "api/v2/suggestedfollowers") || req.is("GET", "api/v2/notifications")
                || req.matches("DELETE", "api/v2/clearnotification/*");
    }

    /*
     * SEARCH
     */

    /**
     * Users whose name or username holds the text (a leading "@" is ignored), or whose e-mail address is the text or
     * whose phone number ends in its digits, where that user lets themselves be found that way. Best matches first:
     * the exact username, usernames and names that start with the text, then the rest in sign-up order.
     */
    private MockResponse search(Req req, Store store, String myId) {
        String q = req.query("q") == null ? "" : req.query("q").trim();
        if (q.length() < 2) return Backend.invalid(Map.of("q", "The q must be at least 2 characters."));
        String text = (q.startsWith("@") ? q.substring(1) : q).toLowerCase(Locale.ROOT);
        String digits = q.replaceAll("[^0-9]", "");
        boolean phoneLike = q.matches("[+0-9 ()\\-]+") && digits.length() >= 6;
        List<JsonObject> exact = new ArrayList<>();
        List<JsonObject> prefix = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject user : store.users) {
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
        for (JsonObject user : found) data.add(userView(store, myId, user));
        return listResponse(store, data, myId);
    }

    /** The user whose username the scanned code named (the app sends the username); none when no one has it. */
    private MockResponse qrSearch(Req req, Store store, String myId) {
        String q = req.query("q") == null ? "" : req.query("q").trim();
        if (q.isEmpty()) return Backend.invalid(Map.of("q", "The q field is required."));
        JsonArray data = new JsonArray();
        for (JsonObject user : store.users) {
            if (q.equalsIgnoreCase(Store.str(user, "username"))) data.add(userView(store, myId, user));
        }
        return listResponse(store, data, myId);
    }

    /** A user opened from a search: the user as the signed-in user sees them, remembered as a recent search. */
    private MockResponse searchedUser(String id, Store store, State s, String myId) {
        JsonObject user = store.userById(id);
        if (user == null) return Backend.error(404, "User not found.");
        if (!id.equals(myId)) {
            LinkedList<String> recent = s.recent.computeIfAbsent(myId, k -> new LinkedList<>());
            recent.remove(id);
            recent.addFirst(id);
            while (recent.size() > RECENT_MAX) recent.removeLast();
        }
        return Backend.json(200, Backend.item(userView(store, myId, user), unread(store, myId)));
    }

    /** The recent searches, most recent first, in the app's RecentSearchedUser form. */
    private MockResponse recentList(Store store, State s, String myId) {
        JsonArray data = new JsonArray();
        for (String id : s.recent.getOrDefault(myId, new LinkedList<>())) {
            JsonObject user = store.userById(id);
            if (user == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.add("firstName", user.get("firstName"));
            row.add("lastName", user.get("lastName"));
            row.add("username", user.get("username"));
            row.add("avatar", user.get("avatar"));
            row.addProperty("verified_user", flag(user, "verified_user", false));
            data.add(row);
        }
        return listResponse(store, data, myId);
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
     * FOLLOW
     */

    /**
     * Form user_id: follows that user, or asks to when their profile is private; the user gets a "follow" or
     * "follow_request" notification. Following again changes nothing. Answers the user as a FollowUser.
     */
    private MockResponse follow(Req req, Store store, State s, String myId) {
        String userId = req.form().get("user_id");
        if (userId == null || userId.isEmpty()) return Backend.invalid(Map.of("user_id", "The user id field is required."));
        JsonObject other = store.userById(userId);
        if (other == null) return Backend.error(404, "User not found.");
        if (userId.equals(myId)) return Backend.error(422, "You cannot follow yourself.");
        if (find(s, myId, userId) == null) {
            boolean isPublic = flag(other, "viewableProfile", true);
            Follow f = new Follow(String.valueOf(s.nextFollowId++), myId, userId, isPublic);
            s.follows.add(f);
            notify(store, s, userId, myId, isPublic ? "follow" : "follow_request", f.id);
            updateCounts(store, s, myId, userId);
        }
        return Backend.json(200, Backend.item(followUser(store, s, myId, other)));
    }

    /** Stops following the user, or takes back the request sent to them, with the notifications it made. */
    private MockResponse unfollow(String userId, Store store, State s, String myId) {
        JsonObject other = store.userById(userId);
        if (other == null) return Backend.error(404, "User not found.");
        Follow f = find(s, myId, userId);
        if (f == null) return Backend.error(404, "You are not following this user.");
        removeFollow(store, s, f);
        return Backend.json(200, Backend.item(followUser(store, s, myId, other)));
    }

    /**
     * {follower_id, user_id}: accepts the follow request follower_id (the id the request's notification and the
     * requester carry) that user_id sent to the signed-in user; the requester gets a "follow_accept" notification.
     */
    private MockResponse accept(Req req, Store store, State s, String myId) {
        JsonObject body = req.json();
        Follow f = pendingRequest(s, myId, Store.str(body, "follower_id"), Store.str(body, "user_id"));
        if (f == null) return Backend.error(404, "Follow request not found.");
        f.accepted = true;
        notify(store, s, f.follower, myId, "follow_accept", f.id);
        updateCounts(store, s, f.follower, myId);
        return Backend.json(200, Backend.item(followUser(store, s, myId, store.userById(f.follower))));
    }

    /** {status, follower_id}: turns the follow request down; it disappears with its notification. */
    private MockResponse reject(Req req, Store store, State s, String myId) {
        JsonObject body = req.json();
        Follow f = pendingRequest(s, myId, Store.str(body, "follower_id"), null);
        if (f == null) return Backend.error(404, "Follow request not found.");
        removeFollow(store, s, f);
        return Backend.json(200, Backend.item(followUser(store, s, myId, store.userById(f.follower))));
    }

    private static Follow pendingRequest(State s, String myId, String followId, String requesterId) {
        for (Follow f : s.follows) {
            if (f.accepted || !f.followed.equals(myId)) continue;
            if (followId != null ? f.id.equals(followId) : f.follower.equals(requesterId)) return f;
        }
        return null;
    }

    private static void removeFollow(Store store, State s, Follow f) {
        s.follows.remove(f);
        for (Iterator<Note> it = s.notes.iterator(); it.hasNext(); ) {
            Note note = it.next();
            if (f.id.equals(note.followId)) {
                if (!note.read) store.unreadNotifications.put(note.to, Math.max(0, unread(store, note.to) - 1));
                it.remove();
            }
        }
        updateCounts(store, s, f.follower, f.followed);
    }

    /*
     * FOLLOW LISTS
     */

    /**
     * Who follows the user, newest first. Requests still waiting for an answer are not followers (they reach the user
     * as notifications, and as is_request_recieved on that person wherever the user meets them).
     */
    static List<JsonObject> followers(Store store, State s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = s.follows.size() - 1; i >= 0; i--) {
            Follow f = s.follows.get(i);
            if (!f.accepted || !f.followed.equals(userId)) continue;
            JsonObject user = store.userById(f.follower);
            if (user != null) out.add(user);
        }
        return out;
    }

    /** Whom the user follows, newest first; requests sent and not yet accepted are not followings. */
    static List<JsonObject> followings(Store store, State s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = s.follows.size() - 1; i >= 0; i--) {
            Follow f = s.follows.get(i);
            if (!f.accepted || !f.follower.equals(userId)) continue;
            JsonObject user = store.userById(f.followed);
            if (user != null) out.add(user);
        }
        return out;
    }

    /**
     * Another user's followers or followings, a page of them (offset) or those matching q. A private profile shows
     * them only to its followers, and a user may hide them from everyone else.
     */
    private MockResponse otherList(Store store, State s, String myId, String userId, String offset, String q,
                                   boolean ofFollowers) {
        if (userId == null || userId.isEmpty()) return Backend.invalid(Map.of("uuid", "The uuid field is required."));
        JsonObject user = store.userById(userId);
        if (user == null) return Backend.error(404, "User not found.");
        if (!userId.equals(myId)) {
            Follow mine = find(s, myId, userId);
            boolean follower = mine != null && mine.accepted;
            if (!flag(user, "viewableProfile", true) && !follower) return Backend.error(403, "This account is private.");
            if (!flag(user, "viewableConnections", true)) return Backend.error(403, "This user's connections are private.");
        }
        List<JsonObject> users = ofFollowers ? followers(store, s, userId) : followings(store, s, userId);
        if (offset != null) return page(store, offset, users, myId);
        return list(store, filter(users, q), myId);
    }

    private MockResponse page(Store store, String offsetText, List<JsonObject> users, String myId) {
        int offset;
        try {
            offset = Integer.parseInt(offsetText);
        } catch (NumberFormatException e) {
            return Backend.invalid(Map.of("offset", "The offset must be a number."));
        }
        if (offset < 0) return Backend.invalid(Map.of("offset", "The offset must be at least 0."));
        int from = Math.min(offset, users.size());
        int to = Math.min(offset + PAGE, users.size());
        return list(store, users.subList(from, to), myId);
    }

    private MockResponse list(Store store, List<JsonObject> users, String myId) {
        State s = state(store);
        JsonArray data = new JsonArray();
        for (JsonObject user : users) data.add(followUser(store, s, myId, user));
        return listResponse(store, data, myId);
    }

    /** The users whose name or username holds q (either case); all of them for an empty q. */
    private static List<JsonObject> filter(List<JsonObject> users, String q) {
        String text = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        if (text.startsWith("@")) text = text.substring(1);
        if (text.isEmpty()) return users;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject user : users) {
            String name = lower(Store.str(user, "firstName")) + " " + lower(Store.str(user, "lastName"));
            if (name.contains(text) || lower(Store.str(user, "username")).contains(text)) out.add(user);
        }
        return out;
    }

    /*
     * SUGGESTED FOLLOWERS
     */

    /**
     * {mobile_numbers}: a comma-separated list of phone numbers (and e-mail addresses) from the device's contacts.
     * With entries, the people they name who can be found that way; without, the people who follow the signed-in
     * user and are not followed back, then the people those they follow follow (most shared first). Never the user
     * themselves nor anyone they already follow or asked to follow.
     */
    private MockResponse suggested(Req req, Store store, State s, String myId) {
        String entries = Store.str(req.json(), "mobile_numbers");
        Set<String> excluded = new LinkedHashSet<>();
        excluded.add(myId);
        for (Follow f : s.follows) {
            if (f.follower.equals(myId)) excluded.add(f.followed);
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
            for (JsonObject follower : followers(store, s, myId)) {
                if (!excluded.contains(id(follower))) {
                    out.add(follower);
                    excluded.add(id(follower));
                }
            }
            Map<String, Integer> shared = new LinkedHashMap<>();
            for (JsonObject followed : followings(store, s, myId)) {
                for (JsonObject next : followings(store, s, id(followed))) {
                    if (!excluded.contains(id(next))) shared.merge(id(next), 1, Integer::sum);
                }
            }
            List<Map.Entry<String, Integer>> ranked = new ArrayList<>(shared.entrySet());
            ranked.sort((a, b) -> b.getValue() - a.getValue());
            for (Map.Entry<String, Integer> e : ranked) out.add(store.userById(e.getKey()));
        }
        JsonArray data = new JsonArray();
        for (JsonObject user : out.subList(0, Math.min(out.size(), SUGGESTED_MAX))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", id(user));
            row.add("first_name", user.get("firstName"));
            row.add("last_name", user.get("lastName"));
            row.add("username", user.get("username"));
            row.add("avatar", user.get("avatar"));
            row.addProperty("total_followers", String.valueOf(count(s, id(user), true)));
            row.addProperty("total_followings", String.valueOf(count(s, id(user), false)));
            Follow theirs = find(s, id(user), myId);
            row.addProperty("is_followed", theirs != null && theirs.accepted);
            row.addProperty("viewable_profile", flag(user, "viewableProfile", true));
            data.add(row);
        }
        return listResponse(store, data, myId);
    }

    /*
     * NOTIFICATIONS
     */

    private static void notify(Store store, State s, String to, String from, String type, String followId) {
        s.notes.add(new Note(String.valueOf(s.nextNoteId++), to, from, type, followId, LocalDateTime.now()));
        store.unreadNotifications.put(to, unread(store, to) + 1);
    }

    /**
     * start_date and end_date (yyyy-MM-dd, both included): the user's notifications of those days, newest first. They
     * count as read from then on.
     */
    private MockResponse notifications(Req req, Store store, State s, String myId) {
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(req.query("start_date"));
            end = LocalDate.parse(req.query("end_date"));
        } catch (DateTimeParseException | NullPointerException e) {
            return Backend.invalid(Map.of("start_date", "The start date and end date must be dates (yyyy-MM-dd)."));
        }
        if (end.isBefore(start)) return Backend.invalid(Map.of("end_date", "The end date must be a date after or equal to start date."));
        List<Note> mine = new ArrayList<>();
        for (Note note : s.notes) {
            LocalDate day = note.createdAt.toLocalDate();
            if (note.to.equals(myId) && !day.isBefore(start) && !day.isAfter(end)) mine.add(note);
        }
        Collections.reverse(mine);
        JsonArray data = new JsonArray();
        for (Note note : mine) {
            JsonObject from = store.userById(note.from);
            if (from == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", note.id);
            row.addProperty("type", note.type);
            row.add("user", userView(store, myId, from));
            row.addProperty("follower_id", note.followId);
            row.addProperty("created_at", CREATED_AT.format(note.createdAt));
            data.add(row);
        }
        for (Note note : s.notes) {
            if (note.to.equals(myId)) note.read = true;
        }
        store.unreadNotifications.put(myId, 0);
        return listResponse(store, data, myId);
    }

    /** Deletes one of the user's notifications; a follow request still waiting for an answer stays. */
    private MockResponse removeNotification(String noteId, Store store, State s, String myId) {
        for (Iterator<Note> it = s.notes.iterator(); it.hasNext(); ) {
            Note note = it.next();
            if (!note.id.equals(noteId) || !note.to.equals(myId)) continue;
            if ("follow_request".equals(note.type)) {
                Follow f = byId(s, note.followId);
                if (f != null && !f.accepted) return Backend.error(422, "Cannot delete this notification");
            }
            if (!note.read) store.unreadNotifications.put(myId, Math.max(0, unread(store, myId) - 1));
            it.remove();
            JsonObject message = new JsonObject();
            message.addProperty("message", "Notification removed successfully.");
            return Backend.json(200, Backend.item(message));
        }
        return Backend.error(404, "Notification not found.");
    }

    /*
     * USERS AS THE SIGNED-IN USER SEES THEM
     */

    /**
     * The stored user (the app's User model) with the relation to the viewer: is_following (the viewer follows
     * them), is_followed (they follow the viewer), is_request_sent / is_request_recieved (a request waits, from the
     * viewer / from them; follower_id is then the id of their request, which accept and reject name) and the counts.
     */
    public static JsonObject userView(Store store, String viewerId, JsonObject user) {
        State s = state(store);
        JsonObject view = user.deepCopy();
        addRelation(view, s, viewerId, id(user));
        view.addProperty("totalFollowers", String.valueOf(count(s, id(user), true)));
        view.addProperty("totalFollowings", String.valueOf(count(s, id(user), false)));
        view.addProperty("totalConnections", String.valueOf(mutual(s, id(user))));
        return view;
    }

    /** The user in the app's FollowUser form, with the relation to the viewer as in userView. */
    private static JsonObject followUser(Store store, State s, String viewerId, JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id(user));
        row.add("first_name", user.get("firstName"));
        row.add("last_name", user.get("lastName"));
        row.add("username", user.get("username"));
        row.add("avatar", user.get("avatar"));
        row.add("bio", user.get("bio"));
        row.add("website", user.get("website"));
        row.addProperty("verified_user", flag(user, "verified_user", false));
        addRelation(row, s, viewerId, id(user));
        return row;
    }

    private static void addRelation(JsonObject out, State s, String viewerId, String userId) {
        Follow mine = viewerId.equals(userId) ? null : find(s, viewerId, userId);
        Follow theirs = viewerId.equals(userId) ? null : find(s, userId, viewerId);
        out.addProperty("is_following", mine != null && mine.accepted);
        out.addProperty("is_request_sent", mine != null && !mine.accepted);
        out.addProperty("is_followed", theirs != null && theirs.accepted);
        out.addProperty("is_request_recieved", theirs != null && !theirs.accepted);
        if (theirs != null && !theirs.accepted) {
            out.addProperty("follower_id", theirs.id);
        } else {
            out.remove("follower_id");
        }
    }

    /** Writes the follow counts into the stored users, so that getMe and the profile read them. */
    private static void updateCounts(Store store, State s, String... userIds) {
        for (String userId : userIds) {
            JsonObject user = store.userById(userId);
            if (user == null) continue;
            user.addProperty("totalFollowers", String.valueOf(count(s, userId, true)));
            user.addProperty("totalFollowings", String.valueOf(count(s, userId, false)));
            user.addProperty("totalConnections", String.valueOf(mutual(s, userId)));
        }
    }

    private static int count(State s, String userId, boolean ofFollowers) {
        int n = 0;
        for (Follow f : s.follows) {
            if (f.accepted && (ofFollowers ? f.followed : f.follower).equals(userId)) n++;
        }
        return n;
    }

    /** People the user follows who follow them back. */
    private static int mutual(State s, String userId) {
        int n = 0;
        for (Follow f : s.follows) {
            if (f.accepted && f.follower.equals(userId)) {
                Follow back = find(s, f.followed, userId);
                if (back != null && back.accepted) n++;
            }
        }
        return n;
    }

    private static Follow find(State s, String follower, String followed) {
        for (Follow f : s.follows) {
            if (f.follower.equals(follower) && f.followed.equals(followed)) return f;
        }
        return null;
    }

    private static Follow byId(State s, String followId) {
        for (Follow f : s.follows) {
            if (f.id.equals(followId)) return f;
        }
        return null;
    }

    /*
     * HELPERS
     */

    private static MockResponse listResponse(Store store, JsonArray data, String myId) {
        return Backend.json(200, Backend.item(data, unread(store, myId)));
    }

    private static int unread(Store store, String userId) {
        return store.unreadNotifications.getOrDefault(userId, 0);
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
