// Replacement for the app's REST backend (not the real server): the users I follow, as the new-chat list pages them
// (GET api/v2/getfollowings/{offset}); and a stand-in for the push service's legacy send API (not the real service,
// nothing reaches a device): POST .../fcm.googleapis.com/fcm/send, where the app's Client sends it when the
// outside_api_url setting points at this server. A push is recorded with the users whose registered tokens
// (POST api/v2/fcmtokens) it names, and answered as the service does: one result per token, NotRegistered for a token
// no user registered.
//
// Follow relations live in the store area "follows" (see follows()), one JsonObject per relation:
// {"id", "user_id" (the follower), "following_id" (the followed user), "status": "accepted" | "requested"}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

public final class ChatRoutes implements Routes {
    /** The area of the follow relations. */
    public static final String FOLLOWS = "follows";
    /** The pushes sent so far, in order. */
    private static final String PUSHES = "chat.pushes";
    private static final String PUSH_PATH = "fcm.googleapis.com/fcm/send";
    private static final int PAGE = 100;

    @Override
    public MockResponse handle(Req req, Store store) {
        if (req.method.equals("POST") && (req.path.equals(PUSH_PATH) || req.path.endsWith("/" + PUSH_PATH))) {
            return push(req, store);
        }
        if (req.matches("GET", "api/v2/getfollowings/*")) return followings(req, store, req.segment(3));
        return null;
    }

    // ---------------------------------------------------------------------------------------- follows

    /** The follow relations (see the top of this file); lock the list while using it. */
    public static List<JsonObject> follows(Store store) {
        return store.area(FOLLOWS, ArrayList::new);
    }

    /** Adds a relation from follower to followed (accepted, or a request waiting for an answer) and returns it. */
    public static JsonObject follow(Store store, String followerId, String followedId, boolean accepted) {
        JsonObject relation = new JsonObject();
        relation.addProperty("id", String.valueOf(store.nextId()));
        relation.addProperty("user_id", followerId);
        relation.addProperty("following_id", followedId);
        relation.addProperty("status", accepted ? "accepted" : "requested");
        List<JsonObject> follows = follows(store);
        synchronized (follows) {
            follows.add(relation);
        }
        return relation;
    }

    /** The relation from follower to followed, or null. */
    private static JsonObject relation(List<JsonObject> follows, String followerId, String followedId) {
        for (JsonObject r : follows) {
            if (followerId.equals(Store.str(r, "user_id")) && followedId.equals(Store.str(r, "following_id"))) return r;
        }
        return null;
    }

    private static boolean accepted(JsonObject relation) {
        return relation != null && "accepted".equals(Store.str(relation, "status"));
    }

    /**
     * The users the signed-in user follows (accepted relations, oldest first), PAGE of them from offset, each as the
     * follow endpoints return users (FollowUser: snake_case keys, follower_id = the relation's id).
     */
    private MockResponse followings(Req req, Store store, String offsetText) {
        JsonObject me = req.user();
        if (me == null) return Backend.error(401, "Unauthenticated.");
        int offset;
        try {
            offset = Math.max(0, Integer.parseInt(offsetText));
        } catch (NumberFormatException e) {
            return Backend.error(422, "The offset must be a number.");
        }
        String myId = Store.str(me, "id");
        List<JsonObject> follows = follows(store);
        JsonArray page = new JsonArray();
        synchronized (follows) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : follows) {
                if (myId.equals(Store.str(r, "user_id")) && accepted(r)) mine.add(r);
            }
            for (int i = offset; i < mine.size() && i < offset + PAGE; i++) {
                JsonObject r = mine.get(i);
                JsonObject user = store.userById(Store.str(r, "following_id"));
                if (user == null) continue;
                JsonObject back = relation(follows, Store.str(user, "id"), myId);
                page.add(followUser(store, user, r, true, accepted(back), back != null && !accepted(back), false));
            }
        }
        return Backend.json(200, Backend.item(page, store.unreadNotifications.getOrDefault(myId, 0)));
    }

    /** A user with the follow keys: is_following = I follow them, is_followed = they follow me. */
    private static JsonObject followUser(Store store, JsonObject user, JsonObject relation, boolean following,
                                         boolean followed, boolean requestReceived, boolean requestSent) {
        JsonObject out = new JsonObject();
        synchronized (store) {
            out.addProperty("id", Store.str(user, "id"));
            out.addProperty("first_name", Store.str(user, "firstName"));
            out.addProperty("last_name", Store.str(user, "lastName"));
            out.addProperty("username", Store.str(user, "username"));
            out.addProperty("avatar", Store.str(user, "avatar"));
            out.addProperty("bio", Store.str(user, "bio"));
            out.addProperty("website", Store.str(user, "website"));
            out.addProperty("verified_user", user.has("verified_user") && !user.get("verified_user").isJsonNull()
                    && user.get("verified_user").getAsBoolean());
        }
        out.addProperty("follower_id", Store.str(relation, "id"));
        out.addProperty("is_following", following);
        out.addProperty("is_followed", followed);
        out.addProperty("is_request_recieved", requestReceived);
        out.addProperty("is_request_sent", requestSent);
        return out;
    }

    // ---------------------------------------------------------------------------------------- pushes

    /** Copies of the pushes sent so far, oldest first (see push()). */
    public static List<JsonObject> sentPushes(Store store) {
        List<JsonObject> pushes = store.area(PUSHES, ArrayList::new);
        List<JsonObject> copy = new ArrayList<>();
        synchronized (pushes) {
            for (JsonObject p : pushes) copy.add(p.deepCopy());
        }
        return copy;
    }

    /** Copies of the pushes that reached a token the user registered, oldest first. */
    public static List<JsonObject> pushesTo(Store store, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : sentPushes(store)) {
            for (JsonElement id : p.getAsJsonArray("delivered_to")) {
                if (id.getAsString().equals(userId)) {
                    out.add(p);
                    break;
                }
            }
        }
        return out;
    }

    /**
     * The legacy send API: body {registration_ids, notification, data}. Records the body plus "delivered_to" (the ids
     * of the users owning the tokens) and answers {multicast_id, success, failure, canonical_ids, results}.
     */
    private MockResponse push(Req req, Store store) {
        JsonObject body = req.json();
        List<String> targets = new ArrayList<>();
        if (body.has("registration_ids") && body.get("registration_ids").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("registration_ids")) {
                if (e.isJsonPrimitive()) targets.add(e.getAsString());
            }
        } else if (body.has("to") && body.get("to").isJsonPrimitive()) {
            targets.add(body.get("to").getAsString());
        }
        if (targets.isEmpty()) return Backend.error(400, "Missing \"registration_ids\" field");

        JsonArray results = new JsonArray();
        JsonArray deliveredTo = new JsonArray();
        int success = 0;
        synchronized (store) {
            for (String token : targets) {
                String owner = null;
                for (Map.Entry<String, Set<String>> e : store.pushTokens.entrySet()) {
                    if (e.getValue().contains(token)) owner = e.getKey();
                }
                JsonObject result = new JsonObject();
                if (owner == null) {
                    result.addProperty("error", "NotRegistered");
                } else {
                    result.addProperty("message_id", "0:" + store.nextId());
                    success++;
                    boolean listed = false;
                    for (JsonElement id : deliveredTo) listed |= id.getAsString().equals(owner);
                    if (!listed) deliveredTo.add(owner);
                }
                results.add(result);
            }
        }
        JsonObject record = body.deepCopy();
        record.add("delivered_to", deliveredTo);
        List<JsonObject> pushes = store.area(PUSHES, ArrayList::new);
        synchronized (pushes) {
            pushes.add(record);
        }

        JsonObject answer = new JsonObject();
        answer.addProperty("multicast_id", store.nextId());
        answer.addProperty("success", success);
        answer.addProperty("failure", targets.size() - success);
        answer.addProperty("canonical_ids", 0);
        answer.add("results", results);
        return Backend.json(200, answer);
    }
}
