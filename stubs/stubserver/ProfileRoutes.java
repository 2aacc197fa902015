// Replacement for the app's REST backend (not the real server): profiles and follows - a user by id as the signed-in
// user sees them, following (a public profile at once, a private one by request), cancelling, unfollowing, accepting
// and rejecting requests, blocking, the followers and following lists (paged and searched), counting taps on a
// profile's networks, reordering one's networks, the web-profile themes and banner, and the public web profile page
// (profile_base_url + username).
//
// What these paths keep lives in Store areas as plain JSON objects, so that other route groups can read it:
//   "follows"       {id, follower_id (who follows), user_id (who is followed), status "pending"|"accepted", created_at}
//   "blocks"        {user_id (who blocked), blocked_id, created_at}
//   "notifications" {id, to (the recipient's id), type "follow"|"follow_request"|"follow_accept", user_id (who did
//                   it), follower_id (the follow relation), created_at}; each one adds to Store.unreadNotifications
//   "socialclicks"  {connection_id (the network's id), slug, owner_id, user_id (who tapped), created_at}
//   "profileviews"  {user_id (whose profile), viewer_id (null on the web), source "app"|"web"|"qr", created_at}
//   "uploads"       file name -> bytes of an uploaded banner, served under uploads/banner/
// Dates are "yyyy-MM-dd'T'HH:mm:ss". The theme images are drawn here (PNG) from the colours of the theme list.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public final class ProfileRoutes implements Routes {
    /** The follow lists page by 100, as FollowersFragment and FollowingFragment advance their offset. */
    private static final int PAGE = 100;
    private static final String[] SECRETS = {"token", "token_secret", "refresh_token", "pages", "boards"};
    /** Gradient themes: top and bottom colour. */
    private static final String[][] GRADIENTS = {
            {"#7F00FF", "#E100FF"}, {"#00C6FF", "#0072FF"}, {"#F7971E", "#FFD200"}, {"#11998E", "#38EF7D"},
            {"#FC466B", "#3F5EFB"}, {"#232526", "#414345"}, {"#EE0979", "#FF6A00"}, {"#8E2DE2", "#4A00E0"},
            {"#00B09B", "#96C93D"}};
    /** Pattern themes: pattern, background colour, pattern colour. */
    private static final String[][] PATTERNS = {
            {"stripes", "#1D1D2C", "#35355A"}, {"dots", "#0B3C5D", "#328CC1"}, {"checks", "#2E2E2E", "#4A4A4A"},
            {"waves", "#003B46", "#07575B"}, {"stripes", "#5C2A9D", "#7E4CC9"}, {"dots", "#3D0C02", "#8C2F1B"},
            {"checks", "#1B3B2F", "#2F6B4F"}, {"waves", "#2B1B3D", "#5B3E7A"}, {"dots", "#101820", "#FEE715"}};
    private static final int THEME_WIDTH = 540;
    private static final int THEME_HEIGHT = 960;

    @Override
    public MockResponse handle(Req req, Store store) {
        if (req.matches("GET", "themes/*/*")) return themeImage(req);
        if (req.matches("GET", "uploads/banner/*")) return upload(store, req.segment(2));
        if (req.segments.length == 1 && req.method.equals("GET") && !req.path.isEmpty()) return webProfile(req, store);
        if (!req.path.startsWith("api/v2/")) return null;

        boolean ours = req.matches("GET", "api/v2/users/*") && !req.segment(3).equals("me") && !req.segment(3).equals("search")
                || req.is("POST", "api/v2/follow")
                || req.matches("DELETE", "api/v2/unfollow/*")
                || req.is("POST", "api/v2/follow_accept")
                || req.is("POST", "api/v2/follow_reject")
                || req.is("POST", "api/v2/blockuser")
                || req.matches("DELETE", "api/v2/unblockuser/*")
                || req.is("GET", "api/v2/blockedusers")
                || req.is("POST", "api/v2/socialclicks")
                || req.is("POST", "api/v2/editNetworks")
                || req.is("POST", "api/v2/uploadbanner")
                || req.is("GET", "api/v2/web_themes")
                || req.matches("GET", "api/v2/getfollowers/*")
                || req.matches("GET", "api/v2/getfollowings/*")
                || req.matches("GET", "api/v2/getotherfollowers/*/*")
                || req.matches("GET", "api/v2/getotherfollowings/*/*")
                || req.is("GET", "api/v2/searchfollowers")
                || req.is("GET", "api/v2/searchotherfollowers")
                || req.is("GET", "api/v2/searchfollowings")
                || req.is("GET", "api/v2/searchotherfollowings");
        if (!ours) return null;
        JsonObject me = req.user();
        if (me == null) return Backend.error(401, "Unauthenticated.");
        String myId = Store.str(me, "id");
        synchronized (store) {
            if (req.matches("GET", "api/v2/users/*")) return userById(store, me, req.segment(3));
            if (req.is("POST", "api/v2/follow")) return follow(store, me, req.form().get("user_id"));
            if (req.matches("DELETE", "api/v2/unfollow/*")) return unfollow(store, me, req.segment(3));
            if (req.is("POST", "api/v2/follow_accept")) {
                return accept(store, me, Store.str(req.json(), "follower_id"), Store.str(req.json(), "user_id"));
            }
            if (req.is("POST", "api/v2/follow_reject")) return reject(store, me, Store.str(req.json(), "follower_id"));
            if (req.is("POST", "api/v2/blockuser")) return block(store, me, Store.str(req.json(), "uuid"));
            if (req.matches("DELETE", "api/v2/unblockuser/*")) return unblock(store, me, req.segment(3));
            if (req.is("GET", "api/v2/blockedusers")) return blockedUsers(store, me);
            if (req.is("POST", "api/v2/socialclicks")) return socialClick(store, me, req.form().get("connection_id"));
            if (req.is("POST", "api/v2/editNetworks")) return editNetworks(store, me, req.json());
            if (req.is("POST", "api/v2/uploadbanner")) return uploadBanner(req, store, me);
            if (req.is("GET", "api/v2/web_themes")) return webThemes(req);
            if (req.matches("GET", "api/v2/getfollowers/*")) return list(store, me, myId, true, req.segment(3), null);
            if (req.matches("GET", "api/v2/getfollowings/*")) return list(store, me, myId, false, req.segment(3), null);
            if (req.matches("GET", "api/v2/getotherfollowers/*/*")) {
                return list(store, me, req.segment(3), true, req.segment(4), null);
            }
            if (req.matches("GET", "api/v2/getotherfollowings/*/*")) {
                return list(store, me, req.segment(3), false, req.segment(4), null);
            }
            if (req.is("GET", "api/v2/searchfollowers")) return list(store, me, myId, true, null, nullToEmpty(req.query("q")));
            if (req.is("GET", "api/v2/searchfollowings")) return list(store, me, myId, false, null, nullToEmpty(req.query("q")));
            if (req.is("GET", "api/v2/searchotherfollowers")) {
                return list(store, me, req.query("uuid"), true, null, nullToEmpty(req.query("q")));
            }
            return list(store, me, req.query("uuid"), false, null, nullToEmpty(req.query("q")));
        }
    }

    // ---------------------------------------------------------------------------------------- shared state

    public static List<JsonObject> follows(Store store) {
        return store.area("follows", ArrayList::new);
    }

    public static List<JsonObject> blocks(Store store) {
        return store.area("blocks", ArrayList::new);
    }

    public static List<JsonObject> notifications(Store store) {
        return store.area("notifications", ArrayList::new);
    }

    public static List<JsonObject> socialClicks(Store store) {
        return store.area("socialclicks", ArrayList::new);
    }

    public static List<JsonObject> profileViews(Store store) {
        return store.area("profileviews", ArrayList::new);
    }

    private static Map<String, byte[]> uploads(Store store) {
        return store.area("uploads", HashMap::new);
    }

    /** The follow relation from follower to followed (pending or accepted), or null. */
    public static JsonObject relation(Store store, String followerId, String followedId) {
        synchronized (store) {
            for (JsonObject f : follows(store)) {
                if (Store.str(f, "follower_id").equals(followerId) && Store.str(f, "user_id").equals(followedId)) return f;
            }
            return null;
        }
    }

    public static boolean isFollowing(Store store, String followerId, String followedId) {
        JsonObject f = relation(store, followerId, followedId);
        return f != null && "accepted".equals(Store.str(f, "status"));
    }

    public static boolean isBlocked(Store store, String userId, String blockedId) {
        synchronized (store) {
            for (JsonObject b : blocks(store)) {
                if (Store.str(b, "user_id").equals(userId) && Store.str(b, "blocked_id").equals(blockedId)) return true;
            }
            return false;
        }
    }

    /**
     * A copy of user as viewer sees them (the User model's keys): the follow flags between the two, follower_id (the
     * request user sent viewer, if any), is_blocked (viewer blocked user), the networks without their secrets, and
     * for a private profile that viewer does not follow no networks, e-mail or phone.
     */
    public static JsonObject asSeenBy(Store store, JsonObject viewer, JsonObject user) {
        synchronized (store) {
            JsonObject copy = user.deepCopy();
            String viewerId = Store.str(viewer, "id");
            String id = Store.str(user, "id");
            boolean self = id.equals(viewerId);
            JsonObject outgoing = self ? null : relation(store, viewerId, id);
            JsonObject incoming = self ? null : relation(store, id, viewerId);
            boolean following = outgoing != null && "accepted".equals(Store.str(outgoing, "status"));
            copy.addProperty("is_following", following);
            copy.addProperty("is_request_sent", outgoing != null && !following);
            boolean followed = incoming != null && "accepted".equals(Store.str(incoming, "status"));
            copy.addProperty("is_followed", followed);
            copy.addProperty("is_request_recieved", incoming != null && !followed);
            if (incoming != null && !followed) {
                copy.addProperty("follower_id", Store.str(incoming, "id"));
            } else {
                copy.remove("follower_id");
            }
            copy.addProperty("is_blocked", !self && isBlocked(store, viewerId, id));
            if (!self) {
                if (copy.has("networks") && copy.get("networks").isJsonArray()) {
                    for (JsonElement n : copy.getAsJsonArray("networks")) {
                        if (!n.isJsonObject()) continue;
                        for (String secret : SECRETS) n.getAsJsonObject().remove(secret);
                    }
                }
                if (!isPublic(user) && !following) {
                    copy.add("networks", new JsonArray());
                    copy.remove("email");
                    copy.remove("phone");
                }
            }
            return copy;
        }
    }

    /** user as viewer sees them in the FollowUser model's keys (the follow paths' answers and lists). */
    public static JsonObject asFollowUser(Store store, JsonObject viewer, JsonObject user) {
        JsonObject seen = asSeenBy(store, viewer, user);
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.str(seen, "id"));
        out.addProperty("first_name", Store.str(seen, "firstName"));
        out.addProperty("last_name", Store.str(seen, "lastName"));
        for (String key : new String[]{"username", "avatar", "bio", "website", "follower_id", "verified_user",
                "is_followed", "is_following", "is_request_recieved", "is_request_sent"}) {
            if (seen.has(key)) out.add(key, seen.get(key));
        }
        return out;
    }

    private static boolean isPublic(JsonObject user) {
        JsonElement v = user.get("viewableProfile");
        return v == null || v.isJsonNull() || v.getAsBoolean();
    }

    /** Writes each user's follower and following counts (accepted follows) into the stored user. */
    private static void recount(Store store, String... userIds) {
        for (String id : userIds) {
            JsonObject user = store.userById(id);
            if (user == null) continue;
            int followers = 0;
            int followings = 0;
            for (JsonObject f : follows(store)) {
                if (!"accepted".equals(Store.str(f, "status"))) continue;
                if (Store.str(f, "user_id").equals(id)) followers++;
                if (Store.str(f, "follower_id").equals(id)) followings++;
            }
            user.addProperty("totalFollowers", String.valueOf(followers));
            user.addProperty("totalFollowings", String.valueOf(followings));
        }
    }

    private static void notify(Store store, String to, String type, String actorId, String relationId) {
        JsonObject n = new JsonObject();
        n.addProperty("id", String.valueOf(store.nextId()));
        n.addProperty("to", to);
        n.addProperty("type", type);
        n.addProperty("user_id", actorId);
        n.addProperty("follower_id", relationId);
        n.addProperty("created_at", now());
        notifications(store).add(n);
        store.unreadNotifications.merge(to, 1, Integer::sum);
    }

    /**
     * Drops the request notification of a relation whose request is gone (cancelled, rejected, blocked). The unread
     * count are the recipient's newest notifications, so it goes down only when this one was among them.
     */
    private static void dropRequestNotification(Store store, String relationId) {
        List<JsonObject> all = notifications(store);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject n = all.get(i);
            if (!"follow_request".equals(Store.str(n, "type")) || !relationId.equals(Store.str(n, "follower_id"))) continue;
            String to = Store.str(n, "to");
            int newer = 0;
            for (int j = i; j < all.size(); j++) {
                if (to.equals(Store.str(all.get(j), "to"))) newer++;
            }
            if (store.unreadNotifications.getOrDefault(to, 0) >= newer) {
                store.unreadNotifications.computeIfPresent(to, (k, count) -> count > 1 ? count - 1 : null);
            }
            all.remove(i);
        }
    }

    private static int unread(Store store, JsonObject me) {
        return store.unreadNotifications.getOrDefault(Store.str(me, "id"), 0);
    }

    // ---------------------------------------------------------------------------------------- profiles

    private MockResponse userById(Store store, JsonObject me, String id) {
        JsonObject user = store.userById(id);
        String myId = Store.str(me, "id");
        // Someone who blocked the signed-in user is not shown to them.
        if (user == null || isBlocked(store, id, myId)) return Backend.error(404, "User not found.");
        if (!id.equals(myId)) view(store, id, myId, "app");
        return Backend.json(200, Backend.item(asSeenBy(store, me, user), unread(store, me)));
    }

    static void view(Store store, String userId, String viewerId, String source) {
        JsonObject v = new JsonObject();
        v.addProperty("user_id", userId);
        v.addProperty("viewer_id", viewerId);
        v.addProperty("source", source);
        v.addProperty("created_at", now());
        profileViews(store).add(v);
    }

    // ---------------------------------------------------------------------------------------- follows

    private MockResponse follow(Store store, JsonObject me, String userId) {
        String myId = Store.str(me, "id");
        JsonObject user = userId == null ? null : store.userById(userId);
        if (userId == null || userId.trim().isEmpty()) {
            return Backend.invalid(Map.of("user_id", "The user id field is required."));
        }
        if (user == null) return Backend.error(404, "User not found.");
        if (userId.equals(myId)) return Backend.invalid(Map.of("user_id", "You cannot follow yourself."));
        if (isBlocked(store, myId, userId)) return Backend.error(403, "Unblock this user to follow them.");
        if (isBlocked(store, userId, myId)) return Backend.error(404, "User not found.");
        if (relation(store, myId, userId) == null) {
            JsonObject f = new JsonObject();
            f.addProperty("id", String.valueOf(store.nextId()));
            f.addProperty("follower_id", myId);
            f.addProperty("user_id", userId);
            // A public profile is followed at once; a private one gets a request to accept.
            boolean accepted = isPublic(user);
            f.addProperty("status", accepted ? "accepted" : "pending");
            f.addProperty("created_at", now());
            follows(store).add(f);
            notify(store, userId, accepted ? "follow" : "follow_request", myId, Store.str(f, "id"));
            recount(store, myId, userId);
        }
        return Backend.json(200, Backend.item(asFollowUser(store, me, user), unread(store, me)));
    }

    /** Unfollows, or cancels a request not yet answered. */
    private MockResponse unfollow(Store store, JsonObject me, String userId) {
        String myId = Store.str(me, "id");
        JsonObject user = store.userById(userId);
        if (user == null) return Backend.error(404, "User not found.");
        JsonObject f = relation(store, myId, userId);
        if (f != null) {
            follows(store).remove(f);
            dropRequestNotification(store, Store.str(f, "id"));
            recount(store, myId, userId);
        }
        return Backend.json(200, Backend.item(asFollowUser(store, me, user), unread(store, me)));
    }

    /**
     * Accepts the request followerId (a relation id) made to the signed-in user; without one, the request that userId
     * made. The request's notification now says that user follows; the requester is told of the accept.
     */
    private MockResponse accept(Store store, JsonObject me, String relationId, String userId) {
        String myId = Store.str(me, "id");
        JsonObject request = pendingRequest(store, myId, relationId);
        if (request == null && userId != null) {
            JsonObject f = relation(store, userId, myId);
            if (f != null && "pending".equals(Store.str(f, "status"))) request = f;
        }
        if (request == null) return Backend.error(404, "This follow request is no longer there.");
        request.addProperty("status", "accepted");
        String requesterId = Store.str(request, "follower_id");
        for (JsonObject n : notifications(store)) {
            if ("follow_request".equals(Store.str(n, "type")) && Store.str(request, "id").equals(Store.str(n, "follower_id"))) {
                n.addProperty("type", "follow");
            }
        }
        notify(store, requesterId, "follow_accept", myId, Store.str(request, "id"));
        recount(store, myId, requesterId);
        return Backend.json(200, Backend.item(asFollowUser(store, me, store.userById(requesterId)), unread(store, me)));
    }

    private MockResponse reject(Store store, JsonObject me, String relationId) {
        String myId = Store.str(me, "id");
        JsonObject request = pendingRequest(store, myId, relationId);
        if (request == null) return Backend.error(404, "This follow request is no longer there.");
        follows(store).remove(request);
        dropRequestNotification(store, Store.str(request, "id"));
        String requesterId = Store.str(request, "follower_id");
        return Backend.json(200, Backend.item(asFollowUser(store, me, store.userById(requesterId)), unread(store, me)));
    }

    /** The pending request with this relation id made to userId, or null. */
    private static JsonObject pendingRequest(Store store, String userId, String relationId) {
        if (relationId == null) return null;
        for (JsonObject f : follows(store)) {
            if (relationId.equals(Store.str(f, "id")) && userId.equals(Store.str(f, "user_id"))
                    && "pending".equals(Store.str(f, "status"))) {
                return f;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------- blocks

    /** Blocking ends the follows between the two, both ways, and any request between them. */
    private MockResponse block(Store store, JsonObject me, String userId) {
        String myId = Store.str(me, "id");
        if (userId == null || store.userById(userId) == null) return Backend.error(404, "User not found.");
        if (userId.equals(myId)) return Backend.invalid(Map.of("uuid", "You cannot block yourself."));
        if (!isBlocked(store, myId, userId)) {
            JsonObject b = new JsonObject();
            b.addProperty("user_id", myId);
            b.addProperty("blocked_id", userId);
            b.addProperty("created_at", now());
            blocks(store).add(b);
        }
        for (JsonObject f : new ArrayList<>(follows(store))) {
            String follower = Store.str(f, "follower_id");
            String followed = Store.str(f, "user_id");
            if (follower.equals(myId) && followed.equals(userId) || follower.equals(userId) && followed.equals(myId)) {
                follows(store).remove(f);
                dropRequestNotification(store, Store.str(f, "id"));
            }
        }
        recount(store, myId, userId);
        return Backend.ok();
    }

    private MockResponse unblock(Store store, JsonObject me, String userId) {
        String myId = Store.str(me, "id");
        if (store.userById(userId) == null) return Backend.error(404, "User not found.");
        blocks(store).removeIf(b -> Store.str(b, "user_id").equals(myId) && Store.str(b, "blocked_id").equals(userId));
        return Backend.ok();
    }

    private MockResponse blockedUsers(Store store, JsonObject me) {
        String myId = Store.str(me, "id");
        JsonArray out = new JsonArray();
        for (JsonObject b : blocks(store)) {
            if (!Store.str(b, "user_id").equals(myId)) continue;
            JsonObject user = store.userById(Store.str(b, "blocked_id"));
            if (user != null) out.add(asFollowUser(store, me, user));
        }
        return Backend.json(200, Backend.item(out, unread(store, me)));
    }

    // ---------------------------------------------------------------------------------------- lists

    /**
     * The followers (or followings) of userId, as the signed-in user sees each of them: a page of 100 from offset, or,
     * with a search text, everyone whose username or name contains it. Newest follow first. Someone else's lists of a
     * private profile need a follow.
     */
    private MockResponse list(Store store, JsonObject me, String userId, boolean followers, String offsetText, String query) {
        String myId = Store.str(me, "id");
        JsonObject owner = userId == null ? null : store.userById(userId);
        if (owner == null || isBlocked(store, userId, myId)) return Backend.error(404, "User not found.");
        if (!userId.equals(myId) && !isPublic(owner) && !isFollowing(store, myId, userId)) {
            return Backend.error(403, "This account is private.");
        }
        int offset = 0;
        if (offsetText != null) {
            try {
                offset = Math.max(0, Integer.parseInt(offsetText));
            } catch (NumberFormatException e) {
                return Backend.error(404, "Not found.");
            }
        }
        List<JsonObject> relations = new ArrayList<>();
        for (JsonObject f : follows(store)) {
            if (!"accepted".equals(Store.str(f, "status"))) continue;
            if (Store.str(f, followers ? "user_id" : "follower_id").equals(userId)) relations.add(f);
        }
        relations.sort(Comparator.comparing((JsonObject f) -> Store.str(f, "created_at"))
                .thenComparing(f -> Integer.parseInt(Store.str(f, "id"))).reversed());
        String needle = query == null ? null : query.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject f : relations) {
            JsonObject user = store.userById(Store.str(f, followers ? "follower_id" : "user_id"));
            if (user == null) continue;
            if (needle != null && !needle.isEmpty() && !matches(user, needle)) continue;
            users.add(user);
        }
        JsonArray out = new JsonArray();
        int end = query != null ? users.size() : Math.min(users.size(), offset + PAGE);
        for (int i = query != null ? 0 : offset; i < end; i++) {
            out.add(asFollowUser(store, me, users.get(i)));
        }
        return Backend.json(200, Backend.item(out, unread(store, me)));
    }

    private static boolean matches(JsonObject user, String needle) {
        for (String key : new String[]{"username", "firstName", "lastName"}) {
            String v = Store.str(user, key);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(needle)) return true;
        }
        String full = (nullToEmpty(Store.str(user, "firstName")) + " " + nullToEmpty(Store.str(user, "lastName"))).toLowerCase(Locale.ROOT);
        return full.contains(needle);
    }

    // ---------------------------------------------------------------------------------------- networks

    /** A tap on another user's network tile: counted for that network's owner (one's own taps are not). */
    private MockResponse socialClick(Store store, JsonObject me, String connectionId) {
        int id;
        try {
            id = Integer.parseInt(nullToEmpty(connectionId).trim());
        } catch (NumberFormatException e) {
            return Backend.invalid(Map.of("connection_id", "The connection id field is required."));
        }
        for (JsonObject user : store.users) {
            JsonElement networks = user.get("networks");
            if (networks == null || !networks.isJsonArray()) continue;
            for (JsonElement n : networks.getAsJsonArray()) {
                if (!n.isJsonObject() || !n.getAsJsonObject().has("id") || n.getAsJsonObject().get("id").getAsInt() != id) continue;
                String ownerId = Store.str(user, "id");
                if (!ownerId.equals(Store.str(me, "id"))) {
                    JsonObject click = new JsonObject();
                    click.addProperty("connection_id", id);
                    click.addProperty("slug", Store.str(n.getAsJsonObject(), "slug"));
                    click.addProperty("owner_id", ownerId);
                    click.addProperty("user_id", Store.str(me, "id"));
                    click.addProperty("created_at", now());
                    socialClicks(store).add(click);
                }
                return Backend.ok();
            }
        }
        return Backend.error(404, "Network not found.");
    }

    /**
     * Puts the signed-in user's networks in the order sent ({networks: [{id, order, slug}]}, order from 1); networks
     * not named keep their order after the named ones.
     */
    private MockResponse editNetworks(Store store, JsonObject me, JsonObject body) {
        JsonElement sent = body.get("networks");
        if (sent == null || !sent.isJsonArray()) return Backend.invalid(Map.of("networks", "The networks field is required."));
        JsonArray mine = me.has("networks") && me.get("networks").isJsonArray() ? me.getAsJsonArray("networks") : new JsonArray();
        Map<Integer, JsonObject> byId = new LinkedHashMap<>();
        for (JsonElement n : mine) {
            if (n.isJsonObject() && n.getAsJsonObject().has("id")) byId.put(n.getAsJsonObject().get("id").getAsInt(), n.getAsJsonObject());
        }
        Map<Integer, Integer> orderOf = new HashMap<>();
        for (JsonElement e : sent.getAsJsonArray()) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("id")) continue;
            int id = e.getAsJsonObject().get("id").getAsInt();
            if (!byId.containsKey(id)) return Backend.invalid(Map.of("networks", "The selected networks are invalid."));
            JsonElement order = e.getAsJsonObject().get("order");
            orderOf.put(id, order == null || order.isJsonNull() ? Integer.MAX_VALUE : order.getAsInt());
        }
        List<JsonElement> ordered = new ArrayList<>();
        for (JsonElement n : mine) ordered.add(n);
        // A stable sort: the named ones by their order, then the rest as they were.
        ordered.sort(Comparator.comparingInt(n -> !n.isJsonObject() || !n.getAsJsonObject().has("id") ? Integer.MAX_VALUE
                : orderOf.getOrDefault(n.getAsJsonObject().get("id").getAsInt(), Integer.MAX_VALUE)));
        JsonArray result = new JsonArray();
        for (JsonElement n : ordered) result.add(n);
        me.add("networks", result);
        return Backend.ok();
    }

    // ---------------------------------------------------------------------------------------- web profile

    /** The themes a web profile's background can be, each an image this server draws. */
    private MockResponse webThemes(Req req) {
        JsonObject body = new JsonObject();
        JsonArray web = new JsonArray();
        for (int i = 0; i < PATTERNS.length; i++) web.add(urlItem(req, "themes/web/" + (i + 1) + ".png"));
        JsonArray gradients = new JsonArray();
        for (int i = 0; i < GRADIENTS.length; i++) gradients.add(urlItem(req, "themes/gradient/" + (i + 1) + ".png"));
        body.add("web_themes", web);
        body.add("gradiant_themes", gradients);
        return Backend.json(200, body);
    }

    private static JsonObject urlItem(Req req, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("url", absolute(req, path));
        return o;
    }

    private static String absolute(Req req, String path) {
        return req.url.newBuilder().encodedPath("/" + path).query(null).build().toString();
    }

    /**
     * The web profile's background (multipart): is_url_theme "true" with image the URL of a theme, or "false" with
     * image an uploaded picture, which this server then serves; "true" without an image takes the background away
     * (the edit-profile screen's "Delete background"). Answers {url}.
     */
    private MockResponse uploadBanner(Req req, Store store, JsonObject me) {
        Map<String, String> parts = req.parts();
        String isUrl = parts.get("is_url_theme");
        String url;
        if ("true".equals(isUrl)) {
            url = nullToEmpty(parts.get("image")).trim();
        } else {
            byte[] image = filePart(req, "image");
            if (image == null || image.length == 0) {
                return Backend.invalid(Map.of("image", "The image could not be read."));
            }
            String name = Store.str(me, "id") + "-" + store.nextId() + extension(parts.get("image"));
            uploads(store).put(name, image);
            url = absolute(req, "uploads/banner/" + name);
        }
        me.addProperty("banner_image", url);
        JsonObject body = new JsonObject();
        body.addProperty("url", url);
        return Backend.json(200, body);
    }

    private static String extension(String fileName) {
        if (fileName == null) return ".jpeg";
        int dot = fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot).toLowerCase(Locale.ROOT);
        return ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpeg";
    }

    private MockResponse upload(Store store, String name) {
        byte[] bytes;
        synchronized (store) {
            bytes = uploads(store).get(name);
        }
        if (bytes == null) return Backend.error(404, "Not found.");
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
    }

    /** The bytes of a multipart file part, or null when the body has no such part. */
    private static byte[] filePart(Req req, String name) {
        byte[] raw = req.bytes;
        if (raw == null || req.contentType == null || !req.contentType.contains("boundary=")) return null;
        String boundaryText = req.contentType.substring(req.contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] boundary = ("--" + boundaryText).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(raw, boundary, 0);
        while (start >= 0) {
            int partStart = start + boundary.length;
            int next = indexOf(raw, boundary, partStart);
            if (next < 0) break;
            int headersEnd = indexOf(raw, headerEnd, partStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(raw, partStart, headersEnd - partStart, StandardCharsets.ISO_8859_1);
                if (headers.contains("name=\"" + name + "\"") && headers.contains("filename=")) {
                    int from = headersEnd + headerEnd.length;
                    int to = next - 2; // the CRLF before the next boundary
                    if (to < from) return new byte[0];
                    byte[] out = new byte[to - from];
                    System.arraycopy(raw, from, out, 0, out.length);
                    return out;
                }
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A theme's picture (themes/gradient/N.png or themes/web/N.png), drawn from its colours. */
    private MockResponse themeImage(Req req) {
        String kind = req.segment(1);
        String file = req.segment(2);
        if (!file.endsWith(".png")) return null;
        int n;
        try {
            n = Integer.parseInt(file.substring(0, file.length() - 4)) - 1;
        } catch (NumberFormatException e) {
            return null;
        }
        byte[] png;
        if (kind.equals("gradient") && n >= 0 && n < GRADIENTS.length) {
            int top = rgb(GRADIENTS[n][0]);
            int bottom = rgb(GRADIENTS[n][1]);
            png = png(THEME_WIDTH, THEME_HEIGHT, (x, y) -> blend(top, bottom, (x + 2.0 * y) / (THEME_WIDTH + 2.0 * THEME_HEIGHT)));
        } else if (kind.equals("web") && n >= 0 && n < PATTERNS.length) {
            String pattern = PATTERNS[n][0];
            int background = rgb(PATTERNS[n][1]);
            int ink = rgb(PATTERNS[n][2]);
            png = png(THEME_WIDTH, THEME_HEIGHT, (x, y) -> inPattern(pattern, x, y) ? ink : background);
        } else {
            return null;
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
    }

    private static boolean inPattern(String pattern, int x, int y) {
        switch (pattern) {
            case "stripes":
                return ((x + y) / 30) % 2 == 0;
            case "dots": {
                int dx = x % 48 - 24;
                int dy = y % 48 - 24;
                return dx * dx + dy * dy < 100;
            }
            case "checks":
                return ((x / 60) + (y / 60)) % 2 == 0;
            default: // waves
                return Math.abs((y % 60) - 30 - 12 * Math.sin(x / 24.0)) < 6;
        }
    }

    private static int rgb(String hex) {
        return Integer.parseInt(hex.substring(1), 16);
    }

    private static int blend(int a, int b, double t) {
        int r = (int) Math.round(((a >> 16) & 0xFF) * (1 - t) + ((b >> 16) & 0xFF) * t);
        int g = (int) Math.round(((a >> 8) & 0xFF) * (1 - t) + ((b >> 8) & 0xFF) * t);
        int bl = (int) Math.round((a & 0xFF) * (1 - t) + (b & 0xFF) * t);
        return (r << 16) | (g << 8) | bl;
    }

    private interface Pixels {
        int rgb(int x, int y);
    }

    /** A truecolour PNG of the given pixels. */
    private static byte[] png(int width, int height, Pixels pixels) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int y = 0; y < height; y++) {
                    row[0] = 0; // no filter
                    for (int x = 0; x < width; x++) {
                        int c = pixels.rgb(x, y);
                        row[1 + x * 3] = (byte) (c >> 16);
                        row[2 + x * 3] = (byte) (c >> 8);
                        row[3 + x * 3] = (byte) c;
                    }
                    deflate.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter, no interlace
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /**
     * The public web profile (profile_base_url + username; "?scan=1" when opened from a QR code): the banner, picture,
     * name and networks, or only the name for a private profile. Each visit counts as a view.
     */
    private MockResponse webProfile(Req req, Store store) {
        String username = req.path;
        JsonObject user;
        synchronized (store) {
            user = null;
            for (JsonObject u : store.users) {
                if (username.equalsIgnoreCase(Store.str(u, "username"))) user = u;
            }
            if (user == null) return null;
            user = user.deepCopy();
            view(store, Store.str(user, "id"), null, "1".equals(req.query("scan")) ? "qr" : "web");
        }
        String name = (nullToEmpty(Store.str(user, "firstName")) + " " + nullToEmpty(Store.str(user, "lastName"))).trim();
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">")
                .append("<title>").append(esc(Store.str(user, "username"))).append(" | Sprouter</title><style>")
                .append("body{margin:0;font-family:sans-serif;color:#fff;background:#222 center/cover no-repeat;text-align:center}")
                .append(".page{min-height:100vh;padding:32px 16px;box-sizing:border-box;background:rgba(0,0,0,.45)}")
                .append("img.avatar{width:96px;height:96px;border-radius:50%;object-fit:cover;background:#555}")
                .append("a.net,span.net{display:block;margin:10px auto;max-width:420px;padding:12px;border-radius:24px;")
                .append("background:rgba(255,255,255,.15);color:#fff;text-decoration:none}</style></head>");
        String banner = Store.str(user, "banner_image");
        html.append("<body").append(banner != null && !banner.isEmpty()
                ? " style=\"background-image:url('" + esc(banner) + "')\"" : "").append("><div class=\"page\">");
        String avatar = Store.str(user, "avatar");
        if (avatar != null && !avatar.isEmpty()) html.append("<img class=\"avatar\" src=\"").append(esc(avatar)).append("\" alt=\"\">");
        html.append("<h1>").append(esc(name.isEmpty() ? Store.str(user, "username") : name)).append("</h1>");
        html.append("<p>@").append(esc(Store.str(user, "username"))).append("</p>");
        if (!isPublic(user)) {
            html.append("<p>This profile is private.</p>");
        } else {
            String bio = Store.str(user, "bio");
            if (bio != null && !bio.isEmpty()) html.append("<p>").append(esc(bio)).append("</p>");
            JsonElement networks = user.get("networks");
            int shown = 0;
            if (networks != null && networks.isJsonArray()) {
                for (JsonElement e : networks.getAsJsonArray()) {
                    if (!e.isJsonObject()) continue;
                    JsonObject n = e.getAsJsonObject();
                    String label = Store.str(n, "name");
                    if (label == null || label.isEmpty()) label = Store.str(n, "slug");
                    String link = Store.str(n, "username");
                    if (link != null && (link.startsWith("http://") || link.startsWith("https://"))) {
                        html.append("<a class=\"net\" href=\"").append(esc(link)).append("\">").append(esc(label)).append("</a>");
                    } else {
                        html.append("<span class=\"net\">").append(esc(label))
                                .append(link == null || link.isEmpty() ? "" : ": " + esc(link)).append("</span>");
                    }
                    shown++;
                }
            }
            if (shown == 0) html.append("<p>No social networks connected yet.</p>");
        }
        html.append("</div></body></html>");
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(html.toString());
    }

    private static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
